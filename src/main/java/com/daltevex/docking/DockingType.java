/*
 * The three display modes a DockingState records; DOCKED is its default.
 */
package com.daltevex.docking;

/**
 * How a dockable is currently shown.
 */
public enum DockingType {
    DOCKED, FLOATING, SLIDING
}

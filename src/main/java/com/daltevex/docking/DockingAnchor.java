/*
 * Lists the four sides of a panel; unlike AttachAnchor it has no centre value.
 */
package com.daltevex.docking;

/**
 * The side of the docking panel that a docking bar sits on.
 */
public enum DockingAnchor {
    LEFT, RIGHT, TOP, BOTTOM
}

/*
 * Enumerates the five targets that DockingPanel.attach accepts as its anchor argument.
 */
package com.daltevex.docking;

/**
 * Where a dockable is attached to a docking panel: one of the four bars, or the centre.
 */
public enum AttachAnchor {
    TOP, BOTTOM, LEFT, RIGHT, CENTER
}

/*
 * Holds two independent values per dockable: whether it is active, and its DockingType, which
 * starts as DOCKED, so a new state is inactive and docked. Only floating and sliding can be
 * queried; docked is what remains when neither is true.
 */
package com.daltevex.docking;

/**
 * The state a docking bar keeps for each of its dockables: whether it is shown, and how.
 */
public class DockingState {
    private boolean active;
    private DockingType type = DockingType.DOCKED;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setType(DockingType type) {
        this.type = type;
    }

    public boolean isFloating() {
        return type == DockingType.FLOATING;
    }

    public boolean isSliding() {
        return type == DockingType.SLIDING;
    }
}

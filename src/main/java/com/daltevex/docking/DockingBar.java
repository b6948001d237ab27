/*
 * Declares the operations a bar offers for each dockable: attach and detach, toggling active,
 * floating and sliding, listing what is attached, and the toolkit component that displays the bar.
 * DockingState models the per-dockable flags these setters change.
 */
package com.daltevex.docking;

import java.util.List;

/**
 * A bar of buttons, one per attached dockable, that shows at most one docked dockable at a time.
 *
 * @param <C> the toolkit's component type
 */
public interface DockingBar<C> {

    void attach(Dockable<C> dockable);

    void detach(Dockable<C> dockable);

    void removeAll();

    boolean isActive(Dockable<C> dockable);

    void setActive(Dockable<C> dockable, boolean active);

    void setFloating(Dockable<C> dockable, boolean floating);

    void setSliding(Dockable<C> dockable, boolean sliding);

    List<Dockable<C>> getDockables();

    C getNativeComponent();
}

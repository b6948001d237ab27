/*
 * Declares the panel a toolkit supplies: the inner component it surrounds, the native component to
 * put into a window, factories for naked and decorated dockables, and attach, which places a
 * dockable at an AttachAnchor. The overloads let a caller leave out the icon URL, or the short
 * title and description.
 */
package com.daltevex.docking;

/**
 * A panel with docking bars around an inner component.
 *
 * @param <C> the toolkit's component type
 */
public interface DockingPanel<C> {

    C getInnerComponent();

    void setInnerComponent(C component);

    C getNativeComponent();

    Dockable<C> createNakedDockable(C component, String title);

    Dockable<C> createNakedDockable(C component, String title, String iconUrl);

    Dockable<C> createDecoratedDockable(C component, String title);

    Dockable<C> createDecoratedDockable(C component, String shortTitle, String title, String description);

    void attach(Dockable<C> dockable, AttachAnchor anchor);
}

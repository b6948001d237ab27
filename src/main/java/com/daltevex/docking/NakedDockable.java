/*
 * Implements Dockable with no wrapper around the component. getComponent, getContainer and
 * detachContainer all return the same object, so moving the container into a floating or sliding
 * window moves the component itself, and attachContainer has nothing to put back. The short title
 * and the full title are the same string. dispose drops the component reference.
 */
package com.daltevex.docking;

/**
 * A dockable without decoration: the bare component is both its component and its container.
 *
 * @param <C> the toolkit's component type
 */
public class NakedDockable<C> implements Dockable<C> {
    private C component;
    private final String title;

    public NakedDockable(C component, String title) {
        this(component, title, null);
    }

    /**
     * The icon is resolved from iconUrl by the toolkit's subclass.
     */
    public NakedDockable(C component, String title, String iconUrl) {
        this.component = component;
        this.title = title;
    }

    @Override
    public C getComponent() {
        return component;
    }

    @Override
    public C getContainer() {
        return component;
    }

    /**
     * Nothing surrounds the component, so it is handed on as it is.
     */
    @Override
    public C detachContainer() {
        return component;
    }

    @Override
    public void attachContainer() {
    }

    @Override
    public String getShortTitle() {
        return title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * A naked dockable has no description, as a decorated one created with only a title.
     */
    @Override
    public String getDescription() {
        return null;
    }

    /**
     * A naked dockable has no title-bar buttons that act through the bar.
     */
    @Override
    public void setDockingBar(DockingBar<C> dockingBar) {
    }

    @Override
    public void dispose() {
        // After dispose, getComponent, getContainer and detachContainer all return null.
        component = null;
    }
}

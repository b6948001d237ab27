/*
 * Defines the contract between a dockable and the bar that holds it. The bar and the toolkit read
 * its titles and components. detachContainer and attachContainer are meant to be called as a pair
 * around moving the container into another window and back. setDockingBar hands the dockable its
 * bar, and dispose comes from Disposable.
 */
package com.daltevex.docking;

import com.daltevex.helper.Disposable;

/**
 * Something that a docking bar can show, float and slide. The component is what the bar shows;
 * the container is the content that moves into a floating or sliding window.
 *
 * @param <C> the toolkit's component type
 */
public interface Dockable<C> extends Disposable {

    C getComponent();

    C getContainer();

    /**
     * Takes the container out of the component, so that it can be put into another window.
     */
    C detachContainer();

    /**
     * Puts the container back into the component.
     */
    void attachContainer();

    String getShortTitle();

    String getTitle();

    String getDescription();

    void setDockingBar(DockingBar<C> dockingBar);
}

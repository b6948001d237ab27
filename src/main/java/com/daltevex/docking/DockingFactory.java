/*
 * Gives a toolkit one entry point, which builds a vertical or horizontal docking panel.
 */
package com.daltevex.docking;

/**
 * Creates docking panels of one toolkit.
 *
 * @param <C> the toolkit's component type
 */
public interface DockingFactory<C> {

    DockingPanel<C> createDockingPanel(boolean vertical);
}

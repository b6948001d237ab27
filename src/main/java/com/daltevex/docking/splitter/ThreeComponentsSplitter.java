/*
 * Declares a three-slot splitter. A component is set per slot, and the sizes of the two side slots
 * are read and written in pixels. The IfVisible getters let a caller work out space without
 * counting a hidden side. Relative resize chooses whether side sizes scale with the splitter's
 * length or stay fixed, and the divider controls can be shown or hidden.
 */
package com.daltevex.docking.splitter;

/**
 * Lays out a first, an inner and a last component along one axis, with a divider between the
 * inner component and each side. Side sizes are in pixels; the inner component takes the rest.
 *
 * @param <C> the toolkit's component type
 */
public interface ThreeComponentsSplitter<C> {

    C getNativeComponent();

    C getInnerComponent();

    void setFirstComponent(C component);

    void setInnerComponent(C component);

    void setLastComponent(C component);

    double getFirstSize();

    double getLastSize();

    /**
     * @return the first size, or 0 while the first side is hidden
     */
    double getFirstSizeIfVisible();

    /**
     * @return the last size, or 0 while the last side is hidden
     */
    double getLastSizeIfVisible();

    void setFirstSize(double size);

    void setLastSize(double size);

    boolean isRelativeResize();

    /**
     * @param relativeResize true: the side sizes scale with the splitter; false: they keep their
     *                       pixels and the inner component takes the change
     */
    void setRelativeResize(boolean relativeResize);

    void setShowDividerControls(boolean showDividerControls);
}

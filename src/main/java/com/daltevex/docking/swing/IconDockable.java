/*
 * A Dockable that also supplies an icon through getIcon.
 */
package com.daltevex.docking.swing;

import com.daltevex.docking.Dockable;

import javax.swing.Icon;

public interface IconDockable<C> extends Dockable<C> {

    public Icon getIcon();
}

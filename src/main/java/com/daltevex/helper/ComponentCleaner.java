/*
 * Tears down a Swing component tree before it is discarded. cleanComponent walks the children
 * depth first, then strips each component's mouse, motion, key, component and property-change
 * listeners, and also the action listeners of buttons. Listener kinds not listed here, such as
 * focus listeners, stay attached. The class is a static utility with a private constructor, so it
 * cannot be instantiated.
 */
package com.daltevex.helper;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;

public final class ComponentCleaner {

    private ComponentCleaner() {
    }

    /**
     * Removes the children of the component, recursively, and the listeners of every component in
     * the tree, so that nothing keeps a disposed tree reachable.
     */
    public static void cleanComponent(Component component) {
        if (component == null) {
            return;
        }
        if (component instanceof Container) {
            final Container container = (Container) component;
            // Children are cleaned before removeAll, while getComponents still returns them; that
            // array is a copy, so the recursion cannot disturb this iteration.
            for (Component child : container.getComponents()) {
                cleanComponent(child);
            }
            container.removeAll();
        }
        // Each getter returns an array, so removing listeners inside the loop skips none of them.
        for (MouseListener l : component.getMouseListeners()) {
            component.removeMouseListener(l);
        }
        for (MouseMotionListener l : component.getMouseMotionListeners()) {
            component.removeMouseMotionListener(l);
        }
        for (KeyListener l : component.getKeyListeners()) {
            component.removeKeyListener(l);
        }
        for (ComponentListener l : component.getComponentListeners()) {
            component.removeComponentListener(l);
        }
        for (PropertyChangeListener l : component.getPropertyChangeListeners()) {
            component.removePropertyChangeListener(l);
        }
        if (component instanceof AbstractButton) {
            final AbstractButton button = (AbstractButton) component;
            for (ActionListener l : button.getActionListeners()) {
                button.removeActionListener(l);
            }
        }
    }
}

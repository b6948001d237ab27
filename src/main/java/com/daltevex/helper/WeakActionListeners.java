/*
 * Breaks the chain of references from a button to its owner. The button holds only a wrapper with
 * weak references, while the strong reference to each real listener lives in this object's list.
 * When the owner, and with it this object, is collected, the wrappers find nothing on their next
 * event and unregister themselves.
 */
package com.daltevex.helper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

/**
 * Gives buttons listeners that reach the real listener through a weak reference, so a button does
 * not keep its owner alive. The owner keeps this instance as a field, and this instance keeps the
 * real listeners alive as long as the owner lives.
 */
public class WeakActionListeners {
    private final List<ActionListener> listeners = new ArrayList<ActionListener>();

    /**
     * @return the listener to add to the button; it removes itself from the button once the real
     *         listener is gone
     */
    public ActionListener create(ActionListener listener, AbstractButton button) {
        // The list never shrinks, so every listener passed to create stays reachable for as long
        // as this object does.
        listeners.add(listener);
        return new WeakActionListener(listener, button);
    }

    private static final class WeakActionListener implements ActionListener {
        private final WeakReference<ActionListener> listener;
        private final WeakReference<AbstractButton> button;

        WeakActionListener(ActionListener listener, AbstractButton button) {
            this.listener = new WeakReference<ActionListener>(listener);
            // The button is held weakly as well, so the wrapper that the button holds adds no
            // strong reference back to it.
            this.button = new WeakReference<AbstractButton>(button);
        }

        public void actionPerformed(ActionEvent e) {
            final ActionListener l = listener.get();
            if (l != null) {
                l.actionPerformed(e);
            } else {
                final AbstractButton b = button.get();
                if (b != null) {
                    b.removeActionListener(this);
                }
            }
        }
    }
}

/*
 * Supplies the look-and-feel delegate for docking buttons. It takes its colours, font and border
 * from the UIManager's toggle-button entries and its input handling from the stock Swing button
 * listener. installUI installs the defaults and then the listeners; uninstallUI works in reverse
 * order, removing the listeners first and then the border. The delegate keeps no per-button state,
 * so one instance can serve many buttons. Subclasses can change the key set by overriding
 * getPropertyPrefix, and they add the painting.
 */
package com.daltevex.docking.swing.plaf.basic;

import com.daltevex.docking.swing.plaf.DockingButtonUI;

import java.awt.Dimension;
import java.awt.event.MouseMotionListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * The basic behaviour of a docking button: the defaults of a toggle button, the press, rollover
 * and keyboard handling of a Swing button, and a preferred size that fits its text and icon.
 * Subclasses paint it.
 */
public class BasicDockingButtonUI extends DockingButtonUI {

    /**
     * Keys are built as prefix plus name, for example ToggleButton.background, so the buttons take
     * the toggle-button entries of the current look and feel.
     */
    private static final String propertyPrefix = "ToggleButton.";

    protected String getPropertyPrefix() {
        return propertyPrefix;
    }

    @Override
    public void installUI(JComponent c) {
        final AbstractButton b = (AbstractButton) c;
        installDefaults(b);
        installListeners(b);
    }

    @Override
    public void uninstallUI(JComponent c) {
        final AbstractButton b = (AbstractButton) c;
        uninstallListeners(b);
        uninstallDefaults(b);
    }

    /**
     * Colours, font and border are installed only where the button holds none of its own.
     */
    protected void installDefaults(AbstractButton b) {
        final String pp = getPropertyPrefix();
        LookAndFeel.installColorsAndFont(b, pp + "background", pp + "foreground", pp + "font");
        LookAndFeel.installBorder(b, pp + "border");
    }

    protected void uninstallDefaults(AbstractButton b) {
        // Only the border is uninstalled; the colours and font set in installDefaults remain on
        // the button.
        LookAndFeel.uninstallBorder(b);
    }

    protected void installListeners(AbstractButton b) {
        // One BasicButtonListener serves as the mouse, motion, focus, property and change
        // listener, so uninstall must remove that same instance from each of these five lists.
        final BasicButtonListener listener = new BasicButtonListener(b);
        b.addMouseListener(listener);
        b.addMouseMotionListener(listener);
        b.addFocusListener(listener);
        b.addPropertyChangeListener(listener);
        b.addChangeListener(listener);
        // Binds the button's keyboard actions through the listener; uninstallListeners reverses
        // this with uninstallKeyboardActions before removing the listener.
        listener.installKeyboardActions(b);
    }

    /**
     * The delegate is shared by every button, so each button's listener is found on the button.
     */
    protected void uninstallListeners(AbstractButton b) {
        // Motion listeners are scanned because every listener installed here was also added to
        // that list. Any BasicButtonListener found there, even one added elsewhere, is removed
        // from all five lists. getMouseMotionListeners returns an array, so removing entries
        // inside the loop does not disturb it.
        for (MouseMotionListener l : b.getMouseMotionListeners()) {
            if (l instanceof BasicButtonListener) {
                final BasicButtonListener listener = (BasicButtonListener) l;
                listener.uninstallKeyboardActions(b);
                b.removeMouseListener(listener);
                b.removeMouseMotionListener(listener);
                b.removeFocusListener(listener);
                b.removePropertyChangeListener(listener);
                b.removeChangeListener(listener);
            }
        }
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        final AbstractButton b = (AbstractButton) c;
        // Sizes the button from its text, icon, icon-text gap and insets, the way standard Swing
        // buttons are sized.
        return BasicGraphicsUtils.getPreferredButtonSize(b, b.getIconTextGap());
    }
}

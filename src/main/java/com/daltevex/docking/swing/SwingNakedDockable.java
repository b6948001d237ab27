/*
 * Wraps a Swing component as a NakedDockable that carries an icon, which is either the icon passed
 * in or one loaded from a class-loader resource name.
 */
package com.daltevex.docking.swing;

import com.daltevex.docking.NakedDockable;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class SwingNakedDockable extends NakedDockable<JComponent> implements
        IconDockable<JComponent> {
    
    private ImageIcon icon;

    public SwingNakedDockable(JComponent component, String title,
            String iconUrl) {
        super(component, title, iconUrl);

        if (iconUrl != null) {
            // iconUrl is looked up as a resource name through this class's loader, not opened as a
            // URL.
            icon = new ImageIcon(getClass().getClassLoader().getResource(iconUrl));
        } else {
            icon = null;
        }
    }

    /**
     * This form does not pass an icon name to the superclass and stores the given icon directly,
     * which may be null.
     */
    public SwingNakedDockable(JComponent component, String title,
            ImageIcon icon) {
        super(component, title);

        this.icon = icon;
    }

    @Override
    public Icon getIcon() {
        return icon;
    }
}

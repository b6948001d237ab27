/*
 * Stand-in for the docking add-on of the commercial look and feel under de.javasoft, which no
 * registry serves.
 * The view paints nothing of its own; its title bar and content pane paint themselves.
 */
package de.javasoft.docking.ui;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class BasicDockingViewUI extends DockingViewUI {

    public static ComponentUI createUI(JComponent c) {
        return new BasicDockingViewUI();
    }
}

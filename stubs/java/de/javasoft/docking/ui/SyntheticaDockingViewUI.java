/*
 * Stand-in for the docking add-on of the commercial look and feel under de.javasoft, which no
 * registry serves.
 */
package de.javasoft.docking.ui;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class SyntheticaDockingViewUI extends BasicDockingViewUI {

    public static ComponentUI createUI(JComponent c) {
        return new SyntheticaDockingViewUI();
    }
}

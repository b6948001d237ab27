/*
 * Stand-in for the docking add-on of the commercial look and feel under de.javasoft, which no
 * registry serves.
 */
package de.javasoft.docking.ui;

import javax.swing.plaf.ComponentUI;

public abstract class DockingViewUI extends ComponentUI {
}

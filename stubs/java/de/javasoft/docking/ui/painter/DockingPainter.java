/*
 * Stand-in for the docking add-on of the commercial look and feel under de.javasoft, which no
 * registry serves.
 */
package de.javasoft.docking.ui.painter;

import de.javasoft.docking.ui.BasicDockingPainter;

public class DockingPainter extends BasicDockingPainter {
    private static final DockingPainter instance = new DockingPainter();

    public static DockingPainter getInstance() {
        return instance;
    }
}

/*
 * Stand-in for the docking add-on of the commercial look and feel under de.javasoft, which no
 * registry serves.
 * Fills the area it is given in a shade of the component's background.
 */
package de.javasoft.docking.ui;

import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

public class BasicDockingPainter {
    private static final BasicDockingPainter instance = new BasicDockingPainter();

    public static BasicDockingPainter getInstance() {
        return instance;
    }

    /**
     * An active (selected) title bar is painted darker than an inactive one.
     */
    public void paintDockingTitleBarBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y,
            int w, int h) {
        final Color color = c.getBackground().darker();
        g.setColor(state.isSet(SyntheticaState.State.SELECTED) ? color.darker() : color);
        g.fillRect(x, y, w, h);
    }

    public void paintDockingContentPaneBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y,
            int w, int h) {
        g.setColor(c.getBackground());
        g.fillRect(x, y, w, h);
    }
}

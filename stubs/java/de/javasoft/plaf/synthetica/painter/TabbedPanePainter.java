/*
 * Stand-in for the commercial look and feel under de.javasoft, which no registry serves.
 * Fills a tab's area: along its length, turned by the rotation.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

public class TabbedPanePainter {
    private static final TabbedPanePainter instance = new TabbedPanePainter();

    public static TabbedPanePainter getInstance() {
        return instance;
    }

    /**
     * w and h are the tab's length and breadth; a rotation of 90 or -90 degrees stands the tab
     * upright, so it covers h x w.
     */
    public void paintTabbedPaneTab(JComponent c, SyntheticaState state, int tabIndex, int tabLocation,
            int orientation, int rotation, Graphics g, int x, int y, int w, int h) {
        final boolean upright = rotation == 90 || rotation == -90;
        final int width = upright ? h : w;
        final int height = upright ? w : h;
        Color color = c.getBackground();
        if (state.isSet(SyntheticaState.State.SELECTED) || state.isSet(SyntheticaState.State.PRESSED)) {
            color = color.darker();
        } else if (state.isSet(SyntheticaState.State.HOVER)) {
            color = color.brighter();
        }
        g.setColor(color);
        g.fillRect(x, y, width, height);
        g.setColor(color.darker());
        g.drawRect(x, y, width - 1, height - 1);
    }
}

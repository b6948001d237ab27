/*
 * Paints the background of a docking view's content pane through the Synthetica DockingPainter,
 * with one shared UI instance returned for every component.
 */
package com.daltevex.docking.swing.plaf.synth;

import com.daltevex.docking.swing.plaf.basic.BasicDockingViewContentPaneUI;

import de.javasoft.docking.ui.painter.DockingPainter;
import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class SyntheticaDockingViewContentPaneUI extends BasicDockingViewContentPaneUI {
    private static SyntheticaDockingViewContentPaneUI instance = new SyntheticaDockingViewContentPaneUI();

    public static ComponentUI createUI(JComponent component) {
        return instance;
    }

    protected void paintBackground(JComponent component, Graphics g, int x, int y, int width, int height) {
        // State 0 is always passed, so the background looks the same whatever the component's
        // state.
        DockingPainter.getInstance().paintDockingContentPaneBackground(component, new SyntheticaState(0), g, x, y, width, height);
    }

}

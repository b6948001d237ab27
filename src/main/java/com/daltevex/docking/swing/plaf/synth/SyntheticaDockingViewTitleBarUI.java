/*
 * Paints a docking view title bar's background with the Synthetica DockingPainter, drawing an
 * active bar in the selected style; unlike the content-pane UI, createUI makes a new instance for
 * each component.
 */
package com.daltevex.docking.swing.plaf.synth;

import com.daltevex.docking.swing.DockingViewTitleBar;
import com.daltevex.docking.swing.plaf.basic.BasicDockingViewTitleBarUI;

import de.javasoft.docking.ui.painter.DockingPainter;
import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class SyntheticaDockingViewTitleBarUI extends BasicDockingViewTitleBarUI {

   public static ComponentUI createUI(JComponent c) {
      return new SyntheticaDockingViewTitleBarUI();
   }

   public void installUI(JComponent c) {
      super.installUI(c);

   }

   protected void paintBackground(JComponent component, Graphics g, int x, int y, int width, int height) {
      final DockingViewTitleBar titleBar = (DockingViewTitleBar) component;
      // An active title bar gets the SELECTED state value and any other bar gets state 0, which
      // decides the look the painter uses.
      DockingPainter.getInstance().paintDockingTitleBarBackground(component, new SyntheticaState(titleBar.isActive() ? SyntheticaState.State.SELECTED.toInt() : 0), g, x, y,  width, height);
   }

}

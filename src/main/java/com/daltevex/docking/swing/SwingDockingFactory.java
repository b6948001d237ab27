/*
 * Hands out one shared factory instance, created when the class loads, whose createDockingPanel
 * builds a new SwingDockingPanel with the given vertical flag on every call.
 */
package com.daltevex.docking.swing;

import com.daltevex.docking.DockingFactory;
import com.daltevex.docking.DockingPanel;

import javax.swing.JComponent;

public class SwingDockingFactory implements DockingFactory<JComponent> {
  private static SwingDockingFactory ourInstance = new SwingDockingFactory();

  public static SwingDockingFactory getInstance() {
    return ourInstance;
  }

  private SwingDockingFactory() {
  }

  public DockingPanel<JComponent> createDockingPanel(boolean vertical) {
    return new SwingDockingPanel(vertical);
  }
}

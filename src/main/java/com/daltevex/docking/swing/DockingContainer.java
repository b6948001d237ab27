/*
 * A panel that starts hidden until a caller shows it.
 */
package com.daltevex.docking.swing;

import javax.swing.JPanel;

public class DockingContainer extends JPanel {
  public DockingContainer() {
    setVisible(false);
  }
}

/*
 * Empty BasicPanelUI subclass that BasicDockingViewContentPaneUI extends and fills with behaviour.
 */
package com.daltevex.docking.swing.plaf;

import javax.swing.plaf.basic.BasicPanelUI;

public class DockingViewContentPaneUI extends BasicPanelUI {
}

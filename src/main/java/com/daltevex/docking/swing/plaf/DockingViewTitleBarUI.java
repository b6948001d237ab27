/*
 * Empty ComponentUI subclass that BasicDockingViewTitleBarUI extends and fills with behaviour.
 */
package com.daltevex.docking.swing.plaf;

import javax.swing.plaf.ComponentUI;

public class DockingViewTitleBarUI extends ComponentUI {
}

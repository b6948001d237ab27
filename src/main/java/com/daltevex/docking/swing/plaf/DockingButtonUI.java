/*
 * Empty abstract ButtonUI subclass that serves as a common type for button delegates.
 */
package com.daltevex.docking.swing.plaf;

import javax.swing.plaf.ButtonUI;

public abstract class DockingButtonUI extends ButtonUI {
}

/*
 * A toggle button tied to a DockingAnchor that chooses its own UI delegate. updateUI uses the
 * delegate registered in UIManager under "DockingButtonUI" if there is one, otherwise a Synth or
 * Metal delegate depending on the current look and feel. The constructor sets a fixed background,
 * an empty border, rollover and no focus or opacity before installing the delegate.
 */
package com.daltevex.docking.swing;

import com.daltevex.docking.DockingAnchor;
import com.daltevex.docking.swing.plaf.DockingButtonUI;
import com.daltevex.docking.swing.plaf.metal.MetalDockingButtonUI;
import com.daltevex.docking.swing.plaf.synth.SynthDockingButtonUI;
import com.daltevex.helper.LookAndFeelHelper;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class DockingButton extends JToggleButton {

  public final static String uiClassID = "DockingButtonUI";
  private final DockingAnchor orientation;
  private final int mnemonic = 0;
  public DockingButton(final DockingAnchor orientation) {
    this.orientation = orientation;
    setFocusable(false);
    // backgroundColor is an instance initializer further down, which runs before this constructor
    // body, so it is already set here.
    setBackground(backgroundColor);
    Border buttonBorder = BorderFactory.createEmptyBorder(5, 5, 0, 5);
    setBorder(buttonBorder);
    setRolloverEnabled(true);
    setOpaque(false);
    updateUI();
  }

  public void setUI(DockingButtonUI ui) {
    super.setUI(ui);
  }

  public void updateUI() {
    if (UIManager.get(getUIClassID()) != null) {
      // The cast fails with ClassCastException if the registered delegate is not a
      // DockingButtonUI.
      setUI((DockingButtonUI)UIManager.getUI(this));
    } else {
      if (LookAndFeelHelper.isSynth()) {
        setUI(new SynthDockingButtonUI());
      } else {
        setUI(new MetalDockingButtonUI());
      }
    }
  }

  public DockingButtonUI getUI() {
    return (DockingButtonUI)ui;
  }

  public String getUIClassID() {
    return uiClassID;
  }

  public DockingAnchor getOrientation() {
    return orientation;
  }

  public int getMnemonic2() {
    // Always 0, since the field is a final constant.
    return mnemonic;
  }

  private final Color backgroundColor = new Color(247, 243, 239);

}

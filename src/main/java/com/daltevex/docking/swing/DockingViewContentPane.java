/*
 * Serves as the inner panel of a docking view. DockingView creates one and puts the user content
 * pane inside it. Its look-and-feel delegate is looked up through LookAndFeelAddons by its own UI
 * class ID, so an installed add-on can style it.
 */
package com.daltevex.docking.swing;

import com.daltevex.docking.swing.plaf.DockingViewContentPaneUI;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public class DockingViewContentPane extends JPanel {

    private static final long serialVersionUID = 8781589092249213482L;

    public static final String uiClassID = "DockingViewContentPaneUI";

    public DockingViewContentPane() {
		// A child added without constraints goes to the centre of the BorderLayout, so the view's
		// user content pane fills the whole panel.
		super(new BorderLayout());
		setName("JYDocking.dockingView.contentPane");
	}

    /**
     * @see javax.swing.JComponent#getUIClassID()
     */
    @Override
    public String getUIClassID() {
        return uiClassID;
    }

    /**
     * Initializes the look and feel delegate for this
     * component.
     */
    @Override
    public void updateUI() {
    	// getUI casts the installed delegate, so this lookup must yield a
    	// DockingViewContentPaneUI.
    	setUI(LookAndFeelAddons.getUI(this, DockingViewContentPaneUI.class));
    }

    /**
     * Returns the delegate for this component.
     */
    @Override
    public DockingViewContentPaneUI getUI() {
        return (DockingViewContentPaneUI) ui;
    }

}

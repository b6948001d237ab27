/*
 * Panel delegate for a docking view's content pane, with one instance shared by every component.
 * On install it sets opacity from a Synthetica property. Unless the application has set its own
 * border, it also installs an empty border built from configured insets. When painting, it adds a
 * painter-drawn background only if the parent DockingView asks for one.
 */
package com.daltevex.docking.swing.plaf.basic;

import com.daltevex.docking.swing.DockingView;
import com.daltevex.docking.swing.plaf.DockingViewContentPaneUI;

import de.javasoft.docking.ui.BasicDockingPainter;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

public class BasicDockingViewContentPaneUI extends DockingViewContentPaneUI {

	/**
	 * The shared instance keeps no per-component state, so nothing tied to a single component may
	 * be stored in fields.
	 */
	private static BasicDockingViewContentPaneUI instance = new BasicDockingViewContentPaneUI();

	public static ComponentUI createUI(final JComponent c) {
		return instance;
	}

	public void installUI(JComponent c) {
		super.installUI(c);

		installDefaults(c);
	}

	public void uninstallUI(JComponent c) {
		super.uninstallUI(c);
	}
	
	protected void installDefaults(JComponent c){
		c.setOpaque(
				SyntheticaLookAndFeel.getBoolean("JYDocking.contentPane.opaque", c, false));
		Border b = c.getBorder();
		// Only null or UIResource borders are replaced, so a border set by application code
		// survives a reinstall.
		if(b == null || b instanceof UIResource){
			Insets insets = SyntheticaLookAndFeel.getInsets("JYDocking.contentPane.insets", c);
			if(insets == null){
				// With no insets property configured, the border falls back to 1 pixel on each
				// side.
				insets = new Insets(1, 1, 1, 1);
			}
			c.setBorder(new BorderUIResource(new EmptyBorder(insets)));
		}
	}
	
	public void paint(Graphics g, final JComponent c) {
		super.paint(g, c);
		// The background is drawn after super.paint, and only when the parent is a DockingView
		// whose flag allows it; any other parent gets the plain panel paint.
		if(c.getParent() instanceof DockingView){
			if(((DockingView) c.getParent()).getPaintContentPaneBackground()){
				paintBackground(c, g, 0, 0, c.getWidth(), c.getHeight());
			}
		}
	}
	
	protected void paintBackground(JComponent c, Graphics g, int x, int y, int width, int height){
		BasicDockingPainter.getInstance().paintDockingContentPaneBackground(
				c, new SyntheticaState(0), g, x, y, width, height);
	}
}

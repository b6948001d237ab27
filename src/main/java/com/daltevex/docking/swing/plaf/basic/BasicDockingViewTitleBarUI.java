/*
 * Delegate for a docking view title bar, created fresh for each component because it holds a
 * button factory. installUI builds the font from the Panel font plus Synthetica properties for
 * style, size and family. It then sets the inactive and active title colours, lays children out in
 * a horizontal BoxLayout with an empty border, and finally creates the button factory that
 * getDockingButtonFactory returns. Painting fills the background through the shared painter,
 * choosing the selected state when the bar is active.
 */
package com.daltevex.docking.swing.plaf.basic;

import com.daltevex.docking.swing.DockingViewTitleBar;
import com.daltevex.docking.swing.plaf.DockingViewTitleBarUI;

import de.javasoft.docking.ui.BasicDockingPainter;
import de.javasoft.docking.ui.controls.DockingButtonFactory;
import de.javasoft.docking.ui.controls.IDockingButtonFactory;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.UIResource;

public class BasicDockingViewTitleBarUI extends DockingViewTitleBarUI {

	/**
	 * This stays null until installUI runs, so getDockingButtonFactory returns null before
	 * install.
	 */
	private IDockingButtonFactory dockingButtonFactory;

	public static ComponentUI createUI(JComponent c) {
		return new BasicDockingViewTitleBarUI();
	}

	public void installUI(JComponent c) {
		super.installUI(c);

		DockingViewTitleBar b = (DockingViewTitleBar)c;
		
		Font f = c.getFont();
		// A font set by the application (not a UIResource) is kept; only a null or UIResource font
		// is rebuilt.
		if((f == null) || (f instanceof UIResource)) {
			f = UIManager.getFont("Panel.font");
			int style = Font.PLAIN;
			// The style comes from substring matches, so "BOLD ITALIC" yields Font.BOLD |
			// Font.ITALIC, while missing or unmatched text leaves the style PLAIN.
			String s = SyntheticaLookAndFeel.getString("JYDocking.titlebar.font.style", c);
			if (s != null) {
				if(s.contains("BOLD")){
					style |= Font.BOLD;
				}
				if(s.contains("ITALIC")){
					style |= Font.ITALIC;
				}
			}
			float size = 0;
			// If the scaling call throws NullPointerException, size stays 0 and the Panel font
			// size is used below.
			try{
				size = SyntheticaLookAndFeel.
				getInstance().
				scaleFontSize(SyntheticaLookAndFeel.getInt("JYDocking.titlebar.font.size", c, 0));
			}catch(NullPointerException npe){
				npe.printStackTrace();
			}
			// Zero means no usable size was obtained, so the size of the Panel font is used
			// instead.
			if(size == 0){
				size = f.getSize();
			}
			String name = SyntheticaLookAndFeel.getString("JYDocking.titlebar.font.name", c);
			if(name == null){
				name = f.getFamily();
			}
			// The float size is truncated, so a scaled size of 12.8 becomes 12.
			c.setFont(new FontUIResource(name, style, (int)size));
		}
		Object o = b.getTitleForeground();
		// Colours set by the application are kept, and both colours default to black when their
		// property is absent.
		if(o == null || o instanceof UIResource) {
			b.setTitleForeground(
					SyntheticaLookAndFeel.getColor("JYDocking.titlebar.foreground", c, Color.BLACK));
		}
		o = b.getActiveTitleForeground();
		if(o == null || o instanceof UIResource) {
			b.setActiveTitleForeground(
					SyntheticaLookAndFeel.getColor("JYDocking.titlebar.active.foreground", c, Color.BLACK));
		}
		// Unlike the font and colours, the layout and border are replaced unconditionally, so
		// custom ones are overwritten on every install.
		c.setLayout(new BoxLayout(c, BoxLayout.LINE_AXIS));
		Insets insets = SyntheticaLookAndFeel.getInsets("JYDocking.titlebar.insets", c);
		if(insets == null){
			// The default insets are 3 top, 4 left, 1 bottom and 4 right.
			insets = new Insets(3, 4, 1, 4);
		}
		c.setBorder(new EmptyBorder(insets));
		installDockingButtonFactory(b);
	}

	public void uninstallUI(JComponent c) {
		super.uninstallUI(c);
	}
	
	public void paint(Graphics g, JComponent c) {
		int x = 0;
		int y = 0;
		int width = c.getWidth();
		int height = c.getHeight();
		
		paintBackground(c, g, x, y, width, height);
		paintBorder(c, g, x, y, width, height);
	}
	
	protected void paintBackground(JComponent c, Graphics g, int x, int y, int width, int height){
		BasicDockingPainter.getInstance().paintDockingTitleBarBackground(c, 
				new SyntheticaState(((DockingViewTitleBar)c).isActive() ? SyntheticaState.State.SELECTED.toInt() : 0), g, x, y, width, height);
	}
	
	/**
	 * This draws nothing here; it is a hook that paint calls after the background.
	 */
	protected void paintBorder(JComponent c, Graphics g, int x, int y, int width, int height){
	}
	
	private void installDockingButtonFactory(DockingViewTitleBar c){
		String s = SyntheticaLookAndFeel.getString("JYDocking.dockingButtonFactory.className", c);
		if(s == null){
			dockingButtonFactory = new DockingButtonFactory();
		}else{
			try{
				// The configured class needs a public no-argument constructor. Any failure,
				// including a class of the wrong type, is rethrown unchecked, which makes
				// installUI fail.
				dockingButtonFactory = (IDockingButtonFactory)Class.forName(s).newInstance();
			}catch(Exception e){
				throw new RuntimeException(e);
			}
		}
	}
	
	public IDockingButtonFactory getDockingButtonFactory(){
		return dockingButtonFactory;
	}

}

/*
 * Registers the class names of the Swing UI delegates for docking views, their title bars and
 * content panes with the SwingX look-and-feel addon mechanism, under the addon name "Docking".
 * Which set of delegates is registered depends on whether the look and feel installed when the
 * basic defaults are built is a Synthetica one. A docking resource bundle is then merged into the
 * same defaults list.
 */
package com.daltevex.docking.swing.plaf;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.widgets.util.WidgetUtils;

import java.util.MissingResourceException;

import javax.swing.UIManager;

import org.jdesktop.swingx.plaf.AbstractComponentAddon;
import org.jdesktop.swingx.plaf.DefaultsList;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public class DockingAddon extends AbstractComponentAddon {

	public DockingAddon() {
		super("Docking");                                             
	}
	
	public @Override void uninitialize(LookAndFeelAddons addon) {
		super.uninitialize(addon);
	}
	
	protected @Override void addBasicDefaults(LookAndFeelAddons addon,
			DefaultsList defaults) {
		super.addBasicDefaults(addon, defaults);

		//Docking
		if(UIManager.getLookAndFeel() instanceof SyntheticaLookAndFeel){
			defaults.add("DockingViewUI", "de.javasoft.docking.ui.SyntheticaDockingViewUI");
			defaults.add("DockingViewTitleBarUI", "com.daltevex.docking.swing.plaf.synth.SyntheticaDockingViewTitleBarUI");
			defaults.add("DockingViewContentPaneUI", "com.daltevex.docking.swing.plaf.synth.SyntheticaDockingViewContentPaneUI");
		}else{
			defaults.add("DockingViewUI", "de.javasoft.docking.ui.BasicDockingViewUI");
			defaults.add("DockingViewTitleBarUI", "com.daltevex.docking.swing.plaf.basic.BasicDockingViewTitleBarUI");
			defaults.add("DockingViewContentPaneUI", "com.daltevex.docking.swing.plaf.basic.BasicDockingViewContentPaneUI");
		}
		
		try{
			WidgetUtils.addResourceBundleToDefaults("de.javasoft.swing.plaf.resources.docking", defaults);
		}catch(MissingResourceException mre){
			mre.printStackTrace();
		}
	}
	
}

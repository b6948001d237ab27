/*
 * Stand-in for the docking add-on of the commercial look and feel under de.javasoft, which no
 * registry serves.
 * It adds no defaults: the docking delegates come from DockingAddon.
 */
package de.javasoft.docking.ui.addons;

import org.jdesktop.swingx.plaf.AbstractComponentAddon;

public class JYDockingAddon extends AbstractComponentAddon {

    public JYDockingAddon() {
        super("JYDocking");
    }
}

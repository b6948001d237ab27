/*
 * Stand-in for the commercial look and feel under de.javasoft, which no registry serves.
 */
package de.javasoft.syntheticaaddons;

import org.jdesktop.swingx.plaf.ComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public class SyntheticaAddons {

    public static void contribute(ComponentAddon addon) {
        LookAndFeelAddons.contribute(addon);
    }
}

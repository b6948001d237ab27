/*
 * Stand-in for the commercial look and feel under de.javasoft, which no registry serves.
 */
package de.javasoft.widgets.util;

import java.util.Enumeration;
import java.util.ResourceBundle;

import org.jdesktop.swingx.plaf.DefaultsList;

public class WidgetUtils {

    /**
     * Adds every entry of the named resource bundle to the defaults.
     *
     * @throws java.util.MissingResourceException if there is no such bundle
     */
    public static void addResourceBundleToDefaults(String bundleName, DefaultsList defaults) {
        final ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
        for (Enumeration<String> keys = bundle.getKeys(); keys.hasMoreElements();) {
            final String key = keys.nextElement();
            defaults.add(key, bundle.getObject(key));
        }
    }
}

/*
 * Stand-in for the commercial look and feel under de.javasoft, which no registry serves.
 * An installable look and feel (Nimbus underneath) whose getters read UIManager values.
 */
package de.javasoft.plaf.synthetica;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

public class SyntheticaLookAndFeel extends NimbusLookAndFeel {
    private static final SyntheticaLookAndFeel defaultInstance = new SyntheticaLookAndFeel();

    @Override
    public String getName() {
        return "Synthetica";
    }

    @Override
    public String getID() {
        return "Synthetica";
    }

    /**
     * @return the installed instance, or a default one while another look and feel is installed
     */
    public static SyntheticaLookAndFeel getInstance() {
        final LookAndFeel installed = UIManager.getLookAndFeel();
        return installed instanceof SyntheticaLookAndFeel ? (SyntheticaLookAndFeel) installed : defaultInstance;
    }

    /**
     * Fonts are not scaled here.
     */
    public int scaleFontSize(int size) {
        return size;
    }

    public static boolean getBoolean(String key, Component c, boolean defaultValue) {
        final Object value = UIManager.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public static Insets getInsets(String key, Component c) {
        return UIManager.getInsets(key);
    }

    public static String getString(String key, Component c) {
        return UIManager.getString(key);
    }

    public static int getInt(String key, Component c, int defaultValue) {
        final Object value = UIManager.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public static Color getColor(String key, Component c, Color defaultValue) {
        final Color color = UIManager.getColor(key);
        return color != null ? color : defaultValue;
    }
}

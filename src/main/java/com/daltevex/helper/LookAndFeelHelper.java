/*
 * A static helper that cannot be instantiated. Its answer reflects the UIManager at the moment of
 * the call, so it changes if the look and feel is switched later.
 */
package com.daltevex.helper;

import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthLookAndFeel;

public final class LookAndFeelHelper {

    private LookAndFeelHelper() {
    }

    /**
     * @return true if the installed look and feel is Synth-based, Nimbus for example
     */
    public static boolean isSynth() {
        return UIManager.getLookAndFeel() instanceof SynthLookAndFeel;
    }
}

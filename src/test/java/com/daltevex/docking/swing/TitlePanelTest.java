/*
 * Checks the activation fade of a new TitlePanel. setActive(true, true) is called, half a second
 * is allowed for the fade, and the panel is then painted into a 1 by 1000 image. The pixel at the
 * top must match the brighter form of the reference colour to within 1 in red and green.
 */
package com.daltevex.docking.swing;

import static com.daltevex.docking.swing.SwingTestSupport.call;
import static com.daltevex.docking.swing.SwingTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class TitlePanelTest {

    /**
     * A new panel shows the inactive colours, so turning it active fades its top edge to the
     * bright colour, where the animation stops.
     */
    @Test
    void activatingANewPanelFadesItsTopToTheBrightColourAndStopsThere() throws Throwable {
        final TitlePanel panel = call(TitlePanel::new);
        onEdt(() -> panel.setActive(true, true));
        // The test thread sleeps while the fade runs; the panel is sized and painted only
        // afterwards, so the image shows where the animation stopped.
        Thread.sleep(500);
        final Color top = call(() -> {
            panel.setSize(1, 1000);
            final BufferedImage image = new BufferedImage(1, 1000, BufferedImage.TYPE_INT_RGB);
            final Graphics g = image.getGraphics();
            panel.paint(g);
            g.dispose();
            return new Color(image.getRGB(0, 0));
        });
        final Color bright = new Color(105, 128, 180).brighter();
        // Only the red and green channels are compared, each allowing a difference of 1.
        assertEquals(bright.getRed(), top.getRed(), 1);
        assertEquals(bright.getGreen(), top.getGreen(), 1);
    }
}

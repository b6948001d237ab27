/*
 * Opens the demo frame, takes the action of its first menu's first item and prints the frame
 * through it into a page-sized image. The test checks that only page 0 exists and that paint lands
 * inside the imageable area but not in the margin. Frames are disposed after each test so that
 * none outlive it.
 */
package com.daltevex.util.swing.action;

import static com.daltevex.docking.swing.SwingTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.daltevex.docking.swing.SwingTestSupport;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PrintJComponentActionTest {

    @AfterEach
    void closeWindows() throws Throwable {
        SwingTestSupport.disposeAllFrames();
    }

    @Test
    void theDemoPrintActionDrawsTheWindowOnOnePage() throws Throwable {
        final JFrame frame = SwingTestSupport.openDemo();
        onEdt(() -> {
            final PrintJComponentAction print =
                    (PrintJComponentAction) frame.getJMenuBar().getMenu(0).getItem(0).getAction();
            assertEquals("Print...", print.getValue(PrintJComponentAction.NAME));
            final PageFormat page = new PageFormat();
            // A new TYPE_INT_RGB image starts all black, so any pixel that is still black was
            // never painted.
            final BufferedImage image = new BufferedImage((int) page.getWidth(), (int) page.getHeight(),
                    BufferedImage.TYPE_INT_RGB);
            final Graphics2D g = image.createGraphics();
            assertEquals(Printable.PAGE_EXISTS, print.print(g, page, 0));
            assertEquals(Printable.NO_SUCH_PAGE, print.print(g, page, 1));
            g.dispose();

            // Seven's yellow content stands near the bottom of the scaled window.
            final int x = (int) (page.getImageableX() + page.getImageableWidth() / 2);
            // y lies 60 percent of the imageable width below the imageable top; the second check
            // samples halfway into the left margin, which must stay unpainted.
            final int y = (int) (page.getImageableY() + page.getImageableWidth() * 600 / 1000);
            assertEquals(Color.yellow.getRGB(), image.getRGB(x, y));
            assertEquals(Color.black.getRGB(), image.getRGB((int) page.getImageableX() / 2, y));
        });
    }
}

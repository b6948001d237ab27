/*
 * Checks how the panel's splitters size the sides. Setting the first horizontal divider sets the
 * west width, hiding that side hands its room to the centre, and switching the demo to horizontal
 * through its menu gives west and east the full height. Each change is made in one event dispatch
 * thread call, then settle lets layout run before sizes are read in another. Values that must
 * survive between those calls are kept in an AtomicReference.
 */
package com.daltevex.docking.swing;

import static com.daltevex.docking.swing.SwingTestSupport.button;
import static com.daltevex.docking.swing.SwingTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SwingDockingPanelTest {

    @AfterEach
    void closeWindows() throws Throwable {
        SwingTestSupport.disposeAllFrames();
    }

    @Test
    void dividerSizesSetTheSidesAndAHiddenSideGivesItsRoomToTheCentre() throws Throwable {
        final JFrame frame = SwingTestSupport.openDemo();
        final SwingDockingPanel panel = SwingTestSupport.panel(frame);
        final AtomicReference<Rectangle> centre = new AtomicReference<>();
        // The fractional size is truncated, so 120.9 reads back as 120 and the west side becomes
        // 120 wide.
        onEdt(() -> panel.setHorizontalFirstDividerSize(120.9));
        SwingTestSupport.settle();
        onEdt(() -> {
            assertEquals(120, panel.getHorizontalFirstDividerSize());
            assertEquals(120, panel.westContainerPanel.getWidth());
            centre.set(panel.getInnerComponent().getBounds());
            button(panel.getWestDockingBar(), "One").doClick();
        });
        SwingTestSupport.settle();
        onEdt(() -> {
            // With west hidden the divider size reads 0 and the centre starts at x 0, growing to
            // its old right edge. For example, an old x of 125 and width of 500 gives a new width
            // of 625.
            assertEquals(0, panel.getHorizontalFirstDividerSize());
            assertFalse(panel.westContainerPanel.isVisible());
            final Rectangle now = panel.getInnerComponent().getBounds();
            assertEquals(0, now.x);
            assertEquals(centre.get().x + centre.get().width, now.width);
        });
    }

    @Test
    void switchingToHorizontalPutsWestAndEastAcrossTheHeightAndKeepsTheCentre() throws Throwable {
        final JFrame frame = SwingTestSupport.openDemo();
        final SwingDockingPanel panel = SwingTestSupport.panel(frame);
        final AtomicReference<JComponent> centre = new AtomicReference<>();
        // The first item of the demo's second menu is the orientation check box, and clicking it
        // switches the panel to horizontal.
        onEdt(() -> {
            centre.set(panel.getInnerComponent());
            ((JCheckBoxMenuItem) frame.getJMenuBar().getMenu(1).getItem(0)).doClick();
        });
        SwingTestSupport.settle();
        onEdt(() -> {
            final int height = panel.getMyLayeredPane().getHeight();
            assertEquals(height, panel.westContainerPanel.getHeight());
            assertEquals(height, panel.eastContainerPanel.getHeight());
            // North now lies between west and east, so it is narrower than the layered pane minus
            // the west side.
            assertTrue(panel.northContainerPanel.getWidth() < panel.getMyLayeredPane().getWidth()
                    - panel.westContainerPanel.getWidth());
            assertSame(centre.get(), panel.getInnerComponent());
            assertTrue(centre.get().isShowing());
        });
    }
}

/*
 * Opens the demo and checks the layout it starts with: the frame's title and size, the dockables
 * on each of the four bars, the centre view titled "Zero", and each side container's starting
 * width or height. On each bar the titles must be in order, with only the first selected and shown
 * in its side. assertBar makes those per-bar checks against the side container the bar feeds.
 */
package com.daltevex.docking.swing;

import static com.daltevex.docking.swing.SwingTestSupport.button;
import static com.daltevex.docking.swing.SwingTestSupport.dockable;
import static com.daltevex.docking.swing.SwingTestSupport.find;
import static com.daltevex.docking.swing.SwingTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevex.docking.Dockable;
import com.daltevex.docking.DockingBar;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SwingDockingDemoTest {

    @AfterEach
    void closeWindows() throws Throwable {
        SwingTestSupport.disposeAllFrames();
    }

    @Test
    void demoOpensWithTheDockablesOnTheirBarsAndTheFirstOfEachShown() throws Throwable {
        final JFrame frame = SwingTestSupport.openDemo();
        onEdt(() -> {
            assertEquals("Docking Demo", frame.getTitle());
            assertEquals(new Dimension(1000, 700), frame.getSize());
            final SwingDockingPanel panel = SwingTestSupport.panel(frame);
            assertBar(panel.getWestDockingBar(), panel.westContainerPanel, "One", "Two", "Three", "Four");
            assertBar(panel.getEastDockingBar(), panel.eastContainerPanel, "Five", "Six");
            assertBar(panel.getSouthDockingBar(), panel.southContainerPanel, "Seven", "Eight");
            assertBar(panel.getNorthDockingBar(), panel.northContainerPanel, "Nine", "Ten");

            // find is depth-first, so this is the first DockingView under the inner component, the
            // view of the centre dockable.
            final DockingView centre = find(panel.getInnerComponent(), DockingView.class);
            assertEquals("Zero", centre.getTitle());
            assertTrue(centre.isShowing());

            // West and east are measured across and north and south by height; these are the sizes
            // the demo opens with.
            assertEquals(250, panel.westContainerPanel.getWidth());
            assertEquals(300, panel.eastContainerPanel.getWidth());
            assertEquals(100, panel.northContainerPanel.getHeight());
            assertEquals(300, panel.southContainerPanel.getHeight());
        });
    }

    /**
     * The bar holds the titles in order, and only the first is selected and shown in its side.
     */
    private static void assertBar(DockingBar<JComponent> bar, DockingContainer side, String... titles) {
        final List<String> attached = new ArrayList<>();
        for (Dockable<JComponent> d : bar.getDockables()) {
            attached.add(d.getTitle());
            // Only the first title's button is expected to be selected, and each dockable's title
            // is the failure message.
            assertEquals(d.getTitle().equals(titles[0]), button(bar, d.getShortTitle()).isSelected(), d.getTitle());
        }
        assertEquals(Arrays.asList(titles), attached);
        assertTrue(side.isShowing());
        // The first dockable's component must be a direct child of the side container, which is
        // what being shown there means.
        assertSame(side, dockable(bar, titles[0]).getComponent().getParent());
    }
}

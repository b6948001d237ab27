/*
 * Drives the docking bars of a freshly opened demo, on the event dispatch thread, through what a
 * user or caller can do: bar buttons, the title bar's Float and Hide buttons, the bar button's
 * popup, detach, attach, removeAll, sliding and disposing the panel. Each test checks which bar
 * buttons are selected, where the dockable's component now sits and whether the side container is
 * visible. The component may sit in the side container, a floating or sliding window, its own view
 * or nowhere. A new demo is opened before each test and every frame is disposed after it, so no
 * state carries over.
 */
package com.daltevex.docking.swing;

import static com.daltevex.docking.swing.SwingTestSupport.button;
import static com.daltevex.docking.swing.SwingTestSupport.dockable;
import static com.daltevex.docking.swing.SwingTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevex.docking.Dockable;
import com.daltevex.docking.DockingBar;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SwingDockingBarTest {
    /**
     * Reassigned by openDemo before every test.
     */
    private SwingDockingPanel panel;

    @BeforeEach
    void openDemo() throws Throwable {
        panel = SwingTestSupport.panel(SwingTestSupport.openDemo());
    }

    @AfterEach
    void closeWindows() throws Throwable {
        SwingTestSupport.disposeAllFrames();
    }

    /**
     * A title bar's buttons are told apart only by their tooltip. Only direct children of the
     * title bar are searched, and null comes back when none matches.
     */
    private static JButton titleButton(Dockable<JComponent> dockable, String toolTip) {
        for (Component c : ((SwingDockable) dockable).getTitledBar().getComponents()) {
            if (c instanceof JButton && toolTip.equals(((JButton) c).getToolTipText())) {
                return (JButton) c;
            }
        }
        return null;
    }

    @Test
    void barButtonsShowTheirDockableAndTheSelectedOneHidesTheSide() throws Throwable {
        // Clicking the unselected "Two" selects it and unselects "One", so one dockable at a time
        // fills the side container. Clicking the selected button again deactivates it and hides
        // the whole side.
        onEdt(() -> {
            final DockingBar<JComponent> west = panel.getWestDockingBar();
            button(west, "Two").doClick();
            assertTrue(button(west, "Two").isSelected());
            assertFalse(button(west, "One").isSelected());
            assertSame(panel.westContainerPanel, dockable(west, "Two").getComponent().getParent());
            assertEquals(1, panel.westContainerPanel.getComponentCount());
            assertTrue(panel.westContainerPanel.isVisible());

            button(west, "Two").doClick();
            assertFalse(button(west, "Two").isSelected());
            assertFalse(west.isActive(dockable(west, "Two")));
            assertFalse(panel.westContainerPanel.isVisible());
        });
    }

    @Test
    void floatButtonMovesTheContentIntoAWindowThatDocksItBackWhenClosed() throws Throwable {
        onEdt(() -> {
            final DockingBar<JComponent> east = panel.getEastDockingBar();
            final Dockable<JComponent> five = dockable(east, "Five");
            // Float moves the dockable's container into its own always-on-top JFrame titled after
            // the dockable; "Five" was the shown one, so the east side hides.
            titleButton(five, "Float").doClick();
            final JFrame window = (JFrame) SwingUtilities.getWindowAncestor(five.getContainer());
            assertEquals("Five", window.getTitle());
            assertTrue(window.isAlwaysOnTop());
            assertTrue(window.isVisible());
            assertFalse(panel.eastContainerPanel.isVisible());

            // Sending WINDOW_CLOSING, rather than disposing, runs the window's close handling.
            // That handling returns the container to the panel's window and shows and selects the
            // dockable again.
            window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
            assertSame(SwingUtilities.getWindowAncestor(panel), SwingUtilities.getWindowAncestor(five.getContainer()));
            assertTrue(panel.eastContainerPanel.isVisible());
            assertTrue(button(east, "Five").isSelected());
        });
    }

    @Test
    void floatFromThePopupAndTheBarButtonOfAFloatingDockableBringsItsWindowToFront() throws Throwable {
        onEdt(() -> {
            final DockingBar<JComponent> west = panel.getWestDockingBar();
            // The first item of the button's popup menu floats the dockable, as the title bar's
            // Float button does.
            final DockingButton three = button(west, "Three");
            ((JMenuItem) three.getComponentPopupMenu().getComponent(0)).doClick();
            final Window window = SwingUtilities.getWindowAncestor(dockable(west, "Three").getContainer());
            assertEquals("Three", ((JFrame) window).getTitle());
            // Floating a dockable that is not shown leaves the shown one in place.
            assertTrue(panel.westContainerPanel.isVisible());
            assertTrue(button(west, "One").isSelected());

            // Clicking the bar button of a floating dockable leaves it unselected and inactive,
            // keeps "One" shown, and leaves its window visible.
            three.doClick();
            assertFalse(three.isSelected());
            assertFalse(west.isActive(dockable(west, "Three")));
            assertTrue(button(west, "One").isSelected());
            assertTrue(window.isVisible());
        });
    }

    @Test
    void hideButtonHidesTheSideAndUnselectsTheBarButton() throws Throwable {
        onEdt(() -> {
            final DockingBar<JComponent> south = panel.getSouthDockingBar();
            // Hide on the shown dockable "Seven" hides the south side and unselects its bar
            // button.
            titleButton(dockable(south, "Seven"), "Hide").doClick();
            assertFalse(panel.southContainerPanel.isVisible());
            assertFalse(button(south, "Seven").isSelected());
        });
    }

    @Test
    void detachingTheShownDockableHidesItAndRemoveAllEmptiesTheBar() throws Throwable {
        onEdt(() -> {
            final DockingBar<JComponent> west = panel.getWestDockingBar();
            final Dockable<JComponent> one = dockable(west, "One");
            // Detaching a dockable that is not shown leaves the shown one in place.
            west.detach(dockable(west, "Two"));
            assertTrue(panel.westContainerPanel.isVisible());
            assertTrue(button(west, "One").isSelected());
            // Detaching a floating dockable closes its window and gives the content back to its view.
            final Dockable<JComponent> three = dockable(west, "Three");
            // "Three" is floated first so that detach has a window to close; afterwards its
            // container is back inside its own DockingView, and "One" stays selected.
            west.setFloating(three, true);
            final Window window = SwingUtilities.getWindowAncestor(three.getContainer());
            west.detach(three);
            assertFalse(window.isDisplayable());
            assertSame(((SwingDockable) three).getTitledBar().getView(),
                    SwingUtilities.getAncestorOfClass(DockingView.class, three.getContainer()));
            assertTrue(button(west, "One").isSelected());

            // Detaching the shown dockable removes its bar button, unparents its component and
            // hides the side. After "Two", "Three" and "One" are gone, one of the four remains.
            // While detached, the title bar keeps its Float and Hide buttons but hides them.
            west.detach(one);
            assertNull(button(west, "One"));
            assertNull(one.getComponent().getParent());
            assertFalse(panel.westContainerPanel.isVisible());
            assertEquals(1, west.getDockables().size());
            assertFalse(titleButton(one, "Float").isVisible());
            assertFalse(titleButton(one, "Hide").isVisible());

            // Attaching again shows Hide; the dockable is made active first so that Hide acts on a
            // shown dockable and can be seen to unselect its button.
            west.attach(one);
            assertTrue(titleButton(one, "Hide").isVisible());
            west.setActive(one, true);
            titleButton(one, "Hide").doClick();
            assertFalse(button(west, "One").isSelected());

            // find searches nested containers, so no DockingButton may remain anywhere under the
            // bar's native component.
            west.removeAll();
            assertTrue(west.getDockables().isEmpty());
            assertNull(SwingTestSupport.find(west.getNativeComponent(), DockingButton.class));
        });
    }

    @Test
    void slidingMovesTheContentIntoAnUndecoratedWindowAndBack() throws Throwable {
        onEdt(() -> {
            final DockingBar<JComponent> north = panel.getNorthDockingBar();
            final Dockable<JComponent> nine = dockable(north, "Nine");
            // Sliding, unlike floating, uses an undecorated window. Turning it off returns the
            // container to the panel's window and disposes the sliding window.
            north.setSliding(nine, true);
            final JFrame window = (JFrame) SwingUtilities.getWindowAncestor(nine.getContainer());
            assertTrue(window.isUndecorated());
            assertTrue(window.isVisible());

            north.setSliding(nine, false);
            assertSame(SwingUtilities.getWindowAncestor(panel), SwingUtilities.getWindowAncestor(nine.getContainer()));
            assertFalse(window.isDisplayable());

            // The bare panel itself is what moves for a naked dockable: it goes into the sliding
            // window and back directly into the west side container, leaving the side visible and
            // its button selected.
            final JPanel bare = new JPanel();
            final Dockable<JComponent> naked = panel.createNakedDockable(bare, "Naked Slider");
            final DockingBar<JComponent> west = panel.getWestDockingBar();
            west.attach(naked);
            west.setActive(naked, true);
            west.setSliding(naked, true);
            assertTrue(((JFrame) SwingUtilities.getWindowAncestor(bare)).isUndecorated());
            west.setSliding(naked, false);
            assertSame(panel.westContainerPanel, bare.getParent());
            assertTrue(panel.westContainerPanel.isVisible());
            assertTrue(button(west, "Naked Slider").isSelected());
        });
    }

    @Test
    void disposeCleansEveryDockableAndBarAndMayBeCalledTwice() throws Throwable {
        onEdt(() -> {
            final DockingBar<JComponent> west = panel.getWestDockingBar();
            final SwingDockable one = (SwingDockable) dockable(west, "One");
            final JComponent content = one.getContainer();
            // dispose clears the inner component and each dockable's component and bar. It
            // unparents the content and empties every bar and side container; a second call must
            // not throw.
            panel.dispose();
            assertNull(panel.getInnerComponent());
            assertNull(one.getComponent());
            assertNull(one.getDockingBar());
            assertNull(content.getParent());
            assertTrue(west.getDockables().isEmpty());
            assertEquals(0, panel.westContainerPanel.getComponentCount());
            assertDoesNotThrow(panel::dispose);
        });
    }
}

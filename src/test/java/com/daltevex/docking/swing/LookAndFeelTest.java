/*
 * Checks that the docking components take the UI delegates of whichever look and feel is
 * installed, and that Metal paints a top button's text centred. It covers both a live switch of
 * the demo frame and a delegate class registered directly under the button's class id. switchTo
 * installs a look and feel and updates the frame's whole tree on the event dispatch thread, then
 * settles the queue. assertDelegates then walks every bar, and clickTogglesAndRollsOver drives the
 * real pointer through Robot. The tests change global UIManager state, so restoreMetal clears the
 * button override and reinstalls Metal after each one.
 */
package com.daltevex.docking.swing;

import static com.daltevex.docking.swing.SwingTestSupport.button;
import static com.daltevex.docking.swing.SwingTestSupport.call;
import static com.daltevex.docking.swing.SwingTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevex.docking.Dockable;
import com.daltevex.docking.DockingAnchor;
import com.daltevex.docking.DockingBar;
import com.daltevex.docking.swing.plaf.basic.BasicDockingViewTitleBarUI;
import com.daltevex.docking.swing.plaf.metal.MetalDockingButtonUI;
import com.daltevex.docking.swing.plaf.synth.SynthDockingButtonUI;
import com.daltevex.docking.swing.plaf.synth.SyntheticaDockingViewContentPaneUI;
import com.daltevex.docking.swing.plaf.synth.SyntheticaDockingViewTitleBarUI;

import de.javasoft.docking.ui.BasicDockingViewUI;
import de.javasoft.docking.ui.SyntheticaDockingViewUI;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LookAndFeelTest {

    /**
     * Runs after every test; removing the value stored under DockingButton.uiClassID keeps the
     * override made in aDelegateRegisteredUnderTheButtonClassIdWins from reaching later tests.
     */
    @AfterEach
    void restoreMetal() throws Throwable {
        SwingTestSupport.disposeAllFrames();
        onEdt(() -> {
            UIManager.put(DockingButton.uiClassID, null);
            UIManager.setLookAndFeel(new MetalLookAndFeel());
        });
    }

    /**
     * Three switches are made on the same frame, each followed by a delegate check and a real
     * click on a different bar's button, so a delegate left over from the previous look and feel
     * shows up as a wrong class. Nimbus and Synthetica both give the button the synth delegate,
     * while the title bar and view delegates differ between them.
     */
    @Test
    void everyDockableTakesTheDelegatesOfTheInstalledLookAndFeel() throws Throwable {
        final JFrame frame = SwingTestSupport.openDemo();
        final SwingDockingPanel panel = SwingTestSupport.panel(frame);
        switchTo(new NimbusLookAndFeel(), frame);
        assertDelegates(panel, SynthDockingButtonUI.class, BasicDockingViewTitleBarUI.class, BasicDockingViewUI.class);
        clickTogglesAndRollsOver(button(panel.getSouthDockingBar(), "Eight"));

        switchTo(new SyntheticaLookAndFeel(), frame);
        assertDelegates(panel, SynthDockingButtonUI.class, SyntheticaDockingViewTitleBarUI.class,
                SyntheticaDockingViewUI.class);
        // The fourth west dockable ("Four") also has its view's content pane checked, because
        // assertDelegates looks only at title bars and views.
        onEdt(() -> assertTrue(((SwingDockable) panel.getWestDockingBar().getDockables().get(3)).getTitledBar()
                .getView().contentPane.getUI() instanceof SyntheticaDockingViewContentPaneUI));
        clickTogglesAndRollsOver(button(panel.getWestDockingBar(), "Three"));

        switchTo(new MetalLookAndFeel(), frame);
        assertDelegates(panel, MetalDockingButtonUI.class, BasicDockingViewTitleBarUI.class, BasicDockingViewUI.class);
        clickTogglesAndRollsOver(button(panel.getNorthDockingBar(), "Ten"));
    }

    @Test
    void aDelegateRegisteredUnderTheButtonClassIdWins() throws Throwable {
        // Under Nimbus a button would otherwise get the synth delegate; putting a class name under
        // the button's class id makes a freshly built button use the Metal delegate instead.
        onEdt(() -> {
            UIManager.setLookAndFeel(new NimbusLookAndFeel());
            UIManager.put(DockingButton.uiClassID, MetalDockingButtonUI.class.getName());
            assertTrue(new DockingButton(DockingAnchor.LEFT).getUI() instanceof MetalDockingButtonUI);
        });
    }

    /**
     * Under Metal, a top button's text is centred between its left and right insets.
     */
    @Test
    void metalCentresATopButtonsTextBetweenItsSideInsets() throws Throwable {
        // The button is painted into an offscreen white image on the event dispatch thread. Any
        // column holding a pixel with all three channels below 100 counts as text. With 20-pixel
        // side insets on a 120-wide button, the text area runs from 20 to 100, whose middle is 60.
        final int[] textColumns = call(() -> {
            UIManager.setLookAndFeel(new MetalLookAndFeel());
            final DockingButton button = new DockingButton(DockingAnchor.TOP);
            button.setText("Nine");
            button.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 20));
            button.setSize(120, 30);
            final BufferedImage image = new BufferedImage(120, 30, BufferedImage.TYPE_INT_RGB);
            final Graphics g = image.getGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 120, 30);
            button.paint(g);
            g.dispose();
            // Starts at {120, -1} so the first dark pixel sets both ends; if none is found the -1
            // remains and the next assertion fails.
            final int[] columns = {120, -1};
            for (int x = 0; x < 120; x++) {
                for (int y = 0; y < 30; y++) {
                    final Color c = new Color(image.getRGB(x, y));
                    if (c.getRed() < 100 && c.getGreen() < 100 && c.getBlue() < 100) {
                        columns[0] = Math.min(columns[0], x);
                        columns[1] = Math.max(columns[1], x);
                    }
                }
            }
            return columns;
        });
        assertTrue(textColumns[1] >= 0, "the text is painted");
        // The middle of the dark span must lie within 3 pixels of 60; for example, text spanning
        // columns 45 to 76 gives 60.5.
        assertEquals(60, (textColumns[0] + textColumns[1]) / 2.0, 3);
    }

    /**
     * updateComponentTreeUI is needed because setLookAndFeel alone leaves existing components on
     * their old delegates; settle lets the relayout that the update queues finish before anything
     * is measured.
     */
    private static void switchTo(LookAndFeel lookAndFeel, JFrame frame) throws Throwable {
        onEdt(() -> {
            UIManager.setLookAndFeel(lookAndFeel);
            SwingUtilities.updateComponentTreeUI(frame);
        });
        SwingTestSupport.settle();
    }

    /**
     * Every bar button and every view, shown or hidden, has the given delegates.
     */
    private static void assertDelegates(SwingDockingPanel panel, Class<?> buttonUI, Class<?> titleBarUI,
            Class<?> viewUI) throws Throwable {
        // Dockables that are not shown are covered as well, because each title bar and view is
        // reached through the dockable rather than through what is on screen. The button is looked
        // up by short title, which is its text, and each assertion carries the dockable's title so
        // a failure names it.
        onEdt(() -> {
            final List<DockingBar<JComponent>> bars = Arrays.asList(panel.getWestDockingBar(),
                    panel.getEastDockingBar(), panel.getSouthDockingBar(), panel.getNorthDockingBar());
            for (DockingBar<JComponent> bar : bars) {
                for (Dockable<JComponent> d : bar.getDockables()) {
                    assertSame(buttonUI, button(bar, d.getShortTitle()).getUI().getClass(), d.getTitle());
                    final DockingViewTitleBar titleBar = ((SwingDockable) d).getTitledBar();
                    assertSame(titleBarUI, titleBar.getUI().getClass(), d.getTitle());
                    assertSame(viewUI, titleBar.getView().getUI().getClass(), d.getTitle());
                }
            }
        });
    }

    /**
     * A real mouse press and release selects an unselected button, and the pointer on it rolls it
     * over.
     */
    private static void clickTogglesAndRollsOver(DockingButton button) throws Throwable {
        // The centre is read on the event dispatch thread in screen coordinates, since Robot moves
        // the real pointer in screen space; getLocationOnScreen throws if the button is not
        // showing.
        final Point centre = call(() -> {
            final Point p = button.getLocationOnScreen();
            return new Point(p.x + button.getWidth() / 2, p.y + button.getHeight() / 2);
        });
        final Robot robot = new Robot();
        robot.mouseMove(centre.x, centre.y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        // waitForIdle and then settle make sure the press, the release and the resulting selection
        // and rollover changes have been handled before the model is read; the pointer stays over
        // the button, which is why rollover is still true.
        robot.waitForIdle();
        SwingTestSupport.settle();
        assertEquals(true, call(button::isSelected));
        assertEquals(true, call(() -> button.getModel().isRollover()));
    }
}

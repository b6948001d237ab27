/*
 * Exercises the docking factory and the dockables made through its panels. Each createDockingPanel
 * call gives a new panel whose primary splitter follows the asked orientation, and dockables land
 * on the bar, or in the centre, named by their attach anchor. A naked dockable floats and docks
 * back, and it finds its icon resource through the loader of its own class. That last check loads
 * SwingNakedDockable through a separate URLClassLoader and reaches it only by reflection.
 */
package com.daltevex.docking.swing;

import static com.daltevex.docking.swing.SwingTestSupport.button;
import static com.daltevex.docking.swing.SwingTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.daltevex.docking.AttachAnchor;
import com.daltevex.docking.Dockable;
import com.daltevex.docking.DockingPanel;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SwingDockingFactoryTest {

    @AfterEach
    void closeWindows() throws Throwable {
        SwingTestSupport.disposeAllFrames();
    }

    @Test
    void everyCallGivesANewPanelInTheAskedOrientation() throws Throwable {
        onEdt(() -> {
            final SwingDockingPanel vertical =
                    (SwingDockingPanel) SwingDockingFactory.getInstance().createDockingPanel(true);
            final SwingDockingPanel horizontal =
                    (SwingDockingPanel) SwingDockingFactory.getInstance().createDockingPanel(false);
            // getInstance may give the same factory each time, but every createDockingPanel call
            // must build a new panel.
            assertNotSame(vertical, SwingDockingFactory.getInstance().createDockingPanel(true));
            // The primary splitter, straight in the layered pane, holds north and south when
            // vertical, west and east when horizontal.
            assertSame(vertical.getMyLayeredPane(), vertical.northContainerPanel.getParent().getParent());
            assertSame(horizontal.getMyLayeredPane(), horizontal.westContainerPanel.getParent().getParent());
        });
    }

    @Test
    void dockablesAttachAtTheirAnchorsAndANakedOneFloatsAndDocksBack() throws Throwable {
        onEdt(() -> {
            final DockingPanel<JComponent> panel = SwingDockingFactory.getInstance().createDockingPanel(true);
            final SwingDockingPanel swingPanel = (SwingDockingPanel) panel;
            // With four arguments, the second becomes the bar button's text and the fourth its
            // tooltip; the two-argument form uses one title. The naked "Left" gets a resource
            // path, which later shows up as an icon on its bar button.
            final Dockable<JComponent> top = panel.createDecoratedDockable(new JPanel(), "T", "Top", "The top");
            final Dockable<JComponent> bottom = panel.createDecoratedDockable(new JPanel(), "Bottom");
            final Dockable<JComponent> left = panel.createNakedDockable(new JPanel(), "Left",
                    "com/daltevex/docking/swing/daltevex.png");
            final Dockable<JComponent> right = panel.createNakedDockable(new JPanel(), "Right");
            final Dockable<JComponent> centre = panel.createDecoratedDockable(new JPanel(), "Centre");
            // TOP, BOTTOM, LEFT and RIGHT go to the north, south, west and east bars; CENTER makes
            // the dockable's component the panel's inner component instead.
            panel.attach(top, AttachAnchor.TOP);
            panel.attach(bottom, AttachAnchor.BOTTOM);
            panel.attach(left, AttachAnchor.LEFT);
            panel.attach(right, AttachAnchor.RIGHT);
            panel.attach(centre, AttachAnchor.CENTER);

            assertSame(top, swingPanel.getNorthDockingBar().getDockables().get(0));
            assertEquals("The top", button(swingPanel.getNorthDockingBar(), "T").getToolTipText());
            assertSame(bottom, swingPanel.getSouthDockingBar().getDockables().get(0));
            assertSame(left, swingPanel.getWestDockingBar().getDockables().get(0));
            assertSame(right, swingPanel.getEastDockingBar().getDockables().get(0));
            assertSame(centre.getComponent(), panel.getInnerComponent());
            assertNotNull(button(swingPanel.getWestDockingBar(), "Left").getIcon());

            // Floating a naked dockable moves its component itself into a window titled with its
            // name. Closing that window returns the component directly to the west side.
            swingPanel.getWestDockingBar().setFloating(left, true);
            final Window window = SwingUtilities.getWindowAncestor(left.getComponent());
            assertEquals("Left", ((JFrame) window).getTitle());
            window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
            assertSame(swingPanel.westContainerPanel, left.getComponent().getParent());
        });
    }

    /**
     * The icon's resource name is looked up through the loader of the dockable's class, which need
     * not be the system class loader.
     */
    @Test
    void aNakedDockableFindsItsIconThroughTheLoaderOfItsClass(@TempDir Path dir) throws Throwable {
        // The test image is copied to icons/extra.png in a temporary directory, so the icon exists
        // only on the new loader's path.
        Files.createDirectories(dir.resolve("icons"));
        try (InputStream in = SwingDockingFactoryTest.class.getResourceAsStream("daltevex.png")) {
            Files.copy(in, dir.resolve("icons/extra.png"));
        }
        // The new loader sees the compiled classes and the temporary directory, and its parent is
        // the platform loader, so the application class path is skipped. The SwingNakedDockable it
        // defines is therefore a different Class from the test's, which is why it is reached only
        // through reflection.
        final URL classes = SwingNakedDockable.class.getProtectionDomain().getCodeSource().getLocation();
        try (URLClassLoader loader = new URLClassLoader(new URL[] {classes, dir.toUri().toURL()},
                ClassLoader.getPlatformClassLoader())) {
            final Class<?> type = loader.loadClass(SwingNakedDockable.class.getName());
            final Object dockable = type.getConstructor(JComponent.class, String.class, String.class)
                    .newInstance(new JPanel(), "Extra", "icons/extra.png");
            assertNotNull(type.getMethod("getIcon").invoke(dockable));
        }
    }
}

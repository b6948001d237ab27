/*
 * Tests DockingView and its title bar, running each check on the Swing event thread through onEdt.
 * The tests cover action buttons in the title bar, the default dockable acceptor and territory
 * blocking, icon fallback and property events, and where added content, the content pane and the
 * title bar end up. Each test builds its own views, so the tests share no state.
 */
package com.daltevex.docking.swing;

import static com.daltevex.docking.swing.SwingTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class DockingViewTest {

    /**
     * Collects only the DockingButton children, in child order, so the counts and indexes in the
     * tests refer to action buttons alone.
     */
    private static List<DockingButton> buttons(DockingViewTitleBar titleBar) {
        final List<DockingButton> buttons = new ArrayList<>();
        for (Component c : titleBar.getComponents()) {
            if (c instanceof DockingButton) {
                buttons.add((DockingButton) c);
            }
        }
        return buttons;
    }

    private static final class CountingAction extends AbstractAction {
        /**
         * Counts calls, so a test can check that a click reached the action exactly once.
         */
        int performed;

        CountingAction(String name) {
            super(name);
        }

        public void actionPerformed(ActionEvent e) {
            performed++;
        }
    }

    @Test
    void titleBarActionsGetOneButtonEachThatFiresTheAction() throws Throwable {
        onEdt(() -> {
            final DockingView view = new DockingView("view", "Title", "Tab");
            final CountingAction close = new CountingAction("Close");
            // Adding the same action twice must still leave a single button, as the size check
            // below asserts.
            view.addAction(close);
            view.addAction(close);
            final List<DockingButton> buttons = buttons(view.getTitlebar());
            assertEquals(1, buttons.size());
            assertSame(close, buttons.get(0).getAction());
            // doClick fires the action the button carries; performed reaching 1 shows the button
            // is wired to that action and fires it only once.
            buttons.get(0).doClick();
            assertEquals(1, close.performed);

            // Removing the action must also remove its button from the title bar.
            view.removeAction(close);
            assertTrue(buttons(view.getTitlebar()).isEmpty());

            final Action[] actions = {new CountingAction("One"), new CountingAction("Two")};
            // The constructor that takes an action array adds the buttons in array order, so index
            // 1 carries the second action's name.
            final DockingViewTitleBar titleBar = new DockingViewTitleBar("Bar", actions);
            assertEquals(2, buttons(titleBar).size());
            assertEquals("Two", buttons(titleBar).get(1).getText());
        });
    }

    @Test
    void theDefaultAcceptorRefusesABlockedTerritory() throws Throwable {
        onEdt(() -> {
            final DockingView view = new DockingView("view", "Title", "Tab");
            final DockingView other = new DockingView("other", "Other", "Other");
            // Before any blocking, the acceptor takes another view on EAST; blocking EAST then
            // refuses that side only, and WEST still accepts.
            assertTrue(view.getDockableAcceptor().acceptDockable(other, "EAST"));
            view.setTerritoryBlocked("EAST", true);
            assertFalse(view.getDockableAcceptor().acceptDockable(other, "EAST"));
            assertTrue(view.getDockableAcceptor().acceptDockable(other, "WEST"));
            // The expected insets are float literals, so assertEquals compares them as floats:
            // 0.25 for NORTH and 0 for CENTER.
            assertEquals(0.25f, view.getRegionInset("NORTH"));
            assertEquals(0f, view.getRegionInset("CENTER"));
        });
    }

    @Test
    void dockbarAndTabIconsFallBackToTheViewIconAndFireEvents() throws Throwable {
        onEdt(() -> {
            // With null as the tab text, the view's tab text starts at the value the last
            // assertion expects as the old value of the tabText event.
            final DockingView view = new DockingView("view", "Title", null);
            final List<PropertyChangeEvent> events = new ArrayList<>();
            view.addPropertyChangeListener(events::add);
            final ImageIcon viewIcon = new ImageIcon();
            final ImageIcon own = new ImageIcon();
            // With only the view icon set, the dockbar and tab icons both fall back to it. Since
            // exactly three events are expected below, with dockbarIcon first, setIcon itself must
            // fire none of them.
            view.setIcon(viewIcon);
            assertSame(viewIcon, view.getDockbarIcon());
            assertSame(viewIcon, view.getTabIcon());

            view.setDockbarIcon(own);
            view.setTabIcon(own);
            view.setTabText("Tab");
            assertSame(own, view.getDockbarIcon());
            assertEquals(3, events.size());
            assertEquals("dockbarIcon", events.get(0).getPropertyName());
            // The old dockbar icon reported in the event is the view icon the getter was falling
            // back to, not null.
            assertSame(viewIcon, events.get(0).getOldValue());
            assertEquals("tabIcon", events.get(1).getPropertyName());
            assertEquals("tabText", events.get(2).getPropertyName());
            assertEquals("-------", events.get(2).getOldValue());
        });
    }

    @Test
    void contentGoesToTheUserContentPaneAndTheTitleBarSitsOnTop() throws Throwable {
        onEdt(() -> {
            final DockingView view = new DockingView("view", "Title", "Tab");
            final JLabel label = new JLabel("content");
            // add and setLayout on the view are redirected to its user content pane rather than
            // applied to the view itself.
            view.add(label);
            view.setLayout(new GridLayout());
            assertSame(view.getContentPane(), label.getParent());
            assertTrue(view.getContentPane().getLayout() instanceof GridLayout);
            view.remove(label);
            assertNull(label.getParent());

            final JPanel pane = new JPanel();
            final Component old = (Component) view.getContentPane();
            // The user content pane sits inside the container held in the view's contentPane
            // field. Replacing it detaches the old pane and parents the new one under that field.
            view.setContentPane(pane);
            assertNull(old.getParent());
            assertSame(view.contentPane, pane.getParent());

            final DockingViewTitleBar oldBar = view.getTitlebar();
            // Swapping the title bar removes the old one both from the view and from the drag
            // sources; the view keeps exactly two children, the title bar and contentPane.
            view.setTitlebar(new DockingViewTitleBar("Other", null));
            assertNull(oldBar.getParent());
            assertFalse(view.getDragSources().contains(oldBar));
            assertEquals(2, view.getComponentCount());

            // Layout puts the title bar at its preferred height across the full width and gives
            // contentPane the rest. At 300x200 with a title height h, the bounds are (0, 0, 300,
            // h) and (0, h, 300, 200 - h).
            view.setSize(300, 200);
            view.doLayout();
            final int titleHeight = view.getTitlebar().getPreferredSize().height;
            assertEquals(new Rectangle(0, 0, 300, titleHeight), view.getTitlebar().getBounds());
            assertEquals(new Rectangle(0, titleHeight, 300, 200 - titleHeight), view.contentPane.getBounds());

            assertTrue(view.isDraggingEnabled());
            // Disabling dragging takes the title bar out of the drag sources.
            view.setDraggingEnabled(false);
            assertFalse(view.getDragSources().contains(view.getTitlebar()));
            // While the active state is locked, setActive(true) has no effect and the view stays
            // inactive.
            view.setActiveStateLocked(true);
            view.setActive(true);
            assertFalse(view.isActive());
        });
    }
}

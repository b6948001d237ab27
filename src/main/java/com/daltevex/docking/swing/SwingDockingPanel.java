/*
 * Builds a Swing docking area in which four docking bars frame a centre region, and two nested
 * three-part splitters arrange four docking containers around one inner component. Construction
 * runs $$$setupUI$$$, which first calls createUIComponents to create the bars, containers and
 * layered pane and then lays them out in a 3x3 grid. After that, updateLayout creates the
 * splitters and installs the primary one in the layered pane. The primary splitter follows the
 * vertical flag and holds the secondary splitter in its middle slot, and the horizontal and
 * vertical size accessors pick whichever of the two matches that axis. Factory methods create
 * dockables, attach places them, and dispose releases the bars together with their dockables.
 */
package com.daltevex.docking.swing;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.daltevex.docking.AttachAnchor;
import com.daltevex.docking.Dockable;
import com.daltevex.docking.DockingAnchor;
import com.daltevex.docking.DockingBar;
import com.daltevex.docking.DockingPanel;
import com.daltevex.docking.splitter.ThreeComponentsSplitter;
import com.daltevex.docking.swing.splitter.SwingThreeComponentsSplitter;
import com.daltevex.helper.ComponentCleaner;
import com.daltevex.helper.Disposable;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ComponentEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;
import javax.swing.SwingUtilities;

public class SwingDockingPanel extends JPanel implements Disposable, DockingPanel<JComponent> {
    /**
     * Fills the centre cell of the grid and holds only the primary splitter's native component,
     * which MyLayeredPane stretches to its full size on every resize.
     */
    private JLayeredPane layeredPane;
    private ThreeComponentsSplitter<JComponent> primarySplitter;  // This is the splitter in the main orientation direction
    private ThreeComponentsSplitter<JComponent> secondarySplitter;  // This is the splitter in the opposite orientation direction
    private SwingDockingBar westDockingBar;
    private SwingDockingBar eastDockingBar;
    private SwingDockingBar southDockingBar;
    private SwingDockingBar northDockingBar;
    private JPanel mainPanel;
    /**
     * Decides which splitter is primary: when true, the primary splitter is built with true and
     * holds the north and south containers, and the secondary splitter is built with false and
     * holds west and east.
     */
    private boolean vertical;
    /**
     * The four containers are created once by createUIComponents, passed to their docking bars,
     * and re-placed into splitter slots on every updateLayout.
     */
    DockingContainer westContainerPanel;
    DockingContainer eastContainerPanel;
    DockingContainer southContainerPanel;
    DockingContainer northContainerPanel;

    public SwingDockingPanel() {
        // Defaults to the vertical arrangement, so the north and south containers wrap the west,
        // inner and east row.
        this(true);
    }

    public SwingDockingPanel(boolean vertical) {
        this.vertical = vertical;
        
        // Must run before updateLayout, because updateLayout reads the containers and casts the
        // layered pane, and both are created here.
        $$$setupUI$$$();
        updateLayout();
    }

    //-----------------------------------------------------------
    // Look and Feel
    //-----------------------------------------------------------
    
    /**
     * Updates the UI of this docking panel and of the components and
     * containers of all its dockables.
     */
    @Override
    public void updateUI() {
        // The JPanel constructor calls updateUI before this class's constructor body runs, so at
        // that point the splitters and bars are still null; this check and the bar null checks
        // below let that early call pass.
        if (getInnerComponent() != null) {
            SwingUtilities.updateComponentTreeUI(getInnerComponent());
        }
        super.updateUI();

        // The array has a raw element type because generic arrays cannot be created; the loop
        // below reads each element as DockingBar<JComponent>.
        DockingBar[] dockingBars = new DockingBar[] {
                westDockingBar, eastDockingBar, southDockingBar, northDockingBar
        };

        for (DockingBar<JComponent> dockingBar : dockingBars) {
            // Bars that are null, either before creation or after dispose, are skipped, and so is
            // a bar that reports no dockable list.
            if (dockingBar != null && dockingBar.getDockables() != null) {
                for (Dockable<JComponent> dockable : dockingBar.getDockables()) {
                    JComponent component = dockable.getComponent();
                    // Each dockable's component and its container are refreshed separately,
                    // because either may sit outside this panel's component tree at the moment,
                    // for example while it is in a collapsed bar.
                    if (component != null) SwingUtilities.updateComponentTreeUI(
                            component);
                    JComponent container = dockable.getContainer();
                    if (container != null) SwingUtilities.updateComponentTreeUI(
                            container);
                }
            }
        }
    }

    //-----------------------------------------------------------
    // UI Components
    //-----------------------------------------------------------
    
    /**
     * Instance members initializer.
     *
     * This method creates all UI components (Docking Bars and layered pane)
     * and default docking containers.
     */
    private void createUIComponents() {
        mainPanel = new JPanel();

        westContainerPanel = new DockingContainer();
        eastContainerPanel = new DockingContainer();
        southContainerPanel = new DockingContainer();
        northContainerPanel = new DockingContainer();
        
        westDockingBar = new SwingDockingBar(westContainerPanel, DockingAnchor.LEFT);
        eastDockingBar = new SwingDockingBar(eastContainerPanel, DockingAnchor.RIGHT);
        southDockingBar = new SwingDockingBar(southContainerPanel, DockingAnchor.BOTTOM);
        northDockingBar = new SwingDockingBar(northContainerPanel, DockingAnchor.TOP);

        layeredPane = new MyLayeredPane();

        // OverlayLayout stacks this panel's children on top of each other; mainPanel is its only
        // child here and fills the whole panel.
        this.setLayout(new OverlayLayout(this));
        this.add(mainPanel); 
        this.validate();
    }

    /**
     * Horizontal and vertical splitters have to be re-created when changing the
     * orientation, after which the layout is updated.
     */
    public void setOrientation(boolean vertical) {
        // Calling this with the current orientation does nothing, so the splitters and their
        // divider sizes survive.
        if (this.vertical != vertical) {
            this.vertical = vertical;
            // The centre component is kept across the new splitters.
            JComponent innerComponent = getInnerComponent();

            // The orientation has changed, so we will need to recreate the
            // splitters
            primarySplitter = null;
            secondarySplitter = null;

            // Because both splitters are null, updateLayout builds fresh ones and has no old
            // sizes, relative-resize flags or inner component to copy. The inner component saved
            // above is therefore put back explicitly on the next line.
            updateLayout();
            setInnerComponent(innerComponent);
        }
    }

    /**
     * Builds any missing splitter and otherwise keeps the existing ones. It copies each splitter's
     * first and last sizes and relative-resize flag back onto itself, then refills every slot. An
     * existing secondary splitter keeps its inner component through this. A newly created one
     * starts with a null inner component until setInnerComponent is called.
     */
    public void updateLayout() {
        JComponent innerComponent = null;

        Boolean secondaryRelativeSize = null;
        Boolean primaryRelativeSize = null;

        Double secondaryFirstSize = null;
        Double secondaryLastSize = null;
        Double primaryFirstSize = null;
        Double primaryLastSize = null;

        // Values are read only from splitters that already exist, and the local variables stay
        // null otherwise, so the restore steps below skip them.
        if (secondarySplitter != null) {
            secondaryFirstSize = secondarySplitter.getFirstSize();
            secondaryLastSize = secondarySplitter.getLastSize();

            innerComponent = secondarySplitter.getInnerComponent();
            secondaryRelativeSize = secondarySplitter.isRelativeResize();
        } else {
            // The secondary splitter always runs across the primary one, so it receives the
            // negated flag.
            secondarySplitter = new SwingThreeComponentsSplitter(
                    !vertical);
        }

        if (primarySplitter != null) {
            primaryFirstSize = primarySplitter.getFirstSize();
            primaryLastSize = primarySplitter.getLastSize();
            primaryRelativeSize = primarySplitter.isRelativeResize();
        } else {
            // Only a newly created primary splitter is put into the layered pane, and setComponent
            // removes any splitter that was there before.
            primarySplitter = new SwingThreeComponentsSplitter(vertical);
            ((MyLayeredPane) layeredPane).setComponent(primarySplitter.getNativeComponent());
        }

        // Copy previous relative size if set
        if (primaryRelativeSize != null) {
            primarySplitter.setRelativeResize(primaryRelativeSize);
        }

        if (secondaryRelativeSize != null) {
            secondarySplitter.setRelativeResize(secondaryRelativeSize);
        }

        // Copy previous first and last sizes only if set
        if (primaryFirstSize != null) {
            primarySplitter.setFirstSize(primaryFirstSize);
        }

        if (primaryLastSize != null) {
            primarySplitter.setLastSize(primaryLastSize);
        }

        if (secondaryFirstSize != null) {
            secondarySplitter.setFirstSize(secondaryFirstSize);
        }

        if (secondaryLastSize != null) {
            secondarySplitter.setLastSize(secondaryLastSize);
        }
        
        // Add components to splitters
        if (vertical) {
            // Vertical arrangement: west, inner and east sit in the secondary splitter, and that
            // whole row becomes the middle of north and south, so the north and south containers
            // span the full width.
            secondarySplitter.setFirstComponent(westContainerPanel);
            secondarySplitter.setInnerComponent(innerComponent);
            secondarySplitter.setLastComponent(eastContainerPanel);

            primarySplitter.setFirstComponent(northContainerPanel);
            primarySplitter.setInnerComponent(secondarySplitter.getNativeComponent());
            primarySplitter.setLastComponent(southContainerPanel);
        } else {
            // Horizontal arrangement: north, inner and south form the secondary column, which sits
            // between west and east, so the west and east containers span the full height.
            secondarySplitter.setFirstComponent(northContainerPanel);
            secondarySplitter.setInnerComponent(innerComponent);
            secondarySplitter.setLastComponent(southContainerPanel);

            primarySplitter.setFirstComponent(westContainerPanel);
            primarySplitter.setInnerComponent(secondarySplitter.getNativeComponent());
            primarySplitter.setLastComponent(eastContainerPanel);
        }
        
        secondarySplitter.setShowDividerControls(true);
        primarySplitter.setShowDividerControls(true);
    }

    //-----------------------------------------------------------
    // Size accessors/mutators
    //-----------------------------------------------------------
    
    public double getHorizontalFirstDividerSize() {
        // These getters delegate to the splitter on the named axis, which is the primary or
        // secondary one depending on the vertical flag.
        return getHorizontalSplitter().getFirstSizeIfVisible();
    }

    public double getHorizontalLastDividerSize() {
        return getHorizontalSplitter().getLastSizeIfVisible();
    }

    public double getVerticalFirstDividerSize() {
        return getVerticalSplitter().getFirstSizeIfVisible();
    }

    public double getVerticalLastDividerSize() {
        return getVerticalSplitter().getLastSizeIfVisible();
    }

    public void setHorizontalFirstDividerSize(double size) {
        // The size is truncated toward zero before it is passed on, so 150.9 becomes 150 and -0.5
        // becomes 0.
        getHorizontalSplitter().setFirstSize((int) size);
    }

    public void setHorizontalLastDividerSize(double size) {
        getHorizontalSplitter().setLastSize((int) size);
    }

    public void setVerticalFirstDividerSize(double size) {
        getVerticalSplitter().setFirstSize((int) size);
    }

    public void setVerticalLastDividerSize(double size) {
        getVerticalSplitter().setLastSize((int) size);
    }

    public void setHorizontalRelativeSize(boolean relativeResize) {
        getHorizontalSplitter().setRelativeResize(relativeResize);

    }

    public void setVerticalRelativeResize(boolean relativeResize) {
        getVerticalSplitter().setRelativeResize(relativeResize);
    }

    /**
     * With vertical set to true, the horizontal splitter is the secondary one, which was built
     * with false. With vertical set to false, it is the primary one, also built with false.
     */
    private ThreeComponentsSplitter<JComponent> getHorizontalSplitter() {
        if (!vertical) {
            return primarySplitter;
        } else {
            return secondarySplitter;
        }
    }

    private ThreeComponentsSplitter<JComponent> getVerticalSplitter() {
        if (vertical) {
            return primarySplitter;
        } else {
            return secondarySplitter;
        }
    }

    //
    // Docking Bars
    //
    
    public DockingBar<JComponent> getWestDockingBar() {
        return westDockingBar;
    }

    public DockingBar<JComponent> getNorthDockingBar() {
        return northDockingBar;
    }

    public DockingBar<JComponent> getSouthDockingBar() {
        return southDockingBar;
    }

    public DockingBar<JComponent> getEastDockingBar() {
        return eastDockingBar;
    }

    //
    // Inner Component
    //
    
    @Override
    public JComponent getInnerComponent() {
        // Returns null while no splitter exists, which is the case during the JPanel constructor's
        // updateUI call and after dispose.
        return secondarySplitter != null ? secondarySplitter.getInnerComponent() : null;
    }

    @Override
    public void setInnerComponent(JComponent component) {
        // Requires a secondary splitter, so it can only be used after construction has finished
        // and before dispose. A null component empties the middle slot.
        secondarySplitter.setInnerComponent(component);
    }

    @Override
    public JComponent getNativeComponent() {
        // The docking panel itself is the Swing component that callers add to their windows.
        return this;
    }
    
    // =======================================================================
    //
    // GUI Generated by Intellij IDEA
    //
    // =======================================================================
    /**
     * Method generated by IntelliJ IDEA GUI Designer >>> IMPORTANT!! <<< DO NOT
     * edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // Grid layout: the top row holds the north bar, the middle row holds the west bar, the
        // layered pane and the east bar, and the bottom row holds the south bar. The corner cells
        // hold empty transparent panels.
        createUIComponents();
        mainPanel.setLayout(new GridLayoutManager(3, 3, new Insets(0, 0, 0, 0), 0, 0));
        mainPanel.setMaximumSize(new Dimension(10000, 10000));
        mainPanel.setMinimumSize(new Dimension(-1, -1));
        mainPanel.setOpaque(false);
        mainPanel.setPreferredSize(new Dimension(-1, -1));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), 0, 0));
        panel1.setOpaque(false);
        // Each side bar shares a two-cell panel with a Spacer that takes all the extra length, so
        // the bar keeps its own size and stays at the top or left edge of its strip.
        mainPanel.add(panel1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        westDockingBar.setOpaque(false);
        // The minimum size of (-1, 0) keeps a zero minimum height for the west bar, so the bar can
        // shrink along its length.
        panel1.add(westDockingBar, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, new Dimension(-1, 0), null, null, 0, false));
        final Spacer spacer1 = new Spacer();
        panel1.add(spacer1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1));
        panel2.setOpaque(false);
        mainPanel.add(panel2, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, new Dimension(0, 0), new Dimension(0, 0), null, 0, false));
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1));
        panel3.setOpaque(false);
        mainPanel.add(panel3, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        final JPanel panel4 = new JPanel();
        panel4.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), 0, 0));
        panel4.setOpaque(false);
        mainPanel.add(panel4, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        panel4.add(eastDockingBar, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, new Dimension(-1, 0), null, null, 0, false));
        final Spacer spacer2 = new Spacer();
        panel4.add(spacer2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
        final JPanel panel5 = new JPanel();
        panel5.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1));
        panel5.setOpaque(false);
        mainPanel.add(panel5, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        final JPanel panel6 = new JPanel();
        panel6.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1));
        panel6.setOpaque(false);
        mainPanel.add(panel6, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, new Dimension(0, 0), new Dimension(0, 0), null, 0, false));
        final JPanel panel7 = new JPanel();
        panel7.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, 0));
        panel7.setOpaque(false);
        mainPanel.add(panel7, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        panel7.add(southDockingBar, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, new Dimension(0, -1), null, null, 0, false));
        final Spacer spacer3 = new Spacer();
        panel7.add(spacer3, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null, 0, false));
        layeredPane.setAlignmentX(0.5f);
        // Only the layered pane asks to grow in both directions, so all extra space goes to the
        // centre cell and the bars keep their own thickness.
        mainPanel.add(layeredPane, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null, 0, false));
        final JPanel panel8 = new JPanel();
        panel8.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1));
        panel8.setOpaque(true);
        mainPanel.add(panel8, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        panel8.add(northDockingBar, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, new Dimension(0, -1), null, null, 0, false));
        final Spacer spacer4 = new Spacer();
        panel8.add(spacer4, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null, 0, false));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

    /**
     * JLayeredPane has no layout manager by default, so this subclass sizes its default-layer
     * children itself whenever the pane is resized.
     */
    private final class MyLayeredPane extends JLayeredPane {

        JComponent jComponent;

        @Override
        protected final void processComponentEvent(ComponentEvent e) {
            // Only resize events are handled here; all other component events go to the normal
            // JLayeredPane handling.
            if (ComponentEvent.COMPONENT_RESIZED == e.getID()) {
                int width = getWidth();
                int height = getHeight();
                // Negative sizes are ignored so that no child receives invalid bounds.
                if (width < 0 || height < 0) {
                    return;
                }
                // Every child in the default layer, and in practice only the installed splitter,
                // is given the pane's full size. Children in other layers keep their bounds.
                Component[] components =
                        getComponentsInLayer(JLayeredPane.DEFAULT_LAYER.intValue());
                for (int i = 0; i < components.length; i++) {
                    Component component = components[i];
                    component.setBounds(0, 0, getWidth(), getHeight());
                }
                validate();
                repaint();
            } else {
                super.processComponentEvent(e);
            }
        }

        /** @noinspection ALL */
        public MyLayeredPane() {
            this.setOpaque(false);
            // Component events are enabled here so that processComponentEvent receives resize
            // events even though no listener is registered.
            enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
        }

        /**
         * Swaps the single tracked child: the previous component is removed, and the new one is
         * added to the default layer with bounds that match the pane's current size. Until the
         * pane has been laid out, that size is 0 x 0, and the next resize event fixes it.
         */
        public void setComponent(JComponent jComponent) {
            if (this.jComponent != null) {
                remove(this.jComponent);
            }
            add(jComponent, JLayeredPane.DEFAULT_LAYER);
            jComponent.setBounds(0, 0, getWidth(), getHeight());
            this.jComponent = jComponent;
            validate();
        }
    }

    final JComponent getMyLayeredPane() {
        return layeredPane;
    }

    /**
     * For each bar, every dockable's component is cleaned before the dockable itself is disposed,
     * then the bar is disposed and its field is cleared. After this, the bar getters return null,
     * so attach with a side anchor throws a NullPointerException.
     */
    public void dispose() {
        // Dispose westDockingBar
        if (westDockingBar != null) {
            for (Dockable<JComponent> dockable : westDockingBar.getDockables()) {
                ComponentCleaner.cleanComponent(dockable.getComponent());
                dockable.dispose();
            }
            westDockingBar.dispose();
            westDockingBar = null;
        }

        // Dispose eastDockingBar
        if (eastDockingBar != null) {
            for (Dockable<JComponent> dockable : eastDockingBar.getDockables()) {
                ComponentCleaner.cleanComponent(dockable.getComponent());
                dockable.dispose();
            }
            eastDockingBar.dispose();
            eastDockingBar = null;
        }

        // Dispose southDockingBar
        if (southDockingBar != null) {
            for (Dockable<JComponent> dockable : southDockingBar.getDockables()) {
                ComponentCleaner.cleanComponent(dockable.getComponent());
                dockable.dispose();
            }
            southDockingBar.dispose();
            southDockingBar = null;
        }

        // Dispose northDockingBar
        if (northDockingBar != null) {
            for (Dockable<JComponent> dockable : northDockingBar.getDockables()) {
                ComponentCleaner.cleanComponent(dockable.getComponent());
                dockable.dispose();
            }
            northDockingBar.dispose();
            northDockingBar = null;
        }

        // Dispose the rest
        layeredPane = null;
        // Clearing the splitters makes getInnerComponent return null from now on.
        primarySplitter = null;
        secondarySplitter = null;
        mainPanel = null;
    }

    @Override
    public Dockable<JComponent> createNakedDockable(JComponent component,
            String title) {
        // The cast selects the ImageIcon overload; a bare null would match both the String and the
        // ImageIcon overloads and would not compile.
        return createNakedDockable(component, title, (ImageIcon) null);
    }

    @Override
    public Dockable<JComponent> createNakedDockable(JComponent component,
            String title, String iconUrl) {
        return new SwingNakedDockable(component, title, iconUrl);
    }

    @Override
    public Dockable<JComponent> createDecoratedDockable(JComponent component,
            String title) {
        // A null here matches only the three-argument ImageIcon overload, so the decorated
        // dockable gets no icon.
        return createDecoratedDockable(component, title, null);
    }

    @Override
    public Dockable<JComponent> createDecoratedDockable(JComponent component,
            String shortTitle, String title, String description) {
        // Forwards to the five-argument form with no icon.
        return createDecoratedDockable(component, shortTitle, title, description, null);
    }

    /**
     * Creates a {@link Dockable} that wraps the given Swing component.
     *
     * @param component the Swing component to wrap.
     * @param title the dockable's title.
     * @param icon the dockable's icon (may be <code>null</code>).
     */
    public Dockable<JComponent> createNakedDockable(JComponent component,
            String title, ImageIcon icon) {
      // Keeps the given icon as it is, without a resource lookup.
      return new SwingNakedDockable(component, title, icon);
    }

    /**
     * Creates a {@link Dockable} that wraps the given Swing component
     * and adds a small title pane.
     *
     * @param component   the Swing component to wrap.
     * @param title       the dockable's title.
     * @param icon        the dockable's icon (may be <code>null</code>).
     * @return the new dockable.
     */
    public Dockable<JComponent> createDecoratedDockable(JComponent component, String title, ImageIcon icon) {
      return new SwingDockable(component, title, icon);
    }

    public Dockable<JComponent> createDecoratedDockable(JComponent component,
            String shortTitle, String title, String description, ImageIcon icon) {
      return new SwingDockable(component, shortTitle, title, description, icon);
    }

    /**
     * A null anchor throws a NullPointerException at the switch.
     */
    public void attach(Dockable<JComponent> dockable, AttachAnchor anchor) {
        switch (anchor) {
            case TOP:
                getNorthDockingBar().attach(dockable);
                break;
            case BOTTOM:
                getSouthDockingBar().attach(dockable);
                break;
            case LEFT:
                getWestDockingBar().attach(dockable);
                break;
            case RIGHT:
                getEastDockingBar().attach(dockable);
                break;
            case CENTER:
                // The center anchor only puts the dockable's component into the middle slot,
                // replacing whatever was there; the dockable itself is not added to any bar.
                setInnerComponent(dockable.getComponent());
                break;
            default:
                break;
        }
    }
}

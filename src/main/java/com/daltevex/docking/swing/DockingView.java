package com.daltevex.docking.swing;

import com.daltevex.docking.swing.plaf.DockingAddon;

import de.javasoft.docking.JYDockingPort;
import de.javasoft.docking.controls.DockingEvent;
import de.javasoft.docking.controls.DockingManager;
import de.javasoft.docking.controls.DockingStrategy;
import de.javasoft.docking.controls.IDockable;
import de.javasoft.docking.controls.IDockableAcceptor;
import de.javasoft.docking.controls.IDockingConstants;
import de.javasoft.docking.controls.IDockingEventListener;
import de.javasoft.docking.controls.IDockingPort;
import de.javasoft.docking.controls.IDockingStrategy;
import de.javasoft.docking.controls.Perspective;
import de.javasoft.docking.ui.DockingViewUI;
import de.javasoft.docking.ui.addons.JYDockingAddon;
import de.javasoft.syntheticaaddons.SyntheticaAddons;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.io.Serializable;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public class DockingView extends JComponent implements IDockable, IDockingConstants {
    private static final long serialVersionUID = 1910286791529421496L;

    public static final String uiClassID = "DockingViewUI";
    protected DockingViewTitleBar titlebar;
    protected JPanel contentPane;
    protected Container userContentPane;
    /**
     * All IDockable behaviour is forwarded to this wrapper, so it must be assigned before anything
     * touches drag sources, listeners or docking state.
     */
    private DockableComponentWrapper delegate;

    static {
        //This call takes care that the add-ons are installed properly
        SyntheticaAddons.contribute(new JYDockingAddon());
        // A static initialiser runs before any constructor, so these add-ons are registered before
        // the first updateUI looks up a UI delegate through LookAndFeelAddons.
        LookAndFeelAddons.contribute(new DockingAddon());
    }

    /**
     * Static initialisers run in textual order, so this is created after the add-on registration
     * above. The same instance is shared by every view in the package.
     */
    static final IDockingStrategy VIEW_DOCKING_STRATEGY = createDockingStrategy();

    /**
     * Order matters here. The delegate comes first because setTitlebar enables dragging through
     * getDragSources, which reads the delegate. The inner content pane must exist before
     * setContentPane adds into it. The title bar must be set before setTitle, which does nothing
     * without one. The layout goes through super.setLayout because setLayout is redirected to the
     * user content pane.
     */
    public DockingView(String id, String title, String tabText) {
        //Create the delegate with additional options
        delegate = new DockableComponentWrapper(this, id, tabText, false);

        //Create the custom content pane
        contentPane = new DockingViewContentPane();
        // addImpl passes this component straight through only because it is the inner content
        // pane. At this point no user content pane exists yet, so any other child would be
        // redirected into a null container.
        add(contentPane);

        //Create the title bar
        setTitlebar(new DockingViewTitleBar());

        //Paint the content pane
        paintContentPaneBackground = true;

        //Set the user content pane
        setContentPane(createContentPane());

        //Set the view's layout
        super.setLayout(createLayout());

        //Update the title
        setTitle(title == null ? "" : title);

        //Listen on hierarchy changes to reset the rollover of the buttons (after docking or undocking)
        addHierarchyListener(new HierarchyListener() {

            // This fires on any hierarchy change, including reparenting by docking and undocking.
            // Resetting rollovers stops a button from staying highlighted when its mouse exit was
            // never delivered.
            public void hierarchyChanged(HierarchyEvent e) {
                clearButtonRollovers();
            }


        });

        //Initialize the UI
        updateUI();
    }

    /**
     * @see javax.swing.JComponent#getUIClassID()
     */
    @Override
    public String getUIClassID() {
        return uiClassID;
    }

    /**
     * Initializes the look and feel delegate for this
     * component.
     */
    @Override
    public void updateUI() {
        // The delegate is looked up by uiClassID, and getUI casts it to DockingViewUI, so the
        // registered UI must be of that type.
        setUI(LookAndFeelAddons.getUI(this, DockingViewUI.class));
    }

    /**
     * Returns the delegate for this component.
     */
    @Override
    public DockingViewUI getUI() {
        return (DockingViewUI) ui;
    }

    /**
     * @see javax.swing.JComponent#addImpl(java.awt.Component,
     *      java.lang.Object, int)
     */
    @Override
    protected void addImpl(Component comp, Object constraints, int index) {
        // Title bars and the inner content pane become direct children. Title bars also get a back
        // reference to this view. Every other component is redirected into the user content pane,
        // so callers add content with plain add() calls.
        if (comp instanceof DockingViewTitleBar) {
            ((DockingViewTitleBar) comp).setView(this);
            super.addImpl(comp, constraints, index);
        } else if (comp == contentPane) {
            super.addImpl(comp, constraints, index);
        } else {
            getContentPane().add(comp, constraints, index);
        }
    }

    /**
     * Removes the user content pane from the view's inner content pane, or
     * any other component from the user content pane.
     *
     * @param comp Component
     */
    @Override
    public void remove(Component comp) {
        // The user content pane is a child of the inner pane, not of this view, so it has to be
        // detached there. All other components are looked for in the user content pane.
        if (comp == userContentPane) {
            contentPane.remove(comp);
        } else {
            getContentPane().remove(comp);
        }
    }

    /**
     * Protected method that creates the user content pane.
     *
     * @return Container
     */
    protected Container createContentPane() {
        return new JPanel();
    }

    /**
     * Protected method that creates the layout for the docking view.
     *
     * @return LayoutManager
     */
    protected LayoutManager createLayout() {
        return new ViewLayout();
    }

    /**
     * Sets a container as the content pane. This is the inner container of this
     * docking view. The custom content pane must not be null.
     *
     * @throws IllegalArgumentException Container
     */
    public void setContentPane(Container contentPane)
            throws IllegalArgumentException {
        // The previous user pane is detached first, so the inner pane never holds two. The add has
        // no constraint, so the BorderLayout of the inner pane puts the new pane in the centre.
        if (userContentPane != null)
            remove(userContentPane);
        userContentPane = contentPane;
        this.contentPane.add(userContentPane);
    }

    /**
     * Returns the inner custom content pane.
     *
     * @return Container
     */
    public Container getContentPane() {
        return userContentPane;
    }

    /**
     * Sets the dockable's string to be used by the title bar label.
     *
     * @param title String
     */
    public void setTitle(String title) {
        // The title text lives only in the title bar label. Without a title bar the call is
        // ignored, and installing a new title bar does not carry the old text over.
        if (titlebar != null)
            titlebar.setTitleText(title);
    }

    /**
     * Returns the string that is used by the title bar label.
     *
     * @return String
     */
    public String getTitle() {
        DockingViewTitleBar titleBar = getTitlebar();
        return titleBar == null ? null : titleBar.getTitleText();
    }

    /**
     * Enables or disables the dragging of the view by passing the title bar into
     * the list of drag sources.
     *
     * @param draggingEnabled boolean
     */
    public void setDraggingEnabled(boolean draggingEnabled) {
        if (draggingEnabled)
            getDragSources().add(getTitlebar());
        else
            getDragSources().remove(getTitlebar());
    }

    /**
     * Query method that checks if the dragging is enabled for this docking view
     * by checking the drag sources for the title bar.
     *
     * @return boolean
     */
    public boolean isDraggingEnabled() {
        return getDragSources().contains(getTitlebar());
    }

    /**
     * Sets a new title bar for this docking view.
     * <p>
     * A custom title bar is allowed only if the content pane isn't already this
     * title bar.
     *
     * @param titlebar DockingViewTitleBar
     * @throws IllegalArgumentException if the title bar is custom, but is the
     *                                  same as the inner content pane.
     */
    public void setTitlebar(DockingViewTitleBar titlebar) {
        //Check if the new title bar is the same as the content pane
        if (titlebar != null && titlebar == userContentPane)
            throw new IllegalArgumentException(
                    "Cannot use the same component as both content pane and titlebar.");

        //Uninstall the old title bar, if present
        if (this.titlebar != null) {
            //Remove the title bar, a direct child that this class's remove would look for in the user content pane
            super.remove(this.titlebar);
            //Remove the view's reference from the title bar
            this.titlebar.setView(null);
            //Remove the title bar as a drag source
            getDragSources().remove(this.titlebar);
            //Remove the view's drag listeners from the title bar
            DockingManager.removeDragListeners(this.titlebar);
        }

        //Assign the new title bar
        this.titlebar = titlebar;

        //Install the new title bar, if present
        if (this.titlebar != null) {
            //Add the new title bar
            add(titlebar);
            //Enable dragging
            setDraggingEnabled(true);
        }
    }

    /**
     * Returns the title bar used by this docking view.
     *
     * @return DockingViewTitleBar
     */
    public DockingViewTitleBar getTitlebar() {
        return titlebar;
    }

    /**
     * Utility method that passes an action into the title bar.
     *
     * @param action Action
     */
    public void addAction(Action action) {
        if (titlebar != null)
            titlebar.addAction(action);
    }

    /**
     * Utility method that removes an action from the title bar.
     *
     * @param action Action
     */
    public void removeAction(Action action) {
        if (titlebar != null)
            titlebar.removeAction(action);
    }

    /**
     * Sets the default icon for the view.
     *
     * @param icon Icon
     */
    public void setIcon(Icon icon) {
        if (titlebar != null)
            titlebar.setTitleIcon(icon);
    }

    /**
     * Returns the default icon for the view.
     *
     * @return Icon
     */
    public Icon getIcon() {
        return titlebar == null ? null : titlebar.getTitleIcon();
    }

    /**
     * @see java.awt.Component#setLayout(java.awt.LayoutManager)
     */
    @Override
    public void setLayout(LayoutManager mgr) {
        // Layouts set by callers apply to the user content pane, matching how add() is redirected.
        // The view's own ViewLayout is installed only by the constructor.
        getContentPane().setLayout(mgr);
    }

    /**
     * Implementation of a custom layout for the view. It uses the preferred size
     * of the custom content pane if is installed and the preferred size of the
     * title bar. Respectively for the minimum size. The maximum size is the
     * maximum one of the title bar and the maximum one of the content pane if
     * installed.
     */
    protected class ViewLayout implements LayoutManager2, Serializable {

        private static final long serialVersionUID = -785289772450064051L;

        /**
         * Width is the larger of the two parts and height is their sum, plus the insets. For
         * example, inner pane 200x150, title bar 120x24 and insets of 2 on every side give
         * 204x178. A hidden title bar counts as 0x0.
         */
        public Dimension preferredLayoutSize(Container c) {
            //Get the insets
            Insets insets = getInsets();
            //The default content pane size is the parent's size; ...
            Dimension contentPane = null;
            //If there is a custom content pane, use its preferred size
            if (DockingView.this.contentPane != null)
                contentPane = DockingView.this.contentPane.getPreferredSize();
            else
                contentPane = c.getSize();
            //The default titlebar size is 0
            Dimension titlebar = null;
            //If there is a title bar, use its preferred size...
            if (DockingView.this.titlebar != null
                    && DockingView.this.titlebar.isVisible()) {
                titlebar = DockingView.this.titlebar.getPreferredSize();
            } else
                titlebar = new Dimension(0, 0);
            //Return the combined size of the content pane and the title bar;
            //the width is the maximum one;
            //the height is the sum of both
            return new Dimension(Math.max(contentPane.width, titlebar.width)
                    + insets.left + insets.right, contentPane.height
                    + titlebar.height + insets.top + insets.bottom);
        }

        /**
         * Same combination as the preferred size. TitleLabel reports only its icon width as its
         * minimum, so a narrow title does not force a wide view.
         */
        public Dimension minimumLayoutSize(Container c) {
            //Get the insets
            Insets insets = getInsets();
            //The default content pane size is the parent's size; ...
            Dimension contentPane = null;
            //If there is a custom content pane, use its minimum size
            if (DockingView.this.contentPane != null)
                contentPane = DockingView.this.contentPane.getMinimumSize();
            else
                contentPane = c.getSize();
            //The default titlebar size is 0
            Dimension titlebar = null;
            //If there is a title bar, use its minimum size...
            if (DockingView.this.titlebar != null
                    && DockingView.this.titlebar.isVisible()) {
                titlebar = DockingView.this.titlebar.getMinimumSize();
            } else
                titlebar = new Dimension(0, 0);
            //Return the combined size of the content pane and the title bar;
            //the width is the maximum one;
            //the height is the sum of both
            return new Dimension(Math.max(contentPane.width, titlebar.width)
                    + insets.left + insets.right, contentPane.height
                    + titlebar.height + insets.top + insets.bottom);
        }

        /**
         * When there is no inner pane, the fallback height leaves room for the insets and the
         * title bar so the total stays below the int limit. With insets 2+2 and a 24-pixel title
         * bar, the content height is MAX_VALUE-29 and the total is MAX_VALUE-1.
         */
        public Dimension maximumLayoutSize(Container c) {
            //Get the insets
            Insets insets = getInsets();
            //The default titlebar size is 0
            Dimension titlebar = null;
            //If there is a title bar, use its maximum size...
            if (DockingView.this.titlebar != null
                    && DockingView.this.titlebar.isVisible()) {
                titlebar = DockingView.this.titlebar.getMaximumSize();
            } else
                titlebar = new Dimension(0, 0);
            //The default content pane size is the largest one that leaves room
            //for the insets and the title bar
            Dimension contentPane = null;
            //If there is a custom content pane, use its maximum size
            if (DockingView.this.contentPane != null)
                contentPane = DockingView.this.contentPane.getMaximumSize();
            else
                contentPane = new Dimension(Integer.MAX_VALUE,
                        (Integer.MAX_VALUE - insets.top - insets.bottom - titlebar.height - 1));
            //Return the combined size of the content pane and the title bar;
            //the width is the minimum one;
            //the height is the sum of both
            return new Dimension(Math.min(contentPane.width, titlebar.width)
                    + insets.left + insets.right, contentPane.height
                    + titlebar.height + insets.top + insets.bottom);
        }

        /**
         * The title bar takes the full inner width and its preferred height, and the inner pane
         * fills the rest below it. For bounds 300x200, zero insets and a title bar with preferred
         * height 24, the title bar gets 0,0,300,24 and the pane gets 0,24,300,176.
         */
        public void layoutContainer(Container c) {
            //Get the bounds of the container
            Rectangle bounds = c.getBounds();
            //Get the insets
            Insets insets = getInsets();
            //The titlebar size is 0
            Dimension titlebar = new Dimension(0, 0);
            //The starting x-position
            int x = insets.left;
            //The starting y-position
            int y = insets.top;
            //The available width
            int width = bounds.width - insets.right - insets.left;
            //The available height
            int height = bounds.height - insets.top - insets.bottom;
            //If there is a title bar, place it at the top using its preferred height
            if (DockingView.this.titlebar != null
                    && DockingView.this.titlebar.isVisible()) {
                //Get the preferred height of the title bar
                titlebar = DockingView.this.titlebar.getPreferredSize();
                //Set the title bar's bounds
                DockingView.this.titlebar.setBounds(x, y, width,
                        titlebar.height);
                //Adjust the y-position to be right beneath the title bar
                y += titlebar.height;
                //Adjust the height to be one minus the title bar's height
                height -= titlebar.height;
            }
            //Set the bounds of the content pane
            if (DockingView.this.contentPane != null)
                DockingView.this.contentPane.setBounds(x, y, width, height);
        }

        /**
         * The layout reads the title bar and inner pane straight from the view's fields, so added
         * and removed components need no tracking and constraints are ignored.
         */
        public void addLayoutComponent(String name, Component comp) {
        }

        public void removeLayoutComponent(Component comp) {
        }

        public void addLayoutComponent(Component comp, Object constraints) {
        }

        public float getLayoutAlignmentX(Container target) {
            return 0.0f;
        }

        public float getLayoutAlignmentY(Container target) {
            return 0.0f;
        }

        /**
         * Nothing is cached, because every size is recomputed on each call, so there is nothing to
         * invalidate.
         */
        public void invalidateLayout(Container target) {
        }

    }

    /**
     * Private method that creates a docking strategy for the docking views.
     */
    private static IDockingStrategy createDockingStrategy() {
        // Every docking port created through this strategy is a JYDockingPort, whatever the
        // originator is.
        return new DockingStrategy() {

            protected IDockingPort createDockingPortImpl(IDockingPort originator) {
                return new JYDockingPort();
            }

        };
    }

    /**
     * Only direct children of the title bar that are DockingButtons are reset; the label and glue
     * are skipped. Without a title bar this does nothing.
     */
    private void clearButtonRollovers() {
        if (this.titlebar == null)
            return;
        Component[] comps = this.titlebar.getComponents();
        for (int i = 0; i < comps.length; i++) {
            if (comps[i] instanceof DockingButton)
                ((DockingButton) comps[i]).getModel().setRollover(false);
        }
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public boolean dock(IDockable dockableComponent, String side, float ratio) {
        // The perspective is the one current at the time of the call, not one captured when the
        // view was created.
        return delegate.dock(dockableComponent, DockingManager.getPerspectiveManager().getCurrentPerspective(), side, ratio);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public JComponent getComponent() {
        return delegate.getComponent();
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public String getID() {
        return delegate.getID();
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public IDockingPort getDockingPort() {
        return delegate.getDockingPort();
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public List<JComponent> getDragSources() {
        return delegate.getDragSources();
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public boolean dock(IDockable dockableComponent, Perspective perspective,
                        String side, float ratio) {
        return delegate.dock(dockableComponent, perspective, side, ratio);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public void addDockingListener(IDockingEventListener listener) {
        delegate.addDockingListener(listener);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public void removeDockingListener(IDockingEventListener listener) {
        delegate.removeDockingListener(listener);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public List<IDockingEventListener> getDockingListeners() {
        return delegate.getDockingListeners();
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public void setDockingEnabled(boolean enabled) {
        delegate.setDockingEnabled(enabled);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public boolean isDockingEnabled() {
        return delegate.isDockingEnabled();
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public void setActive(boolean active) {
        delegate.setActive(active);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public boolean isActive() {
        return delegate.isActive();
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public void setActiveStateLocked(boolean locked) {
        delegate.setActiveStateLocked(locked);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public boolean isActiveStateLocked() {
        return delegate.isActiveStateLocked();
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public void setTabText(String tabText) {
        // The old value is read before the delegate changes, so listeners see the previous tab
        // text. firePropertyChange sends nothing when old and new are equal and non-null.
        String old = getTabText();
        delegate.setTabText(tabText);
        firePropertyChange("tabText", old, tabText);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public String getTabText() {
        return delegate.getTabText();
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public void setDockbarIcon(Icon icon) {
        // The old value comes from getDockbarIcon, which falls back to the view icon. The event
        // may therefore report the view icon as old even if the delegate held null.
        Icon old = getDockbarIcon();
        delegate.setDockbarIcon(icon);
        firePropertyChange("dockbarIcon", old, icon);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public Icon getDockbarIcon() {
        // When no dockbar icon is set, the title bar icon is used instead. Changing the view icon
        // thus changes this result without firing "dockbarIcon".
        Icon icon = delegate.getDockbarIcon();
        return icon == null ? getIcon() : icon;
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public void setTabIcon(Icon icon) {
        // As with the dockbar icon, the old value may be the view icon fallback rather than what
        // the delegate held.
        Icon old = getTabIcon();
        delegate.setTabIcon(icon);
        firePropertyChange("tabIcon", old, icon);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public Icon getTabIcon() {
        // Falls back to the title bar icon when no tab icon is set; setIcon changes this result
        // without a "tabIcon" event.
        Icon icon = delegate.getTabIcon();
        return icon == null ? getIcon() : icon;
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public void setRegionInset(String side, float inset) {
        delegate.setRegionInset(side, inset);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public float getRegionInset(String side) {
        return delegate.getRegionInset(side);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public void setSiblingSize(String side, float ratio) {
        delegate.setSiblingSize(side, ratio);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public float getSiblingSize(String side) {
        return delegate.getSiblingSize(side);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public void setTerritoryBlocked(String side, boolean blocked) {
        delegate.setTerritoryBlocked(side, blocked);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public boolean isTerritoryBlocked(String side) {
        return delegate.isTerritoryBlocked(side);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public void setDockableAcceptor(IDockableAcceptor dockableAcceptor) {
        // The previous acceptor is read before the delegate is updated, so the property change
        // carries the replaced value.
        IDockableAcceptor old = getDockableAcceptor();
        delegate.setDockableAcceptor(dockableAcceptor);
        firePropertyChange("dockableAcceptor", old, dockableAcceptor);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public IDockableAcceptor getDockableAcceptor() {
        return delegate.getDockableAcceptor();
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public void setDragTheshold(float threshold) {
        delegate.setDragTheshold(threshold);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public float getDragThreshold() {
        return delegate.getDragThreshold();
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public void setPreviewSize(float size) {
        delegate.setPreviewSize(size);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public float getPreviewSize() {
        return delegate.getPreviewSize();
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public void setMouseMotionListenersBlockedWhileDragging(boolean blocked) {
        delegate.setMouseMotionListenersBlockedWhileDragging(blocked);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public boolean isMouseMotionListenersBlockedWhileDragging() {
        return delegate.isMouseMotionListenersBlockedWhileDragging();
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public void dockableRegistered(DockingEvent evt) {
        delegate.dockableRegistered(evt);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public void dockableUnregistered(DockingEvent evt) {
        delegate.dockableUnregistered(evt);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public void dockingCanceled(DockingEvent evt) {
        delegate.dockingCanceled(evt);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public void dockingCompleted(DockingEvent evt) {
        // The title bar is revalidated only after the delegate has finished, so its layout
        // reflects the new location.
        delegate.dockingCompleted(evt);
        if (titlebar != null) {
            titlebar.revalidate();
        }
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public void dragStarted(DockingEvent evt) {
        delegate.dragStarted(evt);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public void dropStarted(DockingEvent evt) {
        delegate.dropStarted(evt);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public void undockingStarted(DockingEvent evt) {
        delegate.undockingStarted(evt);
    }

    /**
     * <b>Inherited JavaDoc comment:</b><p>
     * {@inheritDoc}<p>
     */
    public void undockingCompleted(DockingEvent evt) {
        delegate.undockingCompleted(evt);
        // Rollovers are also reset here after the delegate is done, because the pointer usually
        // leaves the buttons while the view is moved.
        clearButtonRollovers();
    }

    @Override
    protected String paramString() {
        // The view id is put first so that debug output tells views apart.
        return "id=" + getID() + "," + super.paramString();
    }

    /**
     * Returns whether this view should have its content pane's background
     * drawn before rendering the UI.
     *
     * @return boolean
     * @see #setPaintContentPaneBackground
     */
    public boolean getPaintContentPaneBackground() {
        return paintContentPaneBackground;
    }

    /**
     * Turns on or off the automatic painting of the background.
     * By default this is true.
     *
     * @param paintContentPaneBackground false if this view should not paint
     *                                   its content pane's background
     * @see #getPaintContentPaneBackground
     */
    public void setPaintContentPaneBackground(boolean paintContentPaneBackground) {
        this.paintContentPaneBackground = paintContentPaneBackground;
    }

    /**
     * The field defaults to false; the constructor sets it to true before the UI is installed, so
     * new views paint the background.
     */
    private boolean paintContentPaneBackground;

}

package com.daltevex.docking.swing;

import com.daltevex.docking.DockingAnchor;
import com.daltevex.docking.swing.plaf.DockingViewTitleBarUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.LinkedHashMap;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * Holds the title label and horizontal glue, plus one button per installed action. The owning view
 * is set through setView.
 */
public class DockingViewTitleBar extends JComponent {

    private static final long serialVersionUID = -8936591064762821423L;

    public static final String uiClassID = "DockingViewTitleBarUI";

    private JLabel titleLabel;

    private Color titleForeground;

    private Color activeTitleForeground;

    /**
     * Insertion order is kept, so getActions returns actions in the order they were added. The map
     * is created in setActions, which the constructor always calls, so the action methods rely on
     * that call.
     */
    private LinkedHashMap<Action, DockingButton> dockingButtons;

    private DockingView parentView;

    /**
     * Creates a title bar without a title and without actions.
     */
    public DockingViewTitleBar() {
        this(null, null);
    }

    /**
     * Creates a title bar with the given title and actions.
     *
     * @param title   String
     * @param actions Action[]
     */
    public DockingViewTitleBar(String title, Action[] actions) {
        // The label must exist before setTitleText. Because setActions runs before the label and
        // glue are added, buttons for constructor actions come before the label in child order.
        // Buttons added later with addAction come after the glue.
        titleLabel = new TitleLabel();
        //Set the style and text
        setTitleText(title);
        //Add the actions (if available)
        setActions(actions);
        //Add the title text
        add(titleLabel);
        //Add some space between the title text and the buttons
        add(Box.createHorizontalGlue());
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
        setUI(LookAndFeelAddons.getUI(this, DockingViewTitleBarUI.class));
    }

    /**
     * Returns the delegate for this component.
     */
    @Override
    public DockingViewTitleBarUI getUI() {
        return (DockingViewTitleBarUI) ui;
    }

    /**
     * Protected method that should remove any existing and the
     * old actions, if any, and then add all actions in the array.
     *
     * @param actions Action[]
     * @see #addAction(Action)
     * @see #removeAction(Action)
     */
    protected void setActions(Action[] actions) {
        // A null array is treated as empty, so the call just clears every installed action.
        if (actions == null) {
            actions = new Action[0];
        }
        if (dockingButtons == null) {
            dockingButtons = new LinkedHashMap<Action, DockingButton>(4);
        }
        //Remove the current actions
        removeActions();
        //Add the new actions
        for (int i = 0; i < actions.length; i++)
            addAction(actions[i]);
    }

    /**
     * Protected method that removes all actions from this title bar.
     *
     * @see #addAction(Action)
     * @see #removeAction(Action)
     * @see #setActions(Action[])
     */
    protected void removeActions() {
        // The keys are copied to an array first, because removeAction changes the map. Removing
        // entries while iterating the key set directly would throw
        // ConcurrentModificationException.
        Action[] actions = getActions();
        for (Action action : actions) {
            removeAction(action);
        }
    }

    /**
     * Returns all actions that are currently installed in the
     * title bar.
     *
     * @return Action[]
     * @see #addAction(Action)
     * @see #removeAction(Action)
     * @see #setActions(Action[])
     * @see #removeActions()
     */
    public Action[] getActions() {
        return dockingButtons.keySet().toArray(new Action[0]);
    }

    /**
     * Adds an action to the set of actions in this title bar.
     * If the action already exists, does nothing.
     *
     * @param action Action
     * @see #removeAction(Action)
     * @see #setActions(Action[])
     * @see #removeActions()
     */
    public void addAction(Action action) {
        // A duplicate action is ignored, so one action never gets two buttons.
        if (!dockingButtons.keySet().contains(action)) {
            DockingButton button = createDockingButton(action);
            dockingButtons.put(action, button);
            add(button);
        }
    }

    /**
     * If the specified action is installed in this title bar, the
     * button is removed and the action is unregistered from the set of buttons.
     *
     * @param action Action
     * @see #addAction(Action)
     * @see #setActions(Action[])
     * @see #removeActions()
     */
    public void removeAction(Action action) {
        // Actions that are not installed are ignored.
        if (dockingButtons.keySet().contains(action)) {
            //Remove the button
            remove(dockingButtons.get(action));
            //Unregister the action from the list
            dockingButtons.remove(action);
        }
    }

    /**
     * Query method that returns true if this title bar's parent
     * docking view is active. If no parent was set, false is returned.
     *
     * @return boolean
     */
    public boolean isActive() {
        // This uses the view passed to setView, not the ancestor found by getView, and is false
        // when setView was given null.
        return parentView != null && parentView.isActive();
    }

    /**
     * Sets the parent docking view of this title bar.
     *
     * @param parentView DockingView
     */
    public void setView(DockingView parentView) {
        this.parentView = parentView;
    }

    /**
     * Returns the docking view that contains this title bar.
     *
     * @return DockingView
     */
    public DockingView getView() {
        // The nearest DockingView ancestor is searched for, independent of setView. The result is
        // null when the title bar is not inside a view.
        return (DockingView) SwingUtilities.getAncestorOfClass(DockingView.class, this);
    }

    /**
     * Private method that creates a button for a specified action.
     *
     * @param action Action
     * @return DockingButton
     */
    private DockingButton createDockingButton(Action action) {
        DockingButton button = new DockingButton(DockingAnchor.TOP);
        button.setAction(action);

        return button;
    }

    /**
     * Setter method for the title string.
     *
     * @param title String
     */
    public void setTitleText(String title) {
        // A null title is stored as an empty string, so getTitleText never returns null.
        titleLabel.setText(title == null ? "" : title);
    }

    /**
     * Query method that allows an extern entity to get the title string used by
     * this title bar.
     *
     * @return String
     */
    public String getTitleText() {
        return titleLabel.getText();
    }

    /**
     * Query method that allows an extern entity to get the icon used by
     * this title bar.
     *
     * @return Icon
     */
    public Icon getTitleIcon() {
        return titleLabel.getIcon();
    }

    /**
     * Setter method for the title icon.
     *
     * @param icon Icon
     */
    public void setTitleIcon(Icon icon) {
        titleLabel.setIcon(icon);
    }

    /**
     * Sets the text color of the title string that is used if the parent view is inactive.
     *
     * @param c Color
     */
    public void setTitleForeground(Color c) {
        titleForeground = c;
    }

    /**
     * Returns the text color of the title string that is used if the parent view is inactive.
     *
     * @return Color
     */
    public Color getTitleForeground() {
        return titleForeground;
    }

    /**
     * Sets the text color of the title string that is used if the parent view is active.
     *
     * @param activeTitleForeground Color
     */
    public void setActiveTitleForeground(Color activeTitleForeground) {
        this.activeTitleForeground = activeTitleForeground;
    }

    /**
     * Returns the text color of the title string that is used if the parent view is active.
     *
     * @return Color
     */
    public Color getActiveTitleForeground() {
        return activeTitleForeground;
    }

    /**
     * Convenience method that will return the Object stored under
     * the AbstractAction.SMALL_ICON key of the Action, if the
     * it is an instance of javax.swing.Icon, and returns null if the value is not an instance of
     * javax.swing.Icon.
     *
     * @param action Action
     * @return Icon
     */
    protected Icon getIcon(Action action) {
        // A null action or a SMALL_ICON value that is not an Icon both give null.
        Object icon = action == null ? null : action.getValue(Action.SMALL_ICON);
        return icon instanceof Icon ? (Icon) icon : null;
    }

    private class TitleLabel extends JLabel {

        private static final long serialVersionUID = -1108225465058579891L;

        /**
         * The minimum width is only the icon width, so the text may be clipped when narrow while
         * the height stays at the label's minimum.
         */
        public Dimension getMinimumSize() {
            int width = getIcon() == null ? 0 : getIcon().getIconWidth();
            return new Dimension(width, super.getMinimumSize().height);
        }

        /**
         * The colour is resolved on every call, so it follows the view's active state without
         * being set again.
         */
        public Color getForeground() {
            return isActive() ? getActiveTitleForeground() : getTitleForeground();
        }

        /**
         * The font is taken from the title bar, so font changes made by the bar's UI also reach
         * the label.
         */
        public Font getFont() {
            return DockingViewTitleBar.this.getFont();
        }

        /**
         * The label never takes keyboard focus when clicked.
         */
        public boolean isFocusable() {
            return false;
        }
    }

}

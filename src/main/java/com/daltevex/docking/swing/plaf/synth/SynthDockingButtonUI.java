/*
 * Paints a docking button as a tab drawn by the Synthetica TabbedPanePainter, with its icon and
 * text laid out as a compound label and turned a quarter turn for buttons anchored left or right.
 * One shared UI instance serves every button, so the layout rectangles and insets filled during
 * paint are static and reused. Preferred size pads the base size and swaps width and height for
 * side anchors, and paint keeps the same swap so painter and layout work in an unrotated frame.
 */
package com.daltevex.docking.swing.plaf.synth;

import com.daltevex.docking.DockingAnchor;
import com.daltevex.docking.swing.DockingButton;
import com.daltevex.docking.swing.plaf.basic.BasicDockingButtonUI;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.TabbedPanePainter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Synth-specific UI.
 *
 */
public class SynthDockingButtonUI extends BasicDockingButtonUI {

    /**
     * Single instance that createUI hands out for every button; it keeps no per-button state
     * between paints.
     */
    private final static SynthDockingButtonUI synthDockingButtonUI = new SynthDockingButtonUI();

    @SuppressWarnings({"UnusedDeclaration"})
    public static ComponentUI createUI(JComponent b) {
        return synthDockingButtonUI;
    }

    /**
     * Adds 4 pixels to each dimension, then swaps them for LEFT and RIGHT anchors: a base of 60 by
     * 20 becomes 64 by 24, returned as 24 wide and 64 tall for a side button.
     */
    @Override
    public Dimension getPreferredSize(JComponent component) {

        final DockingButton db = (DockingButton) component;
        final Dimension d = super.getPreferredSize(db);

        final DockingAnchor anchor = db.getOrientation();

        d.width += 4;

        d.height += 4;

        if (DockingAnchor.LEFT == anchor || DockingAnchor.RIGHT == anchor) {
            return new Dimension(d.height, d.width);
        }

        return d;
    }

    @Override
    public void paint(Graphics g, JComponent view) {
        // It's not the nicest code for drawing.
        final Dimension size = view.getSize();
        final DockingButton b = (DockingButton) view;
        final DockingAnchor anchor = b.getOrientation();

        // Paint button background
        final ButtonModel model = b.getModel();
        SyntheticaState state = new SyntheticaState();
        if (model.isPressed()) {
            state.setState(SyntheticaState.State.PRESSED);
        }
        if (model.isSelected()) {
            state.setState(SyntheticaState.State.SELECTED);
        }
        if (model.isArmed()) {
            state.setState(SyntheticaState.State.ACTIVE);
        }
        if (!model.isEnabled()) {
            state.setState(SyntheticaState.State.DISABLED);
        }
        if (model.isRollover()) {
            state.setState(SyntheticaState.State.HOVER);
        }

        // tab location: 1 = top, 2 = left, 3 = bottom, 4 = right
        final int location;
        // For side anchors the tab is painted rotated by 90 degrees one way or the other, so w and
        // h are swapped to give the painter the tab's length along its text direction; any other
        // anchor gets location 0 and no rotation.
        final int angle;
        final int w;
        final int h;
        if (anchor == DockingAnchor.LEFT) {
            location = 2;
            angle = -90;
            w = size.height;
            h = size.width;
        } else if (anchor == DockingAnchor.RIGHT) {
            location = 4;
            angle = 90;
            w = size.height;
            h = size.width;
        } else if (anchor == DockingAnchor.TOP) {
            location = 1;
            angle = 0;
            w = size.width;
            h = size.height;
        } else if (anchor == DockingAnchor.BOTTOM) {
            location = 3;
            angle = 0;
            w = size.width;
            h = size.height;
        } else {
            location = 0;
            angle = 0;
            w = size.width;
            h = size.height;
        }

        // The background is painted before the early return below, so a button with neither icon
        // nor text still shows its tab.
        paintTabbedPaneTab(view, state, 0, location, 0, angle, g, 0, 0, w, h);

        final String text = b.getText();
        Icon icon = b.isEnabled() ? b.getIcon() : b.getDisabledIcon();

        if ((icon == null) && (text == null)) {
            return;
        }

        // Selected buttons use a bold variant of the button font, and the metrics come from that
        // font so layout measures the bold text.
        Font f = b.getFont();
        if (model.isSelected()) {
            f = f.deriveFont(Font.BOLD);
        }

        g.setFont(f);
        FontMetrics fm = b.getFontMetrics(f);

        // layout the text and icon
        inset = view.getInsets(inset);

        // For side anchors the view rectangle gets width and height swapped, so the label is laid
        // out as if horizontal and only turned while drawing.
        viewRect.x = inset.left;
        viewRect.y = inset.top;
        if (DockingAnchor.LEFT == anchor || DockingAnchor.RIGHT == anchor) {
            viewRect.height = view.getWidth() - (inset.left + inset.right);
            viewRect.width = view.getHeight() - (inset.top + inset.bottom);
        } else {
            viewRect.height = view.getHeight() - (inset.left + inset.right);
            viewRect.width = view.getWidth() - (inset.top + inset.bottom);
        }
        // The static rectangles still hold values from the previous button painted, so they are
        // zeroed before layoutCompoundLabel fills them.
        iconRect.width = iconRect.height = iconRect.y = iconRect.x = 0;
        textRect.width = textRect.height = textRect.y = textRect.x = 0;

        // Returns the text, clipped if it does not fit viewRect, and writes the icon and text
        // positions into iconRect and textRect; the gap is 0 when there is no text.
        String clippedText = SwingUtilities.layoutCompoundLabel(view, fm, text,
                icon, b.getVerticalAlignment(), b.getHorizontalAlignment(),
                b.getVerticalTextPosition(), b.getHorizontalTextPosition(),
                viewRect, iconRect, textRect,
                b.getText() == null ? 0 : b.getIconTextGap());

        // draw the antialiased text
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

        // draw the icon
        Color c = b.getBackground();



        AffineTransform old = null;

        if (DockingAnchor.LEFT == anchor || DockingAnchor.RIGHT == anchor) {
            old = g2d.getTransform();

            // The icon's layout coordinates are swapped; rotating a quarter turn clockwise and
            // translating by (-2, -width) maps a layout point (x, y) to device (width - y, x - 2),
            // so text runs top to bottom.
            if (DockingAnchor.RIGHT == anchor) {
                if (icon != null) {
                    icon.paintIcon(view, g2d, iconRect.y, iconRect.x);
                }
                g2d.rotate(Math.PI / 2.0);
                g2d.translate(-2, -view.getWidth());
            } else {
                // The icon's vertical position is mirrored from the bottom; rotating
                // counterclockwise and translating by (-height - 2, 0) maps a layout point (x, y)
                // to device (y, height + 2 - x), so text reads bottom to top.
                if (icon != null) {
                    icon.paintIcon(view, g2d, iconRect.y, view.getHeight() - iconRect.x - icon.getIconHeight());
                }
                g2d.rotate(-Math.PI / 2.0);
                g2d.translate(-view.getHeight() - 2, 0);
            }
        } else {
            if (icon != null) {
                icon.paintIcon(view, g2d, iconRect.x, iconRect.y);
            }
        }

        if (text != null) {
            // draw the text
            if (model.isEnabled()) {
                /*** paint the text normally */
                if ((model.isArmed() && model.isPressed()) || model.isSelected()) {
                    g.setColor(c);
                } else {
                    g.setColor(b.getForeground());
                }
            } else {
                // tabbed
                g.setColor(c.darker());
            }
            // The color chosen above remains only for a disabled, unselected button: enabled
            // buttons are drawn in the foreground color and disabled selected ones in the
            // background color. The baseline is the top of textRect plus the font ascent.
            if (model.isEnabled()) {
                g.setColor(b.getForeground());
                BasicGraphicsUtils.drawString(g, clippedText, b.getMnemonic2(),
                        textRect.x, textRect.y + fm.getAscent());
            } else if (model.isSelected()) {
                g.setColor(b.getBackground());
                BasicGraphicsUtils.drawString(g, clippedText, b.getMnemonic2(),
                        textRect.x, textRect.y + fm.getAscent());
            } else {                     // tabbed normal text
                BasicGraphicsUtils.drawString(g, clippedText, b.getMnemonic2(),
                        textRect.x, textRect.y + fm.getAscent());
            }
        }

        if (DockingAnchor.LEFT == anchor || DockingAnchor.RIGHT == anchor) {
            g2d.setTransform(old);
        }



    }

    /**
     * Delegates to the painter's shared instance; paint passes tab index 0, orientation 0 and the
     * location and rotation chosen from the anchor.
     */
    public void paintTabbedPaneTab(JComponent component, SyntheticaState state,
            int tabIndex, int tabLocation, int orientation, int rotation,
            Graphics g, int x, int y, int w, int h) {
        TabbedPanePainter.getInstance().
                paintTabbedPaneTab(component, state, tabIndex, tabLocation,
                orientation, rotation, g, x, y, w, h);
    }

    /**
     * Scratch rectangles shared by every button this UI paints; paint resets or overwrites them on
     * each call.
     */
    private static final Rectangle iconRect = new Rectangle();
    private static final Rectangle textRect = new Rectangle();
    private static final Rectangle viewRect = new Rectangle();
    private static Insets inset = new Insets(0, 0, 0, 0);
}

/*
 * Paints docking buttons as rounded rectangles whose fill depends on the pressed, selected and
 * rollover state, and rotates icon and text for buttons anchored LEFT or RIGHT. A single shared
 * instance serves every button. The layout rectangles and insets are static scratch fields reused
 * on each paint call, so painting must stay on one thread. The preferred size pads the basic size
 * and swaps width and height for side anchors, to match the rotated painting.
 */
package com.daltevex.docking.swing.plaf.metal;

import com.daltevex.docking.DockingAnchor;
import com.daltevex.docking.swing.DockingButton;
import com.daltevex.docking.swing.plaf.basic.BasicDockingButtonUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

public class MetalDockingButtonUI extends BasicDockingButtonUI {

    /**
     * Because every button shares this instance, the colour fields below are shared as well.
     */
    private static final MetalDockingButtonUI metalDockingButtonUI  = new MetalDockingButtonUI();

    protected Color                         focusColor;
    protected Color                         selectColor;
    protected Color                         disabledTextColor;
    /**
     * Makes the colours load from UIManager once; uninstallDefaults clears this flag so the next
     * install reads them again.
     */
    private boolean defaults_initialized = false;

    public static ComponentUI createUI(JComponent c) {
        return metalDockingButtonUI;
    }

    public void installDefaults(AbstractButton b) {
        super.installDefaults(b);
        if (!defaults_initialized) {
            focusColor = UIManager.getColor(getPropertyPrefix() + "focus");
            selectColor = UIManager.getColor(getPropertyPrefix() + "select");
            disabledTextColor = UIManager.getColor(getPropertyPrefix() + "disabledText");
            defaults_initialized = true;
        }
    }

    protected void uninstallDefaults(AbstractButton b) {
        super.uninstallDefaults(b);
        defaults_initialized = false;
    }

    protected Color getDisabledTextColor() {
        return disabledTextColor;
    }

    public Dimension getPreferredSize(JComponent c) {
        final DockingButton b = (DockingButton) c;
        Dimension dim = super.getPreferredSize(b);


        // Adds 4 pixels plus 10 percent: a basic width of 50 gives (int)(2+2+55.0) = 59, and a
        // height of 20 gives 24.
        dim.width = (int) (2 + 2 + dim.width * 1.1f);
        dim.height += 2 + 2;

        DockingAnchor a = b.getOrientation();
        // Side anchors run the text vertically, so width and height are swapped and 59x24 becomes
        // 24x59.
        if (DockingAnchor.LEFT == a || DockingAnchor.RIGHT == a) {
        	return new Dimension(dim.height, dim.width);
        }

        return dim;
    }

    public void paint(Graphics g, JComponent b) {
        DockingButton button = (DockingButton) b;

        String text = button.getText();

        Icon icon = (button.isEnabled()) ? button.getIcon() : button.getDisabledIcon();

        // With neither text nor icon, nothing is painted at all, not even the background.
        if ((icon == null) && (text == null)) {
            return;
        }

        FontMetrics fm = button.getFontMetrics(button.getFont());

        // The static Insets object is reused to avoid an allocation on every paint.
        viewInsets = b.getInsets(viewInsets);

        viewRect.x = viewInsets.left;
        viewRect.y = viewInsets.top;

        DockingAnchor a = button.getOrientation();
        // For side anchors the view rectangle is laid out in the unrotated frame, so its width
        // takes the component height and the text is measured along the long edge.
        if (DockingAnchor.LEFT == a || DockingAnchor.RIGHT == a) {
            viewRect.height = b.getWidth() - (viewInsets.left + viewInsets.right);
            viewRect.width = b.getHeight() - (viewInsets.top + viewInsets.bottom);
        } else {
            viewRect.height = b.getHeight() - (viewInsets.top + viewInsets.bottom);
            viewRect.width = b.getWidth() - (viewInsets.left + viewInsets.right);
        }
        // The scratch rectangles are reset so that no values from the previously painted button
        // carry over into the layout.
        iconRect.height = iconRect.width = iconRect.y = iconRect.x = 0;
        textRect.height = textRect.width = textRect.y = textRect.x = 0;

        // layout the text and icon
        String clippedText = SwingUtilities.layoutCompoundLabel(b, fm,
                text, icon,
                button.getVerticalAlignment(),
                button.getHorizontalAlignment(),
                button.getVerticalTextPosition(),
                button.getHorizontalTextPosition(),
                viewRect, iconRect, textRect,
                button.getText() != null ? button.getIconTextGap() : 0);

        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

        ButtonModel model = button.getModel();


        Color bg = button.getBackground();
        boolean isPrint = false;
        // If the method is not available at run time, the error is swallowed and painting proceeds
        // as it does on screen.
        try {
            isPrint = b.isPaintingForPrint();
        } catch (NoSuchMethodError e) {
        }
        // Pressed (armed and pressed) or selected buttons get a darker-to-brighter fill inset by 3
        // pixels with a 5-pixel arc, and a black outline. When printing, a flat darker colour
        // replaces the gradient.
        if ((model.isArmed() && model.isPressed()) || model.isSelected()) {

            Paint paint;
            int width = button.getWidth() - 6;
            int height = button.getHeight() - 6;

            if (!isPrint) {
                // The gradient runs vertically for TOP and BOTTOM anchors and horizontally for the
                // other anchors.
                if ((DockingAnchor.TOP == a) || (DockingAnchor.BOTTOM == a)) {
                    paint = new GradientPaint(0, 0, bg.darker(), 0, button.getHeight(), bg.brighter());
                } else {
                    paint = new GradientPaint(0, 0, bg.darker(), button.getWidth(), 0, bg.brighter());
                }
            } else {
                paint = bg.darker();
            }
            g2d.setPaint(paint);
            g2d.fillRoundRect(3, 3, width, height, 5, 5);

            g.setColor(Color.black);
            g.drawRoundRect(3, 3, button.getWidth() - 6, button.getHeight() - 6, 5, 5);

        } else {

            // Idle buttons get a flat background with a gray outline, using the same inset and
            // arc.
            g.setColor(bg);
            g.fillRoundRect(3, 3, button.getWidth() - 6, button.getHeight() - 6, 5, 5);

            g.setColor(Color.GRAY);
            g.drawRoundRect(3, 3, button.getWidth() - 6, button.getHeight() - 6, 5, 5);
        }

        // Rollover over an idle button repaints the fill as a gradient to white. Any rollover,
        // whether pressed or not, redraws the outline in dark gray over the one drawn before.
        if (model.isRollover()) {
            if (!model.isArmed() && !model.isPressed() && !model.isSelected()) {
                Paint paint;
                if (!isPrint) {
                    if ((DockingAnchor.TOP == a) || (DockingAnchor.BOTTOM == a)) {
                        paint = new GradientPaint(0, 0, bg, 0, button.getHeight(), Color.WHITE);
                    } else {
                        paint = new GradientPaint(0, 0, bg, button.getWidth(), 0, Color.WHITE);
                    }
                } else {
                    paint = bg.darker();
                }
                g2d.setPaint(paint);
                g2d.fillRoundRect(3, 3, button.getWidth() - 6, button.getHeight() - 6, 5, 5);
            }
            g.setColor(Color.darkGray);
            g.drawRoundRect(3, 3, button.getWidth() - 6, button.getHeight() - 6, 5, 5);

        }

        AffineTransform oldAT = null;
        // Side anchors paint the icon before rotating, swapping the x and y of iconRect because
        // that rectangle was laid out in the unrotated frame. The transform is saved so it can be
        // restored after the text.
        if (DockingAnchor.LEFT == a || DockingAnchor.RIGHT == a) {
            oldAT = g2d.getTransform();
            if (DockingAnchor.RIGHT == a) {
                if (icon != null) {
                    icon.paintIcon(b, g2d, iconRect.y, iconRect.x);
                }

                // A clockwise quarter turn, then a shift by the width, maps layout point (x, y) to
                // (width - y, x), so the text reads from top to bottom.
                g2d.rotate(Math.PI / 2);
                g2d.translate(0, -b.getWidth());

            } else {
                if (icon != null) {
                    // For LEFT the icon's position along the bar is mirrored, placing it at the
                    // bottom end where the counterclockwise text starts.
                    icon.paintIcon(b, g2d, iconRect.y, b.getHeight() - iconRect.x - icon.getIconHeight());
                }

                // A counterclockwise quarter turn, then a shift by the height, maps (x, y) to (y,
                // height - x), so the text reads from bottom to top.
                g2d.rotate(-Math.PI / 2);
                g2d.translate(-b.getHeight(), 0);
            }
        } else {
            if (icon != null) {
                icon.paintIcon(b, g2d, iconRect.x, iconRect.y);
            }
        }

        if (text != null) {

            if (model.isEnabled()) {
                if ((model.isArmed() && model.isPressed()) || model.isSelected()) {
                    g.setColor(bg);       // switch the color
                } else {
                    g.setColor(button.getForeground());
                }
            } else {
                g.setColor(bg.darker());
            }

            // This index goes to drawString, which underlines the character at that position and
            // places the baseline at textRect.y plus the font ascent.
            int mnemonicIndex = button.getMnemonic2();
            if (model.isEnabled()) {
                // *** paint the text normally
                g.setColor(button.getForeground());
                BasicGraphicsUtils.drawString(g, clippedText, mnemonicIndex, textRect.x, textRect.y + fm.getAscent());
            } else {   // *** paint the text disabled ***
                // Disabled text uses the background colour when the button is selected, and
                // otherwise the disabledText colour loaded in installDefaults.
                if (model.isSelected()) {
                    g.setColor(b.getBackground());
                } else {
                    g.setColor(getDisabledTextColor());
                }
                BasicGraphicsUtils.drawString(g, clippedText, mnemonicIndex, textRect.x, textRect.y + fm.getAscent());
            }


        }

        // Restores the transform saved before rotation, so later painting on this Graphics is not
        // rotated.
        if (DockingAnchor.LEFT == a || DockingAnchor.RIGHT == a) {
            g2d.setTransform(oldAT);
        }

    }

    /**
     * These rectangles are scratch geometry shared by all buttons and overwritten on each paint
     * call.
     */
    private static final Rectangle iconRect  = new Rectangle();
    private static final Rectangle textRect  = new Rectangle();
    private static final Rectangle viewRect  = new Rectangle();
    private static Insets                  viewInsets = new Insets(0, 0, 0, 0);
}

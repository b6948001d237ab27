/*
 * Implements the splitter as a JPanel with no layout manager, so doLayout computes every child's
 * bounds along the axis itself. Two Divider children sit between the inner component and each
 * shown side. Every setter ends in relayout, so the next validation recomputes the layout. Side
 * sizes are stored as doubles and read through sizeOf, which falls back to the preferred size
 * while a size is unset. While it is dragged or its control is clicked, a Divider writes sizes
 * back through setFirstSize and setLastSize. Under relative resize, doLayout rescales the stored
 * sizes whenever the splitter's length changes.
 */
package com.daltevex.docking.swing.splitter;

import com.daltevex.docking.splitter.ThreeComponentsSplitter;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Swing splitter: first | inner | last along its axis (top to bottom when vertical), the sides at
 * their sizes in pixels and the inner component taking the rest. A side that is null or hidden
 * takes no room and shows no divider.
 */
public class SwingThreeComponentsSplitter extends JPanel implements ThreeComponentsSplitter<JComponent> {
    /**
     * Thickness of each divider along the axis, in pixels; a hidden side gets no divider, which
     * frees these pixels for the inner component.
     */
    private static final int DIVIDER_WIDTH = 8;
    /**
     * Length of the arrow control across the axis; it is centred on the divider.
     */
    private static final int CONTROL_LENGTH = 24;

    /**
     * Fixed at construction: true lays the slots out top to bottom using heights, false left to
     * right using widths.
     */
    private final boolean vertical;
    private final Divider firstDivider;
    private final Divider lastDivider;
    private JComponent firstComponent;
    private JComponent innerComponent;
    private JComponent lastComponent;
    /**
     * Negative while never set: the side then takes its component's preferred size.
     */
    private double firstSize = -1;
    private double lastSize = -1;
    /**
     * False by default, so a resized splitter keeps its side pixels and the inner component takes
     * the whole change.
     */
    private boolean relativeResize;
    /**
     * The length along the axis at the last layout, to scale the sizes from under relative resize.
     */
    private int layoutLength;
    /**
     * Pixels left to the inner component at the last layout. On a press, a divider adds this to
     * its side's size to cap how far a drag may grow that side.
     */
    private int innerLength;

    /**
     * Showing or hiding a side changes the layout at once, without the window being resized.
     */
    private final ComponentListener visibilityListener = new ComponentAdapter() {
        @Override
        public void componentShown(ComponentEvent e) {
            relayout();
        }

        @Override
        public void componentHidden(ComponentEvent e) {
            relayout();
        }
    };

    public SwingThreeComponentsSplitter(boolean vertical) {
        // With a null layout, doLayout below is the only place where child bounds are set.
        super(null);
        this.vertical = vertical;
        setOpaque(false);
        // The dividers are added once and stay children for the splitter's lifetime; doLayout only
        // toggles their visibility and bounds.
        firstDivider = new Divider(true);
        lastDivider = new Divider(false);
        add(firstDivider);
        add(lastDivider);
    }

    @Override
    public JComponent getNativeComponent() {
        return this;
    }

    @Override
    public JComponent getInnerComponent() {
        return innerComponent;
    }

    @Override
    public void setFirstComponent(JComponent component) {
        firstComponent = replace(firstComponent, component);
    }

    @Override
    public void setInnerComponent(JComponent component) {
        innerComponent = replace(innerComponent, component);
    }

    @Override
    public void setLastComponent(JComponent component) {
        lastComponent = replace(lastComponent, component);
    }

    /**
     * Detaches the previous occupant of a slot, installs the new one and returns it for the caller
     * to store in the slot's field. Passing null empties the slot, and doLayout then gives it no
     * room.
     */
    private JComponent replace(JComponent old, JComponent component) {
        if (old != null) {
            old.removeComponentListener(visibilityListener);
            // A component already moved into another container is not removed from there; the
            // visibility listener is removed in either case, so that component no longer triggers
            // a relayout here.
            if (old.getParent() == this) {
                remove(old);
            }
        }
        if (component != null) {
            // The new child has no bounds yet; it gets them when doLayout runs after the
            // revalidate that relayout queues.
            add(component);
            component.addComponentListener(visibilityListener);
        }
        relayout();
        return component;
    }

    /**
     * Lays the splitter out again on the next validation, and repaints it.
     */
    private void relayout() {
        revalidate();
        repaint();
    }

    @Override
    public double getFirstSize() {
        return sizeOf(firstSize, firstComponent);
    }

    @Override
    public double getLastSize() {
        return sizeOf(lastSize, lastComponent);
    }

    /**
     * A stored size of zero or more is used as it is. A negative size falls back to the preferred
     * size along the axis, and an empty slot yields 0. Example: firstSize -1 with a first
     * component preferring 120x40 gives 40 when vertical and 120 when horizontal; firstSize -1
     * with no component gives max(-1, 0) = 0.
     */
    private double sizeOf(double size, JComponent component) {
        if (size >= 0 || component == null) {
            return Math.max(size, 0);
        }
        final Dimension preferred = component.getPreferredSize();
        return vertical ? preferred.height : preferred.width;
    }

    @Override
    public double getFirstSizeIfVisible() {
        // Unlike getFirstSize, this counts a hidden or empty side as 0, which matches the room
        // doLayout gives it.
        return isShown(firstComponent) ? getFirstSize() : 0;
    }

    @Override
    public double getLastSizeIfVisible() {
        return isShown(lastComponent) ? getLastSize() : 0;
    }

    private static boolean isShown(JComponent component) {
        return component != null && component.isVisible();
    }

    @Override
    public void setFirstSize(double size) {
        // The value is stored exactly as given; a negative value returns the side to its preferred
        // size, which toggleCollapsed relies on when it restores a side.
        firstSize = size;
        relayout();
    }

    @Override
    public void setLastSize(double size) {
        lastSize = size;
        relayout();
    }

    @Override
    public boolean isRelativeResize() {
        return relativeResize;
    }

    @Override
    public void setRelativeResize(boolean relativeResize) {
        // Takes effect at the next layout whose length differs from layoutLength. No relayout is
        // needed, because the sizes do not change now.
        this.relativeResize = relativeResize;
    }

    @Override
    public void setShowDividerControls(boolean showDividerControls) {
        // Both controls start hidden in the Divider constructor; this shows or hides them
        // together.
        firstDivider.control.setVisible(showDividerControls);
        lastDivider.control.setVisible(showDividerControls);
    }

    /**
     * Computes all bounds from the current length, the stored sizes and which sides are shown.
     * Under relative resize it also rescales the stored sizes permanently.
     */
    @Override
    public void doLayout() {
        final int length = vertical ? getHeight() : getWidth();
        final int breadth = vertical ? getWidth() : getHeight();
        // Only positive stored sizes are scaled, and only when both the old and new lengths are
        // known, so the first layout, a zero-sized splitter and unset sizes of -1 are left alone.
        // Example: layoutLength 800, length 1000 and firstSize 200 give a ratio of 1.25 and a
        // firstSize of 250, while a lastSize of -1 stays -1.
        if (relativeResize && layoutLength > 0 && length > 0 && length != layoutLength) {
            final double ratio = (double) length / layoutLength;
            if (firstSize > 0) {
                firstSize *= ratio;
            }
            if (lastSize > 0) {
                lastSize *= ratio;
            }
        }
        // A zero length is not recorded, so the next real size is compared with the last real one
        // rather than with 0.
        if (length > 0) {
            layoutLength = length;
        }

        final boolean showFirst = isShown(firstComponent);
        final boolean showLast = isShown(lastComponent);
        final int firstDividerWidth = showFirst ? DIVIDER_WIDTH : 0;
        final int lastDividerWidth = showLast ? DIVIDER_WIDTH : 0;
        // Room left for the sides and the inner component after the dividers. It is clamped at 0,
        // so a splitter shorter than its dividers produces no negative sizes.
        final int available = Math.max(0, length - firstDividerWidth - lastDividerWidth);
        // The last side is sized first and may take all the available room; the first side gets at
        // most what remains, so the last side wins when both do not fit. Example: length 300 with
        // both sides shown gives available 284; last 200, and first wanting 150 gets min(84, 150)
        // = 84, which leaves innerLength 0.
        final int last = showLast ? Math.min(available, (int) getLastSize()) : 0;
        final int first = showFirst ? Math.min(available - last, (int) getFirstSize()) : 0;
        innerLength = available - first - last;

        firstDivider.setVisible(showFirst);
        lastDivider.setVisible(showLast);
        // Points each divider's arrow according to whether its side currently has any room.
        firstDivider.update(first);
        lastDivider.update(last);
        // Slots run first, first divider, inner, last divider, last. The last two are measured
        // from the far end, so a hidden last side and its divider both land at position length
        // with zero size.
        place(firstComponent, 0, first, breadth);
        place(firstDivider, first, firstDividerWidth, breadth);
        place(innerComponent, first + firstDividerWidth, innerLength, breadth);
        place(lastDivider, length - last - lastDividerWidth, lastDividerWidth, breadth);
        place(lastComponent, length - last, last, breadth);
    }

    /**
     * Turns an axis position and length into bounds that span the full breadth. Null slots are
     * skipped, so an empty side needs no special case in doLayout.
     */
    private void place(JComponent component, int position, int size, int breadth) {
        if (component == null) {
            return;
        }
        if (vertical) {
            component.setBounds(0, position, breadth, size);
        } else {
            component.setBounds(position, 0, size, breadth);
        }
    }

    /**
     * The divider beside a side: dragging it resizes that side, and its control collapses the side
     * and, clicked again, restores it.
     */
    private final class Divider extends JPanel {
        /**
         * True for the divider beside the first side. It decides which size is read and written,
         * the sign of a drag and the arrow directions.
         */
        private final boolean first;
        private final BasicArrowButton control;
        /**
         * The side's size before its last collapse; it stays 0 until the control has collapsed the
         * side at least once.
         */
        private double restoreSize;
        /**
         * These three are captured on press, so a drag is computed from the press point rather
         * than added up per event: the mouse position, the side size, and the largest size the
         * side may reach, which is its size plus the inner component's room.
         */
        private int pressPosition;
        private double pressSize;
        private double pressMaximum;

        Divider(boolean first) {
            super(null);
            this.first = first;
            // Resize cursor on the divider itself; the control below resets to the default cursor
            // so that it reads as a button.
            setCursor(Cursor.getPredefinedCursor(vertical ? Cursor.N_RESIZE_CURSOR : Cursor.E_RESIZE_CURSOR));
            control = new BasicArrowButton(pointingTo(first));
            // Not focusable, so clicking the control does not take focus away from the components
            // being split.
            control.setFocusable(false);
            control.setCursor(Cursor.getDefaultCursor());
            control.setVisible(false);
            control.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    toggleCollapsed();
                }
            });
            add(control);

            final MouseAdapter dragger = new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    pressPosition = position(e);
                    pressSize = sideSize();
                    pressMaximum = pressSize + innerLength;
                }

                @Override
                public void mouseDragged(MouseEvent e) {
                    // A first side grows as the mouse moves toward the last side, and a last side
                    // grows the other way. Example: first side 200 and inner 300, pressed at 210
                    // and dragged to 260, gives delta 50 and a size of 250, clamped between 0 and
                    // 500. Every drag event stores the size and queues a relayout.
                    final int delta = position(e) - pressPosition;
                    setSideSize(Math.max(0, Math.min(pressMaximum, first ? pressSize + delta : pressSize - delta)));
                }
            };
            addMouseListener(dragger);
            addMouseMotionListener(dragger);
        }

        /**
         * @return the mouse position along the axis, in the splitter's coordinates, which stay put
         *         while the divider moves
         */
        private int position(MouseEvent e) {
            final Point p = SwingUtilities.convertPoint(this, e.getPoint(), SwingThreeComponentsSplitter.this);
            return vertical ? p.y : p.x;
        }

        private double sideSize() {
            return first ? getFirstSize() : getLastSize();
        }

        private void setSideSize(double size) {
            if (first) {
                setFirstSize(size);
            } else {
                setLastSize(size);
            }
        }

        /**
         * Collapses an open side, remembering its size; restores a collapsed one to that size, or
         * to its preferred size when none is known.
         */
        private void toggleCollapsed() {
            // Example: a size of 180 collapses to 0 and 180 is remembered, and the next click
            // restores 180. A side that is at 0 with nothing remembered gets -1, which means its
            // preferred size.
            final double size = sideSize();
            if (size > 0) {
                restoreSize = size;
                setSideSize(0);
            } else {
                setSideSize(restoreSize > 0 ? restoreSize : -1);
            }
        }

        /**
         * @return the direction of the first side, or of the last one
         */
        private int pointingTo(boolean first) {
            if (vertical) {
                return first ? SwingConstants.NORTH : SwingConstants.SOUTH;
            }
            return first ? SwingConstants.WEST : SwingConstants.EAST;
        }

        /**
         * The control points to the side while it is open, and away from it while collapsed.
         */
        void update(int size) {
            // Example: on the first divider of a vertical splitter, the arrow points NORTH while
            // the first side is open and SOUTH once it is collapsed to 0.
            control.setDirection(pointingTo(size > 0 ? first : !first));
        }

        @Override
        public void doLayout() {
            // The control fills the divider's thickness and is CONTROL_LENGTH long across it,
            // centred along the divider.
            if (vertical) {
                control.setBounds((getWidth() - CONTROL_LENGTH) / 2, 0, CONTROL_LENGTH, getHeight());
            } else {
                control.setBounds(0, (getHeight() - CONTROL_LENGTH) / 2, getWidth(), CONTROL_LENGTH);
            }
        }
    }
}

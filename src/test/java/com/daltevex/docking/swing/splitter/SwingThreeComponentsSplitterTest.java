/*
 * Checks how a three-part splitter laid along x sizes its panels. Each test builds one through
 * horizontalSplitter on the event dispatch thread, sets sizes, calls doLayout itself because the
 * splitter is never shown, and then reads the panels' bounds. Sizes must be set before layout, and
 * the divider can be found by hit-testing only after it.
 */
package com.daltevex.docking.swing.splitter;

import static com.daltevex.docking.swing.SwingTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicArrowButton;

import org.junit.jupiter.api.Test;

class SwingThreeComponentsSplitterTest {
    private final JPanel first = new JPanel();
    private final JPanel inner = new JPanel();
    private final JPanel last = new JPanel();

    /**
     * setBounds alone gives the unparented splitter its size, and divider controls are turned on
     * so each divider holds the arrow button that the collapse test uses.
     */
    private SwingThreeComponentsSplitter horizontalSplitter(int width) {
        final SwingThreeComponentsSplitter splitter = new SwingThreeComponentsSplitter(false);
        splitter.setFirstComponent(first);
        splitter.setInnerComponent(inner);
        splitter.setLastComponent(last);
        splitter.setShowDividerControls(true);
        splitter.setBounds(0, 0, width, 100);
        return splitter;
    }

    /**
     * The divider is the component just right of the first side.
     */
    private Component firstDivider(SwingThreeComponentsSplitter splitter) {
        splitter.doLayout();
        // first.getWidth() is only current after the doLayout above.
        return splitter.getComponentAt(first.getWidth() + 1, 10);
    }

    @Test
    void aSideThatWasNeverSetTakesItsPreferredSize() throws Throwable {
        onEdt(() -> {
            first.setPreferredSize(new Dimension(40, 10));
            final SwingThreeComponentsSplitter splitter = horizontalSplitter(400);
            splitter.setLastSize(60);
            splitter.doLayout();
            // No first size was set, so the preferred width of 40 applies, and the last side
            // starts at 400 - 60 = 340.
            assertEquals(40, first.getWidth());
            assertEquals(60, last.getWidth());
            assertEquals(340, last.getX());
        });
    }

    @Test
    void draggingTheDividerResizesItsSide() throws Throwable {
        onEdt(() -> {
            final SwingThreeComponentsSplitter splitter = horizontalSplitter(400);
            splitter.setFirstSize(100);
            final Component divider = firstDivider(splitter);
            // Pressing at x 2 and dragging to x 32, in the divider's own coordinates, is a
            // 30-pixel move, so the first side goes from 100 to 130.
            divider.dispatchEvent(new MouseEvent(divider, MouseEvent.MOUSE_PRESSED, 0,
                    InputEvent.BUTTON1_DOWN_MASK, 2, 50, 1, false, MouseEvent.BUTTON1));
            divider.dispatchEvent(new MouseEvent(divider, MouseEvent.MOUSE_DRAGGED, 0,
                    InputEvent.BUTTON1_DOWN_MASK, 32, 50, 1, false, MouseEvent.BUTTON1));
            splitter.doLayout();
            assertEquals(130, first.getWidth());
            assertEquals(130, splitter.getFirstSize());
        });
    }

    @Test
    void theDividerControlCollapsesItsSideAndRestoresIt() throws Throwable {
        onEdt(() -> {
            final SwingThreeComponentsSplitter splitter = horizontalSplitter(400);
            splitter.setFirstSize(100);
            // Relies on the arrow button being the divider panel's first child; any other child
            // there makes this cast fail.
            final BasicArrowButton control = (BasicArrowButton) ((JPanel) firstDivider(splitter)).getComponent(0);
            control.doClick();
            splitter.doLayout();
            assertEquals(0, first.getWidth());
            // Once first is collapsed to 0, inner starts right after the 8-pixel divider; the
            // second click brings back the earlier 100.
            assertEquals(8, inner.getX());
            control.doClick();
            splitter.doLayout();
            assertEquals(100, first.getWidth());
        });
    }

    @Test
    void relativeResizeScalesTheSidesAndOtherwiseTheCentreTakesTheChange() throws Throwable {
        onEdt(() -> {
            final SwingThreeComponentsSplitter splitter = horizontalSplitter(400);
            splitter.setFirstSize(100);
            splitter.setLastSize(50);
            splitter.doLayout();
            splitter.setSize(800, 100);
            splitter.doLayout();
            // Without relative resize, growing from 400 to 800 keeps both sides as they were and
            // gives the extra width to the centre.
            assertEquals(100, first.getWidth());
            assertEquals(50, last.getWidth());

            splitter.setRelativeResize(true);
            splitter.setSize(400, 100);
            splitter.doLayout();
            // Halving from 800 to 400 halves the sides to 50 and 25, and the centre gets 400 - 75
            // - 16 = 309, the two 8-pixel dividers taking 16.
            assertEquals(50, first.getWidth());
            assertEquals(25, last.getWidth());
            assertEquals(400 - 50 - 25 - 16, inner.getWidth());
        });
    }
}

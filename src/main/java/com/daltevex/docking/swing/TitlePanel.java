/*
 * Paints a title background as a vertical gradient whose top and bottom colours move through STEPS
 * interpolation steps between a grey palette and a blue palette. setActive chooses the direction
 * of the move and either starts a Swing Timer or jumps straight to the final colours. On each
 * timer tick, MyAnimator recomputes the colours for the current step, repaints at once and
 * advances the step until it reaches STEPS.
 */
package com.daltevex.docking.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * A panel with an animated gradient colored background, used as a title.
 */
final class TitlePanel extends JPanel {
    private static final int ANIMATION_DELAY = 5;
    private static final int STEPS = 7;
    /**
     * Runs from 0 to STEPS. At STEPS the colours equal the "to" values set by applyPalette.
     */
    private int step; // step of illumination animation
    private static final Color baseColor;
    private static final Color brightColor;
    
    /**
     * One animation frame: it paints the current colours and then advances the step, rescheduling
     * until STEPS.
     */
    private final class MyAnimator implements Runnable {

        @Override
        public void run() {
            updateColors();
            paintImmediately(0, 0, getWidth(), getHeight());
            // The timer is restarted for each frame; after the frame at STEPS has been painted,
            // the timer stops.
            if (step < STEPS) {
                ++step;
                alarm.restart();
            } else {
                alarm.stop();
            }
        }
    }

    TitlePanel() {
        super(new BorderLayout());
        // Starts in the inactive palette at the last step, so the first paint shows the grey end
        // colours, which matches the default active value of false.
        applyPalette(false);
        step = STEPS;
        alarm = new Timer(ANIMATION_DELAY, new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                animator.run();
            }
        });
        updateColors();
    }

    public final void setActive(boolean active, boolean animate) {
        // Repeating the current state changes nothing and does not disturb a running animation.
        if (active != this.active) {
            this.active = active;
            //terminate animation in progress
            alarm.stop();
            //calculate step which can be different from STEPS
            if (step > 0) {
                // Each palette runs in the reverse direction of the other, so mirroring the step
                // keeps the colour in place. For example, an interrupted animation at step 3 of 7
                // continues from step 4 in the new direction, which is the same point on the
                // colour line.
                step = STEPS - step;
            }
            applyPalette(active);
            if (animate) {
                alarm.restart();
            } else {
                step = STEPS;
                updateColors();
            }
        }
    }

    private void applyPalette(boolean active) {
        if (active) {
            topFromRed = greyColor.getRed();
            topFromGreen = greyColor.getGreen();
            topFromBlue = greyColor.getBlue();
            topToRed = brightColor.getRed();
            topToGreen = brightColor.getGreen();
            topToBlue = brightColor.getBlue();
            bottomFromRed = greyAltColor.getRed();
            bottomFromGreen = greyAltColor.getGreen();
            bottomFromBlue = greyAltColor.getBlue();
            bottomToRed = baseColor.getRed();
            bottomToGreen = baseColor.getGreen();
            bottomToBlue = baseColor.getBlue();
        } else {
            topFromRed = brightColor.getRed();
            topFromGreen = brightColor.getGreen();
            topFromBlue = brightColor.getBlue();
            topToRed = greyColor.getRed();
            topToGreen = greyColor.getGreen();
            topToBlue = greyColor.getBlue();
            bottomFromRed = baseColor.getRed();
            bottomFromGreen = baseColor.getGreen();
            bottomFromBlue = baseColor.getBlue();
            bottomToRed = greyAltColor.getRed();
            bottomToGreen = greyAltColor.getGreen();
            bottomToBlue = greyAltColor.getBlue();
        }
    }

    private void updateColors() {
        // Linear interpolation with clamping: the bottom red channel moving from baseColor's 105
        // to grey's 184 at step 3 gives 105 + 3 * 79 / 7, which is about 138.9 and truncates to
        // 138.
        int red = (int) (topFromRed + ((float) step * (topToRed - topFromRed) / STEPS));
        int green = (int) (topFromGreen + ((float) step * (topToGreen - topFromGreen) / STEPS));
        int blue = (int) (topFromBlue + ((float) step * (topToBlue - topFromBlue) / STEPS));
        red = Math.max(0, Math.min(red, 255));
        green = Math.max(0, Math.min(green, 255));
        blue = Math.max(0, Math.min(blue, 255));
        topColor = new Color(red, green, blue);
        red = (int) (bottomFromRed + ((float) step * (bottomToRed - bottomFromRed) / STEPS));
        green = (int) (bottomFromGreen + ((float) step * (bottomToGreen - bottomFromGreen) / STEPS));
        blue = (int) (bottomFromBlue + ((float) step * (bottomToBlue - bottomFromBlue) / STEPS));
        red = Math.max(0, Math.min(red, 255));
        green = Math.max(0, Math.min(green, 255));
        blue = Math.max(0, Math.min(blue, 255));
        bottomColor = new Color(red, green, blue);
    }

    @Override
    protected final void paintComponent(Graphics g) {
        super.paintComponent(g);

        Graphics2D g2d = (Graphics2D) g;

        // The gradient runs from topColor at the top edge to bottomColor at the bottom edge and
        // fills the whole panel.
        g2d.setPaint(new GradientPaint(0, 0, topColor, 0, getHeight(),
                bottomColor));
        g2d.fillRect(0, 0, getWidth(), getHeight());
    }

    private static final Color greyColor = new Color(184, 184, 184);
    private static final Color greyAltColor = new Color(184, 184, 184);

    static {
        baseColor = new Color(105, 128, 180);
        // brightColor is derived from baseColor and is used as the top colour of the active
        // palette.
        brightColor = baseColor.brighter();
    }

    private float topFromRed;
    private float topFromGreen;
    private float topFromBlue;

    private float topToRed;
    private float topToGreen;
    private float topToBlue;

    private Color topColor;

    private float bottomFromRed;
    private float bottomFromGreen;
    private float bottomFromBlue;

    private float bottomToRed;
    private float bottomToGreen;
    private float bottomToBlue;

    private Color bottomColor;

    private final Timer alarm;
    private final MyAnimator animator = new MyAnimator();
    private boolean active;
}

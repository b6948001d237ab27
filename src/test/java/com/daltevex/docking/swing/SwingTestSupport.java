/*
 * Lets the tests run code on the event dispatch thread and get its result or exception back, drain
 * the event queue, and find the demo frame, its docking panel, bar buttons, dockables and nested
 * components. onEdt, call and settle are built on invokeAndWait, which throws if called from the
 * event dispatch thread, so they must be called from the test thread. openDemo relies on the
 * demo's constructor showing a frame titled "Docking Demo".
 */
package com.daltevex.docking.swing;

import com.daltevex.docking.Dockable;
import com.daltevex.docking.DockingBar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Runs test code on the event dispatch thread and finds the demo's parts.
 */
public final class SwingTestSupport {

    /**
     * Like Runnable, except that run may throw a checked exception.
     */
    public interface Body {
        void run() throws Exception;
    }

    public static void onEdt(Body body) throws Throwable {
        call(() -> {
            body.run();
            return null;
        });
    }

    /**
     * Blocks until the callable has run on the event dispatch thread. A checked exception is
     * wrapped in IllegalStateException to leave the Runnable, and that wrapper is stripped here so
     * the test sees the original exception. Errors and runtime exceptions come back as the direct
     * cause and are rethrown as they are.
     */
    public static <T> T call(Callable<T> callable) throws Throwable {
        final AtomicReference<T> result = new AtomicReference<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(callable.call());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        } catch (InvocationTargetException e) {
            final Throwable cause = e.getCause();
            throw cause instanceof IllegalStateException && cause.getCause() != null ? cause.getCause() : cause;
        }
        // invokeAndWait has returned, so the AtomicReference holds the callable's result, or null
        // if it returned null.
        return result.get();
    }

    /**
     * Lets the events, revalidations and layouts that are already queued run.
     */
    public static void settle() throws Throwable {
        // Each empty round trip waits for everything queued before it. Work posted while those
        // events run, such as revalidation, is caught by a later round, up to six rounds deep.
        for (int i = 0; i < 6; i++) {
            SwingUtilities.invokeAndWait(() -> { });
        }
    }

    public static JFrame openDemo() throws Throwable {
        final JFrame frame = call(() -> {
            new SwingDockingDemo();
            JFrame demo = null;
            // Only a displayable frame with the demo title counts, which skips frames from earlier
            // tests that have been disposed; the last match wins, and null comes back if there is
            // none.
            for (Frame f : Frame.getFrames()) {
                if ("Docking Demo".equals(f.getTitle()) && f.isDisplayable()) {
                    demo = (JFrame) f;
                }
            }
            return demo;
        });
        settle();
        return frame;
    }

    public static SwingDockingPanel panel(JFrame frame) {
        // The docking panel must be the first child of the frame's content pane.
        return (SwingDockingPanel) frame.getContentPane().getComponent(0);
    }

    public static void disposeAllFrames() throws Throwable {
        onEdt(() -> {
            // Disposes floating and sliding windows as well as the demo frame, since they are
            // frames too.
            for (Frame f : Frame.getFrames()) {
                f.dispose();
            }
        });
    }

    /**
     * Matches on button text, which is the dockable's short title. Only direct children of the
     * bar's native component are searched, and null comes back when no button matches, as after
     * detach.
     */
    public static DockingButton button(DockingBar<JComponent> bar, String text) {
        for (Component c : bar.getNativeComponent().getComponents()) {
            if (c instanceof DockingButton && text.equals(((DockingButton) c).getText())) {
                return (DockingButton) c;
            }
        }
        return null;
    }

    public static Dockable<JComponent> dockable(DockingBar<JComponent> bar, String title) {
        for (Dockable<JComponent> d : bar.getDockables()) {
            if (title.equals(d.getTitle())) {
                return d;
            }
        }
        return null;
    }

    /**
     * Depth-first in child order, testing each child before its descendants; the first match is
     * returned, or null if there is none.
     */
    public static <T> T find(Container root, Class<T> type) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                final T found = find((Container) c, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

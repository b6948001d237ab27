/*
 * Stand-in for the docking add-on of the commercial look and feel under de.javasoft, which no
 * registry serves.
 * It knows no docking ports and installs no drag listeners.
 */
package de.javasoft.docking.controls;

import java.awt.Component;

public class DockingManager {
    private static final PerspectiveManager perspectiveManager = new PerspectiveManager();

    public static IDockingPort getDockingPort(IDockable dockable) {
        return null;
    }

    public static void removeDragListeners(Component component) {
    }

    public static PerspectiveManager getPerspectiveManager() {
        return perspectiveManager;
    }

    public static class PerspectiveManager {
        private final Perspective currentPerspective = new Perspective();

        public Perspective getCurrentPerspective() {
            return currentPerspective;
        }
    }
}

/*
 * Stand-in for the docking add-on of the commercial look and feel under de.javasoft, which no
 * registry serves.
 * A port whose regions are never blocked.
 */
package de.javasoft.docking;

import de.javasoft.docking.controls.IDockingPort;

public class JYDockingPort implements IDockingPort {

    public boolean isRegionBlocked(String region) {
        return false;
    }
}

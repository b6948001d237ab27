/*
 * Stand-in for the docking add-on of the commercial look and feel under de.javasoft, which no
 * registry serves.
 */
package de.javasoft.docking.controls;

public interface IDockableAcceptor {

    boolean acceptDockable(IDockable dockable, String dockingRegion);
}

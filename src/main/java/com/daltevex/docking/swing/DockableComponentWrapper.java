/*
 * Wraps a Swing component so it can take part in docking as an IDockable with an id, tab text,
 * icons, drag sources, docking listeners and per-region layout settings held in string-keyed maps.
 * The constructor stores the component and id, then initDefaults fills in every default and
 * installs an acceptor that asks both the current docking port and this wrapper's own
 * blocked-territory map whether a drop into a region is allowed. Some setters report changes as
 * property-change events fired on the wrapped component, so listeners on that component see them;
 * the rest only store the value. The docking callbacks and dock do no work here.
 */
package com.daltevex.docking.swing;

import de.javasoft.docking.JYDockingPort;
import de.javasoft.docking.controls.DockingEvent;
import de.javasoft.docking.controls.DockingManager;
import de.javasoft.docking.controls.IDockable;
import de.javasoft.docking.controls.IDockableAcceptor;
import de.javasoft.docking.controls.IDockingConstants;
import de.javasoft.docking.controls.IDockingEventListener;
import de.javasoft.docking.controls.IDockingPort;
import de.javasoft.docking.controls.Perspective;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;

public class DockableComponentWrapper implements IDockable, IDockingConstants {

  private JComponent component;
  private String id;
  /**
   * getDragSources and getDockingListeners hand out these lists themselves, so callers change them
   * in place; the constructor relies on this to add the component as a drag source.
   */
  protected ArrayList<JComponent> dragSources;
  protected ArrayList<IDockingEventListener> dockingListeners;
  private boolean dockingEnabled;
  private boolean active;
  private boolean activeStateLocked;
  private String tabText;
  private Icon dockbarIcon;
  private Icon tabIcon;
  /**
   * Maps a region name such as "NORTH" to an inset; getRegionInset reads a missing key as 0.
   */
  private HashMap<String, Float> regionInset;
  private HashMap<String, Float> siblingSize;
  /**
   * Maps a region name to whether drops there are refused; isTerritoryBlocked reads a missing key
   * as false.
   */
  private HashMap<String, Boolean> territoryBlocked;
  private float dragThreshold;
  private float previewSize;
  private boolean mouseMotionListenersBlockedWhileDragging;
  private IDockableAcceptor dockableAcceptor;

  /**
   * id must be non-null. component must also be non-null, because the setters that fire events
   * dereference it. When isDragEnabled is true, component becomes the only initial drag source.
   */
  public DockableComponentWrapper(JComponent component, String id, String tabText, boolean isDragEnabled) {
    if (id == null) {
      throw new IllegalArgumentException("The 'id' parameter cannot be null.");
    }
    this.component = component;
    this.id = id;
    // Must come before initDefaults, which swaps a null tab text for a placeholder; calling it
    // afterwards would overwrite that placeholder with null again.
    setTabText(tabText);
    dragSources = new ArrayList<JComponent>(1);
    dockingListeners = new ArrayList<IDockingEventListener>(1);

    // Must run before anything reads the region maps or the acceptor, since these fields stay null
    // until here.
    initDefaults();
    if (isDragEnabled) {
      getDragSources().add(component);
    }
  }

  private void initDefaults() {
    dockingEnabled = true;

    // Only null is replaced; an empty string is kept as given.
    if (tabText == null) {
      tabText = "-------";
    }
    dragThreshold = 4.0f;
    previewSize = 0.3f;
    mouseMotionListenersBlockedWhileDragging = true;
    // Only the four edge regions get 0.25, so getRegionInset("CENTER") returns 0 unless set later.
    regionInset = new HashMap<String, Float>();
    regionInset.put("NORTH", 0.25f);
    regionInset.put("SOUTH", 0.25f);
    regionInset.put("EAST", 0.25f);
    regionInset.put("WEST", 0.25f);
    // Starts empty, so every region reports a sibling size of 0 until setSiblingSize is called.
    siblingSize = new HashMap<String, Float>();
    territoryBlocked = new HashMap<String, Boolean>();
    territoryBlocked.put("NORTH", false);
    territoryBlocked.put("SOUTH", false);
    territoryBlocked.put("EAST", false);
    territoryBlocked.put("WEST", false);
    territoryBlocked.put("CENTER", false);
    // Refuses a drop when the current port is a JYDockingPort that blocks the region, or when this
    // wrapper blocks that territory; otherwise accepts. Example: with a port of another type and
    // defaults, "EAST" is accepted; after setTerritoryBlocked("EAST", true) it is refused.
    dockableAcceptor = new IDockableAcceptor() {
      public boolean acceptDockable(IDockable dockable, String dockingRegion) {
        IDockingPort dockingPort = DockableComponentWrapper.this.getDockingPort();
        if (!(dockingPort instanceof JYDockingPort) || !((JYDockingPort)dockingPort).isRegionBlocked(dockingRegion)) {
          if(DockableComponentWrapper.this.isTerritoryBlocked(dockingRegion)) {
            return false;
          }
          return true;
        }
        return false;
      }
    };
  }

  public JComponent getComponent() {
    return component;
  }

  public String getID() {
    return id;
  }

  public IDockingPort getDockingPort() {
    // Looked up through DockingManager on each call rather than cached, so the acceptor always
    // sees the port this wrapper is in at that moment.
    return DockingManager.getDockingPort(this);
  }

  public List<JComponent> getDragSources() {
    return dragSources;
  }

  public boolean dock(IDockable dockable, Perspective perspective, String dockingRegion, float dockingDivider) {
    // Returns false without docking anything, whatever the arguments.
    return false;
  }

  public void addDockingListener(IDockingEventListener listener) {
    dockingListeners.add(listener);
  }

  public void removeDockingListener(IDockingEventListener listener) {
    dockingListeners.remove(listener);
  }

  public List<IDockingEventListener> getDockingListeners() {
    return dockingListeners;
  }

  public void setDockingEnabled(boolean dockingEnabled) {
    boolean oldDockingEnabled = isDockingEnabled();
    this.dockingEnabled = dockingEnabled;
    // The boolean form of firePropertyChange sends nothing when old and new values are equal, so
    // listeners hear only real changes.
    component.firePropertyChange("dockingEnabled", oldDockingEnabled, dockingEnabled);
  }

  public boolean isDockingEnabled() {
    return dockingEnabled;
  }

  public void setActive(boolean active) {
    // While the active state is locked, calls are ignored; an unchanged value also skips the event
    // and repaint.
    if(!isActiveStateLocked() && active != isActive()) {
      boolean oldActive = isActive();
      this.active = active;
      component.firePropertyChange("active", oldActive, active);
      // Repaints so the wrapped component redraws to match its new active state.
      component.repaint();
    }
  }

  public boolean isActive() {
    return active;
  }

  public void setActiveStateLocked(boolean locked) {
    boolean oldActiveStateLocked = isActiveStateLocked();
    // Locking only freezes later setActive calls; it leaves the current active value as it is.
    this.activeStateLocked = locked;
    component.firePropertyChange("activeStateLocked", oldActiveStateLocked, locked);
  }


  public boolean isActiveStateLocked() {
    return activeStateLocked;
  }

  public void setTabText(String newTabText) {
    this.tabText = newTabText;
  }

  public String getTabText() {
    return tabText;
  }

  public void setDockbarIcon(Icon newDockbarIcon) {
    this.dockbarIcon = newDockbarIcon;
  }

  public Icon getDockbarIcon() {
    return dockbarIcon;
  }

  public void setTabIcon(Icon newTabIcon) {
    this.tabIcon = newTabIcon;
  }

  public Icon getTabIcon() {
    return tabIcon;
  }

  public void setRegionInset(String region, float inset) {
    regionInset.put(region, inset);
  }

  public float getRegionInset(String region) {
    Float inset = regionInset.get(region);
    // Regions never set, and null, read as 0 instead of failing on unboxing.
    return inset != null ? inset : 0;
  }

  public void setSiblingSize(String region, float size) {
    siblingSize.put(region, size);
  }

  public float getSiblingSize(String region) {
    Float size = siblingSize.get(region);
    return size != null ? size : 0;
  }

  public void setTerritoryBlocked(String region, boolean blocked) {
    territoryBlocked.put(region, blocked);
  }

  public boolean isTerritoryBlocked(String region) {
    Boolean blocked = territoryBlocked.get(region);
    return blocked != null ? blocked : false;
  }

  public void setDragTheshold(float dragThreshold) {
    float oldDragTheshold = getDragThreshold();
    this.dragThreshold = dragThreshold;
    // The event goes out under the name "dragThreshold", matching the getter rather than this
    // setter's spelling.
    component.firePropertyChange("dragThreshold", oldDragTheshold, dragThreshold);
  }

  public float getDragThreshold() {
    return dragThreshold;
  }

  public void setPreviewSize(float previewSize) {
    float oldPreviewSize = getPreviewSize();
    this.previewSize = previewSize;
    component.firePropertyChange("previewSize", oldPreviewSize, previewSize);
  }

  public float getPreviewSize() {
    return previewSize;
  }

  public void setMouseMotionListenersBlockedWhileDragging(boolean blocked) {
    boolean oldBlocked = isMouseMotionListenersBlockedWhileDragging();
    this.mouseMotionListenersBlockedWhileDragging = blocked;
    component.firePropertyChange("mouseMotionListenersBlockedWhileDragging", oldBlocked, blocked);
  }

  public boolean isMouseMotionListenersBlockedWhileDragging() {
    return mouseMotionListenersBlockedWhileDragging;
  }

  public void setDockableAcceptor(IDockableAcceptor acceptor) {
    // A replacement acceptor takes over the default checks entirely, so blocked territories and
    // port regions are honoured only if it consults them itself.
    this.dockableAcceptor = acceptor;
  }

  public IDockableAcceptor getDockableAcceptor() {
    return dockableAcceptor;
  }

  /**
   * These callbacks are empty; a subclass overrides the ones it needs to react to docking events.
   */
  public void dockableRegistered(DockingEvent evt) {
  }

  public void dockableUnregistered(DockingEvent evt) {
  }

  public void dockingCanceled(DockingEvent evt) {
  }

  public void dockingCompleted(DockingEvent evt) {
  }

  public void dragStarted(DockingEvent evt) {
  }

  public void dropStarted(DockingEvent evt) {
  }

  public void undockingStarted(DockingEvent evt) {
  }

  public void undockingCompleted(DockingEvent evt) {
  }
}

/*
 * A side bar of buttons, one per attached dockable, that decides which dockable occupies a shared
 * container and moves dockables in and out of windows of their own. Three collections keyed by
 * dockable hold its order, its button and its DockingState, and each public method looks that
 * state up, so the dockable must be attached first. A button click calls setActive, which keeps at
 * most one docked dockable in the container. setFloating and setSliding move the dockable's
 * content into a new frame with detachContainer, and takeBackContainer disposes that frame and
 * returns the content with attachContainer.
 */
package com.daltevex.docking.swing;

import com.daltevex.docking.Dockable;
import com.daltevex.docking.DockingAnchor;
import com.daltevex.docking.DockingBar;
import com.daltevex.docking.DockingState;
import com.daltevex.docking.DockingType;
import com.daltevex.helper.ComponentCleaner;
import com.daltevex.helper.Disposable;
import com.daltevex.helper.WeakActionListeners;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.OverlayLayout;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class SwingDockingBar extends JPanel implements DockingBar<JComponent>, Disposable {
  /**
   * Keeps attach order, which update uses to place the buttons.
   */
  private final List<Dockable<JComponent>> dockables;
  private final Map<Dockable, DockingButton> dockingButtons;
  private final Map<Dockable, DockingState> dockingStates;
  private final DockingAnchor orientation;

  private final DockingContainer container;

  private Timer enterTimer;

  private InsideTimerAction insideTimerAction;
  private final WeakActionListeners actionListeners = new WeakActionListeners();

  public SwingDockingBar(final DockingContainer container, DockingAnchor orientation) {
    this.container = container;
    this.orientation = orientation;

    dockables = new ArrayList<Dockable<JComponent>>();
    dockingButtons = new HashMap<Dockable, DockingButton>();
    dockingStates = new HashMap<Dockable, DockingState>();

    insideTimerAction = new InsideTimerAction();
    // Fires once, 750 ms after the pointer enters a button; leaving the button stops it, so only a
    // hover that long reaches insideTimerAction.
    enterTimer = new Timer(750, insideTimerAction);
    enterTimer.setRepeats(false);

    // update places the buttons on this grid; the panel is not opaque, so its background is not
    // painted.
    setLayout(new GridBagLayout());
    setOpaque(false);
  }

  public void attach(final Dockable dockable) {
    // Giving the dockable this bar makes its float and hide title buttons visible and routes their
    // clicks here.
    dockable.setDockingBar(this);
    // Read before the add, so the first dockable attached to an empty bar is shown at once.
    final boolean first = dockables.isEmpty();

    dockables.add(dockable);
    final DockingButton button = new DockingButton(orientation);
    button.setText(dockable.getShortTitle());
    if (dockable instanceof IconDockable) {
      button.setIcon(((IconDockable)dockable).getIcon());
    }
    button.setToolTipText(dockable.getDescription());
    final JPopupMenu popupMenu = new JPopupMenu();
    // The button's popup menu offers a Float item that moves the dockable into its own frame.
    popupMenu.add(new JMenuItem(new AbstractAction("Float") {
      public void actionPerformed(ActionEvent e) {
        setFloating(dockable, true);
      }
    }));
    button.setComponentPopupMenu(popupMenu);
    dockingButtons.put(dockable, button);

    final DockingState state = new DockingState();
    dockingStates.put(dockable, state);

    button.addActionListener(actionListeners.create(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The button's selection, as it stands when the action fires, decides between showing and
        // hiding the dockable.
        setActive(dockable, button.isSelected());
      }
    }, button));

    button.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseEntered(MouseEvent mouseEvent) {
        insideTimerAction.setDockable(dockable);
        enterTimer.start();
      }

      public void mouseExited(MouseEvent e) {
        enterTimer.stop();
      }
    });

    // OverlayLayout stacks the container's children on top of each other, and setActive keeps at
    // most one there; the layout is set again on every attach.
    container.setLayout(new OverlayLayout(container));

    if (first) {
      setActive(dockable, true);
    }

    // Rebuilds the button grid so that the new button follows the existing ones.
    update();
  }

  public void detach(Dockable dockable) {
    // The dockable gives its bar back first, which hides its float and hide buttons.
    dockable.setDockingBar(null);
    // Throws a NullPointerException for a dockable that was never attached, since the map holds no
    // state for it.
    final DockingState state = dockingStates.get(dockable);
    if (state.isFloating()) {
      takeBackContainer(dockable);
    } else if (state.isActive()) {
      // Deactivate while the state is still in the map, because setActive looks it up. Only the
      // shown dockable hides the side area.
      setActive(dockable, false);
    }
    dockables.remove(dockable);
    dockingButtons.remove(dockable);
    dockingStates.remove(dockable);
    update();
  }

  public void removeAll() {
    // The loop runs over a copy of the list, since detach removes each dockable from it.
    for (final Dockable dockable : new ArrayList<Dockable>(dockables)) {
      detach(dockable);
    }
    // With the list now empty, update leaves only the glue on the grid.
    update();
  }

  public boolean isActive(Dockable dockable) {
    final DockingState state = dockingStates.get(dockable);
    return state.isActive();
  }

  public void setActive(Dockable<JComponent> dockable, boolean active) {
    final DockingState state = dockingStates.get(dockable);

    // Docked and sliding dockables go through the container; a floating one lives in its own
    // frame, so the else branch only raises that window and clears the button, whatever active
    // asks for.
    if (!state.isFloating()) {
      for (final Dockable<JComponent> d : dockables) {
        final DockingState s = dockingStates.get(d);
        // Every shown dockable is taken out, including the target itself, which the active branch
        // adds back; for example, with B shown, setActive(C, true) deselects and removes B and
        // then adds C, while setActive(B, false) removes B and hides the container.
        if (s.isActive()) {
          s.setActive(d == dockable && active);
          final DockingButton button = dockingButtons.get(d);
          button.setSelected(d == dockable && active);
          container.remove(d.getComponent());
        }
      }

      if (active) {
        state.setActive(true);
        container.add(dockable.getComponent());
        // validate lays out the new child before the container is made visible.
        container.validate();
        container.setVisible(true);
        final DockingButton button = dockingButtons.get(dockable);
        button.setSelected(true);
        container.repaint();
      } else {
        container.setVisible(false);
        container.revalidate();
        container.repaint();
      }
    } else {
      // window for floating
      SwingUtilities.windowForComponent(dockable.getContainer()).toFront();
      final DockingButton button = dockingButtons.get(dockable);
      button.setSelected(false);
    }
  }

  public void setFloating(final Dockable<JComponent> dockable, boolean floating) {
    final DockingState state = dockingStates.get(dockable);
    
    if (floating) {
      if (!state.isFloating()) {
        // create JFrame for floating
        JComponent component = dockable.getComponent();

        // The frame opens where the docked panel was on screen; getLocationOnScreen throws for a
        // panel that is not showing, so in that case the frame is placed relative to this bar
        // instead.
        final Point p;
        if (component.isShowing()) {
          p = component.getLocationOnScreen();
        } else {
          p = null;
        }

        // Size and location are read before setActive removes the panel from the container.
        final Dimension size = component.getSize();
        // Only the shown dockable hides the side area.
        if (state.isActive()) {
          setActive(dockable, false);
        }

        final JFrame frame = new JFrame();
        frame.setAlwaysOnTop(true);

        if (p != null) {
          frame.setLocation(p);
        } else {
          frame.setLocationRelativeTo(this);
        }
        frame.setSize(size);
        frame.setTitle(dockable.getTitle());

        // Moves only the raw content into the frame; the title bar and its buttons stay in the
        // view.
        Container contentPane = dockable.detachContainer();
        frame.getContentPane().add(contentPane);
        frame.validate();

        frame.setVisible(true);

        // Closing the window docks the dockable again and shows it; takeBackContainer disposes the
        // frame.
        frame.addWindowListener(new WindowAdapter() {
          @Override
          public void windowClosing(WindowEvent e) {
            setFloating(dockable, false);
          }
        });
        // Set last; while the dockable is floating, setActive only raises this frame.
        state.setType(DockingType.FLOATING);

      }
    } else {
      if (state.isFloating()) {
        takeBackContainer(dockable);
        state.setType(DockingType.DOCKED);
        // Docking back always shows the dockable and replaces whatever else the container held.
        setActive(dockable, true);
      }
    }
  }

  public void setSliding(final Dockable<JComponent> dockable, boolean sliding) {
    final DockingState state = dockingStates.get(dockable);

    if (sliding) {
      if (!state.isSliding()) {
        // create JFrame for sliding
        final JFrame frame = new JFrame();
        // An undecorated 50 by 50 frame at the default location holds the content.
        frame.setSize(50, 50);
        frame.setUndecorated(true);

        frame.setTitle(dockable.getTitle());

        // Unlike setFloating, this leaves the active state as it is, so the outer panel may still
        // sit in the container while its content is in this frame.
        JComponent contentPane = dockable.detachContainer();
        frame.getContentPane().add(contentPane);
        frame.validate();

        frame.setVisible(true);

        state.setType(DockingType.SLIDING);
      }
    } else {
      if (state.isSliding()) {
        takeBackContainer(dockable);
        state.setType(DockingType.DOCKED);
        // A naked dockable's attachContainer puts nothing back, so a shown one is shown again.
        if (state.isActive()) {
          setActive(dockable, true);
        }
      }
    }
  }

  /**
   * Takes the content out of the floating or sliding frame, which then goes away, before
   * attachContainer reinstalls it in the view.
   */
  private void takeBackContainer(Dockable<JComponent> dockable) {
    final Container component = dockable.getContainer();
    SwingUtilities.getWindowAncestor(component).dispose();
    component.getParent().remove(component);
    dockable.attachContainer();
  }

  public List<Dockable<JComponent>> getDockables() {
    return dockables;
  }

  private void update() {
    // super is needed because this class's own removeAll detaches every dockable; here only the
    // grid's children are cleared before it is rebuilt from the list.
    super.removeAll();

    if (orientation == DockingAnchor.TOP || orientation == DockingAnchor.BOTTOM) {
      // Horizontal bars put the buttons in one row starting at column 1, then glue with weightx 1
      // takes the spare width; for example, two dockables fill columns 1 and 2 and the glue takes
      // column 3.
      int i = 1;
      for (final Dockable dockable : dockables) {
        final DockingButton dockingButton = dockingButtons.get(dockable);
        this.add(dockingButton, new GridBagConstraints(i, 0, 1, 1, 0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        i++;
      }
      this.add(Box.createGlue(), new GridBagConstraints(i, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    } else if (orientation == DockingAnchor.LEFT || orientation == DockingAnchor.RIGHT) {
      // Vertical bars stack the buttons from row 0, stretched to the bar's width, then glue with
      // weighty 1 below them; for example, three dockables fill rows 0 to 2 and the glue takes row
      // 3, pushing the buttons to the top.
      int i = 0;
      for (final Dockable dockable : dockables) {
        final DockingButton dockingButton = dockingButtons.get(dockable);
        this.add(dockingButton, new GridBagConstraints(0, i, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        i++;
      }
      final GridBagConstraints constraints = new GridBagConstraints();
      constraints.gridy = dockables.size();
      constraints.weighty = 1.0;
      constraints.anchor = GridBagConstraints.NORTH;
      this.add(Box.createGlue(), constraints);
    } else {
      // Any other anchor, including null, ends with an UnknownError.
      throw new UnknownError();
    }
  }

  private static class InsideTimerAction implements ActionListener {
    public InsideTimerAction() {
    }

    public void setDockable(Dockable dockable) {
    }

    public void actionPerformed(ActionEvent actionEvent) {
    }
  }

  public void dispose() {
    // The timer is null after a first dispose, so a second call skips it.
    if (enterTimer != null) {
      enterTimer.stop();
      enterTimer = null;
    }
    insideTimerAction = null;

    dockables.clear();
    for (final DockingButton dockingButton : dockingButtons.values()) {
      ComponentCleaner.cleanComponent(dockingButton);
    }
    dockingButtons.clear();
    dockingStates.clear();
    ComponentCleaner.cleanComponent(container);
  }

  @Override
  public JComponent getNativeComponent() {
    // The bar is itself the Swing component that hosts place.
    return this;
  }
}

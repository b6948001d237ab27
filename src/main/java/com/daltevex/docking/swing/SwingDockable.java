/*
 * Wraps a Swing component as a dockable whose visible form is a panel holding a titled
 * DockingView, with float and hide buttons in the view's title bar. The buttons stay hidden until
 * a docking bar is assigned, and then forward clicks to that bar, asking it to float or deactivate
 * this dockable. A bar moves the raw content out of the view with detachContainer when it puts it
 * in a window of its own, and reinstalls it with attachContainer when it docks it again.
 */
package com.daltevex.docking.swing;

import com.daltevex.docking.Dockable;
import com.daltevex.docking.DockingBar;
import com.daltevex.docking.swing.plaf.DockingAddon;
import com.daltevex.helper.Disposable;
import com.daltevex.helper.WeakActionListeners;

import de.javasoft.docking.ui.addons.JYDockingAddon;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.metal.MetalButtonUI;

import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public class SwingDockable implements Dockable<JComponent>, IconDockable<JComponent>, Disposable {

  static {
    try {
      LookAndFeelAddons.contribute(new JYDockingAddon());
      LookAndFeelAddons.contribute(new DockingAddon());
    } catch (Throwable ex) {
      ex.printStackTrace();
    }
  }

  private JPanel titledPanel;
  private final DockingView view;

  private JComponent component;
  private final String description;
  private final String shortTitle;
  private final String title;
  private final String iconUrl;
  private final Icon icon;
  private final JButton floatButton;
  private final JButton hideButton;
  private DockingBar dockingBar;
  private final WeakActionListeners actionListeners = new WeakActionListeners();

  public SwingDockable(JComponent component, String title, Icon icon) {
    // Uses the title as both the short and the full title, and leaves the description null.
    this(component, title, title, null, icon);
  }

  public SwingDockable(JComponent component, String shortTitle, String title, String description, Icon icon) {
    this.component = component;
    this.shortTitle = shortTitle;
    this.title = title;
    this.description = description;
    this.icon = icon;
    this.iconUrl = null;

    titledPanel = new JPanel();
    titledPanel.setLayout(new BorderLayout());

    view = new DockingView("DecoratedDockable", "DecoratedDockable", "DecoratedDockable");
    view.setTitle(title);
    view.setIcon(icon);

    // Until detachContainer runs, the raw component is the view's content pane, while titledPanel
    // is what bars place on screen.
    view.setContentPane(component);
    titledPanel.add(view);

    final ImageIcon floatingIcon = new ImageIcon(getClass().getResource("floating.png"));
    floatButton = new TitleButton(floatingIcon);
    floatButton.setToolTipText("Float");
    // Hidden until setDockingBar receives a non-null bar, so the float and hide actions, which
    // dereference dockingBar, are not offered without one.
    floatButton.setVisible(false);
    floatButton.addActionListener(actionListeners.create(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // getSelf is used because inside the anonymous listener the word this would name the
        // listener, not the dockable.
        dockingBar.setFloating(getSelf(), true);
      }
    }, floatButton));
    view.getTitlebar().add(floatButton);

    ImageIcon hideIcon = new ImageIcon(getClass().getResource("hideToolWindow.png"));
    hideButton = new TitleButton(hideIcon);
    hideButton.setToolTipText("Hide");
    hideButton.setVisible(false);
    hideButton.addActionListener(actionListeners.create(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dockingBar.setActive(getSelf(), false);
      }
    }, hideButton));
    view.getTitlebar().add(hideButton);
  }

  @Override
  public JComponent getContainer() {
    return component;
  }

  @Override
  public JComponent detachContainer() {
    // An empty Container takes the view's content slot, so the view no longer holds the component
    // and the caller can add it to another window; an AWT component has only one parent.
    view.setContentPane(new Container());
    return component;
  }

  @Override
  public void attachContainer() {
    // takeBackContainer calls this after removing the component from its frame, so the view gets
    // the same component back as content.
    view.setContentPane(component);
  }

  private Dockable getSelf() {
    return this;
  }

  @Override
  public JComponent getComponent() {
    // Returns the outer panel that a bar adds to its side area, not the raw content that
    // getContainer returns.
    return titledPanel;
  }

  @Override
  public String getShortTitle() {
    return shortTitle;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getDescription() {
    return description;
  }

  public String getIconURL() {
    return iconUrl;
  }

  @Override
  public Icon getIcon() {
    return icon;
  }

  public DockingBar getDockingBar() {
    return dockingBar;
  }

  @Override
  public void setDockingBar(DockingBar dockingBar) {
    this.dockingBar = dockingBar;
    // Passing null, as detach does, hides both title buttons again.
    floatButton.setVisible(dockingBar != null);
    hideButton.setVisible(dockingBar != null);
  }

  public DockingViewTitleBar getTitledBar() {
    return view.getTitlebar();
  }

  public static final class TitleButton extends JButton {
    public TitleButton(Icon icon) {
      super(icon);
      setBorder(BorderFactory.createEmptyBorder());
    }

    @Override
    public final void updateUI() {
      setUI(new TitleButtonUI());
      setOpaque(false);
      setRolloverEnabled(true);
      setContentAreaFilled(false);
      setMargin(new Insets(0, 0, 0, 0));
      setDefaultCapable(false);
      setFocusable(false);
    }

    public TitleButton() {
      setBorder(BorderFactory.createEmptyBorder());
    }
  }

  private static final class TitleButtonUI extends MetalButtonUI {
    @Override
    protected void paintIcon(Graphics g, JComponent c, Rectangle rect) {
      final TitleButton titleButton = (TitleButton) c;
      // While the mouse holds the button down over it, the icon is painted one pixel further left;
      // for example, an icon rectangle at x 6 is drawn at x 5.
      if (titleButton.getModel().isArmed() && titleButton.getModel().isPressed()) {
        rect = new Rectangle(rect.x - 1, rect.y, rect.width, rect.height);
      }
      super.paintIcon(g, c, rect);
    }
  }

  public void dispose() {
    // Drops the references to the bar, the outer panel and the content; getComponent and
    // getContainer return null afterwards.
    dockingBar = null;
    titledPanel = null;
    component = null;
  }
}

/*
 * Builds a demo window around a docking panel: a white central panel and ten coloured panels
 * spread over the four docking bars, each wrapped by the panel's createDecoratedDockable with a
 * title and a shared icon. A menu bar offers printing of the frame and a checkbox that switches
 * the panel's orientation. The divider sizes are set last, after the frame has its menu and has
 * been validated.
 */
package com.daltevex.docking.swing;

import com.daltevex.util.swing.action.PrintJComponentAction;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class SwingDockingDemo {

  public SwingDockingDemo() {
    final JFrame frame = new JFrame();
    frame.setTitle("Docking Demo");
    frame.setSize(1000, 700);
    frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    // The frame is shown first and its content is added afterwards; the validate call further down
    // lays out the added children.
    frame.setVisible(true);

    final SwingDockingPanel docking = new SwingDockingPanel();
    frame.getContentPane().add(docking);

    final JPanel comp0 = new JPanel();
    comp0.setBackground(Color.white);

    final JPanel comp1 = new JPanel();
    comp1.setBackground(Color.red);

    final JPanel comp2 = new JPanel();
    comp2.setBackground(Color.green);

    final JPanel comp3 = new JPanel();
    comp3.setBackground(Color.blue);

    final JPanel comp4 = new JPanel();
    comp4.setBackground(Color.pink);

    final JPanel comp5 = new JPanel();
    comp5.setBackground(Color.cyan);

    final JPanel comp6 = new JPanel();
    comp6.setBackground(Color.magenta);

    final JPanel comp7 = new JPanel();
    comp7.setBackground(Color.yellow);

    final JPanel comp8 = new JPanel();
    comp8.setBackground(Color.orange);

    final JPanel comp9 = new JPanel();
    comp9.setBackground(Color.lightGray);

    final JPanel comp10 = new JPanel();
    comp10.setBackground(Color.darkGray);

    // Loaded from a resource beside this class and shared by all eleven dockables.
    final ImageIcon icon = new ImageIcon(getClass().getResource("daltevex.png"));
    // The centre panel is not attached to any bar; only its decorated outer panel becomes the
    // inner component, so it has no bar button.
    docking.setInnerComponent(docking.createDecoratedDockable(comp0, "Zero", icon).getComponent());

    // West gets four dockables, and east, south and north get two each; in each bar attach shows
    // the first one at once, here One, Five, Seven and Nine.
    docking.getWestDockingBar().attach(docking.createDecoratedDockable(comp1, "One", icon));
    docking.getWestDockingBar().attach(docking.createDecoratedDockable(comp2, "Two", icon));
    docking.getWestDockingBar().attach(docking.createDecoratedDockable(comp3, "Three", icon));
    docking.getWestDockingBar().attach(docking.createDecoratedDockable(comp4, "Four", icon));

    docking.getEastDockingBar().attach(docking.createDecoratedDockable(comp5, "Five", icon));
    docking.getEastDockingBar().attach(docking.createDecoratedDockable(comp6, "Six", icon));

    docking.getSouthDockingBar().attach(docking.createDecoratedDockable(comp7, "Seven", icon));
    docking.getSouthDockingBar().attach(docking.createDecoratedDockable(comp8, "Eight", icon));

    docking.getNorthDockingBar().attach(docking.createDecoratedDockable(comp9, "Nine", icon));
    docking.getNorthDockingBar().attach(docking.createDecoratedDockable(comp10, "Ten", icon));

    final JMenuBar menuBar = new JMenuBar();

    final JMenu fileMenu = new JMenu("File");
    final PrintJComponentAction printAction = new PrintJComponentAction(frame);
    fileMenu.add(printAction);
    menuBar.add(fileMenu);

    final JMenu optionsMenu = new JMenu("Options");
    // Starts checked; every change of the item passes its new selection to setOrientation.
    final JCheckBoxMenuItem verticalOrientation = new JCheckBoxMenuItem("Vertical", true);
    optionsMenu.add(verticalOrientation);
    verticalOrientation.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        docking.setOrientation(verticalOrientation.isSelected());
      }
    });
    menuBar.add(optionsMenu);

    frame.setJMenuBar(menuBar);
    frame.validate();

    // Runs after frame.validate, once the panel has been laid out inside the frame.
    docking.setHorizontalFirstDividerSize(250);
    docking.setHorizontalLastDividerSize(300);
    docking.setVerticalFirstDividerSize(100);
    docking.setVerticalLastDividerSize(300);
  }

  public static void main(String[] args) {
    new SwingDockingDemo();
  }
}

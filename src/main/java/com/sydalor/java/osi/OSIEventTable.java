/*
 * Static helpers that add or remove one listener on an AWT component by calling the component's
 * own method directly. Each add/remove pair is typed to the component kind that offers that
 * listener: Button for actions, Choice for items, Scrollbar for adjustments, and any Component for
 * focus, key, mouse and mouse motion. Callers can route listener wiring through one class instead
 * of calling components directly.
 */
package com.sydalor.java.osi;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Scrollbar;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class OSIEventTable {

  /**
   * Only Button is accepted, though other AWT components also fire action events.
   */
  public static void addActionListener(Button c, ActionListener l) {
    c.addActionListener(l);
  }

  public static void removeActionListener(Button c, ActionListener l) {
    c.removeActionListener(l);
  }

  public static void addItemListener(Choice c, ItemListener l) {
    c.addItemListener(l);
  }

  public static void removeItemListener(Choice c, ItemListener l) {
    c.removeItemListener(l);
  }

  /**
   * Focus, key and mouse helpers accept any Component since every AWT component supports them.
   */
  public static void addFocusListener(Component c, FocusListener l) {
    c.addFocusListener(l);
  }

  public static void removeFocusListener(Component c, FocusListener l) {
    c.removeFocusListener(l);
  }

  public static void addKeyListener(Component c, KeyListener l) {
    c.addKeyListener(l);
  }

  public static void removeKeyListener(Component c, KeyListener l) {
    c.removeKeyListener(l);
  }

  public static void addMouseListener(Component c, MouseListener l) {
    c.addMouseListener(l);
  }

  public static void removeMouseListener(Component c, MouseListener l) {
    c.removeMouseListener(l);
  }

  public static void addMouseMotionListener(Component c, MouseMotionListener l)
  {
    c.addMouseMotionListener(l);
  }

  public static void removeMouseMotionListener(Component c, MouseMotionListener l)
  {
    c.removeMouseMotionListener(l);
  }

  /**
   * Adjustment events come from the Scrollbar's value changes.
   */
  public static void addAdjustmentListener(Scrollbar c, AdjustmentListener l) {
    c.addAdjustmentListener(l);
  }

  public static void removeAdjustmentListener(Scrollbar c, AdjustmentListener l) {
    c.removeAdjustmentListener(l);
  }
}

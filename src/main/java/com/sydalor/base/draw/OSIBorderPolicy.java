package com.sydalor.base.draw;

import java.awt.Graphics;
import java.awt.Insets;

/**
 * An interface for entities that know how to draw
 * borders around other objects that know how to draw themselves,
 * and in particular, OSIDisplaySystem.
 **/

public interface OSIBorderPolicy
{
  /**
   * These instances are shared by all users. Each insets() returns a static Insets, so a caller
   * that changes the returned object changes it for every border using that policy.
   */
  public static final OSIBorderPolicy LEFT_TOP = new OSIBORDER_LEFT_TOP();
  public static final OSIBorderPolicy NONE = new OSIBORDER_NONE();
  public static final OSIBorderPolicy NORMAL = new OSIBORDER_NORMAL();
  public static final OSIBorderPolicy LEFT_RIGHT_BOTTOM = 
    new OSIBORDER_LEFT_RIGHT_BOTTOM();
  public static final OSIBorderPolicy TOP_RIGHT_BOTTOM = 
    new OSIBORDER_TOP_RIGHT_BOTTOM();
  public static final OSIBorderPolicy RIGHT_BOTTOM = new OSIBORDER_RIGHT_BOTTOM();
  public static final OSIBorderPolicy RIGHT = new OSIBORDER_RIGHT();
  public static final OSIBorderPolicy BOTTOM = new OSIBORDER_BOTTOM();
  public static final OSIBorderPolicy BUTTON_OUT = new OSIBORDER_BUTTON_OUT();
  public static final OSIBorderPolicy BUTTON_IN = new OSIBORDER_BUTTON_IN();
  /**
   * OUT_3D and IN_3D reserve the same two-pixel insets, so switching between them does not change
   * the layout.
   */
  public static final OSIBorderPolicy OUT_3D = new OSIBORDER_OUT_3D();
  public static final OSIBorderPolicy IN_3D = new OSIBORDER_IN_3D();

  /**
   * Return the Insets object describing how much space
   * this BorderPolicy reserves in each direction.
   **/

  Insets insets();

  /**
   * Display the contents of this BorderPolicy
   * onto the Graphics g, in the area
   * described by x, y, width, and height.
   **/

  void display(Graphics g, int x, int y, int width, int height);
}

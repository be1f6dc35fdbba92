/*
 * Draws a one-pixel black line along the bottom row of the area and reserves one pixel of space at
 * the bottom only.
 */
package com.sydalor.base.draw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.Serializable;

// The BORDER_BOTTOM class

class OSIBORDER_BOTTOM implements OSIBorderPolicy, Serializable
{
  static final Insets insets = new Insets(0, 0, 1, 0);

  public Insets insets()
    {
      return insets;
    }

  public void display(Graphics g, int x, int y, int w, int h)
    {
      int right = x + w - 1;
      // The last row inside the area: y=10, h=5 gives 14.
      int bottom = y + h - 1;

      g.setColor(Color.black);
      g.drawLine(x, bottom, right, bottom);
    }
}

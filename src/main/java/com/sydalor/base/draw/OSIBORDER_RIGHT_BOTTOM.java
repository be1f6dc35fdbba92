/*
 * Draws black lines on the right column and the bottom row, which meet at the lower-right corner.
 * It reserves one pixel on each of those two sides.
 */
package com.sydalor.base.draw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.Serializable;

// The BORDER_RIGHT_BOTTOM class

class OSIBORDER_RIGHT_BOTTOM implements OSIBorderPolicy, Serializable
{
  static final Insets insets = new Insets(0, 0, 1, 1);

  public Insets insets()
    {
      return insets;
    }

  public void display(Graphics g, int x, int y, int w, int h)
    {
      int right = x + w - 1;
      // With y=0 and h=10, bottom is 9, the last row drawn.
      int bottom = y + h - 1;

      g.setColor(Color.black);
      g.drawLine(right, y, right, bottom);
      g.drawLine(x, bottom, right, bottom);
    }
}

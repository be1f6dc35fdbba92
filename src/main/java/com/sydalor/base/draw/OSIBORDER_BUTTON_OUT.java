/*
 * Draws a raised frame: white on the top and left, and dark gray on the bottom and right one pixel
 * inside an outer black line. The insets reserve one pixel at top and left and two at bottom and
 * right.
 */
package com.sydalor.base.draw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.Serializable;

// The BORDER_BUTTON_OUT class

class OSIBORDER_BUTTON_OUT implements OSIBorderPolicy, Serializable
{
  static final Insets insets = new Insets(1, 1, 2, 2);

  public Insets insets()
    {
      return insets;
    }

  public void display(Graphics g, int x, int y, int w, int h)
    {
      // Uses the second-to-last column and row for the gray lines: x=0, w=10 gives 8, and the
      // black lines then go on column 9.
      int right = x + w - 2;
      int bottom = y + h - 2;

      g.setColor(Color.darkGray);
      g.drawLine(x, bottom, right, bottom);
      g.drawLine(right, y, right, bottom);

      g.setColor(Color.white);
      g.drawLine(x, y, right, y);
      g.drawLine(x, y, x, bottom);

      right++;
      bottom++;

      g.setColor(Color.black);
      g.drawLine(x, bottom, right, bottom);
      g.drawLine(right, y, right, bottom);
    }
}

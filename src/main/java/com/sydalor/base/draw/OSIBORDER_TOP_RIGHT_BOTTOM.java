/*
 * Draws black lines on the top, right and bottom edges and leaves the left open. The insets
 * reserve one pixel on each of those three sides and none on the left.
 */
package com.sydalor.base.draw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.Serializable;

// The BORDER_TOP_RIGHT_BOTTOM class

class OSIBORDER_TOP_RIGHT_BOTTOM implements OSIBorderPolicy, Serializable
{
  static final Insets insets = new Insets(1, 0, 1, 1);

  public Insets insets()
    {
      return insets;
    }

  public void display(Graphics g, int x, int y, int w, int h)
    {
      // drawLine includes both endpoints, so x+w-1 and y+h-1 are the last column and row inside
      // the area.
      int right = x + w - 1;
      int bottom = y + h - 1;

      g.setColor(Color.black);
      g.drawLine(x, y, right, y);
      g.drawLine(right, y, right, bottom);
      g.drawLine(x, bottom, right, bottom);
    }
}

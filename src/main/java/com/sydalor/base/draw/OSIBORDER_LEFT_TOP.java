/*
 * Draws black lines along the top row and the left column. It reserves one pixel at the top and
 * left and nothing at the bottom or right.
 */
package com.sydalor.base.draw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.Serializable;

// The BORDER_LEFT_TOP class

class OSIBORDER_LEFT_TOP implements OSIBorderPolicy, Serializable
{
  static final Insets insets = new Insets(1, 1, 0, 0);

  public Insets insets()
    {
      return insets;
    }

  public void display(Graphics g, int x, int y, int w, int h)
    {
      // drawLine includes both endpoints, so x+w-1 ends exactly on the area's last column.
      int right = x + w - 1;
      int bottom = y + h - 1;

      g.setColor(Color.black);
      g.drawLine(x, y, right, y);
      g.drawLine(x, y, x, bottom);
    }
}

/*
 * Draws a single black vertical line down the rightmost column. The insets reserve one pixel on
 * the right side only.
 */
package com.sydalor.base.draw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.Serializable;

// The BORDER_RIGHT class

class OSIBORDER_RIGHT implements OSIBorderPolicy, Serializable
{
  static final Insets insets = new Insets(0, 0, 0, 1);

  public Insets insets()
    {
      return insets;
    }

  public void display(Graphics g, int x, int y, int w, int h)
    {
      // The last column inside the area: x=5, w=20 gives 24.
      int right = x + w - 1;
      int bottom = y + h - 1;

      g.setColor(Color.black);
      g.drawLine(right, y, right, bottom);
    }
}

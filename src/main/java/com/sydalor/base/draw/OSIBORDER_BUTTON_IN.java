/*
 * Draws a sunken frame: black, then dark gray one pixel inward, on the top and left, and white on
 * the right and bottom. The insets reserve two pixels at top and left and one at right and bottom.
 */
package com.sydalor.base.draw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.Serializable;

// The BORDER_BUTTON_IN class

class OSIBORDER_BUTTON_IN implements OSIBorderPolicy, Serializable
{
  static final Insets insets = new Insets(2, 2, 1, 1);

  public Insets insets()
    {
      return insets;
    }

  public void display(Graphics g, int x, int y, int w, int h)
    {
      int right = x + w - 1;
      int bottom = y + h - 1;

      g.setColor(Color.black);
      g.drawLine(x, y, x, bottom);
      g.drawLine(x, y, right, y);

      // Moving the origin inward puts the gray lines just inside the black ones. The white lines
      // then start one pixel down and right.
      x++;
      y++;

      g.setColor(Color.darkGray);
      g.drawLine(x, y, x, bottom);
      g.drawLine(x, y, right, y);

      g.setColor(Color.white);
      g.drawLine(right, y, right, bottom);
      g.drawLine(x, bottom, right, bottom);
    }
}

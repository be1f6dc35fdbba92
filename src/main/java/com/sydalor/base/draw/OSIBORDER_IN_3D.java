/*
 * Draws a sunken frame two pixels thick on every side. The outer edge is a black rectangle. Inside
 * it are dark gray lines on the top and left and white lines on the right and bottom.
 */
package com.sydalor.base.draw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.Serializable;

// The IN_3D class

class OSIBORDER_IN_3D implements OSIBorderPolicy, Serializable
{
  static final Insets insets = new Insets(2, 2, 2, 2);

  public Insets insets()
    {
      return insets;
    }
  public void display(Graphics g, int x, int y, int w, int h)
    {
      g.setColor(Color.black);
      // drawRect covers width+1 pixels, so w-1 keeps the outline inside the area.
      g.drawRect(x, y, w - 1, h - 1);

      // The inner ring's far edges: x=0, w=10 gives right=8, just inside the black column 9.
      int right = x + w - 2;
      int bottom = y + h - 2;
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

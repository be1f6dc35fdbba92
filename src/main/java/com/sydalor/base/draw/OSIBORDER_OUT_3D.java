/*
 * Draws a raised frame two pixels thick: a black outer rectangle, with white lines inside it on
 * the top and left and dark gray lines on the right and bottom. It reserves two pixels on each
 * side.
 */
package com.sydalor.base.draw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.Serializable;

// The OUT_3D class

class OSIBORDER_OUT_3D implements OSIBorderPolicy, Serializable
{
  static final Insets insets = new Insets(2, 2, 2, 2);

  public Insets insets()
    {
      return insets;
    }

  public void display(Graphics g, int x, int y, int w, int h)
    {
      g.setColor(Color.black);
      g.drawRect(x, y, w - 1, h - 1);

      // The inner ring ends one pixel before the black outline: x=0, w=10 gives right=8.
      int right = x + w - 2;
      int bottom = y + h - 2;
      x++;
      y++;

      g.setColor(Color.white);
      g.drawLine(x, y, x, bottom);
      g.drawLine(x, y, right, y);
       
      g.setColor(Color.darkGray);
      g.drawLine(right, y, right, bottom);
      g.drawLine(x, bottom, right, bottom);
    }
}

/*
 * Outlines the area with a one-pixel black rectangle and reserves one pixel on every side.
 */
package com.sydalor.base.draw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.Serializable;

// The BORDER_NORMAL class

class OSIBORDER_NORMAL implements OSIBorderPolicy, Serializable
{
  static final Insets insets = new Insets(1, 1, 1, 1);

  public Insets insets()
    {
      return insets;
    }

  public void display(Graphics g, int x, int y, int w, int h)
    {
      g.setColor(Color.black);
      // drawRect spans width+1 pixels, so w-1 keeps the outline within w.
      g.drawRect(x, y, w - 1, h - 1);
    }
}

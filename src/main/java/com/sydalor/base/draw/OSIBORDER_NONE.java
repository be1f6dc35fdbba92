/*
 * Draws nothing and reserves no space. Content therefore fills the whole area given to display.
 */
package com.sydalor.base.draw;

import java.awt.Graphics;
import java.awt.Insets;
import java.io.Serializable;

// The BORDER_NONE class

class OSIBORDER_NONE implements OSIBorderPolicy, Serializable
{
  static final Insets insets = new Insets(0, 0, 0, 0);

  public Insets insets()
    {
      return insets;
    }

  public void display(Graphics g, int x, int y, int w, int h)
    {
    }
}

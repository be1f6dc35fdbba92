package com.sydalor.base.draw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

/**
 * A marginally abstract interface
 * needed internally by DisplaySystems.
 * It is not designed for casual use outside of
 * implementations of DisplaySystem.
 *
 * The main idea is to allow containment and bounds-checking
 * without tightly binding to AWT.
 *
 * DisplaySystems are intended to also serve as
 * (in user convenience methods) as the parents for their components.

 * However, it is possible to use DisplaySystems for other
 * structural purposes, as long as they can be mapped to rectangular
 * regions and be treated as if they draw immediately.
 *
 * <P>Creating a totally different AWT for use in,
 * for example a windowless system, can be fairly easily done
 * by creating DisplaySystem components, then creating some kind of Parent
 * class that implements the OSIDisplaySystemParent interface.
 *
 * @see OSIDisplaySystem
 **/

public interface OSIDisplaySystemParent
{
  /**
   * @return the Graphics context for painting on this canvas
   **/

  public Graphics getCanvasGraphics();

  /**
   * @return an Image for this canvas with size w,h, (used for buffering)
   **/

  public Image createImage(int w, int h);

  /**
   * @return true if this canvas should be viewed as opaque
   **/

  public boolean isOpaque();

  /**
   * @return the background color of this canvas
   **/

  public Color getBackground();

  /**
   * Notify this parent that a child's bounds has changed
   **/

  public void contentBoundsChanged(Rectangle oldBounds, Rectangle newBounds);

  /**
   * repaint the rectangle.
   **/

  public void repaintCanvas(long msec, int x, int y, int w, int h);

  /**
   * Paint the contents of this parent.
   **/

  public void paintContents(Graphics g);

  /** 
   * Paint the children of this parent
   **/

  public void paintChildren(Graphics g);

  /**
   * Paint the overlays (Cursors etc) of this parent
   **/

  public void paintOverlays(Graphics g);
}

package com.sydalor.base.draw;

import com.sydalor.java.osi.OSIToolkit;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

/** 
 * A display system that uses AWT buffering to intercept and cache
 * canvas graphics updates.  This is a poor man's
 * version of double buffering, but it if you know
 * that AWT will maintain buffer areas for you,
 * it may be a reasonable alternative to explicit double buffering.
 *
 * <p>The buffering policy is to create a buffer for copying between outside
 * graphics and the buffer upon each resize. The buffer is never modified
 * except by repairCanvasDamage() which paints the damaged area into the
 * buffer and then copies the buffer out to the canvas.
 * <p>This policy will not work if the parent does not remember
 * the old regions in its buffers. It also does not do well
 * in gobbling up memory for large regions.
 *
 * See OSISimpleDisplaySystem class for a general overview of DisplaySystem support.
 *
 * @see OSIDisplaySystem
 * @see OSISimpleDisplaySystem
 * @see OSIAsyncDisplaySystem
 **/

public class OSIBufferedDisplaySystem extends OSISimpleDisplaySystem
{

  /**
   * The buffer is flagged as transient so that it is not serialized.
   **/

  protected transient Image buffer;

  /** 
   * Width of buffer. (Redundant, since we can call buffer.getWidth(),
   * but convenient)
   **/

  protected transient int bufferWidth;

  /** 
   * Height of buffer.
   **/

  protected transient int bufferHeight;

  /** 
   * Recreate the buffer if its size differs from width, height
   **/


  protected void reshapeBuffer(int width, int height)
    {
      // An existing buffer is kept only when its size matches exactly; otherwise it is flushed to
      // free its memory before being replaced.
      if (buffer != null)
        {
          if (bufferWidth == width && bufferHeight == height) 
            return;
          buffer.flush();
          buffer = null;
          bufferWidth = 0;
          bufferHeight = 0;
        }

      // A width or height below 1 leaves no buffer, so repairCanvasDamage and awtPaint return
      // without painting.
      if (width < 1 || height < 1) return;

      // createImage may return null; the sizes are recorded only when a buffer was actually
      // created.
      buffer = createImage(width, height);
      if (buffer != null)
        {
          bufferWidth = width;
          bufferHeight = height;
        }
    }

  /** 
   * Reshape buffer and reset damagedRegion
   **/

  protected void updateDamagedRegionFromBoundsChange(Rectangle oldBounds,
                                                     Rectangle oldContentBounds,
                                                     Rectangle newBounds,
                                                     Rectangle newContentBounds)
    {
      // The buffer is resized before the superclass resets damagedRegion for the new bounds.
      reshapeBuffer(newBounds.width, newBounds.height);
      super.updateDamagedRegionFromBoundsChange(oldBounds, oldContentBounds, 
                                                newBounds, newContentBounds);
    }

  /** 
   * Override of OSISimpleDisplaySystem.repairCanvasDamage
   * Update buffer first
   **/

  protected synchronized void repairCanvasDamage(Rectangle damaged)
    {
      Rectangle bounds = getBounds(); // use current size
      // A buffer that could not be made before the canvas had a peer is made now.
      reshapeBuffer(bounds.width, bounds.height);

      // With no buffer or an empty size, nothing is painted and the damage is not copied to the
      // canvas.
      if (buffer == null || bounds.width < 1 || bounds.height < 1) return;

      // first update buffer

      Graphics bgr = OSIToolkit.createOSIGraphics(buffer.getGraphics());
      // The buffer starts at the component's origin, so canvas coordinates are shifted by
      // -bounds.x, -bounds.y to land inside it.
      bgr.translate(-bounds.x, -bounds.y);
      // The clip limits painting to the damaged area; the rest of the buffer keeps its earlier
      // pixels.
      bgr.clipRect(damaged.x, damaged.y, damaged.width, damaged.height);
      try
        {
          paint(bgr);
        }
      finally
        {
          bgr.dispose();
        }

      // then copy it out

      Graphics cgr = getCanvasGraphics();
      // With no canvas graphics the buffer is still updated, so a later awtPaint can copy it out.
      if (cgr != null)
        {
          cgr.clipRect(damaged.x, damaged.y, damaged.width, damaged.height);
          // The clip set above limits the copy to the damaged area while the image is drawn at the
          // component origin.
          cgr.drawImage(buffer, bounds.x, bounds.y, null);
          cgr.dispose();
        }
    }

  /**
   * Override of awtPaint

   * @param g Graphics context for display:  Don't assume auto-translation.
   */

  public synchronized void awtPaint(Graphics g)
    {
      // While damage is pending or there is no buffer yet, painting goes through the normal path
      // instead of the image copy.
      if (damagedRegion.isValid() || buffer == null)
        {
          // there is pending damage (probably due to a size change)

          // we will assume that our parent has correctly computed
          // the clipped version of damagedRegion for us

          super.awtPaint(g);
        }
      else
        {
          // do an image copy

          if (buffer == null) return;

          Rectangle bounds = getBounds();
          // Without pending damage the buffer is assumed current and is copied whole at the
          // component origin.
          g.drawImage(buffer, bounds.x, bounds.y, null);
        }
    }
}

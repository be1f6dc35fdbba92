package com.sydalor.base.draw;

import java.awt.Rectangle;

/** 
 * A area of graphics that maintains an invariant for DisplaySystem
 * components, that it tracks visually damaged, contiguous areas.
 * This class is a thin wrapper around Rectangle.  Even though it
 * records the entire bounding rectangle of a region, it serves as a
 * damaged region because its only visible side effects in DisplaySystem
 * are to limit the regions that require repainting.
 *
 * @see OSIDisplaySystem 
 **/

public class OSIDamagedRegion extends Rectangle
{
  /**
   * valid is false when the region is empty or has been invalidated; the Rectangle fields are only
   * meaningful while it is true.
   */
  protected boolean valid;

  /**
   * Construct an empty region
   **/

  public OSIDamagedRegion()
    {
      super();
      invalidate();
    }

  /**
   * Return false if the region has been explicitly invalidated, or
   * dropped below size 1
   **/

  public boolean isValid()
    {
      return valid;
    }

  /**
   * Set the valid status to false and also
   * set size to 0
   **/

  public void invalidate()
    {
      // x and y are kept, but with zero size the region is empty until the next add reshapes it.
      width = height = 0;
      valid = false;
    }

  /**
   * Set the valid status to true
   * if rectangle area >= 1
   **/

  protected void checkValid()
    {
      valid = (! isEmpty());
    }

  /**
   * Add an area representation to the damaged region.
   * If adding Rectangle makes region become valid,
   * region is reset to be exactly equal to the Rectangle
   **/

  public void add(Rectangle r)
    {
      // An empty rectangle is ignored. When the region is invalid it is replaced rather than
      // united, so old coordinates from a cleared region are never merged in.
      if (r.isEmpty())
        return;
      else if (valid)
        super.add(r);
      else
        reshape(r.x, r.y, r.width, r.height);
    }

  /**
   * Add a point to the damaged region.
   * If adding the point makes region become valid,
   * region is reset to be exactly equal to the Rectangle
   * located at the point, of size 1x1
   **/

  public void add(int x, int y)
    {
      // A point always marks at least a 1x1 area, so this add always leaves the region valid.
      if (valid)
        super.add(x,y);
      else
        reshape(x, y, 1, 1);
    }

  /**
   * Modify the damagedRegion
   **/

  public void reshape(int newx, int newy, int neww, int newh)
    {
      // Every reshape recomputes valid, so shrinking to an empty size makes the region invalid.
      super.reshape(newx, newy, neww, newh);
      checkValid();
    }

  /**
   * Intersect the damaged region with the argument.
   * Will CHANGE damaged region.
   **/

  public void intersect(Rectangle r)
    {
      // An empty argument clears the region. An invalid region stays invalid, and an intersection
      // with no overlap becomes invalid through reshape.
      if (r.isEmpty())
        invalidate();
      else if (valid)
        {
          Rectangle dst = intersection(r);
          reshape(dst.x, dst.y, dst.width, dst.height);
        }
    }

  /**
   * return descriptive type and location information
   **/

  public String toString()
    {
      return 
        getClass().getName() +"["+
          "valid="+valid+
            ",x="+x+
              ",y="+y+
                ",width="+width+
                  ",height="+height+
                    "]";
    }
}

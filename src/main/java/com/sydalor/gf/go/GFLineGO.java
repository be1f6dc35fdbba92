package com.sydalor.gf.go;

import com.sydalor.gf.base.GF2DWorldViewTransform;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.GFGraphics;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.GFUnsortedGOArray;
import com.sydalor.gf.base.geometry.GF2DDimension;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.base.geometry.GF2DVector;
import com.sydalor.gf.connect.GF2DIndexedPointLocator;
import com.sydalor.gf.go.event.GF2DGOReshapingEvent;
import com.sydalor.gf.go.lineend.GFAbstractLineEnd;
import com.sydalor.gf.go.lineend.GFLineEnd;
import com.sydalor.gf.tool.GF2DPointCreationHandle;
import com.sydalor.gf.tool.GF2DPointHandle;

import java.awt.Color;
import java.awt.Dimension;

/**
 * GFLineGO represents a simple, open path of two points.
 * <p>
 * Lines may have line ends which are added on display at the ends of the
 * line.  They are not the final authority as to the visual appearance of
 * the line.  Their appearance is cosmetic.
 * <p>
 * Line ends should be subclasses of GFAbstractLineEnd.
 */
public class GFLineGO extends GFAbstractPathGO implements GF2DIndexedPointGO
{
  // Cached values
  protected GF2DVector lineSegment;

  // To allow line ends to display properly a separate line is displayed.
  // Line ends may move its end points to their attachments.
  protected GF2DVector displayedLine; 

  // The line end directly on this line
  protected GFLineEnd[] lineEnds = new GFLineEnd[2]; // 0 = start, 1 = end

  /**
   * Create a line with no actual extent.
   */
  protected GFLineGO()
  {
    this (0, 0, 0, 0);
  }

  /**
   * Creates a line with the given vector.
   */  
  public GFLineGO (GF2DVector line)
  {
    basicSetLine (line);
  }

  /**
   * Creates a line from point1 to point2.
   */
  public GFLineGO (GF2DPoint point1, GF2DPoint point2)
  {
    this (new GF2DVector (point1, point2));
  }

  /**
   * Construct a line from (x1, y1) to (x2, y2).
   */
  public GFLineGO (float x1, float y1, float x2, float y2)
  {
    this (new GF2DVector (x1, y1, x2, y2));
  }

  /**
   * Returns a copy of this line.  Subclasses that need to copy any
   * values with added instance data should override this method, call super
   * to get a new instance of the proper class created, and then copy the
   * additional data.
   */
  public GFGO copyForCreation()
  {
    // copyForCreationInto is virtual, so a subclass's override still runs on this fresh GFLineGO.
    // Subclasses that add data should override copyForCreation to pass an instance of their own
    // class.
    return copyForCreationInto (new GFLineGO()); // this call is virtual!
  }


  /**
   * The cast below requires the copy to be a GFLineGO or a subclass of it; any other GO throws
   * ClassCastException.
   */
  protected GFGO copyForCreationInto (GFGO copy)
  {
    // Copy the super's stuff first.
    super.copyForCreationInto (copy);

    // Cast to my type
    GFLineGO line = (GFLineGO) copy;

    // Now copy mine
    line.basicSetLine (this.lineSegment);
    if (lineEnds[0] != null)
      line.setLineEnd (GFLineEnd.START_POINT, lineEnds[0].copyForLine());
    if (lineEnds[1] != null)
      line.setLineEnd (GFLineEnd.END_POINT, lineEnds[1].copyForLine());
    
    return copy;
  }


  /**
   * Sets the drawing manager but does not uptake any of the attributes.
   */

  public void basicSetManager (GFDrawingManager mgr)
  {
    super.basicSetManager (mgr);

    for (int i = 0; i < lineEnds.length; i++)
      if (lineEnds[i] != null) 
	lineEnds[i].basicSetManager (mgr);
  }
  
  
  /**
   * Uptakes the attributes in <i>mgr</i>
   */
  
  public void basicSetAllManagerAttributes (GFDrawingManager mgr)
  {
    super.basicSetAllManagerAttributes (mgr);
    
    for (int i = 0; i < lineEnds.length; i++)
      if (lineEnds[i] != null) 
	lineEnds[i].basicSetAllManagerAttributes (mgr);
  }


  /**
   * A line is always an open path.
   */
  public boolean isOpenPathGO()
  {
    return true;
  }
  

  /**
   * Replace the line end at the given index with the given new one.
   */
  public void setLineEnd (int index, GFLineEnd arrow)
  {
    // Line ends are swapped and the line is recomputed inside one damage pair, so the old and new
    // arrow areas are both repainted.
    beginDamage();
    
    // Find out which point for the given index.
    int pointIndex = 
      GFAbstractLineEnd.getEndPointForIndex (this, index) == 0 ? 0 : 1;

    // Dereference the old one.
    if (lineEnds[pointIndex] != null)
      lineEnds[pointIndex].basicSetLine (null, 0);
    
    // Set the new line end
    lineEnds[pointIndex] = arrow;
    if (arrow != null)
      arrow.basicSetLine (this, GFAbstractLineEnd.getIndexForEndPoint (this, index));

    // Have to reset the line for this line with new line ends on it.  This
    // call will notify the line ends and let them compute all cached values.
    basicSetLine (lineSegment);

    endDamage();
  }


  /**
   * Returns the line end associated with the given point index.
   */
  public GFLineEnd getLineEnd (int index)
  {
    // Only 0 selects the start slot; every other result selects the end slot, so this never
    // indexes out of bounds.
    int pointIndex = 
      GFAbstractLineEnd.getEndPointForIndex (this, index) == 0 ? 0 : 1;
    return lineEnds[pointIndex];
  }


  /**
   * Sets the line end attachment at that end.  It modifies the displayed
   * line but does not fire off the locationListener because this should be
   * a cosmetic change.
   * <p>
   * This is meant to be used by subclasses of GFAbstractLineEnd <i>only</i>.
   */
  public void setLineEndAttachment (int index, GF2DPoint attachment)
  {
    // This changes only displayedLine, never lineSegment. Drawing, hit testing and displayBox
    // follow the shortened line, while intersects, handles and events use the true segment. Index
    // 0 moves the start; any other index moves the end. displayedLine must already be set.
    if (index == 0)
      displayedLine = new GF2DVector (attachment, displayedLine.p2);
    else
      displayedLine = new GF2DVector (displayedLine.p1, attachment);
  }


  /**
   * Displays this line in the proper color and attributes.
   */

  public void display (GFGraphics g)
  {
    g.setColor (getLineColor());
    g.setLineWidth (getLineWidth());
    g.setDashArray (getLineDash());
    g.drawLine (displayedLine);

    for (int i = 0; i < lineEnds.length; i++)
      if (lineEnds[i] != null) lineEnds[i].display (g);
  }


  /**
   * Display the shape of this object in pure black.
   */

  public void displayShape (GFGraphics g)
  {
    g.setColor (Color.black);
    g.setLineWidth (getLineWidth());
    g.setDashArray (getLineDash());
    g.drawLine (displayedLine);

    for (int i = 0; i < lineEnds.length; i++)
      if (lineEnds[i] != null) lineEnds[i].displayShape (g);
  }
  

  /**
   * Tests whether the point lies on this line or one of its line ends.
   *
   * @param test the test point in world coordinates
   */
  public boolean containsPoint (GF2DPoint test)
  {
    // Ask each of the line ends.
    for (int i = 0; i < lineEnds.length; i++)
      if (lineEnds[i] != null && lineEnds[i].containsPoint (test))
	return true;

    // Ask the line for those few that have missed our line ends.
    GF2DWorldViewTransform transform = getWorldViewTransform();
    GF2DPoint viewPoint = new GF2DPoint (transform.world2View (test));
    // Distance is tested in view space so the pick tolerance stays a fixed number of pixels at any
    // zoom.
    GF2DVector viewLine = new GF2DVector (transform.world2View (displayedLine.p1), transform.world2View (displayedLine.p2));
    float lineWidth = getLineWidth();
    Dimension viewExtent = 
      transform.world2View (new GF2DDimension (lineWidth, lineWidth));
    // Half the stroke in pixels, at least 1, plus 4 pixels of slack. A 6 pixel stroke gives 3 + 4
    // = 7 pixels; a 0 width gives 1 + 4 = 5.
    int maxExtent = Math.max (1, Math.max (viewExtent.width, viewExtent.height)/2); 
    return viewLine.includes (viewPoint, maxExtent + 4);
  }
 

  /**
   * Returns true if this line intersects the given rectangle by
   * clipping it.
   */
  public boolean intersects (GF2DRectangle rect)
  {
    // Clip a lower and a higher copy of the line, offset by half the line
    // width.
    float halfLineWidth = getLineWidth()/2.0f; 
    // Both copies are shifted diagonally by the same amount on each axis, not perpendicular to the
    // line.
    if (lineSegment.translateBy (-halfLineWidth, -halfLineWidth).liangBarskyClipTo (rect) != null) return true;
    if (lineSegment.translateBy (halfLineWidth, halfLineWidth).liangBarskyClipTo (rect) != null) return true;

    return false;
  }


  /**
   * The line width the display box holds: a zero line width still draws a one pixel line, so
   * the world size of one pixel is used in that case.
   */
  protected float displayedLineWidth()
  {
    float lineWidth = getLineWidth();
    // Without this a zero width line would get a box with no thickness. Horizontal and vertical
    // lines would then have an empty area and might never be repainted.
    if (lineWidth == 0)
      {
	GF2DDimension world = 
	  getWorldViewTransform().view2World (new Dimension (1, 1));
	lineWidth = Math.max (world.width, world.height);
      }
    return lineWidth;
  }

  /**
   * Returns the box covered by the displayed line, its line width and its
   * line ends.
   */
  public GF2DRectangle displayBox()
  {
    float halfLineWidth = displayedLineWidth()/2.0f;
    GF2DRectangle displayBox = 
      new GF2DRectangle (displayedLine.p1, displayedLine.p2).expandBy (halfLineWidth, halfLineWidth);
    
    // Union in the display boxes for all of the line ends.
    for (int i = 0; i < lineEnds.length; i++)
      if (lineEnds[i] != null) 
	displayBox = displayBox.union (lineEnds[i].displayBox());
    
    return displayBox;
  }

  //
  // Methods involved with handles, properties, and editing the line.
  //

  public boolean isHorizontalOrVertical()
  {
    if (!lineSegment.isHorizontal() && !lineSegment.isVertical()) return false;
    return true;
  }


  // 
  // GF2DIndexedPointGO implementation
  // 

  /**
   * The line has two points, one per end of the line.
   */
  public int getNumPoints()
  {
    return 2;
  }


  /**
   * Returns the point for the given index or NULL if none exists.
   */
  public GF2DPoint getPoint (int which)
  {
    switch (which)
      {
      case 0: return getStartPoint();
      case 1: return getEndPoint();
	
      default:
	return null;
      }
  }


  /**
   * Returns the starting point of the line.
   */
  public GF2DPoint getStartPoint() 
  {
    return lineSegment.p1;
  }

  
  /**
   * Returns the end point of the line.
   */
  public GF2DPoint getEndPoint() 
  {
    return lineSegment.p2;
  }

  
  /**
   * Set the extent of the GO.
   */
  public void setLine (GF2DVector newLine)
  {
    beginDamage();
    basicSetLine (newLine);
    endDamage();

    // The reshaped event fires only after endDamage, so listeners see the new line already
    // damaged.
    triggerReshapedEvent();

  }

  /**
   * Set the line without the begin/endDamage calls and the locator firing.
   */
  protected void basicSetLine (GF2DVector newLine)
  {
    // Cache these for easy damage access.  They must be set before the line
    // ends are notified because the line ends use the current line segment.
    lineSegment = newLine;
    // Both fields start as the same vector. Line ends notified below may then replace
    // displayedLine through setLineEndAttachment. lineSegment must be set first because the ends
    // read it.
    displayedLine = newLine;

    // Notify the line ends of any changes to the line.
    for (int i = 0; i < lineEnds.length; i++)
      if (lineEnds[i] != null) lineEnds[i].lineChanged();
 }
  

  /**
   * Returns the line of this GO.
   */
  public GF2DVector getLine()
  {
    return lineSegment;
  }


  /**
   * This is a <i>read only</i> property that returns the angle in radians
   * of this PathGO at the given anchor index.  The second parameter tells
   * the direction: 0 means towards the previous point, anything else
   * towards the next point.  An IllegalArgumentException is raised if there
   * is no point in that direction.
   */
  public float getTangentialTheta (int anchorIndex, int nextIndex)
  {
    GF2DPoint first = getPoint (anchorIndex);
    GF2DPoint second;

    // Assume a start to end tangent in next order, a reverse tangent for
    // previous order.
    if (nextIndex == 0)
      {
	if (anchorIndex == 0) throw new IllegalArgumentException();
	second = getPoint (anchorIndex - 1);
      }
    else
      {
	// For a two point line, anchor 1 has no next point and anchor 0 has no previous point, so both
	// throw.
	if (anchorIndex >= getNumPoints() - 1) 
	  throw new IllegalArgumentException();
	second = getPoint (anchorIndex + 1);
      }    

    // Take the difference and compute the angle.
    GF2DPoint diff = second.subtract (first);
    // The result is the angle from the anchor toward the neighbour. For example, (0,0) to (1,1)
    // gives pi/4, and the reverse direction gives -3pi/4.
    return (float) Math.atan2 (diff.y, diff.x);
  }


  //
  // Reshaping methods
  //

  /**
   * Reshapes the line to span the given rectangle, keeping the line's
   * current direction along each axis.
   */
  public boolean basicReshape (float x, float y, float w, float h)
  {
    float minX, maxX, minY, maxY;
    // The box is a display box; the half stroke it holds round the line comes off.
    float halfLineWidth = displayedLineWidth()/2.0f;
    x += halfLineWidth;
    y += halfLineWidth;
    w -= 2*halfLineWidth;
    h -= 2*halfLineWidth;
    
    // "min" and "max" actually mean first and second point. A line that runs right to left keeps
    // doing so. Reshaping (10,0)-(0,5) to a box that is (0,0,20,10) without its stroke gives
    // (20,0)-(0,10).
    if (lineSegment.p1.x <= lineSegment.p2.x)
      {
	minX = x;
	maxX = x+w;
      }
    else
      {
	maxX = x;
	minX = x+w;
      }

    // Equal coordinates count as increasing, so a vertical or horizontal line keeps p1 on the low
    // side.
    if (lineSegment.p1.y <= lineSegment.p2.y)
      {
	minY = y;
	maxY = y+h;
      }
    else
      {
	maxY = y;
	minY = y+h;
      }
    
    basicSetLine (new GF2DVector (minX, minY, maxX, maxY));
    
    return true;
  }


  /**
   * Allow for translation of the line.  
   */
  public boolean basicTranslate (float dx, float dy)
  {
    basicSetLine (lineSegment.translateBy (dx, dy));
    return true;
  }


  /**
   * Allow the point to be set directly into the GO.  Index 0 sets the start
   * point, index 1 the end point; any other index is ignored.
   */
  public void setPoint (int index, GF2DPoint point)
  {
    switch (index)
      {
      case 0: setStartPoint (point); break;
      case 1: setEndPoint (point); break;
	
      default:
	break;
      }
  }
  
  /**
   * Sets the starting point of the line.
   */
  public void setStartPoint (GF2DPoint newPoint) 
  {
    // The start point is replaced while the current end point is kept. The listener may rewrite
    // both entries before they are used.
    GF2DPoint[] values = new GF2DPoint[] {newPoint, lineSegment.p2};

    // If the listener vetos this method just return.  Any change to the
    // values in the triggerer will be used by this method.
    if (!triggerAboutToReshapeLineEndsEvent (values)) return;

    // Perform the set within a damage state.
    beginDamage();
    basicSetLine (new GF2DVector (values[0], values[1]));
    endDamage();

    // Trigger a reshaped event.
    triggerReshapedEvent();
  }

  
  /**
   * Sets the end point of the line.
   */
  public void setEndPoint (GF2DPoint newPoint) 
  {
    // The current start point is kept while the end point is replaced. The listener may rewrite
    // both entries before they are used.
    GF2DPoint[] values = new GF2DPoint[] {lineSegment.p1, newPoint};

    // If the listener vetos this method just return.  Any change to the
    // values in the triggerer will be used by this method.
    if (!triggerAboutToReshapeLineEndsEvent (values)) return;

    // Perform the set within a damage state.
    beginDamage();
    basicSetLine (new GF2DVector (values[0], values[1]));
    endDamage();

    // Trigger a reshaped event.
    triggerReshapedEvent();
  }


  /**
   * Returns the handles that make up the default handle presentation of this
   * GO: one point handle per end of the line.
   */
  public GFGOArray defaultHandles()
  {
    // Handle order matches point indices 0 and 1, which getPoint and setPoint use.
    GFUnsortedGOArray container = new GFUnsortedGOArray (2);

    // Start with the begin point and work to the end.
    container.add (new GF2DPointHandle (new GF2DIndexedPointLocator (this, 0, 0, 0), 
				       0, 1.0f, 1.0f));
    container.add (new GF2DPointHandle (new GF2DIndexedPointLocator (this, 1, 0, 0),
				       1, 1.0f, 1.0f));

    return container;
  }


  /**
   * Returns the default line creation handle used for this GO class.
   */
  public GFHandle defaultCreationHandle()
  {
    // The creation handle drags point 1, so a new line grows from its start point.
    return new GF2DPointCreationHandle (this, 1);
  }


  /**
   * By default lines do not connect to anything but subclasses often
   * do.
   */
  public GFGOArray defaultConnectionHandles()
  {
    // This is a new empty array on each call, so callers may add to it.
    return new GFUnsortedGOArray();
  }


  /**
   * If there is a location listener allow it the ability to veto this
   * change.  The bounds will be set to the passed in list but they may be
   * changed in size.
   *
   * @param values in/out, set of 2 GF2DPoint instances that are not validated
   * @return false if the event was vetoed, true otherwise
   */
  protected boolean triggerAboutToReshapeLineEndsEvent (GF2DPoint[] values)
  {
    // Forget it if no one is listening...
    if (locationListener == null) return true;
    
    // Figure out the old bounding box and then find the new location.
    boolean isLeft = values[0].isLeftOf (values[1]);
    boolean isAbove = values[0].isAbove (values[1]);

    GF2DDimension absExtent = values[0].absExtent (values[1]);
    // The bounds given to the listener come from the proposed points, not the current line. Points
    // (8,2) and (3,6) give the rectangle (3,2,5,4).
    GF2DRectangle oldBounds = new GF2DRectangle (isLeft ? values[0].x : values[1].x, isAbove ? values[0].y : values[1].y, absExtent.width, absExtent.height);
    GF2DGOReshapingEvent event = new GF2DGOReshapingEvent (this, oldBounds);

    // See if it gets vetoed.
    locationListener.aboutToReshapeGO (event);
    if (event.isVetoed()) return false; 
        
    // If there was no veto set the new values based on the returned bounds
    // and true.
    GF2DRectangle newBounds = event.getBoundingBox();
    float lx, hx, ly, hy;
    // The returned rectangle is mapped back so each point keeps its side. With points (8,2) and
    // (3,6) and new bounds (0,0,10,10), the result is (10,0) and (0,10). When the x values are
    // equal, isLeft is false, so point 0 takes x + width.
    if (isLeft)
      {
	lx = newBounds.x;
	hx = newBounds.x + newBounds.width;
      }
    else
      {
	hx = newBounds.x;
	lx = newBounds.x + newBounds.width;
      }

    if (isAbove)
      {
	ly = newBounds.y;
	hy = newBounds.y + newBounds.height;
      }
    else
      {
	hy = newBounds.y;
	ly = newBounds.y + newBounds.height;
      }

    // Callers read these replaced entries, so the array is both input and output.
    values[0] = new GF2DPoint (lx, ly);
    values[1] = new GF2DPoint (hx, hy);
    
    return true;
  }


}

/*
 * A drag handle that moves its owner in world coordinates. On mouse down it records the owner's
 * translation origin. On each drag it scales the world offset since mouse down by xRatio and
 * yRatio, adds the result to that recorded origin, and translates the owner by the gap between
 * this target and the owner's current origin. The owner is found on first use, and nothing is
 * handled unless it is a GF2DGO.
 */
package com.sydalor.gf.tool;

import com.sydalor.gf.base.GF2DGO;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.connect.GFDisplayBoxLocator;
import com.sydalor.gf.connect.GFLocator;

import java.awt.Dimension;

public class GF2DXlateHandle extends GFHandle
{
    /**
     * These shared defaults only affect handles built later through the locator-only constructor;
     * a ratio of 1 makes the owner follow the mouse exactly, and 0 locks that axis.
     */
    public static float defaultXRatio = 1.0f;
    public static float defaultYRatio = 1.0f;
    public float xRatio;
    public float yRatio;
    protected GF2DPoint initialOrigin;
    protected GF2DGO theOwner;

protected GF2DXlateHandle()
{
    this(null);
}

public GF2DXlateHandle(GFLocator aLctr)
{
    this(aLctr,defaultXRatio,defaultYRatio);
}

public GF2DXlateHandle(GFLocator aLctr,float xIn,float yIn)
{
    this(aLctr,xIn,yIn,defaultDescription,defaultHandleExtent,
        defaultLimit,defaultSnapToGrid);
}

public GF2DXlateHandle(GFLocator aLctr,float xIn, float yIn,
    String descriptionIn, Dimension extentIn, boolean limitIn,
    boolean snapIn)
{
    super(aLctr,descriptionIn,extentIn,limitIn,snapIn);
    xRatio=xIn;
    yRatio=yIn;
}

public GFHandle copyForOwner(GFGO owner)
{
    return copyForOwnerInto(new GF2DXlateHandle(),owner);
}

/**
 * The cast comes first, so a target that is not a GF2DXlateHandle throws ClassCastException before
 * anything is copied.
 */
protected GFHandle copyForOwnerInto(GFHandle target)
{
    GF2DXlateHandle xlateTarget = (GF2DXlateHandle) target;

    super.copyForOwnerInto(target);
    xlateTarget.xRatio=xRatio;
    xlateTarget.yRatio=yRatio;

    return target;
}

/**
 * A found GF2DGO owner is cached in theOwner; while the owner is not a GF2DGO this returns null
 * and checks again on each call.
 */
public GF2DGO get2DOwner()
{
    if(theOwner==null)
    {
        GFGO owner=getOwner();
        if(owner instanceof GF2DGO)
        {
           theOwner = (GF2DGO) owner;
        }
    }
    return theOwner;
}

/**
 * Example: point (10,5), offsets (4,-2), xRatio 1, yRatio 0.5 give (14,4).
 */
public GF2DPoint newPointFrom(GF2DPoint point, float worldXOffset, float worldYOffset)
{
    float x=point.x + (xRatio * worldXOffset);
    float y=point.y + (yRatio * worldYOffset);
    return new GF2DPoint(x,y);
}

public void processMouseDown(GFDrawingMouseEvent event)
{
    super.processMouseDown(event);

    GF2DGO owner=get2DOwner();
    if(owner!=null)
    {
        initialOrigin=owner.translationOrigin();
        event.setHandled(true);
    }
}

public void processMouseDrag(GFDrawingMouseEvent event)
{
    super.processMouseDrag(event);
    float worldXOffset = (event.getWorldX() - 
        mouseDownEvent.getWorldX());
    float worldYOffset = (event.getWorldY() - 
        mouseDownEvent.getWorldY());
    GF2DGO owner=get2DOwner();
    if(owner!=null)
    {
        // Without a 2D owner there is no initialOrigin, so the target point is made only here.
        GF2DPoint next=newPointFrom(initialOrigin,
            worldXOffset,worldYOffset);
        // Each drag aims at an absolute position measured from initialOrigin, so translating by
        // the difference from the current origin keeps rounding from building up over many drag
        // events.
        owner.translate(next.subtract(owner.translationOrigin()));
        event.setHandled(true);
    }
}

public static GFHandle centerOf(GFGO owner)
{
    return new GF2DXlateHandle(new GFDisplayBoxLocator(
        owner,0.5f,0.5f, 0.0f, 0.0f));
}

}

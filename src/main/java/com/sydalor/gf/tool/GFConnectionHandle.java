/*
 * Handles that mark connection points on an owner's display box and draw as an X glyph in a fixed
 * color. Static factories place a handle at the center, at a side midpoint or at a corner by
 * choosing the matching GFDisplayBoxLocator. Two helpers gather the four corners or the four side
 * midpoints into a new array.
 */
package com.sydalor.gf.tool;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.GFGraphics;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.GFUnsortedGOArray;
import com.sydalor.gf.connect.GFDisplayBoxLocator;
import com.sydalor.gf.connect.GFLocator;

import java.awt.Dimension;

public class GFConnectionHandle extends GFHandle
{

protected GFConnectionHandle()
{
    this(null);
}

public GFConnectionHandle(GFLocator aLctr)
{
    this(aLctr,defaultDescription,defaultHandleExtent);
}

public GFConnectionHandle(GFLocator aLctr, String descriptionIn,
    Dimension extentIn)
{
    super(aLctr,descriptionIn,extentIn,defaultLimit,defaultSnapToGrid);
    // Set after the superclass constructor, so this color replaces whatever the base assigned.
    handleColor=new java.awt.Color(192,0,64);
}

/**
 * The blank target comes from the protected constructor with a null locator.
 */
public GFHandle copyForOwner(GFGO owner)
{
    return copyForOwnerInto(new GFConnectionHandle(),owner);
}

/**
 * The world point is mapped to view coordinates through the graphics' world-view transform, and
 * the glyph is sized by handleExtent.
 */
public void basicDisplayAt(GFGraphics g,float worldX,float worldY)
{
    GFHandle.displayXGlyph(g.getGraphics(),
        g.getWorldViewTransform().world2View(worldX,worldY),
        handleExtent,handleColor);
}

/**
 * Capacity is 5 but four handles are added, in the order left-top, right-top, left-bottom,
 * right-bottom; each call creates new handle objects.
 */
public static GFGOArray allCornersOf(GFGO owner)
{
    GFUnsortedGOArray handles=new GFUnsortedGOArray(5);
    handles.add(leftTopOf(owner));
    handles.add(rightTopOf(owner));
    handles.add(leftBottomOf(owner));
    handles.add(rightBottomOf(owner));
    return handles;
}

/**
 * Four handles are added in the order left, right, top, bottom center; each call creates new
 * handle objects.
 */
public static GFGOArray allSidesOf(GFGO owner)
{
    GFUnsortedGOArray handles=new GFUnsortedGOArray(5);
    handles.add(leftCenterOf(owner));
    handles.add(rightCenterOf(owner));
    handles.add(topCenterOf(owner));
    handles.add(bottomCenterOf(owner));
    return handles;
}

public static GFConnectionHandle centerOf(GFGO owner)
{
    return new GFConnectionHandle(GFDisplayBoxLocator.centerOf(owner));
}

public static GFConnectionHandle leftCenterOf(GFGO owner)
{
    return new GFConnectionHandle(GFDisplayBoxLocator.leftCenterOf(owner));
}

public static GFConnectionHandle rightCenterOf(GFGO owner)
{
    return new GFConnectionHandle(GFDisplayBoxLocator.rightCenterOf(owner));
}

public static GFConnectionHandle topCenterOf(GFGO owner)
{
    return new GFConnectionHandle(GFDisplayBoxLocator.topCenterOf(owner));
}

public static GFConnectionHandle bottomCenterOf(GFGO owner)
{
    return new GFConnectionHandle(GFDisplayBoxLocator.bottomCenterOf(owner));
}

public static GFConnectionHandle leftTopOf(GFGO owner)
{
    return new GFConnectionHandle(GFDisplayBoxLocator.leftTopOf(owner));
}

public static GFConnectionHandle rightTopOf(GFGO owner)
{
    return new GFConnectionHandle(GFDisplayBoxLocator.rightTopOf(owner));
}

public static GFConnectionHandle leftBottomOf(GFGO owner)
{
    return new GFConnectionHandle(GFDisplayBoxLocator.leftBottomOf(owner));
}

public static GFConnectionHandle rightBottomOf(GFGO owner)
{
    return new GFConnectionHandle(GFDisplayBoxLocator.rightBottomOf(owner));
}

}

package com.sydalor.gf.base;

import com.sydalor.gf.base.geometry.GF2DRectangle;

/**
 * Implemented by anything that can hold GOs. basicRemove is how a GO is detached from its current
 * owner before relinking.
 */
public interface GFGOParent {

/*====================  CONFIGURING ===============================================*/
/*********************************************************************/
/** This removes a child GO. */
    public boolean basicRemove(GFGO aChild);

/*********************************************************************/
/** Damages the given rectangle in the receiver's coordinate space. */
    public void damageRegion(GF2DRectangle aVirtualDamageRegion);

/*********************************************************************/
/** Sets the manager for the receiver */
    public void basicSetManager(GFDrawingManager aDrawingManager);

/*********************************************************************/
/** Attribute NOTIFICATION: This is to enable the parent to set the group attribute. */
    public void basicSetAllManagerAttributes(GFDrawingManager manager);

/*********************************************************************/
/** Returns the manager which manages this GO */
    public GFDrawingManager getManager();

/*********************************************************************/
/** Answers the world view tranform for this GO. */
    public GF2DWorldViewTransform getWorldViewTransform();

}

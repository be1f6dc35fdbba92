/*
 * A drag handle that rotates a GF3DRotatable owner based on mouse movement in view pixels. Mouse
 * down hides the manager's handles and records the owner's yaw, pitch and roll. Each drag sets
 * every angle to its start value plus a weighted sum of the horizontal and vertical pixel offsets,
 * and passes the change from the current angles to changeYawPitchRoll. completed shows the handles
 * again.
 */
package com.sydalor.gf.tool;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.connect.GFLocator;

import java.awt.Dimension;

public class GF3DRotationHandle extends GFHandle
{

    protected float initialYaw;
    protected float initialPitch;
    protected float initialRoll;
    protected GF3DRotatable theOwner;

protected GF3DRotationHandle()
{
    // All six ratios start at zero; copyForOwner uses this as a blank target that copyForOwnerInto
    // then fills in.
    this(null,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f);
}

public GF3DRotationHandle(GFLocator aLctr,float yExIn,float yEyIn,
    float pExIn,float pEyIn,float rExIn,float rEyIn)
{
    this(aLctr,yExIn,yEyIn,pExIn,pEyIn,
        rExIn,rEyIn, defaultDescription,defaultHandleExtent,
        defaultLimit,defaultSnapToGrid);
}

/*****************************************************************

    public GF3DRotationHandle(GFLocator aLctr,float yExIn,float yEyIn,float pExIn, float pEyIn,float rExIn,float rEyIn,String descriptionIn, Dimension extentIn,boolean limitIn,boolean snapIn).<br>
    <b>Class:</b>  GF3DRotationHandle<br>
    <b>Description:</b>  This will define a rotational handle for 3D objects

*****************************************************************/

public GF3DRotationHandle(GFLocator aLctr,float yExIn,float yEyIn,
    float pExIn,float pEyIn,float rExIn,float rEyIn, String descriptionIn,
    Dimension extentIn, boolean limitIn,boolean snapIn)
{
    super(aLctr,descriptionIn,extentIn,limitIn,snapIn);
    yawXRatio=yExIn;
    yawYRatio=yEyIn;
    pitchXRatio=pExIn;
    pitchYRatio=pEyIn;
    rollXRatio=rExIn;
    rollYRatio=rEyIn;
}

/**
 * Angle change per view pixel: each X ratio weights horizontal mouse movement and each Y ratio
 * weights vertical movement, for the named angle.
 */
public float yawXRatio;
public float pitchXRatio;
public float rollXRatio;
public float yawYRatio;
public float pitchYRatio;
public float rollYRatio;

public GFHandle copyForOwner(GFGO owner)
{
    return copyForOwnerInto(new GF3DRotationHandle(),owner);
}

protected GFHandle copyForOwnerInto(GFHandle target)
{
    GF3DRotationHandle rotTarget=(GF3DRotationHandle) target;

    super.copyForOwnerInto(target);
    rotTarget.yawXRatio=yawXRatio;
    rotTarget.yawYRatio=yawYRatio;
    rotTarget.pitchXRatio=pitchXRatio;
    rotTarget.pitchYRatio=pitchYRatio;
    rotTarget.rollXRatio=rollXRatio;
    rotTarget.rollYRatio=rollYRatio;

    return target;
}

public GF3DRotatable get3DOwner()
{
    if(theOwner==null)
    {
        GFGO owner=getOwner();
        if(owner instanceof GF3DRotatable)
        {
            theOwner = (GF3DRotatable) owner;
        }
    }
    return theOwner;
}

public void processMouseDown(GFDrawingMouseEvent event)
{
    super.processMouseDown(event);

    GF3DRotatable owner= get3DOwner();
    if(owner!=null)
    {
        getManager().hideHandles();
        initialYaw=owner.getYaw();
        initialPitch=owner.getPitch();
        initialRoll=owner.getRoll();
        event.setHandled(true);
    }
}

public void processMouseDrag(GFDrawingMouseEvent event)
{
    super.processMouseDrag(event);
    GF3DRotatable owner= get3DOwner();
    if(owner!=null)
    {
        int dXV = (event.getViewX() - mouseDownEvent.getViewX());
        int dYV = (event.getViewY() - mouseDownEvent.getViewY());
        // Example: initialYaw 10, dXV 20, dYV -5, yawXRatio 0.5, yawYRatio 0 gives nY = 10 + 10 +
        // 0 = 20.
        float nY=initialYaw+dXV*yawXRatio+dYV*yawYRatio;
        float nP=initialPitch+dXV*pitchXRatio+dYV*pitchYRatio;
        float nR=initialRoll+dXV*rollXRatio+dYV*rollYRatio;
        // Deltas are taken from the owner's current angles, so the owner ends at the absolute
        // target no matter how many drag events came before.
        owner.changeYawPitchRoll(nY - owner.getYaw(),
            nP - owner.getPitch(), nR - owner.getRoll());
    
        event.setHandled(true);
    }
}

protected void completed()
{
    getManager().showHandles();
}

}

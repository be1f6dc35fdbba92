package com.sydalor.gf.tool.event;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.tool.GFTool;

/** 
 * This event is triggered from a GFTool and usually forwarded to
 * any listening GFCreationToolListener set while a GFGO is
 * being created. The event contains a reference
 * to the created GFGO.
 *
 * The event holds information about:
 * <p>
 * - The GFTool triggering the event source, see GFToolEvent
 *   class. <p>
 * - The GFGO created by the tool. <p>
 * - The creation GFHandle of the GFGO. <p>
 * - The MouseEvent that triggered this event. <p>
 *
 * The following actions are typical for event listeners:
 *
 * - Replace the created GO or the creation handle <p>
 * - Veto the creation of the GO
 */
public class GFCreatingGOEvent extends GFCreationToolEvent
{
	protected GFHandle creationHandle;
	protected GFDrawingMouseEvent mouseEvent;

	/**
	 * Creates a new event for a GFGO being created.
	 */
	public GFCreatingGOEvent(GFTool				aTool,				/** GFTool that triggered this event										*/
											GFGO					aGFGO,				/** The new GFGO (the GO created by this tool).					*/
											GFHandle				aHandle,			/** The creation handle of the GO  (the GO created by this tool).					*/
                                            GFDrawingMouseEvent	aMouseEvent)		/** The triggering mouse event.												*/
	{
		super(aTool,aGFGO);
		creationHandle = aHandle;
		mouseEvent = aMouseEvent;
	}

	/**
     * Sets the newly created GFGO (e.g. to null if the user created
     * GO wants to throw out the GO as invalid).
     * If the GFGO is null the creation of the GFGO is vetoed.
	 * @see GFGO
	 */
	public void setGraphicObject(GFGO obj)
	{
		// Overwrites the inherited field; null vetoes the creation.
		graphicObject = obj;
	}

	/**
	 * Fetches the creation GFHandle for the new GFGO.
	 */
	public GFHandle getCreationHandle()
	{
		return creationHandle;
	}

	/**
	 * Replaces the creation handle.
	 * @see getCreationHandle
	 */
	public void setCreationHandle(GFHandle aCreationHandle)
	{
		creationHandle = aCreationHandle;
	}

	/**
	 * Fetches the mouse event triggering this event.
	 */
	public GFDrawingMouseEvent getMouseEvent()
	{
		return mouseEvent;
	}

	/**
	 * Vetoes this operation and avoids the new GFGO being created.
	 * <p>This is the same as calling <code within=code> 
	 *   setGraphicObject(null)
	 * </code>
	 */
	public void veto()
	{
		setGraphicObject(null);
	}

	/**
	 * @see veto
	 */
	public boolean isVetoed()
	{
		// Vetoed exactly when the graphic object is null, whether by veto() or a null set
		// directly.
		if (getGraphicObject() != null)
			return false;
		else
			return true;
		}
}

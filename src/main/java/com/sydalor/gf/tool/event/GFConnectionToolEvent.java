package com.sydalor.gf.tool.event;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.tool.GFTool;

/** 
 * This event is triggered from a connection tool and usually forwarded to
 * any listening GFConnectionToolListener set.
 *
 * The event holds information about:
 * <p>
 * - The GFTool triggering the event source, see GFToolEvent
 *   class. <p>
 * - The MouseEvent that triggered this event. <p>
 * - The connecting GFGO. To get all objects under the cursor,
 *   use getGraphicObjectsUnderCursor(). <p>
 */
public class GFConnectionToolEvent extends GFToolEvent
{
	/**
	 * Subclasses overwrite this to signal a veto, so its meaning depends on the event type.
	 */
	protected GFGO				connectingGO;
	protected GFDrawingMouseEvent		mouseEvent;

	/**
	 * Creates a new connection tool event. This class is extended
	 * by the various connection event classes (e.g. GFConnectionStartingEvent)
	 * that take care of the specific details.
	 */
	public GFConnectionToolEvent(GFTool				aTool,				/** GFTool that triggered this event				*/
														GFDrawingMouseEvent	aMouseEvent,		/** The triggering mouse event.						*/
														GFGO					aGFGO)				/** The connecting GFGO. */
	{
		super(aTool);
		connectingGO = aGFGO;
		mouseEvent = aMouseEvent;
	}

	/**
	 * Fetches the connecting GFGO.
	 * This may be null if the user clicks in empty space.
	 * @see GFGO
	 */
	public GFGO getConnectingGO()
	{
		return connectingGO;
	}

	/**
	 * Fetches the mouse event triggering this event.
	 * @see getGraphicObjectUnderCursor
	 * @see getGraphicObjectsUnderCursor
	 */
	public GFDrawingMouseEvent getMouseEvent()
	{
		return mouseEvent;
	}

	/**
	 * Fetches all objects currently under the cursor,
	 * except the connecting GFGO.
	 * <p>This is the same as <code within=code> 
	 *   getMouseEvent().getGraphicObjects()
	 * </code> with the connecting GFGO removed.
	 * @see getGraphicObjectUnderCursor
	 */
	public GFGOArray getGraphicObjectsUnderCursor()
	{
		// remove() runs on the array returned by the mouse event; if that is the event's own
		// array, later callers lose the connecting GO as well.
		GFGOArray newArray = mouseEvent.getGraphicObjects();
		if (connectingGO != null)
			newArray.remove(connectingGO);
		return newArray;
	}

	/**
	 * Fetches the topmost object currently under the cursor.
	 * <p>This is the same as <code within=code> 
	 *    <pre>
	 * GFGO o;
	 * GFGOArray g = getGraphicObjectsUnderCursor();
	 * if (g.size() > 0)
	 *        o = g.elementAt(g.size()-1);
	 * else
	 *        o = null;
	 *    </pre>
	 * </code>
	 * @see getGraphicObjectsUnderCursor
	 */
	public GFGO getGraphicObjectUnderCursor()
	{
		GFGO objUnderCursor;
		GFGOArray gos = getGraphicObjectsUnderCursor();

		// The last element is taken as topmost; with an empty array the result is null.
		if (gos.size() > 0)
			objUnderCursor = gos.elementAt(gos.size()-1);
		else
			objUnderCursor = null;

		return objUnderCursor;
	}
}

package com.sydalor.gf.tool.event;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.tool.GFTool;

/** 
 * This event is triggered from a GFTool and usually forwarded to
 * any listening GFCreationToolListener set when a GO is
 * created.
 *
 * The event holds information about:
 * <p>
 * - The GFTool triggering the event source, see GFToolEvent
 *   class. <p>
 * - The GFGO created by the tool. <p>
 *
 * The following actions are typical for event listeners:
 *
 * - Add user specific actions to happen when the GO has been created
 */
public class GFCreationToolEvent extends GFToolEvent
{
	protected GFGO				graphicObject;

	/**
	 * Creates a new creational tool event. This class is extended
     * by more specific creational events (e.g. GFCreatingGOEvent).
	 */
	public GFCreationToolEvent(GFTool					aTool,			/** GFTool that triggered this event											 */
														 GFGO						aGFGO)			/** The new GFGO (the GO created by this tool).					 */
	{
		super(aTool);
		// Null here makes a GFCreatingGOEvent report itself vetoed from the start.
		graphicObject = aGFGO;
	}

	/**
	 * Fetches the newly created GFGO.
	 * @see GFGO
	 */
	public GFGO getGraphicObject()
	{
		return graphicObject;
	}
}

package com.sydalor.gf.tool.event;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.tool.GFConnectionHandle;
import com.sydalor.gf.tool.GFTool;

/** 
 * This event is triggered from a GFTool and usually forwarded to
 * any GFToolListener set. It is normally triggered a bit
 * before the connection starts.
 * <p>
 * The event holds information about:
 * <p>
 * - The GFTool triggering the event source, see GFToolEvent
 *   class. <p>
 * - The MouseEvent that triggered this event, see GFConnectionToolEvent
 *   class. <p>
 * - The GFGO that currently lies under the cursor. To get all
 *   objects under the cursor, not just the top object, use the
 *   getMouseEvent().getGraphicObjects() vector instead. <p>
 * - The currently selected GFConnectionHandle <p>
 * <p>
 * The following actions are typical for event listeners:
 * <p>
 * - Disallow default behavior (start connector might be denied at
 *   this location and an error dialog has been invoked) <p>
 *   (use the vetoConnection() method in this class) <p>
 * - Replace the selected connection handle (using another Connector
 *   than the closest one) <p>
 *   (using the setConnectionStartHandle() method in this class) <p>
 */
public class GFConnectionPreStartEvent extends GFConnectionToolEvent
{
	/**
	 * Here null means vetoed; there is no separate flag.
	 */
	protected GFConnectionHandle connectionStartHandle;

	/**
	 * Creates a new connection event. This is normally called from the 
	 * GFConnectionTool to generate an event just before the drag operation
	 * starts.
	 * <p>The start connector is the GFConnectionHandle closest to the
	 * mouse cursor, which can be changed at a later stage. The
	 * connectingGO is the GO that holds the start connector,
	 * or null if there is none (a free-floating start of the connection). 
	 */
	public GFConnectionPreStartEvent(GFTool						aTool,				/** GFTool that triggered this event														 */
													 GFDrawingMouseEvent		aMouseEvent,		/** The triggering mouse event.																 */
													 GFConnectionHandle			connectionStartHandle,	/** The starting GFConnectorHandle. This handle could be null if starting from a 'free' point. */
													 GFGO						aGFGO)				/** The GFGO under the cursor.					 */
	{
		super(aTool,aMouseEvent,aGFGO);
		this.connectionStartHandle = connectionStartHandle;
	}

	/**
	 * Fetches the currently selected connection handle
	 * at the start of the connection.
	 * The handle may be null to indicate that
	 * there should be no connection.
	 * @see GFConnectionHandle
	 */
	public GFConnectionHandle getConnectionStartHandle()
	{
		return connectionStartHandle;
	}

	/**
	 * Replaces the current connection start handle.
	 * @see GFConnectionHandle
	 */
	public void setConnectionStartHandle(GFConnectionHandle newConnectorHandle)
	{
		connectionStartHandle = newConnectorHandle;
	}

	/**
	 * Retrieves the GFGO that will hold the starting
	 * handle of the connection.
	 * If there is no such connection, null will be returned.
	 *
	 * @see getConnectionStartHandle
	 */
	public GFGO getStartGO()
	{
		GFHandle h = getConnectionStartHandle();
		// A null handle means a free-floating start or a veto, so there is no owner.
		if (h == null)
			return null;
		else
			return h.getOwner();
		}

	/**
	 * Vetoes connection from starting here.
	 */
	public void vetoConnection()
	{
		setConnectionStartHandle(null);
	}

	/**
	 * @see vetoConnection
	 */
	public boolean isConnectionVetoed()
	{
		// Vetoed exactly when the start handle is null, so setting a null handle is itself a veto.
		if (getConnectionStartHandle() != null)
			return false;
		else
			return true;
		}
}

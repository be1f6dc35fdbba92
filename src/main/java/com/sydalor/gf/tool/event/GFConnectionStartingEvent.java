package com.sydalor.gf.tool.event;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.connect.GFPlug;
import com.sydalor.gf.tool.GFConnectionHandle;
import com.sydalor.gf.tool.GFTool;

import java.util.Vector;

/** 
 * This event is triggered from a GFTool and usually forwarded to
 * any listening GFToolListenerset. It is normally triggered
 * a bit before the connection starts.
 * <p>
 * The event holds information about:
 * <p>
 * - The GFTool triggering the event source, see GFToolEvent
 *   class. <p>
 * - The MouseEvent that triggered this event, see GFConnectionToolEvent
 *   class. <p>
 * - The connecting GFGO. <p>
 * - The currently selected GFConnectionHandle <p>
 * - The creation GFHandle <p>
 * - The currently selected GFPlug <p>
 * <p>
 * The following actions are typical for event listeners:
 * <p>
 * - Disallow default behavior (start connector might be denied at
 *   this location and an error dialog has been invoked) <p>
 *   (use the vetoConnection() method in this class) <p>
 * - Replace the creation handle <p>
 *   (using the setCreationHandle() method in this class) <p>
 * - Replace the selected plug <p>
 *   (using the setStartPlug() method in this class) <p>
 */
public class GFConnectionStartingEvent extends GFConnectionToolEvent
{
	/**
	 * Unlike the pre-start event, the veto here is tracked through connectingGO; the handle is
	 * assumed non-null.
	 */
	protected GFConnectionHandle connectionStartHandle;
	protected GFHandle creationHandle;
	protected GFPlug plug;

	/**
	 * Creates a new connection event. This is normally called from 
	 * GFConnectionTool to generate an event just before the drag operation
	 * starts.
	 */
	public GFConnectionStartingEvent(GFTool aTool,				/** GFTool that triggered this event													 */
													 GFDrawingMouseEvent		aMouseEvent,		/** The triggering mouse event.														 */
													 GFConnectionHandle		connectionStartHandle,	/** The starting GFConnectionHandle. */
													 GFGO						connectingGO,		/** The connecting GO.																			 */
													 GFHandle creationHandle,				/** The start creationHandle.																 */
													 GFPlug aPlug)	/** The selected plug. */
	{
		super(aTool,aMouseEvent,connectingGO);
		this.connectionStartHandle = connectionStartHandle;
		this.creationHandle = creationHandle;
		plug = aPlug;
	}

	/**
	 * Fetches the currently selected connection handle
	 * at the start of the connection.
	 * @see GFConnectionHandle
	 */
	public GFConnectionHandle getConnectionStartHandle()
	{
		return connectionStartHandle;
	}

	/**
	 * Fetches the GFGO owning the starting connection handle.
	 * <p>
	 * This is the same as 
	 * <code within=code>
	 *    this.getConnectionStartHandle().getOwner()
	 * <code>
	 * @see GFConnectionHandle
	 */
	public GFGO getStartGO()
	{
		// No null check: this throws when the start handle is null.
		return this.getConnectionStartHandle().getOwner();
	}

	/**
	 * Replaces the connecting GFGO. Setting it to null
	 * vetoes the connection.
	 * @see vetoConnection
	 */
	public void setConnectingGO(GFGO newConnectingGO)
	{
		// Null vetoes the connection; isConnectionVetoed reads only this field.
		this.connectingGO = newConnectingGO;
	}

	/**
	 * Fetches the selected GFHandle returned when creating
	 * the starting connector.
	 */
	public GFHandle getCreationHandle()
	{
		return creationHandle;
	}

	/**
	 * Replaces the creation handle.
	 * @see getCreationHandle
	 * @see GFHandle
	 */
	public void setCreationHandle(GFHandle aCreationHandle)
	{
		creationHandle = aCreationHandle;
	}

	/**
	 * Fetches the selected plug.
	 */
	public GFPlug getStartPlug()
	{
		return plug;
	}

	/**
	 * Replaces the selected plug.
	 */
	public void setStartPlug(GFPlug aPlug)
	{
		plug = aPlug;
	}

	/**
	 * Returns all source connectors of the starting GO.
	 * <p>This is the same result as retrieved by this call:
	 * <code> getStartGO().getSourceConnectors();
	 * </code>
	 *
	 * @see getConnectionStartHandle
	 * @see getExistingStartConnectors
	 */
	public Vector getExistingStartGOConnectors()
	{
		// Returns the GO's connectors without removing the start connector, unlike the ending
		// event.
		return getStartGO().getSourceConnectors();
	}

	/**
	 * Returns the connectors at the location of the start handle.
	 * <p>This is the same result as retrieved by this call:
	 * <code> getConnectionStartHandle().getOwner().getConnectors(getConnectionStartHandle().getLocator());
	 * </code>
	 *
	 * @see getConnectionStartHandle
	 * @see getExistingStartGOConnectors
	 */
	public Vector getExistingStartConnectors()
	{
		GFHandle connectionStartHandle =  getConnectionStartHandle();
		// Throws NullPointerException if the start handle is null.
		return connectionStartHandle.getOwner().getConnectors(connectionStartHandle.getLocator());
	}

	/**
	 * Vetoes connection from starting here.
	 */
	public void vetoConnection()
	{
		setConnectingGO(null);
	}

	/**
	 * @see vetoConnection
	 */
	public boolean isConnectionVetoed()
	{
		if (connectingGO == null)
			return true;
		else
			return false;
		}
}

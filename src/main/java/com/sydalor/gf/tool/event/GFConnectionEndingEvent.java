package com.sydalor.gf.tool.event;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.GFUnsortedGOArray;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.connect.GFConnector;
import com.sydalor.gf.connect.GFPlug;
import com.sydalor.gf.tool.GFConnectionHandle;
import com.sydalor.gf.tool.GFTool;

import java.util.Enumeration;
import java.util.Vector;

/** 
 * This event is triggered from a GFTool and usually forwarded to
 * any listening GFToolListenerset. It is normally triggered
 * a bit before the connection actually ends.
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
 * - The starting GFConnector <p>
 * - The currently selected GFConnectionHandle <p>
 * - The currently selected GFPlug <p>
 * <p>
 * The following actions are typical for event listeners:
 * <p>
 * - Trigger some action (set text for dialog box, trigger dialog 
 *   box etc.) when crossing an object <p>
 *  - Replace the selected connection end handle <p>
 *   (using the setConnectionEndHandle() method in this class) <p>
 *  - Replace the selected plug <p>
 *   (using the setEndPlug() method in this class) <p>
 *  - Connection vetoed <p>
 *   (using the vetoConnection() method in this class) <p>
 *  - Connection denied <p>
 *   (using the denyConnection() method in this class) <p>
 */
public class GFConnectionEndingEvent extends GFConnectionToolEvent
{
	protected GFConnector			startConnector;
	protected GFConnectionHandle	connectionEndHandle;
	protected GFPlug				plug;
	/**
	 * Default true: a denied connection, with no end handle or no plug, also counts as vetoed
	 * unless a listener turns this off.
	 */
	protected boolean				vetoOnDenial = true;

	/**
	 * Creates a new connection ending event.
	 * <p>The start connector and the connector handle at the opposite (end) can
	 * be changed to alter behavior. The connectingGO is the GO
	 * that holds the end connector when the connection ends, or null
	 * if there is none (a free-floating end of the connection). 
	 */
	public GFConnectionEndingEvent(GFTool aTool,				/** GFTool that triggered this event.									 */
											   GFDrawingMouseEvent		aMouseEvent,		/** The triggering mouse event.											 */
											   GFConnector				startConnector,		/** The starting GFConnector.											 */
											   GFGO						aGFGO,				/** The GFGO at the end of the drag operation (the GO under the cursor). */
											   GFConnectionHandle		anEndHandle,		/** The selected GFConnectionHandle at the end of the drag operation.	 */
											   GFPlug					aPlug)				/** The selected GFPlug at the end of the drag operation.				 */
	{
		super(aTool,aMouseEvent,aGFGO);
		this.startConnector = startConnector;
		this.connectionEndHandle = anEndHandle;
		plug = aPlug;
	}

	/**
	 * Fetches the starting GFConnector of the connection.
	 * @see getStartGO
	 * @see getExistingStartConnectors
	 */
	public GFConnector getStartConnector()
	{
		return startConnector;
	}

	/**
	 * Fetches the starting GFGO of the connection.
	 * <p>This is identical to the result of the following code
	 * sequence:  <code> 
	 *  getStartConnector().getSource();
	 * </code>
	 * @see getStartConnector
	 * @see getExistingStartGOConnectors
	 */
	public GFGO getStartGO()
	{
		// Throws NullPointerException if the start connector is null.
		return getStartConnector().getSource();
	}

	/**
	 * Returns all connectors of the starting GFGO, except the connector
	 * at the start of the connection.
	 * <p>This is the same result as retrieved by this call:
	 * <code> getStartGO().getSourceConnectors();
	 * </code> and that you then remove the startConnector
	 * from this vector.
	 *
	 * @see getStartConnector
	 * @see getExistingStartConnectors
	 */
	public Vector getExistingStartGOConnectors()
	{
		// Removes the start connector from the Vector returned by getSourceConnectors; if that
		// Vector is the GO's own list, the GO's connectors change as well.
		Vector connectors = getStartGO().getSourceConnectors();
		connectors.removeElement(this.getStartConnector());
		return connectors;
	}

	/**
	 * Returns the co-located source connectors of the connector
	 * at the start of the connection.
	 * <p>This is the same result as retrieved by this call:
	 * <code> getStartConnector().getColocatedSourceConnectors();
	 * </code>
	 *
	 * @see getStartConnector
	 * @see getExistingStartGOConnectors
	 */
	public Vector getExistingStartConnectors()
	{
		return this.getStartConnector().getColocatedSourceConnectors();
	}

	/**
	 * Replaces the selected GFGO.
	 */
	public void setConnectingGO(GFGO newConnectingGO)
	{
		// Writes the inherited connectingGO field; null here means vetoed to isConnectionVetoed.
		connectingGO = newConnectingGO;
	}

	/**
	 * Fetches the currently selected connection handle
	 * at the end of the connection.
	 * The handle may be null to indicate that
	 * there should be no connection.
	 * @see GFConnectionHandle
	 */
	public GFConnectionHandle getConnectionEndHandle()
	{
		return connectionEndHandle;
	}

	/**
	 * Replaces the current connection handle at the end
	 * of the connection.
	 * <p>This will only affect the end handle of the
	 * connection, not the location of the transient
	 * line.
	 */
	public void setConnectionEndHandle(GFConnectionHandle aConHandle)
	{
		connectionEndHandle = aConHandle;
	}

	/**
	 * Fetches the last GFGO of the connection,
	 * or null if there is none.
	 * <p>This is identical to a getConnectionEndHandle().getOwner()
	 * call,
	 * except the GO is null if the GFConnectionHandle is null.
	 *
	 * @see getConnectionEndHandle
	 * @see getEndPlug
	 * @see getExistingGOConnections
	 */
	public GFGO getEndGO()
	{
		GFHandle connectionHandle = this.getConnectionEndHandle();
		if (connectionHandle == null)
			return null;
		else
			return connectionHandle.getOwner();
		}

	/**
	 * Fetches the plug at the end
	 * of the connection.
	 *
	 * @see getConnectionEndHandle
	 * @see getExistingGOConnections
	 */ 
	public GFPlug getEndPlug()
	{
		return plug;
	}

	/**
	 * Replaces the plug at the end of the connection.
	 */
	public void setEndPlug(GFPlug aPlug)
	{
		plug = aPlug;
	}

	/**
	 * Returns all source connectors of the ending GFGO,
	 * or an empty vector if there is no ending GFGO.
	 * <p>This is the same result as retrieved by this call:
	 * <code> getEndGO().getSourceConnectors();
	 * </code>
	 *
	 * @see getConnectionEndHandle
	 * @see getExistingEndConnectors
	 */
	public Vector getExistingEndGOConnectors()
	{
		GFGO endGO = getEndGO();
		if (endGO == null)
			return new Vector();		
		else
			return endGO.getSourceConnectors();
		}

	/**
	 * Returns the connectors at the location of the end handle,
	 * or an empty vector if there is no end handle.
	 * <p>This is the same result as retrieved by this call:
	 * <code> getConnectionEndHandle().getOwner().getConnectors(getConnectionEndHandle().getLocator());
	 * </code>
	 *
	 * @see getConnectionEndHandle
	 * @see getExistingEndGOConnectors
	 */
	public Vector getExistingEndConnectors()
	{
		// A denied connection (null end handle) yields an empty Vector rather than an exception.
		GFHandle connectionHandle = this.getConnectionEndHandle();
		if (connectionHandle == null)
			return new Vector();		
		else
			return connectionHandle.getOwner().getConnectors(connectionHandle.getLocator());
		}

	/**
	 * Retrieves the GFGOs that are targets of connectors
	 * of both the starting and the ending GFGO.
	 *
	 * @see getExistingConnections
	 */
	public GFGOArray getExistingGOConnections()
	{
		// addOnce keeps each shared target once, even when several connector pairs point to it.
		GFGOArray connectingGOs = new GFUnsortedGOArray();

		Vector startConnectors = this.getExistingStartGOConnectors();
		Vector endConnectors = this.getExistingEndGOConnectors();

		/* Summarize go each end and see if they share a common
		 * connector target.
		 */
		Enumeration elms = endConnectors.elements();
		// Nested scan over end × start connectors; for 3 end and 4 start connectors that is 12
		// target comparisons, by identity.
		while (elms.hasMoreElements())
		{
			GFGO connectingGO = ((GFConnector)elms.nextElement()).getTarget();
			Enumeration elms2 = startConnectors.elements();
			while (elms2.hasMoreElements())
			{
				if (((GFConnector)elms2.nextElement()).getTarget() == connectingGO)
					connectingGOs.addOnce(connectingGO);
				}
			}

		return connectingGOs;
	}

	/**
	 * Gets the number of GFGOs returned by getExistingGOConnections.
	 * If there are no connections, 0 is returned.
	 *
	 * @see getExistingGOConnections
	 */
	public int getNumExistingGOConnections()
	{
		// Builds the whole array just to count it; each call repeats the full scan.
		return this.getExistingGOConnections().size();
	}

	/**
	 * Retrieves the GFGOs that are targets of connectors
	 * at both the start and the end location of the connection.
	 *
	 * @see getExistingGOConnections
	 */
	public GFGOArray getExistingConnections()
	{
		GFGOArray connectingGOs = new GFUnsortedGOArray();

		Vector startConnectors = this.getExistingStartConnectors();
		Vector endConnectors = this.getExistingEndConnectors();

		/* Summarize go each end and see if they share a common
		 * connector target.
		 */
		Enumeration elms = endConnectors.elements();
		while (elms.hasMoreElements())
		{
			GFGO connectingGO = ((GFConnector)elms.nextElement()).getTarget();
			Enumeration elms2 = startConnectors.elements();
			while (elms2.hasMoreElements())
			{
				if (((GFConnector)elms2.nextElement()).getTarget() == connectingGO)
					connectingGOs.addOnce(connectingGO);
				}
			}

		return connectingGOs;
	}

	/**
	 * Gets the number of GFGOs returned by getExistingConnections.
	 * If there are no connections, 0 is returned.
	 *
	 * @see getExistingConnections
	 */
	public int getNumExistingConnections()
	{
		return this.getExistingConnections().size();
	}

	/**
	 * Check wether this connection ends on the same object as it started on
	 */
	public boolean isEqualStartEndGO()
	{
		// Two null GOs compare equal, so this can return true when no start or end GO exists.
		if (getStartGO() != getEndGO())
			return false;
		else
			return true;
		}

	/**
	 * Check if the start and end of the connection is on the same place.
	 * Returns false when there is no end handle.
	 */
	public boolean isEqualStartEnd()
	{
		if (getConnectionEndHandle() == null)
			return false;
			
		// Compares locators with equals, meaning the same position on the GO rather than the same
		// object.
		return this.getConnectionEndHandle().getLocator().equals(this.getStartConnector().getLocator());
	}

	/**
	 * Vetoes a connection at the end of this connection
	 * by clearing the connecting GFGO.
	 *
	 * @see isConnectionVetoed
	 */
	public void vetoConnection()
	{
		this.setConnectingGO(null);
	}

	/**
	 * Returns true if the connection is vetoed.
	 * @see denyConnection
	 * @see setVetoOnDenial
	 * @see vetoConnection
	 */
	public boolean isConnectionVetoed()
	{
		// A veto is either an explicit null connecting GO or a denial while vetoOnDenial is true.
		if (connectingGO == null || (vetoOnDenial && isConnectionDenied()))
			return true;
		else
			return false;
		}

	/**
	 * Denies a connection at the end of this connection
	 * by clearing the end connection handle.
	 * <p>A connection can be denied to avoid a meaningless connection between
	 * selected objects. For instance when a connection 
	 * should or should not end on a specific connector on
	 * the selected GO, or when a semantic connection should only be
	 * allowed when connecting to the correct semantic
	 * type of connector.
	 *
	 * @see isConnectionDenied
	 */
	public void denyConnection()
	{
		// Denying also nulls the end handle, so getEndGO and the existing end connectors are then
		// null or empty.
		this.setConnectionEndHandle(null);
	}

	/**
	 * Returns true if there is no end handle or no end plug.
	 * @see denyConnection
	 */
	public boolean isConnectionDenied()
	{
		// A missing plug counts as denied even when an end handle is present.
		if (connectionEndHandle == null || plug == null)
			return true;
		else
			return false;
		}

	/**
	 * When true ("vetoOnDenial=true") any denied
	 * connection is also vetoed.
	 * @see isConnectionVetoed
	 * @see isConnectionDenied
	 */
	public void setVetoOnDenial(boolean vetoOnDenial)
	{
		this.vetoOnDenial = vetoOnDenial;
	}

	/**
	 * @see setVetoOnDenial
	 */
	public boolean getVetoOnDenial()
	{
		return vetoOnDenial;
	}
}

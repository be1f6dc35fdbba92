package com.sydalor.gf.tool;

import com.sydalor.base.event.OSIEventMulticaster;
import com.sydalor.gf.base.GF2DGO;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.GFHandleLayer;
import com.sydalor.gf.base.GFUnsortedGOArray;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.connect.GF2DFinalPointPlug;
import com.sydalor.gf.connect.GF2DIndexedPointPlug;
import com.sydalor.gf.connect.GFConnector;
import com.sydalor.gf.connect.GFPlug;
import com.sydalor.gf.go.GFLineGO;
import com.sydalor.gf.tool.event.GFConnectionEndingEvent;
import com.sydalor.gf.tool.event.GFConnectionPreStartEvent;
import com.sydalor.gf.tool.event.GFConnectionStartingEvent;
import com.sydalor.gf.tool.event.GFConnectionToolEvent;
import com.sydalor.gf.tool.event.GFConnectionToolListener;
import com.sydalor.gf.tool.event.GFCreatingGOEvent;
import com.sydalor.gf.tool.event.GFCreationToolEvent;
import com.sydalor.gf.tool.event.GFCreationToolListener;
import com.sydalor.gf.tool.event.GFToolEventMulticaster;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Draws a connecting object between connection handles. Each mouse down builds a fresh
 * GFCreationTool and listens to it, so that tool creates this tool's connecting object and handle
 * rather than its own.
 */
public class GFConnectionTool extends GFTool implements GFCreationToolListener {
	/**
	 * Used when no prototype is set. It is a zero-length line, so it stays invisible until it is
	 * dragged out.
	 */
	protected GFGO defaultConnectingGO = new GFLineGO(0,0,0,0);
	/**
	 * Offered to listeners in the starting event. A listener may return another plug, which is
	 * retargeted to the connecting object before use.
	 */
	protected GFPlug defaultStartPlug = new GF2DIndexedPointPlug(null, 0);
	/**
	 * Offered to listeners in the ending event. It is retargeted to the connecting object the same
	 * way as the start plug.
	 */
	protected GFPlug defaultEndPlug = new GF2DFinalPointPlug(null);
	protected GFGO connectingGOPrototype;
	protected GFGO connectingGO;
	protected GFHandle creationHandlePrototype;
	protected GFHandle creationHandle;
	protected GFConnectionHandle startHandle;
	protected GFConnectionHandle endHandle;
	protected GFConnector startConnector;
	protected GFConnector endConnector;
	/**
	 * Sensor square in view pixels centred on the mouse. With 30 by 30, handles up to 15 pixels
	 * either side are picked up.
	 */
	protected Dimension sensorExtent = new Dimension(30,30);
	/**
	 * Owners whose handles were shown at activation. They are merged into every sensor pass, so
	 * their handles stay visible.
	 */
	protected GFGOArray displayedConnectionHandleOwners = new GFUnsortedGOArray();
	protected GFCreationTool creationTool;
	/**
	 * Kept because toolCreatedGO and completed() run later and receive no mouse event of their
	 * own. Cleared in completed().
	 */
	protected GFDrawingMouseEvent mouseDown;
	protected GFDrawingMouseEvent mouseUp;

	/**
	 * Transient, so it is saved through writeEventListeners and restored through
	 * registerEventListener.
	 */
	protected transient GFConnectionToolListener connectionToolListener;
	// persistence support
	protected static final String connectionListenerK = "connectionL";
	
public GFConnectionTool ()
{
}
/**
 Create a tool which will use the given figure as its 
 default prototype. 
 */ 
public GFConnectionTool (GFGO conGO)
{
	// Stores only the prototype. A copy is taken on every mouse down.
	setConnectingGO(conGO);
}
/**
 Create a tool which will use the given figure as its 
 default prototype and the given handle as its default 
 creation mechanism.
 */ 
public GFConnectionTool (GFGO conGO, GFHandle crHandle)
{
	setConnectingGO(conGO);
	setCreationHandle(crHandle);
}
/**
 Create a tool which will use the given Image as its visual 
 representation.
 */ 
public GFConnectionTool (Image img)
{
	this(null, null, img);
}
/**
 Create a tool which will use the given image as its visual 
 representation by loading the image from the specified file. 
 */ 
public GFConnectionTool (String filename)
{
	this(null, null, filename);
}
/**
 Create a tool which will use the given Image as its visual 
 representation and the given figure as its default prototype. 
 */ 
public GFConnectionTool (GFGO conGO, Image img)
{
	this(conGO);
	setImage(img);
}
/**
 Create a tool which will use the given image as its visual 
 representation and the given figure as its default prototype. 
 The image will be loaded from the specified file.
 */ 
public GFConnectionTool (GFGO conGO, String filename)
{
	this(conGO);
	setImage(filename);
}
/**
 Create a tool which will use the given Image as its visual 
 representation, the given figure as its default prototype, 
 and the given handle as its creation mechanism for the above 
 figure. 
 */ 
public GFConnectionTool (GFGO conGO, GFHandle crHandle, Image img)
{
	this(conGO, crHandle);
	setImage(img);
}
/**
 Create a tool which will use the given image as its visual 
 representation, the given figure as its default prototype, 
 and the given handle as its creation mechanism for the above 
 figure. The image will be loaded from the specified file.
 */ 
public GFConnectionTool (GFGO conGO, GFHandle crHandle, String filename)
{
	this(conGO, crHandle);
	setImage(filename);
}
/**
 Answer the protoytype for connecting graphic objects
 that is used by this tool.
 */ 
public GFGO getConnectingGO()
{
	return connectingGOPrototype;
}
/**
 Set the prototype used by the tool for connecting to the 
 given graphic object. The graphic object will be copied 
 for creation when creation begins.
 @see #getConnectingGO()
 */ 
public void setConnectingGO(GFGO gfConnectingGO)
{
	connectingGOPrototype = gfConnectingGO;
}
/**
 Answer the handle used for creation of graphic objects by 
 this tool.
 */ 
public GFHandle getCreationHandle()
{
	return creationHandlePrototype;
}
/**
 Set the prototype used by the tool for dealing 
 with the creation of graphic objects the tool creates. 
 The handle will be copied for the creating graphic object 
 when the creating graphic object is created and added to 
 the drawing manager.
 @see GFCreationToolListener
 */ 
public void setCreationHandle(GFHandle crHandle)
{
	creationHandlePrototype = crHandle;
}
/**
 This tool was just activate and is about to become active. 
 Query the handle layer of the GhostDrawing for handles that 
 can make connections.
 */ 
protected void basicActivated(GFDrawingManager man)
	{
	// Snapshot taken once per activation. It is not refreshed on later moves.
	displayedConnectionHandleOwners = man.getHandleLayer().getAllConnectionOwners();
	}
/**
 This tool is about to become inactive. Take off the connection 
 handles it showed, those of owners beyond the ones noted when 
 it was activated.
 */ 
protected void basicDeactivated(GFDrawingManager man)
	{
	GFHandleLayer handles = man.getHandleLayer();
	handles.removeAllConnectionFor(handles.getAllConnectionOwners().subtract(displayedConnectionHandleOwners));
	}
/**
 Start a connection: copy the connecting graphic object, let the 
 listeners take part and begin creating the connecting object 
 through a delegated creation tool.
 */ 
protected void basicProcessMouseDown(GFDrawingMouseEvent evt)
	{
	GFConnectionPreStartEvent preStartEvent;
	GFConnectionStartingEvent startingEvent;
	GFPlug startPlug;
	
	// Held for toolCreatedGO, which reports the start of the connection with this mouse down
	// event.
	mouseDown = evt;

/*
	 Find out if there is a connection handle active 
	 where the mouse down took place. If so, it is 
	 the start of a connection.
*/
	startHandle = connectionHandleContaining(evt.getWorldLocation());

	// A fresh copy per connection keeps the prototype itself out of the drawing.
	connectingGO = (connectingGOPrototype == null ? defaultConnectingGO.copyForCreation() : connectingGOPrototype.copyForCreation());
	
	// Pre-start listeners may replace the start handle or veto. Any replacement must be a
	// GFConnectionHandle or the cast fails.
	preStartEvent = triggerConnectionAboutToStartEvent(evt);
	startHandle = preStartEvent.getConnectionStartHandle ();

	// A veto returns before any creation handle or creation tool exists. Nothing is added to the
	// drawing and the event is left unhandled.
	if (preStartEvent.isConnectionVetoed()) return;

	// Handle choice in order: a copy of the handle prototype, then the connecting object's own
	// default, then none.
	if (creationHandlePrototype != null)
		{
		creationHandle = creationHandlePrototype.copyForOwner(connectingGO);
		}
		else
		{
		if (connectingGO != null)
			{
			creationHandle = connectingGO.defaultCreationHandle();
			}
			else 
			{ // some nominal set up
			creationHandle = null;
			}
		}

	// Starting listeners may swap the connecting object and the creation handle. Both are read
	// back before the veto test.
	startingEvent = triggerConnectionStartingEvent(evt);
	connectingGO = startingEvent.getConnectingGO();
	creationHandle = startingEvent.getCreationHandle();
	if (startingEvent.isConnectionVetoed()) return;

/* set up for a creation by delegation */
	creationTool = new GFCreationTool();
	// Registering here makes the delegate's toolCreatingGO hand over connectingGO and
	// creationHandle. Its own prototype stays null.
	creationTool.addCreationToolListener(this);
	processMouseDownInDelegate(creationTool, evt);

	// The start connector is built only when some plug is supplied. Otherwise startConnector stays
	// null in the ending event.
	startPlug = startingEvent.getStartPlug();
	if (startPlug != null)
		{ // ensure target is this graphic object
		// A plug bound to another object is copied rather than rebound, so the listener's plug is
		// left as it was.
		if (startPlug.getTarget() != connectingGO)
			{
			startPlug = startPlug.copyForTarget(connectingGO);
			}
		startConnector = GFConnector.newFor(startHandle.getLocator(),startPlug);
		}	
	evt.setHandled(true);
	}
/**
 Receives notification from the creation tool to create the 
 object. We hand over the "connecting" line and its creation 
 handle. The default connecting line should be invisible, which 
 it will be, by default, since it has a start and end point 
 that are identical.
 */ 
public void toolCreatingGO(GFCreatingGOEvent e) 
	{
	// Replaces whatever the creation tool copied. Its prototype is null, so without this it would
	// create nothing.
	e.setGraphicObject(connectingGO);
	e.setCreationHandle(creationHandle);
	}
/**
 The connecting line has just been created - i.e., it is now 
 connected in the view to the ghost drawing. Pop it back to 
 the back (the ghost drawing continues to manage it as part 
 of its contents, even though it is "activly" controlled by 
 the ghost drawing tool).
 */ 
public void toolCreatedGO(GFCreationToolEvent e)
{
	GFGO createdObject = e.getGraphicObject();

	// Only 2D objects can be sent to the back. Other kinds stay where they were added.
	if (createdObject instanceof GF2DGO)
		((GF2DGO)createdObject).sendToBack();

	// The stored mouse down is reported, since creation happens inside mouse down processing.
	triggerConnectionStartedEvent(mouseDown);
}
/**
 * Clearing creationTool here means a later mouse up will not call complete() on it again.
 */
public void toolGOCreationCompleted(GFCreationToolEvent e)
{
/* mouse down led to the creation of an object (line). That object 
   is now the basis for a connection, that isn't performed until 
   mouse up. However, given that mouse down has completed, we are done 
   with the creation tool, so it can be disposed. */
	creationTool = null;
}
/**
 Complete the creation of the connecting object when the mouse 
 is released over a connection handle.
 */ 
protected void basicProcessMouseUp(GFDrawingMouseEvent evt)
	{
	mouseUp = evt;
	
	// Creation is completed only when the release is over a connection handle. Elsewhere nothing
	// is completed here.
	if (connectionHandleContaining(evt.getWorldLocation()) != null)
	{
		if (creationTool != null)		// not a creation by accident
		{
			if (hasDelegate(creationTool))
				{
				creationTool.complete();
				}
		}
	}
	evt.setHandled(true);
	}
/**
 The most recent GF create has finished. Either the 
 connection is being made (the mouse up was over a connection 
 handle) or no connection is being made (connectingGO is to be 
 discarded).
 */ 
protected void completed()
	{
/* if the connection was a cancel, then the connector may not have been removed
   or added, but is still completely lying around inside the drawing. We can tell
   if this is the case if the connector's owner is still part of the drawing. */
	if (connectingGO != null && getManager().includes(connectingGO))		// not removed/added by accident
		{
		// Uses the stored mouse up, since completed() receives no event. It runs only while the
		// connecting object is still in the drawing.
		processMouseUpConnecting (mouseUp);
		}

	// Every per-connection reference is reset, so the next mouse down starts with nothing left
	// over.
	connectingGO = null;
	creationHandle = null;
	startHandle = null;
	endHandle = null;
	startConnector = null;
	endConnector = null;
	mouseUp = null;
	mouseDown = null;
	}
/**
 Check for a connection. If there is none, discard the connecting GO.
 If there is, connect it up.
 */ 
protected void processMouseUpConnecting (GFDrawingMouseEvent evt)
	{
	GFDrawingManager man = getManager();
	GFConnectionEndingEvent endConnectionEvent;
	GFPlug endPlug;
	GFHandle connectionEndHandle;
	boolean discardConnecting = false;
	
	// The end handle is the one under the release point. It may be null when the release is not
	// over a handle.
	endHandle = connectionHandleContaining(evt.getWorldLocation());

	endConnectionEvent = triggerConnectionEndingEvent(evt);
	// The object is dropped on a veto, or when listeners report one or more existing connections.
	discardConnecting = (endConnectionEvent.isConnectionVetoed() || (endConnectionEvent.getNumExistingConnections() >= 1));
	// Also dropped when the end is reported to equal the start.
	discardConnecting = (discardConnecting || endConnectionEvent.isEqualStartEnd());
	if (discardConnecting)
		{
		// A discarded connecting object leaves the drawing entirely.
		man.remove(connectingGO);
		}
		else 
		{
/* the mouse up was not on the same handle as the start of the connection,
   so build up an end connector for creating the connection. However, if
   the connection may not happen, don't create the end connector */

		if (!endConnectionEvent.isConnectionDenied()) 	
		{
			// A denied connection keeps the drawn object but builds no end connector.
			connectionEndHandle = endConnectionEvent.getConnectionEndHandle();
			endPlug = endConnectionEvent.getEndPlug();
			// Retargeted the same way as the start plug, so both connectors refer to the same
			// connecting object.
			if (endPlug.getTarget() != connectingGO)
			{
				endPlug = endPlug.copyForTarget(connectingGO);
			}
			endConnector = GFConnector.newFor(connectionEndHandle.getLocator(),endPlug);
			// The creation tool selected the object before this connector existed, so its
			// handles are taken again as those of the connected object.
			if (connectingGO.isSelected())
				{
				man.removeHandlesFor(connectingGO);
				man.addAll(connectingGO.getHandles());
				}
		}
	}
	/* Creation handle (which we will have added to the drawing manager) must be removed. */
	if (creationHandle != null) man.remove(creationHandle);
	// The ended event also fires when the connection is denied, because only a discard suppresses
	// it.
	if (!discardConnecting) triggerConnectionEndedEvent(evt);
	}
/**
 Show the start connection handles of the graphic objects near 
 the mouse.
 */ 
public void basicProcessMouseMove(GFDrawingMouseEvent evt)
	{
	/* before anything is done to the connectingGO, bring down the neighboring handles */
	displayNeighboringConnectionHandles(evt.getViewLocation(), true);	
	// Passing true shows start handles while the mouse moves without a button held.
	evt.setHandled(true);
	}
/**
 Show the end connection handles of the graphic objects near 
 the mouse while dragging.
 */ 
public void basicProcessMouseDrag(GFDrawingMouseEvent evt)
	{
	// Passing false shows end handles while dragging toward a target.
	displayNeighboringConnectionHandles(evt.getViewLocation(), false);	
	evt.setHandled(true);
	}
/**
 Collect all of the (or some of) the connection handles which are 
 close to the mouse. They can be composed into the current drawing 
 so that the mouse can be used to pick one.
 */ 
public void displayNeighboringConnectionHandles (Point forView, boolean asStart)
	{
	GFDrawingManager man = getManager();
	Rectangle sensorRect;
	GF2DRectangle sensorRegion;
	GFGOArray newConnectionHandleOwners;
	GFGOArray connectionHandleOwnersToInclude;
	
	
	// find out which handles are within the sensorExtent area centered on forView:
	sensorRect = new Rectangle(	forView.x - sensorExtent.width/2,
									forView.y - sensorExtent.height/2,
									sensorExtent.width, sensorExtent.height);
	// The view rectangle is mapped to world coordinates for the intersection query. For example, a
	// mouse at (100,80) with a 30 by 30 extent gives the view rectangle (85,65,30,30).
	sensorRegion = man.getWorldViewTransform().view2World(sensorRect);

	// set newConnectionHandleOwners to all connection handle owners in the drawing
	newConnectionHandleOwners = man.getHandleLayer().getAllConnectionOwners();

	// query manager for those graphic objects that overlay sensorRegion and make 
	// this to be connectionHandleOwnersToInclude
	GFGOArray objectsUnderTool = man.graphicObjectsIntersecting(sensorRegion);

	// Activation-time owners are always kept, so their handles never drop out as the mouse moves.
	objectsUnderTool.addAllOnce(displayedConnectionHandleOwners);
	connectionHandleOwnersToInclude = objectsUnderTool;

	// remove those owners that fall into connectionHandleOwnersToDelete.
	GFGOArray connectionHandleOwnersToDelete = newConnectionHandleOwners.subtract(connectionHandleOwnersToInclude);
	// Owners that currently have connection handles but are outside the include set lose them;
	// their other handles stay.
	man.getHandleLayer().removeAllConnectionFor(connectionHandleOwnersToDelete);
	
	// add newly added ones
	GFGOArray derivedOwners = connectionHandleOwnersToInclude.subtract(newConnectionHandleOwners);
	// Only owners that do not yet have handles get them, so no handle is added twice.
	for (int ai = 0; ai < derivedOwners.size(); ai++)
	{
		if (asStart)
			man.addAll(derivedOwners.elementAt(ai).getStartConnectionHandles());
		else
			man.addAll(derivedOwners.elementAt(ai).getEndConnectionHandles());
	}
}
/**
 Add the given delegateListener for all events generated by 
 this tool as it does what tools do.
 */ 
public void addConnectionToolListener (GFConnectionToolListener e)
{
	// The multicaster chains listeners. The field stays null while none is registered.
	connectionToolListener = GFToolEventMulticaster.add(connectionToolListener,e);			
}
/**
 Remove the given delegateListener as an interested party of 
 the events generated by this tool.
 */ 
public void removeConnectionToolListener (GFConnectionToolListener e)
{
	connectionToolListener = GFToolEventMulticaster.remove(connectionToolListener,e);
}
/** 
 This tool has received a mouse down GF. Determine if a connection 
 is about to start. Two different occurances can lead to a connection 
 being about to start. The mouse went down over a connection handle, 
 hence a connection may start from the handle; or the mouse went 
 down over an existing connection and the connection is to be made 
 longer or shorter. This event is generated in that case, too.
 */ 
protected GFConnectionPreStartEvent triggerConnectionAboutToStartEvent (GFDrawingMouseEvent evt)
	{
	// Carries the handle found under the mouse and the fresh copy, before any creation handle is
	// chosen.
	GFConnectionPreStartEvent toolEvent = new GFConnectionPreStartEvent(this, evt, startHandle, connectingGO);
	GFConnectionToolListener listener = connectionToolListener;
	
	if (listener != null)
		{
		listener.toolConnectionAboutToStart (toolEvent);
		}
	return toolEvent;
	}
/** 
 This tool has received a mouse down GF, the event for which has 
 already been passed to the delegateListeners. This event signals that a 
 connection is about to begin. The _tool_ is particpating in this 
 GF - the delegates will be processing the individual pieces 
 of the GF in order to give more details to the tool for it 
 to use in the connection.
 */ 
protected GFConnectionStartingEvent triggerConnectionStartingEvent (GFDrawingMouseEvent evt)
	{
	// Carries the default start plug and the creation handle chosen so far. A listener may replace
	// any of them.
	GFConnectionStartingEvent toolEvent = new GFConnectionStartingEvent(this, evt, startHandle, connectingGO, creationHandle, defaultStartPlug);
	GFConnectionToolListener listener = connectionToolListener;
	
	if (listener != null)
		{
		listener.toolConnectionStarting(toolEvent);
		}
	return toolEvent;
	}
/** 
 A connection has been started, the startConnector has started 
 being filled in with up to date information. However, the connection 
 has not yet been made (permanently).
 */ 
protected void triggerConnectionStartedEvent (GFDrawingMouseEvent evt)
	{
	GFConnectionToolListener listener = connectionToolListener;
	
	if (listener != null)
		{
		listener.toolConnectionStarted(new GFConnectionToolEvent(this, evt, connectingGO));
		}
	}
/** 
 The mouse up for this connection has occured, the connection 
 has been extended and closed as required and is in the process 
 of being closed as the endConnector receives its handle and plug. 
 The app gets notification now, via this event, so it can do the 
 right thing with it.
 */ 
protected GFConnectionEndingEvent triggerConnectionEndingEvent (GFDrawingMouseEvent evt)
	{
	// startConnector is null here when no start plug was supplied at mouse down.
	GFConnectionEndingEvent toolEvent = new GFConnectionEndingEvent (this, evt, startConnector, connectingGO, endHandle, defaultEndPlug);
	GFConnectionToolListener listener = connectionToolListener;
	
	if (listener != null)
		{
		listener.toolConnectionEnding (toolEvent);
		}
	return toolEvent;
	}
/** 
 The connection as specified by this tool and the list of delegateListeners 
 is complete. Things on the view should be updated to reflect the newly 
 added (or removed) object.
 */ 
protected void triggerConnectionEndedEvent (GFDrawingMouseEvent evt)
	{
	GFConnectionToolListener listener = connectionToolListener;
	
	if (listener != null)
		{
		listener.toolConnectionEnded (new GFConnectionToolEvent(this, evt, connectingGO));
		}
	}
/**
 Write out the list of listeners associated with this object.
 These listeners must be Serializable objects themsevles.
 */ 
protected void writeEventListeners (ObjectOutputStream s) throws IOException
	{
	super.writeEventListeners (s);
	// Saved under connectionListenerK, which registerEventListener matches when reading back.
	OSIEventMulticaster.save (s, connectionListenerK, connectionToolListener);
	}
/**
 For each known listener, determine if it was written out 
 as part of the list of listeners and if so, re-add it.
 Returns true if it did any work and put the listener in 
 the appropriate list.
 */ 
protected boolean registerEventListener(String key, Object listener) throws IOException
	{
	// Superclass keys are claimed first, so a key it accepts never reaches the connection
	// listener.
	if (super.registerEventListener(key, listener)) return true;
	
	// Compared by identity with the constant, not by equals.
	if (key == connectionListenerK) 
		{
		this.addConnectionToolListener ((GFConnectionToolListener)listener);
		return true;
		}
	return false;
	}}

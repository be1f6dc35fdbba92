package com.sydalor.gf.tool;

import com.sydalor.base.event.OSIEventMulticaster;
import com.sydalor.gf.base.GF2DGO;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.tool.event.GFCreatingGOEvent;
import com.sydalor.gf.tool.event.GFCreationToolEvent;
import com.sydalor.gf.tool.event.GFCreationToolListener;
import com.sydalor.gf.tool.event.GFToolEventMulticaster;

import java.awt.Cursor;
import java.awt.Image;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Copies its prototype on mouse down, adds the copy and a handle to the drawing, then passes the
 * mouse to that handle. Listeners may swap or veto both.
 */
public class GFCreationTool extends GFTool {

	/**
	 * Shared handle prototypes. When one is set as creationHandle, a copy is made for each new
	 * object.
	 */
	public static final GFHandle default2DReshapeHandle = new GF2DReshapeCreationHandle();
	public static final GFHandle default2DTranslateHandle = new GF2DXlateCreationHandle();
	public static final GFHandle default2DLineHandle = new GF2DPointCreationHandle(null, 1);
	public static final GFHandle default2DPolylineHandle = new GFPolylineCreationHandle(null);
	
	protected GFGO prototype;
	protected GFHandle creationHandle;
	/**
	 * State for the creation in progress, cleared in completed().
	 */
	protected GFGO copy;
	protected GFHandle copyHandle;
	
	protected transient GFCreationToolListener creationToolListener;
	// persistence support
	protected static final String creationListenerK = "creationL";

public GFCreationTool() 
{
	// With no prototype and no handle, objects come only from a toolCreatingGO listener.
	this(null, null);
}
/**
 Create a tool which will use the given figure as its 
 default prototype. 
 */ 
public GFCreationTool (GFGO g)
{
	this(g, null);
}
/**
 Create a tool which will use the given handle as its 
 default creation mechanism. The GF prototype will 
 be set by letting the handle determine it.
 */ 
public GFCreationTool (GFHandle h)
{
	this(null, h);
}
/**
 Create a tool which will use the given figure as its 
 default prototype and the given handle as its default 
 creation mechanism.
 */ 
public GFCreationTool (GFGO g, GFHandle h)
{
	setPrototype(g);
	setCreationHandle(h);
}
/**
 Create a tool which will use the given Image as its visual 
 representation.
 */ 
public GFCreationTool (Image img)
{
	this(null, null, img);
}
/**
 Create a tool which will use the given image as its visual 
 representation by loading the image from the specified file. 
 */ 
public GFCreationTool (String filename)
{
	this(null, null, filename);
}
/**
 Create a tool which will use the given Image as its visual 
 representation, the given figure as its default prototype, 
 and the given handle as its creation mechanism for the above 
 figure. 
 */ 
public GFCreationTool (GFGO g, GFHandle h, Image img)
{
	this(g, h);
	setImage(img);
}
/**
 Create a tool which will use the given image as its visual 
 representation, the given figure as its default prototype, 
 and the given handle as its creation mechanism for the above 
 figure. The image will be loaded from the specified file.
 */ 
public GFCreationTool (GFGO g, GFHandle h, String filename)
{
	this(g, h);
	setImage(filename);
}
/**
 Answer the protoytype for graphic objects created by 
 this tool.
 @see #setPrototype(GFGO)
 */ 
public GFGO getPrototype()
{
	return prototype;
}
/**
 Set the prototype used by the tool for creating graphic objects.
 The graphic object will be copied for creation when creation begins.
 @see #getPrototype()
 */ 
public void setPrototype(GFGO newPrototype)
{
	prototype = newPrototype;
}
/**
 Answer the handle used for creation of graphic objects by 
 this tool.
 */ 
public GFHandle getCreationHandle()
{
	return creationHandle;
}
/**
 Set the prototype used by the tool for dealing 
 with the creation of graphic objects the tool creates. 
 The handle will be copied for the creating graphic object 
 when the creating graphic object is created and added to 
 the drawing manager.
 @see GFCreationToolListener
 @see GF2DReshapeCreationHandle
 */ 
public void setCreationHandle(GFHandle crHandle)
{
	creationHandle = crHandle;
}
/**
 Answer the default name for the image file that this tool 
 loads as its visual representation by default. This default means 
 that it will be assumed the image lives in the same Java package 
 as the figure prototype for the tool. Typically, a figure and 
 it's tool walk hand in hand and it is reasonable to lump them 
 together in a package.
 */ 
public String getDefaultImageName()
{
	// For example, a prototype of class a.b.Box gives "a.b.Box.gif". Without a prototype the
	// element's own default name is used.
	if (getPrototype() == null)
		return super.getDefaultImageName();
	return (getPrototype().getClass().getName())+".gif";
}
/**
 Start creating a graphic object at the location of the 
 mouse down.
 */ 
protected void basicProcessMouseDown(GFDrawingMouseEvent evt)
	{
	processMouseDownCreatingGO(evt);
	evt.setHandled(true);
	}
/**
 Create GF object.
 */ 
protected void processMouseDownCreatingGO(GFDrawingMouseEvent evt)
	{
	GFCreatingGOEvent toolEvent;
	
	// A null prototype gives a null copy, which a listener may still supply.
	copy = (prototype == null ? null : prototype.copyForCreation());
	
	if (creationHandle != null)
		{
		copyHandle = creationHandle.copyForOwner(copy);
		}
		else
	if (copy != null)
		{
		copyHandle = copy.defaultCreationHandle();
		}
		else
		{
		copyHandle = null;
		}
	// Listeners may replace the object and handle. The results are read back before the veto test.
	toolEvent = triggerCreatingGOEvent(copy, copyHandle, evt);
	copy = toolEvent.getGraphicObject();
	copyHandle = toolEvent.getCreationHandle();

	// A veto returns before the selection changes or anything is added to the drawing.
	if (toolEvent.isVetoed()) return;

/*
	 Only set the selection if we are manipulating the graphic object
*/
	manager.unselectAll();

	// Only objects without a self-placing handle are moved so their creation origin lands on the
	// mouse.
	if (!(copyHandle instanceof GFCreationHandle)
		&& (copy instanceof GF2DGO))
		{
		GF2DGO copy2D = (GF2DGO)copy;
		copy2D.translate(evt.getWorldLocation().subtract(copy2D.creationOrigin()));
		}
	// With no handle the object is finished at once. No further mouse work follows.
	if (copyHandle == null)
		{
		manager.add(copy);
		triggerCreatedGOEvent(copy);
		}
/*
	There must have just been nothing to do to manipulate this new GF object.
	Just let it ride.
*/		
		else
		{
		// A handle supplied by a listener may belong to another object. It is copied for this one.
		if (copyHandle.getOwner() != copy)
			{
			copyHandle = copyHandle.copyForOwner(copy);
			}
		// Initialised before either is added to the drawing.
		if (copyHandle instanceof GFCreationHandle)
			{
			((GFCreationHandle)copyHandle).initializeCreationTarget(manager, evt);
			}
		
/* activate the handle at the same time that the copy graphic object is put into the ghost drawing */
		manager.add(copy);
		// Added together with its object, so the handle is live from the first drag.
		manager.add(copyHandle);
		// Fired after both are in the drawing. GFConnectionTool sends the object to the back here.
		triggerCreatedGOEvent(copy);

/*
	 The following may fail if the initializeCreationTarget() call didn't result in the
	 creation of a valid region. We will let that response operate in the responding to the
	 call later -- not responding shouldn't rely on having created a handle just because it 
	 didn't forsee an error.
*/
		processMouseDownInDelegate(copyHandle, evt);
		}
	}
/**
 Send the complete message to the handle that is being used to 
 create this object. Careful - this could complete an event. 
 This would cause problems and can only happen due to the improper 
 adding of the given handle as a delegate. Therefore, this is OK.
 */ 
protected void completed()
	{
	// The handle is always removed, even when the object was removed earlier.
	if (copyHandle != null)
		{
		manager.remove(copyHandle);
		copyHandle = null;
		}
	if (copy != null)
		{
		// Selection and the completion event happen only if the object is still in the drawing.
		if (manager.includes(copy))		// not removed/added by accident
			{
			copy.select();
			triggerGOCreationCompletedEvent(copy);
			}
		copy = null;
/* since any further actions concerning this created object will be 
   delegated to a handle or the selection mechanism, we no longer
   need a reference to the created object */
		}
	}
/**
 Answer the cursor to show in the view when this tool is active.
 By default, this is a cross-hair cursor, but for many tools a 
 more appropriate cursor will make things work better. 
 */
public Cursor getDefaultCursor()
{
	return Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
}
/**
 Add the given creationListener for all events generated by 
 this tool as it does what tools do.
 */ 
public void addCreationToolListener (GFCreationToolListener e)
{
	creationToolListener = GFToolEventMulticaster.add(creationToolListener,e);			
}
/**
 Remove the given creationListener as an interested party of 
 the events generated by this tool.
 */ 
public void removeCreationToolListener (GFCreationToolListener e)
{
	creationToolListener = GFToolEventMulticaster.remove(creationToolListener,e);
}
/** Create a tool creation event with proper selection and
    trigger its occurrence. 
*/
public GFCreatingGOEvent triggerCreatingGOEvent(GFGO tempGO, GFHandle tempHandle, GFDrawingMouseEvent evt)
	{
	// The event starts with the proposed object and handle. The caller reads back any replacements
	// from it.
	GFCreatingGOEvent toolEvent = new GFCreatingGOEvent(this, tempGO, tempHandle, evt);
	GFCreationToolListener listener = creationToolListener;
	
	if (listener != null)
		{
		listener.toolCreatingGO(toolEvent);
		}
	return toolEvent;
	}
/** Create a tool creation event with proper selection and
    trigger its delivery. 
*/
public void triggerCreatedGOEvent(GFGO forGO)
	{
	GFCreationToolListener listener = creationToolListener;
	
	if (listener != null)
		{
		listener.toolCreatedGO(new GFCreationToolEvent(this, forGO));
		}
	}
/** Create a tool creation event with proper selection and
    trigger its delivery. 
*/
public void triggerGOCreationCompletedEvent(GFGO forGO)
	{
	GFCreationToolListener listener = creationToolListener;
	
	if (listener != null)
		{
		listener.toolGOCreationCompleted(new GFCreationToolEvent(this, forGO));
		}
	}
/**
 Write out the list of listeners associated with this object.
 These listeners must be Serializable objects themsevles.
 */ 
protected void writeEventListeners (ObjectOutputStream s) throws IOException
	{
	super.writeEventListeners (s);
	// Saved under creationListenerK, which registerEventListener matches when reading back.
	OSIEventMulticaster.save (s, creationListenerK, creationToolListener);
	}
/**
 For each known listener, determine if it was written out 
 as part of the list of listeners and if so, re-add it.
 Returns true if it did any work and put the listener in 
 the appropriate list.
 */ 
protected boolean registerEventListener(String key, Object listener) throws IOException
	{
	if (super.registerEventListener(key, listener)) return true;
	
	// Compared by identity with the constant, not by equals.
	if (key == creationListenerK) 
		{
		this.addCreationToolListener ((GFCreationToolListener)listener);
		return true;
		}
	return false;
	}}

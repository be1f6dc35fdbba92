/*
 * Implements an interactive drawing tool that works only while attached to a drawing manager, and
 * that handles mouse and key events in overridable basic* hooks. Each event goes first to the
 * delegates, which are combined into one GFToolDelegate by GFToolDelegateMulticaster. If the event
 * is still unhandled, it then goes down a chain of subtools. A subtool that handles a mouse down
 * becomes a delegate of the root tool, so it receives the following drags, ups and clicks until
 * complete() detaches it through undelegate(). Every process* method dereferences the manager, so
 * activated() must come first. Tool, mouse and key listeners are transient and are saved and
 * restored by string key.
 */
package com.sydalor.gf.tool;

import com.sydalor.base.event.OSIEventMulticaster;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.event.GFDrawingKeyEvent;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.tool.event.GFToolDelegate;
import com.sydalor.gf.tool.event.GFToolDelegateMulticaster;
import com.sydalor.gf.tool.event.GFToolEvent;
import com.sydalor.gf.tool.event.GFToolEventMulticaster;
import com.sydalor.gf.tool.event.GFToolKeyEvent;
import com.sydalor.gf.tool.event.GFToolKeyListener;
import com.sydalor.gf.tool.event.GFToolListener;
import com.sydalor.gf.tool.event.GFToolMouseEvent;
import com.sydalor.gf.tool.event.GFToolMouseListener;

import java.awt.Cursor;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class GFTool 
	extends GFToolPaletteElement 
	implements GFToolDelegate, Serializable {

/**
 * Non-null exactly while the tool is active; getManager, isActive and complete all rely on it.
 */
protected GFDrawingManager	manager;
/**
 * Set by beginDelegationFor; undelegate uses it to find the tool to detach from.
 */
protected GFTool 			parentTool;
/**
 * Null when there are no delegates; otherwise a single delegate or the multicaster combining all
 * of them.
 */
protected GFToolDelegate 	toolDelegate;
/**
 * Next tool in the subtool chain; it gets events this tool leaves unhandled.
 */
protected GFTool 			subTool;

/**
 * Contract: return the drawing manager for the receiver
 * or null if it is not active.
 */
public GFDrawingManager getManager(){
	return manager; 
	}

public boolean isActive(){ 
	if( manager == null ) return false;
	return true;
	}

// enclosing tool interactions

/**
 * Attaches the receiver to the drawing manager, installs its
 * cursor (remembering the previous one) and activates its delegates.
 * Does nothing if the receiver is already attached to that manager.
 */
public synchronized void activated( GFDrawingManager newManager ){
	// Without this guard, re-activating on the same manager would store this tool's own cursor as
	// oldCursor, and the original cursor could never be restored.
	if( manager == newManager ) return;
	manager = newManager;
	oldCursor = manager.getCursor();
	manager.setCursor(getCursor());
	// The subclass hook runs before the delegates are activated.
	basicActivated(newManager);
	if( toolDelegate != null ) toolDelegate.activated(newManager);
	}

protected void basicActivated( GFDrawingManager newManager ){}

/**
 * complete() can re-enter this method: complete → undelegate → parent.removeDelegate(this) →
 * deactivated(manager). The nested call skips complete (completing is true), restores the cursor
 * and nulls manager.
 */
public synchronized void deactivated(GFDrawingManager manager){
	if( this.manager == null ) return;
	complete();
	// After that nested path has already deactivated the tool, this second check stops the cursor
	// from being restored twice.
	if( this.manager == null ) return;
	basicDeactivated(manager);
	// Puts back the cursor saved in activated.
	manager.setCursor(oldCursor);
	this.manager = null;
	}
	
protected void basicDeactivated(GFDrawingManager manager){}

// delegating behavior -- 

public void beginDelegationFor(GFTool tool){ parentTool = tool; }
public void endDelegationFor(GFTool tool){ parentTool = null; }

/**
 * Return the tool to whom this tool is delegated or
 * null if this tool is not delegated to any tool.
 */
public GFTool getParent(){
	return parentTool;
	}

/**
 * Requests to be removed from the delegates of the parent tool.
 */

public void undelegate(){
	GFTool parent = getParent();
	// A root tool has no parent, so this does nothing for it.
	if( parent != null )
		parent.removeDelegate(this);
	}

/**
 * Return true if this tool has delegated tools
 * associated with it. Return false if it has no delegates.
 */

public boolean hasDelegates(){
	if( toolDelegate == null ) return false;
	return true;
	}

/**
 * Return true if the tool passed is a delegate of this tool.
 * Return false if it is not a delegate.
 */
 
public boolean hasDelegate(GFToolDelegate tool){
	// Searches the whole multicaster chain, not just the top reference.
	return OSIEventMulticaster.contains(toolDelegate,tool);
	}
		
	
/**
 * Add a delegate tool to the receiver by sending it 
 * beginDelegationFor() and, if the receiver is active, activated().
 */
  
public void addDelegate(GFToolDelegate tool){
	// The delegate is linked in before it is told about its parent. It is activated only if this
	// tool is active; otherwise activated() later reaches it through toolDelegate.
	toolDelegate = GFToolDelegateMulticaster.add(toolDelegate,tool);
	tool.beginDelegationFor(this);
	GFDrawingManager manager = getManager();
	if( manager != null ) tool.activated(manager);
	}
    
public void addDelegates( GFToolDelegate[] tools ){
	for(int i=0; i<tools.length; i++){
		addDelegate(tools[i]);
	}}

/**
 * Remove a delegate tool from the receiver by sending it 
 * deactivated() (if the receiver is active) and endDelegationFor().
 */

public void removeDelegate(GFToolDelegate tool){
	GFDrawingManager manager = getManager();
	if( manager != null ) tool.deactivated(manager);
	// Deactivation happens before removal, mirroring the order used in addDelegate.
	toolDelegate = GFToolDelegateMulticaster.remove(toolDelegate,tool);
	tool.endDelegationFor(this);
	}

// subtool behavior 
/**
 * Set the subtool beneath this tool.
 * Subtools will receive mouse downs if this tool
 * does not consume (set handled true) them. The same is true
 * for clicks, keydowns and other messages.
 */
public GFTool setSubTool(GFTool aTool){ 
	// Returns the receiver so calls can be chained; the subtool is not activated here.
	subTool = aTool;
	return this;
	}
	
/**
 * Return the sub tool beneath the receiver.
 */
public GFTool getSubTool(){ return subTool; }

	
// termination behavior -- 

protected boolean completing = false;

/**
 * The flag stops re-entry, since undelegate can lead back into deactivated, which calls complete.
 * Requires an active manager, because it is dereferenced below.
 */
public synchronized void complete(){
	if( completing ) return;
	completing = true;
	GFDrawingManager manager = getManager();
	manager.disableRedraw();
	if( toolDelegate != null ){
		// Delegates complete first. A delegate that is a GFTool undelegates itself from this tool,
		// so afterwards hasDelegates() may be false.
		toolDelegate.complete();
		}
	completed();
	manager.enableRedraw();
	manager.redraw();
	triggerCompletedEvent();
	// For a delegate, this detaches and deactivates it; for a root tool, nothing happens.
	undelegate();
	completing = false;
	}

protected void completed(){ }


////////////////////////////////////////////////////////////////////////

public void processMouseDown(GFDrawingMouseEvent event){
	GFDrawingManager manager = getManager();
	manager.disableRedraw();
	if( hasDelegates() )
			processMouseDownInDelegates(event);
	else{
		basicProcessMouseDown(event);
		if( !event.isHandled() && subTool != null )
			subTool.processSubToolMouseDown(event,this,getManager());
		}
	triggerMouseDownEvent(event);
	manager.enableRedraw();
	manager.redraw();
	}
    
protected void basicProcessMouseDown( GFDrawingMouseEvent event ){ }

protected void processSubToolMouseDown(GFDrawingMouseEvent event,
				GFTool rootTool, GFDrawingManager manager){
	// An inactive subtool is activated temporarily so its hook can query the manager.
	if( !isActive() ){
		activated(manager);
		basicProcessMouseDown(event);
		if( event.isHandled() ){
			// It stays active and joins the root's delegates. Inside addDelegate,
			// activated(manager) returns at once because the manager is the same.
			rootTool.addDelegate(this);
			return;
			}
		else deactivated(manager);
		}
	// An already active subtool is not probed again; the event passes down without checking the
	// handled flag.
	if( subTool != null )
		subTool.processSubToolMouseDown(event,rootTool,manager);
	}

protected void processMouseDownInDelegates(GFDrawingMouseEvent event){
	if( toolDelegate != null )
		toolDelegate.processMouseDown(event);
	}
	
/**
 * Adds the tool, then sends the event to every delegate, including ones that were already there.
 */
public void processMouseDownInDelegate(GFToolDelegate tool, GFDrawingMouseEvent event){
	addDelegate(tool);
	processMouseDownInDelegates(event);
	}	

public void processMouseDownInDelegates(GFToolDelegate[] tools, GFDrawingMouseEvent event){
	addDelegates(tools);
	processMouseDownInDelegates(event);
	}	
	
public void processMouseDrag(GFDrawingMouseEvent event){
	GFDrawingManager manager = getManager();
	manager.disableRedraw();
	// Delegates and this tool's hook both run, whether or not the event is already handled.
	processMouseDragInDelegates(event);
	basicProcessMouseDrag(event);
	triggerMouseDragEvent(event);
	manager.enableRedraw();
	manager.redraw();
    }
    
protected void basicProcessMouseDrag(GFDrawingMouseEvent event){ }

protected void processMouseDragInDelegates(GFDrawingMouseEvent event){
	if( toolDelegate != null )
		toolDelegate.processMouseDrag(event);
	}
	
public void processMouseUp(GFDrawingMouseEvent event){
	GFDrawingManager manager = getManager();
	manager.disableRedraw();
	// Clears the flag so that handling left over from earlier steps does not carry into the up.
	event.setHandled(false);
	processMouseUpInDelegates(event);
	basicProcessMouseUp(event);
	triggerMouseUpEvent(event);
	// A tool with no delegates ends its interaction on every up; while delegates remain, it stays
	// in progress.
	if( !hasDelegates() ) complete();
	manager.enableRedraw();
	manager.redraw();
	}
        
protected void basicProcessMouseUp( GFDrawingMouseEvent event ){ }
        
public void processMouseUpInDelegates(GFDrawingMouseEvent event){
	if( toolDelegate != null ) 
		toolDelegate.processMouseUp(event);
	}

public void processMouseClick(GFDrawingMouseEvent event){ 
	// Taken before dispatch. If delegates existed and the click removed them all, the tool
	// completes; if there were none, an unhandled click goes down the subtool chain.
	boolean hasDelegates = hasDelegates();
	GFDrawingManager manager = getManager();
	manager.disableRedraw();
	processMouseClickInDelegates(event);
	basicProcessMouseClick(event);
	if( hasDelegates ){
		if( !hasDelegates() ) complete();
		}
	else if( !event.isHandled() && subTool != null )
			subTool.processSubToolMouseClick(event,this,getManager());
	triggerMouseClickEvent(event);
	manager.enableRedraw();
	manager.redraw();
	}
	
protected void basicProcessMouseClick( GFDrawingMouseEvent event ){ }

protected void processSubToolMouseClick(GFDrawingMouseEvent event,
					GFTool rootTool, GFDrawingManager manager){
	// A click only probes the subtool (activate, hook, deactivate); unlike a mouse down, it never
	// makes the subtool a delegate.
	if( !isActive() ){
		activated(manager);
		basicProcessMouseClick(event);
		deactivated(manager);
		}
	if( !event.isHandled() && subTool != null ){
			subTool.processSubToolMouseClick(event,rootTool,manager);
		}	
	}
	
protected void processMouseClickInDelegates(GFDrawingMouseEvent event){
	if( toolDelegate != null )
		toolDelegate.processMouseClick(event);
	}

public void processMouseMove(GFDrawingMouseEvent event){
	GFDrawingManager manager = getManager();
	manager.disableRedraw();
	processMouseMoveInDelegates(event);
	// Unlike a drag, a move that a delegate has handled skips this tool's hook and the subtool
	// chain.
	if( !event.isHandled() ) basicProcessMouseMove(event);
	if( !event.isHandled() && subTool != null )
		subTool.processSubToolMouseMove(event,this,getManager());
	triggerMouseMoveEvent(event);
	manager.enableRedraw();
	manager.redraw();
	}

protected void basicProcessMouseMove(GFDrawingMouseEvent event){ }

protected void processSubToolMouseMove(GFDrawingMouseEvent event,
					GFTool rootTool, GFDrawingManager manager){
	if( !isActive() ){
		activated(manager);
		basicProcessMouseMove(event);
		deactivated(manager);
		}
	if( !event.isHandled() && subTool != null ){
		subTool.processSubToolMouseMove(event,rootTool,manager);
		}	
	}

protected void processMouseMoveInDelegates(GFDrawingMouseEvent event){
	if( toolDelegate != null )
		toolDelegate.processMouseMove(event);
	}

    
public void processMouseEnter(GFDrawingMouseEvent event){
	GFDrawingManager manager = getManager();
	manager.disableRedraw();
	// Enter and exit ignore the handled flag and are never passed to subtools.
	processMouseEnterInDelegates(event);
	basicProcessMouseEnter(event);
	triggerMouseEnterEvent(event);
	manager.enableRedraw();
	manager.redraw();
	}
    
protected void basicProcessMouseEnter( GFDrawingMouseEvent event ){ }

protected void processMouseEnterInDelegates(GFDrawingMouseEvent event){
	if( toolDelegate != null )
		toolDelegate.processMouseEnter(event);
	}

public void processMouseExit(GFDrawingMouseEvent event){
	GFDrawingManager manager = getManager();
	manager.disableRedraw();
	processMouseExitInDelegates(event);
	basicProcessMouseExit(event);
	triggerMouseExitEvent(event);
	manager.enableRedraw();
	manager.redraw();
	}
	
protected void basicProcessMouseExit( GFDrawingMouseEvent event ){ }

protected void processMouseExitInDelegates(GFDrawingMouseEvent event){
	if( toolDelegate != null )
		toolDelegate.processMouseExit(event);
	}

/**
 * Key down, typed and up follow the move pattern: delegates first, then this tool's hook and the
 * subtools only while the event is unhandled.
 */
public void processKeyDown(GFDrawingKeyEvent event){
	GFDrawingManager manager = getManager();
	manager.disableRedraw();
	processKeyDownInDelegates(event);
	if( !event.isHandled() ) basicProcessKeyDown(event);
	if( !event.isHandled() && subTool != null )
		subTool.processSubToolKeyDown(event,this,getManager());
	triggerKeyDownEvent(event);
	manager.enableRedraw();
	manager.redraw();
	}

protected void basicProcessKeyDown( GFDrawingKeyEvent event ){ }

protected void processSubToolKeyDown(GFDrawingKeyEvent event,
					GFTool rootTool, GFDrawingManager manager){
	// Same probe as for clicks: activate, call the hook, then deactivate, which also runs
	// complete().
	if( !isActive() ){
		activated(manager);
		basicProcessKeyDown(event);
		deactivated(manager);
		}
	if( !event.isHandled() && subTool != null )
		subTool.processSubToolKeyDown(event,rootTool,manager);
	}
    
protected void processKeyDownInDelegates(GFDrawingKeyEvent event){
	if( toolDelegate != null )
		toolDelegate.processKeyDown(event);
	}

public void processKeyTyped(GFDrawingKeyEvent event){
	GFDrawingManager manager = getManager();
	manager.disableRedraw();
	processKeyTypedInDelegates(event);
	if( !event.isHandled() ) basicProcessKeyTyped(event);
	if( !event.isHandled() && subTool != null )
		subTool.processSubToolKeyTyped(event,this,getManager());
	triggerKeyTypedEvent(event);
	manager.enableRedraw();
	manager.redraw();
	}
    
protected void basicProcessKeyTyped( GFDrawingKeyEvent event ){ }

protected void processSubToolKeyTyped(GFDrawingKeyEvent event,
					GFTool rootTool, GFDrawingManager manager){
	if( !isActive() ){
		activated(manager);
		basicProcessKeyTyped(event);
		deactivated(manager);
		}
	if( !event.isHandled() && subTool != null )
		subTool.processSubToolKeyTyped(event,rootTool,manager);
	}
    
protected void processKeyTypedInDelegates(GFDrawingKeyEvent event){
	if( toolDelegate != null )
		toolDelegate.processKeyTyped(event);
	}

public void processKeyUp(GFDrawingKeyEvent event){
	GFDrawingManager manager = getManager();
	manager.disableRedraw();
	processKeyUpInDelegates(event);
	if( !event.isHandled() ) basicProcessKeyUp(event);
	if( !event.isHandled() && subTool != null )
		subTool.processSubToolKeyUp(event,this,getManager());
	triggerKeyUpEvent(event);
	manager.enableRedraw();
	manager.redraw();
	}

protected void basicProcessKeyUp( GFDrawingKeyEvent event ){ }

protected void processSubToolKeyUp(GFDrawingKeyEvent event,
					GFTool rootTool, GFDrawingManager manager){
	if( !isActive() ){
		activated(manager);
		basicProcessKeyUp(event);
		deactivated(manager);
		}
	if( !event.isHandled() && subTool != null )
		subTool.processSubToolKeyUp(event,rootTool,manager);
	}
	
protected void processKeyUpInDelegates(GFDrawingKeyEvent event){
	if( toolDelegate != null )
		toolDelegate.processKeyUp(event);
	}

// utilities 
/**
 * this method selects/unselects a graphic according to the
 * standard desktop rules for behavior of mouse clicks; i.e
 * a control click unselects a graphic already selected;
 * an unselected graphic is selected, and unless control or
 * shift is down all the other graphics are unselected first. 
 */

protected void selectGO(GFGO go, GFDrawingMouseEvent event){
	// For example, an unselected graphic clicked with shift held is added to the selection and the
	// others stay selected. A selected graphic clicked without control is left as it is.
	GFDrawingManager manager = getManager();
	if( go.isSelected() ){
		if( event.isControlDown() ) go.unselect();
		}
	else{
		if( !event.isControlDown() && !event.isShiftDown() )
			manager.unselectAll();
		go.select();
		}
	}

// operations on the underlying drawing  manager

public GFHandle handleContaining(GF2DPoint aPoint){
	return getManager().handleContaining(aPoint);
	}

public GFGOArray handlesContaining(GF2DPoint aPoint){
	return getManager().handlesContaining(aPoint);
	}

public GFConnectionHandle connectionHandleContaining(GF2DPoint aPoint){
	GFGOArray array = handlesContaining(aPoint);
	// Scans from the end of the array, so the last connection handle found there is returned;
	// returns null if none qualifies.
	for( int i=array.size()-1; i >= 0; i--){
		GFGO go = array.elementAt(i);
		if( go instanceof GFConnectionHandle )
			return ((GFConnectionHandle)go);
		}
	return null; 
	}

public GFGO graphicObjectContaining(GF2DPoint aPoint){
	return getManager().graphicObjectContaining(aPoint);
	}

public GFGOArray graphicObjectsContaining(GF2DPoint aPoint){
	return getManager().graphicObjectsContaining(aPoint);
	}

// UI support, cursor and event listeners ////////////////////////////////

protected Cursor cursor = getDefaultCursor();
/**
 * Only a placeholder until activated() records the manager's real cursor.
 */
protected Cursor oldCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

public void setCursor( Cursor aCursor ){	cursor = aCursor; }

public Cursor getCursor(){ return cursor; }

public Cursor getDefaultCursor(){
	return Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
	}
	
/**
 * Transient, so default serialization skips these; writeEventListeners stores them under the keys
 * below.
 */
protected transient GFToolListener toolListener;
protected transient GFToolMouseListener mouseListener;
protected transient GFToolKeyListener keyListener;

public void addToolListener(GFToolListener aListener){
	toolListener = GFToolEventMulticaster.add(toolListener,aListener);
	}

public void removeToolListener(GFToolListener aListener){
	toolListener = GFToolEventMulticaster.remove(toolListener,aListener);
	}

public void triggerCompletedEvent(){
	if( toolListener == null ) return;
	toolListener.toolCompleted(new GFToolEvent(this)); 
	}
	
public void addToolMouseListener(GFToolMouseListener aListener){
	mouseListener = GFToolEventMulticaster.add(mouseListener,aListener);
	}

public void removeToolMouseListener(GFToolMouseListener aListener){
	mouseListener = GFToolEventMulticaster.remove(mouseListener,aListener);
	}

public void triggerMouseDownEvent(GFDrawingMouseEvent event){
	if( mouseListener == null ) return;
	// The handled flag is saved and restored so that a listener cannot change what the tool's
	// caller sees.
	boolean handled = event.isHandled(); 
	mouseListener.toolMouseDown(new GFToolMouseEvent(this,event)); 
	event.setHandled(handled);
	}
	
public void triggerMouseDragEvent(GFDrawingMouseEvent event){
	if( mouseListener == null ) return;
	boolean handled = event.isHandled(); 
	mouseListener.toolMouseDrag(new GFToolMouseEvent(this,event)); 
	event.setHandled(handled);
	}

public void triggerMouseUpEvent(GFDrawingMouseEvent event){
	if( mouseListener == null ) return;
	boolean handled = event.isHandled(); 
	mouseListener.toolMouseUp(new GFToolMouseEvent(this,event)); 
	event.setHandled(handled);
	}

public void triggerMouseClickEvent(GFDrawingMouseEvent event){
	if( mouseListener == null ) return;
	boolean handled = event.isHandled(); 
	mouseListener.toolMouseClick(new GFToolMouseEvent(this,event)); 
	event.setHandled(handled);
	}

public void triggerMouseMoveEvent(GFDrawingMouseEvent event){
	if( mouseListener == null ) return;
	boolean handled = event.isHandled(); 
	mouseListener.toolMouseMove(new GFToolMouseEvent(this,event)); 
	event.setHandled(handled);
	}
	
public void triggerMouseEnterEvent(GFDrawingMouseEvent event){
	if( mouseListener == null ) return;
	boolean handled = event.isHandled(); 
	mouseListener.toolMouseEnter(new GFToolMouseEvent(this,event)); 
	event.setHandled(handled);
	}

public void triggerMouseExitEvent(GFDrawingMouseEvent event){
	if( mouseListener == null ) return;
	boolean handled = event.isHandled(); 
	mouseListener.toolMouseExit (new GFToolMouseEvent(this,event)); 
	event.setHandled(handled);
	}

public void addToolKeyListener(GFToolKeyListener aListener){
	keyListener = GFToolEventMulticaster.add(keyListener,aListener);
	}

public void removeToolKeyListener(GFToolKeyListener aListener){
	keyListener = GFToolEventMulticaster.remove(keyListener,aListener);
	}

/**
 * Key notifications restore the handled flag in the same way as the mouse ones.
 */
public void triggerKeyDownEvent(GFDrawingKeyEvent event){
	if( keyListener == null ) return;
	boolean handled = event.isHandled(); 
	keyListener.toolKeyDown(new GFToolKeyEvent(this,event));
	event.setHandled(handled);
	}

public void triggerKeyTypedEvent(GFDrawingKeyEvent event){
		if( keyListener == null ) return;
	boolean handled = event.isHandled(); 
	keyListener.toolKeyTyped(new GFToolKeyEvent(this,event));
	event.setHandled(handled);
	}

public void triggerKeyUpEvent(GFDrawingKeyEvent event){
	if( keyListener == null ) return;
	boolean handled = event.isHandled(); 
	keyListener.toolKeyUp(new GFToolKeyEvent(this,event));
	event.setHandled(handled);
	}

// Serializable responsibilities //////////////////////////////////////////

protected static final String toolListenerK = "toolL";
/**
 * Keys that mark each listener group in the stream; registerEventListener matches them by
 * reference with ==.
 */
protected static final String mouseListenerK = "mouseL";
protected static final String keyListenerK = "keyL";

protected void writeEventListeners(ObjectOutputStream os) throws IOException{
	// The superclass entries are written first, then the three groups from this class.
	super.writeEventListeners(os);
	OSIEventMulticaster.save(os,toolListenerK,toolListener);
	OSIEventMulticaster.save(os,mouseListenerK,mouseListener);
	OSIEventMulticaster.save(os,keyListenerK,keyListener);
	}

protected boolean registerEventListener(String key, Object listener) throws IOException{
	// Returns true once some level has taken the key; false lets a caller try elsewhere. A
	// listener of the wrong type throws ClassCastException at the cast.
	if( super.registerEventListener(key,listener) ) return true;
	if( key == toolListenerK ){
		addToolListener((GFToolListener)listener); return true; }
	if( key == mouseListenerK ){
		addToolMouseListener((GFToolMouseListener)listener); return true; }
	if( key == keyListenerK ){
		addToolKeyListener((GFToolKeyListener)listener); return true; }
	return false;
	
	}

}

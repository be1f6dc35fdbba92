package com.sydalor.gf.tool;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.tool.event.GFToolDelegate;
import java.util.Collection;
import java.util.Iterator;

/**
 * I provide the standard mouse processing semantics for direct
 * selection of GFGOs.
 * I also provide several services helpful to GFTool subclasses.
 */
public class GFSelectionTool extends GFTool {
/**
 * Allow handles to handle first.
 */

protected void basicProcessMouseDown(GFDrawingMouseEvent _evt) {
	/* If we have a delegate, send to delegate. Else, if came from a GO, process it.*/
	GFHandle handle = _evt.getHandle();
	// A hit handle takes precedence over the object under it; returning early stops the object
	// from being selected too.
	if (handle != null) {
		processMouseDownInDelegate (handle, _evt);
		_evt.setHandled(true);
		return;
		}

	// - Not Handled, so maybe clicked on a GO.
	GFGO aGO = _evt.getGraphicObject();
	if (aGO != null) {
		processMouseDownInGO (aGO, _evt);
		_evt.setHandled(true);
		return;
		}
	}
/**
 * Select the object, and then
 * pass the event to the position handles of the
 * selected GOs, if there are any.
 * Reimplementors take special care of shift key
 * and handle...
 */
protected void processMouseDownInGO (GFGO _aGO, GFDrawingMouseEvent _evt) {
	selectGO (_aGO, _evt);
	/* Link to logically related position handles. */
	GFToolDelegate[] delegates = translationHandlesFor(manager.getSelectedGOs());
	// The Collection overload returns null when no selected object has a position handle.
	if (delegates != null) {
		processMouseDownInDelegates(delegates , _evt);
		}
	}
/**
 * Pass double clicks on to the clicked GFGO.
 */
protected void basicProcessMouseClick(GFDrawingMouseEvent _evt) {
	GFGO aGO = _evt.getGraphicObject();
	if (aGO != null){
		processMouseClickInGO (aGO, _evt);
		_evt.setHandled(true);
		}
	}
public void processMouseClickInGO(GFGO _aGO, GFDrawingMouseEvent _evt){
	if (_evt.getClickCount() == 2) {
		_aGO.doubleClicked();
		}
	}
/* Service */
public GFToolDelegate[] translationHandlesFor(GFGOArray _gos) {
	// Unlike the Collection overload, this one returns an empty array rather than null when no
	// handles are found.
	int gosSize = _gos.size();
	int handlesAdded = 0;
	// The array is sized for the worst case, one handle per object, and is trimmed only when some
	// objects lack a handle.
	GFToolDelegate[] answer = new GFToolDelegate[gosSize];
	for (int i = 0; i < gosSize; i++) {
		GFHandle gh= _gos.elementAt(i).getPositionHandle();
		if (gh != null)
			answer[handlesAdded++] = (GFToolDelegate)gh;
		}
	// trim extra space from the end
	if (handlesAdded == gosSize)
		return answer;
	GFToolDelegate[] trimmed = new GFToolDelegate[handlesAdded];
	System.arraycopy(answer,0,trimmed,0,handlesAdded);
	return trimmed;
	}
public GFToolDelegate[] translationHandlesFor(Collection _gos){
	int size = _gos.size();
	GFToolDelegate[] delegates = new GFToolDelegate[size];
	int numDelegates = 0;
	Iterator it = _gos.iterator();
	while (it.hasNext()){
		// Assumes every element is a GFGO and every position handle is a GFToolDelegate; anything
		// else throws a ClassCastException.
		GFHandle d = ((GFGO)it.next()).getPositionHandle();
		if (d != null)
			delegates[numDelegates++] = (GFToolDelegate)d;
		}
	if (numDelegates == 0) {
		return null;
		}
	if (numDelegates == size)
		return  delegates;
	GFToolDelegate[] trimmed = new GFToolDelegate[numDelegates];
	System.arraycopy(delegates,0,trimmed,0,numDelegates);
	return trimmed;
	}

}

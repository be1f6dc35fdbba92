package com.sydalor.gf.tool;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;

import java.awt.Image;

/**
	A <code>GFGOActionTool</code> is a <code>GFTool</code> that can be associated with a
	<code>GFGOAction</code> for execution when clicked on.
	@see GFGO
	@see GFGOAction
*/
public class GFGOActionTool extends GFTool {
	static final long serialVersionUID = 3277331154469612939L;

	public GFGOAction	action;
	boolean	executeOnMouseUp = false;
	/**
	 * Compared with equality, so the action fires on that click count only and not on higher ones.
	 */
	int	executeOnClickCount = 1;

/** Creates a <code>GFGOActionTool</code> with the specified <code>action</code>. */

public GFGOActionTool(GFGOAction action) {
	setAction(action);
	}
/** Creates a <code>GFGOActionTool</code> with the specified <code>action</code>,
	<code>executeOnMouseUp</code>, and <code>executeOnClickCount</code>. If <code>executeOnMouseUp</code> is<code> true</code>,
	then the <code>action</code> is executed on <code>mouseUp</code> in the <code>GFGO</code> with which
	the tool is to be associated. Otherwise, the <code>action</code> is executed on <code>mouseDown</code>.
	@param action the action that should executed when the tool is clicked
	on/in a <code>GFGO</code>.
	@param executeOnMouseUp if <code>true</code> the <code>action</code> is executed on <code>mouseUp</code>.
	@param executeOnClickCount the click count at which the <code>action</code> is executed.
*/
public GFGOActionTool(GFGOAction action, boolean executeOnMouseUp, int executeOnClickCount) {
	setAction(action);
	this.executeOnMouseUp = executeOnMouseUp;
	this.executeOnClickCount = executeOnClickCount;
	}
/** Creates a <code>GFGOActionTool</code> with the specified <code>action</code> and <code>imageName</code>. */

public GFGOActionTool(GFGOAction action, String imageName) {
	this(action);
	setImage(imageName);
	}
/** Creates a <code>GFGOActionTool</code> with the specified <code>action</code> and image. */

public GFGOActionTool(GFGOAction action, Image image) {
	this(action);
	setImage(image);
	}
public GFGOAction getAction() { return action; }
/** Sets the <code>GFGOAction</code> to be executed when the tool is used on a <code>GFGO</code>*/

public void setAction(GFGOAction action)	{ this.action = action; }
/**
 * Runs only when the action is set, the tool is not in mouse-up mode and the click count matches
 * exactly; with the default count of 1 a double click's second press (count 2) does nothing.
 */
protected void basicProcessMouseDown(GFDrawingMouseEvent e) {
/*
	Perform the action on the GO containing the location where this was dropped.
*/
	if(action != null && !executeOnMouseUp && (executeOnClickCount == e.getClickCount())){
			// The target may be null when no object lies under the point; it is passed to the
			// action as is.
			GFGO aGO = graphicObjectContaining(e.getWorldLocation());
			action.performAction(manager, aGO, e);
			// Marked handled only when the action ran; otherwise the event is left for other
			// processing.
			e.setHandled(true);
		}
	}
/**
 * Mirror of the mouse-down path: exactly one of the two handlers can fire for a given tool, chosen
 * by executeOnMouseUp.
 */
protected void basicProcessMouseUp(GFDrawingMouseEvent e) {
/*
	Perform the action on the GO containing the location where this was dropped.
*/
	if(action != null && executeOnMouseUp && (executeOnClickCount == e.getClickCount())){
			GFGO aGO = graphicObjectContaining(e.getWorldLocation());
			action.performAction(manager, aGO, e);
			e.setHandled(true);
		}
	}
}

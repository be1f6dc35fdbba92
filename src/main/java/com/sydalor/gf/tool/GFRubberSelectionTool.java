package com.sydalor.gf.tool;

import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Shift-drag adds to the current selection; a plain drag replaces it. While dragging, the
 * selection follows the rubberband live.
 */
public class GFRubberSelectionTool extends GFTool {

	public static boolean defaultIntersectSelect = true;
	public boolean intersectSelect;

	protected GFRubberHandle rubberband;
	protected Set maintainedSelection;


public GFRubberSelectionTool() {
	intersectSelect = defaultIntersectSelect;
	}

	protected void basicProcessMouseDown(GFDrawingMouseEvent _evt) {
		// TODO: Refine how much damage we need to track, so that it doesn't need to be
		//	 	 every time we rubberband.
		// TODO: See where we can optimize this with performance optimization in other
		//		 classes, e.g. show shape outlines, not handles when we have a huge
		//		 selected set.
		GFDrawingManager _manager = getManager();
		if (_evt.isShiftDown()) {
			maintainedSelection = _manager.getSelectedGOs();
			}
		else {
			maintainedSelection = new HashSet();
			_manager.unselectAll();	// Fresh selection; deselect others
			}
		rubberband = new GFRubberHandle();
		_manager.add(rubberband);
		processMouseDownInDelegate(rubberband, _evt);
		_evt.setHandled(true);
		}
	public void basicProcessMouseDrag(GFDrawingMouseEvent _evt) {
		// Runs on every drag, so the selection is always in step with the box as drawn.
		selectAllInRubberband();
		_evt.setHandled(true);
		}
	protected void completed() {
		GFDrawingManager _manager = getManager();
		// If the handle is already gone from the manager, the final selection pass is skipped and
		// only the reference is cleared.
		if ((rubberband != null) && _manager.includes(rubberband)){
			selectAllInRubberband();
			_manager.remove(rubberband);
			rubberband = null;
			}
		else {
			rubberband = null;
			}
		}

/**
 * Only the difference between the old and new selection is sent to the manager, so objects that
 * stay selected get no unselect or select call.
 */
public void selectAllInRubberband() {
	GFDrawingManager _manager = getManager();
	Set oldSelection = _manager.getSelectedGOs();
	HashSet newSelection = new HashSet(maintainedSelection);
	// intersectSelect picks any object touching the box; otherwise only objects fully inside it
	// are picked.
	GFGOArray _gos = intersectSelect
		? _manager.graphicObjectsIntersecting(rubberband.displayBox())
		: _manager.graphicObjectsContainedBy(rubberband.displayBox());
	for (int i = 0; i < _gos.size(); i++) {
		newSelection.add(_gos.elementAt(i));
		}
	// TODO: where do we want to notify drawing explicitly?
	// Unselect previously selected GOs not to be retained
	Iterator goIt = oldSelection.iterator();
	while (goIt.hasNext()) {
		GFGO nextGO = (GFGO)goIt.next();
		if (newSelection.contains(nextGO)) {
			continue;
		} else
			_manager.unselect(nextGO);
		}
	// Select the new members that are not yet selected
	goIt = newSelection.iterator();
	while (goIt.hasNext()) {
		GFGO nextGO = (GFGO)goIt.next();
		if (oldSelection.contains((nextGO))) {
			continue;
		} else
			_manager.select(nextGO);
		}
	}

}

package com.sydalor.gf.base;

import com.sydalor.gf.base.event.GFDrawingEvent;
import com.sydalor.gf.base.event.GFDrawingSelectListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
* A GFSelectionManager handles the selection state of a GFDrawingManager.
* You can override GFSelectionManager to effect changes in a drawing's selection
* without affecting the appearance of the drawing.  Subclasses can add or remove
* objects from the selection at any time without needing to notify the selection
* manager.
* <p>Subclasses may want to override @link#updateSelection or @link#selected
* or @link#unselected to process new selections.  If you're overriding one you
* probably want to override all of them.  See source for details.
*/
public class GFSelectionManager implements GFDrawingSelectListener {

	protected GFDrawingManager manager;
	protected List selection;
	protected boolean firstElementIsFirstSelected = true;

public GFSelectionManager() {
	setManager(null);
}
public GFSelectionManager(GFDrawingManager dm) {
	setManager(dm);
		// selection list will either be empty or have objects we start out selected
}
/**
 * Starts a new list with the manager's current selection, so objects already selected when the
 * manager is attached start out in the selection and those of an earlier manager are dropped.
 */
protected void initSelection() {
	selection = new ArrayList();
	if (manager != null) {
		selection.addAll(manager.getSelectedGOs());
	}
	
}
public GFDrawingManager getManager() { return manager; }
/**
 * Moves this listener from the old manager to the new one before rebuilding the selection; a null
 * manager leaves an empty list and no listener registered.
 */
public void setManager(GFDrawingManager dm) {
	if (manager != null) { manager.removeSelectionListener(this); }
	manager = dm;
	if (manager != null) { manager.addSelectionListener(this); }
	initSelection();
}

public List getSelection() { return Collections.unmodifiableList(selection); }
/**
* If isFirstElementIsFirstSelected return true, the first element of
* the selection collection will be the first object to be selected
* by the user (since the manager was created or selection was cleared),
* followed by others in order of selection.  If unsure, return false,
* which guarantees the most recently selected object will be element 0.
*/
public boolean getFirstElementIsFirstSelected() { return firstElementIsFirstSelected; }
public void setFirstElementIsFirstSelected(boolean newValue) { firstElementIsFirstSelected = newValue; }

public void drawingSelectionChanged(GFDrawingEvent e) {
	updateSelection();
}
/**
* Find the graphic objects that were removed from the selection, and
* add any new objects.
*/
protected void updateSelection() {
	// The set returned by the manager is consumed: matched objects are removed from it, so
	// whatever remains afterwards is only the newly selected objects.
	Set newSelection = manager.getSelectedGOs();
		// we'll determine what's new and what's no longer selected
	Set deselected = new HashSet();
	Iterator iter = selection.iterator();
	while (iter.hasNext()) {
		Object previouslySelected = iter.next();
		if (!newSelection.remove(previouslySelected)) {
			deselected.add(previouslySelected);
		}
	}
	// Deselections are processed before additions, so a subclass sees removals first and the list
	// never holds stale and new entries at once.
	unselected(deselected);
	selected(newSelection);
}
/**
* Handle new selections.  Subclasses should override and take appropriate
* action.
*/
protected void selected(Set newSelection) {
	Iterator iter = newSelection.iterator();
	while (iter.hasNext()) {
		Object newElement = iter.next();
		if (firstElementIsFirstSelected) {
			selection.add(newElement);
		} else {
			selection.add(0, newElement);
		}
	}
}
/**
* Handle objects no longer selected.  Subclasses should override and take
* appropriate action.
*/
protected void unselected(Set deselected) {
	Iterator iter = deselected.iterator();
	while(iter.hasNext()) {
		Object oldElement = iter.next();
		selection.remove(oldElement);
	}
}
}

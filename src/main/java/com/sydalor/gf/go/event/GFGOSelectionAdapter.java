/*
 * Supplies empty implementations of all six GFGOSelectionListener callbacks, so a subclass
 * overrides only the selection, menu or double-click events it handles.
 */
package com.sydalor.gf.go.event;

public abstract class GFGOSelectionAdapter implements GFGOSelectionListener {

public void goDoubleClicked(GFGOEvent evt) {}

public void goNeedsMenu(GFGOMenuEvent evt) {}

public void aboutToSelectGO(GFGOSelectingEvent evt) {}
  
public void goSelected(GFGOEvent evt){}

public void aboutToUnselectGO(GFGOSelectingEvent evt) {}
  
public void goUnselected(GFGOEvent evt){}

}

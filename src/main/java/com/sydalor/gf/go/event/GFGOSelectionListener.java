/*
 * Declares the selection callbacks: double click, menu request, and before and after notices for
 * selecting and for unselecting; the before notices carry a GFGOSelectingEvent that a listener can
 * veto.
 */
package com.sydalor.gf.go.event;

import java.util.EventListener;

public interface GFGOSelectionListener extends EventListener {
public void goDoubleClicked(GFGOEvent evt);
public void goNeedsMenu(GFGOMenuEvent evt);
public void aboutToSelectGO(GFGOSelectingEvent evt);
public void goSelected(GFGOEvent evt);
public void aboutToUnselectGO(GFGOSelectingEvent evt);
public void goUnselected(GFGOEvent evt);  
};

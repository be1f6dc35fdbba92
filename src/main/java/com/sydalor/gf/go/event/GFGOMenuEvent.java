/*
 * Asks listeners for the popup menu of a graphic object. It starts from the object's own menu, and
 * listeners may replace that menu for this event only or also on the object; a null menu counts as
 * a veto.
 */
package com.sydalor.gf.go.event;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;

import java.awt.PopupMenu;

public class GFGOMenuEvent extends GFGOEvent {
protected PopupMenu menu;
protected GFDrawingMouseEvent mouseEvent;

public GFGOMenuEvent(GFGO theGO,
                     GFDrawingMouseEvent mouseEvt){
  super(theGO);
  
  mouseEvent = mouseEvt;
    
  // If getMenu() returns null, the event starts out already vetoed.
  menu = theGO.getMenu();
}

public GFDrawingMouseEvent getMouseEvent(){
  return mouseEvent;
}

public PopupMenu getMenu(){
  return menu;
}

/**
 * Also stores m on the graphic object, so the change outlives this event; setMenuOnce leaves the
 * object untouched.
 */
public void setMenu(PopupMenu m){
  menu = m;
  getGraphicObject().setMenu(m);
}

public void setMenuOnce(PopupMenu m){
  menu = m;
}

public boolean isVetoed(){
  // The event is vetoed exactly when no menu is set, so veto() and setMenu(null) have the same
  // effect on this check.
  if (menu != null)
    return false;
  return true;
}

public void veto(){
  menu = null;
}

};

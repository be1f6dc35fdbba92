/*
 * Carries a graphic object together with a list of GFHandle objects kept in a GFUnsortedGOArray.
 * Each constructor builds a fresh list through one of the setters, and listeners extend that list
 * with the add methods.
 */
package com.sydalor.gf.go.event;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.GFUnsortedGOArray;

public class GFGOHandleEvent extends GFGOEvent {
/**
 * Not null after any of these constructors, since each one calls a setter that creates it; null
 * handles are never stored, because every path goes through addHandle.
 */
protected GFGOArray handles;
  
public GFGOHandleEvent(GFGO theGO,
                       GFHandle[] h){
  super(theGO);
  setHandles(h);
}

public GFGOHandleEvent(GFGO theGO,
                       GFGOArray h){
  super(theGO);
  setHandles(h);
}

public GFGOHandleEvent(GFGO theGO,
                       GFHandle h){
  super(theGO);
  setHandle(h);
}

public GFGOArray getHandles(){
  return handles;
}

public GFHandle getHandle(){
  // Returns the first stored handle, or null when the list is empty, for example after
  // setHandle(null).
  if (handles.size() > 0)
    return (GFHandle) handles.elements()[0];
  else
    return null;
}

public void addHandle(GFHandle handle){
  
  if (handle != null)
    handles.add(handle);
  
}

public void addHandles(GFHandle[] h) {
  
  for(int i=0;i<h.length;i++)
    addHandle(h[i]);
}

public void addHandles(GFGOArray hs) {
  
  // Elements that are not GFHandle are skipped, so a mixed array contributes only its handles.
  for(int i=0;i<hs.size();i++) {
    if (hs.elementAt(i) instanceof GFHandle)
      addHandle((GFHandle) hs.elementAt(i));
  }
}

public void setHandle(GFHandle handle){
  // Replaces the list rather than clearing it, so any handles added earlier are dropped.
  this.handles = new GFUnsortedGOArray();
  addHandle(handle);
}

public void setHandles(GFHandle[] hs){
  this.handles = new GFUnsortedGOArray();
  addHandles(hs);
}

public void setHandles(GFGOArray hs){
  this.handles = new GFUnsortedGOArray();
  addHandles(hs);
}

};

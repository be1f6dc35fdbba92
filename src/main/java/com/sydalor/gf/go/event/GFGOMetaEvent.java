/*
 * Pairs a graphic object with an untyped meta object. The constructor's value may be null, and
 * listeners can replace it with setMetaObject.
 */
package com.sydalor.gf.go.event;

import com.sydalor.gf.base.GFGO;

public class GFGOMetaEvent extends GFGOEvent {
protected Object metaObject;
  
public GFGOMetaEvent(GFGO theGO,
                     Object metaObj){
  super(theGO);
  this.metaObject = metaObj;
}

public Object getMetaObject(){
  return metaObject;
}

public void setMetaObject(Object meta) {
  this.metaObject = meta;  
}

};

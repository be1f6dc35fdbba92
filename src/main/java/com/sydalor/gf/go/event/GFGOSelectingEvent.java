/*
 * Sent before a selection change. Any listener can call veto(), and the flag then stays true
 * because nothing here resets it.
 */
package com.sydalor.gf.go.event;

import com.sydalor.gf.base.GFGO;

public class GFGOSelectingEvent extends GFGOEvent {
protected boolean vetoed = false;
  
public GFGOSelectingEvent(GFGO theGO) {
  super(theGO);
}

public boolean isVetoed() {
  return vetoed;
}

public void veto() {
  vetoed = true;  
}

};

/*
 * A single callback receives the damaged graphic object wrapped in an event.
 */
package com.sydalor.gf.go.event;

import java.util.EventListener;

public interface GFGODamageListener extends EventListener {


	public void goDamaged (GFGOEvent event);


}

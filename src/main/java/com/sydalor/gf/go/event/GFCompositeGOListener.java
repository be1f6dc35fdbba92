/*
 * Receives a notice before and after each child is added to or removed from a composite.
 */
package com.sydalor.gf.go.event;

import java.util.EventListener;

public interface GFCompositeGOListener extends EventListener {


	public void aboutToAddGO (GFCompositeGOChildEvent event);


	public void goAdded (GFCompositeGOChildEvent event);


	public void aboutToRemoveGO (GFCompositeGOChildEvent event);


	public void goRemoved (GFCompositeGOChildEvent event);

}

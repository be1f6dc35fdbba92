/*
 * Receives a notice before and after each child is added to or removed from a container.
 */
package com.sydalor.gf.go.event;

import java.util.EventListener;

public interface GFGOContainerListener extends EventListener {


	public void aboutToAddGO (GFGOContainerChildEvent event);


	public void goAdded (GFGOContainerChildEvent event);


	public void aboutToRemoveGO (GFGOContainerChildEvent event);


	public void goRemoved (GFGOContainerChildEvent event);

}

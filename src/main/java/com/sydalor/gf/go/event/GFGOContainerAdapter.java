/*
 * Gives empty bodies for every container child callback, so a subclass overrides only the notices
 * it needs.
 */
package com.sydalor.gf.go.event;

public abstract class GFGOContainerAdapter implements GFGOContainerListener {

	public void aboutToAddGO (GFGOContainerChildEvent event) {
	}


	public void goAdded (GFGOContainerChildEvent event) {
	}


	public void aboutToRemoveGO (GFGOContainerChildEvent event) {
	}


	public void goRemoved (GFGOContainerChildEvent event) {
	}



}

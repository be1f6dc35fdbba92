/*
 * Gives empty bodies for every composite child callback, so a subclass overrides only the notices
 * it needs.
 */
package com.sydalor.gf.go.event;

public abstract class GFCompositeGOAdapter implements GFCompositeGOListener {

	public void aboutToAddGO (GFCompositeGOChildEvent event) {
	}


	public void goAdded (GFCompositeGOChildEvent event) {
	}


	public void aboutToRemoveGO (GFCompositeGOChildEvent event) {
	}


	public void goRemoved (GFCompositeGOChildEvent event) {
	}



}

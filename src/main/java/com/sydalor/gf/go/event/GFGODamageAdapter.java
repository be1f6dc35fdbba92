/*
 * Gives an empty damage callback, so subclasses override it only when needed.
 */
package com.sydalor.gf.go.event;

public abstract class GFGODamageAdapter implements GFGODamageListener {

	public void goDamaged (GFGOEvent event) {
	}

}

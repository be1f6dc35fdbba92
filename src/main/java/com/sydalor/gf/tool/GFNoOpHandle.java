package com.sydalor.gf.tool;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.GFUnsortedGOArray;
import com.sydalor.gf.connect.GFDisplayBoxLocator;
import com.sydalor.gf.connect.GFLocator;

import java.awt.Dimension;

/**
	Drawing handle located on a <code>GFGO</code>'s display box
	that performs no operation of its own.
	@see GFHandle
*/
public class GFNoOpHandle extends GFHandle {
/** Creates a handle without a locator. */

protected GFNoOpHandle() { this(null); }
/**
	Creates a <code>GFNoOpHandle</code> with <code>aLocator</code>.
	Most of the parameters are defaulted.
	@see com.sydalor.gf.connect.GFDisplayBoxLocator
*/
public GFNoOpHandle(GFLocator aLocator) {
	// Fills in the default description and extent shared by all handles.
	this(aLocator,GFHandle.defaultDescription,GFHandle.defaultHandleExtent);
	}
/**
	General constructor for <code>GFNoOpHandle</code>.
	@param aLocator <code>GFLocator</code>s determine the geometric location of
		the handle and thus the location on screen.
	@param descr a descriptor of the handle.
	@param hExtent the size of the handle when displayed on screen.
*/
public GFNoOpHandle(GFLocator aLocator, String descr, Dimension hExtent) {
	// Limit and snapping always take the handle defaults here.
	super(aLocator, descr, hExtent, GFHandle.defaultLimit, GFHandle.defaultSnapToGrid);
	}
/** Copies this handle for <code>newOwner</code>.
	@see GFHandle
*/

public GFHandle copyForOwner(GFGO newOwner) {
	// The no-argument constructor leaves the locator null; copyForOwnerInto fills in the copy for
	// the new owner.
	return copyForOwnerInto(new GFNoOpHandle(), newOwner);
	}
/**
 * Returns the four corner handles in the order left-top, right-top, left-bottom, right-bottom;
 * capacity 5 leaves one spare slot.
 */
public	static	GFGOArray allCornersOf(GFGO aGO) {
	GFUnsortedGOArray         result;
	result = new GFUnsortedGOArray(5);
	result.add(leftTopOf(aGO));
	result.add(rightTopOf(aGO));
	result.add(leftBottomOf(aGO));
	result.add(rightBottomOf(aGO));
	return(result);
	}
/**
 * Returns the four side-center handles in the order left, right, top, bottom.
 */
public	static	GFGOArray allSidesOf(GFGO aGO) {
	GFUnsortedGOArray         result;
	result = new GFUnsortedGOArray(5);
	result.add(leftCenterOf(aGO));
	result.add(rightCenterOf(aGO));
	result.add(topCenterOf(aGO));
	result.add(bottomCenterOf(aGO));
	return(result);
	}
/**
 * Each factory builds a fresh handle per call; handles are not shared between objects.
 */
public	static	GFNoOpHandle	centerOf(GFGO aGO) {
	return	new GFNoOpHandle(GFDisplayBoxLocator.centerOf(aGO));
	}
public	static	GFNoOpHandle	leftCenterOf(GFGO aGO) {
	return	new GFNoOpHandle(GFDisplayBoxLocator.leftCenterOf(aGO));
	}
public	static	GFNoOpHandle	rightCenterOf(GFGO aGO) {
	return	new GFNoOpHandle(GFDisplayBoxLocator.rightCenterOf(aGO));
	}
public	static	GFNoOpHandle	topCenterOf(GFGO aGO) {
	return	new GFNoOpHandle(GFDisplayBoxLocator.topCenterOf(aGO));
	}
public	static	GFNoOpHandle	bottomCenterOf(GFGO aGO) {
	return	new GFNoOpHandle(GFDisplayBoxLocator.bottomCenterOf(aGO));
	}
public	static	GFNoOpHandle	leftTopOf(GFGO aGO) {
	return	new GFNoOpHandle(GFDisplayBoxLocator.leftTopOf(aGO));
	}
public	static	GFNoOpHandle	rightTopOf(GFGO aGO) {
	return	new GFNoOpHandle(GFDisplayBoxLocator.rightTopOf(aGO));
	}
public	static	GFNoOpHandle	leftBottomOf(GFGO aGO) {
	return	new GFNoOpHandle(GFDisplayBoxLocator.leftBottomOf(aGO));
	}
public	static	GFNoOpHandle	rightBottomOf(GFGO aGO) {
	return	new GFNoOpHandle(GFDisplayBoxLocator.rightBottomOf(aGO));
	}
}

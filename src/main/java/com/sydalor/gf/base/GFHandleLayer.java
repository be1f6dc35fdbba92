/*
 * Restricts a drawing layer to GFHandle objects and indexes them by owner. Each add first records
 * the handle in handleTable under its owner, then lets the superclass place it; basicRemove does
 * the reverse after the superclass removal. The table maps each owner to a Hashtable used as a set
 * of that owner's handles, so lookup, bulk removal and damage by owner need no walk of the layer.
 * A nesting counter set by hide and show gates display and every hit-testing query.
 */
package com.sydalor.gf.base;

import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.tool.GFConnectionHandle;

import java.util.Enumeration;
import java.util.Hashtable;

/* <p>
A GFHandleLayer is the drawing layer that holds GFHandle objects; any other
kind of graphic object added to it is rejected.
 </p><p>
The layer keeps a table from each owning GFGO to its handles, so the handles
of an owner can be found, damaged or removed together.
 </p><p>
hide() and show() nest: while the layer is hidden it does not display and
finds no graphic objects at a point or in a rectangle.
 </p>
 */
public class GFHandleLayer extends GFDrawingLayer {
	//---------------------------------------------------------------------------------------------
	//
	// static variables
	//
	//---------------------------------------------------------------------------------------------
	private static final long serialVersionUID = 2710183024990611965L;
	//---------------------------------------------------------------------------------------------
	//
	// instance variables
	//
	//---------------------------------------------------------------------------------------------
	protected       int        hideHandles;
	/**
	 * Keys are owners; each value is a Hashtable<GFHandle, String> holding that owner's handles as
	 * keys, with an empty string as placeholder value. In the code shown, an owner's entry is
	 * dropped once it becomes empty, so every key has at least one handle.
	 */
	protected Hashtable handleTable = new Hashtable<>(25);
	//---------------------------------------------------------------------------------------------
	//
	// GFDrawingLayer deep-structure implementation
	//
	//---------------------------------------------------------------------------------------------
	public GFGO copyForCreation() {
		GFHandleLayer newGA = new GFHandleLayer();

		return copyForCreationInto(newGA);
	}
	//---------------------------------------------------------------------------------------------
	//
	// private internal API for handleTable
	//
	//---------------------------------------------------------------------------------------------
	protected void addToTable(GFHandle gfh) {
		GFGO owner = gfh.getOwner();
		// A handle without an owner, such as one whose locator is null, still goes onto the layer
		// but is not indexed, so getAllFor and removeAllFor never find it.
		if (owner == null) {
			return;
		}

		// The cast is unchecked; every value is put in by this method, so each one is a handle
		// set.
		Hashtable<GFHandle, String> handleEntry = (Hashtable<GFHandle, String>) handleTable.get(owner);
		if (handleEntry == null) {
			// create an entry for the go
			handleEntry = new Hashtable<>(5);
			handleEntry.put(gfh, "");
			handleTable.put(owner, handleEntry);
		} else {
			handleEntry.put(gfh, "");
		}
	}

	protected void removeFromTable(GFHandle gfh) {
		// The owner is looked up again at removal time, so the entry is found only if getOwner
		// returns the same owner it returned when the handle was added.
		GFGO owner = gfh.getOwner();
		if (owner == null) {
			return;
		}

		Hashtable<GFHandle, String> handleEntry = (Hashtable<GFHandle, String>) handleTable.get(owner);
		if (handleEntry != null) {
			handleEntry.remove(gfh);
			// clean up empty entries.
			if (handleEntry.isEmpty()) {
				handleTable.remove(owner);
			}
		}
	}

	//---------------------------------------------------------------------------------------------
	//
	// re-implementation of GFLayer
	//
	//---------------------------------------------------------------------------------------------
	public synchronized void addFirst(GFGO go) {
		// Anything but a handle is rejected before either the table or the layer changes, which
		// keeps the two in step.
		if (!(go instanceof GFHandle)) {
			throw new IllegalArgumentException();
		}
		addToTable((GFHandle) go);
		super.addFirst(go);
	}

	public synchronized void addLast(GFGO go) {
		if (!(go instanceof GFHandle)) {
			throw new IllegalArgumentException();
		}
		addToTable((GFHandle) go);
		super.addLast(go);
	}

	public synchronized void addBefore(GFGO go, GFGO where) {
		if (!(go instanceof GFHandle)) {
			throw new IllegalArgumentException();
		}
		addToTable((GFHandle) go);
		super.addBefore(go, where);
	}

	public synchronized void addAfter(GFGO go, GFGO where) {
		if (!(go instanceof GFHandle)) {
			throw new IllegalArgumentException();
		}
		addToTable((GFHandle) go);
		super.addAfter(go, where);
	}

	public synchronized boolean basicRemove(GFGO go) {
		if (!(go instanceof GFHandle)) {
			throw new IllegalArgumentException();
		}
		// The superclass removal runs first and its result is returned unchanged; the table entry
		// is dropped even when the superclass reports that nothing was removed.
		boolean removed = super.basicRemove(go);
		removeFromTable((GFHandle) go);

		return removed;
	}
	//---------------------------------------------------------------------------------------------
	//
	// GFHandleLayer protocol
	//
	//---------------------------------------------------------------------------------------------
	public synchronized GFGOArray getAllOwners() {
		// The array is sized to the number of owners that have at least one indexed handle; the
		// order follows Hashtable enumeration and is unspecified.
		int key_cnt = handleTable.size();
		GFGOArray ga = new GFUnsortedGOArray(key_cnt);
		Enumeration<GFGO> e = handleTable.keys();
		while (e.hasMoreElements()) {
			ga.add(e.nextElement());
		}
		return ga;
	}

	public GFGOArray getAllConnectionOwners() {
		GFGOArray owners = new GFUnsortedGOArray();
		// walk the layer to find GFConnectionHandle objects
		GF2DGO currentGO = firstGO();
		while (currentGO != null) {
			if (currentGO instanceof GFConnectionHandle) {
				owners.addOnce(((GFConnectionHandle) currentGO).getOwner());
			}
			currentGO = currentGO.getNextGO();
		}
		return owners;
	}

	public synchronized void removeAllFor(GFGO owner) {
		Object hl = handleTable.get(owner);
		if (hl != null) {
			// first clone the handle list
			Hashtable<GFHandle, String> handleEntry = (Hashtable<GFHandle, String>) ((Hashtable<GFHandle, String>) hl).clone();
			Enumeration<GFHandle> e = handleEntry.keys();
			while (e.hasMoreElements()) {
				remove(e.nextElement());
			}
		}
	}

	public synchronized void removeAllFor(GFGOArray olist) {
		int i;
		for (i = 0; i < olist.size(); ++i) {
			removeAllFor(olist.elementAt(i));
		}
	}

	public synchronized void removeAllConnectionFor(GFGO owner) {
		Object hl = handleTable.get(owner);
		if (hl != null) {
			// first clone the handle list
			Hashtable<GFHandle, String> handleEntry = (Hashtable<GFHandle, String>) ((Hashtable<GFHandle, String>) hl).clone();
			Enumeration<GFHandle> e = handleEntry.keys();
			while (e.hasMoreElements()) {
				GFHandle hdl = e.nextElement();
				if (hdl instanceof GFConnectionHandle) {
					remove(hdl);
				}
			}
		}
	}

	public synchronized void removeAllConnectionFor(GFGOArray olist) {
		int i;
		for (i = 0; i < olist.size(); ++i) {
			removeAllConnectionFor(olist.elementAt(i));
		}
	}

	public synchronized GFGOArray getAllFor(GFGO owner) {
		Object hl;
		// An owner with no indexed handles yields this empty array, never null.
		GFGOArray hiList = new GFUnsortedGOArray();
		hl = handleTable.get(owner);
		if (hl != null) {
			Hashtable<GFHandle, String> handleEntry = (Hashtable<GFHandle, String>) hl;
			Enumeration<GFHandle> e = handleEntry.keys();
			while (e.hasMoreElements()) {
				hiList.add(e.nextElement());
			}
			return hiList;
		} else {
			return hiList;
		}
	}

	public synchronized GFGOArray getAllFor(GFGOArray olist) {
		int i;
		GFGOArray hiList = new GFUnsortedGOArray();

		for (i = 0; i < olist.size(); ++i) {
			// Each owner in olist is looked up through the single-owner getAllFor, and its handles
			// are merged with addAllOnce.
			hiList.addAllOnce(getAllFor(olist.elementAt(i)));
		}
		return hiList;
	}

	protected void damageHandlesFor(GFGO owner) {
		// Only handles indexed under owner are damaged; a handle of the same owner that was never
		// indexed is left alone.
		Object hl = handleTable.get(owner);
		if (hl != null) {
			Hashtable<GFHandle, String> handleEntry = (Hashtable<GFHandle, String>) hl;
			Enumeration<GFHandle> e = handleEntry.keys();
			while (e.hasMoreElements()) {
				e.nextElement().damaged();
			}
		}
	}

	public void hide() {
		hideHandles++;
		// Only the first of nested hide calls damages the layer: hide, hide, show leaves the count
		// at 1 with one repaint, and the second show brings it to 0 and repaints again.
		if (hideHandles == 1) {
			damaged();
		}
	}

	public void show() {
		// A show without a matching hide is ignored, so the count never drops below zero.
		if (hideHandles > 0) {
			hideHandles--;
			if (hideHandles == 0) {
				damaged();
			}
		}
	}
	//---------------------------------------------------------------------------------------------
	//
	// display methods
	//
	//---------------------------------------------------------------------------------------------
	public void display(GFGraphics gr) {
		// do nothing if hidden
		if (hideHandles == 0) {
			super.display(gr);
		}
	}
	//---------------------------------------------------------------------------------------------
	//
	// input methods
	//
	//---------------------------------------------------------------------------------------------
	public GFGO graphicObjectContaining(GF2DPoint p) {
		// hidden handles cannot be hit
		if (hideHandles > 0) {
			// While hidden, every hit test returns null or an empty array, so handles cannot be
			// picked even though they stay in the layer and in the table.
			return null;
		} else {
			return super.graphicObjectContaining(p);
		}
	}

	public GFGOArray graphicObjectsContaining(GF2DPoint p) {
		if (hideHandles > 0) {
			return new GFUnsortedGOArray(0);
		}
		return super.graphicObjectsContaining(p);
	}

	public GFGOArray graphicObjectsIntersecting(GF2DRectangle r) {
		if (hideHandles > 0) {
			return new GFUnsortedGOArray(0);
		}

		return super.graphicObjectsIntersecting(r);
	}

	public GFGOArray graphicObjectsContainedBy(GF2DRectangle r) {
		if (hideHandles > 0) {
			return new GFUnsortedGOArray(0);
		}

		return super.graphicObjectsContainedBy(r);
	}

} /* end class definition GFHandleLayer */

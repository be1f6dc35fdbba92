/*
 * Keeps drawing objects in an array sorted by ascending z-order, so later elements sit above
 * earlier ones at equal or higher z-order. Each add scans back from the end, shifts the tail up
 * one slot and inserts, then grows the array if needed. elements() returns the internal array
 * itself, so only the first size entries are live.
 */
package com.sydalor.gf.base;

import java.util.Vector;

public class GFSortedGOArray extends GFGOArray {

	protected static int defaultCapacity = 5;
	protected GF2DGO[] elements;

public GFSortedGOArray() {
	this(defaultCapacity);
}
public GFSortedGOArray(int initialCapacity) {
	// The extra slot lets add shift the tail up by one before any growth happens.
	elements = new GF2DGO[initialCapacity + 1];
	size = 0;
}
public GFSortedGOArray(GFGOArray initialContents) {
	this(initialContents.size());
	addAll(initialContents);
}
public GFSortedGOArray(GFGO[] elements) {
	this(elements, elements.length);
}
protected GFSortedGOArray(GFGO[] elements, int initialCapacity) {
	this(initialCapacity);
	addAll(elements, initialCapacity);
}
public GFSortedGOArray(Vector v) {
	this(v.size());
	addAll(v);
}

public GFGOArray copy() { return new GFSortedGOArray(this); }
public GFGO[] elements() { return elements; }
public GF2DGO[] basicElements() { return elements; }
public GFGO elementAt(int index) throws ArrayIndexOutOfBoundsException {
	return elements[index];
}

/**
 * Only GF2DGO objects can be ordered; any other kind is skipped without notice.
 */
public void add(GFGO newElement) {
	if (newElement instanceof GF2DGO)
	add( ((GF2DGO)newElement) );
}
public void add(GF2DGO newElement) {
	int index = this.size;
	float zOrder = newElement.getZOrderIndex();
	// Scanning from the end finds the last element whose z-order is at or below the new one. For
	// z-orders [1,3,5], adding 3 stops at index 1 and inserts at 2, giving [1,3,3,5], so equal
	// z-orders keep arrival order. An object that is already present is skipped only when it is
	// the element where the scan stops.
	while (--index >= 0) {
		GF2DGO current = elements[index];
		if (zOrder >= current.getZOrderIndex()) {
			if (newElement == current) { return; }
			break;
		}
	}
	index++;
	System.arraycopy(this.elements,index,this.elements,index+1,this.size-index);
	this.elements[index] = newElement;
	this.size++;
	checkCapacity();
}

/**
 * Doubling repeats until size plus offset is below the length, so with offset 0 at least one free
 * slot stays past size.
 */
protected void checkCapacity(int offset) {
	while (size + offset >= elements.length) {
		GF2DGO[] newElements = new GF2DGO[elements.length * 2];
		System.arraycopy(elements,0,newElements,0,elements.length);
		this.elements = newElements;
	}
}
}

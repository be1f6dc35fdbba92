/*
 * Holds drawing objects in arrival order in a growable array with at least one spare slot, and
 * answers hit tests on their display boxes. add appends non-null objects, addAll copies a block
 * after reserving room, and addFirst rebuilds the array with everything shifted right. intersect
 * and containing scan only the first size entries.
 */
package com.sydalor.gf.base;

import com.sydalor.gf.base.geometry.GF2DRectangle;
import java.util.Collection;
import java.util.Iterator;

import java.util.Vector;

public class GFUnsortedGOArray extends GFGOArray {

	protected static int defaultCapacity = 5;
	protected GFGO[] elements;

public GFUnsortedGOArray() {
	this(defaultCapacity);
}
public GFUnsortedGOArray(int initialCapacity) {
	elements = new GFGO[initialCapacity + 1];
	size = 0;
}
public GFUnsortedGOArray(GFGOArray initialContents) {
	this(initialContents.size());
	addAll(initialContents);
}
public GFUnsortedGOArray(GFGO[] elements) {
	this(elements, elements.length);
}
protected GFUnsortedGOArray(GFGO[] elements, int initialCapacity) {
	this(initialCapacity);
	addAll(elements, initialCapacity);
}
public GFUnsortedGOArray(Vector v) {
	this(v.size());
	addAll(v);
}
/**
 * Each element is cast to GFGO, so any other type throws ClassCastException, and null elements are
 * dropped by add.
 */
public GFUnsortedGOArray(Collection c) {
	this(c.size());
	Iterator iter = c.iterator();
	while (iter.hasNext()) {
		add((GFGO)iter.next());
	}
}

public GFGOArray copy() { return new GFUnsortedGOArray(this); }
public GFGO[] elements() { return elements; }
public GFGO elementAt(int index) throws ArrayIndexOutOfBoundsException {
	return elements[index];
}

public void add(GFGO newElement) {
	if (newElement != null) {
		// Null is ignored here, so size counts only real objects.
		elements[size++] = newElement;
		checkCapacity();
	}
}
protected void addAll(GFGO[] newElements, int initialCapacity) {
	// Reserving count plus one keeps a spare slot after the copy, matching what add keeps.
	checkCapacity(initialCapacity + 1);
	System.arraycopy(newElements,0,elements,size,initialCapacity);
	size += initialCapacity;
}
/**
 * A fresh array is built on every call; it keeps the same length while two slots are free (length
 * 6 with size 4), otherwise it grows by 10. This path does not call checkCapacity.
 */
public void addFirst(GFGO newElement) {
	GFGO[] newElements;
	if (elements.length >= size + 2) {
		newElements = new GFGO[elements.length];
	} else {
		newElements = new GFGO[elements.length + 10];
	}
	System.arraycopy(elements,0,newElements,1,size);
	newElements[0] = newElement;
	elements = newElements;
	size += 1;
}
public void addLast(GFGO newElement) {
	add(newElement);
}
protected void checkCapacity(int offset) {
	while (size + offset >= elements.length) {
		GFGO[] newElements = new GFGO[elements.length * 2];
		System.arraycopy(elements,0,newElements,0,elements.length);
		this.elements = newElements;
	}
}

/**
 * Returns a new array of the elements whose display boxes intersect r, in their stored order; it
 * is empty if none match.
 */
public GFUnsortedGOArray intersect(GF2DRectangle r) {
	GFUnsortedGOArray answer = new GFUnsortedGOArray(size);
	for (int index = 0; index < size; index++) {
		if (elements[index].displayBox().intersects(r)) {
			answer.add(elements[index]);
		}
	}
	return answer;
}
/**
 * The first match in stored order wins, so earlier-added objects take priority; null means no box
 * contains the point.
 */
public GFGO containing(float x,float y) {
	for (int index = 0; index < size; index++) {
		if (elements[index].displayBox().inside(x,y)) {
			return elements[index];
		}
	}
	return null;
}
}

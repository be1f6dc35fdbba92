/*
 * Holds a font request as name, style and size and compares by value, so two instances with equal
 * fields act as the same hash key. No method here changes the fields after construction, which
 * keeps hashCode stable while an instance is stored in a hash table.
 */
package com.sydalor.gf.base;

// package access
class GFLogicalFont {
	//---------------------------------------------------------------------------------------------
	//
	// instance variables
	//
	//---------------------------------------------------------------------------------------------
	protected String name;
	protected int style;
	protected int size;
	//---------------------------------------------------------------------------------------------
	//
	// constructors
	//
	//---------------------------------------------------------------------------------------------
	protected GFLogicalFont(String name, int style, int size) {
		super();

		this.name = name;
		this.style = style;
		this.size = size;
	}
	//---------------------------------------------------------------------------------------------
	//
	// access
	//
	//---------------------------------------------------------------------------------------------
	protected String getName() {
		return name;
	}

	protected int getStyle() {
		return style;
	}

	protected int getSize() {
		return size;
	}
	//---------------------------------------------------------------------------------------------
	//
	// Object methods
	//
	//---------------------------------------------------------------------------------------------
	public int hashCode() {
		// Mixes the fields with factor 37: a name hashing to h with style 1 and size 12 gives
		// 37*(37h+1)+12 = 1369h+49, with int overflow wrapping. name must be non-null, since this
		// line and equals both dereference it.
		return 37 * (37 * name.hashCode() + style) + size;
	}

	public boolean equals(Object o) {
		boolean eq = false;
		if (o instanceof GFLogicalFont) {
			GFLogicalFont f = (GFLogicalFont) o;
			// Equal only to another GFLogicalFont whose size, style and name all match; null or
			// any other type gives false, using the same fields as hashCode.
			eq = (size == f.size && style == f.style && name.equals(f.name));
		}
		return eq;
	}
}

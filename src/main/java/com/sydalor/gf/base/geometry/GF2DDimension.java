/*
 * A float width and height pair whose arithmetic never mutates: add, subtract, multiply and divide
 * each build a new instance, and the point, dimension and single-factor overloads all route into
 * the two-float form. The fields stay public and mutable, so callers sharing one instance see each
 * other's changes. Equality compares both fields with ==, and hashCode is kept consistent with it.
 */
package com.sydalor.gf.base.geometry;

import java.awt.Dimension;
import java.io.Serializable;

public class GF2DDimension implements Serializable {
	public float width, height;

	public GF2DDimension () {
		this(0.0f, 0.0f);
	}

	public GF2DDimension (GF2DDimension dim) {
		this(dim.width, dim.height);
	}

	public GF2DDimension (Dimension dim) {
		this((float)dim.width, (float)dim.height);
	}

	public GF2DDimension (float width, float height) {
		this.width  = width;
		this.height = height;
	}

	/* Returns the closest Dimension approximation of this, possibly losing
	 * info.
	 */
	public Dimension toDimension () {
		// Math.round rounds halves upward, so a width of 2.5 becomes 3 and -2.5 becomes -2.
		return new Dimension(Math.round(width), Math.round(height));
	}

	public GF2DDimension add (float dx, float dy) {
		return new GF2DDimension(width+dx, height+dy);
	}

	public GF2DDimension add (GF2DPoint point) {
		// Adds the point's x to width and its y to height.
		return this.add(point.x, point.y);
	}

	public GF2DDimension add (GF2DDimension dim) {
		return this.add(dim.width, dim.height);
	}

	public GF2DDimension divide (float xdiv, float ydiv) {
		// A zero divisor gives infinity or NaN instead of throwing, and a NaN field makes two
		// distinct such dimensions compare unequal.
		return new GF2DDimension(width/xdiv, height/ydiv);
	}

	public GF2DDimension divide (float div) {
		return this.divide(div, div);
	}

	public GF2DDimension multiply (float xmult, float ymult) {
		return new GF2DDimension(width*xmult, height*ymult);
	}

	public GF2DDimension multiply (float mult) {
		return this.multiply(mult, mult);
	}

	public GF2DDimension subtract (float dx, float dy) {
		return new GF2DDimension(width-dx, height-dy);
	}

	public GF2DDimension subtract (GF2DPoint point) {
		return this.subtract(point.x, point.y);
	}

	public GF2DDimension subtract (GF2DDimension dim) {
		return this.subtract(dim.width, dim.height);
	}

	public int hashCode () {
		// Adding 0 turns -0.0 into 0.0, which == in equals treats as the same, so both hash alike.
		return 37*(new Float(width + 0.0f).hashCode()) + (new Float(height + 0.0f).hashCode());
	}

	public boolean equals (Object o) {
		if (this == o) return true;
		if (o == null || this.getClass() != o.getClass()) return false;
		GF2DDimension d = (GF2DDimension)o;
		return width == d.width && height == d.height;
	}

	public String toString () {
		return
			this.getClass().getName() +
			"[width=" + this.width + ",height=" + this.height + "]";
	}
}

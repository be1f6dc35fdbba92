/*
 * A 2D affine transform, stored as the top two rows of a 3x3 matrix whose bottom row is fixed at
 * [0,0,1]. The static factories start from the identity and set only their translation, rotation
 * or scaling entries. The multiply methods then apply the transform to points or compose it with
 * another matrix.
 */
package com.sydalor.gf.base.geometry;

import java.awt.Point;
import java.io.Serializable;

public class GF2DMatrix implements Serializable {

	public static GF2DMatrix translation (float tx, float ty) {
		GF2DMatrix result = new GF2DMatrix();

		result.tx = tx;
		result.ty = ty;

		return result;
	}

	public static GF2DMatrix rotation (float radians) {
		GF2DMatrix result = new GF2DMatrix();

		result.sxr11 =  (float)Math.cos(radians);
		result.syr22 =  result.sxr11;
		// This is the standard counterclockwise rotation for y-up axes, so in screen coordinates
		// with y pointing down it appears clockwise.
		result.r21 = (float)Math.sin(radians);
		result.r12 = -result.r21;

		return result;
	}

	public static GF2DMatrix scaling (float sx, float sy) {
		GF2DMatrix result = new GF2DMatrix();

		result.sxr11 = sx;
		result.syr22 = sy;

		return result;
	}

	public float sxr11 = 1.0f, r12 = 0.0f, tx = 0.0f,
		r21 = 0.0f, syr22 = 1.0f, ty = 0.0f;

	/* Treats the point as the column vector [x, y, 1].
	 */
	public GF2DPoint multiply (float x, float y) {
		float xx = sxr11*x + r12*y+tx, yy = r21*x + syr22*y+ty;
		return new GF2DPoint(xx, yy);
	}

	public GF2DPoint multiply (GF2DPoint pt) {
		return multiply(pt.x, pt.y);
	}

	public GF2DPoint multiply (Point pt) {
		return multiply(pt.x, pt.y);
	}

	public GF2DMatrix multiply (GF2DMatrix mat) {
		GF2DMatrix result = new GF2DMatrix();

		// Computes mat × this, so the result applies this transform first and mat second; for
		// example, translation(5,0).multiply(scaling(2,2)) maps (1,0) to (12,0).
		result.sxr11 = sxr11*mat.sxr11 + r21*mat.r12;
		result.r12  = r12*mat.sxr11 + syr22*mat.r12;
		result.tx   = tx*mat.sxr11  + ty*mat.r12 + mat.tx;
		result.r21  = sxr11*mat.r21 + r21*mat.syr22;
		result.syr22 = r12*mat.r21  + syr22*mat.syr22;
		result.ty   = tx*mat.r21   + ty*mat.syr22 + mat.ty;

		return result;
	}

	public boolean isUnity () {
		return sxr11 == 1.0f && r12 == 0.0f && tx == 0.0f &&
				r21 == 0.0f && syr22 == 1.0f && ty == 0.0f;
	}

	public String toString () {
		return
			this.getClass().getName() + "[[" +
			sxr11 + "," + r12 + "," + tx + "]" +
			"[" + r21 + "," + syr22 + "," + ty + "]" +
			"[0,0,1]]";
	}
}

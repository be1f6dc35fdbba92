/*
 * Declares a 2D graphic object built on an indexed sequence of points, with per-index point
 * access, a tangent angle between two indices, and per-index line-end handling.
 */
package com.sydalor.gf.go;

import com.sydalor.gf.base.GF2DGO;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.go.lineend.GFLineEnd;

public interface GF2DIndexedPointGO extends GF2DGO {

	public int getNumPoints();
	public GF2DPoint getPoint(int i);
	public void setPoint (int i, GF2DPoint pt);
	public float getTangentialTheta(int firstIndex, int secondIndex);
	public void setLineEndAttachment(int i, GF2DPoint pt);
	public void setLineEnd(int i, GFLineEnd end);
}

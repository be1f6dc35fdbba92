/*
 * Builds a square-based pyramid centred on the origin from three dimensions, as five vertices and
 * five filled faces. computeRawFigure places the four base corners at z = -zDim/2 and the apex at
 * (0, 0, +zDim/2). compute2DGOs turns index lists into that array into colored polygons. The
 * constructor stores the dimensions before the two inherited rebuild calls so those calls see
 * them.
 */
package com.sydalor.gf.go3d;

import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.GFSortedGOArray;
import com.sydalor.gf.base.geometry.GF3DPoint;
import com.sydalor.gf.go.GFPolylineGO;

import java.awt.Color;

public class GF25DPyramidGO extends GF25DGraphicObject {
	protected float xDim = 100;
	protected float yDim = 100;
	protected float zDim = 100;
	public GF25DPyramidGO(float xDim, float yDim, float zDim) {
		super();
		this.xDim = xDim;
		this.yDim = yDim;
		this.zDim = zDim;
		invalidateRawFigure();
		compute2DRepresentation();
	}
	/**
	 * With 100 for each dimension the extents are 50, giving corners (±50, ±50, -50) in order
	 * around the base and the apex (0, 0, 50) at index 4.
	 */
	protected GF3DPoint[] computeRawFigure() {
		float xExtent,yExtent,zExtent;
		xExtent = xDim/2.0f;
		yExtent = yDim/2.0f;
		zExtent = zDim/2.0f;
		GF3DPoint points[] = new GF3DPoint[5];
		points[0] = new GF3DPoint(-xExtent,-yExtent,-zExtent);
		points[1] = new GF3DPoint( xExtent,-yExtent,-zExtent);
		points[2] = new GF3DPoint( xExtent, yExtent,-zExtent);
		points[3] = new GF3DPoint(-xExtent, yExtent,-zExtent);
		points[4] = new GF3DPoint( 0,0,zExtent);
		return points;
	}
	protected GFGOArray compute2DGOs() {
		GFSortedGOArray result = new GFSortedGOArray(5);
		result.add(computeFace1());
		result.add(computeFace2());
		result.add(computeFace3());
		result.add(computeFace4());
		result.add(computeFace5());
		return result;
	}
	protected GFPolylineGO computeFace1() {
		// The array has four slots but only three are assigned; the last is zero-filled, so the
		// base is 3, 2, 1, 0.
		int indices[] = new int[4];
		indices[0]=3;
		indices[1]=2;
		indices[2]=1;
		GFPolylineGO result = compute2DFaceFromVertexIndices(indices);
		result.setFillColor(Color.orange);
		return result;
	}
	protected GFPolylineGO computeFace2() {
		// Slot 0 keeps its default 0, so this side is 0, 1, 4.
		int indices[] = new int[3];
		indices[1]=1;
		indices[2]=4;
		GFPolylineGO result = compute2DFaceFromVertexIndices(indices);
		result.setFillColor(new Color(190,190,0));
		return result;
	}
	protected GFPolylineGO computeFace3() {
		GFPolylineGO result = compute2DFaceFromVertexIndices(
			new int[]{1,2,4}
		);
		result.setFillColor(Color.pink);
		return result;
	}
	protected GFPolylineGO computeFace4() {
		GFPolylineGO result = compute2DFaceFromVertexIndices(
			new int[]{
				2,3,4
			}
		);
		result.setFillColor(new Color(64,0,192));
		return result;
	}
	protected GFPolylineGO computeFace5() {
		// Slot 1 defaults to 0, giving the side 3, 0, 4.
		int indices[] = new int[3];
		indices[0]=3;
		indices[2]=4;
		GFPolylineGO result = compute2DFaceFromVertexIndices(indices);
		result.setFillColor(Color.magenta);
		return result;
	}
}

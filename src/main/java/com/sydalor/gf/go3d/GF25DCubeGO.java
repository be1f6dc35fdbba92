/*
 * Builds a rectangular box centred on the 3D origin, with edge lengths xDim, yDim and zDim, and
 * turns it into six filled quadrilateral faces. The constructor stores the dimensions, clears the
 * cached raw figure and has the base class rotate and project it. computeRawFigure supplies the
 * eight corners. compute2DGOs then builds one coloured polyline per face through
 * compute2DFaceFromVertexIndices. The face methods read the projected points, so they only work
 * after projection has run.
 */
package com.sydalor.gf.go3d;

import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.GFSortedGOArray;
import com.sydalor.gf.base.geometry.GF3DPoint;
import com.sydalor.gf.go.GFPolylineGO;

import java.awt.Color;

/**
 * A cube with the faces color differentiated
 */
public class GF25DCubeGO extends GF25DGraphicObject {
    
    /**
     * Edge lengths along x, y and z; the constructor always overwrites these defaults.
     */
    protected float xDim = 100, yDim = 100, zDim = 100;

public GF25DCubeGO(float x, float y, float z) {
    this.xDim = x; this.yDim = y; this.zDim = z;
    invalidateRawFigure();
    compute2DRepresentation();
}

protected GF3DPoint[] computeRawFigure() {
    // Half-extents keep the box centred on the origin, which origin2D tracks on screen; xDim 100
    // puts x between -50 and 50.
    float xm = xDim/2, ym = yDim/2, zm = zDim/2;
    // Corners 0–3 lie on y = -ym and 4–7 on y = +ym; corner i and corner i+4 differ only in y.
    GF3DPoint points[] = new GF3DPoint[8];
    points[0] = new GF3DPoint(-xm, -ym, -zm);
    points[1] = new GF3DPoint(xm, -ym, -zm);
    points[2] = new GF3DPoint(xm, -ym, zm);
    points[3] = new GF3DPoint(-xm, -ym, zm);
    points[4] = new GF3DPoint(-xm, ym, -zm);
    points[5] = new GF3DPoint(xm, ym, -zm);
    points[6] = new GF3DPoint(xm, ym, zm);
    points[7] = new GF3DPoint(-xm, ym, zm);
    return points;
}

protected GFGOArray compute2DGOs() {
    GFSortedGOArray gos = new GFSortedGOArray(6);
    gos.add(computeFace1());
    gos.add(computeFace2());
    gos.add(computeFace3());
    gos.add(computeFace4());
    gos.add(computeFace5());
    gos.add(computeFace6());
    return gos;
}

protected GFPolylineGO computeFace1() {
    // is[0] keeps its default 0, so this face is {0,1,2,3}, the y = -ym side.
    int[] is = new int[4];
    is[1] = 1;
    is[2] = 2;
    is[3] = 3;
    GFPolylineGO face = compute2DFaceFromVertexIndices(is);
    face.setFillColor(Color.orange);
    return face;
}

protected GFPolylineGO computeFace2() {
    // is[0] stays 0, giving {0,4,5,1}, the z = -zm side.
    int[] is = new int[4]; 
    is[1] = 4;
    is[2] = 5;
    is[3] = 1;
    GFPolylineGO face = compute2DFaceFromVertexIndices(is);
    face.setFillColor(Color.cyan);

    return face;
}

protected GFPolylineGO computeFace3() {
    // The y = +ym side, opposite face 1.
    int[] is = new int[] {7, 6, 5, 4};
    GFPolylineGO face = compute2DFaceFromVertexIndices(is);
    face.setFillColor(Color.gray);
    return face;
}

protected GFPolylineGO computeFace4() {
    // The z = +zm side, opposite face 2.
    int[] is = new int[] {3, 2, 6, 7};
    GFPolylineGO face = compute2DFaceFromVertexIndices(is);
    face.setFillColor(new Color(0x40, 0, 0x40));
    return face;
}

protected GFPolylineGO computeFace5() {
    // The x = +xm side.
    int[] is = new int[] {1, 5, 6, 2};
    GFPolylineGO face = compute2DFaceFromVertexIndices(is);
    face.setFillColor(new Color(0, 0x60, 0x80));
    return face;
}

protected GFPolylineGO computeFace6() {
    // is[0] stays 0, giving {0,3,7,4}, the x = -xm side and the last of the six.
    int[] is = new int[4]; 
    is[1] = 3;
    is[2] = 7;
    is[3] = 4;
    GFPolylineGO face = compute2DFaceFromVertexIndices(is);
    face.setFillColor(Color.magenta);
    return face;
}


}

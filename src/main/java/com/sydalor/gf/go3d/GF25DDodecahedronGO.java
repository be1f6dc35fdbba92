/*
 * Builds a twelve-faced solid centred on the 3D origin and scaled by s, and turns it into twelve
 * filled pentagons. The constructor stores s, clears the cached raw figure and has the base class
 * rotate and project it. computeRawFigure supplies 20 vertices. compute2DGOs calls each face
 * method, which names five vertex indices in order around one pentagon and hands them to
 * compute2DFaceFromVertexIndices for projection, depth and colour. Faces read the projected
 * points, so they are built only after projection.
 */
package com.sydalor.gf.go3d;

import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.GFSortedGOArray;
import com.sydalor.gf.base.geometry.GF3DPoint;
import com.sydalor.gf.go.GFPolylineGO;

import java.awt.Color;

public class GF25DDodecahedronGO extends GF25DGraphicObject {
    
    /**
     * Scale factor; with s = 1 the cube-corner vertices sit at (±1, ±1, ±1).
     */
    protected float s = 1.0f;

public GF25DDodecahedronGO(float s) {
    this.s = s;
    invalidateRawFigure();
    compute2DRepresentation();
}

protected GF3DPoint[] computeRawFigure() {
    GF3DPoint[] points = new GF3DPoint[20];

    // Both offsets are s times a shared constant or its inverse, so changing s only scales the
    // figure and never changes its shape.
    float x = GF3DGraphicObject.goldenRatio * s;
    float y = s/GF3DGraphicObject.goldenRatio;

    // Points 0–3 lie in the x = 0 plane, 4–7 in y = 0 and 8–11 in z = 0. Each group holds the
    // signed pair (y, x), with the pair moved one axis along per group.
    points[0] = new GF3DPoint(0, y, x);
    points[1] = new GF3DPoint(0, y, -x);
    points[2] = new GF3DPoint(0, -y, x);
    points[3] = new GF3DPoint(0, -y, -x);

    points[4] = new GF3DPoint(x, 0, y);
    points[5] = new GF3DPoint(x, 0, -y);
    points[6] = new GF3DPoint(-x, 0, y);
    points[7] = new GF3DPoint(-x, 0, -y);

    points[8] = new GF3DPoint(y, x, 0);
    points[9] = new GF3DPoint(y, -x, 0);
    points[10] = new GF3DPoint(-y, x, 0);
    points[11] = new GF3DPoint(-y, -x, 0);

    // Points 12–19 are the corners (±s, ±s, ±s). Writing the index as 12 + k, a set bit 4, 2 or 1
    // of k makes x, y or z negative: 12 is all positive, 15 is (s, -s, -s) and 19 is all negative.
    points[12] = new GF3DPoint(s, s, s);
    points[13] = new GF3DPoint(s, s, -s);
    points[14] = new GF3DPoint(s, -s, s);
    points[15] = new GF3DPoint(s, -s, -s);
    points[16] = new GF3DPoint(-s, s, s);
    points[17] = new GF3DPoint(-s, s, -s);
    points[18] = new GF3DPoint(-s, -s, s);
    points[19] = new GF3DPoint(-s, -s, -s);

    return points;
}

protected GFGOArray compute2DGOs() {
    GFSortedGOArray gos = new GFSortedGOArray(12);
    gos.add(computeFace1());
    gos.add(computeFace2());
    gos.add(computeFace3());
    gos.add(computeFace4());
    gos.add(computeFace5());
    gos.add(computeFace6());
    gos.add(computeFace7());
    gos.add(computeFace8());
    gos.add(computeFace9());
    gos.add(computeFace10());
    gos.add(computeFace11());
    gos.add(computeFace12());
    return gos;
}

protected GFPolylineGO computeFace1() {
    // is[4] keeps its default 0, so the ring is 12, 4, 14, 2, 0, closing through point 0 on the z
    // > 0 side.
    int[] is = new int[5];
    is[0] = 12;
    is[1] = 4;
    is[2] = 14;
    is[3] = 2;
    GFPolylineGO face = compute2DFaceFromVertexIndices(is);
    face.setFillColor(Color.lightGray);
    return face;
}

protected GFPolylineGO computeFace2() {
    // Consecutive indices, including last back to first, are edges of the pentagon. Only the first
    // three set the normal and depth, and the base method flips that normal outward, so the
    // direction of travel does not change the depth.
    int[] is = new int[] {13, 5, 4, 12, 8};
    GFPolylineGO face = compute2DFaceFromVertexIndices(is);
    face.setFillColor(Color.red);
    return face;
}

protected GFPolylineGO computeFace3() {
    int[] is = new int[] {15, 9, 14, 4, 5};
    GFPolylineGO face = compute2DFaceFromVertexIndices(is);
    face.setFillColor(new Color(0xC0, 0, 0x40));
    return face;
}

protected GFPolylineGO computeFace4() {
    int[] is = new int[] {2, 14, 9, 11, 18};
    GFPolylineGO face = compute2DFaceFromVertexIndices(is);
    face.setFillColor(new Color(0x80, 0xFF, 0x20));
    return face;
}

protected GFPolylineGO computeFace5() {
    // is[4] stays 0, giving the ring 16, 10, 8, 12, 0.
    int[] is = new int[5]; 
    is[0] = 16;
    is[1] = 10;
    is[2] = 8;
    is[3] = 12;
    GFPolylineGO face = compute2DFaceFromVertexIndices(is);
    face.setFillColor(Color.white);
    return face;
}

protected GFPolylineGO computeFace6() {
    // is[1] stays 0, giving 16, 0, 2, 18, 6, the pentagon on the x < 0, z > 0 side.
    int[] is = new int[5]; 
    is[0] = 16;
    is[2] = 2;
    is[3] = 18;
    is[4] = 6;
    GFPolylineGO face = compute2DFaceFromVertexIndices(is);
    face.setFillColor(new Color(0, 0x60, 0x80));
    return face;
}

protected GFPolylineGO computeFace7() {
    int[] is = new int[] {10, 16, 6, 7, 17};
    GFPolylineGO face = compute2DFaceFromVertexIndices(is);
    face.setFillColor(Color.yellow);
    return face;
}

protected GFPolylineGO computeFace8() {
    int[] is = new int[] {7, 6, 18, 11, 19};
    GFPolylineGO face = compute2DFaceFromVertexIndices(is);
    face.setFillColor(Color.orange);
    return face;
}

protected GFPolylineGO computeFace9() {
    int[] is = new int[] {15, 5, 13, 1, 3};
    GFPolylineGO face = compute2DFaceFromVertexIndices(is);
    face.setFillColor(new Color(0x40, 0, 0xC0));
    return face;
}

protected GFPolylineGO computeFace10() {
    int[] is = new int[] {1, 13, 8, 10, 17};
    GFPolylineGO face = compute2DFaceFromVertexIndices(is);
    face.setFillColor(Color.magenta);
    return face;
}

protected GFPolylineGO computeFace11() {
    int[] is = new int[] {19, 3, 1, 17, 7};
    GFPolylineGO face = compute2DFaceFromVertexIndices(is);
    face.setFillColor(Color.darkGray);
    return face;
}

protected GFPolylineGO computeFace12() {
    // With faces 8 and 11, this face completes the three pentagons that meet at corner 19.
    int[] is = new int[] {11, 9, 15, 3, 19};
    GFPolylineGO face = compute2DFaceFromVertexIndices(is);
    face.setFillColor(new Color(0x20, 0xC0, 0x80));
    return face;
}


}

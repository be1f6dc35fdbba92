/*
 * Builds a twelve-vertex, twenty-face solid from one scale value and draws it as flat filled
 * polygons. computeRawFigure lays out the 3D vertices from the scale and a set of precomputed
 * factors. compute2DGOs turns each face into a polygon with its own fill color, where a face is
 * three indices into that vertex array. The scale field is the only per-object state both steps
 * read, and the constructor sets it before calling the inherited rebuild methods.
 */
package com.sydalor.gf.go3d;

import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.GFSortedGOArray;
import com.sydalor.gf.base.geometry.GF3DPoint;
import com.sydalor.gf.go.GFPolylineGO;

import java.awt.Color;

public class GF25DIcosahedronGO extends GF25DGraphicObject {
	/**
	 * Shared factors that computeRawFigure multiplies by the halved scale. With sqrt5 ≈ 2.236,
	 * apexFactor ≈ 1.902, wideFactor ≈ 0.851, narrowFactor ≈ 0.526, sideXFactor ≈ 1.376, and
	 * sideYFactor, the golden ratio, ≈ 1.618.
	 */
	protected static float sqrt5 = (float)Math.sqrt(5);
	protected static float apexFactor = (float)(Math.sqrt(10.0f + 2.0f * sqrt5)/2.0);
	protected static float wideFactor = (float)(Math.sqrt(50.0f + 10.0f * sqrt5)/10.0);
	protected static float narrowFactor = (float)(Math.sqrt(50.0f - 10.0f * sqrt5)/10.0);
	protected static float sideXFactor = (float)(Math.sqrt(25.0f + 10.0f * sqrt5)/5.0);
	protected static float sideYFactor = (1 + sqrt5)/2;
	/**
	 * Holds half of the constructor argument, not the argument itself, and every vertex coordinate
	 * is a multiple of it.
	 */
	protected float scale = 1;
	public GF25DIcosahedronGO(float scale) {
		super();
		// Because of the halving, a constructor argument of 2 gives scale 1, which puts the apexes
		// at z ≈ ±1.902 and the side vertices at x ≈ ±1.376. Scale is assigned before the two
		// calls below so that anything they rebuild reads the new value.
		this.scale=0.5f*scale;
		invalidateRawFigure();
		compute2DRepresentation();
	}
	/**
	 * Returns a new array of twelve points around the origin. Index 2 is the top apex and index 10
	 * the bottom one; indices 0, 1, 3, 7 and 8 sit at z = +wideZ, and indices 4, 5, 6, 9 and 11
	 * sit at z = -wideZ. Every face index list below depends on this exact order, so reordering
	 * the points means renumbering every face.
	 */
	protected GF3DPoint[] computeRawFigure(){
		GF3DPoint points[];
		float apexZ = scale * apexFactor;
		float wideZ = scale * wideFactor;
		float narrowX = scale * narrowFactor;
		float sideX = scale * sideXFactor;
		float sideY = scale * sideYFactor;
		points = new GF3DPoint[12];
		points[0]= new GF3DPoint(-sideX,-scale, wideZ);
		points[1]= new GF3DPoint( narrowX,-sideY, wideZ);
		points[2]= new GF3DPoint(      0,    0, apexZ);
		points[3]= new GF3DPoint(-sideX, scale, wideZ);
		points[4]= new GF3DPoint(   -2*wideZ,    0, -wideZ);
		points[5]= new GF3DPoint(-narrowX,-sideY, -wideZ);
		points[6]= new GF3DPoint( sideX,-scale, -wideZ);
		points[7]= new GF3DPoint(    2*wideZ,    0, wideZ);
		points[8]= new GF3DPoint( narrowX, sideY, wideZ);
		points[9]= new GF3DPoint(-narrowX, sideY, -wideZ);
		points[10]= new GF3DPoint(      0,    0, -apexZ);
		points[11]= new GF3DPoint( sideX, scale, -wideZ);
		return points;
	}
	/**
	 * Adds the twenty faces in a fixed order. Faces 1 to 5 surround vertex 0, faces 6 to 15 form
	 * the band between the two ends, and faces 16 to 20 surround vertex 11. Each face is a new
	 * polygon whose fill color is set after it is built.
	 */
	protected GFGOArray compute2DGOs() {
		GFSortedGOArray result = new GFSortedGOArray(20);
		result.add(computeFace1());
		result.add(computeFace2());
		result.add(computeFace3());
		result.add(computeFace4());
		result.add(computeFace5());
		result.add(computeFace6());
		result.add(computeFace7());
		result.add(computeFace8());
		result.add(computeFace9());
		result.add(computeFace10());
		result.add(computeFace11());
		result.add(computeFace12());
		result.add(computeFace13());
		result.add(computeFace14());
		result.add(computeFace15());
		result.add(computeFace16());
		result.add(computeFace17());
		result.add(computeFace18());
		result.add(computeFace19());
		result.add(computeFace20());
		return result;
	}
	protected GFPolylineGO computeFace1() {
		// Only slots 0 and 1 are assigned, and Java zero-fills a new int array, so this face is
		// vertices 2, 1, 0.
		int indices[] = new int[3];
		indices[0]=2;
		indices[1]=1;
		GFPolylineGO result = compute2DFaceFromVertexIndices(indices);
		result.setFillColor(Color.lightGray);
		return result;
	}
	protected GFPolylineGO computeFace2() {
		// Slot 2 keeps its default 0, making this face 3, 2, 0.
		int indices[] = new int[3];
		indices[0]=3;
		indices[1]=2;
		GFPolylineGO result = compute2DFaceFromVertexIndices(indices);
		result.setFillColor(Color.red);
		return result;
	}
	protected GFPolylineGO computeFace3() {
		// After zero-fill this face is 4, 3, 0.
		int indices[] = new int[3];
		indices[0]=4;
		indices[1]=3;
		GFPolylineGO result = compute2DFaceFromVertexIndices(indices);
		result.setFillColor(new Color(192,0,64));
		return result;
	}
	protected GFPolylineGO computeFace4() {
		// After zero-fill this face is 5, 4, 0.
		int indices[] = new int[3];
		indices[0]=5;
		indices[1]=4;
		GFPolylineGO result = compute2DFaceFromVertexIndices(indices);
		result.setFillColor(new Color(128,255,32));
		return result;
	}
	protected GFPolylineGO computeFace5() {
		// Slot 1 stays 0, so this face is 5, 0, 1, which closes the fan of five faces that all
		// share vertex 0.
		int indices[] = new int[3];
		indices[0]=5;
		indices[2]=1;
		GFPolylineGO result = compute2DFaceFromVertexIndices(indices);
		result.setFillColor(Color.white);
		return result;
	}
	protected GFPolylineGO computeFace6() {
		// From this face on, array literals give all three indices explicitly.
		GFPolylineGO result = compute2DFaceFromVertexIndices(new int[]{1,7,6
		});
		result.setFillColor(new Color(0,96,128));
		return result;
	}
	protected GFPolylineGO computeFace7() {
		GFPolylineGO result = compute2DFaceFromVertexIndices(new int[]{
		7,1,2		
		});
		result.setFillColor(Color.yellow);
		return result;
	}
	protected GFPolylineGO computeFace8() {
		GFPolylineGO result = compute2DFaceFromVertexIndices(new int[]{
		8,7,2
		});
		result.setFillColor(Color.orange);
		return result;
	}
	protected GFPolylineGO computeFace9() {
		GFPolylineGO result = compute2DFaceFromVertexIndices(new int[]{
		8,2,3
		});
		result.setFillColor(new Color(64,0,192));
		return result;
	}
	protected GFPolylineGO computeFace10() {
		GFPolylineGO result = compute2DFaceFromVertexIndices(new int[]{
		9,8,3
		});
		result.setFillColor(Color.magenta);
		return result;
	}
	protected GFPolylineGO computeFace11() {
		GFPolylineGO result = compute2DFaceFromVertexIndices(new int[]{
		9,3,4
		});
		result.setFillColor(Color.darkGray);
		return result;
	}
	protected GFPolylineGO computeFace12() {
		GFPolylineGO result = compute2DFaceFromVertexIndices(new int[]{10,9,4});
		result.setFillColor(new Color(32,192,128));
		return result;
	}
	protected GFPolylineGO computeFace13() {
		GFPolylineGO result = compute2DFaceFromVertexIndices(new int[]{10,4,5});
		result.setFillColor(Color.gray);
		return result;
	}
	protected GFPolylineGO computeFace14() {
		GFPolylineGO result = compute2DFaceFromVertexIndices(new int[]{10,5,6});
		result.setFillColor(new Color(192,0,128));
		return result;
	}
	protected GFPolylineGO computeFace15() {
		GFPolylineGO result = compute2DFaceFromVertexIndices(new int[]{
		1,6,5});
		result.setFillColor(new Color(128,32,255));
		return result;
	}
	protected GFPolylineGO computeFace16() {
		GFPolylineGO result = compute2DFaceFromVertexIndices(new int[]{
		7,11,6
		});
		result.setFillColor(Color.green);
		return result;
	}
	protected GFPolylineGO computeFace17() {
		GFPolylineGO result = compute2DFaceFromVertexIndices(new int[]{
		8,11,7
		});
		result.setFillColor(new Color(190,190,0));
		return result;
	}
	protected GFPolylineGO computeFace18() {
		GFPolylineGO result = compute2DFaceFromVertexIndices(new int[]{
		9,11,8
		});
		result.setFillColor(Color.pink);
		return result;
	}
	protected GFPolylineGO computeFace19() {
		GFPolylineGO result = compute2DFaceFromVertexIndices(new int[]{
		10,11,9
		});
		result.setFillColor(Color.cyan);
		return result;
	}
	protected GFPolylineGO computeFace20() {
		// Closes the ring around vertex 11: it shares edge 6–11 with face 16 and edge 10–11 with
		// face 19.
		GFPolylineGO result = compute2DFaceFromVertexIndices(new int[]{6,11,10});
		result.setFillColor(new Color(192,128,64));
		return result;
	}
}

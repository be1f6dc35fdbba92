package com.sydalor.gf.go3d;

import com.sydalor.gf.base.GFCompositeGO;
import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.GFGraphics;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.GFUnsortedGOArray;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.base.geometry.GF3DPoint;
import com.sydalor.gf.connect.GFDisplayBoxLocator;
import com.sydalor.gf.go.GFPolylineGO;
import com.sydalor.gf.go.GFTextGO;
import com.sydalor.gf.tool.GF3DRotatable;
import com.sydalor.gf.tool.GF3DRotationHandle;

import java.awt.Color;
import java.awt.Font;

/**
 * In a realistic OpenGL 3D scene, a graphic object would manage its 2D figure 
 * completely using OpenGL primitives.  This simple 2.5D engine simulates the
 * work of OpenGL by translating a 3D figure consisting of 3D points into its
 * 2D equivalent.  A vector of 2D polylines can then be created, each with its
 * depth (the perpendicular distance between the viewer and its plane) and the
 * object can be drawn/redrawn by displaying these polylines sorted on the
 * depths.  We find these routines very useful for creating usable models for
 * our typical graphic object instances (cubes, octogons, etc) quickly.  But
 * it is *not* built for speed.
 * 
 * GF25DGraphicObject introduces three sets of coordinates
 *  rawFigure: the actual 3D figure (n 3D points)
 *  rotatedFigure: the rawFigure but rotated as specified by yaw, pitch and roll
 *  projectedFigure: the result of projecting the rotated figure into 2D space
 *
 * Since a graphic object can be reshaped, this class keeps track of the point
 * that maps to the origin of the 3D figure (the 0,0,0) point.  This is useful
 * when computing the rotated/projected figures or when performing a reshape
 * operation.
 * 
 * In general, when we want to playfully create a 3D figure, we subclass from
 * GF25DGraphicObject and then:
 *  (1) define our own instance variables to describe our world
 *  (2) define our own computeRawFigure to return the actual nodes
 *  (3) define our own compute2DGOs to return the polyline faces
 */
public abstract class GF25DGraphicObject extends GF3DGraphicObject implements GF3DRotatable {
    
    /**
     * Projection scale: screen offset = (coordinate / depth) * perspective.
     */
    protected float perspective = 500.0f;   // arbitrary value

    protected GF3DPoint[] rawFigure;
    protected GF3DPoint[] rot3D;
    protected GF3DPoint[] points3D;        // points after projection - with depth
    protected GF2DPoint[] points2D;

    protected GFCompositeGO composite;
    protected GF2DRectangle displayBox;

    /**
     * origin2D moves with translate and reshape. globalOrigin2D is the screen point that lies
     * straight ahead of the viewer.
     */
    protected GF2DPoint origin2D = new GF2DPoint(0, 0);       // center of 3D in 2D
    protected GF2DPoint globalOrigin2D = new GF2DPoint(200, 200);
    
    
    protected abstract GF3DPoint[] computeRawFigure();

    /**
     * Built lazily and kept until invalidateRawFigure clears it.
     */
    protected GF3DPoint[] rawFigure() {
        if (rawFigure == null) {
            rawFigure = computeRawFigure();
        }
        return rawFigure;
    }

    /**
     * Clearing cascades from raw to rotated to 2D, so every derived cache is rebuilt from the new
     * figure.
     */
    protected void invalidateRawFigure() {
        rawFigure = null;
        invalidateRotatedFigure();
    }

    protected GF3DPoint[] rotatedFigure() {
        if (rot3D == null) {
            rot3D = computeRotatedFigure();
        }
        return rot3D;
    }

    protected void invalidateRotatedFigure() {
        rot3D = null;
        invalidate2DRepresentation();
    }

/**
 * Yaw, then roll, then pitch. The rotations do not commute, so changing this order changes the
 * result.
 */
protected GF3DPoint[] computeRotatedFigure() {
    GF3DPoint[] points = rawFigure();
    int size = points.length;
    GF3DPoint[] newPoints = new GF3DPoint[size];

    for (int i = 0; i < points.length; ++i) {
        // Yaw turns the point in the x-y plane, around the z axis.
        float x1 = cosYaw * points[i].x + -sinYaw * points[i].y;
        float y1 = sinYaw * points[i].x + cosYaw * points[i].y;
        float z1 = points[i].z;

        // Roll turns in the x-z plane, using the yaw result.
        float z2 = cosRoll * z1 + -sinRoll * x1;
        float x2 = cosRoll * x1 + sinRoll * z1;
        float y2 = y1;

        // Pitch turns in the y-z plane, last.
        float y3 = cosPitch * y2 + -sinPitch * z2;
        float z3 = sinPitch * y2 + cosPitch * z2;
        float x3 = x2;

        newPoints[i] = new GF3DPoint(x3, y3, z3);
    }

    return newPoints;
}


/**
 * The y axis is the depth axis. Screen x comes from x/y and screen y comes from z/y.
 */
protected void computeProjectedFigure() {
    GF3DPoint[] points = rotatedFigure();
    int size = points.length;
    points3D = new GF3DPoint[size];
    points2D = new GF2DPoint[size];
    
    float left = Float.MAX_VALUE;
    float top = Float.MAX_VALUE;
    float right = - Float.MAX_VALUE;
    float bot = - Float.MAX_VALUE;

    
    // centre of rotation in x,y and depth
    float zOff = 300;                       // need an add on to make sense of scene
    float x0 = origin2D.x;              // screen x 
    float y0 = origin2D.y;              // screen y

    // for each point in the 3D set, compute its 2D perspective projection

    for (int i = 0; i < size; ++i) {
        // Example: a rotated point (100,0,0) with origin2D (0,0) gets depth 300, screen x =
        // 100/300*500+200 ≈ 366.7 and screen y = 200. origin2D is added after the projection,
        // so it shifts the figure by exactly its own amount.
        float x = points[i].x;
        float y = points[i].y + zOff;
        float z = points[i].z;
        points3D[i] = new GF3DPoint(x, y, z);

        float xs = 0;
        float ys = 0;
        // A depth of exactly 0 cannot be divided, so that point stays at (0,0).
        if (y != 0) {
            xs = x/y;
            xs = xs * perspective + globalOrigin2D.x + x0;
            
            ys = z/y;
            ys = ys * perspective + globalOrigin2D.y + y0;
        }
        
        points2D[i] = new GF2DPoint(xs, ys);

        // keep track of 2D extents
        left = Math.min(left, xs);
        top = Math.min(top, ys);
        right = Math.max(right, xs);
        bot = Math.max(bot, ys);
    }
    
    // Width and height are padded by 2 beyond the projected extents.
    displayBox = new GF2DRectangle(left, top, 2 + right - left, 2 + bot - top);
}

protected void invalidate2DRepresentation() {
    points3D = null;
    points2D = null;
    displayBox = null;
}

/**
 * points2D serves as the validity marker. The composite is rebuilt together with it.
 */
protected void validate2DRepresentation() {
    if (points2D == null) {
        compute2DRepresentation();
    }
}

/**
 * Projection must run first, since compute2DGOs builds faces from points2D and points3D.
 */
protected void compute2DRepresentation() {
    computeProjectedFigure();
    composite = new GFCompositeGO(compute2DGOs());
}

/**
 * The default gives no faces. Subclasses return their own.
 */
protected GFGOArray compute2DGOs() {
    return new GFUnsortedGOArray();
}

/**
 * Indices are positions in the raw figure. Both projected arrays must already exist.
 */
protected GFPolylineGO compute2DFaceFromVertexIndices(int[] vertexIndices) {
    GF2DPoint[] nodes = new GF2DPoint[vertexIndices.length];
    for (int i = 0; i < vertexIndices.length; ++i) {
        nodes[i] = points2D[vertexIndices[i]];
    }
    GFPolylineGO face = new GFPolylineGO(nodes);
    face.makeClosed();

    // compute the zorder for the face
    float zOrder = 0;
    // Fewer than three vertices define no plane, so zOrder stays 0.
    if (vertexIndices.length >= 3) {
        GF3DPoint n = GF3DPoint.surfaceNormal(points3D[vertexIndices[0]], 
                                              points3D[vertexIndices[1]], 
                                              points3D[vertexIndices[2]]);
        // The normal is turned to point away from the solid's centre, the origin of the rotated
        // figure, whatever the winding of the face.
        GF3DPoint out = rotatedFigure()[vertexIndices[0]];
        if (n.x * out.x + n.y * out.y + n.z * out.z < 0)
            n = new GF3DPoint(-n.x, -n.y, -n.z);
        // The zOrder is the dot product of the face normal with the vector from the face's first
        // vertex to this point, which is built from roll and yaw.
        GF3DPoint pov = new GF3DPoint(sinRoll * cosYaw, sinYaw * sinRoll, cosRoll);
        GF3DPoint delta = pov.subtract(points3D[vertexIndices[0]]);
        zOrder = n.x * delta.x + n.y * delta.y + n.z * delta.z;
    }
    face.zOrderIndex = zOrder;

    return face;
}


public synchronized GF2DRectangle displayBox() {
    validate2DRepresentation();
    return displayBox;
}


public synchronized void display(GFGraphics g) {
    validate2DRepresentation();
    composite.display(g);
}

public synchronized void displayShape(GFGraphics g) {
    validate2DRepresentation();
    composite.displayShape(g);
}

/**
 * The angle changes and cache clearing happen under the lock, so synchronized display never pairs
 * new angles with an old projection.
 */
public void changeYawPitchRoll(float dyaw, float dpitch, float droll) {
    beginDamage();
    synchronized (this) {
        this.basicSetYaw(yaw + dyaw);
        this.basicSetPitch(pitch + dpitch);
        this.basicSetRoll(roll + droll);
        invalidateRotatedFigure();
    }
    endDamage();
}

/**
 * Only the center moves, and width and height do not scale the figure. Example: old center
 * (100,100) and new rectangle (150,80,40,40) with center (170,100) shift the origin by (70,0).
 */
public synchronized boolean basicReshape(float x, float y, float w, float h) {
    GF2DPoint oc = displayCenter();
    GF2DPoint nc = new GF2DRectangle(x, y, w, h).center();
    origin2D = origin2D.translateBy(nc.x - oc.x, nc.y - oc.y);
    invalidate2DRepresentation();
    return true;
}

public synchronized boolean basicTranslate(float dx, float dy) {
    origin2D = origin2D.translateBy(dx, dy);
    invalidate2DRepresentation();
    return true;
}

/**
 * return the origin of the underlying 3D figure
 */
public synchronized GF2DPoint translationOrigin() {
    // A new point is returned, so callers cannot move origin2D through it.
    return new GF2DPoint(origin2D.x, origin2D.y);
}


public GFGOArray defaultHandles() {
    return default3DRotationHandles();
}

/**
 * return 3D rotation handles which when thumbed allow the user to set the yaw, 
 * pitch and roll associated with the receiver.
 */
public GFGOArray default3DRotationHandles() {
    GFUnsortedGOArray handles = new GFUnsortedGOArray(3);
    handles.add(new GF3DRotationHandle(new GFDisplayBoxLocator(this, 0.5f, 0.5f, 0, -10), 0.02f, 0, 0, -0.02f, 0, 0));
    handles.add(new GF3DRotationHandle(new GFDisplayBoxLocator(this, 0.5f, 0.5f, -10, 10), 0.02f, 0, 0, 0, 0, 0.02f));
    handles.add(new GF3DRotationHandle(new GFDisplayBoxLocator(this, 0.5f, 0.5f, 10, 10), 0, 0, 0, -0.02f, 0.02f, 0));
    return handles;
}

public GFGOArray xyzRotationHandles() {
    GFUnsortedGOArray handles = new GFUnsortedGOArray(3);
    Font f = new Font("Helvetica", Font.BOLD, 12);
    GFHandle h;
    GFTextGO tGO;     // text graphic object

    // X Handle
    h = new GF3DRotationHandle(new GFDisplayBoxLocator(this, 0.5f, 0.5f, 10, 10), 0, 0, 0, -0.02f, 0, 0);
    tGO = new GFTextGO(0, 0, "X");
    tGO.setFont(f);
    h.setDisplayGO(tGO);
    handles.add(h);

    // Y Handle
    h = new GF3DRotationHandle(new GFDisplayBoxLocator(this, 0.5f, 0.5f, 0, -10), 0.02f, 0, 0, 0, 0, 0);
    tGO = new GFTextGO(0, 0, "Y");
    tGO.setFont(f);
    h.setDisplayGO(tGO);
    handles.add(h);

    // Z Handle
    h = new GF3DRotationHandle(new GFDisplayBoxLocator(this, 0.5f, 0.5f, -10, 10), 0.02f, 0, 0, 0, 0.02f, 0);
    GFCompositeGO zLabels = new GFCompositeGO();
    tGO = new GFTextGO(0, 0, "Z");
    tGO.setFont(f);
    tGO.setColor(Color.white);
    zLabels.add(tGO);
    tGO = new GFTextGO(5, 5, "Z");
    tGO.setFont(f);
    tGO.setColor(Color.blue);
    zLabels.add(tGO);
    h.setDisplayGO(zLabels);
    handles.add(h);

    return handles;
}

public void releaseAllResources() {
    // composite stays null until the first 2D computation.
    if (composite != null) {
        composite.releaseAllResources();
    }
    super.releaseAllResources();
}

}

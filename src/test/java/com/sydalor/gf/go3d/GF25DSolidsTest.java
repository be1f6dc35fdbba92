/*
 * Checks the 2.5D solids: moves through translate, translateCenter or a drag shift the display box
 * by exactly the distance asked; after each turn, the face drawn last looks toward the viewer; a
 * rotation handle drag turns the solid by fixed ratios per pixel; and custom XYZ handles draw
 * their labels.
 */
package com.sydalor.gf.go3d;

import static com.sydalor.gf.GFTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sydalor.gf.base.GFDrawingCanvas;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.base.geometry.GF3DPoint;
import com.sydalor.gf.go.GFPolylineGO;
import com.sydalor.gf.go.event.GFGOHandleAdapter;
import com.sydalor.gf.go.event.GFGOHandleEvent;
import com.sydalor.gf.tool.GF3DRotationHandle;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GF25DSolidsTest {

    @AfterEach
    void close() {
        closeWindows();
    }

    /**
     * Compares a position shift and an unchanged size within 0.01.
     */
    static void assertMovedBy(GF2DRectangle before, GF2DRectangle after, float dx, float dy) {
        assertEquals(before.x + dx, after.x, 0.01);
        assertEquals(before.y + dy, after.y, 0.01);
        assertEquals(before.width, after.width, 0.01);
        assertEquals(before.height, after.height, 0.01);
    }

    @Test
    void solidMovesByExactlyTheDistanceAsked() {
        GFDrawingCanvas canvas = showCanvas(600, 450, false);
        GFDrawingManager m = canvas.getManager();
        GF25DCubeGO cube = new GF25DCubeGO(100, 100, 100);
        m.add(cube);
        GF2DRectangle box = cube.displayBox();
        cube.translate(10, 0);
        assertMovedBy(box, cube.displayBox(), 10, 0);
        // translateCenter puts the centre at the given point, which is a shift of (100 - old
        // centre) on each axis.
        cube.translateCenter(100, 100);
        assertEquals(new GF2DPoint(100, 100), cube.displayCenter());
        assertMovedBy(box, cube.displayBox(), 100 - box.center().x, 100 - box.center().y);

        box = cube.displayBox();
        m.select(cube);
        // a press on the object away from its rotation handles drags it by its position handle
        int x = (int) (box.x + 8), y = (int) box.center().y;
        dragFromTo(canvas, x, y, x + 40, y + 30);
        assertMovedBy(box, cube.displayBox(), 40, 30);
    }

    /** The face drawn last must be one whose outward normal points at the viewer. */
    static void assertTopFaceFacesViewer(GF25DGraphicObject solid) {
        // Rebuilds the 2D projection so points2D, points3D and the composite match the current
        // turn.
        solid.validate2DRepresentation();
        GF3DPoint centre = new GF3DPoint(0, 0, 0);
        // The centroid is the average of all 3D points.
        for (GF3DPoint p : solid.points3D) centre = centre.translateBy(p.x, p.y, p.z);
        int n = solid.points3D.length;
        centre = new GF3DPoint(centre.x / n, centre.y / n, centre.z / n);

        GFPolylineGO top = (GFPolylineGO) solid.composite.lastGO();
        GF3DPoint face = new GF3DPoint(0, 0, 0);
        // A closed polyline repeats its first point at the end, so that last point is left out of
        // the corner count.
        int corners = top.isClosed() ? top.getNumPoints() - 1 : top.getNumPoints();
        for (int i = 0; i < corners; i++) {
            GF2DPoint p = top.getPoint(i);
            int k = 0;
            while (!solid.points2D[k].equals(p)) k++;
            GF3DPoint v = solid.points3D[k];
            face = face.translateBy(v.x, v.y, v.z);
        }
        face = new GF3DPoint(face.x / corners, face.y / corners, face.z / corners);
        // outward direction of a regular solid's face: from the centre through the face's centre;
        // the viewer is at the origin of the projected space
        float outX = face.x - centre.x, outY = face.y - centre.y, outZ = face.z - centre.z;
        // With the viewer at the origin, the direction from the face toward the viewer is -face,
        // so a positive dot product with the outward direction means the face looks toward the
        // viewer.
        float towardViewer = -(outX * face.x + outY * face.y + outZ * face.z);
        assertTrue(towardViewer > 0, solid.getClass().getSimpleName() + " at yaw " + solid.getYaw()
            + " pitch " + solid.getPitch() + " roll " + solid.getRoll() + " draws a back face on top");
    }

    @Test
    void nearFacesAreDrawnOverFarOnes() {
        GF25DGraphicObject[] solids = {new GF25DCubeGO(100, 100, 100), new GF25DPyramidGO(100, 100, 100),
            new GF25DDodecahedronGO(60), new GF25DIcosahedronGO(100)};
        float[][] turns = {{0, 0, 0}, {0.4f, 0, 0}, {0, 0.5f, 0}, {0, 0, 0.7f}, {0.3f, 0.9f, 1.3f}};
        // Each solid is checked after each of the five turns, applied in order.
        for (GF25DGraphicObject solid : solids) {
            for (float[] turn : turns) {
                solid.changeYawPitchRoll(turn[0], turn[1], turn[2]);
                assertTopFaceFacesViewer(solid);
            }
        }
    }

    @Test
    void rotationHandleDragTurnsByItsRatiosAndZHandleShowsItsLabel() {
        GFDrawingCanvas canvas = showCanvas(600, 450, false);
        GFDrawingManager m = canvas.getManager();
        GF25DCubeGO cube = new GF25DCubeGO(100, 100, 100);
        m.add(cube);
        m.select(cube);
        // the first default handle: yaw follows the horizontal drag, pitch the vertical one
        GF3DRotationHandle handle = (GF3DRotationHandle) cube.getHandles().elementAt(0);
        GF2DPoint at = handle.displayCenter();
        dragFromTo(canvas, (int) at.x, (int) at.y, (int) at.x + 20, (int) at.y + 10);
        // 20 pixels across at 0.02 gives yaw 0.4, and 10 pixels down at -0.02 gives pitch -0.2.
        assertEquals(20 * 0.02f, cube.getYaw(), 1e-4);
        assertEquals(10 * -0.02f, cube.getPitch(), 1e-4);
        assertEquals(0, cube.getRoll(), 1e-6);

        // Unselecting first lets the next select ask the new listener for its handles.
        m.unselect(cube);
        cube.addHandleListener(new GFGOHandleAdapter() {
            public void goNeedsHandles(GFGOHandleEvent evt) {
                evt.setHandles(cube.xyzRotationHandles());
            }
        });
        m.select(cube);
        GFGOArray handles = m.getHandleLayer().getContents();
        // The third of the XYZ handles is the Z handle, whose label is searched for blue pixels.
        GFHandle z = (GFHandle) handles.elementAt(2);
        BufferedImage img = capture(m, canvas);
        GF2DRectangle label = z.getDisplayGO().displayBox();
        int blue = 0;
        for (int y = (int) label.y; y < label.bottom(); y++)
            for (int x = (int) label.x; x < label.right(); x++)
                if (rgb(img, x, y) == 0x0000ff) blue++;
        assertTrue(blue > 5, "the blue Z is drawn");
    }
}

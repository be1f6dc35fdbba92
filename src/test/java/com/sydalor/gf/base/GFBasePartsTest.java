package com.sydalor.gf.base;

import static org.junit.jupiter.api.Assertions.*;

import com.sydalor.base.collection.OSIUnaryNot;
import com.sydalor.base.collection.OSIUnaryPredicate;
import com.sydalor.gf.base.geometry.GF2DEllipse;
import com.sydalor.gf.base.geometry.GF2DMatrix;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DPolygon;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.base.geometry.GF2DVector;
import com.sydalor.gf.base.geometry.GF3DPoint;
import com.sydalor.gf.go.GFEllipseGO;
import com.sydalor.gf.go.GFRectangleGO;

import java.util.List;
import org.junit.jupiter.api.Test;

/** The geometry and collections that the drawing jobs rest on. */
class GFBasePartsTest {

    @Test
    void rectangleUnionAndIntersection() {
        GF2DRectangle a = new GF2DRectangle(0, 0, 10, 10);
        GF2DRectangle b = new GF2DRectangle(5, 5, 10, 10);
        assertEquals(new GF2DRectangle(0, 0, 15, 15), a.union(b));
        assertEquals(new GF2DRectangle(5, 5, 5, 5), a.intersection(b));
        assertTrue(a.intersection(new GF2DRectangle(20, 0, 5, 5)).isEmpty());
        assertFalse(a.intersects(new GF2DRectangle(10, 0, 5, 5)), "a shared edge is no overlap");
        assertSame(b, GF2DRectangle.getEmptyRectangle().union(b));
    }

    @Test
    void matrixTransformsCompose() {
        GF2DMatrix scaleThenMove = GF2DMatrix.scaling(2, 3).multiply(GF2DMatrix.translation(10, 20));
        assertEquals(new GF2DPoint(12, 23), scaleThenMove.multiply(1, 1));
        GF2DPoint turned = GF2DMatrix.rotation((float) (Math.PI / 2)).multiply(1, 0);
        assertEquals(0, turned.x, 1e-6);
        assertEquals(1, turned.y, 1e-6);
        assertTrue(new GF2DMatrix().isUnity());
    }

    @Test
    void polygonContainsByEvenOddRule() {
        // a U shape: the notch between its arms is outside
        GF2DPolygon u = new GF2DPolygon(new float[] {0, 30, 30, 20, 20, 10, 10, 0},
            new float[] {0, 0, 30, 30, 10, 10, 30, 30}, 8);
        assertTrue(u.inside(5, 20));
        assertTrue(u.inside(25, 20));
        assertFalse(u.inside(15, 20));
        assertFalse(u.inside(40, 5));
        // a ray through a vertex at the point's height counts its crossing where the edges are
        GF2DPolygon q = new GF2DPolygon(new float[] {0, 20, 40, 0}, new float[] {0, 0, 10, 20}, 4);
        assertTrue(q.inside(39, 10));
        assertFalse(q.inside(2, 20));
    }

    @Test
    void geometryEqualsByValueAndNeverNull() {
        GF2DEllipse e = new GF2DEllipse(new GF2DRectangle(1, 2, 30, 40));
        GF2DEllipse same = new GF2DEllipse(new GF2DRectangle(1, 2, 30, 40));
        assertEquals(e, same);
        assertEquals(e.hashCode(), same.hashCode());
        assertNotEquals(e, new GF2DEllipse(new GF2DRectangle(1, 2, 30, 41)));
        assertFalse(e.equals(null));
        assertFalse(new GF2DRectangle(1, 2, 30, 40).equals(null));
        assertFalse(new GF3DPoint(1, 2, 3).equals(null));
    }

    @Test
    void liangBarskyClipsSegmentToBox() {
        GF2DRectangle box = new GF2DRectangle(0, 0, 10, 10);
        GF2DVector clipped = new GF2DVector(-5, 5, 15, 5).liangBarskyClipTo(box);
        assertEquals(new GF2DPoint(0, 5), clipped.p1);
        assertEquals(new GF2DPoint(10, 5), clipped.p2);
        GF2DVector diagonal = new GF2DVector(-10, -10, 20, 20).liangBarskyClipTo(box);
        assertEquals(new GF2DPoint(0, 0), diagonal.p1);
        assertEquals(new GF2DPoint(10, 10), diagonal.p2);
        assertNull(new GF2DVector(-5, 20, 15, 20).liangBarskyClipTo(box));
        assertNull(new GF2DVector(12, -5, 12, 15).liangBarskyClipTo(box));
    }

    @Test
    void sortedArrayKeepsZOrder() {
        GFCompositeGO parent = new GFCompositeGO();
        GFRectangleGO a = new GFRectangleGO(0, 0, 1, 1);
        GFRectangleGO b = new GFRectangleGO(0, 0, 1, 1);
        GFRectangleGO c = new GFRectangleGO(0, 0, 1, 1);
        parent.add(a);
        parent.add(b);
        parent.add(c);
        GFSortedGOArray sorted = new GFSortedGOArray();
        sorted.add(c);
        sorted.add(a);
        sorted.add(b);
        sorted.add(a);
        assertEquals(3, sorted.size());
        assertSame(a, sorted.elementAt(0));
        assertSame(b, sorted.elementAt(1));
        assertSame(c, sorted.elementAt(2));
    }

    @Test
    void linkedListInsertsAndRemovesInOrder() {
        GFCompositeGO parent = new GFCompositeGO();
        GFRectangleGO first = new GFRectangleGO(0, 0, 1, 1);
        GFRectangleGO last = new GFRectangleGO(0, 0, 1, 1);
        parent.add(first);
        parent.add(last);
        // each insert halves the gap in z-order until the list is renumbered
        GFRectangleGO[] middle = new GFRectangleGO[30];
        GF2DGO before = last;
        for (int i = 0; i < middle.length; i++) {
            middle[i] = new GFRectangleGO(0, 0, 1, 1);
            parent.addBefore(middle[i], before);
            before = middle[i];
        }
        List children = parent.getChildren();
        assertEquals(32, children.size());
        assertSame(first, children.get(0));
        assertSame(middle[29], children.get(1));
        assertSame(middle[0], children.get(30));
        assertSame(last, children.get(31));
        assertZOrderRises(children);
        assertTrue(parent.remove(middle[10]));
        assertNull(middle[10].getParent());
        assertSame(middle[9], middle[11].getNextGO());
        assertSame(middle[11], middle[9].getPrevGO());
        assertFalse(parent.remove(middle[10]));
        parent.addFirst(last);
        assertSame(last, parent.firstGO());
        assertSame(middle[0], parent.lastGO());
        // near z-order 1000 a float midpoint rounds onto a neighbour before the gap is that small
        for (int i = 0; i < 1000; i++) parent.add(new GFRectangleGO(0, 0, 1, 1));
        before = parent.lastGO();
        for (int i = 0; i < 20; i++) {
            GFRectangleGO r = new GFRectangleGO(0, 0, 1, 1);
            parent.addBefore(r, before);
            before = r;
            assertZOrderRises(parent.getChildren());
        }
    }

    static void assertZOrderRises(List children) {
        for (int i = 1; i < children.size(); i++) {
            assertTrue(((GF2DGO) children.get(i - 1)).getZOrderIndex() < ((GF2DGO) children.get(i)).getZOrderIndex());
        }
    }

    @Test
    void arraySelectAndRejectByPredicate() {
        GFUnsortedGOArray all = new GFUnsortedGOArray();
        GFRectangleGO r = new GFRectangleGO(0, 0, 1, 1);
        GFEllipseGO e = new GFEllipseGO(new GF2DRectangle(0, 0, 1, 1));
        all.add(r);
        all.add(e);
        OSIUnaryPredicate isRectangle = o -> o instanceof GFRectangleGO;
        GFGOArray rectangles = all.select(isRectangle);
        assertEquals(1, rectangles.size());
        assertSame(r, rectangles.elementAt(0));
        GFGOArray others = all.select(new OSIUnaryNot(isRectangle));
        assertEquals(1, others.size());
        assertSame(e, others.elementAt(0));
        assertEquals(2, all.size(), "select leaves the receiver alone");
    }
}

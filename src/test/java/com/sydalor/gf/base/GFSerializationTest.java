/*
 * Writes a drawing manager, a tool palette and a rectangle to bytes with Java serialization, reads
 * them back, and checks that the copies keep their children, selection, zoom, current tool and
 * listeners. Each listener class only bumps a static counter, so a restored listener copy still
 * updates the fields the test reads. Each test resets the counters just before the calls it
 * checks, because setup calls may already have fired listeners.
 */
package com.sydalor.gf.base;

import static com.sydalor.gf.GFTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sydalor.gf.base.event.GFDrawingEvent;
import com.sydalor.gf.base.event.GFDrawingSelectListener;
import com.sydalor.gf.base.event.GFDrawingXFormListener;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.go.GFRectangleGO;
import com.sydalor.gf.go.event.GFGODamageListener;
import com.sydalor.gf.go.event.GFGOEvent;
import com.sydalor.gf.tool.GFCreationTool;
import com.sydalor.gf.tool.GFSelectionTool;
import com.sydalor.gf.tool.GFTool;
import com.sydalor.gf.tool.GFToolPalette;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import org.junit.jupiter.api.Test;

class GFSerializationTest {
    /**
     * Static because static fields are not serialized: listener objects that are read back are new
     * objects, but they still increment these same shared counts.
     */
    static int transformCalls, selectionCalls, damageCalls;

    /**
     * Serializable so it can be written along with the manager's transform listener list.
     */
    static class TransformCounter implements GFDrawingXFormListener, Serializable {
        public void drawingTransformChanged(GFDrawingEvent e) { transformCalls++; }
    }

    static class SelectionCounter implements GFDrawingSelectListener, Serializable {
        public void drawingSelectionChanged(GFDrawingEvent e) { selectionCalls++; }
    }

    static class DamageCounter implements GFGODamageListener, Serializable {
        public void goDamaged(GFGOEvent e) { damageCalls++; }
    }

    /**
     * The cast back to T cannot be checked at run time, hence the suppression.
     */
    @SuppressWarnings("unchecked")
    static <T> T roundTrip(T o) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the object stream in this block flushes its buffered data into the byte array
        // before the array is read.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(o);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // readObject builds a new object graph, so the tests check the returned copy and never
            // the original.
            return (T) in.readObject();
        }
    }

    @Test
    void managerComesBackWithListenersSelectionAndZoom() throws Exception {
        GFDrawingManager m = new GFDrawingManager();
        m.add(new GFRectangleGO(10, 10, 40, 30));
        m.add(new GFRectangleGO(100, 10, 40, 30));
        // With a 0.5 world-to-view scale, world (10,10) shows at view (20,20), as the assertion
        // further down expects.
        m.setWorldPort(0, 0, 50, 50);
        m.setWorld2ViewScale(new GF2DPoint(0, 0), 0.5f, 0.5f);
        // Selecting before the round trip lets the test check that selection and the handle layer
        // come back.
        m.select((GFGO) m.getChildren().get(0));
        m.addTransformListener(new TransformCounter());
        m.addSelectionListener(new SelectionCounter());

        GFDrawingManager back = roundTrip(m);
        List children = back.getChildren();
        GFRectangleGO first = (GFRectangleGO) children.get(0);
        GFRectangleGO second = (GFRectangleGO) children.get(1);
        assertTrue(first.isSelected());
        // World point (20,30) lies inside the first rectangle (10..50, 10..40) and far from the
        // second (100..140).
        assertSame(first, back.graphicObjectContaining(new GF2DPoint(20, 30)));
        assertTrue(back.getHandleLayer().getChildren().size() > 0);
        // The restored child must map coordinates exactly as its restored manager does.
        assertEquals(back.worldToView(10, 10), first.worldToView(10, 10));
        assertEquals(new java.awt.Point(20, 20), first.worldToView(10, 10));

        transformCalls = 0;
        selectionCalls = 0;
        back.setWorldPortOrigin(5, 5);
        back.select(second);
        // Exactly one call each shows the restored listeners fire, and fire only once.
        assertEquals(1, transformCalls);
        assertEquals(1, selectionCalls);
        assertTrue(second.isSelected());
    }

    @Test
    void paletteComesBackAndReturnsToItsDefaultTool() throws Exception {
        GFDrawingManager m = new GFDrawingManager();
        GFToolPalette palette = rectanglePalette(m);
        // The palette sets the tool at index 1 on its manager, so the round trip must carry that
        // current tool.
        GFTool rectangles = (GFTool) palette.getCategory().getTools().elementAt(1);
        palette.setTool(rectangles);
        assertSame(rectangles, m.getTool());

        GFToolPalette back = roundTrip(palette);
        // The manager is reached through the restored palette, so the palette and its manager come
        // back as one graph.
        GFDrawingManager backManager = back.getManager();
        GFTool tool = backManager.getTool();
        assertTrue(tool instanceof GFCreationTool);
        // The restored manager is attached to a new canvas so that a mouse drag can be fed to it.
        GFDrawingCanvas canvas = new GFDrawingCanvas(200, 200);
        canvas.setManager(backManager);
        // The drag creates one object, and afterwards the manager switches back to the palette's
        // default selection tool.
        dragFromTo(canvas, 20, 20, 80, 60);
        assertEquals(1, backManager.getChildren().size());
        assertTrue(backManager.getTool() instanceof GFSelectionTool);
        assertSame(back.getDefaultTool(), backManager.getTool());
    }

    @Test
    void listenerThatCannotBeSavedIsSkippedAndTheRestComeBack() throws Exception {
        GFRectangleGO rect = new GFRectangleGO(0, 0, 10, 10);
        rect.addDamageListener(new DamageCounter());
        // This lambda is not a Serializable class, so it cannot be saved; if it came back, each
        // damage would add 100.
        rect.addDamageListener(e -> damageCalls += 100);
        rect.addDamageListener(new DamageCounter());
        GFRectangleGO back = roundTrip(rect);
        damageCalls = 0;
        back.damaged();
        // 2 means both counters came back and fired once each, and the lambda did not come back;
        // with the lambda the total would be 102.
        assertEquals(2, damageCalls);
    }
}

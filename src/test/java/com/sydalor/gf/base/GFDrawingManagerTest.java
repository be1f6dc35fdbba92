package com.sydalor.gf.base;

import static com.sydalor.gf.GFTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.go.GFHostGO;
import com.sydalor.gf.go.GFRectangleGO;

import java.awt.Button;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GFDrawingManagerTest {

    @AfterEach
    void close() {
        closeWindows();
    }

    @Test
    void addedObjectsArePainted() {
        GFDrawingCanvas canvas = showCanvas(200, 150, true);
        GFDrawingManager m = canvas.getManager();
        m.add(filled(20, 20, 60, 40, Color.red));
        m.add(filled(100, 60, 50, 50, Color.blue));
        BufferedImage img = capture(m, canvas);
        assertEquals(0xff0000, rgb(img, 50, 40));
        assertEquals(0x0000ff, rgb(img, 125, 85));
    }

    @Test
    void clickSelectsShiftAddsControlRemovesEmptyClears() {
        GFDrawingCanvas canvas = showCanvas(200, 150, true);
        GFDrawingManager m = canvas.getManager();
        GFRectangleGO a = filled(10, 10, 40, 40, Color.red);
        GFRectangleGO b = filled(100, 10, 40, 40, Color.blue);
        m.add(a);
        m.add(b);

        click(canvas, 20, 38, 0);
        assertTrue(a.isSelected());
        assertFalse(b.isSelected());
        assertTrue(m.getHandleLayer().getChildren().size() > 0);
        assertTrue(m.handleContaining(new GF2DPoint(50, 50)) != null, "a corner handle of a");

        click(canvas, 110, 38, SHIFT);
        assertTrue(a.isSelected() && b.isSelected());

        click(canvas, 20, 38, CONTROL);
        assertFalse(a.isSelected());
        assertTrue(b.isSelected());

        click(canvas, 70, 120, 0);
        assertEquals(0, m.getSelection().size());
        assertEquals(0, m.getHandleLayer().getChildren().size());
    }

    @Test
    void dragMovesSelectedObject() {
        GFDrawingCanvas canvas = showCanvas(200, 150, true);
        GFDrawingManager m = canvas.getManager();
        GFRectangleGO a = filled(10, 10, 40, 40, Color.red);
        m.add(a);
        dragFromTo(canvas, 20, 38, 50, 53);
        assertTrue(a.isSelected());
        assertEquals(new GF2DRectangle(40, 25, 40, 40), a.getRectangle());
        assertEquals(0xff0000, rgb(capture(m, canvas), 75, 60));
    }

    @Test
    void groupAndUngroupKeepOrderAndSelection() {
        GFDrawingManager m = showCanvas(200, 150, true).getManager();
        GFRectangleGO back = filled(10, 10, 40, 40, Color.red);
        GFRectangleGO a = filled(20, 20, 40, 40, Color.green);
        GFRectangleGO b = filled(30, 30, 40, 40, Color.blue);
        GFRectangleGO front = filled(40, 40, 40, 40, Color.yellow);
        m.add(back);
        m.add(a);
        m.add(b);
        m.add(front);
        m.select(b);
        m.select(a);

        GFCompositeGO group = m.groupSelection();
        List children = m.getChildren();
        assertEquals(List.of(back, front, group), children);
        assertEquals(List.of(a, b), group.getChildren());
        assertTrue(group.isSelected());
        assertSame(group, m.graphicObjectContaining(new GF2DPoint(25, 25)));

        m.ungroupSelection();
        assertFalse(m.getChildren().contains(group));
        assertTrue(a.isSelected() && b.isSelected());
        assertTrue(m.getChildren().indexOf(a) < m.getChildren().indexOf(b));
    }

    @Test
    void zOrderDecidesWhichObjectIsHit() {
        GFDrawingManager m = showCanvas(200, 150, true).getManager();
        GFRectangleGO a = filled(10, 10, 40, 40, Color.red);
        GFRectangleGO b = filled(30, 30, 40, 40, Color.blue);
        GFRectangleGO c = filled(35, 35, 40, 40, Color.green);
        m.add(a);
        m.add(b);
        m.add(c);
        GF2DPoint overlap = new GF2DPoint(40, 40);
        assertSame(c, m.graphicObjectContaining(overlap));
        m.bringToFront(a);
        assertSame(a, m.graphicObjectContaining(overlap));
        m.sendBackward(a);
        assertSame(c, m.graphicObjectContaining(overlap));
        m.sendToBack(c);
        assertSame(a, m.graphicObjectContaining(overlap));
        m.bringForward(b);
        assertSame(b, m.graphicObjectContaining(overlap));
    }

    @Test
    void canvasSwitchesToAnotherManagerAndBack() {
        GFDrawingCanvas canvas = showCanvas(200, 150, true);
        GFDrawingManager m1 = canvas.getManager();
        m1.add(filled(0, 0, 200, 150, Color.red));
        GFDrawingManager m2 = new GFDrawingManager();
        m2.add(filled(0, 0, 200, 150, Color.blue));
        assertEquals(0xff0000, rgb(capture(m1, canvas), 190, 140));

        canvas.setManager(m2);
        assertSame(m2, canvas.getManager());
        assertNull(m1.getCanvas());
        BufferedImage img = capture(m2, canvas);
        assertEquals(0x0000ff, rgb(img, 5, 5));
        assertEquals(0x0000ff, rgb(img, 190, 140));

        canvas.setManager(m1);
        assertSame(m1, canvas.getManager());
        assertNull(m2.getCanvas());
        img = capture(m1, canvas);
        assertEquals(0xff0000, rgb(img, 5, 5));
        assertEquals(0xff0000, rgb(img, 190, 140));
    }

    @Test
    void drawingMovesToAnotherManagerAndBack() {
        GFDrawingManager m1 = new GFDrawingManager();
        GFDrawing d = m1.getDrawing();
        GFDrawingManager m2 = new GFDrawingManager();
        m2.setDrawing(d);
        assertSame(m2, d.getManager());
        assertNull(m1.getDrawing());
        m1.setDrawing(d);
        assertSame(m1, d.getManager());
        assertSame(d, m1.getDrawing());
        assertNull(m2.getDrawing());
    }

    @Test
    void removingGroupTakesItsEmbeddedComponentOffTheCanvas() {
        GFDrawingCanvas canvas = showCanvas(200, 150, true);
        GFDrawingManager m = canvas.getManager();
        Button button = new Button("B");
        GFHostGO host = new GFHostGO(button, new GF2DRectangle(10, 10, 60, 30));
        GFRectangleGO r = filled(100, 10, 40, 40, Color.red);
        m.add(host);
        m.add(r);
        assertSame(canvas, button.getParent());
        m.select(host);
        m.select(r);
        GFCompositeGO group = m.groupSelection();
        assertSame(canvas, button.getParent());
        m.remove(group);
        assertNull(button.getParent());
    }

    @Test
    void queuedCanvasHandsPressesToItsManagerAndItsWorkerEndsWithThePeer() throws Exception {
        GFQueuedDrawingCanvas canvas = new GFQueuedDrawingCanvas(200, 150);
        Frame frame = show(canvas, 200, 150);
        GFRectangleGO a = filled(10, 10, 40, 40, Color.red);
        canvas.getManager().add(a);
        canvas.dispatchEvent(mouse(canvas, MouseEvent.MOUSE_PRESSED, 20, 38, BUTTON1, 1));
        canvas.dispatchEvent(mouse(canvas, MouseEvent.MOUSE_RELEASED, 20, 38, 0, 1));
        for (int i = 0; i < 100 && !a.isSelected(); i++) Thread.sleep(20);
        assertTrue(a.isSelected());
        Thread worker = canvas.eventThread;
        EventQueue.invokeAndWait(() -> frame.remove(canvas));
        worker.join(2000);
        assertFalse(worker.isAlive());
    }

    @Test
    void selectionManagerFollowsTheSelectionOfItsManagerOnly() {
        GFDrawingManager m1 = new GFDrawingManager();
        GFRectangleGO a = filled(10, 10, 40, 40, Color.red);
        GFRectangleGO b = filled(100, 10, 40, 40, Color.blue);
        m1.add(a);
        m1.add(b);
        m1.select(a);
        GFSelectionManager selection = new GFSelectionManager(m1);
        m1.select(b);
        assertEquals(List.of(a, b), selection.getSelection());
        GFDrawingManager m2 = new GFDrawingManager();
        GFRectangleGO c = filled(10, 10, 40, 40, Color.green);
        m2.add(c);
        m2.select(c);
        selection.setManager(m2);
        assertEquals(List.of(c), selection.getSelection());
        selection.setManager(null);
        assertEquals(List.of(), selection.getSelection());
    }

    @Test
    void managersCursorShowsOnTheCanvasAndNullRestoresTheInheritedOne() {
        GFDrawingCanvas canvas = showCanvas(200, 150, true);
        GFDrawingManager m = canvas.getManager();
        m.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        assertEquals(Cursor.HAND_CURSOR, canvas.getCursor().getType());
        m.setCursor(null);
        assertEquals(Cursor.DEFAULT_CURSOR, canvas.getCursor().getType());
    }

    @Test
    void drawingCopyOwnsItsLayers() {
        GFDrawing d = new GFDrawing();
        d.getPrimaryLayer().add(filled(10, 10, 40, 40, Color.red));
        GFDrawing copy = (GFDrawing) d.copyForCreation();
        assertSame(copy, copy.getPrimaryLayer().getParent());
        assertSame(copy, copy.getHandleLayer().getParent());
        copy.getPrimaryLayer().add(filled(100, 10, 40, 40, Color.blue));
        assertEquals(2, copy.getPrimaryLayer().getChildren().size());
        assertEquals(1, d.getPrimaryLayer().getChildren().size());
    }
}

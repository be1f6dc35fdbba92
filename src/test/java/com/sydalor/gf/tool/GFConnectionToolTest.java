/*
 * Checks GFConnectionTool and connectors. The tool draws a line between two objects when a drag
 * starts and ends on them, and the line's ends then follow those objects as they move, are
 * reshaped or are removed. Connectors built in code keep a plug at a locator's point until they
 * are disconnected. The fields are set by showTwo at the start of each test that needs two
 * rectangles on a shown canvas.
 */
package com.sydalor.gf.tool;

import static com.sydalor.gf.GFTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sydalor.gf.base.GFDrawingCanvas;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.connect.GF2DCenteringPlug;
import com.sydalor.gf.connect.GF2DConnector;
import com.sydalor.gf.connect.GF2DIndexedPointLocator;
import com.sydalor.gf.connect.GF2DIndexedPointPlug;
import com.sydalor.gf.connect.GFDisplayBoxLocator;
import com.sydalor.gf.go.GFLineGO;
import com.sydalor.gf.go.GFPolylineGO;
import com.sydalor.gf.go.GFRectangleGO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GFConnectionToolTest {
    GFDrawingCanvas canvas;
    GFDrawingManager m;
    GFRectangleGO a, b;

    @AfterEach
    void close() {
        closeWindows();
    }

    void showTwo() {
        canvas = showCanvas(300, 200, false);
        m = canvas.getManager();
        a = new GFRectangleGO(20, 20, 60, 40);
        b = new GFRectangleGO(200, 100, 60, 40);
        m.add(a);
        m.add(b);
    }

    /** Hover to show the start handles, then drag from one point to another as a user does. */
    void connect(int x0, int y0, int x1, int y1) {
        move(canvas, x0, y0);
        dragFromTo(canvas, x0, y0, x1, y1);
    }

    /**
     * Returns the single line among the manager's children, or null when there is none, and fails
     * if there are two.
     */
    GFLineGO onlyLine() {
        GFLineGO found = null;
        for (Object o : m.getChildren())
            if (o instanceof GFLineGO) {
                assertNull(found, "one line only");
                found = (GFLineGO) o;
            }
        return found;
    }

    @Test
    void dragBetweenHandlesConnectsAndTheLineFollows() {
        showTwo();
        GFSelectionTool selection = (GFSelectionTool) m.getTool();
        m.setTool(new GFConnectionTool(new GFLineGO(0, 0, 0, 0)));
        // The press is inside a (20..80, 20..60) and the release inside b (200..260, 100..140).
        connect(50, 40, 230, 120);
        GFLineGO line = onlyLine();
        assertNotNull(line);
        assertEquals(new GF2DPoint(50, 40), line.getPoint(0));
        assertEquals(new GF2DPoint(230, 120), line.getPoint(1));
        assertTrue(line.isSelected());

        m.setTool(selection);
        // the selected line's connected end holds on to b when dragged
        dragFromTo(canvas, 230, 120, 270, 180);
        // The connected end stays at b's centre (230,120) instead of moving with the drag.
        assertEquals(b.displayCenter(), line.getPoint(1));

        // Clicking on empty canvas clears the selection, so the next drag moves b itself.
        click(canvas, 150, 180, 0);
        dragFromTo(canvas, 230, 120, 250, 130);
        assertEquals(new GF2DRectangle(220, 110, 60, 40), b.getRectangle());
        // b moved by (20,10), and the line end followed it to b's new centre.
        assertEquals(new GF2DPoint(250, 130), line.getPoint(1));
        b.reshape(new GF2DRectangle(100, 140, 41, 41));
        // After reshaping, the end sits at b's new centre, (120.5,160.5).
        assertEquals(b.displayCenter(), line.getPoint(1));
        m.remove(b);
        // Removing b also drops its connectors.
        assertEquals(0, b.getConnectors().size());
    }

    @Test
    void hoveringKeepsTheHandlesOfASelectedObject() {
        showTwo();
        m.select(a);
        int handles = m.getHandleLayer().getAllFor(a).size();
        m.setTool(new GFConnectionTool(new GFLineGO(0, 0, 0, 0)));
        move(canvas, 50, 40);
        move(canvas, 150, 180);
        GFGOArray left = m.getHandleLayer().getAllFor(a);
        assertEquals(handles, left.size());
        // Hovering with the connection tool and moving away leaves a's selection handles as they
        // were, with no connection handles added.
        for (int i = 0; i < left.size(); i++) assertFalse(left.elementAt(i) instanceof GFConnectionHandle);
    }

    @Test
    void refusedConnectionsAddNoLine() {
        showTwo();
        m.setTool(new GFConnectionTool(new GFLineGO(0, 0, 0, 0)));
        connect(50, 40, 150, 180);
        assertNull(onlyLine(), "released on empty canvas");
        // Ending inside a, where the drag started, makes no line.
        connect(50, 40, 52, 42);
        assertNull(onlyLine(), "from a to itself");
    }

    @Test
    void connectorsMadeInCodeFollowTheirSourceUntilDisconnected() {
        GFRectangleGO box = new GFRectangleGO(0, 0, 100, 50);
        box.setLineWidth(0);
        GFLineGO line = new GFLineGO(0, 0, 10, 10);
        // The point on the box at fraction (1,0.5), plus offset (5,0): (100+5, 25).
        GF2DConnector onBox = new GF2DConnector(new GFDisplayBoxLocator(box, 1f, 0.5f, 5, 0), new GF2DIndexedPointPlug(line, 1));
        assertEquals(new GF2DPoint(105, 25), line.getPoint(1));
        box.translate(10, 10);
        assertEquals(new GF2DPoint(115, 35), line.getPoint(1));
        box.reshape(0, 0, 40, 40);
        // For the 40x40 box: (40+5, 20).
        assertEquals(new GF2DPoint(45, 20), line.getPoint(1));

        GFPolylineGO path = new GFPolylineGO(new GF2DPoint[] {new GF2DPoint(0, 0), new GF2DPoint(50, 50)});
        GFRectangleGO marker = new GFRectangleGO(0, 0, 10, 10);
        marker.setLineWidth(0);
        GF2DIndexedPointLocator second = new GF2DIndexedPointLocator(path, 1, 3, 4);
        // Point 1 of the path (50,50) plus offsets (3,4).
        assertEquals(new GF2DPoint(53, 54), second.toPoint());
        second.setOffsets(5, 5);
        // setOffsets replaces the offsets rather than adding to them: (50+5, 50+5).
        assertEquals(new GF2DPoint(55, 55), second.toPoint());
        GF2DConnector onPath = new GF2DConnector(second, new GF2DCenteringPlug(marker));
        path.translate(10, 0);
        // The path moved by 10, so the marker's centre follows to (65,55).
        assertEquals(new GF2DPoint(65, 55), marker.displayCenter());

        onBox.disconnect();
        onPath.disconnect();
        box.translate(100, 100);
        path.translate(100, 100);
        // After disconnecting, moving the box and the path leaves the plugged end and the marker
        // where they were.
        assertEquals(new GF2DPoint(45, 20), line.getPoint(1));
        assertEquals(new GF2DPoint(65, 55), marker.displayCenter());
    }
}

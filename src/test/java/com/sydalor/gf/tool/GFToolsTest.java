/*
 * Exercises the non-creation tools on a shown 300 by 200 canvas by feeding them synthetic mouse
 * and key events and checking the model or view state that results. Cases cover a polyline corner
 * editor, and a rubber-band zoom with its shift, click and escape variants. They also cover a
 * grab-to-pan tool, hover and action tools that report the object under the mouse, the fill and
 * point handles of selected objects, and a popup tool that passes left drags on to a sub tool.
 */
package com.sydalor.gf.tool;

import static com.sydalor.gf.GFTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sydalor.gf.base.GFDrawingCanvas;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.go.GFLineGO;
import com.sydalor.gf.go.GFPolylineGO;
import com.sydalor.gf.go.GFRectangleGO;
import com.sydalor.gf.go.event.GFGOMenuEvent;
import com.sydalor.gf.go.event.GFGOSelectionAdapter;

import java.awt.Color;
import java.awt.PopupMenu;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GFToolsTest {
    /**
     * Set by shown(), which every test calls first.
     */
    GFDrawingCanvas canvas;
    GFDrawingManager m;

    @AfterEach
    void close() {
        closeWindows();
    }

    void shown() {
        canvas = showCanvas(300, 200, false);
        m = canvas.getManager();
    }

    @Test
    void cornerToolInsertsDragsAndDeletesCorners() {
        shown();
        GFPolylineGO poly = new GFPolylineGO(new GF2DPoint[] {new GF2DPoint(20, 100), new GF2DPoint(220, 100)});
        m.add(poly);
        GFPolylineCornerTool corners = new GFPolylineCornerTool();
        m.setTool(corners);
        // Pressing on the straight segment at (120, 100) inserts a corner there as point 1, and
        // the drag carries it up to (120, 40).
        dragFromTo(canvas, 120, 100, 120, 40);
        assertEquals(3, poly.getNumPoints());
        assertEquals(new GF2DPoint(120, 40), poly.getPoint(1));

        // a corner dragged back into line with its neighbours goes away
        dragFromTo(canvas, 120, 40, 120, 100);
        assertEquals(2, poly.getNumPoints());

        dragFromTo(canvas, 70, 100, 70, 60);
        assertEquals(3, poly.getNumPoints());
        m.setTool(new GFSelectionTool());
        m.unselectAll();
        // Straightens the corner while another tool is active, so the corner tool never sees it
        // move back into line.
        poly.setPoint(1, new GF2DPoint(70, 100));
        m.setTool(corners);
        click(canvas, 150, 180, 0);
        assertEquals(3, poly.getNumPoints(), "a click on empty canvas changes nothing");
    }

    @Test
    void rubberZoomZoomsInOutRecentresAndCancels() {
        shown();
        m.setTool(new GFRubberZoomTool(false, false));
        // The dragged box, (50, 40) to (150, 90), becomes the whole world port: 100 wide, 50 high.
        dragFromTo(canvas, 50, 40, 150, 90);
        assertEquals(new GF2DRectangle(50, 40, 100, 50), m.getWorldPort());

        float width = m.getWorldPort().width;
        // With SHIFT held, the band zooms out instead, and the port grows by a factor of 1.25.
        press(canvas, 20, 20, SHIFT);
        drag(canvas, 60, 60);
        release(canvas, 60, 60, SHIFT);
        assertEquals(width * 1.25f, m.getWorldPort().width, 1e-3);

        GF2DRectangle before = m.getWorldPort();
        // Taken before the click, because the click moves the port and would change this mapping.
        GF2DPoint clicked = m.viewToWorld(100, 100);
        // A click without a drag keeps the zoom and centres the port on the clicked world point,
        // within one unit.
        click(canvas, 100, 100, 0);
        assertEquals(before.width, m.getWorldPort().width, 1e-3);
        assertEquals(clicked.x, m.getWorldPort().center().x, 1);
        assertEquals(clicked.y, m.getWorldPort().center().y, 1);

        before = m.getWorldPort();
        press(canvas, 10, 10, 0);
        drag(canvas, 200, 150);
        // Escape in mid-drag cancels: the later release leaves the port as it was, and the band
        // handle is removed.
        m.processKeyEvent(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, '\u001b'));
        release(canvas, 200, 150, 0);
        assertEquals(before, m.getWorldPort());
        assertEquals(0, m.getHandleLayer().getChildren().size(), "the band is gone");
    }

    @Test
    void panningMovesTheWorldPortByTheDrag() {
        shown();
        m.setTool(new GFPanningGrabTool());
        // The port moves against the drag: the mouse goes +30 in x and −20 in y, so the port
        // origin ends at (−30, 20).
        dragFromTo(canvas, 100, 100, 130, 80);
        assertEquals(-30, m.getWorldPort().x, 1e-4);
        assertEquals(20, m.getWorldPort().y, 1e-4);
    }

    @Test
    void hoverAndActionToolsReportTheObjectUnderTheMouse() {
        shown();
        GFRectangleGO rect = new GFRectangleGO(20, 20, 60, 40);
        m.add(rect);
        GFHoverTool hover = new GFHoverTool();
        List<GFGO> heard = new ArrayList<>();
        hover.addHoverListener(e -> heard.add(e.getGraphicObject()));
        m.setTool(hover);
        move(canvas, 30, 30);
        // A second move inside the same rectangle adds no event, so only a change of the object
        // under the mouse is reported; leaving it reports null.
        move(canvas, 35, 35);
        move(canvas, 200, 150);
        assertEquals(java.util.Arrays.asList(rect, null), heard);

        List<GFGO> acted = new ArrayList<>();
        m.setTool(new GFGOActionTool((manager, go, e) -> acted.add(go)));
        click(canvas, 30, 30, 0);
        // A click on empty canvas still reaches the action, with null as the object.
        click(canvas, 200, 150, 0);
        assertEquals(java.util.Arrays.asList(rect, null), acted);
    }

    @Test
    void fillAndPointHandlesEditTheirOwners() {
        shown();
        GFRectangleGO rect = new GFRectangleGO(20, 20, 80, 60);
        rect.setFillColor(Color.red);
        m.add(rect);
        m.select(rect);
        GF2DPoint fill = rect.displayCenter();
        // Dragging the fill handle at the centre by (30, 40) turns the red fill to a hue of about
        // 0.25.
        dragFromTo(canvas, (int) fill.x, (int) fill.y, (int) fill.x + 30, (int) fill.y + 40);
        float[] hsb = Color.RGBtoHSB(rect.getFillColor().getRed(), rect.getFillColor().getGreen(), rect.getFillColor().getBlue(), null);
        assertEquals(0.25f, hsb[0], 0.01f);

        GFLineGO line = new GFLineGO(150, 20, 250, 20);
        m.add(line);
        m.unselectAll();
        m.select(line);
        // Dragging the end-point handle at (250, 20) moves only point 1; point 0 stays put.
        dragFromTo(canvas, 250, 20, 260, 120);
        assertEquals(new GF2DPoint(150, 20), line.getPoint(0));
        assertEquals(new GF2DPoint(260, 120), line.getPoint(1));
    }

    @Test
    void popupToolSelectsAsksForAMenuAndLeavesLeftDragsToItsSubTool() {
        shown();
        GFRectangleGO rect = new GFRectangleGO(20, 20, 60, 40);
        m.add(rect);
        List<GFGO> asked = new ArrayList<>();
        rect.addSelectionListener(new GFGOSelectionAdapter() {
            public void goNeedsMenu(GFGOMenuEvent e) {
                asked.add(e.getGraphicObject());
                e.setMenu(new PopupMenu());
            }
        });
        GFSelectionTool selection = new GFSelectionTool();
        GFPopupMenuTool popups = new GFPopupMenuTool();
        popups.setSubTool(selection);
        m.setTool(popups);
        // The popup press both selects the rectangle and fires goNeedsMenu on it exactly once.
        popupPress(canvas, 30, 50);
        m.processMouseEvent(mouse(canvas, MouseEvent.MOUSE_RELEASED, 30, 50, 0, 1));
        assertTrue(rect.isSelected());
        assertEquals(List.of(rect), asked);

        // a left press the popup tool leaves alone goes to the sub tool, which stays its delegate
        // until the mouse comes up
        press(canvas, 30, 50, 0);
        assertTrue(popups.hasDelegate(selection));
        drag(canvas, 50, 60);
        release(canvas, 50, 60, 0);
        assertFalse(popups.hasDelegate(selection));
        // The drag of (20, 10) moved the rectangle from (20, 20) to (40, 30) and kept its 60 by 40
        // size.
        assertEquals(new GF2DRectangle(40, 30, 60, 40), rect.getRectangle());
    }
}

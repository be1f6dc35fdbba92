/*
 * Drives GFCreationTool through a shown canvas's drawing manager with synthetic mouse events and
 * checks the graphic objects it adds to the manager's children. Each tool gets a prototype object
 * and a handle, so the tests also pin down how that handle shapes the new object: dragged boxes,
 * two-point lines, and polylines ended by a double click. Further tests cover creation listeners
 * that veto or replace the object before it is added. They also cover a palette view whose buttons
 * switch the manager's tool and give control back to the default tool after one creation, and
 * palette buttons built for tools with neither prototype nor image.
 */
package com.sydalor.gf.tool;

import static com.sydalor.gf.GFTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sydalor.gf.base.GFDrawingCanvas;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.go.GFButtonGO;
import com.sydalor.gf.go.GFEllipseGO;
import com.sydalor.gf.go.GFLineGO;
import com.sydalor.gf.go.GFPolylineGO;
import com.sydalor.gf.go.GFRectangleGO;
import com.sydalor.gf.go.GFToolPaletteGO;
import com.sydalor.gf.tool.event.GFCreatingGOEvent;
import com.sydalor.gf.tool.event.GFCreationToolAdapter;
import com.sydalor.gf.tool.event.GFCreationToolEvent;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GFCreationToolTest {

    @AfterEach
    void close() {
        closeWindows();
    }

    /**
     * Feeds press, release and click at one point straight to the manager, all with a final
     * argument of 2; only the press carries BUTTON1.
     */
    static void doubleClick(GFDrawingCanvas c, int x, int y) {
        GFDrawingManager m = c.getManager();
        m.processMouseEvent(mouse(c, MouseEvent.MOUSE_PRESSED, x, y, BUTTON1, 2));
        m.processMouseEvent(mouse(c, MouseEvent.MOUSE_RELEASED, x, y, 0, 2));
        m.processMouseEvent(mouse(c, MouseEvent.MOUSE_CLICKED, x, y, 0, 2));
    }

    @Test
    void rectangleIsDraggedOutInAnyDirectionAndAClickAddsNothing() {
        GFDrawingCanvas canvas = showCanvas(300, 200, false);
        GFDrawingManager m = canvas.getManager();
        m.setTool(new GFCreationTool(new GFRectangleGO(0, 0, 10, 10), GFCreationTool.default2DReshapeHandle));
        // Dragging up and left, from (120, 90) to (40, 30), still yields a box whose corner is the
        // smaller point and whose size is the absolute difference: 120 − 40 = 80 wide, 90 − 30 =
        // 60 high.
        dragFromTo(canvas, 120, 90, 40, 30);
        assertEquals(1, m.getChildren().size());
        GFRectangleGO rect = (GFRectangleGO) m.getChildren().get(0);
        assertEquals(new GF2DRectangle(40, 30, 80, 60), rect.displayBox());
        assertTrue(rect.isSelected());
        // A click with no movement must not add a second, empty rectangle.
        click(canvas, 200, 150, 0);
        assertEquals(1, m.getChildren().size());
    }

    @Test
    void lineAndPolylineAreMadeWhereTheMouseWent() {
        GFDrawingCanvas canvas = showCanvas(300, 200, false);
        GFDrawingManager m = canvas.getManager();
        // Both prototype points sit at the origin; the line handle replaces them with the press
        // and release points.
        m.setTool(new GFCreationTool(new GFLineGO(new GF2DPoint(0, 0), new GF2DPoint(0, 0)), GFCreationTool.default2DLineHandle));
        dragFromTo(canvas, 10, 20, 90, 60);
        GFLineGO line = (GFLineGO) m.getChildren().get(0);
        assertEquals(new GF2DPoint(10, 20), line.getPoint(0));
        assertEquals(new GF2DPoint(90, 60), line.getPoint(1));

        m.setTool(new GFCreationTool(new GFPolylineGO(new GF2DPoint[] {new GF2DPoint(0, 0)}), GFCreationTool.default2DPolylineHandle));
        // The drag sets the first two polyline points, the single click adds a third, and the
        // double click at that same point ends creation without adding a fourth, hence three
        // points.
        dragFromTo(canvas, 150, 10, 250, 30);
        click(canvas, 200, 120, 0);
        doubleClick(canvas, 200, 120);
        GFPolylineGO poly = (GFPolylineGO) m.getChildren().get(1);
        assertEquals(3, poly.getNumPoints());
        assertEquals(new GF2DPoint(150, 10), poly.getPoint(0));
        assertEquals(new GF2DPoint(250, 30), poly.getPoint(1));
        assertEquals(new GF2DPoint(200, 120), poly.getPoint(2));
        assertTrue(poly.isSelected());
    }

    @Test
    void creationListenersVetoSwapAndHear() {
        GFDrawingCanvas canvas = showCanvas(300, 200, false);
        GFDrawingManager m = canvas.getManager();
        GFCreationTool tool = new GFCreationTool(new GFRectangleGO(0, 0, 10, 10), GFCreationTool.default2DReshapeHandle);
        List<String> heard = new ArrayList<>();
        // Kept in a one-element array so the anonymous listener, which can only capture
        // effectively final locals, sees the test flip it between the two drags.
        boolean[] veto = {true};
        GFEllipseGO swapped = new GFEllipseGO(0, 0, 10, 10);
        tool.addCreationToolListener(new GFCreationToolAdapter() {
            public void toolCreatingGO(GFCreatingGOEvent e) {
                if (veto[0]) e.veto();
                else e.setGraphicObject(swapped);
            }
            public void toolCreatedGO(GFCreationToolEvent e) { heard.add("created"); }
            public void toolGOCreationCompleted(GFCreationToolEvent e) { heard.add("completed"); }
        });
        m.setTool(tool);
        // With the veto on, nothing is added and neither created nor completed is reported.
        dragFromTo(canvas, 20, 20, 80, 70);
        assertEquals(0, m.getChildren().size());
        assertEquals(List.of(), heard);
        veto[0] = false;
        dragFromTo(canvas, 20, 20, 80, 70);
        // The ellipse set on the event is the object actually added, sized by the drag to 60 by 50
        // from (20, 20), in place of a copy of the rectangle prototype.
        assertEquals(List.of(swapped), m.getChildren());
        assertEquals(new GF2DRectangle(20, 20, 60, 50), swapped.displayBox());
        assertEquals(List.of("created", "completed"), heard);
    }

    @Test
    void paletteViewPicksToolsAndDefaultToolComesBack() {
        GFDrawingCanvas canvas = showCanvas(300, 200, false);
        GFDrawingManager m = canvas.getManager();
        GFToolPalette palette = rectanglePalette(m);
        GFTool selection = palette.getDefaultTool();
        // Element 1 of the category is expected to be the rectangle tool that rectanglePalette put
        // there.
        GFTool rectangles = (GFTool) palette.getCategory().getTools().elementAt(1);
        GFToolPaletteGO view = new GFToolPaletteGO(palette);
        GFDrawingCanvas paletteCanvas = view.newDrawingCanvas();
        Frame paletteFrame = show(paletteCanvas, 40, 120);
        paletteFrame.setLocation(320, 0);
        settle();
        // Until a button is pressed, the manager runs the palette's default tool.
        assertSame(selection, m.getTool());

        // tools sit in the second column, the default first: the rectangle tool is the second
        GF2DPoint at = paletteCanvas.getManager().viewToWorld(paletteCanvas.canvasToContent(29, 29));
        click(paletteCanvas, (int) at.x, (int) at.y, 0);
        assertSame(rectangles, palette.getTool());
        assertSame(rectangles, m.getTool());
        GFButtonGO pressed = (GFButtonGO) paletteCanvas.getManager().graphicObjectContaining(at);
        assertTrue(pressed.getState());

        // One drag creates one rectangle; afterwards the manager is back on the default tool and
        // the rectangle button is released.
        dragFromTo(canvas, 20, 20, 80, 70);
        assertEquals(1, m.getChildren().size());
        assertSame(selection, m.getTool());
        assertFalse(pressed.getState());
    }

    @Test
    void toolsWithoutPrototypeOrImageGetBlankButtons() {
        // Clears the default image so these buttons have no image at all.
        GFToolPaletteElement.setDefaultImageURL((java.net.URL) null);
        GFToolPalette palette = new GFToolPalette(new GFDrawingManager());
        GFToolCategory category = new GFToolCategory("none.gif");
        GFCreationTool fromListener = new GFCreationTool();
        category.addTool(fromListener);
        category.addTool(new GFCreationTool(GFCreationTool.default2DReshapeHandle));
        palette.addCategory(category);
        // A tool made with no prototype takes its default image name from its class name plus
        // ".gif".
        assertEquals(GFCreationTool.class.getName() + ".gif", fromListener.getDefaultImageName());
        GFToolPaletteGO view = new GFToolPaletteGO(palette);
        GFDrawingCanvas paletteCanvas = view.newDrawingCanvas();
        show(paletteCanvas, 40, 80);
        GFGO button = paletteCanvas.getManager().graphicObjectContaining(new GF2DPoint(28, 28));
        assertTrue(button instanceof GFButtonGO);
        // The button under (28, 28) still exists and spans 19 by 19 from (19, 19), though it has
        // no image.
        assertEquals(new GF2DRectangle(19, 19, 19, 19), ((GFButtonGO) button).displayBox());
        // sized before it has a palette, the view builds its buttons at that size once it gets one
        GFToolPaletteGO sized = new GFToolPaletteGO(null);
        sized.setToolSize(30, 30);
        sized.setPalette(palette);
        // With tools of 30 by 30, the view covers twice that size in each direction.
        assertEquals(new GF2DRectangle(0, 0, 60, 60), sized.displayBox());
        assertEquals(3, ((GFToolPaletteGO) sized.copyForCreation()).getChildren().size(), "the copy's own buttons only");
    }
}

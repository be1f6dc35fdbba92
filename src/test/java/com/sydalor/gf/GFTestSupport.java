package com.sydalor.gf;

import com.sydalor.base.draw.OSIBorderPolicy;
import com.sydalor.gf.base.GFDrawingCanvas;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.go.GFRectangleGO;
import com.sydalor.gf.tool.GFCreationTool;
import com.sydalor.gf.tool.GFSelectionTool;
import com.sydalor.gf.tool.GFToolCategory;
import com.sydalor.gf.tool.GFToolPalette;
import com.sydalor.gf.tool.adapter.GFDefaultToolSelector;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: shows a canvas in a frame, drives its manager the way the canvas does, and reads
 * back what is on the screen.
 */
public final class GFTestSupport {
    public static final int BUTTON1 = InputEvent.BUTTON1_DOWN_MASK;
    public static final int SHIFT = InputEvent.SHIFT_DOWN_MASK;
    public static final int CONTROL = InputEvent.CTRL_DOWN_MASK;

    private static final List<Window> windows = new ArrayList<>();

    private GFTestSupport() {
    }

    /** Remembers a window that the test opens itself, for closeWindows. */
    public static <W extends Window> W opened(W window) {
        windows.add(window);
        return window;
    }

    /** Disposes every window shown since the last call. */
    public static void closeWindows() {
        for (Window window : windows) window.dispose();
        windows.clear();
    }

    /** Shows the component alone in an undecorated frame of the given size and waits for it. */
    public static Frame show(Component c, int width, int height) {
        Frame frame = opened(new Frame());
        frame.setUndecorated(true);
        frame.add(c);
        frame.setBounds(0, 0, width, height);
        frame.setVisible(true);
        settle();
        return frame;
    }

    /** A canvas of the given size, shown; without a border its canvas and content coordinates agree. */
    public static GFDrawingCanvas showCanvas(int width, int height, boolean border) {
        GFDrawingCanvas canvas = new GFDrawingCanvas(width, height);
        if (!border) canvas.setBorder(OSIBorderPolicy.NONE);
        show(canvas, width, height);
        return canvas;
    }

    /**
     * A palette on the manager with one category: a selection tool as its default, then a
     * rectangle creation tool that brings the default back when it completes.
     */
    public static GFToolPalette rectanglePalette(GFDrawingManager m) {
        GFToolPalette palette = new GFToolPalette(m);
        GFToolCategory category = new GFToolCategory("shapes.gif");
        category.setDefaultTool(new GFSelectionTool());
        GFCreationTool rectangles = new GFCreationTool(new GFRectangleGO(0, 0, 10, 10), GFCreationTool.default2DReshapeHandle);
        rectangles.addToolListener(new GFDefaultToolSelector(palette));
        category.addTool(rectangles);
        palette.addCategory(category);
        return palette;
    }

    /** A rectangle filled with the colour and drawn without a line. */
    public static GFRectangleGO filled(float x, float y, float w, float h, Color c) {
        GFRectangleGO r = new GFRectangleGO(x, y, w, h);
        r.setFillColor(c);
        r.setLineColor(null);
        return r;
    }

    /** Waits until the event queue and the screen are idle. */
    public static void settle() {
        try {
            EventQueue.invokeAndWait(() -> { });
            new Robot().waitForIdle();
            Thread.sleep(150);
            EventQueue.invokeAndWait(() -> { });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Repairs the manager's damage and takes the component's pixels from the screen. */
    public static BufferedImage capture(GFDrawingManager manager, Component c) {
        manager.redraw();
        return screen(c);
    }

    /** Takes the component's pixels from the screen as they are. */
    public static BufferedImage screen(Component c) {
        settle();
        Point p = c.getLocationOnScreen();
        try {
            return new Robot().createScreenCapture(new Rectangle(p.x, p.y, c.getWidth(), c.getHeight()));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static int rgb(BufferedImage image, int x, int y) {
        return image.getRGB(x, y) & 0xffffff;
    }

    public static MouseEvent mouse(Component c, int id, int x, int y, int modifiers, int clicks) {
        return new MouseEvent(c, id, System.currentTimeMillis(), modifiers, x, y, clicks, false);
    }

    public static void press(GFDrawingCanvas c, int x, int y, int modifiers) {
        c.getManager().processMouseEvent(mouse(c, MouseEvent.MOUSE_PRESSED, x, y, modifiers | BUTTON1, 1));
    }

    /** A press of the popup button, as AWT reports it. */
    public static void popupPress(GFDrawingCanvas c, int x, int y) {
        c.getManager().processMouseEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
            InputEvent.BUTTON3_DOWN_MASK, x, y, 0, 0, 1, true, MouseEvent.BUTTON3));
    }

    public static void drag(GFDrawingCanvas c, int x, int y) {
        c.getManager().processMouseEvent(mouse(c, MouseEvent.MOUSE_DRAGGED, x, y, BUTTON1, 0));
    }

    public static void release(GFDrawingCanvas c, int x, int y, int modifiers) {
        c.getManager().processMouseEvent(mouse(c, MouseEvent.MOUSE_RELEASED, x, y, modifiers, 1));
    }

    public static void move(GFDrawingCanvas c, int x, int y) {
        c.getManager().processMouseEvent(mouse(c, MouseEvent.MOUSE_MOVED, x, y, 0, 0));
    }

    /** A press, release and click at one point, as AWT sends them. */
    public static void click(GFDrawingCanvas c, int x, int y, int modifiers) {
        press(c, x, y, modifiers);
        release(c, x, y, modifiers);
        c.getManager().processMouseEvent(mouse(c, MouseEvent.MOUSE_CLICKED, x, y, modifiers, 1));
    }

    /** Press at (x0,y0), drag in a few steps to (x1,y1), release there. */
    public static void dragFromTo(GFDrawingCanvas c, int x0, int y0, int x1, int y1) {
        press(c, x0, y0, 0);
        for (int i = 1; i <= 4; i++) {
            drag(c, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4);
        }
        release(c, x1, y1, 0);
    }
}

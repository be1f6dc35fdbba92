/*
 * Checks GFJPopupMenuTool, which shows a Swing popup menu for a popup press on a drawing canvas.
 * In a Swing frame the menu must open at the press point, measured within the frame's content, and
 * be shown on the event dispatch thread. In a plain AWT frame it must stay hidden and let no
 * exception escape on any thread.
 */
package com.sydalor.gf.tool.swing;

import static com.sydalor.gf.GFTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sydalor.base.draw.OSIBorderPolicy;
import com.sydalor.gf.base.GFDrawingCanvas;
import com.sydalor.gf.base.GFDrawingManager;

import java.awt.Frame;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GFJPopupMenuToolTest {

    @AfterEach
    void close() {
        closeWindows();
    }

    @Test
    void menuOpensAtThePressPointInsideItsSwingAncestor() throws Exception {
        JFrame frame = opened(new JFrame());
        frame.setUndecorated(true);
        JPanel panel = new JPanel(null);
        GFDrawingCanvas canvas = new GFDrawingCanvas();
        canvas.setBorder(OSIBorderPolicy.NONE);
        // Offsets the borderless canvas 100 pixels inside the null-layout panel, so the expected
        // menu position differs from the raw press point.
        canvas.setBounds(100, 0, 200, 150);
        panel.add(canvas);
        frame.setContentPane(panel);
        frame.setBounds(0, 0, 300, 150);
        frame.setVisible(true);
        settle();
        JPopupMenu menu = new JPopupMenu();
        menu.add("one");
        List<Boolean> onEventThread = new ArrayList<>();
        menu.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) { onEventThread.add(SwingUtilities.isEventDispatchThread()); }
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) { }
            public void popupMenuCanceled(PopupMenuEvent e) { }
        });
        GFDrawingManager m = canvas.getManager();
        m.setTool(new GFJPopupMenuTool(menu));
        popupPress(canvas, 30, 20);
        // Polls up to 50 times at 50 ms, about 2.5 seconds, since the menu may appear later on the
        // event thread.
        for (int i = 0; i < 50 && !menu.isShowing(); i++) Thread.sleep(50);
        assertTrue(menu.isShowing());
        Point at = menu.getLocationOnScreen();
        Point origin = panel.getLocationOnScreen();
        // The press at (30, 20) in canvas coordinates plus the canvas offset of (100, 0) gives
        // (130, 20) relative to the panel.
        assertEquals(new Point(130, 20), new Point(at.x - origin.x, at.y - origin.y));
        assertEquals(List.of(true), onEventThread, "Swing shows the menu on its own thread");
        // Hides the menu so it does not stay on screen into the next test.
        menu.setVisible(false);
    }

    @Test
    void inPlainAwtFrameThePopupIsNotShown() throws Exception {
        Frame frame = opened(new Frame());
        GFDrawingCanvas canvas = new GFDrawingCanvas(200, 150);
        frame.add(canvas);
        frame.setBounds(0, 0, 200, 150);
        frame.setVisible(true);
        settle();
        List<Throwable> thrown = new ArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // Collects exceptions from threads with no handler of their own, such as the event thread,
        // which would not otherwise reach this test; the old handler comes back in the finally
        // block.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
        try {
            JPopupMenu menu = new JPopupMenu();
            canvas.getManager().setTool(new GFJPopupMenuTool(menu));
            popupPress(canvas, 30, 20);
            // A fixed wait, because there is no shown menu to poll for.
            Thread.sleep(500);
            assertEquals(List.of(), thrown);
            assertFalse(menu.isShowing());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
    }
}

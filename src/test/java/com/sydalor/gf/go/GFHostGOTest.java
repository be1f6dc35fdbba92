/*
 * Checks GFHostGO, which places a real AWT component inside a drawing. The host reparents its
 * component to the canvas when added, moves and scales the component's bounds and font with the
 * object and the zoom, can pass mouse presses on to the drawing tool, and detaches the component
 * when removed. A GFHostContainerGO keeps its panel's component order in step with its children's
 * z-order. A copy made for creation keeps the world box and font. A last test checks which
 * OSIToolkit wrapper each AWT component gets, and that cloning keeps checkbox and choice state.
 */
package com.sydalor.gf.go;

import static com.sydalor.gf.GFTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sydalor.gf.base.GFDrawingCanvas;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.java.osi.OSIToolkit;
import com.sydalor.java.osi.wrapper.ButtonOSIWrapper;
import com.sydalor.java.osi.wrapper.CheckboxOSIWrapper;
import com.sydalor.java.osi.wrapper.ChoiceOSIWrapper;
import com.sydalor.java.osi.wrapper.ComponentOSIWrapper;
import com.sydalor.java.osi.wrapper.ContainerOSIWrapper;
import com.sydalor.java.osi.wrapper.LabelOSIWrapper;
import com.sydalor.java.osi.wrapper.ListOSIWrapper;
import com.sydalor.java.osi.wrapper.ScrollbarOSIWrapper;
import com.sydalor.java.osi.wrapper.TextComponentOSIWrapper;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Font;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.MouseEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GFHostGOTest {

    @AfterEach
    void close() {
        closeWindows();
    }

    @Test
    void embeddedButtonMovesZoomsTakesPressesAndLeaves() {
        GFDrawingCanvas canvas = showCanvas(300, 200, false);
        GFDrawingManager m = canvas.getManager();
        Button button = new Button("Press");
        GFHostGO host = new GFHostGO(button, new GF2DRectangle(10, 10, 60, 30));
        // Enabling tool events lets a press on the button reach the drawing tool, which is what
        // selects the host below.
        host.setToolEventsEnabled(true);
        m.add(host);
        // Adding the host puts its component straight onto the canvas.
        assertSame(canvas, button.getParent());
        host.translate(20, 10);
        // Translating by (20,10) moves the button from (10,10) to (30,20) at scale 1.
        assertEquals(new Rectangle(30, 20, 60, 30), button.getBounds());
        m.setWorld2ViewScale(new GF2DPoint(0, 0), 0.5f, 0.5f);
        // At scale 0.5 the box doubles on screen, and the font size doubles with it.
        assertEquals(new Rectangle(60, 40, 120, 60), button.getBounds());
        assertEquals(2 * host.getFont().getSize(), button.getFont().getSize());

        // A press and release in button coordinates, as a user's click on the embedded button
        // would send.
        button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, BUTTON1, 10, 10, 1, false));
        button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, 0, 0, 10, 10, 1, false));
        assertTrue(host.isSelected());

        m.remove(host);
        // Removing the host takes the button off the canvas.
        assertNull(button.getParent());
    }

    @Test
    void embeddedPanelHoldsItsChildrenInZOrder() {
        GFDrawingManager m = showCanvas(300, 200, false).getManager();
        Button back = new Button("back");
        Button front = new Button("front");
        GFHostGO backGO = new GFHostGO(back, new GF2DRectangle(10, 10, 80, 40));
        GFHostGO frontGO = new GFHostGO(front, new GF2DRectangle(30, 30, 80, 40));
        Panel panel = new Panel(null);
        GFHostContainerGO container = new GFHostContainerGO(panel, java.util.List.of(backGO, frontGO));
        container.reshape(new GF2DRectangle(20, 20, 200, 150));
        m.add(container);
        assertSame(panel, back.getParent());
        assertSame(panel, front.getParent());
        // In AWT the component at index 0 is drawn on top, so the later child must sit at index 0.
        assertSame(front, panel.getComponent(0), "the later child is on top");
        container.bringToFront(backGO);
        assertSame(back, panel.getComponent(0));
        container.sendToBack(backGO);
        assertSame(front, panel.getComponent(0));
        // This container refuses contentElements by throwing.
        assertThrows(RuntimeException.class, container::contentElements);
        // removeAll must empty both the child list and the panel.
        container.removeAll();
        assertTrue(container.getChildren().isEmpty());
        assertEquals(0, panel.getComponentCount());
    }

    @Test
    void copyForCreationKeepsBoxAndFont() {
        GFDrawingManager m = showCanvas(300, 200, false).getManager();
        Font font = new Font("Dialog", Font.BOLD, 14);
        GFHostGO host = new GFHostGO(new Label("text"), new GF2DRectangle(40, 40, 80, 20), font);
        m.add(host);
        // Zooming first makes sure the copy keeps the world box and the given font, not the
        // view-scaled size.
        m.setWorld2ViewScale(new GF2DPoint(0, 0), 0.5f, 0.5f);
        GFHostGO copy = (GFHostGO) host.copyForCreation();
        assertEquals(host.displayBox(), copy.displayBox());
        assertEquals(font, copy.getFont());
        // The copy's component gets its bounds only once the copy is added to the manager.
        m.add(copy);
        assertEquals(((Label) host.getHostComponent()).getText(), ((Label) copy.getHostComponent()).getText());
        assertEquals(host.getHostComponent().getBounds(), copy.getHostComponent().getBounds());
    }

    @Test
    void toolkitPicksEachComponentsWrapperWhichClonesItsState() {
        // Each row pairs a component with the wrapper class the toolkit must pick; a plain Canvas
        // falls to the generic ComponentOSIWrapper.
        Object[][] expected = {
            {new Button("b"), ButtonOSIWrapper.class},
            {new TextField("t"), TextComponentOSIWrapper.class},
            {new Label("l"), LabelOSIWrapper.class},
            {new Checkbox("c", true), CheckboxOSIWrapper.class},
            {new Choice(), ChoiceOSIWrapper.class},
            {new List(), ListOSIWrapper.class},
            {new Scrollbar(), ScrollbarOSIWrapper.class},
            {new Panel(), ContainerOSIWrapper.class},
            {new Canvas(), ComponentOSIWrapper.class},
        };
        for (Object[] row : expected) {
            // The component's class name is the failure message, so a failing row names itself.
            assertEquals(row[1], OSIToolkit.newComponentWrapperFor((java.awt.Component) row[0]).getClass(),
                row[0].getClass().getName());
        }

        Checkbox box = new Checkbox("check", true);
        Checkbox boxCopy = (Checkbox) OSIToolkit.cloneComponent(box);
        // The clone must be a new checkbox that carries the label and checked state.
        assertNotSame(box, boxCopy);
        assertEquals("check", boxCopy.getLabel());
        assertTrue(boxCopy.getState());
        Choice choice = new Choice();
        choice.add("one");
        choice.add("two");
        choice.select(1);
        Choice choiceCopy = (Choice) OSIToolkit.cloneComponent(choice);
        assertEquals(2, choiceCopy.getItemCount());
        // The clone keeps both items and the selection at index 1.
        assertEquals("two", choiceCopy.getSelectedItem());
    }
}

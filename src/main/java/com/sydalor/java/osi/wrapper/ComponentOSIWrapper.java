package com.sydalor.java.osi.wrapper;

import com.sydalor.java.osi.OSIComponentWrapper;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Default implementation of OSIComponentWrapper.
 * <p>
 * ComponentOSIWrapper passes component requests on to the
 * wrapped AWT component (the host).
 */
public class ComponentOSIWrapper implements OSIComponentWrapper, Serializable {
    /**
     * Component to which requests are forwarded.
     */
    protected Component component;

    /**
     * Create an instance of a wrapper around the given component.
     */
    public ComponentOSIWrapper(Component comp) {
        component = comp;
    }


    /**
     * Construct a copy of the wrapped component.<p>
     *
     * Cloning is tried by serialization first, then by
     * construction.  A RuntimeException is thrown if both fail.
     */
    public Component cloneComponent() {
        // Serialization is tried first because it copies the full state. Construction copies only
        // the properties each wrapper names.
        Component ret;
        if ((ret = cloneBySerialization()) == null) {
            if ((ret = cloneByConstruction()) == null) {
                throw new RuntimeException("Unable to clone or copy component: " + component.toString());
            }
        }
        return ret;
    }


    /**
     * Returns null on any failure, including a non-serializable field inside a serializable
     * component, so the caller can fall back to construction.
     */
    protected Component cloneBySerialization() {
        if (component instanceof Serializable) {
            // Preferred method: Use Serialization
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(component);
                oos.flush();
                ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
                ObjectInputStream ois = new ObjectInputStream(bais);
                // The deserialized copy has no parent because AWT does not serialize the parent
                // reference.
                return (Component) ois.readObject();
            } catch (Exception e) {
                // Fall through and report failure with null
            }
        }
        return null;
    }


    protected Component cloneByConstruction() {
        // Backup plan: Construct a new instance of the same class and
        // copy bounds, colors and font.
        Component ret = null;
        try {
            // This needs a public no-arg constructor. Any reflection failure, such as no such
            // constructor or access denied, yields null.
            ret = (Component) component.getClass().newInstance();
        } catch (Exception e) {
            return null;
        }

        // Bounds are copied in parent coordinates even though the clone is not yet in a container.
        ret.setBounds(component.getBounds());
        ret.setBackground(component.getBackground());
        ret.setForeground(component.getForeground());
        ret.setFont(component.getFont());
        return ret;
    }


    public Component getComponent() {
        return component;
    }


    public Rectangle getBounds() {
        return component.getBounds();
    }


    public void setBounds(int x, int y, int width, int height) {
        component.setBounds(x, y, width, height);
    }


    public Font getFont() {
        return component.getFont();
    }


    public void setFont(Font font) {
        component.setFont(font);
    }


    public boolean isLightweightComponent() {
        // A heavyweight component reports false whether or not it has been displayed yet.
        return component.isLightweight();
    }


    public boolean isVisible() {
        return component.isVisible();
    }


    public void setVisible(boolean visible) {
        component.setVisible(visible);
    }


    public void paint(Graphics g) {
        component.paint(g);
    }


    /**
     * Adds the component origin. For example, (5,5) with bounds at (10,20) gives (15,25).
     * parentToComponent is the exact inverse.
     */
    public Point componentToParent(int x, int y) {
        Rectangle r = getBounds();
        return new Point(x + r.x, y + r.y);
    }


    public Point parentToComponent(int x, int y) {
        Rectangle r = getBounds();
        return  new Point(x - r.x, y - r.y);
    }


    public void addMouseListener(MouseListener listener) {
        component.addMouseListener(listener);
    }


    public void removeMouseListener(MouseListener listener) {
        component.removeMouseListener(listener);
    }


    public void addMouseMotionListener(MouseMotionListener listener) {
        component.addMouseMotionListener(listener);
    }


    public void removeMouseMotionListener(MouseMotionListener listener) {
        component.removeMouseMotionListener(listener);
    }


    public void addKeyListener(KeyListener listener) {
        component.addKeyListener(listener);
    }


    public void removeKeyListener(KeyListener listener) {
        component.removeKeyListener(listener);
    }


}

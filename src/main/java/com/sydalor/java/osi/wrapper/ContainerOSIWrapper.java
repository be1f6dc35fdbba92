package com.sydalor.java.osi.wrapper;

import com.sydalor.base.lang.OSIPlatform;
import com.sydalor.java.osi.OSIContainerWrapper;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.Point;

/**
 * ContainerOSIWrapper for containers that delegate their
 * handling of children to the host container.
 */
public class ContainerOSIWrapper extends ComponentOSIWrapper implements OSIContainerWrapper {
    /**
     * Host container holding the children managed by this wrapper.
     */
    protected Container container;

    /**
     * Creates a new instance of a ComponentOSIWrapper that
     * wraps a java.awt.Container.
     */
    public ContainerOSIWrapper(Component c) {
        super(c);
        // Throws ClassCastException if c is not a Container, so this wrapper must only be
        // registered for container types.
        container = (Container) c;
    }


    /**
     * Returns the host container.
     */
    public Container getHostContainer() {
        return container;
    }


    public LayoutManager getLayout() {
        return container.getLayout();
    }


    public void setLayout(LayoutManager mgr) {
        container.setLayout(mgr);
    }



    public Component[] getChildren() {
        return translateChildren(container.getComponents());
    }


    /**
     * Accepts any component. Subclasses restrict this.
     */
    public boolean canContain(Component comp) {
        return true;
    }


    public void addChild(Component comp, Object constraints, int index) {
        // Index is in wrapper order and is translated to host order. See translateIndex.
        container.add(comp, constraints, translateIndex(index));
    }


    public void removeChild(Component comp) {
        container.remove(comp);
    }


    /**
     * Translate a Point in the container's coordinate space to
     * the parent's coordinate space, adding the locations of the
     * containers between the host container and the wrapped component.
     *
     * @param x the x coordinate of the point to be converted
     * @param y the y coordinate of the point to be converted
     * @return A Point object that is the result of the transformation,
     *         just as in <code>componentToParent</code>
     */
    public Point containerToParent(int x, int y) {
        int sumX = x;
        int sumY = y;

        // The walk starts at the host container and climbs until it reaches the wrapped component.
        // The container must be the component or one of its descendants. Otherwise getParent
        // reaches null and throws NullPointerException.
        for (Component comp = container; comp != component; comp = comp.getParent()) {
            Point pt = comp.getLocation();
            sumX += pt.x;
            sumY += pt.y;
        }

        return componentToParent(sumX, sumY);
    }


    public Point parentToContainer(int x, int y) {
        int sumX = x;
        int sumY = y;

        // Mirrors containerToParent: the same chain, subtracted, before the final
        // parentToComponent.
        for (Component comp = container; comp != component; comp = comp.getParent()) {
            Point pt = comp.getLocation();
            sumX -= pt.x;
            sumY -= pt.y;
        }

        return parentToComponent(sumX, sumY);
    }


    /**
     * Translate an array of child components to an alternate order.<p>
     *
     * On Windows, the order of the children is reversed into a new array;
     * elsewhere the array is returned unchanged.
     */
    protected Component[] translateChildren(Component[] children) {
        // Windows hosts keep children in reverse order. For example, host [a,b,c] is reported as
        // [c,b,a].
        if (OSIPlatform.isWindows()) {
            Component[] tmp = new Component[children.length];
            for (int i = tmp.length - 1, j = 0; i >= 0; i--, j++) {
                tmp[i] = children[j];
            }
            children = tmp;
        }
        return children;
    }


    protected int translateIndex(int index) {
        if (OSIPlatform.isWindows()) {
            // Mirrors the reversal. For example, with 3 children, wrapper index 0 maps to host
            // index 3 (append), so the new child appears first in reversed order. Index -1, which
            // in AWT means append, does not keep that meaning here.
            index = getHostContainer().getComponentCount() - index;
        }
        return index;
    }


}

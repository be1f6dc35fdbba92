package com.sydalor.java.osi;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.Point;

/**
 * The Container Wrapper
 * <p>
 * Wraps a container so that framework classes can reference and use it
 * through a common interface.
 * </p>
 * @see OSIComponentWrapper
 */
public interface OSIContainerWrapper extends OSIComponentWrapper {

  /**
    * Returns the wrapped host container.
    */
  Container getHostContainer();

  /**
    * Returns the layout manager assigned to a container.
    */
  LayoutManager getLayout();

  /**
    * Sets the layout manager for a container.
    */
  void setLayout(LayoutManager mgr);

  /**
    * methods affecting the list of children
    */
  Component[] getChildren();

  /**
    * Tests if the specified child can be contained within the container.
    */
  boolean canContain(Component component);

  /**
    * Adds the specified component to the container with the given
    * constraints at the given index.
    */
  void addChild(Component child, Object constraints, int index);

  /**
    * Removes the specified component from the container.
    */
  void removeChild(Component child);

  /** These routines map points from the container's coordinate system to its
    * parent's coordinate system and back.
    */
  Point containerToParent(int x, int y);
  /**
   * Inverse of containerToParent; for an offset (10,5), parent (15,15) maps to container (5,10).
   */
  Point parentToContainer(int x, int y);
}

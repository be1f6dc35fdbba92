package com.sydalor.java.osi;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * "The Component Wrapper"
 *
 * Wraps a component so that framework classes can reference and use it
 * through a common interface.
 * <p>
 * Container objects should implement OSIContainerWrapper.
 */
public interface OSIComponentWrapper {

  /**
   * Clones exactly the component that is being wrapped.
   */
  Component cloneComponent();

  /*
   * Returns the wrapped component.
   */
  Component getComponent();

  /**
   * service methods affecting the size and shape of the component
   */
  Rectangle getBounds();
  /**
   * Sets position and size in the parent's coordinates.
   */
  void setBounds(int x, int y, int width, int height);

  Font getFont();
  void setFont(Font f);

  /**
   * True when the wrapped component has no native peer of its own.
   */
  boolean isLightweightComponent();

  boolean isVisible();
  void setVisible(boolean v);

  void paint(Graphics g);

  /** These routines map points from a component's coordinate system to its
    * parent's coordinate system and back.
    */
  Point componentToParent(int x, int y);
  /**
   * Inverse of componentToParent: the same point taken from parent to component coordinates.
   */
  Point parentToComponent(int x, int y);

  /** Access to listeners. **/
  void addMouseListener(MouseListener l);
  /**
   * Removes a listener that was added through addMouseListener.
   */
  void removeMouseListener(MouseListener l);

  void addMouseMotionListener(MouseMotionListener l);
  void removeMouseMotionListener(MouseMotionListener l);

  void addKeyListener(KeyListener l);
  /**
   * Removes a listener that was added through addKeyListener.
   */
  void removeKeyListener(KeyListener l);
}

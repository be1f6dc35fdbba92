package com.sydalor.gf.base;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Sometimes, java.awt Components are contained by some other coordinate system
 * besides the view. For example a GFGOView might contain a JFrame, JDialog or
 * JInternalFrame. These might have some non zero orgin with respect to the
 * GFGOView. Thease will extend this GOContainer interface. The host is the Container
 * containing these Components.
 */
public interface GFGOHostContainer extends GFGOContainer {

/*********************************************************************/
/** Answers the host Container for the GO.
    must override.*/
    public Container getHostContainer();

/*********************************************************************/
/** Answers the index of the given component in the list of hosted
  Components. */
    public int getHostIndex(Component aChild);

/*********************************************************************/
/** Adds the Component to the host container. The
    GO Constraint allows the GO to manage the interface between the
    Host GO, itself, and the GOs sibling hosted Components. This is
    useful for resizing or moving GOs as well as specific drawing
    method*/
    public void addHost(java.awt.Component aNewComponent, Object aGOConstraint, int aZIndex);

/*********************************************************************/
/** Remove the Component from the host container. */
    public void removeHost(java.awt.Component aNewComponent);

/*********************************************************************/
/** Host to ZoomView transformation                                   */
    public Rectangle hostContainerToCanvas(Rectangle aHostRectangle);

/*********************************************************************/
/** Host to ZoomView transformation                                   */
    public Rectangle hostContainerToCanvas(int xOrgin, int yOrgin, int aWidth, int aHeight);

/*********************************************************************/
/** Host to ZoomView transformation                                   */
    public Point hostContainerToCanvas(Point aHostPoint);

/*********************************************************************/
/** Host to ZoomView transformation                                   */
    public Point hostContainerToCanvas(int xOrgin, int yOrgin);

/*********************************************************************/
/** ZoomView to Host transformation                                   */
    public Rectangle canvasToHostContainer(Rectangle aViewRectangle);

/*********************************************************************/
/** ZoomView to Host transformation                                   */
    public Rectangle canvasToHostContainer(int xOrgin, int yOrgin, int aWidth, int aHeight);

/*********************************************************************/
/** ZoomView to Host transformation                                   */
    public Point canvasToHostContainer(Point aViewPoint);

/*********************************************************************/
/** ZoomView to Host transformation                                   */
    public Point canvasToHostContainer(int xOrgin, int yOrgin);

}

package com.sydalor.gf.base;

import com.sydalor.gf.base.geometry.GF2DDimension;
import com.sydalor.gf.base.geometry.GF2DMatrix;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * Defines the mapping between a rectangular region in world coordinates
 * and the client coordinates of a surface (such as an AWT Canvas, or
 * Offscreen Image). The creator is free to specify both the world, as
 * well as the surface coordinates.
 */


public class GF2DWorldViewTransform implements Serializable
{
    /**
     * The field initializers set both ports before this body runs, so the matrices are built from
     * the default 10x10 ports. Without this call every transform method would hit null matrices.
     */
    public GF2DWorldViewTransform()
    {
        // With the defaults, both scales are 1 and both ports start at the origin.
        computeMatrices();
    }

    //--------------------------------------------------------------------------
    // Fields
    //--------------------------------------------------------------------------

    /**
     * Rectangle in world coordinates that defines viewing region of
     * the game-board
     */
    protected GF2DRectangle worldPort = new GF2DRectangle(0, 0, 10, 10);

    /**
     * Rectangle in view coordinates onto which we want the worldPort to map
     */
    protected Rectangle viewPort = new Rectangle(0, 0, 10, 10);


    /**
     * Transformation matrix from world to view coordinates
     */
    protected GF2DMatrix world2ViewMatrix;

    /**
     * Transformation matrix from view to world coordinates
     */
    protected GF2DMatrix view2WorldMatrix;

    /**
     * Scaling matrix from world to view coordinates. Really represents the
     * scaling of dimensions, so that we can properly transform sizes and
     * lengths between the two coordinate systems.
     */
    protected GF2DMatrix world2ViewScale;

    /**
     * Scaling matrix from view to world coordinates. Really represents the
     * scaling of dimensions, so that we can properly transform sizes and
     * lengths between the two coordinate systems.
     */
    protected GF2DMatrix view2WorldScale;

    /**
     * Have we an identity transformation?
     */
    protected boolean unity;

    //--------------------------------------------------------------------------
    // Property methods
    //--------------------------------------------------------------------------

    /**
     * Get the view port
     */
    public Rectangle getViewPort()
    {
        // This returns the live rectangle. Changing its fields directly does not recompute the
        // matrices; go through setViewPort instead.
        return viewPort;
    }

    /**
     * Get the world port
     */
    public GF2DRectangle getWorldPort()
    {
        // This returns the live rectangle. Changing it in place leaves the matrices out of date;
        // use setWorldPort or setWorldPortOrigin.
        return worldPort;
    }

    /**
     * Set the view port, and recompute the transformation matrix
     */
    public void setViewPort(Rectangle vport)
    {
        // The rectangle is kept by reference, not copied, so later changes to the caller's object
        // bypass recomputation.
        viewPort = vport;
        computeMatrices();
    }

    /**
     * Set the view port, and recompute the transformation matrix
     */
    public void setViewPort(int x, int y, int width, int height)
    {
        setViewPort(new Rectangle(x, y, width, height));
    }

    /**
     * Set the world port, and recompute the transformation matrix
     */
    public void setWorldPort(GF2DRectangle wport)
    {
        // The rectangle is kept by reference, not copied. Both scales depend on its size, so all
        // four matrices are rebuilt.
        worldPort = wport;
        computeMatrices();
    }

    /**
     * Set the world port, and recompute the transformation matrix
     */
    public void setWorldPort(float x, float y, float width, float height)
    {
        setWorldPort(new GF2DRectangle(x, y, width, height));
    }

    /**
     * Set the origin of the worldport to a new location
     * and recompute the transformation matrix
     */
    public void setWorldPortOrigin(float x, float y)
    {
        // A new rectangle is built rather than moving the old one, so a rectangle previously
        // handed out or passed in is not altered.
        worldPort = new GF2DRectangle(x, y, worldPort.width, worldPort.height);
        // Only the translation matrices change here. This relies on the scale matrices already
        // matching the current sizes, which holds because the width and height are carried over
        // unchanged.
        computeTranslationMatrices();
    }

    /**
     * Set the origin of the worldport to a new location
     * and recompute the transformation matrix
     */
    public void setWorldPortOrigin(GF2DPoint p)
    {
        setWorldPortOrigin(p.x, p.y);
    }

    /**
     * Set the center of the worldport to a new location
     * and recompute the transformation matrix
     */
    public void setWorldPortCenter(float x, float y)
    {
        // The center is converted to an origin using the half-size. For example, with a 10x10
        // world port, a center of (5,5) gives origin (0,0).
        setWorldPortOrigin(x - worldPort.width / 2, y - worldPort.height / 2);
    }

    /**
     * Set the center of the worldport to a new location
     * and recompute the transformation matrix
     */
    public void setWorldPortCenter(GF2DPoint p)
    {
        setWorldPortCenter(p.x, p.y);
    }

    /**
     * Horizontal factor of the view to world scaling
     */
    public float getWorld2ViewXScale()
    {
        return view2WorldScale.sxr11;
    }

    /**
     * Vertical factor of the view to world scaling
     */
    public float getWorld2ViewYScale()
    {
        return view2WorldScale.syr22;
    }

    /**
     * Is the world to view transformation an identity? This is a useful
     * check, as these transformations are performed many times a redraw.
     */
    public boolean isUnity()
    {
        return unity;
    }

    /**
     * When the worldport position changes, this recomputes ONLY
     * the translation matrices. The scaling does not change if the
     * world dimensions remain fixed.
     */
    protected void computeTranslationMatrices()
    {
        // The world origin must land on the view origin: the point is shifted by -worldPort in
        // world units, scaled, then shifted by +viewPort in view units.
        world2ViewMatrix = GF2DMatrix.translation(-worldPort.x, -worldPort.y)
                .multiply(world2ViewScale).multiply(GF2DMatrix.translation(viewPort.x, viewPort.y));

        // The reverse steps with the inverse scale, so that view2World undoes world2View.
        view2WorldMatrix = GF2DMatrix.translation(-viewPort.x, -viewPort.y)
                .multiply(view2WorldScale).multiply(GF2DMatrix.translation(worldPort.x, worldPort.y));
        // This flag is refreshed on every translation change, because moving only the origin can
        // turn an identity into a non-identity, or the reverse.
        unity = world2ViewMatrix.isUnity();
    }

    /**
     * Whenever ports are redefined, this recalculates the transformation
     * matrices that are used to perform translations between the two systems
     */
    protected void computeMatrices()
    {
        // This is the view size per world unit. For example, a 100x50 view over a 10x10 world
        // gives 10 horizontally and 5 vertically. A zero world width or height makes this factor
        // non-finite.
        world2ViewScale = GF2DMatrix.scaling(viewPort.width / worldPort.width,
                viewPort.height / worldPort.height);

        // This is the reciprocal of world2ViewScale. With the example above it gives 0.1 and 0.2.
        // A zero-sized view port makes it non-finite.
        view2WorldScale = GF2DMatrix.scaling(worldPort.width / viewPort.width,
                worldPort.height / viewPort.height);

        // The translations embed the scales, so they must be rebuilt after the scales change,
        // never before.
        computeTranslationMatrices();
    }

    //--------------------------------------------------------------------------
    // Transformation methods
    //--------------------------------------------------------------------------

    /**
     * Transforms world coordinates point into view coordinate system.
     *
     * @param wx x-coordinate of point in the world coordinate system.
     * @param wy y-coordinate of point in the world coordinate system.
     */
    public Point world2View(float wx, float wy)
    {
        return world2ViewMatrix.multiply(wx, wy).toPoint();
    }

    /**
     * Transforms world coordinates point into view coordinate system.
     *
     * @param wp Point in the world coordinate system.
     */
    public Point world2View(GF2DPoint wp)
    {
        return world2ViewMatrix.multiply(wp).toPoint();
    }

    /**
     * Transforms world coordinates point into view coordinate system.
     *
     * @param wp Point in the world coordinate system.
     */
    public Point world2View(Point wp)
    {
        return world2ViewMatrix.multiply(wp).toPoint();
    }

    /**
     * Transforms a dimension from world to view coordinates
     */
    public Dimension world2View(GF2DDimension wd)
    {
        // A size is scaled but not shifted, because the port offsets do not apply to lengths. The
        // matrix result is reused as a point to carry width and height.
        Point p = world2ViewScale.multiply(wd.width, wd.height).toPoint();
        return new Dimension(p.x, p.y);
    }

    /**
     * Transforms a dimension from world to view coordinates
     */
    public Dimension world2View(Dimension wd)
    {
        Point p = world2ViewScale.multiply(wd.width, wd.height).toPoint();
        return new Dimension(p.x, p.y);
    }

    /**
     * Transforms a rectangle in world coords to view coords.
     */
    public Rectangle world2View(float x, float y, float width, float height)
    {
        // Only the corner is translated. The size uses the scale alone, so the width and height
        // come out as view lengths independent of where the port sits.
        Point ul = world2ViewMatrix.multiply(x, y).toPoint();
        Point dim = world2ViewScale.multiply(width, height).toPoint();
        return new Rectangle(ul.x, ul.y, dim.x, dim.y);
    }

    /**
     * Transforms a rectangle in world coords to view coords.
     */
    public Rectangle world2View(GF2DRectangle wr)
    {
        return world2View(wr.x, wr.y, wr.width, wr.height);
    }

    /**
     * Transforms a rectangle in world coords to view coords.
     */
    public Rectangle world2View(Rectangle wr)
    {
        return world2View(wr.x, wr.y, wr.width, wr.height);
    }

    /**
     * Transforms a view coordinates point into a world coordinate system.
     *
     * @param vx x-coordinate of point in the view coordinate system.
     * @param vy y-coordinate of point in the view coordinate system.
     */
    public GF2DPoint view2World(int vx, int vy)
    {
        return view2WorldMatrix.multiply(vx, vy);
    }

    /**
     * Transforms a view coordinates point into a world coordinate system.
     *
     * @param vp Point in the view coordinate system.
     */
    public GF2DPoint view2World(Point vp)
    {
        return view2WorldMatrix.multiply(vp);
    }

    /**
     * Transforms a dimension from view to world coordinates
     */
    public GF2DDimension view2World(Dimension vd)
    {
        GF2DPoint p = view2WorldScale.multiply(vd.width, vd.height);
        return new GF2DDimension(p.x, p.y);
    }

    /**
     * Transforms a view coordinates rectangle into a world coordinate system.
     *
     * @param vx     x-coordinate of rectangle in the view coordinate system.
     * @param vy     y-coordinate of rectangle in the view coordinate system.
     * @param width  of rectangle in the view coordinate system.
     * @param height of rectangle in the view coordinate system.
     * @return Object in the world coordinate system.
     */
    public GF2DRectangle view2World(float vx, float vy, float width, float height)
    {
        GF2DPoint ul = view2WorldMatrix.multiply(vx, vy);
        // Mapping both corners and subtracting them gives the world size. This matches scaling the
        // width and height, but it also respects any sign the matrix applies.
        GF2DPoint lr = view2WorldMatrix.multiply(vx + width, vy + height);
        return new GF2DRectangle(ul.x, ul.y, lr.x - ul.x, lr.y - ul.y);
    }

    /**
     * Transforms a view coordinates rectangle into a world coordinate system.
     *
     * @param vr Rectangle in the view coordinate system.
     */
    public GF2DRectangle view2World(Rectangle vr)
    {
        return view2World(vr.x, vr.y, vr.width, vr.height);
    }
}

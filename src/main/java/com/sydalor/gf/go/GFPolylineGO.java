package com.sydalor.gf.go;

import com.sydalor.gf.base.GF2DWorldViewTransform;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.GFGraphics;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.GFUnsortedGOArray;
import com.sydalor.gf.base.geometry.GF2DDimension;
import com.sydalor.gf.base.geometry.GF2DMatrix;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DPolygon;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.base.geometry.GF2DVector;
import com.sydalor.gf.connect.GF2DIndexedPointLocator;
import com.sydalor.gf.go.event.GF2DGOLocationListener;
import com.sydalor.gf.go.event.GF2DGOReshapingEvent;
import com.sydalor.gf.go.lineend.GFAbstractLineEnd;
import com.sydalor.gf.go.lineend.GFLineEnd;
import com.sydalor.gf.tool.GF2DPointHandle;
import com.sydalor.gf.tool.GFPolylineCreationHandle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Polygon;
import java.util.Vector;

/**
 * A polyline or polygon graphical object.
 *
 * A polyline is a series of line segments connected <I>end to end.</I>
 * This differs from a collection of lines or a polygon. Each line segment in a polyline
 * shares an endpoint with the next line segment in the polyline.<P>
 *
 * A polygon is a the area enclosed by a polyline that has the same starting
 * and ending point. A closed polyline can be used to display a polygon with the
 * fill color, if any, filling the enclosed area.
 *
 * @see GF2DIndexedPointLocator
 */

public class GFPolylineGO extends GFAbstractPathGO implements GF2DIndexedPointGO {
    /**
     * Set only by checkClosed, so it always reflects the current polygon rather than a caller's
     * wish.
     */
    protected boolean closed;
    protected Color fillColor ;
    /**
     * The model points; displayedPolygon starts equal to it and may then have its end points moved
     * by setLineEndAttachment.
     */
    protected GF2DPolygon polygon;
    protected GF2DPolygon displayedPolygon ;

    /**
     * Slot 0 holds the start line end and slot 1 the end line end, whatever index the caller used.
     */
    protected GFLineEnd lineEnds[] = new GFLineEnd[2] ;

protected GFPolylineGO(){
    super() ;
}


public GFPolylineGO( GF2DPolygon aPolygon) {
    super();
    fillColor = null ;
    basicSetPolygon(aPolygon);
}

public GFPolylineGO( Polygon aPolygon) {
    this( new GF2DPolygon(aPolygon));
}

public GFPolylineGO(GF2DPoint[] nodes) {
    this(new GF2DPolygon( nodes ));
}

public GFPolylineGO(GF2DPoint[] nodes, int numPoints) {
    this(new GF2DPolygon( nodes, numPoints ));
}

public GFPolylineGO(Vector someNodes) {
    this(new GF2DPolygon( someNodes ));
}

public GFPolylineGO( GF2DPoint a ,  GF2DPoint b){
    this( new GF2DPolygon(a, b) );
}

public GFGO copyForCreation(){
    return copyForCreationInto(new GFPolylineGO());
}

protected GFGO copyForCreationInto(GFGO aCopy){
    super.copyForCreationInto(aCopy);
    GFPolylineGO aPolylineCopy = (GFPolylineGO)aCopy ;

    aPolylineCopy.closed = closed ;
    aPolylineCopy.fillColor = fillColor ;
    aPolylineCopy.basicSetPolygon( polygon );

    //copy line ends (arrows heads etc)
    if ( lineEnds[ 0 ] != null ){
        // Index 0 maps to the start and -1 to the end, so each copied line end lands in the same
        // slot it came from.
        aPolylineCopy.setLineEnd(GFLineEnd.START_POINT , lineEnds[ 0 ].copyForLine());
    }
    if ( lineEnds[ 1 ] != null ){
        aPolylineCopy.setLineEnd( GFLineEnd.END_POINT , lineEnds[ 1 ].copyForLine());
    }

    return aCopy;
}

public void basicSetManager(GFDrawingManager aManager){
    super.basicSetManager(aManager);
    for ( int i = 0 ; i < lineEnds.length ; i++ ){
        if ( lineEnds[ i ] != null ){
            lineEnds[ i ].basicSetManager( aManager );
        }
    }
}

public void basicSetAllManagerAttributes(GFDrawingManager aManager){
    super.basicSetAllManagerAttributes(aManager);
    for ( int i = 0 ; i < lineEnds.length ; i++ ){
        if ( lineEnds[ i ] != null ){
            lineEnds[ i ].basicSetAllManagerAttributes(aManager);
        }
    }
}

/**
 * Returns true if this polyline is an open polyline
 */

public boolean isOpenPathGO(){
    if ( isClosed() ) return false ;
    return true;
}

protected void basicSetFillColor(Color aColor){
    fillColor = aColor;
}

/**
 * Change the fill color of the polyline.
 */

public void setFillColor(Color aColor){
beginDamage();

    basicSetFillColor(aColor);

endDamage();
}

public Color getFillColor(){
    return fillColor;
}

public void setBorderColor(Color aColor){
    setLineColor(aColor);
}

public Color getBorderColor(){
    return getLineColor();
}

public void setBorderWidth(float aWidth){
    setLineWidth(aWidth);
}

public float getBorderWidth(){
    return getLineWidth();
}

/**
 * Sets the line end (arrow head etc) at one end of the polyline. anEnd is
 * mapped to the start or the end of the line; 0 denotes the start and -1 the end.
 * A null line end removes the current one.
 */
public void setLineEnd(int anEnd , GFLineEnd aLineEnd){

    beginDamage();

    // The caller's index is normalised first so that both 0 and -1 style indexes reach one of the
    // two slots.
    int realEnd = GFAbstractLineEnd.getEndPointForIndex(this , anEnd );
    int realIndex = realEnd == 0 ? 0 : 1 ;
    if ( lineEnds[realIndex ] != null ){
        // The outgoing line end is detached so it no longer refers to this polyline.
        lineEnds[ realIndex ].basicSetLine( null , 0 );
    }

    lineEnds[realIndex] = aLineEnd ;

    if ( lineEnds[realIndex] != null ){
        aLineEnd.basicSetLine( this ,
                GFAbstractLineEnd.getIndexForEndPoint( this , anEnd ) );
    }
    // Resetting the same polygon drops any moved attachment points and lets every line end
    // recompute against the new set.
    basicSetPolygon( polygon );    //reshape based on new line ends
    endDamage();
}

public GFLineEnd getLineEnd( int anEnd){
    int realEnd = GFAbstractLineEnd.getEndPointForIndex(this , anEnd );
    int realIndex = realEnd == 0 ? 0 : 1 ;
    return lineEnds[realIndex];
}

/**
 * Returns true if the polyline can accept line ends.
 */

public boolean isLineEndsVisible(){
    // Line ends are hidden on closed shapes and on shapes with fewer than two points, which have
    // no segment to sit on.
    if ( isClosed() ) return false ;
    if (this.getNumPoints() < 2 ) return false ;

    return true ;
}

/**
 * Change the attachment point of the line for the arrow end
 */

public void setLineEndAttachment( int anEndPoint , GF2DPoint point ){
    if ( isLineEndsVisible() == false ){ return ; }

    int realIndex = GFAbstractLineEnd.getIndexForEndPoint( this,  anEndPoint );
    // Only the displayed copy moves, so a line end can pull the visible end back without changing
    // the model points.
    displayedPolygon = displayedPolygon.setPoint( realIndex, point );

}

/**
 * Displays the polyline on the specified graphics, using the line end, line width,
 * and line color specified for this object.
 */
public void display( GFGraphics g){
    Color aColor = getFillColor();
    // Fill only applies to a closed shape; an open polyline with a fill colour is drawn as outline
    // only.
    if ( isClosed() == true && aColor != null ){
        g.setColor( aColor );
        g.fillPolygon( displayedPolygon );
    }

    g.setColor( getLineColor() );
    g.setLineWidth( getLineWidth() );
    g.setDashArray( getLineDash() );
    g.drawPolygon( displayedPolygon );

    if ( isLineEndsVisible() == true ){
        for ( int i = 0 ; i < lineEnds.length ; i++ ){
            if ( lineEnds[ i ] != null ){
                lineEnds[ i ].display(g );
            }
        }
    }
}

public void displayShape(GFGraphics g){
    // The shape is drawn in black whatever the real colours, so only coverage matters.
    g.setColor( Color.black );
    if ( isClosed() == true && getFillColor() != null ){
        g.fillPolygon( displayedPolygon );
    }

    g.setLineWidth( getLineWidth() );
    g.setDashArray( getLineDash() );
    g.drawPolygon( displayedPolygon );

    if ( isLineEndsVisible() == true ){
        for ( int i = 0 ; i < lineEnds.length ; i++ ){
            if ( lineEnds[ i ] != null ){
                lineEnds[ i ].displayShape(g);
            }
        }
    }
}

protected boolean checkClosed(){
    // Closing needs at least three distinct points plus the repeated first, so fewer than four
    // points is always open.
    if ( polygon.getNumPoints() < 4 ){
        closed = false ;
    }
    else {
        // A shape counts as closed exactly when its first and last points are equal.
        closed = polygon.points[ 0 ].equals( polygon.points[ polygon.getNumPoints() - 1 ] );
    }

    return closed ;
}

public boolean isClosed(){
    return closed ;
}

public void makeClosed(){
    if ( isClosed() == true ){
        return ;
    }

    // With fewer than three points a closing point would not enclose an area, so the call does
    // nothing.
    if ( polygon.getNumPoints() >= 3 ){
        beginDamage();
        polygon = polygon.addPoint( polygon.points[ 0 ] );
        basicSetPolygon( polygon );
        endDamage();
    }
}

public void makeOpen(){
    if ( isClosed() == false ){
        return ;
    }

    beginDamage();
    // Dropping the repeated last point reopens the shape, e.g. five points with the last equal to
    // the first become four.
    polygon = new GF2DPolygon( polygon.points , polygon.getNumPoints() - 1 );
    basicSetPolygon( polygon );
    endDamage();
}

/**
 * Returns the number of points in the polyline. If the polyline is closed
 * this includes the repeated last point.
 */

public int getNumPoints(){
    return polygon.getNumPoints() ;
}


/**
 * Returns the point indexed by anIndex. For a closed polygon, the last point
 * is position index is the same as position 0. The number of points that you can access
 * using this method indicates to you whether or not the polygon is closed.
 * Indexes starting at 0.
 */

public GF2DPoint getPoint( int anIndex ){
    if (  anIndex < 0 || anIndex >= polygon.getNumPoints() ){
        throw new IndexOutOfBoundsException("Invalid point index " + anIndex + " for polygon: " + polygon ) ;
    }

    return polygon.points[ anIndex ] ;
}


public void setPoint(int anIndex, GF2DPoint aPoint){
    // The new polygon is built before beginDamage so the old area is recorded with the old points
    // still in place.
    GF2DPolygon aPolygon = polygon.setPoint(anIndex , aPoint);

    beginDamage(); //make sure superclass sees before modification
    // On a closed shape the first and last points are the same vertex, so moving either one moves
    // both to keep the shape closed.
    if ( closed == true ){
        int aLastIndex = polygon.getNumPoints() - 1;
        if ( anIndex == 0 ){
            aPolygon = aPolygon.setPoint( aLastIndex , aPoint);
        }
        else {
            if ( anIndex == aLastIndex ){
                aPolygon = aPolygon.setPoint(0 , aPoint);
            }
        }
    }

    GF2DPoint[] aPoints = aPolygon.points ;
    // Listeners may veto the change or replace the points; a veto returns before endDamage,
    // leaving the damage pair open.
    if ( triggerAboutToReshapeLineEndsEvent( aPoints) == false ){
        return ; //cancelled setPoint operation
    }

    basicSetPolygon(new GF2DPolygon( aPoints ));
    endDamage(); //now notify superclass of final modification
    triggerReshapedEvent();
}


protected void basicSetPolygon(GF2DPolygon aPolygon){
    polygon = aPolygon ;
    // Any earlier line end attachment on the displayed polygon is discarded here.
    displayedPolygon = polygon ;
    // Closedness is recomputed before the line end check, which depends on it.
    checkClosed();

    if ( isLineEndsVisible() == true ){
        for ( int i = 0 ; i < lineEnds.length ; i++ ){
            if ( lineEnds[ i ] != null ){
                lineEnds[ i ].lineChanged();
            }
        }
    }
}


public void setPolygon(GF2DPolygon aPolygon){
    beginDamage();

        basicSetPolygon( aPolygon );

    endDamage();
    triggerReshapedEvent();
}


public GF2DPolygon getPolygon(){
    return polygon;
}


public GF2DRectangle displayBox(){
    return calcDisplayBox( displayedPolygon);
}


public boolean containsPoint(GF2DPoint aPoint){
    //first, check to see if this point is on line end

    if ( isLineEndsVisible() ){
        for ( int i = 0 ; i < 2 ; i++ ){
            if ( lineEnds[ i ] != null ){
                if ( lineEnds[ i ].containsPoint(aPoint) == true ){
                    return true ;
                }
            }
        }
    }

    //second, check to see if this point is in closed polygon if
    //this polygon has a non-null fill color

    if ( isClosed() == true && fillColor != null ){
        if ( polygon.inside(aPoint) == true ){
            return true ;
        }
    }

    //finally, we test the point to see if it is on a line segment

    int aSegment = getClosestIncludedLineSegmentIndex(aPoint);

    // Zero means no segment was hit; any hit returns at least 1, so a positive value is a hit.
    if ( aSegment > 0 ){
        return true;
    }

    return false;
}

/**
 * Returns the index of the end point of the first line segment that includes aPoint
 * within the line width tolerance (in view coordinates). The value returned is in the
 * range [1 .. num points-1]. If none of the line segments includes aPoint, 0 is returned.
 */

public int getClosestIncludedLineSegmentIndex(GF2DPoint aPoint){
    int numPoints = polygon.getNumPoints();
    int maxIndex = numPoints - 2 ;

    if ( maxIndex < 0 ){
        return 0 ; //a dot
    }

    GF2DWorldViewTransform transform = getWorldViewTransform();
    GF2DPoint aViewPoint = new GF2DPoint( transform.world2View( aPoint ) );
    Dimension aDimension = transform.world2View( new GF2DDimension( this.getLineWidth() , this.getLineWidth() ));
    // The tolerance is the mean line width in pixels, at least 1, e.g. a width that maps to 3 by 5
    // pixels gives 4.
    int aClosenessTolerance = Math.max( ((aDimension.width + aDimension.height)/2) , 1);
    // A few extra pixels on top of the line width make thin lines easier to pick.
    int hitHandleGap = 4 ;

    // Each point is transformed once and kept, so every segment reuses its start point from the
    // previous step.
    Point aPoly[] = new Point[numPoints] ;
    aPoly[ 0 ] = transform.world2View( displayedPolygon.points[ 0 ] ); //previous data point
    int startIndex = 0, endIndex = 1 ;
    //startIndex varies over range [ 0 .. num size-2 ]
    //endIndex varies over range [ 1 .. num size-1 ]

    for ( ; startIndex <= maxIndex ; endIndex++ , startIndex++  ){
        aPoly[ endIndex ] = transform.world2View( displayedPolygon.points[ endIndex ] );

        GF2DVector aVector = new GF2DVector( aPoly[ startIndex ] , aPoly[ endIndex ] );
        if ( aVector.includes( aViewPoint,
                aClosenessTolerance + hitHandleGap ) == true ){
            return endIndex ;
        }
    }

    return 0 ;
}


public boolean intersects(GF2DRectangle aRectangle){
    int maxIndex = polygon.getNumPoints() - 2 ;

    if ( maxIndex < 0 ){
        return false;
    }

    float halfLineWidth = getLineWidth()/2.0f ;

    for ( int i = 0 , j = 1 ; i <= maxIndex ; i++ , j++ ){
        GF2DVector aVector = new GF2DVector(
                polygon.points[ i ].translateBy(-halfLineWidth , -halfLineWidth),
                polygon.points[ j ].translateBy(-halfLineWidth, -halfLineWidth));

        if ( aVector.liangBarskyClipTo( aRectangle ) != null ){
            return true ;
        }

        aVector = new GF2DVector(
                polygon.points[ i ].translateBy(halfLineWidth,halfLineWidth),
                polygon.points[ j ].translateBy( halfLineWidth,halfLineWidth ));

        if ( aVector.liangBarskyClipTo( aRectangle ) != null ){
            return true;
        }

    }

    return false;
}


/**
 * Returns the angle from the given point towards its neighbour: the previous one when anOtherEnd
 * is 0, otherwise the next one. The call throws if that neighbour does not exist.
 */
public float getTangentialTheta( int anEndPoint , int anOtherEnd){
    GF2DPoint aPoint = getPoint( anEndPoint );
    GF2DPoint aFarPoint ;

    if ( anOtherEnd == 0 ){
        if ( anEndPoint == 0 ){
            //error
            throw new IllegalArgumentException() ;
        }

        aFarPoint = getPoint( anEndPoint - 1 );
    }
    else {
        if ( anEndPoint >= getNumPoints() - 1 ){
            //error
            throw new IllegalArgumentException() ;
        }

        aFarPoint = getPoint( anEndPoint + 1 );
    }

    GF2DPoint aDelta = aFarPoint.subtract( aPoint );

    // atan2 takes y first and returns radians in the range -pi to pi.
    return (float)Math.atan2( aDelta.y  , aDelta.x );
}


public boolean basicReshape(float aX, float aY, float aWidth, float aHeight){
    int numPoints = polygon.getNumPoints();

    if ( numPoints < 1 ){
        return false;
    }

    GF2DPoint[] aPoints = calcPolygonPoints(aX, aY, aWidth, aHeight) ;

    basicSetPolygon( new GF2DPolygon( aPoints ));

    return true;
}


/**
 * Reshapes to the points of the reshaping event, which its listeners may have changed, not only
 * to its box.
 */

public void reshape(float aX, float aY, float aWidth, float aHeight){
    GF2DGOReshapingEvent anEvent = triggerAboutToReshapeEvent( new GF2DRectangle( aX , aY , aWidth , aHeight ));
    if ( anEvent.isVetoed() == true || polygon.getNumPoints() < 1 ){ return ; }
    beginDamage();
    basicSetPolygon( new GF2DPolygon( anEvent.getPoints() ));
    endDamage();
    triggerReshapedEvent();
}


/**
 * Translates this polygon by aX and aY.
 */

public boolean basicTranslate(float aX, float aY){
	int numPoints = polygon.getNumPoints() ;

    if ( numPoints < 1 ){
        return false;
    }

    basicSetPolygon( polygon.translateBy( aX , aY ));
    return true;
}


/**
 * Rotates the polygon by aT about the world x , y coordinate aCenter. A center at
 * the origin uses a plain rotation.
 */

public boolean basicRotate(float aT , GF2DPoint aCenter){

        GF2DMatrix aMatrix ;

    if ( aCenter.x == 0.0f && aCenter.y == 0.0f ){
        aMatrix = GF2DMatrix.rotation( aT );
    }
    else {
        // The matrices are applied in the order shift to the origin, rotate, then shift back, so
        // points turn about aCenter.
        aMatrix = GF2DMatrix.translation(-aCenter.x, -aCenter.y).multiply(
                  GF2DMatrix.rotation(aT)).multiply(
                  GF2DMatrix.translation(aCenter.x , aCenter.y));
    }

    // Every point is rotated, including the repeated last point of a closed shape, so it stays
    // equal to the first.
    GF2DPoint[] aPoints = new GF2DPoint[ polygon.points.length ] ;
    for ( int i = 0 ; i < polygon.points.length ; i++ ){
        aPoints[ i ] = aMatrix.multiply(polygon.points[ i ] );
    }

    basicSetPolygon( new GF2DPolygon( aPoints ) );

    return true;
}


/**
 * Defines a point handle for each point of the polyline. A closed polyline
 * gets no handle for its repeated last point.
 */

public GFGOArray defaultHandles(){
    // A closed shape repeats its first point at the end; that copy gets no handle so a vertex is
    // never dragged by two handles.
    int numberOfHandles = isClosed() == true ? getNumPoints() - 1 : getNumPoints() ;
    GFUnsortedGOArray handles = new GFUnsortedGOArray( numberOfHandles );

    for ( int i = 0 ; i < numberOfHandles ; i++ ){
        GFHandle aHandle = new GF2DPointHandle(
        new GF2DIndexedPointLocator (this, i, 0.0f , 0.0f) ,
                                           i , 1.0f , 1.0f ) ;
        handles.add( aHandle );
    }

    return handles ;
}

/**
 * Returns a GFPolylineCreationHandle for this polyline
 * @see com.sydalor.gf.tool.GFPolylineCreationHandle
 */

public GFHandle defaultCreationHandle(){
    return new GFPolylineCreationHandle(this);
}

/**
 * Closed polylines use the connection handles of the superclass.
 */

public GFGOArray defaultConnectionHandles(){
    if ( isClosed() == true ) { return super.defaultConnectionHandles(); }

    //no connection handles for open path objects
    return new GFUnsortedGOArray();
}

/**
 * The GF2DRectangle aRect is the bounding box for the end result of the reshaping
 * operation.
 * @see GFPolylineGOReshapingEvent
 */

protected GF2DGOReshapingEvent triggerAboutToReshapeEvent(GF2DRectangle aRect){
    // The points are proposed by scaling the current points into aRect, so listeners see where
    // every vertex will go.
    return triggerAboutToReshapeEvent( aRect , calcPolygonPoints(aRect));
}

/**
 * The GF2DRectangle aRect is the bounding box for the end result of the reshaping
 * operation. aPoints is provided for those that could add a point or delete a point
 * during the event. If you are not faciliating the ability to add or delete points, then
 * the details of what aPoints contains are unimportant or even unused.
 */

protected GF2DGOReshapingEvent triggerAboutToReshapeEvent(GF2DRectangle aRect , GF2DPoint[] aPoints){

    GFPolylineGOReshapingEvent anEvent =
    new GFPolylineGOReshapingEvent( this , aRect, aPoints);
    GF2DGOLocationListener aListener = locationListener ;
    if ( aListener != null ) aListener.aboutToReshapeGO( anEvent );

    return anEvent ;
}

protected boolean triggerAboutToReshapeLineEndsEvent( GF2DPoint[] somePoints ){
    GF2DGOReshapingEvent anEvent = triggerAboutToReshapeEvent( calcDisplayBox(somePoints), somePoints );
    if ( anEvent.isVetoed() == true ){ return false ; }

    GF2DPoint[] aPoints = anEvent.getPoints();
    // When a listener supplied a new array, its contents are copied back into the caller's array,
    // which must be at least as long.
    if ( aPoints != somePoints ){
        System.arraycopy( aPoints , 0 , somePoints , 0 , aPoints.length );
    }

    return true ;
}

GF2DPoint[] calcPolygonPoints( GF2DRectangle aRect ){
    return calcPolygonPoints( aRect.x , aRect.y , aRect.width , aRect.height );
}


GF2DPoint[] calcPolygonPoints( float aX , float aY , float aWidth , float aHeight ){
    // Each point is mapped by the linear scale that turns the current display box into the target
    // box. E.g. a box at x 10 with width 20 mapped to x 0 with width 40 gives a scale of 2 and a
    // delta of -20, so x 10 goes to 0 and x 30 goes to 40.
    GF2DRectangle originalBox = displayBox() ;
    // A zero-width or zero-height display box makes the scale divide by zero.
    float xScale = aWidth / originalBox.width ;
    float xDelta = aX - xScale * originalBox.x ;
    float yScale = aHeight / originalBox.height ;
    float yDelta = aY - yScale * originalBox.y ;

    GF2DPoint[] aPoints = new GF2DPoint[ polygon.getNumPoints() ];
    for ( int i = 0 ; i < polygon.getNumPoints() ; i++ ){
        aPoints[ i ] = new GF2DPoint(xDelta + polygon.points[i].x*xScale ,
                                     yDelta + polygon.points[i].y*yScale);
    }

    return aPoints ;
}

GF2DRectangle calcDisplayBox( GF2DPoint[] somePoints){
    return calcDisplayBox( new GF2DPolygon(somePoints));
}

GF2DRectangle calcDisplayBox(GF2DPolygon aPolygon){
    // The variable holds the full width until it is halved below.
    float halfLineWidth = getLineWidth();
    if ( halfLineWidth == 0.0f ){
        // A zero width line still covers one view pixel, so that pixel size in world units is used
        // instead.
        GF2DDimension aMinDimension = this.getWorldViewTransform().view2World( new Dimension(1 , 1) );
        halfLineWidth = Math.max( aMinDimension.width , aMinDimension.height );
    }

    halfLineWidth = halfLineWidth/2.0f ;
    GF2DRectangle box = aPolygon.getBoundingBox().expandBy(halfLineWidth , halfLineWidth) ;


    //now add in bbox of the line ends that are visible
    if ( isLineEndsVisible() == true ){
        for ( int i = 0 ; i < lineEnds.length ; i++ ){
            if ( lineEnds[ i ] != null ){
                // Line ends can reach past the line itself, so their boxes are included in the
                // union.
                box = box.union( lineEnds[ i ].displayBox() );
            }
        }
    }

    return box ;
}

/**
 * Returns a closed GFPolylineGO shaped as an arrow head with its tip at the
 * origin 0, 0. anArrowHead.height is the length of the arrow head along x and
 * anArrowHead.width the width of its base.
 */

public static GFPolylineGO newArrow(GF2DDimension anArrowHead){
    GF2DDimension aHalfArrowHead = anArrowHead.divide(2.0f)  ;
    GF2DPoint p1 = new GF2DPoint(0.0f , 0.0f) ;
    // The tip sits at the origin and the base lies at x equal to height, spread half the width
    // either side of the x axis.
    GF2DPoint p2 = new GF2DPoint(anArrowHead.height,
                                 -aHalfArrowHead.width);
    GF2DPoint p3 = new GF2DPoint(anArrowHead.height,
                                 aHalfArrowHead.width);
    GF2DPoint arrowPoints[] = new GF2DPoint[]{ p1 , p2 , p3 };

    GFPolylineGO anArrow = new GFPolylineGO( new GF2DPolygon(arrowPoints) );
    // The three points are closed into a four point polygon so the head can be filled.
    anArrow.makeClosed();

    return anArrow ;
}

public static GFPolylineGO newArrow(float aWidth , float aHeight){
    return newArrow( new GF2DDimension(aWidth , aHeight) );
}


}

package com.sydalor.gf.go;

import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.go.event.GF2DGOReshapingEvent;

//Reshaping event for polylines: unless the points were set explicitly,
//setting the bounding box recomputes the points from the new bounding box.

class GFPolylineGOReshapingEvent extends GF2DGOReshapingEvent {
    GFPolylineGO polyline ;
    boolean pointsChanged ;

GFPolylineGOReshapingEvent(GFPolylineGO aPolyline, GF2DRectangle aRect, GF2DPoint[] aPoints){
    super( aPolyline , aRect , aPoints);
    polyline = aPolyline ;
    pointsChanged = false ;
}

/**
 * Used to set the bounding box A N D the points array. If the points array wasn't
 * explicitly set by a user of this event , then the points array is computed based on
 * the new bounding box.
 */
public void setBoundingBox(GF2DRectangle aRect){
    super.setBoundingBox( aRect );

    // Once points were set directly they win over any later box change; without a polyline there
    // is nothing to scale from.
    if ( pointsChanged == true || polyline == null ) return ;
    // Recomputed points come from the polyline's current box and points, not from any earlier
    // event state.
    points = polyline.calcPolygonPoints( aRect );
}


public void setPoints(GF2DPoint[] somePoints){
    super.setPoints( somePoints );
    pointsChanged = true ;
}


}

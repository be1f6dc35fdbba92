package com.sydalor.gf.go;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGraphics;
import com.sydalor.gf.base.geometry.GF2DDimension;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;

import java.awt.Color;
import java.awt.Rectangle;

/**
 * A rectangle graphical object. Both the outline and the fill color can be set.
 */

public class GFRectangleGO extends GFClosedPathGO {
    protected GF2DRectangle rectangle ;


protected GFRectangleGO(){
    super() ;
}


public GFRectangleGO(GF2DRectangle aRectangle){
    basicSetRectangle( aRectangle );
}

public GFRectangleGO(Rectangle aRectangle){
    this( new GF2DRectangle( aRectangle ));
}

public GFRectangleGO(float x , float y , float width , float height){
    this( new GF2DRectangle( x , y , width , height ));
}

public GFRectangleGO( GF2DPoint aPoint , GF2DDimension aDimension ){
    this( aPoint.x , aPoint.y , aDimension.width , aDimension.height );
}

public GFRectangleGO( GF2DPoint a , GF2DPoint b ){
    this( new GF2DRectangle( a , b ));
}

public GFGO copyForCreation(){
    return copyForCreationInto(new GFRectangleGO());
}


protected GFGO copyForCreationInto(GFGO aCopy){
    super.copyForCreationInto(aCopy);

    GFRectangleGO aRectCopy = (GFRectangleGO)aCopy ;

    // The rectangle is shared by reference, not copied.
    aRectCopy.rectangle = rectangle ;

    return aCopy;
}


/**
 * Returns the display box for this rectangle graphical object. This applies
 * to the fill color, if any, as well as the line.
 */

public GF2DRectangle displayBox(){
    // The stroke is centred on the edge, so half its width lies outside the rectangle.
    float halfLineWidth = getLineWidth()/2.0f ;
    return rectangle.expandBy(halfLineWidth , halfLineWidth);
}


protected void basicSetRectangle( GF2DRectangle aRectangle ){
    rectangle = aRectangle ;
}

/**
 * Change the bounding box to aRectangle.
 */

public void setRectangle(GF2DRectangle aRectangle){
    beginDamage();
    basicSetRectangle( aRectangle );
    endDamage();

    triggerReshapedEvent();
}


public GF2DRectangle getRectangle(){
    return rectangle;
}

public boolean basicReshape(float aX, float aY, float aWidth, float aHeight){
    // The box is a display box; the half stroke it holds outside the rectangle comes off.
    float halfLineWidth = getLineWidth()/2.0f ;
    basicSetRectangle( new GF2DRectangle( aX , aY , aWidth , aHeight ).insetBy( halfLineWidth , halfLineWidth ));
    return true ;
}

public boolean basicTranslate(float aX, float aY){
    basicSetRectangle( rectangle.translateBy( aX , aY ) );
    return true ;
}

/**
 * Displays the rectangle using the line color and fill color of the GO.
 */

public void display(GFGraphics g){
    display(g , getLineColor() , getFillColor());
}

/**
 * Fills the rectangle with fillColor and outlines it with lineColor using the current
 * line width. A null color skips that part.
 */

protected void display(GFGraphics g, Color lineColor , Color fillColor){
    if ( fillColor != null ){
        g.setColor( fillColor );
        g.fillRect( rectangle );
    }

    if ( lineColor != null){
        g.setColor( lineColor );
        g.setLineWidth( getLineWidth() );
        g.drawRect( rectangle );
    }
}

public void displayShape(GFGraphics g){
    // Black fill and outline make the whole rectangle count as shape, whether or not it has a fill
    // colour.
    display( g , Color.black , Color.black );
}


}

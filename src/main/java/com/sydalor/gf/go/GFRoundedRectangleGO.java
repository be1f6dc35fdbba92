package com.sydalor.gf.go;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGraphics;
import com.sydalor.gf.base.geometry.GF2DDimension;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * Like a GFRectangleGO but allows the corners to be elliptically shaped. The default
 * corner shape is 20 units on x and 20 units on y.
 */

public class GFRoundedRectangleGO extends GFRectangleGO {
    /**
     * Shared and public, so a change here affects every rounded rectangle created afterwards that
     * takes the default.
     */
    public static GF2DDimension defaultCorner = new GF2DDimension(20.0f , 20.0f );

    /**
     * The corner is shared by reference with defaultCorner or with the caller.
     */
    protected GF2DDimension corner = defaultCorner ;



protected GFRoundedRectangleGO(){ super() ; }


public GFRoundedRectangleGO(GF2DRectangle aRectangle){
    this( aRectangle , defaultCorner );
}

public GFRoundedRectangleGO(GF2DRectangle aRectangle , GF2DDimension aCorner){
    super( aRectangle );
    basicSetCornerEllipse( aCorner );
}

public GFRoundedRectangleGO(Rectangle aRectangle){
    this( new GF2DRectangle( aRectangle ));
}

public GFRoundedRectangleGO(float x , float y , float width , float height){
    this( new GF2DRectangle( x , y , width , height ));
}

public GFRoundedRectangleGO(Rectangle aRectangle , Dimension aCorner){
    this( new GF2DRectangle( aRectangle ) , new GF2DDimension(aCorner) );
}

public GFRoundedRectangleGO(float x , float y , float width , float height , float aCornerWidth , float aCornerHeight){
    this( new GF2DRectangle( x , y , width , height ),
          new GF2DDimension( aCornerWidth , aCornerHeight ) );
}

public GFRoundedRectangleGO( GF2DPoint aPoint , GF2DDimension aDimension ){
    this( aPoint.x , aPoint.y , aDimension.width , aDimension.height );
}

public GFRoundedRectangleGO( GF2DPoint a , GF2DPoint b ){
    this( new GF2DRectangle( a , b ));
}

public GFGO copyForCreation(){
    return copyForCreationInto(new GFRoundedRectangleGO());
}

protected GFGO copyForCreationInto(GFGO aCopy){
    super.copyForCreationInto(aCopy);

    GFRoundedRectangleGO aRRectCopy = (GFRoundedRectangleGO)aCopy ;
    // The corner is shared by reference with the original.
    aRRectCopy.corner = corner ;

    return aCopy;
}


public void basicSetCornerEllipse(GF2DDimension aCorner){
    corner = aCorner ;
}


/**
 * Changes the corner ellipse and notifies about the damage and reshape.
 */

public void setCornerEllipse(GF2DDimension anEllipse){
    beginDamage();

        basicSetCornerEllipse( anEllipse );

    endDamage();

    triggerReshapedEvent();
}


/**
 * Fills the rounded rectangle with fillColor and outlines it with lineColor using the
 * current line width. A null color skips that part.
 */

protected void display(GFGraphics g,Color lineColor , Color fillColor){
    if ( fillColor != null ){
        g.setColor( fillColor);
        // Corners come from the corner dimension; the display box is still the one for a plain
        // rectangle, including the rounded corners.
        g.fillRoundRect( rectangle , corner );
    }

    if ( lineColor != null ){
        g.setColor( lineColor );
        g.setLineWidth( getLineWidth() );
        g.drawRoundRect( rectangle , corner );
    }
}

}

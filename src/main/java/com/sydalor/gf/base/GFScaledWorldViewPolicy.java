package com.sydalor.gf.base;

import com.sydalor.gf.base.geometry.GF2DRectangle;

import java.awt.Rectangle;

/*
<p>
The GFScaledWorldViewPolicy keeps the ratio between the world port and the
view port. When the world port is resized the ratios are recomputed; when
the view port is resized the world port is resized to keep the ratios.
 </p>
*/
public class GFScaledWorldViewPolicy extends GFWorldViewPortPolicy
{
	//---------------------------------------------------------------------------------------------
	//
	// instance variables
	//
	//---------------------------------------------------------------------------------------------
float world2ViewXRatio = 1.0f;
float world2ViewYRatio = 1.0f;

	//---------------------------------------------------------------------------------------------
	//
	// port change handling
	//
	//---------------------------------------------------------------------------------------------
protected void displaySystemResized(Rectangle sPort)
{
	GFDrawingManager de = getManager();
	GF2DRectangle wPort = de.getWorldPort();

	// resize the world port so the world-to-view ratios stay the same
	// for the new view port.
	float worldWidth = world2ViewXRatio * sPort.width;
	float worldHeight = world2ViewYRatio * sPort.height;

	// Redraw is off while both ports change, so nothing is drawn with one port updated and the
	// other not.
	de.disableRedraw();

	de.basicSetWorldViewPorts(new GF2DRectangle(
	wPort.x,wPort.y,worldWidth,worldHeight),sPort);

	de.enableRedraw();

	return;
}

protected void worldPortResized(GF2DRectangle wPort)
{
	GFDrawingManager de = getManager();
	Rectangle sPort = de.getViewPort();

	// Stores world units per view pixel; a view of zero width or height gives an infinite or
	// undefined ratio.
	world2ViewXRatio = (wPort.width  / sPort.width );
	world2ViewYRatio = (wPort.height / sPort.height);

	return;
}
}

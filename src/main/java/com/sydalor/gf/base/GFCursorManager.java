package com.sydalor.gf.base;

import com.sydalor.java.osi.OSIContainer;

import java.awt.Cursor;

/** 
  *  A GFCursorManager keeps the cursor shown
  *  on its drawing canvas.
  */ 
  
  
public abstract class GFCursorManager extends GFEventModel {
  
  /**
   * Starts with the default cursor until setCursor is called.
   */
  protected  Cursor cursor  = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
  
  abstract 	GFDrawingCanvas 	getCanvas();
  
  
  public Cursor getCursor() {
    return(cursor);
  }
  public void setCursor(Cursor cursor) {
    this.cursor = cursor;
    updateCursor();
  }
  
  /**
   * Without a canvas the cursor is only stored, not shown.
   */
  void updateCursor() {
    OSIContainer canvas = getCanvas();
    if(canvas != null)
      canvas.setCursor(cursor);
  }
}

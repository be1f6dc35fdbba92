package com.sydalor.gf.base.event;

import com.sydalor.gf.base.GFDrawingManager;

import java.awt.event.KeyEvent;

public class GFDrawingKeyEvent extends GFDrawingInputEvent {

public GFDrawingKeyEvent(GFDrawingManager source,KeyEvent awtEvent) {
	super(source,awtEvent);
}
public char getKeyChar() { return ((KeyEvent)awtEvent).getKeyChar(); }
public int getKeyCode() { return ((KeyEvent)awtEvent).getKeyCode(); }

/**
* Return true if the key pressed was the esc key, which has
* two different sources.  For keyPressed and keyReleased, keyCode will be VK_ESCAPE.
* For keyTyped, keyChar will be ctr-[ or '\u001b'.
*/
public boolean isEscapeKey() {
	KeyEvent keyEvent = (KeyEvent)awtEvent;
	switch (keyEvent.getID()) {
		case KeyEvent.KEY_TYPED:
			if (keyEvent.getKeyChar() == '\u001b') {
				return true;
			}
			break;
		case KeyEvent.KEY_PRESSED:
		case KeyEvent.KEY_RELEASED:
			if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
				return true;
			}
			break;
	}
	return false;
}
}

package com.sydalor.gf.go;

import com.sydalor.gf.base.GF2DGraphicObject;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGraphics;
import com.sydalor.gf.base.event.GFDrawingEvent;
import com.sydalor.gf.base.event.GFDrawingXFormListener;
import com.sydalor.gf.base.geometry.GF2DDimension;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.java.osi.OSIToolkit;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
* Text graphic object.
* 
*/
public class GFTextGO extends GF2DGraphicObject implements GFDrawingXFormListener {
	static final long serialVersionUID = -1481063060552854609L;

	// alignments 
	public final static int ALIGN_CENTER = 0; 
	public final static int ALIGN_TOP = 1; 
	public final static int ALIGN_LEFT = 2; 
	public final static int ALIGN_BOTTOM = 3; 
	public final static int ALIGN_RIGHT = 4; 
	
	// the default values
	public static Color defaultColor = Color.black; 
	public static Font defaultFont = new Font("Helvetica", Font.PLAIN, 12);

	// the fields
	protected GF2DPoint anchor; 
	protected Color color; 
	protected Font font; 
	protected String text;
	protected transient String[] textLines;
	protected transient float[] textLineWidths;
	protected float maxWidth;
	protected float maxHeight; 
	protected int horizontalAlignment;
	protected int verticalAlignment; 
	protected transient GF2DDimension extent; 
	protected transient FontMetrics fontMetrics; 

public GFTextGO(String text) {
	
	// create a text at location 0,0 for the supplied text 
	this(new GF2DPoint(0,0), text);
}

public GFTextGO(final GF2DPoint anchor, final String text) {
	
	// create a text with default font and color 
	this(anchor, text, defaultFont, defaultColor);
}

public GFTextGO(float x, float y, String text) {
	this(new GF2DPoint(x,y), text);
}

public GFTextGO(final GF2DPoint anchor, final String text, final Font font, final Color color) {	
	super();
	this.anchor = anchor;
	this.text = text;
	this.font = font; 
	this.color = color;
	
	// init the cache that is kept
	invalidateFontMetrics();
	invalidateTextLines();
	invalidateTextLineWidths();
}

public GFTextGO(float x, float y, String text, Font font, Color color) {
	this(new GF2DPoint(x,y), text, font,color);
}

/**
* Make a copy of this object for the create methods of the drawing window. 
*
* @return the copy. 
*/
public GFGO copyForCreation() {
	GFTextGO copy = new GFTextGO(anchor, text, font, color);
	copy.maxWidth = maxWidth;
	copy.maxHeight = maxHeight;
	copy.horizontalAlignment = horizontalAlignment;
	copy.verticalAlignment = verticalAlignment;
	return copyForCreationInto(copy);
}

public void basicSetManager(final GFDrawingManager manager) {
	GFDrawingManager current = null; 

	// listen to the transform of the new manager 
	if (manager != null) { 
		// Text sizes come from the font metrics of the manager's world-view transform, so this
		// text has to hear about transform changes in order to drop its cached metrics.
		manager.addTransformListener(this);
	}
	// and stop listening to another current manager 
	if ((current = getManager()) != null && current != manager) 
		current.removeTransformListener(this);
	super.basicSetManager(manager);
}

/**
* Move by a relative offset. 
*
* @param dx The horizontal offset. 
* @param dy The vertical offset.
*/
public boolean basicTranslate(float dx, float dy) {	
	anchor = anchor.translateBy(dx, dy); 
	return true; 
}

/**
* The drawing's transform changed, so flush all state that's based on it. 
*
* @param e The drawing event. 
*/
public void drawingTransformChanged(final GFDrawingEvent e) {
	// New metrics change the widths and extent; invalidateFontMetrics also clears both of those.
	invalidateFontMetrics();
}

/**
* Return the extent this text will take if not clipped to the
* max dimensions. 
*
* @return the text extent. 
*/
public GF2DDimension displayExtent() {
	if (extent == null) computeExtent();
	return extent;
}

/**
* Return the display bbox. 
*
* @return the bbox. 
*/
public GF2DRectangle displayBox() {
	GF2DDimension extent = displayExtent(); 
	float x = 0, y = 0; 
	
	// compute x coord 
	switch (horizontalAlignment) {
		// ALIGN_LEFT puts the anchor on the box's right edge, so the text extends to the left of
		// it, and ALIGN_RIGHT does the opposite. Any other value centres the box on the anchor.
		case ALIGN_LEFT: 
			x = anchor.x - extent.width; 
			break;
		case ALIGN_RIGHT: 
			x = anchor.x;
			break;
		default: 
			x = anchor.x - extent.width/2;
			break; 
	}

	// compute y coord 
	switch (verticalAlignment) {
		// ALIGN_TOP works the same way: the text sits above the anchor.
		case ALIGN_TOP: 
			y = anchor.y - extent.height; 
			break; 
		case ALIGN_BOTTOM: 
			y = anchor.y; 
			break; 
		default: 
			y = anchor.y - extent.height/2;
			break; 
	}
	return new GF2DRectangle(x, y, extent.width, extent.height);
}

/**
* Compute the text's extent. 
*/
protected void computeExtent() {	
	FontMetrics m = getFontMetrics();
	float[] widths = getTextLineWidths();
	// Every line except the last adds its leading, so an n-line block is n*height minus one
	// leading. Empty text gives 0 lines and height 0, and the check below keeps the height from
	// going negative.
	float height = (widths.length * m.getHeight());
	
	if (height > 0) 
		height -= m.getLeading();
	float width = 0; 
	
	// compute the actual max line width 
	for (int i = 0; i < widths.length; i++) {
		if (width < widths[i])
			width = widths[i]; 
	}
	extent = new GF2DDimension(width, height);
}

/**
* Flush the extent cache. 
*/
protected void invalidateExtent() {
	extent = null; 
}

/**
* Compute the font metrics. 
*/
protected void computeFontMetrics() {
	// The metrics depend on the world-view transform, which is why a transform change has to clear
	// them.
	fontMetrics = GFGraphics.getFontMetrics(font, getWorldViewTransform());
}

/**
* Return the font metrics that are cached for this text.
*
* @return The font metrics.
*/
protected FontMetrics getFontMetrics() {
	if (fontMetrics == null)
		computeFontMetrics(); 
	return fontMetrics;
}

/**
* Flush the cached font metrics. 
*/
protected void invalidateFontMetrics() {
	fontMetrics = null;
	invalidateExtent(); 
	invalidateTextLineWidths(); 
}

/**
* Return the text lines that have to be displayed. 
*
* @return The lines.
*/
protected String[] getTextLines() {

	// if there's no cache, create it 
	if (textLines == null) 
		computeTextLinesAndWidths(); 
	return textLines;
}

/**
* Flush the text lines. 
*/
protected void invalidateTextLines() {
	textLines = null; 
	invalidateTextLineWidths(); 
}

/**
* Give the text, split it up into lines for display and compute the
* display widths of the lines. If maxWidth is 0 or if the text lines
* are smaller than maxWidth, then there's one line for every LF in the
* text. If there are more than maxWidth, the lines have to be shortened.
* If more lines are needed to honor maxWidth, then the last line displayed
* gets postfixed with a ..., if the line is too long. If maxHeight is 0,
* then there is no maximum otherwise its set to the max height to be
* honored, which may mean that less lines are displayed as the height limit
* has been reached.
*/
protected void computeTextLinesAndWidths() {
	FontMetrics m = getFontMetrics();
	int line = 0; 
	// The line count fits maxHeight plus one leading, because the last line does not need leading
	// below it. For example, height 15 with leading 3 and maxHeight 42 gives (42+3)/15 = 3 lines.
	// With maxHeight 0 or less, the number of lines is not limited.
	int linecnt = (maxHeight > 0) ? 
		(int)((maxHeight + m.getLeading())/m.getHeight())
			: Integer.MAX_VALUE; 

	// allocate array for one line and width
	textLines = new String[1]; 
	textLineWidths = new float[1]; 
	
	// proceed and split the lines 
	int start = 0;
	// Each pass takes one LF-separated paragraph. When the loop ends early because of linecnt,
	// start stays below text.length(), and that is what triggers the ellipsis below.
	for (int end; 
		start < text.length() && line < linecnt; start = end + 1) {
		end = text.indexOf((int)('\n'), start);
		
		// check end of text 
		if (end == -1)
			end = text.length(); 
		int eol = end; 
		
		// take care of \r 
		if (eol > start && text.charAt(eol-1) == '\r')
			eol--; 
		
		// wrap the line and add it 
		line = wrapAndAddTextLinesAndWidths(line, linecnt, 
			text.substring(start, eol));
	}

	// resize to right size 
	resizeTextLinesAndWidths(line); 

	// if the end wasn't reached, mark the missing text with a ... 
	if (start < text.length())
		appendEllipsis(textLines.length-1);
}

/**
* The last line has to get a ... if it is happening. 
*
* @param lastline The index of the last line in textLines.
*/
private void appendEllipsis(int lastline) {

	// play it safe 
	if (lastline < 0 || lastline >= textLines.length) return; 
	
	// get the last line and check if there's anything to do
	String lastcontent = textLines[lastline]; 
	// An earlier wrap may already have added the dots, so they are never added twice.
	if (lastcontent.endsWith("...")) return; 
	FontMetrics m = getFontMetrics();
	float dotsWidth = m.stringWidth("..."); 
	float contentWidth = textLineWidths[lastline]; 
	
	// if there's a max width, check if we have to cut content 
	if (maxWidth > 0) {
		
		// if there's no way we can get the ... in, return 
		if (dotsWidth > maxWidth) return; 
		
		// cut content until you get enough room for the ...
		while (contentWidth + dotsWidth > maxWidth) {
			contentWidth -= m.charWidth(lastcontent.charAt(lastcontent.length()-1));
			lastcontent = lastcontent.substring(0, lastcontent.length()-1);				
		}
	}
	
	// append the ... 
	textLines[lastline] = lastcontent + "...";
	textLineWidths[lastline] = contentWidth + dotsWidth;
}

/** 
* Split line down and add to lines. The line is going to be wrapped
* iff maxWidth is set. 
* 
* @param line The current line number to start at. 
* @param maxLines The maximum number of lines.
* @param text The text to split.
* @return line + no of lines added.
*/
private int wrapAndAddTextLinesAndWidths(int line, int maxLines, 
	String text) {
	FontMetrics m = getFontMetrics(); 
	
	// if there's no max width, simply add one line 
	if (maxWidth <= 0) {
		addTextLineAndWidth(line++, text, m.stringWidth(text));
		return line; 
	}
	
	// it has to be wrapped, so go do it 
	int current = line;
	int start = 0, end = 0; 
	end = addWrappedTextAndWidth(current++, text, start);
	
	// and it as long as you're not done
	while (end < text.length()) {
				
		// if you've reached the end of the lines given 
		if (current >= maxLines) {
			appendEllipsis(current-1); 
			return current; 
		}
		
		// not there yet, so go ahead 
		start = end; 
		end = addWrappedTextAndWidth(current++, text, start);
	}
	return current; 
}

/**
* Add one wrapped line of the text, broken at the last word end
* that fits into maxWidth. 
*
* @param lineno The current lineno. 
* @param text The text to scan. 
* @param start The start of the string. 
* @return The index after the chars accounted for. 
*/
private int addWrappedTextAndWidth(int lineno, String text, int start) {
	FontMetrics m = getFontMetrics();
	int sumWidth = 0, startpos = 0;
	int end = start, lastSpace = start, breakwidth = 0;
	boolean spaceUnseenSinceLastSpace = true;
	
	// eat white space until a non white space char is found 
	while (start < text.length() && 
		OSIToolkit.isWhitespace(text.charAt(start))) {
		start++;
	}
	startpos = end = lastSpace = start; 
	
	// check for the end as well 
	if (start >= text.length()) {
		addTextLineAndWidth(lineno, "", 0);
		return text.length(); 
	}
	
	// now scan until you scan the maxwidth holding lastSpace and
	// breakwidth to the word end that fits 
	while (end < text.length()) {
		char c = text.charAt(end);
		int charWidth = m.charWidth(c);
		
		// see if it fits 
		if (sumWidth + charWidth > maxWidth) break; 
		
		// if it's a space, note position 
		if (OSIToolkit.isWhitespace(c)) {
			// Only the first whitespace of a run is recorded as the break point, so trailing
			// blanks are not counted in the line width.
			if (spaceUnseenSinceLastSpace) {
				lastSpace = end;
				breakwidth = sumWidth;
				spaceUnseenSinceLastSpace = false;
			}
		} else spaceUnseenSinceLastSpace = true;
		sumWidth += charWidth;
		end += 1;
	}
	
	// not even one char fits, so give up on the rest 
	if (sumWidth == 0) {
		addTextLineAndWidth(lineno, "", 0);
		return text.length(); 	
	}

	// no word end fits, so break inside the word; or the rest fits, so take it whole 
	if (lastSpace == startpos || end >= text.length()) {
		lastSpace = end;
		breakwidth = sumWidth;
	}
	addTextLineAndWidth(lineno,
		text.substring(startpos, lastSpace), breakwidth);	
	// The next scan starts at the break point; its leading whitespace is skipped there.
	return lastSpace; 
}

/**
* Place the line and the width into the cache, resizing the cache
* if needed.
*
* @param index The index of the line. 
* @param line The line. 
* @param width The width of the line. 
 */
private void addTextLineAndWidth(int index, String line, int width) {
	if (index >= textLines.length)
		resizeTextLinesAndWidths(textLines.length * 2 + 10); 
	textLines[index] = line; 
	textLineWidths[index] = width; 
}

/**
* Make the cache the right size.
*
* @param newSize The new size. 
*/
private void resizeTextLinesAndWidths(int newSize) {
	int length = 0; 
	
	// check if you have to do anything 
	if (newSize != textLines.length) {
	
		// allocate new array and copy original segment over 
		length = newSize < textLines.length ? 
			newSize : textLines.length; 
		String[] newLines = new String[newSize]; 
		System.arraycopy(textLines, 0, newLines, 0, length);
		textLines = newLines; 
	
		// same for the widths 
		float[] newWidths = new float[newSize]; 
		// The widths array is resized together with textLines, so the two arrays always stay
		// index-aligned.
		System.arraycopy(textLineWidths, 0, newWidths, 0, length);
		textLineWidths = newWidths;
	}
}

/**
* Return the widths of the text that is displayed for this text.
* This is so the textalignment will take place properly. 
*
* @return The widths of the display strings, pixelwise. 
*/
public float[] getTextLineWidths() {
	
	// if there's no cache, create it 
	if (textLineWidths == null) 
		computeTextLinesAndWidths(); 
	return textLineWidths;
}

/**
* flush the text lines widths. 
*/
public void invalidateTextLineWidths() {
	textLineWidths = null; 
}

/**
* Return the color. 
*
* @return The color. 
*/
public Color getColor() {
	return color;
}

/**
* Set the color. 
*
* @param color The color to set.
*/
public void setColor(Color color) {
	this.color = color;
	damaged();
}

/**
* Return the font of this text.
*
* @return The font. 
*/
public Font getFont() {
	return font;
}

/**
* Set the font of this text.
*
* @param font The font to set. 
*/
public void setFont(final Font font) {
	beginDamage(); 
	this.font = font; 
	invalidateFontMetrics();
	endDamage(); 
	triggerReshapedEvent();
}

/**
* Return the text. 
*
* @return The text.
*/
public String getText() {
	return text;
}

/**
* Set the text. 
*
* @param text The text to set. 
*/
public void setText(String text) {
	// Damage is bracketed so that both the old area and the new area get repainted.
	beginDamage(); 
	this.text = text;
	invalidateExtent(); 
	invalidateTextLines(); 
	endDamage(); 
	triggerReshapedEvent();
}

/**
* return the max width.
*
* @return The width. 
*/
public float getMaxWidth() {
	return maxWidth;
}

/**
* Set the max width. 
*
* @param width The width to set.
*/
public void setMaxWidth(float width) {
	beginDamage(); 
	this.maxWidth = width;
	invalidateExtent(); 
	invalidateTextLines(); 
	endDamage(); 
	triggerReshapedEvent();
}

/**
* Return the max height. 
*
* @return The height. 
*/
public float getMaxHeight() {
	return maxHeight;
}

/**
* Set the max height. 
*
* @param maxHeight The height.
*/
public void setMaxHeight(float maxHeight) {
	beginDamage(); 
	this.maxHeight = maxHeight;
	invalidateExtent(); 
	invalidateTextLines(); 
	endDamage(); 
	triggerReshapedEvent();
}

/**
* Return the horizontal alignment. 
*
* @return The alignment. 
*/
public int getHorizontalAlignment() {
	return horizontalAlignment;
}

/**
* Set the horizontal alignment. 
*
* @param horizontalAlignment The alignment to set.
*/
public void setHorizontalAlignment(int horizontalAlignment) {
	// Alignment moves the box but not its size, so the caches stay valid.
	beginDamage(); 
	this.horizontalAlignment = horizontalAlignment;
	endDamage(); 
	triggerReshapedEvent();
}

/**
* Return the vertical alignment. 
*
* @return The alignment. 
*/
public int getVerticalAlignment() {
	return verticalAlignment;
}

/**
* Set the vertical alignment. 
*
* @param verticalAlignment The alignment to set. 
*/
public void setVerticalAlignment(int verticalAlignment) {
	beginDamage(); 
	this.verticalAlignment = verticalAlignment;
	endDamage(); 
	triggerReshapedEvent();
}

/**
* Draw the text, but without respecting color. 
*
* @param g The graphics device to draw to.
*/
protected void basicDisplay(GFGraphics g) {
	FontMetrics m = getFontMetrics();
	g.setFont(font);
	GF2DRectangle f = displayBox();
	// drawString takes the baseline, so the first line is moved down by the ascent from the top of
	// the box.
	float ypos = f.y + m.getAscent(); 
	float lineinc = m.getHeight(); 
	String[] text = getTextLines();
	float[] widths = getTextLineWidths(); 
	
	// draw the text
	for (int j = 0; j < text.length; j++) {
		float xpos = 0; 
		
		// compute x - for every line because of alignment
		switch (horizontalAlignment) {
			// Each line is aligned separately inside the box, which is as wide as the widest line.
			case ALIGN_LEFT: 
				xpos = f.x + f.width - widths[j]; 
				break;
			case ALIGN_RIGHT: 
				xpos = f.x; 
				break; 
			default: 
				xpos = f.x + (f.width/2) - (widths[j]/2);
				break; 
		}
		g.drawString(text[j], xpos, ypos);
		ypos += lineinc; 
	}
}

/**
* Display the object. 
*
* @param g The graphics device to draw to.
*/
public void display(final GFGraphics g) {
	g.setColor(getColor());
	basicDisplay(g);
}

/**
* Display the object with a plain black and white paint.
*
* @param g The graphics device to draw on. 
*/
public void displayShape(final GFGraphics g) {
	g.setColor(Color.black);
	basicDisplay(g);
}

/**
* Additional initialization required after loading.
*/
private synchronized void readObject(final ObjectInputStream is) 
	throws IOException, ClassNotFoundException {
	is.defaultReadObject(); 
	// The transient caches are null after deserialization. The metrics are rebuilt here, and the
	// lines and widths are rebuilt lazily.
	if (fontMetrics == null) 
		computeFontMetrics();
}
}

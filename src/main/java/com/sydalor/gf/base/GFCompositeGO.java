/*
 * Keeps an ordered list of 2D child graphic objects and treats them as one object for drawing, hit
 * testing, moving and copying. Every add runs the same steps: a containment check, a veto event to
 * composite listeners, insertion into the list, host registration when a drawing manager is set,
 * an added event, and damage of the child. Removal runs the reverse through remove and
 * basicRemove, with redraw turned off around it. Z-order moves are made by adding an existing
 * child again at a new place. Host-container calls are handed up to the parent when it is a host
 * container.
 */
package com.sydalor.gf.base;

import com.sydalor.base.event.OSIEventMulticaster;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.go.event.GFCompositeGOChildEvent;
import com.sydalor.gf.go.event.GFCompositeGOListener;
import com.sydalor.gf.go.event.GFGOEventMulticaster;
import com.sydalor.gf.tool.GF2DXlateCreationHandle;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * With group mode on, hit tests answer this composite instead of the child that was hit; with it
 * off, they answer the children.
 */
public class GFCompositeGO extends GF2DGraphicObject implements GFGOHostContainer {

  /**
   * Child order is z-order: first is back-most and last is front-most, as sendToBack and
   * bringToFront test isFirst and isLast.
   */
  protected GFGOList graphicObjects;
  /**
   * Group mode flag read by the hit tests; false after construction and copied by
   * copyForCreationInto.
   */
  protected boolean grouped;

  //
  // eventing 
  // 

  protected transient GFCompositeGOListener compositeListener;


  public GFCompositeGO() {
    super();
    initializeGOList();
    grouped = false;
  }

  /**
   * Builds an empty composite first, so each child then passes through the full add path with
   * events and host registration.
   */
  public GFCompositeGO(GFGOArray gos) {
    this( );
    
    addAll(gos);
  }

  public GFCompositeGO(Collection gos) {
    this( );
    
    addAll(gos);
  }

  protected void initializeGOList() {
    graphicObjects = new GFGOLinkedList(this);
  }

  public GFGO copyForCreation() {

	return copyForCreationInto(new GFCompositeGO());
  }

  /**
   * Deep copy: each child is copied with copyForCreation and added to the copy, so the copy never
   * shares children with this composite.
   */
  protected GFGO copyForCreationInto(GFGO copy) {
	super.copyForCreationInto(copy);
    GFCompositeGO c = (GFCompositeGO)copy;
    for (GF2DGO element = firstGO(); element != null;
              element = element.getNextGO()) {
      c.add(element.copyForCreation());
	}
	c.grouped = grouped;
	return copy;
  }

  public GFGOArray getContents() {
	return graphicObjects.toArray();
  }

  public Enumeration contentElements() {
    return graphicObjects.elements();
  }

  public List getChildren() {
    return graphicObjects.toList();
  }

  /**
   * Answers true for this object itself, or when any child includes arg, which recurses through
   * nested composites.
   */
  public boolean includes(GFGO arg) {
    if(this == arg)
      return true;
    for (GF2DGO e = firstGO(); e != null; e = e.getNextGO())
      if (e.includes(arg))
        return(true);
    return(false);
  }

  /**
   * Holds only when arg's own container is this composite; a grandchild gives false even though
   * includes would answer true.
   */
  public boolean isContainerFor(GFGO g) {
    if (g.getContainer() != this)
      return false;
    return true;
  }

  /**
   * Only GF2DGO children are accepted, so the GF2DGO casts in the add and remove methods cannot
   * fail after this check.
   */
  public boolean canContain(GFGO arg) {
	return(arg instanceof GF2DGO);
  }

  public GF2DGO firstGO() {
    return graphicObjects.firstGO();
  }

  public GF2DGO lastGO() {
    return graphicObjects.lastGO();
  }

  public void add(GFGO arg) {
	addLast(arg);
	return;
  }

  public void addAll(GFGOArray gos) {
    addAllLast(gos);
  }

  public void addAll(Collection gos) {
    addAllLast( gos);
  }

  public void addAll(Vector gos) {
    addAllLast(gos);
  }

  public void addAll(Object[] gos) {
    addAllLast(gos);
  }

  /**
   * Only the first n entries are added, in order; entries that are not GFGO are skipped.
   */
  public void addAll(Object[] gos, int n) {
    addAllLast( gos, n);
  }

  public void addFirst(GFGO arg) {
    if (! canContain(arg))
      return;
    // A listener may veto the add; nothing is changed in that case and no added event fires.
    if(! triggerAboutToAddGOEvent(arg))
      return;
    GF2DGO element = (GF2DGO)arg;
	graphicObjects.addFirst(element);
    // Host children are registered only when a manager is present; basicSetManager registers them
    // later if one is set afterwards.
    if ((arg instanceof GF2DHostGO) && (getManager() != null))
	    ((GF2DHostGO)arg).addHostTo(this);        
    triggerGOAddedEvent(element);
    element.damaged();
  }

  public void addAllFirst(GFGOArray elements) {
    GFGO[] array = elements.elements();
    
    // Adding in reverse keeps the input order: for [A, B, C], C goes first, then B before it, then
    // A, giving A, B, C at the front.
    for (int i = elements.size() - 1; i >= 0 ; i--) {
	  addFirst(array[i]);
    }
  }

  public void addAllFirst(Collection elements) {
    // toArray feeds the Object[] overload, which skips elements that are not GFGO.
    addAllFirst(elements.toArray());
  }

  public void addAllFirst(Vector elements) {
    int size = elements.size();
    for (int i = size - 1; i >= 0 ; i--) {
	  Object e = elements.elementAt(i);
      if (e instanceof GFGO)
        addFirst((GFGO)e);
    }
  }

  public void addAllFirst(Object[] elements) {
    addAllFirst(elements, elements.length);
  }


  public void addAllFirst(Object[] elements, int count) {
    int i;
    
    for (i = count - 1; i >= 0 ; i--) {
	  Object e = elements[i];
      if (e instanceof GFGO)
        addFirst((GFGO)e);
    }
  }
  
  public void addLast(GFGO arg) {
	if (! canContain(arg))
      return;
    if(! triggerAboutToAddGOEvent(arg))
      return;
    GF2DGO element = (GF2DGO)arg;
	graphicObjects.addLast(element);
    if ((arg instanceof GF2DHostGO) && (getManager() != null))
	  ((GF2DHostGO)arg).addHostTo(this);        
    triggerGOAddedEvent(element);
    element.damaged();
  }

  public void addAllLast(GFGOArray elements) {
    int size = elements.size();
    GFGO[] array = elements.elements();
    
    for (int i = 0; i < size ; i++) {
	  addLast(array[i]);
    }
  }

  public void addAllLast(Collection elements) {
    Iterator d = elements.iterator();

    while (d.hasNext()) {
	  Object o = d.next();
      if (o instanceof GFGO) {
        addLast((GFGO)o);
      }
    }
  }

  public void addAllLast(Vector elements) {
    for( int i=0; i < elements.size(); i++) {
	  Object e = elements.elementAt(i);
      if (e instanceof GFGO)
        addLast((GFGO)e);
    }
  }

  public void addAllLast(Object[] elements) {
    addAllLast(elements, elements.length);
  }

  public void addAllLast(Object[] elements, int count) {
    for(int i = 0; i < count; i++) {
	  Object e = elements[i];
      if (e instanceof GFGO)
        addLast((GFGO)e);
    }
  }

  public void addBefore(GFGO arg, GFGO curElement) {
    if (! canContain(arg))
      return;
    // A null curElement is passed on to the list unchanged; a non-null one must also be a GF2DGO.
    if (curElement != null && ! canContain(curElement))
      return;
    if (! triggerAboutToAddGOEvent(arg))
      return;
	graphicObjects.addBefore((GF2DGO)arg, (GF2DGO)curElement);
    if ((arg instanceof GF2DHostGO) && (getManager() != null))
	  ((GF2DHostGO)arg).addHostTo(this);        
    triggerGOAddedEvent(arg);
    arg.damaged();
  }

  public void addAfter(GFGO arg, GFGO curElement) {
    if (! canContain(arg))
      return;    
    if (curElement != null && ! canContain(curElement))
      return;
    if (! triggerAboutToAddGOEvent(arg))
      return;
	graphicObjects.addAfter((GF2DGO)arg, (GF2DGO)curElement);
    if ((arg instanceof GF2DHostGO) && (getManager() != null))
	  ((GF2DHostGO)arg).addHostTo(this);        
    triggerGOAddedEvent(arg);
    arg.damaged();
  }

  /**
   * Does no veto, unselect or connector work; it only unlinks, unregisters a host and fires the
   * removed event, and answers false when arg was not in the list.
   */
  public boolean basicRemove(GFGO arg) {
    if (! canContain(arg))
      return false;
    GF2DGO element = (GF2DGO)arg;
    boolean removed = graphicObjects.remove(element);
    if (removed) {
      if ((arg instanceof GF2DHostGO) && (getManager() != null))
		((GF2DHostGO)arg).removeHostFrom(this);   
      triggerGORemovedEvent(arg);
    }
    return removed;
  }

  public boolean remove(GFGO arg) {
    if (! canContain(arg))
      return false;
    GF2DGO element = (GF2DGO)arg;

    // Only direct children are removed; an element held by a nested composite gives false.
    if (! isContainerFor(element)) {
	  return false;
    }

    if (! triggerAboutToRemoveGOEvent(arg)) {
      return false;
    }

    // Redraw is off while the child is unselected, damaged and disconnected, so these steps cause
    // no drawing between them.
    disableRedraw();

    element.unselect();
    // The child's area is damaged while it is still a child, before basicRemove unlinks it.
    element.damagedWithoutEvent();
    element.disconnectAllConnectors();
    basicRemove(element);
    
    enableRedraw();
    return true;
  }


  public void removeAll() {
    // Each child is removed through remove, so a listener can veto some and leave them in place.
    removeAll(getChildren());
  }
  
  public void removeAll(GFGOArray elements) {
    // The disable and enable pair wraps the whole loop, around the pair that each remove call
    // makes for itself.
    disableRedraw(); 
    int size = elements.size();
    GFGO[] array = elements.elements();
    
    for (int i = 0; i < size ; i++) {
	  remove(array[i]);
    }
    enableRedraw(); 
  }

  public void removeAll(Collection elements) {
    disableRedraw();
    Iterator d = elements.iterator();

    while (d.hasNext()) {
	  Object o = d.next();
      if (o instanceof GFGO) {
        remove((GFGO)o);
      }
    }
    enableRedraw(); 
  }

  public void removeAll(Vector elements) {
    disableRedraw();
    for( int i=0; i < elements.size(); i++) {
	  Object e = elements.elementAt(i);
      if (e instanceof GFGO)
        remove((GFGO)e);
    }
    enableRedraw(); 
  }

  public void removeAll(Object[] elements) {
    removeAll(elements, elements.length);
  }

  public void removeAll(Object[] elements, int count) {
    disableRedraw();
    for(int i = 0; i < count; i++) {
	  Object e = elements[i];
      if (e instanceof GFGO)
        remove((GFGO)e);
    }
    enableRedraw();
  }


  /**
   * oldMgr is read before super.basicSetManager stores mgr; each host child is removed through
   * the old manager, which still reaches its canvas, and with a non-null mgr added again.
   */
  public void basicSetManager(GFDrawingManager mgr) {
    GFDrawingManager oldMgr = getManager();
	super.basicSetManager(mgr);
	for (GF2DGO element = firstGO(); element != null;
              element = element.getNextGO()) {
	  // Each child gets the new manager first, so nested composites reassign their own children
	  // before host registration runs here.
	  element.basicSetManager(mgr);
      if ((element instanceof GF2DHostGO) && (oldMgr != null))
        ((GF2DHostGO)element).removeHostFrom(oldMgr);          
      if ((element instanceof GF2DHostGO) && (mgr != null))
	    ((GF2DHostGO)element).addHostTo(this);        
    }
  }

  public void basicSetAllManagerAttributes(GFDrawingManager mgr) {
	super. basicSetAllManagerAttributes(mgr);
	// Passes the manager's attributes down through every child, recursively for nested composites.
	Iterator elements = getChildren().iterator();
    
    while (elements.hasNext()) {
	  GFGO element = (GFGO)elements.next();
	  element.basicSetAllManagerAttributes(mgr);
    }
  }

  //
  // Z-order manipulation.
  //

  public void bringToFront(GF2DGO element) {
    // Non-children are ignored. A child already last is left alone; otherwise it goes through
    // addLast again, which fires the add veto and added events for it.
    if (isContainerFor(element)) {
      if (element.isLast()) {
        return;
      } else {
        addLast(element);
      }
    }
  }

  /**
   * Swaps the element with the one just in front of it: for A, B, C, bringForward(A) calls
   * addAfter(A, B). A missing or already last element leaves the order unchanged.
   */
  public void bringForward(GF2DGO element) {
    boolean found = false;
    Enumeration e = graphicObjects.elements();

    while (e.hasMoreElements()) {
      GF2DGO tmp = (GF2DGO) e.nextElement();

      if (element == tmp) {
        found = true;
        break;
      }
    }
    // The enumeration is not used after addAfter, only read up to the element's next neighbour.
    if ((found) && (e.hasMoreElements())) {
    	GF2DGO tmp = (GF2DGO) e.nextElement();
    	addAfter(element, tmp);
    }
  }

  /**
   * Keeps the previous child while scanning; for A, B, C, sendBackward(C) calls addBefore(C, B).
   * The first child has no previous one and is left in place.
   */
  public void sendBackward(GF2DGO element) {
    Enumeration e = graphicObjects.elements();
    GF2DGO previousElement = null;

    while (e.hasMoreElements()) {
      GF2DGO tmp = (GF2DGO) e.nextElement();
      if (element == tmp) {
        if (previousElement != null) {
        	addBefore(element, previousElement);
        }
        return;
      }
      previousElement = tmp;
    }
  }

  public void sendToBack(GF2DGO element) {
    if (isContainerFor(element)) {
      if (element.isFirst()) {
        return;
      } else {
        addFirst(element);
      }
    }
  }


  //
  // grouping methods 
  // 

  public void ungroup() {
    // With no container this composite stays grouped and nothing changes.
    GFGOContainer container = getContainer();
    if(container != null) {
      // nextGO and the child list are taken before this composite is removed, so the children go
      // back in their order at the place the group held, or at whatever addBefore does with a null
      // point when the group was last.
      GF2DGO insertionPoint = nextGO;
      List children = getChildren();
      container.remove(this);
      Iterator moreChildren = children.iterator();
	  while (moreChildren.hasNext())
		 container.addBefore((GFGO)moreChildren.next(), insertionPoint);        
    }
  }


  public boolean getGroupMode() {
	return(grouped);
  }

  public void setGroupMode(boolean mode) {
	grouped = mode;
  }


  //
  // geometry 
  //

  public boolean containsPoint(GF2DPoint p) {
    if (graphicObjectContaining(p) == null) {
      return false;
    }
    return true;
  }

  /**
   * In group mode any hit on a child answers this composite; with no hit the answer is null in
   * both modes.
   */
  public GFGO graphicObjectContaining(GF2DPoint p) {
    GFGO containing;

    containing = graphicObjects.elementContaining(p);
    if (getGroupMode()) {
	  if (containing == null)
        return(null);
      return(this);
    } else {
      return(containing);
    }
   
  }

  public GFGOArray graphicObjectsContaining(GF2DPoint p) {
    GFGOArray containing = graphicObjects.elementsContaining(p);
    if (getGroupMode()) {
	  // The result holds at most one element, this composite, and is empty when no child is hit.
	  GFUnsortedGOArray result = new GFUnsortedGOArray();
	  if (containing.size() > 0)
          result.add(this);
      return(result);
    } else {
	  return(containing);
    }
  }

  public boolean intersects(GF2DRectangle r) {
     // Relies on graphicObjectsIntersecting, so in group mode the size is 0 or 1 but the answer is
     // the same.
     if (graphicObjectsIntersecting(r).size() <= 0)
	  return(false);
    return(true);
  }

  public GFGOArray graphicObjectsIntersecting(GF2DRectangle r) {
    GFGOArray intersecting = graphicObjects.elementsIntersecting(r);
    if (getGroupMode()) {
	  GFUnsortedGOArray result = new GFUnsortedGOArray();
	  if (intersecting.size() > 0)
          result.add(this);
      return(result);
    } else {
	  return(intersecting);
    }
  }

  /**
   * Unlike the other queries, group mode is not applied here; the children are answered
   * themselves.
   */
  public GFGOArray graphicObjectsContainedBy(GF2DRectangle r) {
    return(graphicObjects.elementsContainedBy(r));
  }

  public GF2DRectangle displayBox() {
	// answer the union of all the children display boxes
	GF2DRectangle bounds = GF2DRectangle.getEmptyRectangle();

	for (GF2DGO element = firstGO(); element != null;
        element = element.getNextGO()) {
      // For an empty composite the empty rectangle from getEmptyRectangle is answered unchanged.
      bounds = bounds.union(element.displayBox());
	}
	return(bounds);
  }

  //
  // display 
  // 

  public void display(GFGraphics g) {
    // With no clip rectangle nothing is drawn; otherwise only children that intersect the clip are
    // drawn, in array order.
    GF2DRectangle box = g.getClipRect();
    if (box == null)
      return;
    GFGOArray interesting = graphicObjects.elementsIntersectingDisplay(box);
    GFGO[] array = interesting.elements();
    int i;
    int n = interesting.size();
    
    for (i = 0; i < n ; i++) {
      array[i].display(g);
    }
  }

  public void displayShape(GFGraphics g){
    for (GF2DGO element = firstGO(); element != null;
              element = element.getNextGO()) {
      element.displayShape(g);
	}
  }

  /**
   * A zero move skips the loop; each child is moved through translate, and true is answered in
   * every case.
   */
  public boolean basicTranslate(float dx, float dy) {
    if ((dx != 0) || (dy != 0)) {
      for (GF2DGO element = firstGO(); element != null;
                element = element.getNextGO()) {
        element.translate(dx,dy);
      }
    }
    return true;
  }
  public GFHandle defaultCreationHandle() {
    return(new GF2DXlateCreationHandle(this));
  }

  //
  // specialized cleanup 
  // 

  public void releaseAllResources() {
    // Children release their resources before this object releases its own.
    graphicObjects.releaseElementResources();
    super.releaseAllResources();
  }

  //
  // event processing
  //

  public void addCompositeListener(GFCompositeGOListener l) {
	// The multicaster combines listeners, so several composite listeners can be added and each one
	// removed on its own.
	compositeListener = GFGOEventMulticaster.add(compositeListener, l);
  }

  public void removeCompositeListener(GFCompositeGOListener l) {
	compositeListener = GFGOEventMulticaster.remove(compositeListener, l);
  }

  protected boolean triggerAboutToAddGOEvent(GFGO go) {
	// The field is read once into a local so the null check and the call use the same listener;
	// with no listener the add is always allowed.
	GFCompositeGOListener listener = compositeListener;
    if(listener != null) {
      // One event object goes to all listeners, and any of them may veto it; isVetoed is read
      // after the call.
      GFCompositeGOChildEvent e = new GFCompositeGOChildEvent(this, go);
      listener.aboutToAddGO(e);
      if (e.isVetoed()) {
        return false;
      }
      return true;
    } else {
      return true;
    }
  }

  protected void triggerGOAddedEvent(GFGO go) {
	GFCompositeGOListener listener = compositeListener;
    if(listener != null) {
      listener.goAdded(new GFCompositeGOChildEvent(this, go));
    }
  }

  protected boolean triggerAboutToRemoveGOEvent(GFGO go) {
	GFCompositeGOListener listener = compositeListener;
    if(listener != null) {
      GFCompositeGOChildEvent e = new GFCompositeGOChildEvent(this, go);
      listener.aboutToRemoveGO(e);
      if (e.isVetoed()) {
        return false;
      }
      return true;
    } else {
      return true;
    }
  }

  protected void triggerGORemovedEvent(GFGO go) {
	GFCompositeGOListener listener = compositeListener;
    if(listener != null) {
      listener.goRemoved(new GFCompositeGOChildEvent(this, go));
    }
  }

  //
  // serialization 
  //

  private void readObject(ObjectInputStream stream)
    throws IOException, ClassNotFoundException {
    // Restores graphicObjects and grouped; compositeListener is transient and is not restored by
    // this call.
    stream.defaultReadObject();

    //set the parent attribute for the children
	Iterator iterator = getChildren().iterator();
    while(iterator.hasNext()){
	  GFGO element = (GFGO) iterator.next();
	  element.basicSetParentAttribute(this);
    }
    
  }

  protected static final String compositeGOListenerK = "compositeGOL";

  /**
   * The composite listener is saved under compositeGOListenerK after the superclass has saved its
   * own listeners.
   */
  protected void writeEventListeners(ObjectOutputStream stream)
    throws IOException {
    super.writeEventListeners(stream);
	OSIEventMulticaster.save(stream, compositeGOListenerK, compositeListener);
  }

  protected boolean registerEventListener(String key, Object value)
    throws IOException {
    // Keys the superclass handles are taken first; only then is the composite key tried.
    if (super.registerEventListener(key,value)) {
      return(true);
    }
    // Matches the constant key and re-adds the loaded listener, so it joins any listener already
    // present.
    if (key == compositeGOListenerK) {
      addCompositeListener((GFCompositeGOListener)value);
	  return(true);
    }
    return(false);
  }

  //
  // GFGOHostContainer protocol 
  //


  public Container getHostContainer() {
	// Answers the nearest host container up the parent chain, or null when the parent is not a
	// host container.
	GFGOParent p = getParent();
	if (p instanceof GFGOHostContainer)
      return(((GFGOHostContainer)p).getHostContainer());
    return(null);
  }

  /**
   * Counts host children from the front of the z-order back to host. For [H1, X, H2, H3] with X
   * not a host, asking for H1 passes H3 and H2, skips X, and answers 2. A host that is not found
   * gives -1.
   */
  public int getHostIndex(Component host) {
    boolean fHit = false;
    int answer = 0;
    List hosts = getChildren();
    ListIterator iterator = hosts.listIterator(hosts.size());

    while(iterator.hasPrevious()) {
	  Object o = iterator.previous();
      
      if(o instanceof GF2DHostGO){
        if(((GF2DHostGO)o).getHostComponent() == host) {
            fHit = true;
            break;
        }
        answer++;
      } 
    }
    if (fHit == true)
      return(answer);
    return(-1);
  }

  /**
   * The host is added by the parent, not by this composite; with no host-container parent the call
   * does nothing.
   */
  public void addHost(Component host, Object key, int index) {
	GFGOParent p = getParent();
	if (p instanceof GFGOHostContainer)
	  ((GFGOHostContainer)p).addHost(host, key, index);
  }

  public void removeHost(Component host) {
	GFGOParent p = getParent();
	if (p instanceof GFGOHostContainer)
	  ((GFGOHostContainer)p).removeHost(host);
  }

  /**
   * The parent is asked for hostContainerToCanvas, which each composite answers with its own
   * hostToCanvas, so the call climbs until a parent is not a composite. With no host-container
   * parent r comes back unchanged.
   */
  public Rectangle hostToCanvas(Rectangle r) {
	GFGOParent p = getParent();
	if (p instanceof GFGOHostContainer)
	  return(((GFGOHostContainer)p).hostContainerToCanvas(r));
    return(r);
  }

  public Rectangle hostToCanvas(int x, int y, int width, int height) {
	GFGOParent p = getParent();
	if (p instanceof GFGOHostContainer)
	  return(((GFGOHostContainer)p).hostContainerToCanvas(x,y,width, height));
    // With no host-container parent the values are wrapped in a new Rectangle without change.
    return(new Rectangle(x, y, width, height));
  }


  public Point hostToCanvas(Point p) {
	GFGOParent parent = getParent();
	if (parent instanceof GFGOHostContainer)
	  return(((GFGOHostContainer)parent).hostContainerToCanvas(p));
    return(p);
  }

  public Point hostToCanvas(int x, int y) {
	GFGOParent parent = getParent();
	if (parent instanceof GFGOHostContainer)
	  return(((GFGOHostContainer)parent).hostContainerToCanvas(x,y));
    return(new Point(x,y));
  }

  public Rectangle canvasToHost(Rectangle r) {
	GFGOParent p = getParent();
	if (p instanceof GFGOHostContainer)
	  return(((GFGOHostContainer)p).canvasToHostContainer(r));
    return(r);
  }

  public Rectangle canvasToHost(int x, int y, int width, int height) {
	GFGOParent p = getParent();
	if (p instanceof GFGOHostContainer)
	  return(((GFGOHostContainer)p).canvasToHostContainer(x,y,width, height));
    return(new Rectangle(x, y, width, height));
  }

  public Point canvasToHost(Point p) {
	GFGOParent parent = getParent();
	if (parent instanceof GFGOHostContainer)
	  return(((GFGOHostContainer)parent).canvasToHostContainer(p));
    return(p);
  }

  public Point canvasToHost(int x, int y) {
	GFGOParent parent = getParent();
	if (parent instanceof GFGOHostContainer)
	  return(((GFGOHostContainer)parent).canvasToHostContainer(x,y));
    return(new Point(x,y));
  }

  /**
   * Nested composites reach their parent's conversion through these four methods; each one maps
   * straight onto hostToCanvas.
   */
  public Rectangle hostContainerToCanvas(Rectangle r) {
    return(hostToCanvas(r));
  }

  public Rectangle hostContainerToCanvas(int x, int y, int w, int h) {
    return(hostToCanvas(x,y,w,h));
  }

  public Point hostContainerToCanvas(Point p) {
    return(hostToCanvas(p));
  }

  public Point hostContainerToCanvas(int x, int y) {
    return(hostToCanvas(x,y));
  }

  /**
   * Mirrors hostContainerToCanvas for the canvasToHost direction.
   */
  public Rectangle canvasToHostContainer(Rectangle r) {
    return(canvasToHost(r));
  }

  public Rectangle canvasToHostContainer(int x, int y, int w, int h) {
    return(canvasToHost(x,y,w,h));
  }

  public Point canvasToHostContainer(Point p) {
    return(canvasToHost(p));
  }

  public Point canvasToHostContainer(int x, int y) {
    return(canvasToHost(x,y));
  }


  /**
   * Marks only the direct children damaged; a nested composite's children are reached only if that
   * child's damaged does it.
   */
  public void damageAll() {
	for (GF2DGO element = firstGO(); element != null;
        element = element.getNextGO()) {
      element.damaged();
    }
  }
}

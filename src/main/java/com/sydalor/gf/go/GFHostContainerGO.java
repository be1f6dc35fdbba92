package com.sydalor.gf.go;

import com.sydalor.base.event.OSIEventMulticaster;
import com.sydalor.gf.base.GF2DGO;
import com.sydalor.gf.base.GF2DHostGO;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.GFGOHostContainer;
import com.sydalor.gf.base.GFUnsortedGOArray;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.go.event.GFGOContainerChildEvent;
import com.sydalor.gf.go.event.GFGOContainerListener;
import com.sydalor.gf.go.event.GFGOEventMulticaster;
import com.sydalor.java.osi.OSIContainerWrapper;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Class used by SydaLor Graphic Framework to 
 * implement Java container GO classes.
 *
 * @see  GFHostGO
 */

public class GFHostContainerGO extends GFHostGO implements GFGOHostContainer { 

		// ivars for GFHostContainerGO go here.

		protected OSIContainerWrapper	containerWrapper;
		protected List					children = new ArrayList();
		protected transient GFGOContainerListener	containerListener;
		
		protected static final String 	containerGOListenerK = "containerGOL";

	/**
	 * Creates a new GFHostContainerGO whose origin is (0, 0), and whose width, height, 
	 * baseline, and x origin are the initial dimensions of the given host component,
	 * and which holds the given child GOs.
	 *	 
	 * @param 	protoComponent	the Java container component. Cannot be null.
	 * @param 	childGOs		the child GOs to hold, or null
	 *	 
	 * @see	GFHostGO.GFHostGO(java.awt.Component)	
	 */
	public GFHostContainerGO(Component protoComponent, List childGOs) {
		// Children given here are added as add() adds them, so their host components go into the
		// container.
		this(protoComponent);

		if (childGOs != null)
			addAll(childGOs);
	}
	
	/**
	 * Creates a new GFHostContainerGO whose origin is (0, 0), and whose width, height, 
	 * baseline, and x origin are the initial dimensions of the given host component.
	 *	 
	 * @param 	protoComponent	the Java container component. Cannot be null.
	 *	 
	 * @see	GFHostGO.GFHostGO(java.awt.Component)
	 */
	public GFHostContainerGO(Component protoComponent) {
		super(protoComponent);
		// The wrapper built by the superclass must be an OSIContainerWrapper. The cast fails for a
		// component that the wrapper does not treat as a container.
		this.containerWrapper = (OSIContainerWrapper)wrapper;
	}

	/**
	 * Constructor. Creates a new GFHostContainerGO whose origin is (r.x, r.y).
	 *
	 * @param	cmp	the Java Component managed by this GFHostContainerGO
	 * @param	r	the rectangle defining the size and origin of the container GO
	 *
	 * @see	GFHostGO.GFHostGO(java.awt.Component, GF2DRectangle)
	 */
	public GFHostContainerGO(Component cmp, GF2DRectangle r) {
		super(cmp, r);
		this.containerWrapper = (OSIContainerWrapper)wrapper;
	}
	
	/**
	 * Constructor. Creates a new GFHostContainerGO whose origin is (r.x, r.y).
	 *
	 * @param	cmp	the Java Component managed by this GFHostContainerGO
	 * @param	r	the rectangle defining the size and origin of the container GO
	 * @param	font	the font of the container GO
	 *
	 * @see	GFHostGO.GFHostGO(java.awt.Component, GF2DRectangle, java.awt.Font)
	 */
	public GFHostContainerGO(Component cmp, GF2DRectangle r, Font font) {
		super(cmp, r, font);
		this.containerWrapper = (OSIContainerWrapper)wrapper;
	}
	
	// For Copy, Paste, and Undo of Drawings	
	public GFGO copyForCreation() {
		// The copy starts with a cloned host component but no children. copyForCreationInto then
		// fills it.
		GFHostContainerGO copy = new GFHostContainerGO(wrapper.cloneComponent());
		return copyForCreationInto(copy);
	}
	
	protected GFGO copyForCreationInto(GFGO copy) {
		super.copyForCreationInto(copy);

		// Each child is copied and added through add(). This means the copy's listeners get the
		// about-to-add and added events, and can veto children.
		GFHostContainerGO oGO = (GFHostContainerGO)copy;
		Iterator it = children.iterator();
		while(it.hasNext())
			oGO.add(((GF2DHostGO)it.next()).copyForCreation());
		return copy;
	}
	
	public Container getHostContainer() {
		return containerWrapper.getHostContainer();
	}
	
	public int getHostIndex(Component hc) {
		ListIterator it = children.listIterator();
		while(it.hasNext()) {
			// After next() has matched, previousIndex() is the index of that matched child from the
			// back; AWT index 0 is the top, so it is counted from the front. The method returns -1
			// when no child hosts hc.
			if(((GF2DHostGO)it.next()).getHostComponent() == hc) return children.size() - 1 - it.previousIndex();
		}
		return -1;
	}
		
	public void addHost(Component hc, Object constraints, int index) {
		containerWrapper.addChild(hc, constraints, index);
	}
	
	public void removeHost(Component hc) {
		containerWrapper.removeChild(hc);
	}

	public Rectangle hostContainerToCanvas(Rectangle rect) {
		return hostContainerToCanvas(rect.x, rect.y, rect.width, rect.height);
	}
		
	public Rectangle hostContainerToCanvas(int x, int y, int width, int height) {
		return new Rectangle(hostContainerToCanvas(x, y), 
			new Dimension(width, height)); 
	}

	public Point hostContainerToCanvas(Point p) {
		return hostContainerToCanvas(p.x, p.y);
	}

	public Point hostContainerToCanvas(int x, int y) {

		// This converts one level into the parent's coordinates, then recurses up through each
		// parent container until a GO with no parent is reached. That top result is canvas
		// coordinates.
		Point p = containerWrapper.containerToParent(x, y);
	
		GFGOHostContainer parent = (GFGOHostContainer)getParent();
		if(parent != null) {
			p = parent.hostContainerToCanvas(p);
		}
		return p;
	}

	public Rectangle canvasToHostContainer(Rectangle rect) {
		return canvasToHostContainer(rect.x, rect.y, rect.width, rect.height);
	}
		
	public Rectangle canvasToHostContainer(int x, int y, int width, int height) {
		return new Rectangle(canvasToHostContainer(x, y), new Dimension(width, height)); 
	}

	public Point canvasToHostContainer(Point p) {

		// parent may also be container
		GFGOHostContainer parent = (GFGOHostContainer)getParent();

		Point p2 = p;
		
		if(parent != null) {
			// The order is the reverse of hostContainerToCanvas. Ancestors convert first,
			// outermost down, and this container's own offset is applied last.
			p2 = parent.canvasToHostContainer(p);
		}

		return containerWrapper.parentToContainer(p2.x, p2.y);
	}

	public Point canvasToHostContainer(int x, int y) {
		return canvasToHostContainer(new Point(x, y));
	}

	// Host Component Container support methods
	public GFGOArray getContents() {
		// This is a snapshot wrapper over the unmodifiable view, so callers cannot change the
		// children through it.
		return new GFUnsortedGOArray(getChildren());
	}
	
	public Enumeration contentElements() {
		throw new RuntimeException("GFHostContainerGO.contentElements() is no longer supported.");
	}

	public List getChildren() {
		// Read-only view. Changes must go through add and remove so that host components and
		// events stay in step.
		return Collections.unmodifiableList(children);
	}

	public boolean includes(GFGO object) {
		return children.contains(object);
	}
	
	public boolean isContainerFor(GFGO child) {
		if(child.getContainer() != this) return false;
		return true;
	}
	
	public boolean canContain(GFGO obj) {
		return (obj instanceof GF2DHostGO);
	}
	
	public GF2DGO firstGO() {
		// The list order is the z-order. Index 0 is the backmost child and the last index is the
		// frontmost.
		if(children.size() > 0) {
			return ((GF2DGO)children.get(0));
		} else {
			return null;
		}
	}

	public GF2DGO lastGO() {
		if(children.size() > 0) {
			return ((GF2DGO)children.get(children.size()-1));
		} else {
			return null;
		}
	}

	public void add(GFGO child) {
		addLast(child);
	}
	
	public void addAll(GFGOArray childs) {
		addAllLast(childs);
	}

	public void addAll(Collection childs) {
		addAllLast(childs);
	}

	public void addAll(Vector childs) {
		addAllLast(childs);
	}

	public void addAll(Object[] childs) {
		addAllLast(childs);
	}

	public void addAll(Object[] childs, int count) {
		addAllLast(childs, count);
	}

	public void addFirst(GFGO child) {
		// A null anchor in basicAddAfter means insert at index 0, so this puts the child at the
		// back.
		addAfter(child, null);
	}

	public void addAllFirst(GFGOArray childs) {
		GFGO[] os = childs.elements();
		// preserve order of childs
		for(int i = childs.size()-1; i >= 0 ; --i) {
			addFirst(os[i]);
		}
	}

	public void addAllFirst(Collection childs) {
		// preserve order of childs
		addAllFirst(childs.toArray());
	}

	public void addAllFirst(Vector childs) {
		// preserve order of childs
		for(int i = childs.size()-1; i >= 0 ; --i) {
			var obj = childs.elementAt(i);
			checkContain(obj);
			addFirst((GFGO)obj);
		}
	}

	public void addAllFirst(Object[] childs) {
		addAllFirst(childs, childs.length);
	}

	public void addAllFirst(Object[] childs, int count) {
		// preserve order of childs
		for(int i = count-1; i >= 0 ; --i) {
			var obj = childs[i];
			checkContain(obj);
			addFirst((GFGO)obj);
		}
	}

	public void addLast(GFGO child) {
		// A null anchor in basicAddBefore means append, so this puts the child at the front of the
		// z-order.
		addBefore(child, null);
	}
	
	public void addAllLast(GFGOArray childs) {
		int cnt = childs.size();
		GFGO[] os = childs.elements();
		for(int i = 0; i < cnt ; ++i) {
			addLast(os[i]);
		}
	}
	
	public void addAllLast(Collection childs) {
		var it = childs.iterator();
		while(it.hasNext()) {
			var obj = it.next();
			checkContain(obj);
			addLast((GFGO)obj);
		}
	}
	
	public void addAllLast(Vector childs) {
		for(int i = 0; i < childs.size(); ++i) {
			var obj = childs.elementAt(i);
			checkContain(obj);
			addLast((GFGO)obj);
		}
	}
	
	public void addAllLast(Object[] childs) {
		addAllLast(childs, childs.length);
	}
	
	public void addAllLast(Object[] childs, int count) {
		for(int i = 0; i < count; ++i) {
			var obj = childs[i];
			checkContain(obj);
			addLast((GFGO)obj);
		}
	}
	
	public void addBefore(GFGO newChild, GFGO oldChild) {
		// The type check comes before the event, so listeners never see a GO of the wrong type.
		checkContain(newChild);

		// A listener veto makes the add do nothing, silently.
		if(triggerAboutToAddGOEvent(newChild)) {
			basicAddBefore((GF2DHostGO)newChild, oldChild);
		}
	}

	public void addAfter(GFGO newChild, GFGO oldChild) {
		checkContain(newChild);

		if(triggerAboutToAddGOEvent(newChild)) {
			basicAddAfter((GF2DHostGO)newChild, oldChild);
		}
	}

	void basicAddBefore(GF2DHostGO child, GFGO before) {
		// If the anchor is not null and is not a child, the loop finishes without adding anything.
		if(before == null) {
			basicAdd(child, children.size());
			return;
		}
		var it = children.listIterator();
		while(it.hasNext()) {
			GFGO go = (GFGO)it.next();
			if(go != before) continue;
			// previousIndex() is the anchor's own index, so the new child takes the anchor's slot
			// and the anchor moves up by one.
			basicAdd(child, it.previousIndex());
			break;
		}
	}
	
	void basicAddAfter(GF2DHostGO child, GFGO after) {
		if(after == null) {
			basicAdd(child, 0);
			return;
		}
		var it = children.listIterator();
		while(it.hasNext()) {
			GFGO go = (GFGO)it.next();
			if(go != after) continue;
			// nextIndex() is the slot just after the anchor.
			basicAdd(child, it.nextIndex());
			break;
		}
	}

	public boolean basicRemove(GFGO go) {
		if (children.contains(go)) {
			// The child leaves the list before its host component is detached and before listeners
			// hear of the removal.
			children.remove(go);
			// this host conversion wouldn't be necessary if everything was a GFHostGO
			((GF2DHostGO)go).removeHostFrom(this);
			triggerGORemovedEvent(go);
			return true;
		} 
		return false;
	}
			
	public boolean remove(GFGO go) {
		// Non-host GOs and GOs held by another container give false without firing any event.
		if(!(go instanceof GF2DHostGO)) return false;
		GF2DGO oGO = (GF2DGO)go;
		if(!isContainerFor(oGO)) return false;
		
		// A veto returns false before any state has changed.
		if (!triggerAboutToRemoveGOEvent(go)) {
			return false;
		}
		// Redraw stays off while the child is unselected, damaged, disconnected and removed, so
		// one redraw covers all these steps.
		disableRedraw();
		oGO.unselect();
		oGO.damagedWithoutEvent();
		oGO.disconnectAllConnectors();
		boolean result = basicRemove(oGO);
		enableRedraw();
		return result;
	}

	public void removeAll() {
		// A copy, since each remove changes the children that a live view would be iterating.
		removeAll(new ArrayList(getChildren()));
	}

	public void removeAll(GFGOArray objects) {
		// The bulk removes wrap the per-item redraw bracket in an outer one. Elements that are not
		// GOs are skipped rather than rejected.
		disableRedraw();
		int cnt = objects.size();
		GFGO[] os = objects.elements();
		for(int i = 0; i < cnt ; ++i) {
			remove(os[i]);
		}
		enableRedraw();
	}

	public void removeAll(Collection objects) {
		disableRedraw();
		var it = objects.iterator();
		while(it.hasNext()) {
			var obj = it.next();
			if(obj instanceof GFGO) {
				remove((GFGO)obj);
			}
		}
		enableRedraw();
	}

	public void removeAll(Vector objects) {
		disableRedraw();
		for(int i = 0; i < objects.size(); ++i) {
			var obj = objects.elementAt(i);
			if(obj instanceof GFGO) {
				remove((GFGO)obj);
			}
		}
		enableRedraw();
	}

	public void removeAll(Object[] objects) {
		removeAll(objects, objects.length);
	}

	public void removeAll(Object[] objects, int count) {
		disableRedraw();
		for(int i = 0; i < count; ++i) {
			var obj = objects[i];
			if(obj instanceof GFGO) {
				remove((GFGO)obj);
			}
		}
		enableRedraw();
	}

	public void basicSetManager(GFDrawingManager m) {
		super.basicSetManager(m);
		Iterator it = children.iterator();
		while(it.hasNext())
			((GF2DHostGO)it.next()).basicSetManager(m);
	}

	public void basicSetAllManagerAttributes(GFDrawingManager m) {
		super.basicSetAllManagerAttributes(m);
		Iterator it = children.iterator();
		while(it.hasNext())
			((GF2DHostGO)it.next()).basicSetAllManagerAttributes(m);
	}

	public void bringToFront(GF2DGO go) {
		var it = children.listIterator();
		while(it.hasNext())	{
			if(it.next() != go) continue;
			// The GO moves only if something lies in front of it. Re-adding the host component
			// makes the AWT stacking follow the new list order.
			if(it.hasNext())	{	
				it.remove();
				children.add(go);
				((GF2DHostGO)go).removeHostFrom(this);
				((GF2DHostGO)go).addHostTo(this);
				go.damaged();
				return;
			}
		}
	}
		
	public void bringForward(GF2DGO go) {
		var it = children.listIterator();
		while(it.hasNext()) {
			if(it.next() != go) continue;
			int index = it.nextIndex();
			if(index < children.size()) {
				it.remove();
				children.add(index, go);
				((GF2DHostGO)go).removeHostFrom(this);
				((GF2DHostGO)go).addHostTo(this);
				go.damaged();
			}
			return;
		}
	}

	public void sendBackward(GF2DGO go) {
		var it = children.listIterator();
		while(it.hasNext()) {
			if(it.next() != go) continue;
			// For a GO at index 3, previousIndex() is 3, so it is reinserted at 2, just behind its
			// former back neighbour. A GO already at index 0 stays put.
			int index = it.previousIndex()-1;
			if(index >= 0) {
				it.remove();
				children.add(index, go);
				((GF2DHostGO)go).removeHostFrom(this);
				((GF2DHostGO)go).addHostTo(this);
				go.damaged();
			}
			return;
		}
	}

	public void sendToBack(GF2DGO go) {
		var it = children.listIterator(children.size());
		while(it.hasPrevious()) {
			if(it.previous() != go) continue;
			// The search runs from the front. The GO moves only if something lies behind it.
			if(it.hasPrevious()) {
				it.remove();
				children.add(0, go);
				((GF2DHostGO)go).removeHostFrom(this);
				((GF2DHostGO)go).addHostTo(this);
				go.damaged();
				return;
			}
		}
	}	
	
	protected void updateHostBounds(GFGOHostContainer root) {
		super.updateHostBounds(root);
	
		// update bounds of all children of this GO
		if(children != null) { 
			Iterator it = children.iterator();
			while(it.hasNext()) {
				// Children recompute their display boxes after this container's bounds change,
				// because their placement depends on it.
				GFHostGO oGO = (GFHostGO)it.next();
				oGO.updateDisplayBox();
			}
		}
	}
	
	protected void updateDisplayBox(GFGOHostContainer root) {
		super.updateDisplayBox(root);
	
		// update bounds of all children of this GO
		if(children != null) { 
			Iterator it = children.iterator();
			while(it.hasNext()) {
				GFHostGO oGO = (GFHostGO)it.next();
				oGO.updateDisplayBox();
			}
		}
	}

	public GFGO graphicObjectContaining(GF2DPoint p) {
		// The search runs front to back, so the topmost child that hits wins. The container itself
		// answers only when no child does.
		var it = children.listIterator(children.size());
		while(it.hasPrevious()) {
			GF2DHostGO oGO = (GF2DHostGO)it.previous();
			// returns topmost Graphic Object in the container object.
			GFGO result = oGO.graphicObjectContaining(p);
			if(result != null) return result;
		}
		return super.graphicObjectContaining(p);
	}

	public void basicSetZOrderIndex(float index) {
		super.basicSetZOrderIndex(index);

		var it = children.listIterator(children.size());
		while(it.hasPrevious()) {
			GF2DHostGO oGO = (GF2DHostGO)it.previous();
			// Every child gets the same z-order index as this container.
			oGO.basicSetZOrderIndex(index);
		}
	}

	// Get a list of all GF2DGOs in this and sub-GOs containing 
	// the "p" point.
	public GFGOArray graphicObjectsContaining(GF2DPoint p) {
		GFUnsortedGOArray containing = new GFUnsortedGOArray();
	
		var it = children.listIterator();
		
		// The result lists this container before its descendants, which follow in child list
		// order.
		if(containsPoint(p)) {
			containing.add(this);
		}
		while(it.hasNext()) {
			GF2DHostGO oGO = (GF2DHostGO)it.next();
			GFGOArray a = oGO.graphicObjectsContaining(p);
			containing.addAll(a);
		}
	
		return containing;
	}

	public GFGOArray graphicObjectsIntersecting(GF2DRectangle rect) {
		GFUnsortedGOArray intersecting = new GFUnsortedGOArray();
	
		var it = children.listIterator();
		
		if(intersects(rect)) {
			intersecting.add(this);
		}
		while(it.hasNext()) {
			GF2DHostGO oGO = (GF2DHostGO)it.next();
			GFGOArray a = oGO.graphicObjectsIntersecting(rect);
			intersecting.addAll(a);
		}
	
		return intersecting;
	}

	// Container Listener Methods
	public void addGFGOContainerListener(GFGOContainerListener listener) {
		// The multicaster combines listeners. The field is transient, so listeners come back only
		// through writeEventListeners and registerEventListener.
		containerListener = GFGOEventMulticaster.add(containerListener, listener);
	}
	
	public void removeGFGOContainerListener(GFGOContainerListener listener) {
		containerListener = GFGOEventMulticaster.remove(containerListener, listener);
	}
	
	// triggering events. newGO is child, this is the parent
	protected boolean triggerAboutToAddGOEvent(GFGO newGO) {
		// With no listener the add is always allowed.
		if(containerListener == null) return true;

		// this is the parent and newGO is the child
		GFGOContainerChildEvent evt = new GFGOContainerChildEvent(this, newGO);

		containerListener.aboutToAddGO(evt);
		if (evt.isVetoed()) return false;
		return true;
	}
	
	protected void triggerGOAddedEvent(GFGO newGO) {
		if(containerListener == null) return;

		GFGOContainerChildEvent evt = new GFGOContainerChildEvent(this, newGO);
		containerListener.goAdded(evt);	
	}
	
	protected boolean triggerAboutToRemoveGOEvent(GFGO oldGO) {
		if(containerListener == null) return true;

		// this is the parent and oldGO is the child
		GFGOContainerChildEvent evt = new GFGOContainerChildEvent(this, oldGO);

		containerListener.aboutToRemoveGO(evt);
		if (evt.isVetoed()) return false;
		return true;
	}
	
	protected void triggerGORemovedEvent(GFGO oldGO) {
		if(containerListener == null) return;

		GFGOContainerChildEvent evt = new GFGOContainerChildEvent(this, oldGO);
		containerListener.goRemoved(evt);	
	}

	void checkContain(Object newChild) {
		if(!(newChild instanceof GFHostGO)) 
			cannotContain(newChild);
	}

	void cannotContain(Object newChild) {
		// Every type or host check that is refused ends here with an IllegalArgumentException.
		throw new IllegalArgumentException(this + " cannot contain " + newChild);
	}
		
	void basicAdd(GF2DHostGO child, int index) {
		Component hc = child.getHostComponent();
		// The host check runs before the child is detached from its old parent, so a rejected
		// child stays where it was.
		if(!containerWrapper.canContain(hc)) cannotContain(child);

		// A GO has only one parent. Moving it here first removes it, with events, from its current
		// container.
		if(child.getParent() != null) {
			child.getParent().basicRemove(child);
		}

		children.add(index, child);

		// The parent link is set before addHostTo, and the added event fires only after the child
		// is fully attached.
		child.basicSetParent(this);
		child.addHostTo(this);
		triggerGOAddedEvent(child);
		child.damaged();
	}

	private void readObject(ObjectInputStream oin)
		throws IOException, ClassNotFoundException {

		oin.defaultReadObject();
	
		// After all our children have been read in, make sure they link to their parent
			Iterator it = getChildren().iterator();
			while(it.hasNext()) {
				GFGO child = (GFGO)it.next();
				// Only the parent field is restored. The host components are not re-added and no
				// events fire.
				child.basicSetParentAttribute(this);
			}
	}
	
	protected void writeEventListeners(ObjectOutputStream s)
		throws IOException {
		super.writeEventListeners(s);
		OSIEventMulticaster.save(s, containerGOListenerK, containerListener);
	}
	
	protected boolean registerEventListener(String key, Object value) throws IOException {
		if (super.registerEventListener(key, value)) return true;

		// The key is the constant written by writeEventListeners. Any other key is left for the
		// superclass or reported as not handled.
		if(key == containerGOListenerK) addGFGOContainerListener((GFGOContainerListener)value);
		else return false;

		return true;
	}
}

/*
 * Combines two tool listeners into one node that can stand in for any of seven tool listener
 * interfaces, so this one class builds the chains for completion, mouse, key, creation,
 * connection, button and popup menu events. Each interface has its own add and remove pair: add
 * wraps both arguments in a new multicaster and returns its normalize() result, and remove returns
 * the result of removeInternal; both cast to the requested interface. Every callback forwards the
 * same event to a first, then to b.
 */
package com.sydalor.gf.tool.event;

import com.sydalor.base.event.OSIEventMulticaster;

import java.util.EventListener;

/**
 * Implementing all seven interfaces lets a node from any add overload be returned as the requested
 * type. A node only works for the interface its two halves actually implement, though: a callback
 * from another interface casts a or b and throws ClassCastException.
 */
public class GFToolEventMulticaster extends OSIEventMulticaster
	implements GFToolListener, GFToolMouseListener, GFToolKeyListener,
		GFCreationToolListener, GFConnectionToolListener,
		GFButtonToolListener, GFPopupMenuToolListener
{
	public GFToolEventMulticaster(EventListener a, EventListener b)
	{
		super(a, b);
	}
	
	public GFToolEventMulticaster()
	{
		super();
	}
	
	/**
	 * Overloads are chosen by the static types of the arguments, so a listener whose declared type
	 * implements two of these interfaces makes add or remove ambiguous until it is cast to one.
	 */
	public static GFToolListener add(GFToolListener a, GFToolListener b)
	{
		return (GFToolListener)(new GFToolEventMulticaster(a, b).normalize());
	}
	
	/**
	 * As with every remove here, the result is whatever removeInternal returns, cast to the
	 * requested type; a node of this class passes any of the seven casts.
	 */
	public static GFToolListener remove(GFToolListener a, GFToolListener b)
	{
		return (GFToolListener)(OSIEventMulticaster.removeInternal(a, b));
	
	}
	
	/**
	 * a hears completion before b; if a throws, b misses this event.
	 */
	public void toolCompleted(GFToolEvent e)
	{
		((GFToolListener)(a)).toolCompleted(e);
		((GFToolListener)(b)).toolCompleted(e);
	}
	
	/**
	 * Built the same way as the GFToolListener add; only the parameter and result types differ, so
	 * mouse listeners form a separately typed chain.
	 */
	public static GFToolMouseListener add(GFToolMouseListener a,
		GFToolMouseListener b)
	{
		return (GFToolMouseListener)((new GFToolEventMulticaster(a, b))
			.normalize());
	}
	
	public static GFToolMouseListener remove(GFToolMouseListener a,
		GFToolMouseListener b)
	{
		return (GFToolMouseListener)(OSIEventMulticaster.removeInternal(a, b));
	
	}
	
	/**
	 * The mouse callbacks pass one GFToolMouseEvent object to both halves, so any change a makes
	 * to it, or to the drawing event it wraps, is visible to b.
	 */
	public void toolMouseDown(GFToolMouseEvent e)
	{
		((GFToolMouseListener)(a)).toolMouseDown(e);
		((GFToolMouseListener)(b)).toolMouseDown(e);
	}
	
	public void toolMouseDrag(GFToolMouseEvent e)
	{
		((GFToolMouseListener)(a)).toolMouseDrag(e);
		((GFToolMouseListener)(b)).toolMouseDrag(e);
	}
	
	public void toolMouseUp(GFToolMouseEvent e)
	{
		((GFToolMouseListener)(a)).toolMouseUp(e);
		((GFToolMouseListener)(b)).toolMouseUp(e);
	}
	
	public void toolMouseClick(GFToolMouseEvent e)
	{
		((GFToolMouseListener)(a)).toolMouseClick(e);
		((GFToolMouseListener)(b)).toolMouseClick(e);
	}
	
	public void toolMouseMove(GFToolMouseEvent e)
	{
		((GFToolMouseListener)(a)).toolMouseMove(e);
		((GFToolMouseListener)(b)).toolMouseMove(e);
	}
	
	public void toolMouseEnter(GFToolMouseEvent e)
	{
		((GFToolMouseListener)(a)).toolMouseEnter(e);
		((GFToolMouseListener)(b)).toolMouseEnter(e);
	}
	
	public void toolMouseExit(GFToolMouseEvent e)
	{
		((GFToolMouseListener)(a)).toolMouseExit(e);
		((GFToolMouseListener)(b)).toolMouseExit(e);
	}
	
	/**
	 * Key listeners get their own add and remove, typed apart from the mouse chain even though
	 * both use this class.
	 */
	public static GFToolKeyListener add(GFToolKeyListener a,
		GFToolKeyListener b)
	{
		return (GFToolKeyListener)((new GFToolEventMulticaster(a, b))
			.normalize());
	}
	
	public static GFToolKeyListener remove(GFToolKeyListener a,
		GFToolKeyListener b)
	{
		return (GFToolKeyListener)(OSIEventMulticaster.removeInternal(a, b));
	
	}

	/**
	 * a runs to completion before b receives the same GFToolKeyEvent.
	 */
	public void toolKeyDown(GFToolKeyEvent e)
	{
		((GFToolKeyListener)(a)).toolKeyDown(e);
		((GFToolKeyListener)(b)).toolKeyDown(e);
	}

	public void toolKeyTyped(GFToolKeyEvent e)
	{
		((GFToolKeyListener)(a)).toolKeyTyped(e);
		((GFToolKeyListener)(b)).toolKeyTyped(e);
	}

	public void toolKeyUp(GFToolKeyEvent e)
	{
		((GFToolKeyListener)(a)).toolKeyUp(e);
		((GFToolKeyListener)(b)).toolKeyUp(e);
	}

	/**
	 * Creation listener chain; the casts succeed because any node of this class is a
	 * GFCreationToolListener.
	 */
	public static GFCreationToolListener add(GFCreationToolListener a,
		GFCreationToolListener b)
	{
		return (GFCreationToolListener)((new GFToolEventMulticaster(a, b))
			.normalize());
	}
	
	public static GFCreationToolListener remove(GFCreationToolListener a,
		GFCreationToolListener b)
	{
		return (GFCreationToolListener)(OSIEventMulticaster.removeInternal(
			a, b));
	
	}

	/**
	 * The creating callback takes a GFCreatingGOEvent, while the created and completed callbacks
	 * take GFCreationToolEvent; each is forwarded to a and then to b.
	 */
	public void toolCreatingGO(GFCreatingGOEvent e)
	{
		((GFCreationToolListener)(a)).toolCreatingGO(e);
		((GFCreationToolListener)(b)).toolCreatingGO(e);
	}

	public void toolCreatedGO(GFCreationToolEvent e)
	{
		((GFCreationToolListener)(a)).toolCreatedGO(e);
		((GFCreationToolListener)(b)).toolCreatedGO(e);
	}

	public void toolGOCreationCompleted(GFCreationToolEvent e)
	{
		((GFCreationToolListener)(a)).toolGOCreationCompleted(e);
		((GFCreationToolListener)(b)).toolGOCreationCompleted(e);
	}

	/**
	 * Connection listener chain, built like the others.
	 */
	public static GFConnectionToolListener add(GFConnectionToolListener a,
		GFConnectionToolListener b)
	{
		return (GFConnectionToolListener)((new GFToolEventMulticaster(a, b))
			.normalize());
	}
	
	public static GFConnectionToolListener remove(GFConnectionToolListener a,
		GFConnectionToolListener b)
	{
		return (GFConnectionToolListener)(OSIEventMulticaster.removeInternal(
			a, b));
	
	}

	/**
	 * The five connection callbacks use three specific event types for about-to-start, starting
	 * and ending, plus GFConnectionToolEvent for started and ended; each goes to a before b.
	 */
	public void toolConnectionAboutToStart(GFConnectionPreStartEvent e)
	{
		((GFConnectionToolListener)(a)).toolConnectionAboutToStart(e);
		((GFConnectionToolListener)(b)).toolConnectionAboutToStart(e);
	}
	
	public void toolConnectionStarting(GFConnectionStartingEvent e)
	{
		((GFConnectionToolListener)(a)).toolConnectionStarting(e);
		((GFConnectionToolListener)(b)).toolConnectionStarting(e);
	}
	
	public void toolConnectionStarted(GFConnectionToolEvent e)
	{
		((GFConnectionToolListener)(a)).toolConnectionStarted(e);
		((GFConnectionToolListener)(b)).toolConnectionStarted(e);
	}

	public void toolConnectionEnding(GFConnectionEndingEvent e)
	{
		((GFConnectionToolListener)(a)).toolConnectionEnding(e);
		((GFConnectionToolListener)(b)).toolConnectionEnding(e);
	}
	
	public void toolConnectionEnded(GFConnectionToolEvent e)
	{
		((GFConnectionToolListener)(a)).toolConnectionEnded(e);
		((GFConnectionToolListener)(b)).toolConnectionEnded(e);
	}
	
	/**
	 * Button listener chain, built like the others.
	 */
	public static GFButtonToolListener add(GFButtonToolListener a,
		GFButtonToolListener b)
	{
		return (GFButtonToolListener)((new GFToolEventMulticaster(a, b))
			.normalize());
	}
	
	public static GFButtonToolListener remove(GFButtonToolListener a,
		GFButtonToolListener b)
	{
		return (GFButtonToolListener)(OSIEventMulticaster.removeInternal(a, b));
	
	}

	/**
	 * Typed as a plain GFToolEvent, so without a downcast listeners can only reach getTool().
	 */
	public void toolButtonPressed(GFToolEvent e)
	{
		((GFButtonToolListener)(a)).toolButtonPressed(e);
		((GFButtonToolListener)(b)).toolButtonPressed(e);
	}
	
	/**
	 * Popup menu listener chain, built like the others.
	 */
	public static GFPopupMenuToolListener add(GFPopupMenuToolListener a,
		GFPopupMenuToolListener b)
	{
		return (GFPopupMenuToolListener)((new GFToolEventMulticaster(a, b))
			.normalize());
	}
	
	public static GFPopupMenuToolListener remove(GFPopupMenuToolListener a,
		GFPopupMenuToolListener b)
	{
		return (GFPopupMenuToolListener)(OSIEventMulticaster.removeInternal(a, b));
	
	}

	/**
	 * a and b share one GFPopupMenuToolEvent, so b sees any menu a set or vetoed, and b's choice
	 * wins because it acts last.
	 */
	public void toolNeedsMenu(GFPopupMenuToolEvent e)
	{
		((GFPopupMenuToolListener)(a)).toolNeedsMenu(e);
		((GFPopupMenuToolListener)(b)).toolNeedsMenu(e);
	}

}

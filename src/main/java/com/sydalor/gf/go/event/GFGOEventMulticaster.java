/*
 * Joins two listeners into one object that implements all six graphic-object listener interfaces
 * and forwards each callback to both of them. The static add methods build a node from two
 * listeners, pass it through the inherited normalize(), and cast the result back to the requested
 * interface. The remove methods hand the work to the inherited removeInternal. Each forwarding
 * method calls a first and b second with the same event object, so a change made by a, such as a
 * veto or an added handle, is already visible to b. An exception thrown by a keeps b from being
 * called.
 */
package com.sydalor.gf.go.event;

import com.sydalor.base.event.OSIEventMulticaster;

import java.util.EventListener;

/**
 * Each forwarding method casts the inherited fields a and b to its own listener interface, so both
 * must implement that interface; the typed add methods accept only listeners of the matching type.
 */
public class GFGOEventMulticaster extends OSIEventMulticaster 
  implements 
    GFGODamageListener,
    GFGOHandleListener,
    GFGOMetaListener,
    GFGOSelectionListener,
    GFCompositeGOListener,
    GFGOContainerListener {

/**
 * The static add methods create nodes through this constructor, handing both listeners to the
 * superclass.
 */
public GFGOEventMulticaster(EventListener a, EventListener b) {
  super(a, b);
}

public GFGOEventMulticaster() {
}

// GFGODamageListener Support
public static GFGODamageListener add(GFGODamageListener a,
                                     GFGODamageListener b)
{
  // What comes back is the result of normalize(), not necessarily the new node itself, cast to the
  // damage listener type; every other add overload follows the same pattern.
  return (GFGODamageListener)
    new GFGOEventMulticaster(a, b).normalize();
}

public static GFGODamageListener remove(GFGODamageListener l,
                                        GFGODamageListener oldl)
{
  // Delegates to the inherited removeInternal, with l as the current chain and oldl as the
  // listener to take out; the other remove overloads work the same way.
  return (GFGODamageListener) removeInternal(l, oldl);
}

public void goDamaged(GFGOEvent evt) {
  ((GFGODamageListener)a).goDamaged(evt);
  ((GFGODamageListener)b).goDamaged(evt); 
}
             

// GFGOHandleListener Support
public static GFGOHandleListener add(GFGOHandleListener a,
                                     GFGOHandleListener b)
{
  return (GFGOHandleListener)
    new GFGOEventMulticaster(a, b).normalize();
}

public static GFGOHandleListener remove(GFGOHandleListener l,
                                        GFGOHandleListener oldl)
{
  return (GFGOHandleListener) removeInternal(l, oldl);
}

/**
 * Both listeners get the same GFGOHandleEvent, so handles added by a are still in its list when b
 * adds its own.
 */
public void goNeedsHandles(GFGOHandleEvent evt) {
  ((GFGOHandleListener)a).goNeedsHandles(evt);
  ((GFGOHandleListener)b).goNeedsHandles(evt);   
}

public void goNeedsPositionHandle(GFGOHandleEvent evt) {
  ((GFGOHandleListener)a).goNeedsPositionHandle(evt);
  ((GFGOHandleListener)b).goNeedsPositionHandle(evt);
}

public void goNeedsStartConnectionHandles(GFGOHandleEvent evt) {
  ((GFGOHandleListener)a).goNeedsStartConnectionHandles(evt);
  ((GFGOHandleListener)b).goNeedsStartConnectionHandles(evt);   
}

public void goNeedsEndConnectionHandles(GFGOHandleEvent evt) {
  ((GFGOHandleListener)a)
    .goNeedsEndConnectionHandles(evt);
  ((GFGOHandleListener)b)
    .goNeedsEndConnectionHandles(evt);   
}

// GFGOMetaListener Support
public static GFGOMetaListener add(GFGOMetaListener a,
                                   GFGOMetaListener b)
{
  return (GFGOMetaListener) 
    new GFGOEventMulticaster(a, b).normalize();
}

public static GFGOMetaListener remove(GFGOMetaListener l,
                                      GFGOMetaListener oldl)
{
  return (GFGOMetaListener) removeInternal(l, oldl);
}

/**
 * The meta event is shared as well: a meta object set by a is what b receives, and b can overwrite
 * it.
 */
public void goNeedsAttributeState(GFGOMetaEvent evt) {
  ((GFGOMetaListener)a).goNeedsAttributeState(evt);
  ((GFGOMetaListener)b).goNeedsAttributeState(evt); 
}

public void goNeedsMetaObject(GFGOMetaEvent evt) {
  ((GFGOMetaListener)a).goNeedsMetaObject(evt);
  ((GFGOMetaListener)b).goNeedsMetaObject(evt); 
}

public void goNeedsPositionState(GFGOMetaEvent evt){
  ((GFGOMetaListener)a).goNeedsPositionState(evt);
  ((GFGOMetaListener)b).goNeedsPositionState(evt); 
}

// GFGOSelectionListener Support
public static GFGOSelectionListener add(GFGOSelectionListener a,
                                        GFGOSelectionListener b)
{
  return (GFGOSelectionListener)
    new GFGOEventMulticaster(a, b).normalize();
}

public static GFGOSelectionListener remove(GFGOSelectionListener l,
                                           GFGOSelectionListener oldl)
{
  return (GFGOSelectionListener) removeInternal(l, oldl);
}

public void goDoubleClicked(GFGOEvent evt) {
  ((GFGOSelectionListener)a).goDoubleClicked(evt);
  ((GFGOSelectionListener)b).goDoubleClicked(evt); 
}

/**
 * The menu event is shared, so a menu that a sets or vetoes is what b sees.
 */
public void goNeedsMenu(GFGOMenuEvent evt) {
  ((GFGOSelectionListener)a).goNeedsMenu(evt);
  ((GFGOSelectionListener)b).goNeedsMenu(evt); 
}

/**
 * A veto set by a on the shared GFGOSelectingEvent is already in place when b runs.
 */
public void aboutToSelectGO(GFGOSelectingEvent evt) {
  ((GFGOSelectionListener)a).aboutToSelectGO(evt);
  ((GFGOSelectionListener)b).aboutToSelectGO(evt); 
}
  
public void goSelected(GFGOEvent evt){
  ((GFGOSelectionListener)a).goSelected(evt);
  ((GFGOSelectionListener)b).goSelected(evt); 
}

public void aboutToUnselectGO(GFGOSelectingEvent evt) {
  ((GFGOSelectionListener)a).aboutToUnselectGO(evt);
  ((GFGOSelectionListener)b).aboutToUnselectGO(evt); 
}
  
public void goUnselected(GFGOEvent evt){
  ((GFGOSelectionListener)a).goUnselected(evt);
  ((GFGOSelectionListener)b).goUnselected(evt); 
}

// GFCompositeGOListener Support
public static GFCompositeGOListener add(GFCompositeGOListener a,
                                        GFCompositeGOListener b)
{
  return (GFCompositeGOListener)
    new GFGOEventMulticaster(a, b).normalize();
}

public static GFCompositeGOListener remove(GFCompositeGOListener l,
                                           GFCompositeGOListener oldl)
{
  return (GFCompositeGOListener) removeInternal(l, oldl);
}

/**
 * The four composite callbacks have the same names as the container callbacks below; Java picks
 * between the overloads by the static event type, GFCompositeGOChildEvent or
 * GFGOContainerChildEvent.
 */
public void aboutToAddGO(GFCompositeGOChildEvent evt) {
  ((GFCompositeGOListener)a).aboutToAddGO(evt);
  ((GFCompositeGOListener)b).aboutToAddGO(evt); 
}

public void goAdded(GFCompositeGOChildEvent evt) {
  ((GFCompositeGOListener)a).goAdded(evt);
  ((GFCompositeGOListener)b).goAdded(evt); 
}

public void aboutToRemoveGO(GFCompositeGOChildEvent evt) {
  ((GFCompositeGOListener)a).aboutToRemoveGO(evt);
  ((GFCompositeGOListener)b).aboutToRemoveGO(evt); 
}

public void goRemoved(GFCompositeGOChildEvent evt) {
  ((GFCompositeGOListener)a).goRemoved(evt);
  ((GFCompositeGOListener)b).goRemoved(evt); 
}

// GFGOContainerListener Support
public static GFGOContainerListener add(GFGOContainerListener a,
                                        GFGOContainerListener b)
{
  return (GFGOContainerListener)
    new GFGOEventMulticaster(a, b).normalize();
}

public static GFGOContainerListener remove(GFGOContainerListener l,
                                           GFGOContainerListener oldl)
{
  return (GFGOContainerListener) removeInternal(l, oldl);
}

public void aboutToAddGO(GFGOContainerChildEvent evt) {
  ((GFGOContainerListener)a).aboutToAddGO(evt);
  ((GFGOContainerListener)b).aboutToAddGO(evt); 
}

public void goAdded(GFGOContainerChildEvent evt) {
  ((GFGOContainerListener)a).goAdded(evt);
  ((GFGOContainerListener)b).goAdded(evt); 
}

public void aboutToRemoveGO(GFGOContainerChildEvent evt) {
  ((GFGOContainerListener)a).aboutToRemoveGO(evt);
  ((GFGOContainerListener)b).aboutToRemoveGO(evt); 
}

public void goRemoved(GFGOContainerChildEvent evt) {
  ((GFGOContainerListener)a).goRemoved(evt);
  ((GFGOContainerListener)b).goRemoved(evt); 
}

};

/*
 * Serializes fields normally, then writes a null-terminated run of event name and listener pairs.
 * Subclasses write those pairs and take them back through two hook methods.
 */
package com.sydalor.gf.base;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A base class for event models.
 */
public class GFEventModel implements Serializable {
//---------------------------------------------------------------------
private void writeObject(ObjectOutputStream stream) throws IOException{
    stream.defaultWriteObject();
    // Subclasses write each listener as a String key followed by the listener object, the order
    // readObject reads them in.
    writeEventListeners(stream);
    stream.writeObject(null);
}
/** Write event multicasters used by this class. */
protected void writeEventListeners(ObjectOutputStream stream) throws IOException {
}
private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
    Object key;
    stream.defaultReadObject();
    while ((key = stream.readObject()) != null) {
	// A key that is not a String throws ClassCastException; keys are interned, so equal names
	// share one instance.
	registerEventListener(((String)key).intern(), stream.readObject());
    }
}
/**
 * The base ignores every pair and returns false.
 */
protected boolean registerEventListener(String event, Object listener) throws IOException {
    return false;
}
}

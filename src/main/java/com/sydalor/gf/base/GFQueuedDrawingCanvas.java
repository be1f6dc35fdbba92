package com.sydalor.gf.base;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

/* <p>
A GFQueuedDrawingCanvas is a drawing canvas that queues its mouse and key
events and processes them in order on a separate thread.
 </p><p>
While processing, runs of mouse-moved events are collapsed into the last one
(or into a following mouse-pressed event), and runs of mouse-dragged events
are collapsed into the last one (or into a following mouse-released event).
 </p>
*/
public class GFQueuedDrawingCanvas extends GFDrawingCanvas implements Runnable {
	//---------------------------------------------------------------------------------------------
	//
	// instance variables
	//
	//---------------------------------------------------------------------------------------------
	protected Vector eventQueue = new Vector();

	protected Thread eventThread;

	protected     Object            signal           = new Object();
	protected     final static String     threadName     = "DrawingCanvas Input Event Queue ";
	protected static int threadNum;
	//---------------------------------------------------------------------------------------------
	//
	// constructors
	//
	//---------------------------------------------------------------------------------------------
	public GFQueuedDrawingCanvas() {
		super();
	}

	public GFQueuedDrawingCanvas(int w, int h) {
		super(w, h);
	}

	public GFQueuedDrawingCanvas(Dimension n) {
		super(n);
	}
	//---------------------------------------------------------------------------------------------
	//
	// protocol
	//
	//---------------------------------------------------------------------------------------------
	/* <p>
	 Called when the canvas gets a native peer.
	 </p><p>
	 Sets up a fresh event queue and starts the thread that processes it.
	 </p>
	*/
	public synchronized void addNotify() {
		//create the eventQueue
		eventQueue = new Vector();

		super.addNotify();

		// new thread for each canvas.
		eventThread = new Thread(this, threadName + (threadNum++));
		eventThread.start();
	}

	//---------------------------------------------------------------------------------------------
	//
	// protocol
	//
	//---------------------------------------------------------------------------------------------
	/* <p>
	 Called when the canvas loses its native peer.
	 </p><p>
	 Stops the event thread and discards any queued events.
	 </p>
	*/
	public synchronized void removeNotify() {
		// The worker is interrupted and ends at its next wait for an event.
		eventThread.interrupt();
		eventThread = null;

		super.removeNotify();

		// clean up.
		eventQueue = new Vector();
	}
	//---------------------------------------------------------------------------------------------
	//
	// protocol
	//
	//---------------------------------------------------------------------------------------------
	/* <p>
	 Mouse and key events are put on the event queue for the event thread;
	 all other events are processed directly.
	 </p>
	*/
	protected void processEvent(AWTEvent e) {
		// queue all the mouse and key events for asynchronous processing.
		if (e instanceof MouseEvent || e instanceof KeyEvent) {
			// load the queue and signal the thread
			eventQueue.addElement(e);
			synchronized (signal) {
                            signal.notifyAll();
			}

			// just in case it is dead.
			if (eventThread == null || eventThread.isAlive() != true) {
				System.out.println("Restarting eventThread");
				eventThread = new Thread(this, threadName + (threadNum++));
				eventThread.start();
			}
		} else {
			super.processEvent(e);
		}
	}

	//---------------------------------------------------------------------------------------------
	//
	// Runnable implementation
	//
	//---------------------------------------------------------------------------------------------
	public void run() {
		AWTEvent e;
		// handle input
		while (true) {
			// Waits only when the queue is empty, checked under the signal's lock so that a
			// notify cannot come between the check and the wait; on an interrupt the thread ends
			// and the next event starts a new one.
                        synchronized (signal) {
			if (eventQueue.isEmpty()) {
						try {
							signal.wait();
						} catch (InterruptedException interrupted) {
							return;
						}
			}
                        }

			e = (AWTEvent) eventQueue.elementAt(0);
			eventQueue.removeElementAt(0);
			int type = e.getID();

			// collapse runs of moves and drags into a single event.
			if (type == MouseEvent.MOUSE_MOVED) {
				AWTEvent ne;
				while (!eventQueue.isEmpty()) {
					// too many mouse events.
					ne = (AWTEvent) eventQueue.elementAt(0);
					int nexttype = ne.getID();
					if (nexttype == MouseEvent.MOUSE_PRESSED) {
						e = ne;
						eventQueue.removeElementAt(0);
						break;
					} else if (nexttype == MouseEvent.MOUSE_MOVED) {
						e = ne;
						eventQueue.removeElementAt(0);
					} else {
						break;
					}
				}
			} else if (type == MouseEvent.MOUSE_DRAGGED) {
				AWTEvent ne;
				while (!eventQueue.isEmpty()) {
					// too many mouse events.
					ne = (AWTEvent) eventQueue.elementAt(0);
					int nexttype = ne.getID();
					if (nexttype == MouseEvent.MOUSE_RELEASED) {
						e = ne;
						eventQueue.removeElementAt(0);
						break;
					} else if (nexttype == MouseEvent.MOUSE_DRAGGED) {
						e = ne;
						eventQueue.removeElementAt(0);
					} else {
						break;
					}
				}
			}

			// process the appropriate event.
			super.processEvent(e);
			// let other threads run.
			Thread.yield();
		}
	}

} /* end class definition GFQueuedDrawingCanvas */

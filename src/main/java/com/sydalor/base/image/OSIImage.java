/*
 * Wraps an AWT Image and starts its loading through prepareImage on a shared hidden Frame.
 * loadStatus tracks progress as the imageUpdate callback reports size, properties, frames or
 * completion. Each imageUpdate changes the fields under the instance lock and calls notifyAll,
 * which wakes threads blocked in getWidth, getHeight, getDescription or waitForImageLoaded; it
 * then sends an OSIImageEvent to listeners outside the lock. The shared Frame gets its peer on a
 * separate thread, and the static createImage helpers wait on the Frame's monitor until it is
 * displayable. Serialization stores raw pixels and Serializable listeners, and readObject rebuilds
 * the image from them.
 */
package com.sydalor.base.image;

import com.sydalor.base.event.OSIEventMulticaster;
import com.sydalor.base.image.event.OSIImageEvent;
import com.sydalor.base.image.event.OSIImageEventMulticaster;
import com.sydalor.base.image.event.OSIImageListener;
import com.sydalor.base.lang.OSIPlatform;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URL;

/**
 * Wraps an AWT Image and tracks its loading state.
 */
public class OSIImage implements Serializable, ImageObserver {

	/**
	 * Transient; readObject rebuilds it from stored pixels or as a blank image.
	 */
	protected transient Image		image;

	/**
	 * -1 means unknown. A size given to a constructor is also the target size passed to
	 * prepareImage and drawn by draw.
	 */
	protected int					width = -1;
	protected int					height = -1;
	/**
	 * Holds one flag value at a time, since each assignment replaces the old one; it is 0 before
	 * any report.
	 */
	protected int					loadStatus;
	protected boolean				animated = false;

	protected String				locationStr;
	protected String				comment;

	/**
	 * Shared by every instance as observer host and image factory; the static block starts its
	 * peer creation once, when the class loads.
	 */
	protected static Component		component = new Frame( );
	static {
	    new OSIPeerCreator( component ).start ( );  // this forces a thread to create a peer, ready for use in createImage ( )
	}
	
	/**
	 * Selects the branches in imageUpdate that ask the image for its size directly.
	 */
	protected static boolean 		isJDK102 = !OSIPlatform.isJDK11AWTSupported();	

	// load status flags
	public static final int 		LOADING = 1;
	public static final int 		ABORTED = 2;
	public static final int 		ERRORED = 4;
	public static final int 		COMPLETE = 8;
	/**
	 * DONE is 14 (2|4|8), so status & DONE is non-zero once loading has ended for any reason,
	 * while LOADING (1) and 0 give zero.
	 */
	public static final int 		DONE = (ABORTED | ERRORED | COMPLETE);
	
	protected static final String	INTERRUPTED_STR = "Interrupted while loading image";
	protected static final String	GRABPIXELS_STR = "Failed to grab image pixel data";

	protected transient OSIImageListener	imageListener;
	/**
	 * Key written before each image listener in the stream; as an interned literal it lets
	 * registerEventListener compare keys with ==.
	 */
	protected final static String			imageListenerK = "imageL";
	
//---------------------------------------------------------------------------

	public OSIImage( String location, int width, int height ) {
		try {
			image = Toolkit.getDefaultToolkit ( ).getImage ( location );
			locationStr = location;
			this.width = width;
			this.height = height;

			// Width and height must be set before this call, because prepareImage uses them as the
			// target size.
			startLoadingImage ( );
		} catch ( Exception e ) {
			System.out.println ( "Error loading image " + location );
			System.out.println ( e );
			// create a dummy image
			image = createImage ( 1, 1 );
			loadStatus = ERRORED;
		}
	}

//---------------------------------------------------------------------------

	public OSIImage( String location, Dimension size ) {
		this ( location, size.width, size.height );
	}
	
//---------------------------------------------------------------------------

	public OSIImage( String location ) {
		this ( location, -1, -1 );
	}
	
//---------------------------------------------------------------------------

	public OSIImage( URL locationURL, int width, int height ) {
		// Unlike the String constructor, this one lets exceptions reach the caller.
		image = Toolkit.getDefaultToolkit ( ).getImage ( locationURL );
		locationStr = locationURL.toExternalForm ( );
		this.width = width;
		this.height = height;

		startLoadingImage ( );
	}
	
//---------------------------------------------------------------------------

	public OSIImage( URL locationURL, Dimension size ) {
		this ( locationURL, size.width, size.height );
	}
	
//---------------------------------------------------------------------------

	public OSIImage( URL locationURL ) {
		this ( locationURL, -1, -1 );
	}
	
//---------------------------------------------------------------------------

	public OSIImage( Image image, int width, int height ) {
		this.image = image;
		this.width = width;
		this.height = height;
		
		startLoadingImage ( );
	}
	
//---------------------------------------------------------------------------

	public OSIImage( Image image, Dimension size ) {
		this ( image, size.width, size.height );
	}
	
//---------------------------------------------------------------------------

	public OSIImage( Image image ) {
		this ( image, -1, -1 );
	}
	
//---------------------------------------------------------------------------

	public OSIImage( OSIImage image, int width, int height ) {
		// Locking the source excludes its imageUpdate, which writes loadStatus under the same
		// lock, so the copied reference and status belong together.
		synchronized ( image ) {
			// the image references can be shared,
			// since they rarely change after being made,
			// and they are synchronized around this instance

			// important atomic set
			this.image = image.image;
			this.width = width;
			this.height = height;

			// now propagate any errors
			if ( image.isError() ) {
				this.loadStatus = image.loadStatus;
			}
		}
		
		// An errored source is not restarted; the copied error status stays in place.
		if ( ! isError ( ) ) {
			startLoadingImage ( );
		}
	}

//---------------------------------------------------------------------------

	public OSIImage ( OSIImage image, Dimension size ) {
		this ( image, size.width, size.height );
	}
	
//---------------------------------------------------------------------------

	public OSIImage( ImageProducer producer ) {
		// The producer becomes an Image through the shared Frame, which may block until the Frame
		// has a peer, and then loads at its natural size.
		this ( createImage ( producer ) );
	}

//---------------------------------------------------------------------------

	public OSIImage( int width, int height ) {
		image = createImage ( width, height );

		// The requested size is not kept: both fields go to -1, so the size is read back from the
		// created image.
		this.width = -1;
		this.height = -1;

		startLoadingImage ( );
	}
	
//---------------------------------------------------------------------------

	public OSIImage( Dimension size ) {
		this ( size.width, size.height );
	}
	
//---------------------------------------------------------------------------

	protected static Image createImage ( ImageProducer producer ) {
		// wait until the peer creator thread has given the component a peer,
		// then create the image

		Image img = component.createImage ( producer );  // might as well try

		// The Frame's monitor is the handshake with OSIPeerCreator.run, which calls addNotify and
		// notifyAll under the same lock. Looping on isDisplayable covers a peer created before the
		// wait as well as spurious wakeups, and an interrupt only resumes the wait.
		synchronized ( component ) {
			while ( !component.isDisplayable ( ) ) {
				try	{
					component.wait ( );
				} catch (InterruptedException e) {
				}
			}

			// Passes the wakeup on, so any other thread waiting here also rechecks isDisplayable.
			component.notifyAll ( );
		}

		// The image is created again after the wait, and the first attempt's result is discarded.
		img = component.createImage ( producer );
		if ( img == null ) {
			System.out.println ( "Failed to create image from " + producer );
		}
		
		return img;
	}

//---------------------------------------------------------------------------

	protected static Image createImage ( int width, int height ) {
		// if the component has no peer yet, wait for the peer creator thread
		// and try again
		
		Image img = component.createImage ( width, height );  // might as well try
		
		// Unlike the producer variant, a successful first attempt is kept, and the thread waits
		// only when that attempt returned null.
		if ( img == null ) {
			synchronized ( component ) {
				while ( !component.isDisplayable ( ) ) {
					try	{
						component.wait ( );
					} catch (InterruptedException e) {
					}
				}
	
				component.notifyAll ( );
			}

			img = component.createImage ( width, height );
		}
	
		// A null result after the wait is logged and returned as null.
		if ( img == null ) {
			System.out.println ( "Failed to create offscreen image " + width + "x" + height );
		}
		
		return img;
	}

//---------------------------------------------------------------------------

	public Image getImage ( ) {
		return image;
	}

//---------------------------------------------------------------------------

	public int basicGetWidth( ) {
		// Non-blocking, unlike getWidth: returns -1 while the width is unknown.
		return width;
	}

//---------------------------------------------------------------------------

	public int basicGetHeight( ) {
		return height;
	}

//---------------------------------------------------------------------------

	public synchronized int getWidth ( ) {
		// Blocks until the width is known or loading has ended, so an errored image can still
		// return -1. wait releases the instance lock so that imageUpdate can enter and notify.
		while ( width == -1 ) {
			if ( ( loadStatus & DONE ) != 0 ) {
				break;
			}

			try {
				wait ( );
			} catch ( InterruptedException e ) {
				// An interrupt is only logged, and the loop waits again; the interrupted flag is
				// not restored.
				reportException ( e );
			}
		}

		// Passes the wakeup on to other threads waiting on this monitor.
		notifyAll ( );
		return width;
	}
	
//---------------------------------------------------------------------------

	public synchronized int getHeight ( ) {
		// Same wait loop as getWidth, applied to the height.
		while( height == -1 ) {
			if ( ( loadStatus & DONE ) != 0 ) {
				break;
			}
			
			try	{
				wait ( );
			} catch (InterruptedException e) {
				reportException ( e );
			}
		}
		
		notifyAll ( );
		return height;
	}
	
//---------------------------------------------------------------------------

	public Dimension getSize ( ) {
		// Blocks first for the width and then for the height.
		return new Dimension ( getWidth ( ), getHeight ( ) );
	}

//---------------------------------------------------------------------------

	public String basicGetDescription ( ) {
		// The location wins over a comment read from the image properties; the empty string means
		// neither is known.
		if ( locationStr != null ) {
			return locationStr;
		}
		
		if ( comment != null ) {
			return comment;
		}
		
		return "";
	}
	
//---------------------------------------------------------------------------

	public synchronized String getDescription ( ) {
		String desc = basicGetDescription ( );
		// Waits for a PROPERTIES callback to supply a comment; an image with no location and no
		// comment returns "" once loading is done.
		while ( desc.length ( ) <= 0 )	{
			if ( ( loadStatus & DONE ) != 0 ) {
				break;
			}
			
			try	{
				wait ( );
			} catch (InterruptedException e) {
				reportException ( e );
			}
			
			desc = basicGetDescription ( );
		}
		
		notifyAll ( );
		return desc;
	}
	
//---------------------------------------------------------------------------

	public boolean isLoading ( ) {
		return ( loadStatus & LOADING ) != 0;
	}
	
//---------------------------------------------------------------------------

	public boolean isLoaded ( ) {
		return ( loadStatus & COMPLETE ) != 0;
	}
	
//---------------------------------------------------------------------------

	public boolean isDone ( ) {
		return ( loadStatus & DONE ) != 0;
	}
	
//---------------------------------------------------------------------------

	public boolean isError ( ) {
		// ABORTED and ERRORED both count as errors; a status of 0 or LOADING is neither done nor
		// an error.
		return ( loadStatus & ( ERRORED | ABORTED ) ) != 0;
	}
	
//---------------------------------------------------------------------------

	protected void startLoadingImage( ) {
		// prepareImage starts an asynchronous load at the given size (-1 means natural size) with
		// this object as observer. It returns true only when the image is already fully prepared;
		// otherwise the status is left for imageUpdate to set.
		if ( component.prepareImage ( image , width, height, this ) ) {
			loadStatus = COMPLETE;	// the image is already loaded
	
			// An image that is already loaded reports its size at once, so only dimensions still
			// unknown are filled from it.
			if ( width == -1 ) {
				width = image.getWidth ( this );
			}
			
			if ( height == -1 ) {
				height = image.getHeight ( this );
			}
		}
	}

//---------------------------------------------------------------------------

	public synchronized void waitForImageLoaded ( ) {
		// Returns once any terminal flag is set, or early on an interrupt with loading unfinished;
		// writeObject checks for that second case.
		while ( ( loadStatus & DONE ) == 0 )  {
			try	{
				wait ( );
			} catch ( InterruptedException e )  {
				reportException ( e );
				return;
			}
		}
	}
	
//---------------------------------------------------------------------------

	public boolean imageUpdate( Image img, int info, int x, int y, int width, int height ) {
		// The return value tells AWT whether to keep sending updates: true while loading, and for
		// animations only while a listener is registered.
		boolean result = false;
		int msgToSend = 0;
		
		synchronized ( this ) {
			// ERROR and ABORT are ImageObserver flags, separate from this class's ERRORED and
			// ABORTED values, and an error is checked before an abort.
			if ( ( info & ERROR ) != 0 ) {
				loadStatus = ERRORED;	// got an errors and that's the end
				System.out.println ( "Error loading image " + basicGetDescription ( ) );
				msgToSend = ERRORED;
				result = false;			// we're done, we're error
			} else
			if ( ( info & ABORT ) != 0 ) {
				loadStatus = ABORTED;
				msgToSend = ABORTED;
				System.out.println ( "Abort loading image " + basicGetDescription ( ) );
				result = false;			// we're done (well aborted)
			} else {
				// Only unknown dimensions are filled, so a size given to a constructor is never
				// replaced by the natural size.
				if ( this.width == -1 && ( info & WIDTH ) != 0 ) {
					this.width = width;
				}
				
				if ( this.height == -1 && ( info & HEIGHT ) != 0 ) {
					this.height = height;
				}
				
				if ( ( info & PROPERTIES ) != 0 ) {
					// Only a String comment is kept; any other property value is ignored.
					Object prop = img.getProperty ( "comment", this );
					if ( prop instanceof String ) {
						comment = ( String ) prop;
					}
				}

				// animated images report frames rather than all bits
				
				if ( ( info & FRAMEBITS ) != 0 ) {
					// The first frame marks the image as animated and COMPLETE, which releases
					// waiters without waiting for ALLBITS.
					animated = true;
					
					// since the image is not gonna be complete,
					// lets see if the complete width and height are available
					if ( this.width == -1 ) {
						this.width = image.getWidth ( this );
					}
					
					if ( this.height == -1 ) {
						this.height = image.getHeight ( this );
					}

					loadStatus = COMPLETE;
					msgToSend = FRAMEBITS;
					// With no listener, AWT is told to stop; addImageListener restarts loading
					// when the first listener arrives.
					result = ( imageListener != null );
				} else
				if ( ( info & ALLBITS ) != 0 ) {
					// On this platform the size is read from the image directly, in case the WIDTH
					// and HEIGHT reports did not supply it.
					if ( isJDK102 ) {
						// on JDK 1.0.2 ask the image for its size directly
						if ( this.width == -1 )	{
							this.width = image.getWidth ( this );
						}
						
						if ( this.height == -1 ) {
							this.height = image.getHeight ( this );
						}
					}

					loadStatus = COMPLETE;
					msgToSend = COMPLETE;				// load has definitely completed
					result = false;  // pure loaded
				} else {
					if ( isJDK102 ) {
						// the width and height might be available now
						if ( this.width == -1 ) {
							this.width = image.getWidth ( this );
						}
						
						if ( this.height == -1 ) {
							this.height = image.getHeight ( this );
						}
						
					}

					// Any other update, such as size, properties or partial bits, counts as still
					// in progress.
					loadStatus = LOADING;
					msgToSend = LOADING;
					result = true;  // still loading
				}
			}
			
			// Every callback wakes the blocked getters and waitForImageLoaded, which then retest
			// their conditions.
			notifyAll ( );
		}

		// The event is fired after the lock is released, so a listener runs without this object's
		// monitor held.
		if ( msgToSend != 0 ) {
			triggerImageLoadingEvent ( msgToSend );
		}
		
		return result;
	}

//---------------------------------------------------------------------------

	public Graphics getGraphics ( ) {
		// Drawing into the image works for off-screen images, such as those built from a width and
		// height.
		return image.getGraphics ( );
	}

//---------------------------------------------------------------------------

	public void draw( Graphics g, int x, int y ) {
		// Nothing is drawn until both dimensions are known, and the null observer means draw gets
		// no further update callbacks.
		if ( width != -1 && height != -1 ) {
			// we draw the image at the width and height that we need
			// leave it up to the underlying method to decide if it needs to scale
			g.drawImage ( image, x, y, width, height, null );
		}
	}

//---------------------------------------------------------------------------

	protected void reportException ( InterruptedException e ) {
		System.out.println ( "Interrupted while loading image " + basicGetDescription ( ) );
	}

//---------------------------------------------------------------------------

    public synchronized void addImageListener ( OSIImageListener l ) {
		// Computed before adding, so it is true only for the first listener on an animated image.
		boolean needsStart = animated && imageListener == null;
		// The chain is replaced rather than changed in place, so an unlocked reader sees either
		// the old chain or the new one.
		imageListener = OSIImageEventMulticaster.add ( imageListener, l );
		
		// if this image is animated and this is the first listener,
		// restart loading so that the animation frames get sent,
		// since they were not requested while nobody was listening
		if ( needsStart ) {
			startLoadingImage ( );
		}
    }

//---------------------------------------------------------------------------

    public synchronized void removeImageListener ( OSIImageListener l ) {
		imageListener  = OSIImageEventMulticaster.remove ( imageListener, l );
    }

//---------------------------------------------------------------------------

	protected void triggerImageLoadingEvent ( int type ) {
		// The local copy keeps a concurrent removal that nulls the field from taking effect
		// between the check and the call.
		OSIImageListener tmp = imageListener;

		if ( tmp != null ) {
			tmp.osiImageLoading ( new OSIImageEvent ( this, type ) );
		}
	}

//---------------------------------------------------------------------------

	public String toString ( ) {
		String load = "Not Loading";
		
		// Checked in this order; a status of 0 prints "Not Loading".
		if ( isLoading ( ) ) {
			load = "Loading";
		} else
		if ( isLoaded ( ) ) {
			load = "Loaded";
		} else
		if ( isError ( ) ) {
			load = "Error";
		}
		
		return getClass().getName() + "[" + basicGetDescription ( ) + ", width=" + width + ", height=" + height + ", " + load  + "]";
	}
	
//---------------------------------------------------------------------------

	private void writeObject ( ObjectOutputStream s ) throws IOException {
		// Blocks until loading ends, so the pixel data written below is whole; an interrupted wait
		// fails the write instead of writing an empty image.
		waitForImageLoaded ( );
		if ( ( loadStatus & DONE ) == 0 ) {
			throw new IOException ( INTERRUPTED_STR + " " + basicGetDescription ( ) );
		}

		// the image content is stored as raw pixel data
		s.defaultWriteObject ( );

		// The size comes from the image, not the fields, so the pixels match the decoded size even
		// when a different display size was set; for example, 100x50 gives a 5000-int array read
		// row by row with a scan width of 100.
		if ( ( loadStatus & COMPLETE ) != 0 ) {
			int width = image.getWidth ( this );
			int height = image.getHeight ( this );
			int pix[] = new int[ width * height ];
			PixelGrabber pg = new PixelGrabber ( image, 0, 0, width, height, pix, 0, width);
			
			try {
				if ( !pg.grabPixels ( ) )	{
					throw new IOException( GRABPIXELS_STR + " " + basicGetDescription ( ) );
				}
			} catch (InterruptedException e) {
				throw new IOException ( INTERRUPTED_STR + " " + basicGetDescription ( ) );
			}
			
			// Stream layout after the default fields: width, height, an int[] or null, then
			// key/listener pairs, then null.
			s.writeInt ( width );
			s.writeInt ( height );
			s.writeObject ( pix );
		} else {
			// An errored or aborted image writes 0x0 and null pixels, and readObject then creates
			// a blank image.
			s.writeInt ( 0 );
			s.writeInt ( 0 );
			s.writeObject ( null );
		}
		
		// write the listeners as key/listener pairs, terminated by null
		writeEventListeners ( s );
		// This null ends the key/listener loop in readObject.
		s.writeObject( null);
	}

//---------------------------------------------------------------------------

	protected void writeEventListeners ( ObjectOutputStream s ) throws IOException {
		// Subclasses can add their own pairs here and match them in registerEventListener.
		OSIEventMulticaster.save ( s, imageListenerK, imageListener );
	}

//---------------------------------------------------------------------------

	private void readObject ( ObjectInputStream s ) throws IOException, ClassNotFoundException {
		// Restores width, height, loadStatus, animated, locationStr and comment; the image and the
		// listener are transient and are rebuilt below.
		s.defaultReadObject ( );

		int width = s.readInt ( );
		int height = s.readInt ( );
		Object pixelsOrNull = s.readObject ( );

		if ( pixelsOrNull != null ) {
			int pix[] = ( int[] ) pixelsOrNull;
			ColorModel model = ColorModel.getRGBdefault ( );
			// With the scan width equal to width, the pixels are read row by row, the way
			// PixelGrabber filled them, in the default ARGB model.
			image = createImage ( new MemoryImageSource ( width, height, model, pix, 0, width ) );
		} else {
			// we have no content stored
			// so, produce an image from nothing
			if ( this.width != -1 && this.height != -1 ) {
				// A blank image at the stored display size when it is known, otherwise at 1x1.
				image = createImage ( this.width , this.height );
			} else {
				image = createImage ( 1, 1 );
			}
		}

		Object keyOrNull;
		
		// initialize all types of listeners
		while ( null != ( keyOrNull = s.readObject ( ) ) ) {
			// interning allows for faster comparisons with ptr equality, rather than string equality
			String key = ( ( String ) keyOrNull ).intern ( );
			// Each key is followed by exactly one listener object.
			Object listener = s.readObject ( );

			// An unknown key returns false, and its listener is dropped.
			registerEventListener ( key, listener );
		}
	}  // end of readObject function

//---------------------------------------------------------------------------

	protected boolean registerEventListener ( String key, Object listener ) throws IOException {
		// Reference comparison works because readObject interned the key and the constant is an
		// interned literal.
		if ( key == imageListenerK ) {
			// Adding through addImageListener also restarts loading when the restored image is
			// animated.
			addImageListener ( ( OSIImageListener ) listener );
		} else {
			return false;
		}

		return true;
	}

//---------------------------------------------------------------------------

} // end of OSIImage class

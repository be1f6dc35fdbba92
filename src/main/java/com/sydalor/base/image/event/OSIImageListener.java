package com.sydalor.base.image.event;

import java.util.EventListener;

/**
 * An OSIImageListener is notified when the object to which it is listening
 * has image data to read or has encountered an error.
 *
 */

public
interface OSIImageListener extends EventListener {
	/**
	 * Called for every status, including ABORT and ERROR; use getStatus to tell them apart.
	 */
	public void osiImageLoading(OSIImageEvent osiie);
}

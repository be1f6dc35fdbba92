package com.sydalor.gf.tool.event;

import java.util.EventListener;

/**
 * The GFConnectionToolListener interface provides methods
 * for interested parties to listen for connection tool events, especially
 * when a connection is about to end. This interface allows for individual
 * programming of connection handling. Two types of vetoing a connection
 * are enabled through the following:
 * <p>
 *   - Denying a connection by setting the end connection handle to null
 *     (the denyConnection() method). This prevents connections in
 *     'illegal' locations, e.g. limiting connection based on semantic
 *     meaning. <p>
 *   - Vetoing a connection by calling the vetoConnection() method. This prevents
 *     any connection from being placed. <p>
 *
 * View the GFConnectionEndingEvent class for more detailed information. <p>.
 *
 * @see GFConnectionTool
 * @see GFConnectionHandle
 * @see GFConnectionEndingEvent
 */
public interface GFConnectionToolListener extends EventListener
{
    /**
     * User has pressed mouse button. Manipulate here to affect connection
		 * start handle.
     * @see vetoConnection
     * @see setConnectionStartHandle
     */
    public void toolConnectionAboutToStart(GFConnectionPreStartEvent aConnectorToolEvent);

    /**
     * The connection is starting. Manipulate here to affect the
		 * connecting GO, creation handle, plug, etc.
     * @see vetoConnection
     * @see setCreationHandle
     * @see setStartPlug
     */
    public void toolConnectionStarting(GFConnectionStartingEvent aConnectorToolEvent);

    /**
     * The connection has started.
     */
    public void toolConnectionStarted(GFConnectionToolEvent aConnectorToolEvent);

    /**
     * The connection is about to end. Manipulate here to affect connection
		 * end handle, connecting GO, etc.
     * @see setConnectionEndHandle
     * @see vetoConnection
     * @see denyConnection
     */
    public void toolConnectionEnding(GFConnectionEndingEvent aConnectorToolEvent);

    /**
		 * The connection is finished.
     */
    public void toolConnectionEnded(GFConnectionToolEvent aConnectorToolEvent);
}

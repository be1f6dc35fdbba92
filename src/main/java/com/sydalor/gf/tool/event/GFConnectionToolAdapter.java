package com.sydalor.gf.tool.event;

/**
 * GFConnectionToolAdapter class provides default implementations
 * for the GFConnectionToolListener methods.
 *
 * @see GFConnectionToolListener
 */
public abstract class GFConnectionToolAdapter implements GFConnectionToolListener
{
	/**
	 * User pressed mouse button.
	 */
	public void toolConnectionAboutToStart(GFConnectionPreStartEvent aConnectorToolEvent) {}

	/**
	 * User pressed mouse button.
	 */
	public void toolConnectionStarting(GFConnectionStartingEvent aConnectorToolEvent) {}

	/**
	 * The connection has started.
	 */
	public void toolConnectionStarted(GFConnectionToolEvent aConnectorToolEvent) {}

	/**
	 * The connection is about to end.
	 */
	public void toolConnectionEnding(GFConnectionEndingEvent aConnectorToolEvent) {}

	/**
	 * The connection is finished.
	 */
	public void toolConnectionEnded(GFConnectionToolEvent aConnectorToolEvent) {}
}

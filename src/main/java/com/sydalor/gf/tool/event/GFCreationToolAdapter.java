package com.sydalor.gf.tool.event;

/**
 * GFCreationToolAdapter class provides default implementations
 * for the GFCreationToolListener methods.
 *
 * @see GFCreationToolListener
 */
public abstract class GFCreationToolAdapter implements GFCreationToolListener
{
	/**
	 * A GO is about to be created.
	 */
	public void toolCreatingGO(GFCreatingGOEvent aCreationToolEvent) {}

	/**
	 * A GO has been created.
	 */
	public void toolCreatedGO(GFCreationToolEvent aCreationToolEvent) {}

	/**
	 * The creation of a GO has completed.
	 */
	public void toolGOCreationCompleted(GFCreationToolEvent aCreationToolEvent) {}
}

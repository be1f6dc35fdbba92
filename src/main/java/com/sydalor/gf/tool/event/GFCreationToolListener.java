package com.sydalor.gf.tool.event;

import java.util.EventListener;

/**
 * The GFCreationToolListener interface provides methods
 * for interested parties to listen for generated
 * create events from tools. These notifications are
 * triggered around an object creation and can be used
 * to modify the created GO, i.e. to
 * add more handles or other features to the created
 * GO.
 *
 * @see GFTool
 */
public interface GFCreationToolListener extends EventListener
{
    /**
     * User creation tool event before GO is created.
     */
    public void toolCreatingGO(GFCreatingGOEvent aCreationToolEvent);

    /**
     * User creation tool event after GO is created.
     */
    public void toolCreatedGO(GFCreationToolEvent aCreationToolEvent);

    /**
		 * Tool part of user GO creation has completed.
     */
    public void toolGOCreationCompleted(GFCreationToolEvent aCreationToolEvent);
}

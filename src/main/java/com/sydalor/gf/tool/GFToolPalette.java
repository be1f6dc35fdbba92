package com.sydalor.gf.tool;

import com.sydalor.base.event.OSIEventMulticaster;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFEventModel;
import com.sydalor.gf.tool.event.GFPaletteCategoryEvent;
import com.sydalor.gf.tool.event.GFPaletteEventMulticaster;
import com.sydalor.gf.tool.event.GFPaletteListener;
import com.sydalor.gf.tool.event.GFPaletteToolEvent;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * GFToolPalette manages tools and tool categories for
 * a drawing manager. The selected tool is handed to the
 * drawing manager. <p>
 * Events (category and tool selection) in this model can 
 * be caught by the GFPaletteListener class.
 *
 * @see GFToolCategory
 * @see GFPaletteListener
 */
public class GFToolPalette extends GFEventModel
{
	/**
	 * The manager receives tool changes only through paletteAdapter, which is registered as a
	 * palette listener; the two are replaced together in setManager.
	 */
	protected GFDrawingManager		manager;
	protected GFToolCategory		activeCategory;
	protected GFTool				activeTool;
	protected Vector				categories = new Vector();
	protected GFPvtPaletteDwgMgrAdapter	paletteAdapter;

	//** Event management
	protected transient GFPaletteListener		toolPaletteListener;
	/**
	 * Key under which the palette listener chain is saved and matched on restore;
	 * registerEventListener compares it by reference, so the restoring side must pass this same
	 * String instance.
	 */
	protected static final String				paletteListenerK = "paletteL";

	/**
	 * Creates a new palette attached to the given drawing manager.
	 */
	public GFToolPalette(GFDrawingManager aManager)
	{
		super();
		setManager(aManager);
	}

	public GFDrawingManager getManager()
	{
		return manager;
	}

	public void setManager(GFDrawingManager aManager)
	{
		// Setting the same manager again is a no-op, so the adapter is not registered twice and
		// the manager keeps its tool.
		if ( manager == aManager )
			return;

		// The old adapter is unhooked first so the previous manager stops getting tool selection
		// events once it is detached.
		if ( paletteAdapter != null )
		{
			removeToolPaletteListener(paletteAdapter);
			paletteAdapter = null;
		}

		// The previous manager gives up its tool before the field is overwritten; afterwards there
		// is no reference left to reach it.
		if( manager != null )
			manager.releaseTool();

		manager = aManager;

		if ( manager != null )
		{
			// A fresh adapter per manager; passing null leaves the palette with no adapter and no
			// manager.
			paletteAdapter = new GFPvtPaletteDwgMgrAdapter(manager);
			addToolPaletteListener(paletteAdapter);
			// getTool may pick the first category's default tool lazily, so a new manager starts
			// with a tool whenever any category exists.
			manager.setTool(getTool());
		}
	}

	/**
	 * Adds a category as tool root.
	 * @see removeCategory
	 * @see getCategories
	 */
	public void addCategory(GFToolCategory toolCategory)
	{
		/* Don't do anything if this category has already been added */
		if (categories.contains(toolCategory))
			return;

		// The category is linked to this palette before the added event fires, so listeners
		// already see it attached.
		this.categories.addElement(toolCategory);
		toolCategory.setPalette(this);
		this.triggerToolCategoryAddedEvent(toolCategory);

		/* If this was the first added root category, it should be selected */
		this.getCategory();
	}

	/**
	 * Returns the roots of the category tools.
	 * @see addCategory
	 * @see removeCategory
	 */
	public Vector getCategories() 
	{
		// The live Vector is returned, not a copy; adding or removing through it skips setPalette
		// and the events.
		return categories;
	}

	/**
	 * Removes a tool root category.
	 * @see addCategory
	 * @see getCategories
	 */
	public void removeCategory(GFToolCategory toolCategory) 
	{
		/* Don't do anything if we do not have the category */
		if (!categories.contains(toolCategory))
			return;
		
		// Removal is by equals via Vector, while the active check below uses identity.
		categories.removeElement(toolCategory);
		toolCategory.setPalette(null);

		// Clearing an active category also clears the active tool, because setCategory(null) calls
		// setTool(null); listeners get the selected events before the removed event.
		if (activeCategory == toolCategory)
			setCategory(null);

		this.triggerToolCategoryRemovedEvent(toolCategory);
	}

	/* Category and Tool implementation (selection, etc.)
	 */

	/**
	 * Returns the selected category.
	 * If the user has not yet selected a category,
	 * the first root category is selected.
	 * If there are no categories, null is returned.
	 * @see setCategory
	 * @see getTool
	 * @see setTool
	 */
	public GFToolCategory getCategory() 
	{
		// Lazy selection: with activeCategory null and at least one category, the element at index
		// 0 becomes active, and that fires selection events from inside a getter.
		if (activeCategory == null && categories.size() > 0) 
			setCategory((GFToolCategory)categories.elementAt(0));

		return activeCategory;
	}

	/**
	 * Sets a new active category. This method is called when
	 * the previous category is deselected, and the default
	 * tool in the new category selection is selected.
	 * @see getCategory
	 * @see getTool
	 * @see setTool
	 */
	public void setCategory(GFToolCategory toolCategory) 
	{
		// Only a real change fires events, so selecting the current category again keeps the tool
		// the user picked.
		if (activeCategory != toolCategory)
		{
			activeCategory = toolCategory;
			// activeCategory is assigned first, so getCategory() here returns the new value unless
			// it is null; then the first category is chosen instead.
			this.triggerToolCategorySelectedEvent(getCategory());
			// activeCategory is read again after the event, so a listener that changed the
			// category during the event affects which default tool is set.
			this.setTool(activeCategory==null ? null : activeCategory.getDefaultTool());
		}
	}

	/**
	 * Retrieves the active tool. 
	 * @see getDefaultTool
	 * @see setTool
	 * @see getCategory
	 * @see setCategory
	 */
	public GFTool getTool() 
	{
		// Lazily falls back to the category default without firing a tool selected event;
		// getCategory itself may fire category events.
		if (activeTool == null && getCategory() != null)
			activeTool = getCategory().getDefaultTool();

		return activeTool;
	}

	/**
	 * Gets the default tool for the selected category.
	 * @see getTool
	 * @see setTool
	 * @see getCategory
	 * @see setCategory
	 */
	public GFTool getDefaultTool() 
	{
		GFToolCategory category = getCategory();
		if (category == null)
			return null;
		else	
			return (category.getDefaultTool());
	}

	/**
	 * Sets the active tool and notifies the palette listeners.
	 *
	 * @param		tool The new active tool.
	 */
	public synchronized void setTool(GFTool tool) 
	{
		// Setting null still reports a tool: getTool then falls back to the category default, and
		// that is what the event carries.
		activeTool = tool;
		this.triggerToolSelectedEvent(getCategory(), getTool());
	}

	/**
	 * Selects the default tool in the current category.
	 *
	 * @see		setCategory
	 * @see		setTool
	 */
	public void setDefaultTool() 
	{
		GFToolCategory category = getCategory();
		if (category != null)
			setTool(category.getDefaultTool());
	}

	/**
	 * Collects a list of every tool in every category
	 * in the palette.
	 *
	 * @return	A vector of all of the tools in the palette.
	 */
	public Vector allTools()
	{
		// Duplicates are removed with contains, so a tool shared by several categories appears
		// once, in its first-seen order; the cost is quadratic in the tool count.
		Vector tools = new Vector();
		Enumeration catenum = categories.elements();
		
		while (catenum.hasMoreElements())
		{
			GFToolCategory category = (GFToolCategory)catenum.nextElement();
			Enumeration toolenum = category.getTools().elements();
			while (toolenum.hasMoreElements())
			{
				Object tool = toolenum.nextElement();
				if (!tools.contains(tool))
					tools.addElement(tool);
				}
			}

		return tools;
	}

	/*
	 * Event handling
	 */

	/**
	 * Adds a listener for palette events,
	 * such as category and tool selection.
	 *
	 * @see removeToolPaletteListener
	 * @see GFPaletteListener
	 */
	public void addToolPaletteListener(GFPaletteListener aToolPaletteListener)
	{
		toolPaletteListener = GFPaletteEventMulticaster.add(toolPaletteListener , aToolPaletteListener);
	}
	
	/**
	 * Removes a palette event listener.
	 *
	 * @see addToolPaletteListener
	 */
	public void removeToolPaletteListener(GFPaletteListener aToolPaletteListener)
	{
		toolPaletteListener = GFPaletteEventMulticaster.remove(toolPaletteListener, aToolPaletteListener);
	}

	/**
	 * Must be public to let event requestors trigger the event.
	 * Do not use this method unless it is completely clear what it does.
	 * Declared public only for internal use!
	 */
	public void triggerToolCategoryAddedEvent(GFToolCategory toolCategory)
	{
		if (toolPaletteListener != null)
			toolPaletteListener.toolCategoryAdded(new GFPaletteCategoryEvent(this, toolCategory));
	}

	/**
	 * Must be public to let event requestors trigger the event.
	 * Do not use this method unless it is completely clear what it does.
	 * Declared public only for internal use!
	 */
	public void triggerToolCategorySelectedEvent(GFToolCategory toolCategory)
	{
		if (toolPaletteListener != null)
			toolPaletteListener.toolCategorySelected(new GFPaletteCategoryEvent(this, toolCategory));
	}

	/**
	 * Must be public to let event requestors trigger the event.
	 * Do not use this method unless it is completely clear what it does.
	 * Declared public only for internal use!
	 */
	public void triggerToolCategoryRemovedEvent(GFToolCategory toolCategory)
	{
		if (toolPaletteListener != null)
			toolPaletteListener.toolCategoryRemoved(new GFPaletteCategoryEvent(this, toolCategory));
	}

	/**
	 * Must be public to let event requestors trigger the event.
	 * Do not use this method unless it is completely clear what it does.
	 * Declared public only for internal use!
	 */
	public void triggerToolAddedEvent(GFToolCategory toolCategory, GFTool tool)
	{
		if (toolPaletteListener != null)
			toolPaletteListener.toolAdded(new GFPaletteToolEvent(this, toolCategory, tool));
	}

	/**
	 * Must be public to let event requestors trigger the event.
	 * Do not use this method unless it is completely clear what it does.
	 * Declared public only for internal use!
	 */
	public void triggerToolSelectedEvent(GFToolCategory toolCategory, GFTool tool)
	{
		if (toolPaletteListener != null)
			toolPaletteListener.toolSelected(new GFPaletteToolEvent(this, toolCategory, tool));
	}

	/**
	 * Must be public to let event requestors trigger the event.
	 * Do not use this method unless it is completely clear what it does.
	 * Declared public only for internal use!
	 */
	public void triggerToolRemovedEvent(GFToolCategory toolCategory, GFTool tool)
	{
		if (toolPaletteListener != null)
			toolPaletteListener.toolRemoved(new GFPaletteToolEvent(this, toolCategory, tool));
	}

	protected void writeEventListeners(ObjectOutputStream s) throws IOException 
	{
		// The superclass listeners are written first; registerEventListener checks the superclass
		// keys first on restore too.
		super.writeEventListeners(s);
		OSIEventMulticaster.save(s, paletteListenerK, toolPaletteListener);
	}

	protected boolean registerEventListener(String key, Object l) throws IOException 
	{
		// Returns true once some level has taken the key, so the caller can tell a key no class
		// recognised.
		if (super.registerEventListener(key,l) == true)
			return true;
		else if (key == paletteListenerK) {
			addToolPaletteListener((GFPaletteListener)l);
			return true;
			}

		return false;
	}
}

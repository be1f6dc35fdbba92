package com.sydalor.gf.tool;

import com.sydalor.base.image.OSIImage;
import com.sydalor.gf.base.GFEventModel;

import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * GFToolPaletteElement class is the superclass
 * of various palette leafs and other elements.
 * <p>
 * This class also contains a number of static image helper methods.
 * To set a correct default image directory when loading images
 * from a .html page the following javascript can be used:
 * <blockquote>
 *  <code>
 *       GFToolPaletteElement.setDefaultImageURL("file:/c/framework/");
 *  <code> 
 * </blockquote>
 *
 * @see GFTool
 * @see GFToolCategory
 * @see GFToolPalette
 */
public class GFToolPaletteElement extends GFEventModel 
{
	/**
	 * A shared, mutable static: changing it affects every element whose image has not yet been
	 * loaded.
	 */
	static public URL		defaultImageURL;
	protected String		description;
	protected OSIImage		image;

	/**
	 * Resolves loc against urlBase; on a malformed URL it prints the error and returns null, so no
	 * image is set.
	 */
	protected static OSIImage createImage(URL urlBase, String loc)
	{
		OSIImage img = null;
		
		try
		{
			URL url = new URL(urlBase, loc);
			img = new OSIImage(url);
		}
		catch (MalformedURLException e) 
		{
			System.out.println(e);
			return null;
		}

		return img;
	}

	/**
	 * Returns null on malformed input instead of throwing, so setDefaultImageURL can end up null.
	 */
	protected static URL buildURL(String name)
	{
		try 
		{
			return new URL(name);
		}
		catch (MalformedURLException mue) 
		{
			System.out.println(mue);
			return null;
        }
	}

	protected static URL buildURL(URL urlBase, String name)
	{
		try 
		{
			return new URL(urlBase, name);
		}
		catch (MalformedURLException mue) 
		{
			System.out.println(mue);
			return null;
		}
	}

	/**
	 * Gets the default image URL for the toggle
	 * button image.
	 * @see setDefaultImageURL
	 * @see getImage
	 * @see setImage
	 */
	static public URL getDefaultImageURL()
	{
		return defaultImageURL;
	}

	/**
	 * Sets the default image file path name for the toggle
	 * button image.
	 * The default image URL is used for images that are 
	 * not explicitly set.
	 * @see getDefaultImageURL
	 * @see getImage
	 * @see setImage
	 */
	static public void setDefaultImageURL(String name)
	{
		// A malformed name clears the default URL, because buildURL returns null.
		setDefaultImageURL(buildURL(name));
	}

	/**
	 * Sets the default image file path name for the toggle
	 * button image.
	 * @see getDefaultImageURL
	 * @see getImage
	 * @see setImage
	 */
	static public void setDefaultImageURL(URL urlBase, String name)
	{
		setDefaultImageURL(buildURL(urlBase,name));
	}

	/**
	 * Sets the default image file path name for the toggle
	 * button image.
	 * @see getDefaultImageURL
	 * @see getImage
	 * @see setImage
	 */
	static public void setDefaultImageURL(URL url)
	{
		defaultImageURL = url;
	}

	/**
	 * Calculates the default image name.
	 * Overloaded to return a default string, typically the class
	 * name and example extension.
	 * @see getImage
	 * @see setImage
	 */
	public String getDefaultImageName()
	{
		// Uses the runtime class name, so subclasses default to their own fully qualified name
		// plus ".gif" without overriding.
		return getClass().getName()+".gif";
	}

	/**
	 * Gets the image used for the toggle button.
	 * If the image is not explicitly set the default image
	 * name is used to load the correct image.
	 * @see setImage
	 * @see getDefaultImageName
	 * @see getDefaultImageURL
	 */
	public Image getImage() 
	{
        OSIImage osiImg = getOSIImage();
		if (osiImg == null)
			return null;
		else
			return osiImg.getImage();
	}

    public OSIImage getOSIImage() 
	{
		// A null image triggers a reload attempt on every call, so when loading keeps failing this
		// runs again each time.
		if (image == null)
			this.setImage(this.getDefaultImageName());
		return image;
	}

	/**
	 * Sets the image used for the toggle button.
	 * @see getImage
	 * @see getDefaultImageURL
	 * @see setDefaultImageURL
	 */
    public void setImage(OSIImage img) 
	{
		image = img;
	}

	/**
	 * Sets the image used for the toggle button.
	 * @see getImage
	 * @see getDefaultImageURL
	 * @see setDefaultImageURL
	 */
	public void setImage(Image img) 
	{
		this.setImage(new OSIImage(img));
	}

	/**
	 * Sets the image used for the toggle button.
	 * @see getImage
	 * @see setImage
	 * @see getDefaultImageURL
	 * @see setDefaultImageURL
	 */
	public void setImage(URL url, String name)
	{
        this.setImage(createImage(url,name));
	}

	/**
	 * Sets the image used for the toggle button.
	 * @see getImage
	 * @see setImage
	 * @see getDefaultImageURL
	 * @see setDefaultImageURL
	 */
	public void setImage(String imageFileName)
	{
        // Resolves relative to the current static default URL at the moment of the call.
        this.setImage(getDefaultImageURL(), imageFileName);
	}

	/**
	 * Gets the description of this element.
	 * @see getDefaultDescription
	 * @see setDescription
	 */
	public String getDescription() 
	{
		// Fills in the default once; a later setDescription(null) brings the default back on the
		// next read.
		if (this.description == null)
			this.setDescription(this.getDefaultDescription());

		return this.description;
	}

	/**
	 * Calculates the default description for this element.
	 * The default description is the class name and
	 * "Description for " is prepended.
	 */
	public String getDefaultDescription()
	{
		return "Description for " + getClass().getName();
	}

	/**
	 * Sets the description for this element.
	 * @see getDescription
	 */
	public void setDescription(String aString) 
	{
		description = aString;
	}
}

/*
 * Holds a symbol's optional label bundle and two optional image URLs, parsed once in the
 * constructor.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;

public class SymbolStyle
{
	private final RESOURCE_BUNDLE bundle;
	private final Url imageUrl;
	private final Url secondaryImageUrl;
	private final int width;
	private final int height;


	public SymbolStyle(RESOURCE_BUNDLE bundle, String imageUrl, String secondaryImageUrl)
	{
		this.bundle = bundle;

		// A void URL string is stored as null, and the getter then returns null.
		if (!Objects.isVoid(imageUrl))
		{
			this.imageUrl = UrlFactory.INSTANCE.parseUrl(imageUrl);
		}
		else
		{
			this.imageUrl = null;
		}

		// Width and height are set to -1 here and nothing in this class changes them.
		int width = -1;
		int height = -1;

		if (!Objects.isVoid(secondaryImageUrl))
		{
			this.secondaryImageUrl = UrlFactory.INSTANCE.parseUrl(secondaryImageUrl);
		}
		else
		{
			this.secondaryImageUrl = null;
		}

		this.width = width;
		this.height = height;
	}


	/**
	 * Without a bundle there is no label, and null is returned.
	 */
	public String getLabel()
	{
		if (bundle != null)
		{
			return TextUtil2.toText(this.bundle);
		}
		else
		{
			return null;
		}
	}


	public String getImageUrl()
	{
		if (imageUrl != null)
		{
			return this.imageUrl.getUrl();
		}
		else
		{
			return null;
		}
	}


	public String getSecondaryImageUrl()
	{
		if (secondaryImageUrl != null)
		{
			return this.secondaryImageUrl.getUrl();
		}
		else
		{
			return null;
		}
	}


	public int getWidth()
	{
		return this.width;
	}


	public int getHeight()
	{
		return this.height;
	}
}

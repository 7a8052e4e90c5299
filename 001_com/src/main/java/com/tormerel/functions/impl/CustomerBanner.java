/*
 * Wraps a customer banner: its address is parsed into a Url once in the constructor, and the
 * offsets and banner type are kept exactly as given.
 */
package com.tormerel.functions.impl;

import com.tormerel.core.config.project.Customer_Banner_Type_List;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;

import java.math.BigInteger;

public class CustomerBanner
{
	private final Url resource;
	private final BigInteger xOffset;
	private final BigInteger yOffset;
	private final Customer_Banner_Type_List bannerType;


	public CustomerBanner(String url, BigInteger xOffset, BigInteger yOffset, Customer_Banner_Type_List bannerType)
	{
		this.resource = UrlFactory.INSTANCE.parseUrl(url);
		this.xOffset = xOffset;
		this.yOffset = yOffset;
		this.bannerType = bannerType;
	}


	/**
	 * Returns the parsed Url rendered back to a string, not the raw constructor argument.
	 */
	public String getText()
	{
		return this.resource.getUrl();
	}


	public BigInteger getXOffset()
	{
		return this.xOffset;
	}


	public BigInteger getYOffset()
	{
		return this.yOffset;
	}


	public Customer_Banner_Type_List getBannerType()
	{
		return this.bannerType;
	}
}

package com.tormerel.functions.impl;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.cursor.RowIterator;
import com.tormerel.core.util.net.url.Url;

/**
 * Row iterator over exactly one row, the resolver for the given URL.
 */
public class AuthenticationEntry implements RowIterator
{
	// Declare the Column which holds the unique key
	public static final DataColumn IDENTIFIER_KEY = new UrlColumn();	
	// Declare the Column for the credentials
	public static final DataColumn AUTHORIZATION_KEY = new HttpAuthColumn();
	// Service name
	private final String name;
	// Resolver which works as the single DataRow
	private final AuthValueResolver authResolver;
	
	public AuthenticationEntry(String name, Url url)
	{
		// Setup the name
		this.name = name;
		// Setup the resolver
		this.authResolver = new AuthValueResolver(url);
	}
	
	public String getName() {
		return name;
	}
	
	public AuthValueResolver getAuthResolver() {
		return authResolver;
	}

	@Override
	public int size2()
	{
		return 1;
	}

	/**
	 * No backing data set; callers get null.
	 */
	@Override
	public DataSet getTable() {
		return null;
	}

	@Override
	public void reset() {
		/** DATA ROW LOADER DOES NOT REQUIRE RESETTING */
	}

	@Override
	public boolean next2() 
	{
		/** DATA ROW LOADER FETCHES ONLY ONE ROW */
		return false;
	}

	@Override
	public DataRow getCurrent()
	{
		return getAuthResolver();
	}
}

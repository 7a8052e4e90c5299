/*
 * Base class holding one value, set in the constructor and read through getData.
 */
package com.tormerel.functions.geoserver.agsrest.base2;

public abstract class DataHolder<D>
{
	private D data;


	protected DataHolder(D theData)
	{
		data = theData;
	}


	public D getData()
	{
		return data;
	}
}

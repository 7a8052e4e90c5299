package com.tormerel.functions.geoserver.agsrest.base2;

import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;

public abstract class AbstractRestContext extends DataHolder<TokenServiceConnection>
{
	protected AbstractRestContext(TokenServiceConnection token)
	{
		super(token);
	}


	/**
	 * Casts the held connection; throws ClassCastException unless the data passed to the
	 * constructor is a MapServiceRest.
	 */
	protected final MapServiceRest getMap()
	{
		return (MapServiceRest) getData();
	}


	/**
	 * Same cast rule as getMap: the held connection must be the geometry service, otherwise
	 * ClassCastException.
	 */
	protected final com.tormerel.functions.geoserver.agsrest.geometry2.MapServiceRest getDrawingInfo()
	{
		return (com.tormerel.functions.geoserver.agsrest.geometry2.MapServiceRest) getData();
	}

}

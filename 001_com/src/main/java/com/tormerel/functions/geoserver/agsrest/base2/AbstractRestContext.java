package com.tormerel.functions.geoserver.agsrest.base2;

import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.info.DrawingInfoRest;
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
	 * Same cast rule as getMap: the held connection must be a DrawingInfoRest, otherwise
	 * ClassCastException.
	 */
	protected final DrawingInfoRest getDrawingInfo()
	{
		return (DrawingInfoRest) getData();
	}

}

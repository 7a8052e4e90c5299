/*
 * Base for configured REST layers whose layer object is the map service built by the subclass's
 * createMap. createLayer only delegates to createMap, passing on the caller's provider. getToken
 * takes another route: it resolves the map service through DefaultServiceProvider.INSTANCE, not
 * through a passed-in provider, and reads the token from it with TokenUtil.
 */
package com.tormerel.functions.geoserver.agsrest.map;

import com.tormerel.core.config.project.Ags_Rest_Service_Basetype;
import com.tormerel.functions.geoserver.agsrest.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.ConfiguredRestService;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.ServiceProvider;
import com.tormerel.functions.geoserver.agsrest.authorization.Authorization;
import com.tormerel.functions.geoserver.agsrest.token.TokenUtil;

public abstract class AbstractRestLayer extends ConfiguredRestService
{
	protected AbstractRestLayer (
	  Ags_Rest_Service_Basetype def, Authorization auth)
	{
		super (def, auth);
	}


	public abstract MapServiceRest createMap (ServiceProvider provider);


	public String getToken ()
	{
		// creates a service instance only to read its token
		MapServiceRest map = DefaultServiceProvider.INSTANCE.resolveMapService (this);
		return TokenUtil.getToken (map).getToken ();
	}

	@Override
	public AbstractMapService createLayer (ServiceProvider provider)
	{
		MapServiceRest rest = createMap (provider);
		return rest;
	}
}

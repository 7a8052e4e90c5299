package com.tormerel.functions.controller.printing;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.functions.geoserver.source.FeatureSource;
import com.tormerel.functions.impl.output.Template;

/**
 * A callback that handles a request in place of the default output generation.
 *
 * @param <Q>  The type of the request
 * @param <T>  The type of the appropriate {@link Template}
 */
@FunctionalInterface
public interface OutputAction<Q extends Request, T extends Template<?, ?>>
{
	<S extends FeatureSource> void accept(Q request, RES_Client response);
}

/*
 * Alternative to rendering: OutputController calls handle with the request and response when
 * createHandler returns an implementation, and then renders nothing itself.
 */
package com.tormerel.functions.controller.output;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.output.OutputTemplate;

@FunctionalInterface
public interface OutputHandler<Q extends Request, T extends OutputTemplate<?, ?>> {

	public <S extends ServiceType> void handle(final Q request, final RES_Client response);

}

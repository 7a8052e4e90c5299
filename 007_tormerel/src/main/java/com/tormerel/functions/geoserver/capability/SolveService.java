/*
 * Exposes a network solve operation for one GIS server type: a solve request goes in and a solve
 * response comes back, with the service's solve settings readable separately.
 */
package com.tormerel.functions.geoserver.capability;

import com.tormerel.comm.beans.netw.Type_Response_Solve;
import com.tormerel.functions.geoserver.ServiceResult;
import com.tormerel.functions.geoserver.agsrest.network.SolveSettings;
import com.tormerel.functions.geoserver.agsrest.network.request.SolveRequest;
import com.tormerel.functions.geoserver.server.GisServer;

public interface SolveService<T extends GisServer> extends ServiceResult<T> {

	public Type_Response_Solve solve(SolveRequest request);
	public SolveSettings getSettings();
}

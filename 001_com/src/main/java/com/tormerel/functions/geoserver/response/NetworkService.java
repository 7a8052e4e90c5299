/*
 * Contract for a GIS service that solves a route from SolveParameters into a Type_Response_Solve
 * and exposes a RouteConfigValidator through getNetworkService.
 */
package com.tormerel.functions.geoserver.response;

import com.tormerel.comm.beans.netw.Type_Response_Solve;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.agsrest.routing.RouteConfigValidator;
import com.tormerel.functions.geoserver.agsrest.routing.task.SolveParameters;
import com.tormerel.functions.geoserver.entity.ServiceType;

public interface NetworkService<T extends ServiceType>
        extends GisService<T> {
    Type_Response_Solve solveRoute(SolveParameters configuration);

    RouteConfigValidator getNetworkService();
}

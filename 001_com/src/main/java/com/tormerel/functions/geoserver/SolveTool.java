/*
 * Passes solve requests and task information requests on to the network service configured in a
 * map service context.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.netw.Type_Response_Solve;
import com.tormerel.functions.geoserver.agsrest.routing.RouteConfigValidator;
import com.tormerel.functions.geoserver.agsrest.routing.task.SolveParameters;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.response.NetworkService;

/**
 * A Tool used to calculate Routes along a network.
 */
public final class SolveTool<T extends ServiceType> {

	private final MapServiceContext<T> config;

	public SolveTool(MapServiceContext<T> config) {
		this.config = config;
	}

	public final NetworkService<T> resolveTool() {
		// no routing possible
		if (config.getNetworkService() == null) {
			return null;
		}
		// The service is resolved and started on every call, so solve and getTaskInfo each start
		// it again. Any Throwable from start makes the result null.
		NetworkService<T> service = (NetworkService<T>) ServiceDispatcher.INSTANCE.resolveService(config.getNetworkService());
		try {
			service.start();
			return service;
		} catch (Throwable th) {
			return null;
		}
	}

	public com.tormerel.comm.beans.netw.Type_Response_Solve solve(SolveParameters task) {
		NetworkService<T> tool = resolveTool();
		return tool.solveRoute(task);
	}

	public RouteConfigValidator getTaskInfo() {
		return resolveTool().getNetworkService();
	}
}

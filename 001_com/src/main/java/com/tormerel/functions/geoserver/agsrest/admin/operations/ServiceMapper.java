/*
 * Maps a service subresponse to InstanceLimits, copying the minimum and maximum instances per
 * node.
 */
package com.tormerel.functions.geoserver.agsrest.admin.operations;

import com.google.common.base.MoreObjects;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Admin_Directory_Service;
import com.tormerel.functions.geoserver.agsrest.cluster.InstanceLimits;

/**
 * <p>This type exposes an operation to map service instances.</p>
 */
public class ServiceMapper {

	private ServiceMapper() {
		// prevent instantiation
	}

	public static InstanceLimits toServiceInfo(Type_Subresponse_Admin_Directory_Service service) {
		InstanceLimits result = new InstanceLimits();
		// firstNonNull replaces a null count with 0; for example, min null and max 4 give limits 0
		// and 4.
		result.setMinInstancesPerNode(MoreObjects.firstNonNull(service.getMinInstancesPerNode(), 0).intValue());
		result.setMaxInstancesPerNode(MoreObjects.firstNonNull(service.getMaxInstancesPerNode(), 0).intValue());
		return result;
	}

}

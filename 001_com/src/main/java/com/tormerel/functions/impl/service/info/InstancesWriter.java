/*
 * Writes the instances attribute as the minimum and maximum instances per node, looked up in the
 * admin directory of the service's host. The service's name and type select the entry. The
 * attribute is empty when the service is not a connection, is a feature service, lacks a name or
 * type, or when the lookup finds nothing.
 */
package com.tormerel.functions.impl.service.info;

import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.geoserver.agsrest.admin.AdminDirectoryLocator;
import com.tormerel.functions.geoserver.agsrest.cluster.InstanceLimits;
import com.tormerel.functions.geoserver.agsrest.ServiceConnection;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;

import org.apache.commons.lang3.StringUtils;

class InstancesWriter extends AbstractElementWriter {

	InstancesWriter(final GisService<?> service) {
		super(service);
	}

	@Override
	public void write(final AnyElement subNodeElement) {
		log("Instances...");
		subNodeElement.setAttribute("instances", instancesValue());
	}

	private String instancesValue() {
		final String min_max;
		if (isNoInstances()) {
			min_max = "";
		} else {
			final ServiceConnection serviceCon = (ServiceConnection) this.service;
			final AdminDirectoryLocator agsInfoLocator = ApplicationLifecycle.getInjector().getInstance(AdminDirectoryLocator.class);
			
			// The locator comes from the application injector; an empty result for the host or for
			// the service entry falls through to an empty string.
			min_max = agsInfoLocator.locate(serviceCon.getService().getHost()).flatMap(info -> info.findService(ServiceHelper.getServiceName(serviceCon), ServiceHelper.getServiceType(serviceCon)))
					.map(InstancesWriter::formatEndpoint).orElse("");
		}
		return min_max;
	}

	private boolean isNoInstances() {
		return !(this.service instanceof ServiceConnection) || this.service instanceof RestFeatureService || StringUtils.isBlank(ServiceHelper.getServiceName(this.service)) || StringUtils.isBlank(ServiceHelper.getServiceType(this.service));
	}

	/**
	 * Joins the two per-node limits with a slash, e.g. 1 and 4 give "1/4".
	 */
	private static String formatEndpoint(final InstanceLimits instanceLimits) {
		final StringBuilder builder = new StringBuilder();
		builder.append(instanceLimits.getMinInstancesPerNode());
		builder.append("/");
		builder.append(instanceLimits.getMaxInstancesPerNode());
		return builder.toString();
	}

}

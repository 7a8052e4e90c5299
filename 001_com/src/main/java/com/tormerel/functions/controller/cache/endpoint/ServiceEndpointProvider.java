/*
 * Shared contract for the endpoint classes: each implementation fixes a collection type and a
 * dynamic flag. The default resolveEndpoint turns those, together with a service source, into a
 * registry endpoint, choosing the local dynamic endpoint or its remote counterpart.
 */
package com.tormerel.functions.controller.cache.endpoint;

import com.tormerel.comm.beans.wocomm_cs.Service_Collection_Type_List;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.rest.api.flexjs.IInjectableServiceRegistry;
import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;
import com.tormerel.rest.api.flexjs.endpoint.IServiceEndpoint;
import com.tormerel.rest.api.flexjs.endpoint.ServiceSignature;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public interface ServiceEndpointProvider extends IInjectableServiceRegistry {

	/**
	 * Determines the service type represented by the invoking context instance.
	 *
	 * @return the service collection type
	 */
	Service_Collection_Type_List getCollectionType();

	IServiceEndpoint getEndpoint();

	boolean isDynamic();

	default IServiceEndpoint resolveEndpoint(final ServiceSource<?> source) {
		Validate.notNull(source);

		// The registry key is the service's SERVICE capability setting, paired below with the REST
		// type name.
		final String serviceId = ServiceDispatcher.INSTANCE.getService(source).getCapability().getSetting(ServiceSetting.SERVICE);

		// Every collection type an implementation returns needs a REST type mapping; a missing one
		// fails with an AssertionError.
		final ERestServiceTypeDto type = ERestServiceTypeDto
				.forServiceCollectionType(getCollectionType())
				.orElseThrow(() -> new AssertionError("service type"));

		// generic resolution
		final IServiceEndpointLocalDynamic endpoint = registry()
				.lookupEndpointLocalDynamic(ServiceSignature.newInstance(serviceId, type.getName()))
				.orElseThrow(() -> ThrowableUtil.create("FAILED :: local endpoint not found for service ID: " + source.getIdentifier(), null));

		// Returns the local endpoint when the provider is dynamic or the source is served locally,
		// and its remote form otherwise; for example, isDynamic false with a blank local source
		// gives getRemote().
		return (isDynamic() || isServedLocally(source)) ? endpoint : endpoint.getRemote();
	}

	default boolean isServedLocally(final ServiceSource<?> source) {
		Validate.notNull(source);

		// All three must hold: a non-blank local source, local options present, and those options
		// not marked remote only.
		return StringUtils.isNotBlank(source.getLocalSource())
				&& source.getLocalOptions() != null
				&& !source.getLocalOptions().isRemoteOnly();
	}

	default IServiceEndpoint resolveSelectionEndpoint() {
		return registry()
				.lookupEndpointFeatureSelection()
				.orElseThrow(() -> ThrowableUtil.create("FAILED :: local selection service endpoint not found", null));
	}

}

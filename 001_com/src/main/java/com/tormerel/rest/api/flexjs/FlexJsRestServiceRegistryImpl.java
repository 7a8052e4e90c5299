/*
 * Holds the endpoints the REST resource resolves by ServiceSignature. A class-wide static map
 * holds the single feature-selection endpoint, and a per-instance concurrent map holds dynamic
 * proxy endpoints built from remote services. add attaches each config to the proxy already under
 * the remote's signature, or replaces a proxy that wraps an equal remote under another signature.
 * Lookups return Optionals, and the collection methods return read-only live views of the map
 * values. addEsriResourceProxyEndpoint separately registers a remote's URLs and credentials with
 * EsriResourceProxy.
 */
package com.tormerel.rest.api.flexjs;

import com.google.inject.Singleton;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.rest.api.flexjs.dto.ERestServiceCategoryDto;
import com.tormerel.rest.api.flexjs.dto.ServiceConfigInfoDto;
import com.tormerel.rest.api.flexjs.endpoint.ServiceSignature;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalStatic;
import com.tormerel.rest.api.flexjs.endpoint.local.ServiceEndpointLocalFeatureSelection;
import com.tormerel.rest.api.flexjs.endpoint.local.ServiceEndpointLocalProxy;
import com.tormerel.rest.api.flexjs.endpoint.remote.IServiceEndpointRemote;
import com.tormerel.rest.api.flexjs.esri.EsriResourceProxy;
import com.tormerel.rest.api.flexjs.esri.configuration.EsriResourceProxyEndpoint;
import com.tormerel.rest.api.flexjs.esri.configuration.IEsriResourceProxyEndpoint;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * {@link IFlexJsRestServiceRegistry FlexJS service endpoint registry} implementation.
 *
 */
@Singleton
public class FlexJsRestServiceRegistryImpl
implements IFlexJsRestServiceRegistry {
	/**
	 * Static, so every instance shares this map and the feature-selection endpoint created once in
	 * the static block.
	 */
	private static final Map<ServiceSignature, IServiceEndpointLocalStatic>  staticEndpoints;
	private static final IServiceEndpointLocalStatic                         featureSelectionEndpoint;

	static {
		staticEndpoints          = new HashMap<>(1); // register of 1 countable endpoint
		featureSelectionEndpoint = ServiceEndpointLocalFeatureSelection.newInstance();
	}
	/**
	 * A ConcurrentHashMap, so lookups from request handling and writes from add need no external
	 * lock.
	 */
	private final Map<ServiceSignature, IServiceEndpointLocalDynamic> dynamicEndpoints;

	public FlexJsRestServiceRegistryImpl() {
		dynamicEndpoints = new ConcurrentHashMap<>();

		// Each construction puts the same endpoint under the same signature, so the static map
		// keeps exactly one entry however many instances exist.
		staticEndpoints.put(ServiceSignature.newInstance(featureSelectionEndpoint.getServiceName(),
		                                                 featureSelectionEndpoint.getServiceType().getName()),
		                    featureSelectionEndpoint);
	}

	@Override
	public void add(ServiceConfigInfoDto config, IServiceEndpointRemote remote) {
		Validate.notNull(config);
		Validate.notNull(remote);

		ServiceSignature                        srvSignature  = ServiceSignature.newInstance(remote.getServiceName(),
		                                                                                     remote.getServiceType().getName());
		Optional<IServiceEndpointLocalDynamic>  localEndpoint = lookupEndpointLocalDynamic(srvSignature);

		// A proxy already under this signature keeps its earlier configs and gets this one
		// appended.
		if (localEndpoint.isPresent()) {
			localEndpoint.get()
			             .addServiceConfigurationInfo(config);
		} else {
			// Otherwise a proxy wrapping an equal remote under a different signature is removed
			// and rebuilt under the new signature with only this config; the old proxy's configs
			// are not carried over.
			for (Map.Entry<ServiceSignature, IServiceEndpointLocalDynamic> registryEntry : dynamicEndpoints.entrySet()) {
				if (registryEntry.getValue()
				                 .getRemote()
				                 .equals(remote)) {
					dynamicEndpoints.remove(registryEntry.getKey());
					registerDynamicEndpoint(srvSignature, remote, config);
					// Returning right after the removal ends the loop, so at most one old entry is
					// replaced.
					return;
				}
			}

			registerDynamicEndpoint(srvSignature, remote, config);
		}
	}

	@Override
	public void addEsriResourceProxyEndpoint(IServiceEndpointRemote remote) {
		Validate.notNull(remote);

		// If the proxy is not initialized the endpoint is only logged as skipped; nothing is kept
		// for a later retry.
		if (EsriResourceProxy.isInitialized()) {
			if (remote.isEsriResourceEndpointCandiate()) {
				IEsriResourceProxyEndpoint endpoint = new EsriResourceProxyEndpoint(remote.getUrlConfigured(),
				                                                                    remote.getUrl());
				// Absent credentials are stored as null on the proxy endpoint.
				endpoint.setUsername(remote.getUsername().orElse(null));
				endpoint.setPassword(remote.getPassword().orElse(null));

				EsriResourceProxy.getProxyInstance().registerEndpoint(endpoint);
			}
		} else {
			Logs.CONFIG.warn("FAILED :: ESRI Resource Proxy not initialized :: "
			    + "Endpoint Registration: '" + remote.getUrlConfigured() + "' skipped.");
		}
	}

	@Override
	public Optional<IServiceEndpointLocalDynamic> lookupEndpointLocalDynamic(ServiceSignature srvSignature) {
		return Optional.ofNullable(dynamicEndpoints.get(srvSignature));
	}

	@Override
	public Optional<IServiceEndpointLocalStatic> lookupEndpointLocalStatic(ServiceSignature srvSignature) {
		return Optional.ofNullable(staticEndpoints.get(srvSignature));
	}

	@Override
	public Optional<IServiceEndpointLocalStatic> lookupEndpointFeatureSelection() {
		Set<IServiceEndpointLocalStatic> endpoints = staticEndpoints.values()
		                                                            .stream()
		                                                            .filter(
		                                                                isels -> isels.getServiceCategory() == ERestServiceCategoryDto.FEATURE_SELECTION)
		                                                            .collect(Collectors.toSet());

		// A value is returned only when exactly one static endpoint has the FEATURE_SELECTION
		// category; none or several give empty.
		if (endpoints.isEmpty() || endpoints.size() > 1) {
			return Optional.empty();
		}

		return Optional.of(endpoints.iterator()
		                            .next());
	}

	@Override
	public Collection<IServiceEndpointLocalDynamic> lookupEndpointsLocalDynamicUnmodifiable() {
		// A live read-only view, so entries added or replaced later by add show through it.
		return Collections.unmodifiableCollection(dynamicEndpoints.values());
	}

	@Override
	public Collection<IServiceEndpointLocalStatic> lookupEndpointsLocalStaticUnmodifiable() {
		return Collections.unmodifiableCollection(staticEndpoints.values());
	}

	private void registerDynamicEndpoint(ServiceSignature srvSignature,
	                                     IServiceEndpointRemote remote,
	                                     ServiceConfigInfoDto config) {
		// Every dynamic endpoint is a new ServiceEndpointLocalProxy around the remote, seeded with
		// the given config before it becomes visible in the map.
		IServiceEndpointLocalDynamic endpoint = ServiceEndpointLocalProxy.newInstance(remote);
		endpoint.addServiceConfigurationInfo(config);

		dynamicEndpoints.put(srvSignature, endpoint);
	}

	@Override
	public String toString() {
		ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		// Prints both maps in multi-line style, static entries first.
		toStringBuilder.append("static", staticEndpoints);
		toStringBuilder.append("dynamic", dynamicEndpoints);

		return toStringBuilder.toString();
	}
}

/*
 * Keeps two lookup tables of service endpoints keyed by ServiceSignature, which is built from a
 * service name and a service type name. A class-wide map holds static local endpoints and is
 * filled by the constructor with the feature-selection endpoint. A per-instance concurrent map
 * holds dynamic endpoints, each a ServiceEndpointLocalProxy wrapping a remote endpoint. add either
 * appends configuration to the proxy already stored under the remote's signature, or wraps the
 * remote in a new proxy, first dropping any entry whose remote is equal but stored under another
 * signature. addEsriResourceProxyEndpoint does not touch these maps; it hands qualifying remotes
 * to the EsriResourceProxy singleton.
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
 * Registry for all services.
 *
 */
@Singleton
public class FlexJsRestServiceRegistryImpl implements IFlexJsRestServiceRegistry {
    
    /**
     * Registry for static local endpoints;
     */
    private final static Map<ServiceSignature, IServiceEndpointLocalStatic> localStaticEndpoints =
            new HashMap<>(1);

    /**
     * Created once when the class loads and shared by every instance, so every registry holds the
     * same object.
     */
    private final static IServiceEndpointLocalStatic featureSelectionEndpoint =
            ServiceEndpointLocalFeatureSelection.newInstance(); // constant instance

    /**
     * Each construction puts the same key and value into the static map again, so it keeps a
     * single entry however many instances exist. The key is built from the endpoint's own name and
     * type name, the same form add uses for remotes.
     */
    public FlexJsRestServiceRegistryImpl() {
        localStaticEndpoints.put(
                ServiceSignature.newInstance(
                        featureSelectionEndpoint.getServiceName(), 
                        featureSelectionEndpoint.getServiceType().getName()),
                featureSelectionEndpoint);
    }
    
    /**
     * Registry for dynamic local endpoints;
     * contains remote endpoints wrapped in a local proxy endpoint for internal processing
     * 
     * ServiceEndpointLocalProxy (IServiceEndpointLocalDynamic)
     *                                |
     *                                +----> External GIS Server (IServiceEndpointRemote)
     * 
     */
    private final Map<ServiceSignature, IServiceEndpointLocalDynamic> dynamicEndpoints =
            new ConcurrentHashMap<>();

    /**
     * Registers / re-registers a service
     */
    @Override
    public void add(final ServiceConfigInfoDto dto, final IServiceEndpointRemote remote) {
        // Validate.notNull throws NullPointerException, so a null dto or remote fails before the
        // maps are read.
        Validate.notNull(dto);
        Validate.notNull(remote);

        // Check if endpoints already available and register if not
        final ServiceSignature serviceSignature = ServiceSignature.newInstance(remote.getServiceName(),
                remote.getServiceType().getName());
        // If a proxy already exists for this signature, only the dto is added to it; the remote
        // passed in is not stored, and the existing proxy keeps its own remote.
        final Optional<IServiceEndpointLocalDynamic> localEndpoint = lookupEndpointLocalDynamic(serviceSignature);

        // Repeated calls with the same signature therefore pile up configurations on one proxy
        // rather than creating new ones.
        if (localEndpoint.isPresent()) {
            // add configuration to existing endpoint
            localEndpoint.get().addServiceConfigurationInfo(dto);

        } else { // no endpoint registered for this signature

            // Runs only when the signature is new. The remotes are compared with equals, so an
            // equal remote whose name or type changed moves to the new signature. Its old proxy
            // and all configurations gathered there are dropped, and the new proxy holds only this
            // dto. Removing from a ConcurrentHashMap while iterating its entry set does not throw
            // ConcurrentModificationException, and the method returns right after.
            for(Map.Entry<ServiceSignature, IServiceEndpointLocalDynamic> entry : dynamicEndpoints.entrySet()) {
                if(entry.getValue().getRemote().equals(remote)) {
                    // same remote registered under another signature: replace it
                    dynamicEndpoints.remove(entry.getKey());

                    registerDynamicEndpoint(serviceSignature, remote, dto);
                    return;
                }
            }

            // No equal remote was found, so a plain new entry is created.
            registerDynamicEndpoint(serviceSignature, remote, dto);
        }
    }

    @Override
    public void addEsriResourceProxyEndpoint(final IServiceEndpointRemote remote) {
        // A null remote throws NullPointerException, even when the proxy is not initialized.
        Validate.notNull(remote);

        // skip registration while the EsriResourceProxy is not initialized
        if(!EsriResourceProxy.isInitialized()) {
            // Registration is only logged and skipped here; nothing retries it later in this
            // class.
            Logs.CONFIG.warn(
                    "FAILED :: ESRI Resource Proxy not initialized :: Endpoint Registration: '" +
                            remote.getUrlConfigured() + "' skipped.");
            return;
        }

        // Remotes that are not candidates are ignored without a log entry. The endpoint gets both
        // the configured URL and the resolved URL, and absent credentials are passed on as null.
        if(remote.isEsriResourceEndpointCandiate()) {
            final IEsriResourceProxyEndpoint endpoint = new EsriResourceProxyEndpoint(
                    remote.getUrlConfigured(), remote.getUrl());
            endpoint.setUsername(remote.getUsername().orElse(null));
            endpoint.setPassword(remote.getPassword().orElse(null));
            endpoint.setUrlPatternsAdditionalPermitted(remote.getUrlPatternsAdditionalPermitted());
            EsriResourceProxy.getProxyInstance().registerEndpoint(endpoint);
        }
    }

    /**
     * Lookups local dynamic service endpoints
     */
    @Override
    public Optional<IServiceEndpointLocalDynamic> lookupEndpointLocalDynamic(final ServiceSignature serviceSignature) {
        // ConcurrentHashMap rejects null keys, so a null signature throws NullPointerException
        // here rather than returning empty.
        return Optional.ofNullable(dynamicEndpoints.get(serviceSignature));
    }

    /**
     * Lookups local static service endpoints
     */
    @Override
    public Optional<IServiceEndpointLocalStatic> lookupEndpointLocalStatic(final ServiceSignature serviceSignature) {
        // The static map is a HashMap, so a null signature simply yields Optional.empty().
        return Optional.ofNullable(localStaticEndpoints.get(serviceSignature));
    }

    /**
     * Lookups the feature selection endpoint
     */
    @Override
    public Optional<IServiceEndpointLocalStatic> lookupEndpointFeatureSelection() {
        // Collects all static endpoints whose category is FEATURE_SELECTION.
        final Set<IServiceEndpointLocalStatic> isels = localStaticEndpoints.values().stream()
                .filter(isels_ -> isels_.getServiceCategory() == ERestServiceCategoryDto.FEATURE_SELECTION)
                .collect(Collectors.toSet());

        // Only exactly one match gives a result; zero matches or several matches both give empty,
        // so the choice is never ambiguous.
        return isels.size() == 0 || isels.size() > 1
                ? Optional.empty()
                : Optional.of(isels.iterator().next());
    }

    /**
     * Returns local dynamic service endpoints, unmodifiable
     */
    @Override
    public Collection<IServiceEndpointLocalDynamic> lookupEndpointsLocalDynamicUnmodifiable() {
        // A read-only live view: later add calls show through it, and callers cannot change the
        // map through it.
        return Collections.unmodifiableCollection(dynamicEndpoints.values());
    }

    /**
     * Returns local static service endpoints, unmodifiable
     */
    @Override
    public Collection<IServiceEndpointLocalStatic> lookupEndpointsLocalStaticUnmodifiable() {
        return Collections.unmodifiableCollection(localStaticEndpoints.values());
    }

    /**
     * Always creates a fresh proxy. The dto is attached before put, so the entry becomes visible
     * with its configuration already in place; put replaces any proxy stored under the same
     * signature.
     */
    private void registerDynamicEndpoint(final ServiceSignature serviceSignature,
                                         final IServiceEndpointRemote remote,
                                         final ServiceConfigInfoDto dto) {

        // wrap the remote in a new ServiceEndpointLocalProxy
        final IServiceEndpointLocalDynamic serviceEndpoint = ServiceEndpointLocalProxy.newInstance(remote);
        serviceEndpoint.addServiceConfigurationInfo(dto);
        dynamicEndpoints.put(serviceSignature, serviceEndpoint);
    }

    @Override
    public String toString() {
        // Prints both maps on separate lines, the static one first, for logging and debugging.
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("static", localStaticEndpoints);
        builder.append("dynamic", dynamicEndpoints);
        return builder.toString();
    }
}

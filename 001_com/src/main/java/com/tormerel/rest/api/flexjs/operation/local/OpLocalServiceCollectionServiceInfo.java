/*
 * Builds a service listing with one info entry for each local static endpoint, followed by one for
 * each local dynamic endpoint, and each group is sorted by the endpoints' natural order. The
 * factory hands over both collections by reference, and only getResource reads them, with HTML
 * given to the base class as the default format. The operation reports itself as stateless.
 */
package com.tormerel.rest.api.flexjs.operation.local;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalStatic;
import com.tormerel.rest.api.flexjs.operation.AServiceOperation;
import com.tormerel.rest.api.flexjs.resource.IRestResourceOperationResult;
import com.tormerel.rest.api.flexjs.resource.local.RestResourceResultLocalCollectionServiceInfo;
import com.tormerel.rest.api.flexjs.resource.local.RestResourceResultLocalServiceInfoDynamic;
import com.tormerel.rest.api.flexjs.resource.local.RestResourceResultLocalServiceInfoStatic;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;

import java.util.Collection;
import java.util.stream.Collectors;

import javax.ws.rs.core.MultivaluedMap;

public class OpLocalServiceCollectionServiceInfo extends AServiceOperation {
    private final Collection<IServiceEndpointLocalStatic> staticEndpoints;
    private final Collection<IServiceEndpointLocalDynamic> dynamicEndpoints;

    public static OpLocalServiceCollectionServiceInfo newInstance(EndpointHttpContext sessionCtx, Collection<IServiceEndpointLocalStatic> staticEndpoints,
                                                                  Collection<IServiceEndpointLocalDynamic> dynamicEndpoints, MultivaluedMap<String, String> opParams) {
        return new OpLocalServiceCollectionServiceInfo(sessionCtx, staticEndpoints, dynamicEndpoints, opParams);
    }

    private OpLocalServiceCollectionServiceInfo(EndpointHttpContext sessionCtx, Collection<IServiceEndpointLocalStatic> staticEndpoints,
                                                Collection<IServiceEndpointLocalDynamic> dynamicEndpoints, MultivaluedMap<String, String> opParams) {
        super(sessionCtx, opParams, ERestResponseFormatDto.HTML);
        // Neither collection is null-checked, so a null one is accepted here and only fails when
        // getResource streams it.
        this.staticEndpoints = staticEndpoints;
        this.dynamicEndpoints = dynamicEndpoints;
    }

    @Override
    protected IRestResourceOperationResult getResource() {
        final RestResourceResultLocalCollectionServiceInfo sis = new RestResourceResultLocalCollectionServiceInfo(getResponseFormat());

        // sorted() uses natural ordering, so the endpoint type must be Comparable or the sort
        // throws ClassCastException. Collecting the parallel sorted stream into a list keeps the
        // sorted order, and an empty collection adds no entries.
        Collection<IServiceEndpointLocalStatic> staticEpsSorted = staticEndpoints.parallelStream().sorted().collect(Collectors.toList());
        for (IServiceEndpointLocalStatic isels : staticEpsSorted) {
            sis.add(new RestResourceResultLocalServiceInfoStatic(isels));
        }
        
        // Dynamic entries are added after all static ones, so statics always come first in the
        // listing, whatever their sort order.
        Collection<IServiceEndpointLocalDynamic> dynamicEpsSorted = dynamicEndpoints.parallelStream().sorted().collect(Collectors.toList());
        for (IServiceEndpointLocalDynamic iseld : dynamicEpsSorted) {
            sis.add(new RestResourceResultLocalServiceInfoDynamic(iseld));
        }

        return sis;
    }

    @Override
    public boolean isStateless() {
        return true;
    }

}

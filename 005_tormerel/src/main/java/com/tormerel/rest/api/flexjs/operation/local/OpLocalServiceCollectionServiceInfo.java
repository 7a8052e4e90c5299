/*
 * Lists local service endpoints as service info entries, with HTML as the default format.
 * getResource builds one result with the request context. It adds every static endpoint first,
 * then every dynamic one, and sorts each group by its natural ordering. The operation reports
 * itself stateless.
 */
package com.tormerel.rest.api.flexjs.operation.local;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalStatic;
import com.tormerel.rest.api.flexjs.operation.AServiceOperation;
import com.tormerel.rest.api.flexjs.resource.IRestResourceResult;
import com.tormerel.rest.api.flexjs.resource.local.RestResourceResultLocalCollectionServiceInfo;
import com.tormerel.rest.api.flexjs.resource.local.RestResourceResultLocalServiceInfoDynamic;
import com.tormerel.rest.api.flexjs.resource.local.RestResourceResultLocalServiceInfoStatic;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import javax.ws.rs.core.MultivaluedMap;

public class OpLocalServiceCollectionServiceInfo extends AServiceOperation {

    private final Collection<IServiceEndpointLocalStatic> staticEndpoints;
    private final Collection<IServiceEndpointLocalDynamic> dynamicEndpoints;

    private OpLocalServiceCollectionServiceInfo(EndpointHttpContext httpContext,
                                                Collection<IServiceEndpointLocalStatic> staticEndpoints,
                                                Collection<IServiceEndpointLocalDynamic> dynamicEndpoints,
                                                MultivaluedMap<String, String> waParams){
        // Both collections are stored as given, without null checks. A null collection throws
        // NullPointerException when getResource streams it.
        super(httpContext, waParams, ERestResponseFormat.HTML);
        this.staticEndpoints = staticEndpoints;
        this.dynamicEndpoints = dynamicEndpoints;
    }

    public static OpLocalServiceCollectionServiceInfo newInstance(EndpointHttpContext httpContext,
                                                                  Collection<IServiceEndpointLocalStatic> staticEndpoints,
                                                                  Collection<IServiceEndpointLocalDynamic> dynamicEndpoints,
                                                                  MultivaluedMap<String, String> waParams){
        return new OpLocalServiceCollectionServiceInfo(httpContext, staticEndpoints, dynamicEndpoints, waParams);
    }

    @Override
    protected IRestResourceResult getResource() {
        RestResourceResultLocalCollectionServiceInfo ipResult = new
                RestResourceResultLocalCollectionServiceInfo(getResponseFormat(), getRequestContext());
        // sorted() uses natural ordering, so the endpoint elements must be Comparable or the sort
        // throws ClassCastException. Collecting to a list keeps the sorted order even though the
        // stream is parallel.
        List<IServiceEndpointLocalStatic> localStaticInstances = staticEndpoints.parallelStream()
                .sorted()
                .collect(Collectors.toList());
        for (IServiceEndpointLocalStatic inst : localStaticInstances) {
            ipResult.add(new RestResourceResultLocalServiceInfoStatic(inst));
        }
        // Dynamic entries always follow the static ones, and an empty collection adds no entries.
        List<IServiceEndpointLocalDynamic> localDynamicInstances = dynamicEndpoints.parallelStream()
                .sorted()
                .collect(Collectors.toList());
        for (IServiceEndpointLocalDynamic inst : localDynamicInstances) {
            ipResult.add(new RestResourceResultLocalServiceInfoDynamic(inst));
        }
        return ipResult;
    }

    @Override
    public boolean isStateless() {
        return true;
    }
}

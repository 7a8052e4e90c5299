/*
 * Builds the image server endpoint for an image service. The provider is created from the service,
 * and both createEndpoint and the inherited createRestEndpoint return an EndpointImageServer built
 * from the provider's server URL and authentication.
 */
package com.tormerel.functions.geoserver.agsrest.image;

import com.tormerel.comm.endpoint.AEndpointRest;
import com.tormerel.comm.endpoint.EndpointImageServer;
import com.tormerel.functions.geoserver.agsrest.endpoint.RestEndpointProvider;

public class ImageServerEndpointProvider extends RestEndpointProvider {

    /**
     * Generated serialVersionUID
     */
    private static final long serialVersionUID = -6345041873948406575L;

    public ImageServerEndpointProvider(final AbstractRestImageService service) {
        super(service);
    }

    public EndpointImageServer createEndpoint() {
        return new EndpointImageServer(this.getServerUrl(),
                this.getAuthentication());
    }
    
    @Override
    public AEndpointRest createRestEndpoint() {
        // Delegates so that callers of the generic REST endpoint API get the image-server-specific
        // type.
        return createEndpoint();
    }

   
}

/*
 * Turns an image service context into an image service operational layer. The id and title come
 * from the service, the URL comes from the resolved connection's service settings, and a token is
 * added when one is found for that connection.
 */
package com.tormerel.functions.impl.b.b.b.b.a.layers;

import com.tormerel.comm.IShortLivedToken;
import com.tormerel.comm.beans.esri_agol.Type_Operational_Layer_Imageservice;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.imageservice.ImageServiceContext;
import com.tormerel.functions.impl.webmap.export.WebMapContext;

import java.util.Optional;

public class ImageserviceLayerBuilder {

    private final ImageServiceContext layer;

    public ImageserviceLayerBuilder(final ImageServiceContext layer) {
        this.layer = layer;
    }

    public Type_Operational_Layer_Imageservice build() {
        if (layer == null) {
            return null;
        }
        final Type_Operational_Layer_Imageservice result = new Type_Operational_Layer_Imageservice();
        result.setId(layer.getService().getIdentifier());
        result.setTitle(layer.getService().getServiceName());

        // The resolved service is cast to a token connection, and both the URL setting and the
        // token lookup are read from it.
        final TokenServiceConnection connection = (TokenServiceConnection) WebMapContext.resolveService(layer.getService());
        result.setUrl(connection.getService().getSetting(ServiceSetting.SERVICE_URL));

        final Optional<? extends IShortLivedToken> token = WebMapContext.findToken(connection);
        if (token.isPresent()) {
            result.setToken(token.get().getToken());
        }
        // Render options hold the inverse of the layer's opacity, so 0.25 there gives 0.75 here.
        result.setOpacity(1.0d - layer.getRenderOptions().getOpacity());
        result.setVisibility(layer.getRenderOptions().isVisible());

        return result;
    }
}

/*
 * Builds the client-side image entry of an exported web map: it renders one map document into an
 * image at the context's DPI and describes that image as an operational layer of type image. The
 * context supplies the map region, DPI and envelope, while the document supplies the service,
 * image format and render options.
 */
package com.tormerel.functions.impl.b.b.b.b.a.layers;

import com.tormerel.comm.beans.esri_agol.Type_Operational_Layer_ClientSideImage;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.ImageData;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.webmap.export.WebMapContext;
import com.tormerel.functions.filter.OutputFormat2;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.region.PolygonFeature;

public class ClientSideImageLayerBuilder<T extends ServiceType> {

    private final WebMapContext service;
    private final MapDocument<T> layer;

    public ClientSideImageLayerBuilder(final WebMapContext service, final MapDocument<T> layer) {
        this.service = service;
        this.layer = layer;
    }

    public Type_Operational_Layer_ClientSideImage build() {
        if (this.service == null || this.layer == null) {
            return null;
        }
        final Type_Operational_Layer_ClientSideImage result = new Type_Operational_Layer_ClientSideImage();

        // Scales from the low resolution to the context's resolution, so a context DPI twice the
        // low one gives a ratio of 2.
        final double dpiRatio = this.service.getDpi() / Resolution.LOW.getDPI();

        final PolygonFeature region = this.service.getMap();
        // The region's pixel size is multiplied by the ratio and truncated to int, so 800 by 600
        // at a ratio of 2 becomes 1600 by 1200.
        final MapExtent extent = new MapExtent(region.getCenter2(), (int) (region.getWidth2() * dpiRatio), (int) (region.getHeight2() * dpiRatio), new Resolution(service.getDpi()), region.getUnit());

        final ImageData imageData = WebMapContext.resolveService(layer.getService()).render(extent, this.layer, OutputFormat2.URL, this.layer.getImageFormat());
        // If rendering yields no image, the bean is returned with none of its fields set rather
        // than as null.
        if (imageData != null) {
            result.setType("image");
            result.setUrl(imageData.getName());
            result.setExtent(this.service.getEnvelope());
            result.setTitle(this.layer.getService().getServiceName());
            result.setOpacity(1.0d - this.layer.getRenderOptions().getOpacity());
            result.setVisibility(this.layer.getRenderOptions().isVisible());
        }
        return result;
    }

}

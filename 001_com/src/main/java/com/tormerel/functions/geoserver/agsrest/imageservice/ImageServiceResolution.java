/*
 * Raster source for an image service whose resolution always matches the resolution of the map
 * request being rendered, rather than a set of fixed levels. Its type name is the simple class
 * name.
 */
package com.tormerel.functions.geoserver.agsrest.imageservice;

import com.tormerel.comm.measure.Resolution;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.serviceraster.ServiceRasterImage;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * <p>
 * Raster source of an image service that renders at the resolution of the
 * current map request.
 * </p>
 *
 */
public class ImageServiceResolution extends ServiceRasterImage<LocalServiceType> {

    protected ImageServiceResolution(final AbstractImageService service) {
        super(service);
    }

    @Override
    protected Resolution getResolution() {
        // mapRequest is inherited state; the resolution is read from it on each call and not
        // stored here.
        return this.mapRequest.getResolution();
    }

    @Override
    public String getTypeName() {
        return getClass().getSimpleName();
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        return builder.toString();
    }

}

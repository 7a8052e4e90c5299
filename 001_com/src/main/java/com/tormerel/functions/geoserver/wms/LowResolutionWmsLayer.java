/*
 * A raster image layer built from a hosted-service source that always reports LOW resolution and
 * leaves all other behaviour to ServiceRasterImage.
 */
package com.tormerel.functions.geoserver.wms;

import com.tormerel.comm.measure.Resolution;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.HostedServiceType;
import com.tormerel.functions.impl.serviceraster.ServiceRasterImage;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class LowResolutionWmsLayer extends ServiceRasterImage<HostedServiceType> {

    protected LowResolutionWmsLayer(ServiceSource<HostedServiceType> source) {

        super(source);

    }

    @Override
    public String getTypeName() {

        // Uses the runtime class, so a subclass reports its own simple name rather than this
        // class's name.
        return getClass().getSimpleName();

    }

    @Override
    protected Resolution getResolution() {

        return Resolution.LOW;

    }

    @Override
    public String toString() {

        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        return builder.toString();

    }

}

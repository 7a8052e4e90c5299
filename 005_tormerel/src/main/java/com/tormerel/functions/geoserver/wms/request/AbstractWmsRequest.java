/*
 * Base for WMS requests built on GeoserverRequest, carrying the encoded and styled flags read from
 * the layer source. Subclasses supply their spatial reference, which supportsLayer compares
 * against each CRS a layer declares. The static helpers write a bounding box as min corner then
 * max corner, switching to y,x order when the coordinate system calls for it. Authentication comes
 * from the service's optional token.
 */
package com.tormerel.functions.geoserver.wms.request;

import com.tormerel.comm.IShortLivedToken;
import com.tormerel.comm.IToken;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.util.net.header.ConnectionSettings;
import com.tormerel.functions.geoserver.base.FieldSettings;
import com.tormerel.functions.geoserver.base.request.GeoserverRequest;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.AbstractWmsService;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.tuple.Pair;

public abstract class AbstractWmsRequest extends GeoserverRequest<AbstractWmsService<?, ?>> {

    protected static final String coordSeparator = ",";
    private final boolean encoded;
    private final boolean styled;

    public AbstractWmsRequest(String requestName, AbstractWmsService<?, ?> wms, ConnectionSettings connectionSettings, boolean encoded, boolean styled) {
        super(requestName, wms, connectionSettings);
        this.encoded = encoded;
        this.styled = styled;
    }

    /**
     * supportsLayer calls this, so subclasses assign the value in their constructor before any
     * parameters are built.
     */
    abstract ISpatialReference getSpatialReference();

    /**
     * Writes the min corner, then the max corner, with the same separator between all four values.
     * With min (10, 20), max (30, 40) and ',' it yields "10,20,30,40", or "20,10,40,30" for YX
     * order.
     */
    static final String formatEnvelope(EnvelopeSyn envelope, String separator, ECoordRefSystem bboxOrder) {
        StringBuilder bboxBulder = new StringBuilder();
        bboxBulder.append(formatCoordinate(envelope.getMin(), separator, bboxOrder));
        bboxBulder.append(separator);
        bboxBulder.append(formatCoordinate(envelope.getMax(), separator, bboxOrder));
        return bboxBulder.toString();
    }

    static final String formatCoordinate(ICoordinate<?> coord, String separator, ECoordRefSystem bboxOrder) {
        StringBuilder coordBuilder = new StringBuilder();
        // Any bboxOrder other than YX, null included, puts x first.
        if (bboxOrder == ECoordRefSystem.YX) {
            coordBuilder.append(coord.getY());
            coordBuilder.append(separator);
            coordBuilder.append(coord.getX());
        } else {
            coordBuilder.append(coord.getX());
            coordBuilder.append(separator);
            coordBuilder.append(coord.getY());
        }
        return coordBuilder.toString();
    }

    boolean isEncoded() {
        return encoded;
    }

    boolean isStyled() {
        return styled;
    }

    /**
     * Returns true as soon as one of the layer's declared CRS settings is compatible with this
     * request's spatial reference. A layer that declares no CRS is never supported. Subclasses use
     * this to decide whether a style name is sent.
     */
    boolean supportsLayer(AResourceLayerWms<?, ?> layer) {
        for (FieldSettings fieldSettings : layer.getSupportedCrs()) {
            if (SpatialReferences.isCompatible(getSpatialReference(), fieldSettings)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Pair<IShortLivedToken, String> getTokenAndReferer() {
        // With no token present the method returns null instead of a pair. Otherwise the token is
        // returned together with the referer it carries.
        Optional<? extends IToken> token = getService().getToken();
        if (token.isPresent()) {
            String referer = token.get().getReferer();
            return Pair.of(token.get(), referer);
        }
        return null;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.appendSuper(super.toString());
        return builder.toString();
    }

}

/*
 * Common base for WMS requests. It holds the flag that chooses how layer names are encoded, and
 * formats bounding boxes in the axis order of the service's coordinate system. It also checks
 * whether a layer supports the request's spatial reference and supplies the service's token and
 * referer. Subclasses provide the spatial reference that this check uses.
 */
package com.tormerel.functions.geoserver.wms.request;

import com.tormerel.comm.IShortLivedToken;
import com.tormerel.comm.IToken;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.util.net.http.HttpHeaders2;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.layer.EpsgReference;
import com.tormerel.functions.geoserver.ogc.request.OgcServiceRequest;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.WmsService;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.tuple.Pair;

public abstract class WmsRequest extends OgcServiceRequest<WmsService<?, ?>> {

    protected static final String DELIMITER = ",";

    private final boolean escapable;

    public WmsRequest(String currentUrl, WmsService<?, ?> service, HttpHeaders2 cookieToken, boolean isEscapable) {

        super(currentUrl, service, cookieToken);

        escapable = isEscapable;

    }

    abstract ISpatialReference getSpatialReference();

    /**
     * Writes the min corner and then the max corner, each through coordinateToString. With YX
     * order, min (a, b) and max (c, d) give "b,a,d,c"; with any other order they give "a,b,c,d".
     */
    static final String toBboxString(EnvelopeSyn envelope, String sep, ECoordRefSystem csDirection) {

        final StringBuilder r = new StringBuilder();
        r.append(coordinateToString(envelope.getMin(), sep, csDirection));
        r.append(sep);
        r.append(coordinateToString(envelope.getMax(), sep, csDirection));
        return r.toString();

    }

    static final String coordinateToString(ICoordinate<?> p, String sep, ECoordRefSystem csDirection) {

        final StringBuilder b = new StringBuilder();

        // Any value other than YX, including null, falls back to putting x before y.
        if (csDirection == ECoordRefSystem.YX) {
            b.append(p.getY());
            b.append(sep);
            b.append(p.getX());
        } else {
            b.append(p.getX());
            b.append(sep);
            b.append(p.getY());
        }

        return b.toString();

    }

    boolean isEscapable() {

        return escapable;

    }

    /**
     * Returns true at the first EPSG reference of the layer that is compatible with this request's
     * spatial reference. A layer that lists none gives false.
     */
    boolean supportsSpatialReference(AResourceLayerWms<?, ?> layer) {

        for (final EpsgReference supportedCrs : layer.getItems()) {
            if (SpatialReferences.isCompatible(getSpatialReference(), supportedCrs)) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected Pair<IShortLivedToken, String> getTokenInfo() {

        // Returns null, not an empty pair, when the service has no token.
        final Optional<IToken> t = getService().getTokenWithReferer();

        if (t.isPresent()) {
            final String refererUrl = t.get().getReferer();
            return Pair.<IShortLivedToken, String>of(t.get(), refererUrl);
        }

        return null;

    }

    @Override
    public String toString() {

        final ToStringBuilder builder = new ToStringBuilder(this);
        builder.appendSuper(super.toString());
        return builder.toString();

    }
}

/*
 * Builds and sends an image export request to an image service for the envelope and pixel size of
 * a map view, then keeps the returned image reference, scale and extent. getCommExport builds the
 * export call on first use and caches it in commExport; createRest hands that cached call to the
 * base operation. When the view's spatial reference differs from the service's, the view envelope
 * is first reprojected into the service's reference, and a time range is added when a
 * TimeAwareness instance exists. parseResponse reads the response from that same cached call, so
 * it relies on the call having been built first. resetCachedResult drops the call so that the next
 * createRest builds a fresh one.
 */
package com.tormerel.functions.geoserver.agsrest.imageserver;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommImageServerExport;
import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.beans.image.Type_Response_Imageserver_Export;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.RemoteImage;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.imageservice.EndpointImageService;
import com.tormerel.functions.geoserver.agsrest.imageservice.ImageService;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.filter2.TimeAwareness;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Calls export image on an Image Server and provides the resulting remote image.
 */
public class ExportImageRequest extends AuthRestOperation {
    /**
     * Cached export call; null until getCommExport first runs and again after resetCachedResult.
     */
    private CommImageServerExport commExport;
    private final ImageService restContext;

    /**
     * Supplies the request envelope and pixel size, and is used again in parseResponse to check
     * the returned size.
     */
    private final PolygonFeature mapView;
    private final MapDocument<LocalServiceType> mapDescription;
    private final EImageFormat imageFormat;

    // retrieved values
    private RemoteImage exportImage;
    /**
     * Filled by parseResponse from the export response.
     */
    private int scale;
    private EnvelopeSyn extent;

    public ExportImageRequest(final ImageService restContext, final PolygonFeature mapView, final MapDocument<LocalServiceType> mapDescription, final EImageFormat imageFormat, final String tokenValue) {
        super(restContext, tokenValue);
        this.restContext = restContext;

        this.mapView = mapView;
        this.mapDescription = mapDescription;
        this.imageFormat = imageFormat;
    }

    protected CommImageServerExport getCommExport() {
        if (commExport == null) {
            // Starts from the view's own envelope, which is sent unchanged if reprojection is
            // skipped, throws, or yields no polygon.
            EnvelopeSyn envelope = mapView.getEnvelope();

            try {
                MapServiceContext mapCtx = ProjectSession.getCurrent().getProject().getMapServiceContext();

                // need transformation?
                ISpatialReference targetReference = restContext.getSpatialReference();
                // Reprojection runs only when the two references are judged incompatible;
                // compatible ones skip the vector service call.
                if (!SpatialReferenceCompatibilityUtil.isCompatibleByEpsgOrWkt(envelope.getSpatialReference(), targetReference)) {
                    // The envelope is wrapped as a single-part polygon so the vector service can
                    // reproject it; the right element of the pair holds the reprojected polygon.
                    final Pair result = mapCtx.getVectorService().reprojectSingle(PointCollPolygon.singlepart(envelope), targetReference);

                    // Each of the result, its polygon and the polygon's first node must be
                    // non-null before the envelope is replaced; otherwise the original envelope in
                    // its original reference is used.
                    if (result != null && result.getRight() != null && ((IPointCollPolygon) result.getRight()).getFirstNode() != null) {
                        envelope = ((IPointCollPolygon) result.getRight()).getEnvelope();
                    }
                }
            } catch (UncheckedException e) {
                // Failures are only logged, not rethrown, so the export is still built with the
                // unreprojected envelope.
                ErrorHandler2.logException(e);
            } catch (Exception e) {
                // may occur, if SOE is not installed
                ErrorHandler2.logException(ThrowableUtil.create("The Image Service Export failed, because there is no SOE installed", e));
            }

            final Type_Envelope esriEnvelope = EsriGeometryAdapter.toEsriEnvelope(envelope);
            final Optional<TimeAwareness> timeAwareness = TimeAwareness.findInstance();
            // timeVal stays null when no TimeAwareness instance is found.
            final String timeVal = timeAwareness.isPresent() ? timeAwareness.get().formatTimeRange(restContext) : null;

            // The width and height sent here are the same values that parseResponse compares the
            // response against.
            commExport = new CommImageServerExport(RestContext.getInstance(), ((EndpointImageService) getService()).createEndpoint(), getTokenParam(), esriEnvelope, mapView.getWidth2(), mapView.getHeight2(), timeVal);
        }
        return commExport;
    }

    @Override
    protected RestOperationKind getOperationType() {
        return RestOperationKind.ExportImage;
    }

    @Override
    protected void parseResponse() {
        // Reads from the call built by createRest; if it has not been built, this dereference
        // throws.
        final Type_Response_Imageserver_Export responseREST = commExport.getResponseREST();

        final int expectedWidth = responseREST.getWidth();
        final int expectedHeight = responseREST.getHeight();

        // The image is kept only when the server returns exactly the requested size. For example,
        // a request of 800x600 answered with 800x599 leaves exportImage unchanged: null, unless an
        // earlier parse set it.
        if (expectedWidth == mapView.getWidth2() && expectedHeight == mapView.getHeight2()) {
            exportImage = new RemoteImage(expectedWidth, expectedHeight, responseREST.getHref(), mapView.getResolution());
        }

        scale = responseREST.getScale();
        // extent becomes null when the response extent cannot be converted.
        extent = EsriGeometryAdapter.toEnvelopeSyn(responseREST.getExtent()).orElse(null);
    }

    @Override
    protected void resetCachedResult() {
        // Forces the next createRest to rebuild the call, re-reading the view envelope, the
        // reprojection and the time range.
        commExport = null;
    }

    /**
     * Returns null when the returned size did not match or when no response has been parsed.
     */
    public RemoteImage processResponse() {
        return exportImage;
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("reqMapView", mapView);
        builder.append("reqMapDescription", mapDescription);
        builder.append("reqImageFormat", imageFormat);
        builder.append("commRest", commExport);
        builder.append("exportImage", exportImage);
        builder.append("scale", scale);
        builder.append("extent", extent);
        return builder.toString();
    }

    @Override
    protected ACommREST createRest() {
        return getCommExport();
    }
}

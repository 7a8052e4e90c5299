/*
 * Parses a map image export request (bbox, bboxSR, size, dpi) into fields, derives a map view from
 * them, and turns an image URL produced by a subclass into a response. parseQueryParameters must
 * run first, because getCenter, getMapView, isVisibleInModel and createExportResult all read the
 * fields it fills. getResourceSuitableForOutputFormat then either fetches the image bytes from the
 * URL or returns a descriptor of the export. Bad parameters become a 400 OperationFailedException,
 * and an unreadable URL becomes a 500 one.
 */
package com.tormerel.rest.api.flexjs.operation.export;

import com.tormerel.comm.beans.wocomm_cs.Extent;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.ScaleRange;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.mapping.view.MapExtent;
import com.tormerel.functions.mapping.geometry.CenterCalculator;
import com.tormerel.functions.impl.toc.TocModel;
import com.tormerel.functions.impl.toc.util.BasemapIdentifiers;
import com.tormerel.functions.impl.toc.nodes.TocItem;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.rest.api.flexjs.dto.EFaultCode;
import com.tormerel.rest.api.flexjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.flexjs.dto.ESeverity;
import com.tormerel.rest.api.flexjs.dto.ExtentDto;
import com.tormerel.rest.api.flexjs.dto.SpatialReferenceDto;
import com.tormerel.rest.api.flexjs.exception.OperationFailedException;
import com.tormerel.rest.api.flexjs.operation.AServiceOperation;
import com.tormerel.rest.api.flexjs.resource.IRestResourceResult;
import com.tormerel.rest.api.flexjs.resource.remote.RestResourceResultExport;
import com.tormerel.rest.api.flexjs.resource.remote.RestResourceResultImageData;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;
import com.tormerel.rest.api.flexjs.util.RestUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Optional;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

/**
 * Abstract parent class of image export requests. Maintains the Map View and associated
 * context for calculating results.
 */
public abstract class ExportOperation extends AServiceOperation {

    /**
     * Pixel size of the requested image. parseQueryParameters truncates decimal input to whole
     * pixels.
     */
    private int   width;
    private int   height;
    /**
     * Raw bbox corners, kept alongside extent so that createExportResult can echo them unchanged.
     */
    private double xmin;
    private double ymin;
    private double xmax;
    private double ymax;

    /**
     * These three are set only by parseQueryParameters and are null until then, so getCenter and
     * getMapView cannot run before it.
     */
    private Resolution         resolution;
    private ISpatialReference  spatialReference;
    private Extent extent;

    protected ExportOperation(EndpointHttpContext httpContext,
                              MultivaluedMap<String, String> waParams) {
        super(httpContext, waParams, ERestResponseFormat.JSON);
    }

    /**
     * Finds the centre of the bbox in the spatial reference's own length unit, from the extent,
     * the dpi and the pixel size.
     */
    protected Center getCenter() {
        return  CenterCalculator.calculateCenter(extent, spatialReference, resolution, spatialReference.getLengthUnit(), width, height);
    }

    /**
     * Builds a view centred on getCenter with the requested dpi and pixel size. Its scale is the
     * value used by the visibility check and reported in the export result.
     */
    protected MapExtent getMapView() {
        return MapExtent.fromCenter(getCenter(), resolution, width, height);
    }

    // note: if no model was found, OR if model has no min/max scale range set, return TRUE
    protected boolean isVisibleInModel () {
        UserToc2 uu2 = getUserSession().getUserToc();
        // An absent service node id throws AssertionError rather than producing a 400 fault.
        String serviceNodeId = getServiceNodeId().orElseThrow(() -> new AssertionError("service node ID"));
        TocModel model = null;
        // Basemap node ids are looked up in the basemap model, and all other ids in the main map
        // model.
        if (! BasemapIdentifiers.isBasemapId(serviceNodeId)) {
            model = uu2.getMapModel();
        } else {
            model = uu2.getBasemapModel();
        }
        if (model == null) {
            return true;
        }
        ScaleRange scaleRange = ScaleRange.NO_LIMIT;
        // An id that is not in the model keeps NO_LIMIT, so it also counts as visible.
        Optional<TocItem> titem = model.findItem(serviceNodeId);
        if (titem.isPresent()) {
            scaleRange = titem.get().getScaleRange();
        }
        // When a real range is set, visibility depends on whether the current map view's scale
        // falls inside it.
        return ScaleRange.NO_LIMIT.equals(scaleRange)
                ? true
                : scaleRange.contains(getMapView().getScale());
    }

    /**
     * When the response format names a media type, the image bytes themselves are returned.
     * Otherwise the result is a descriptor that points at the URL.
     */
    protected IRestResourceResult getResourceSuitableForOutputFormat(String url,
                                                                     MapExtent mapView) throws OperationFailedException {
        if (getResponseFormat().getMediaFormat().isPresent()) {
            return findNodeById(url);
        } else {
            return createExportResult(url, mapView);
        }
    }

    /**
     * Only the first value of each parameter is read, and extra values are ignored. A missing
     * parameter gives a null list, and a bbox or size with too few parts indexes past the array.
     * Both cases, like unparsable numbers, become a 400 fault through the catch. For example,
     * bbox=0,0,10,20&size=1295.6,768 gives xmin 0, ymax 20, width 1295 and height 768.
     */
    protected void parseQueryParameters() throws OperationFailedException {
        MultivaluedMap<String, String> waParams = getOpParams();
        if (waParams.isEmpty()) {
            throw new OperationFailedException(ESeverity.WARN, EFaultCode.E400, "Invalid Query: Operation requires parameters");
        }
        // array of query items
        try {
            List<String> bboxAR    = waParams.get("bbox");
            List<String> bboxSRAR  = waParams.get("bboxSR");
            List<String> sizeAR    = waParams.get("size");
            List<String> dpiAR     = waParams.get("dpi");

            extent = new Extent();
            // bbox=xmin,ymin,xmax,ymax
            String[] bbox  = StringUtils.split(bboxAR.get(0), ",");

            xmin = Double.parseDouble(bbox[0]);
            ymin = Double.parseDouble(bbox[1]);
            xmax = Double.parseDouble(bbox[2]);
            ymax = Double.parseDouble(bbox[3]);

            extent.setXmin(xmin);
            extent.setYmin(ymin);
            extent.setXmax(xmax);
            extent.setYmax(ymax);

            // bboxSR=102100
            spatialReference = RestUtil.parseSpatialReference(bboxSRAR.get(0));
            // dpi=96
            resolution = new Resolution(Double.parseDouble(dpiAR.get(0)));
            // size=1295,768
            String[] size  = StringUtils.split(sizeAR.get(0), ",");

            width  = Double.valueOf(size[0]).intValue();
            height = Double.valueOf(size[1]).intValue();

        } catch (Exception e) {
            // The fault message comes from errorMessage, which returns null when the exception's
            // message is blank.
            throw new OperationFailedException(ESeverity.WARN, EFaultCode.E400, errorMessage(e));
        }
    }

    /**
     * A blank URL fails before any read. Otherwise the whole resource at the URL is loaded into
     * memory as image data.
     */
    private static IRestResourceResult findNodeById(String url) throws OperationFailedException {
        if (StringUtils.isNotBlank(url)) {
            return new RestResourceResultImageData(ERestResponseFormat.IMAGE,
                    readUrlBytes(url));
        }

        throw ThrowableUtil.createFailure("FAILED :: resource URL not available", null);
    }

    /**
     * wkid and latestWkid both take the EPSG code. The extent echoes the request's bbox, while the
     * scale comes from the map view passed in.
     */
    private IRestResourceResult createExportResult(String url, MapExtent mapView) {
        RestResourceResultExport ipResult = new RestResourceResultExport(getResponseFormat());
        ipResult.setHref(url);
        ipResult.setWidth(width);
        ipResult.setHeight(height);
        SpatialReferenceDto srd = new SpatialReferenceDto();
        srd.setWkid(spatialReference.getEPSGCode());
        srd.setLatestWkid(spatialReference.getEPSGCode());
        srd.setWktString(spatialReference.getWKT());
        ExtentDto ed = new ExtentDto();
        ed.setXmin(xmin);
        ed.setYmin(ymin);
        ed.setXmax(xmax);
        ed.setYmax(ymax);
        ed.setSpatialReference(srd);
        ipResult.setExtent(ed);
        ipResult.setScale(mapView.getScale());
        return ipResult;
    }
    private static String errorMessage(Exception e) {
        String inParamsDesc = (StringUtils.isNotBlank(e.getMessage()))
                ? "Invalid Query: " + e.getMessage()
                : null;
        return inParamsDesc;
    }

    /**
     * Reads the full stream into a byte array and closes it afterwards. Any IOException becomes a
     * 500 fault whose message names the URL and the cause.
     */
    private static byte[] readUrlBytes(String url) throws OperationFailedException {
        Validate.notBlank(url);
        try (InputStream in = new URL(url).openStream()){
            return IOUtils.toByteArray(in);
        } catch (IOException e) {
            throw new OperationFailedException(ESeverity.ERROR, EFaultCode.E500, resourceReadError(url, e));
        }
    }

    private static String resourceReadError(String url, IOException e) {
        return String.format("resource read error: %s :: %s", url, e.getMessage());
    }
}

/*
 * Renders feature graphics into an export image for a requested map window and returns the image
 * link, pixel size, extent and scale in a result whose default format is JSON. getResource first
 * calls resolveMediaFormat, which parses bbox, bboxSR, size and dpi from the query into instance
 * fields. Those fields then feed the map-extent computation and the response, so they only hold
 * meaningful values after that call. The features come from a static collector that takes no
 * request input, and buildExportUrl falls back to the transparent-image URL when there is nothing
 * to draw.
 */
package com.tormerel.rest.api.flexjs.operation.local;

import com.tormerel.comm.beans.wocomm_cs.Extent;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.ImageData;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.drawing.feature.Feature2;
import com.tormerel.functions.impl.image.OverlayImageSource;
import com.tormerel.rest.api.flexjs.dto.EFaultCodeDto;
import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.dto.ESeverityDto;
import com.tormerel.rest.api.flexjs.dto.ExtentDto;
import com.tormerel.rest.api.flexjs.dto.SpatialReferenceDto;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalStatic;
import com.tormerel.rest.api.flexjs.exception.OperationFailedException;
import com.tormerel.rest.api.flexjs.operation.AServiceOperation;
import com.tormerel.rest.api.flexjs.resource.IRestResourceOperationResult;
import com.tormerel.rest.api.flexjs.resource.local.RestResourceResultLocalExport;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;
import com.tormerel.rest.api.flexjs.util.RestUtil;

import java.util.List;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public class OpLocalServiceExportFeatureSelection extends AServiceOperation {

    private final IServiceEndpointLocalStatic serviceEndpoint;
    /**
     * The fields from here down are mutable and are only filled when getResource runs
     * resolveMediaFormat; until then they are unset.
     */
    private Resolution resolution;
    private ISpatialReference spatialReference;
    private int width;
    private int height;
    private Extent extent;
    /**
     * The four bbox values are kept inside extent and also as plain doubles; the doubles are
     * echoed back unchanged as the response extent.
     */
    private double xmin;
    private double ymin;
    private double xmax;
    private double ymax;

    public static OpLocalServiceExportFeatureSelection newInstance(EndpointHttpContext context, IServiceEndpointLocalStatic isels, MultivaluedMap<String, String> opParams) {
        return new OpLocalServiceExportFeatureSelection(context, isels, opParams);
    }

    private OpLocalServiceExportFeatureSelection(EndpointHttpContext context, IServiceEndpointLocalStatic serviceEndpoint, MultivaluedMap<String, String> opParams) {
        super(context, opParams, ERestResponseFormatDto.JSON);
        Validate.notNull(serviceEndpoint);
        this.serviceEndpoint = serviceEndpoint;
    }

    @Override
    protected IRestResourceOperationResult getResource() throws OperationFailedException {
        resolveMediaFormat();

        // Derives the view centre from the requested extent, spatial reference, dpi resolution,
        // the reference's length unit and the pixel size, then builds a MapExtent of width by
        // height pixels around that centre; the scale in the response comes from this MapExtent.
        MapExtent mapExtent = MapExtent.fromSize(MapViewGeometry.toCenterFromExtent(extent, spatialReference, resolution,
                spatialReference.getLengthUnit(), width, height), width, height);

        List<Feature2<?>> allFeatures = ImageZoomResolver.collectAllGraphics();

        final RestResourceResultLocalExport result = new RestResourceResultLocalExport(getResponseFormat());
        result.setHref(buildExportUrl(mapExtent, allFeatures));
        result.setWidth(width);
        result.setHeight(height);

        SpatialReferenceDto srDto = new SpatialReferenceDto();
        // The same EPSG code fills both wkid and latestWkid.
        srDto.setWkid(spatialReference.getEPSGCode());
        srDto.setLatestWkid(spatialReference.getEPSGCode());

        ExtentDto extentDto = new ExtentDto();
        extentDto.setXmin(xmin);
        extentDto.setYmin(ymin);
        extentDto.setXmax(xmax);
        extentDto.setYmax(ymax);
        extentDto.setSpatialReference(srDto);

        result.setExtent(extentDto);
        result.setScale(mapExtent.getScale2());

        return result;
    }

    private void resolveMediaFormat() throws OperationFailedException {
        MultivaluedMap<String, String> opParams = getOpParams();

        // An empty parameter map fails at once with a 400 warning, before any parsing.
        if (opParams.isEmpty()) {
            throw new OperationFailedException(ESeverityDto.WARN, EFaultCodeDto.E400, "Invalid Query: Operation requires parameters");
        }

        try {
            // Any absent key gives a null list, so the matching get(0) throws inside the try and
            // becomes a 400 fault, just like a parse error.
            List<String> bboxList = opParams.get("bbox");
            List<String> SRList = opParams.get("bboxSR");
            List<String> sizeStr = opParams.get("size");
            List<String> dpiStr = opParams.get("dpi");

            extent = new Extent();
            // bbox must hold at least four comma-separated numbers in the order
            // xmin,ymin,xmax,ymax. Extra values are ignored, and fewer make the array index throw.
            String[] bboxArray = StringUtils.split(bboxList.get(0), ",");
            xmin = Double.parseDouble(bboxArray[0]);
            ymin = Double.parseDouble(bboxArray[1]);
            xmax = Double.parseDouble(bboxArray[2]);
            ymax = Double.parseDouble(bboxArray[3]);
            extent.setXmin(xmin);
            extent.setYmin(ymin);
            extent.setXmax(xmax);
            extent.setYmax(ymax);
            spatialReference = RestUtil.parseSpatialReference(SRList.get(0));
            resolution = new Resolution(Double.parseDouble(dpiStr.get(0)));

            String[] sizeArray = StringUtils.split(sizeStr.get(0), ",");
            // Size is parsed as a double and then truncated, so size=800.9,600 gives width 800 and
            // height 600.
            width = Double.valueOf(sizeArray[0]).intValue();
            height = Double.valueOf(sizeArray[1]).intValue();

        } catch (Exception e) {
            // Every exception is mapped to a 400 warning. If its message is blank, the fault is
            // raised with a null message instead of an Invalid Query text.
            String errorMessage =  StringUtils.isNotBlank(e.getMessage()) ? "Invalid Query: " + e.getMessage() : null;
            throw new OperationFailedException(ESeverityDto.WARN, EFaultCodeDto.E400, errorMessage);
        }

    }

    private static String buildExportUrl(MapExtent mapExtent, List<Feature2<?>> features) {
        if (CollectionUtils.isEmpty(features)) {
            return getTransparentUrlFromSession();
        }

        OverlayImageSource source = new OverlayImageSource(mapExtent, features);
        ImageData imageData = source.createImage();

        // If the overlay source returns a null image, the transparent URL is used here too;
        // otherwise the image data's name becomes the href.
        return imageData == null ? getTransparentUrlFromSession() : imageData.getName();
    }

}

/*
 * Handles an export-map request against a remote map service. It parses the bbox, bboxSR, size and
 * dpi query values into instance fields, derives a map extent from them, and returns a result
 * carrying an image href, the pixel size, the requested extent with its spatial reference, and a
 * scale. getResource must call resolveMediaFormat first, because every later step reads the fields
 * it fills. The image is rendered in exportUrl only when the map document accepts the derived
 * extent; otherwise the href is the current subsession key.
 */
package com.tormerel.rest.api.flexjs.operation.remote;

import com.tormerel.comm.beans.wocomm_cs.Extent;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.ImageData;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.filter.OutputFormat2;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.agsrest.base.exception.AgsRestException;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.rest.api.flexjs.dto.EFaultCodeDto;
import com.tormerel.rest.api.flexjs.dto.ERestMediaFormatDto;
import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.dto.ESeverityDto;
import com.tormerel.rest.api.flexjs.dto.ExtentDto;
import com.tormerel.rest.api.flexjs.dto.SpatialReferenceDto;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.exception.OperationFailedException;
import com.tormerel.rest.api.flexjs.operation.AServiceOperation;
import com.tormerel.rest.api.flexjs.resource.IRestResourceOperationResult;
import com.tormerel.rest.api.flexjs.resource.remote.RestResourceResultExport;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;
import com.tormerel.rest.api.flexjs.util.RestUtil;

import java.util.Collections;
import java.util.List;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

/**
 * Request state is written into mutable fields during getResource. T only links the GeoService and
 * MapDocument taken from the fetched service info, which is why getResource suppresses unchecked
 * warnings.
 */
public class OpServiceExportMap <T extends ServiceType> extends AServiceOperation  {

	///////////////////////////////////////////////////
	// OPERATION ATTRIBUTES
	///////////////////////////////////////////////////

	private final IServiceEndpointLocalDynamic endpoint;

	///////////////////////////////////////////////////
	// QUERY PARAMETERS
	///////////////////////////////////////////////////

	private Resolution resolution;
	
	/**
	 * Parsed from bboxSR. It serves as the reference of the bbox, supplies the length unit for the
	 * centre calculation, and gives the EPSG code and WKT echoed in the response.
	 */
	private ISpatialReference spatialReference;
	
	/**
	 * Width and height are truncated from the size values, so "800.9,600" gives 800 and 600.
	 */
	private int width;
	
	private int height;
	
	/**
	 * Holds the same four coordinates as xmin..ymax. The extent feeds the centre calculation, and
	 * the separate doubles are echoed back as the response extent.
	 */
	private Extent extent;
	
	private double xmin;
	
	private double ymin;
	
	private double xmax;
	
	private double ymax;
	
	///////////////////////////////////////////////////
	// CONSTRUCTORS
	///////////////////////////////////////////////////

	public static OpServiceExportMap<?> newInstance(EndpointHttpContext endpointHttpContext, IServiceEndpointLocalDynamic endpoint, MultivaluedMap<String, String> params) {
		// A null endpoint fails here with a NullPointerException before any construction. The
		// context and params are passed on unchecked.
		Validate.notNull(endpoint);
		return new OpServiceExportMap<>(endpointHttpContext, endpoint, params);
	}

	private OpServiceExportMap(EndpointHttpContext endpointHttpContext, IServiceEndpointLocalDynamic endpoint, MultivaluedMap<String, String> params) {
		super(endpointHttpContext, params, ERestResponseFormatDto.JSON);
		this.endpoint = endpoint;
	}

	///////////////////////////////////////////////////
	// OVERRIDE METHODS
	///////////////////////////////////////////////////

	@Override
	@SuppressWarnings("unchecked")
	protected IRestResourceOperationResult getResource() throws OperationFailedException {
		// Resolve params
		resolveMediaFormat();
		
		RestResourceResultExport restResult = new RestResourceResultExport(getResponseFormat());
		
		RemoteServiceInfo servInfo = fetchRemoteServiceInfo(endpoint.getRemote());
		GeoService<T> srv = servInfo.getMapService();
		MapDocument<T> desc = servInfo.getMapDescription();
		// The centre comes from the bbox, spatial reference, dpi, length unit and pixel size. The
		// extent is then sized to width by height pixels, so the scale reported later depends on
		// both dpi and size.
		MapExtent mExt = MapExtent.fromSize(MapViewGeometry.toCenterFromExtent(extent, spatialReference, resolution, spatialReference.getLengthUnit(), width, height), this.width, this.height);
		// Check if the specified parameters are compatible with the current service state
		if(desc.isCompatible(Collections.singletonList(mExt))) {
			// Rendering happens only on this branch, so an incompatible extent never reaches the
			// remote service.
			restResult.setHref(exportUrl(srv, desc, mExt));
		} else {
			restResult.setHref(Subsessions.getCurrentSession().getKey());
		}
		
		restResult.setWidth(this.width);
		restResult.setHeight(this.height);
		SpatialReferenceDto sr = new SpatialReferenceDto();
		// The same EPSG code fills both wkid and latestWkid.
		sr.setWkid(spatialReference.getEPSGCode());
		sr.setLatestWkid(spatialReference.getEPSGCode());
		sr.setWktString(spatialReference.getWKT());
		ExtentDto ext = new ExtentDto();
		// These are the requested bbox values, not the bounds of the derived mExt.
		ext.setXmin(xmin);
		ext.setYmin(ymin);
		ext.setXmax(xmax);
		ext.setYmax(ymax);
		ext.setSpatialReference(sr);
		restResult.setExtent(ext);
		restResult.setScale(mExt.getScale2());
		
		return restResult;
	}
	
	/**
	 * Renders the map through the given service.
	 * @return The URL of the exported map, or a transparent image URL if rendering failed
	 */
	private String exportUrl(GeoService<T> geoService, MapDocument<T> desc, MapExtent mExt) {
		// By default if nothing is specified provide a PNG output from the generated image
		final ERestMediaFormatDto format = getResponseFormat().getMediaFormat().orElse(ERestMediaFormatDto.PNG);
		// Null marks a failed render. Only AgsRestException is caught, so any other exception from
		// render propagates to the caller.
		ImageData imdt = null;
		try {
			// OutputFormat2.URL makes the name of the returned image data the URL handed back to
			// the client.
			imdt = geoService.render(mExt, desc, OutputFormat2.URL, format.getImageFormat());
		} catch (AgsRestException e) {
			Logs.NET.warn(String.format("%s FAILED :: cause: %s", getClass().getSimpleName(), e.getAdminMessage()));
			// A transparent image URL is returned below
		}
		// Generate URL
		return imdt == null ? this.getTransparentUrlFromSession() : imdt.getName();
	}

	///////////////////////////////////////////////////
	// INTERNAL METHODS
	///////////////////////////////////////////////////

	/**
	 * Resolve the operation parameters for the resource content
	 * @throws OperationFailedException
	 */
	private void resolveMediaFormat() throws OperationFailedException {

		// Get the query parameters
		MultivaluedMap<String, String> params = getOpParams();
		// A request with no parameters at all is a client error: HTTP 400 with WARN severity.
		if(params.isEmpty()) {
			throw new OperationFailedException(ESeverityDto.WARN, EFaultCodeDto.E400, "Invalid Query: Operation requires parameters");
		}


		// Any failure in here becomes a 400. That covers a missing key (get returns null, so
		// get(0) throws), a bbox with fewer than four parts, and non-numeric text.
		try {
			List<String> bboxTag = params.get("bbox");
			List<String> srsBboxTag = params.get("bboxSR");
			List<String> sizeTag = params.get("size");
			List<String> dpiTag = params.get("dpi");

			
			extent = new Extent();
			// StringUtils.split merges adjacent commas and drops empty tokens, so "1,,2,3,4" still
			// yields four values. Values after the fourth are ignored.
			String[] ext = StringUtils.split(bboxTag.get(0), ",");
			xmin = Double.parseDouble(ext[0]);
			ymin = Double.parseDouble(ext[1]);
			xmax = Double.parseDouble(ext[2]);
			ymax = Double.parseDouble(ext[3]);
			extent.setXmin(xmin);
			extent.setYmin(ymin);
			extent.setXmax(xmax);
			extent.setYmax(ymax);
			spatialReference = RestUtil.parseSpatialReference(srsBboxTag.get(0));
			// dpi is parsed as a double and may be fractional.
			resolution = new Resolution(Double.parseDouble(dpiTag.get(0)));
			String[] widthHeight = StringUtils.split(sizeTag.get(0), ",");
			// intValue truncates toward zero, so "1024.7" becomes 1024.
			width = Double.valueOf(widthHeight[0]).intValue();
			height = Double.valueOf(widthHeight[1]).intValue();
			
		} catch (Exception e) {
			// Exceptions with a blank message, such as a NullPointerException from a missing key,
			// produce a null fault message.
			String message = StringUtils.isNotBlank(e.getMessage()) ? "Invalid Query: " + e.getMessage() : null;
			throw new OperationFailedException(ESeverityDto.WARN, EFaultCodeDto.E400, message);
		}
	}

}

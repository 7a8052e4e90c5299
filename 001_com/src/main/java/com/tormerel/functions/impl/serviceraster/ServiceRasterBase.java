package com.tormerel.functions.impl.serviceraster;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.util.ImageData;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.http.HttpHeaders2;
import com.tormerel.functions.filter.OutputFormat2;
import com.tormerel.functions.geoserver.GeometryOperations;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.tasks.MapImageExporter;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.region.PolygonFeature;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Base of the raster sources of a service: loads the service's picture of a map request as a
 * {@link TileImage} (see the subclasses) and hands it to the service's REST map service (the
 * SOE-enabled one the service configuration points to, else the global one), which projects it
 * into the spatial reference of the request.
 */
public abstract class ServiceRasterBase<S extends ServiceType> implements TiledService<S>, UserTocServiceAccess {

	private final ServiceSource<S> service;

	/**
	 * Geometry operations of the map service context of the last load.
	 */
	protected GeometryOperations context;

	/**
	 * Spatial reference of the last map request.
	 */
	protected ISpatialReference spatialReference;

	/**
	 * Spatial reference of the raster of the last load.
	 */
	protected ISpatialReference crs;


	protected ServiceRasterBase(ServiceSource<S> service) {
		// Checked here so that a missing source fails at construction rather than at the first
		// getService call.
		if (service == null) {
			throw new NullPointerException("service");
		}
		this.service = service;
	}


	public ServiceSource<S> getService() {
		return service;
	}


	/**
	 * The connection settings (HTTP headers) of the service, used for the image requests.
	 */
	@Override
	public HttpHeaders2 getNetClient() {
		return getService().getConnection();
	}


	/**
	 * @return the REST map service that projects the images of this source, null when the service
	 *         has none
	 */
	@Override
	public MapServiceRest getMapService() {
		AbstractRestLayer restApi = getService().getRestApi();
		if (restApi == null) {
			return null;
		}
		// Resolution goes through the shared provider, which picks the map service for this REST
		// layer.
		return DefaultServiceProvider.INSTANCE.resolveMapService(restApi);
	}


	/**
	 * Loads the image of the request's polygon from the service and returns it projected into the
	 * polygon's spatial reference, as bytes ({@link OutputFormat2#MIME}) or as the address of the
	 * projected image ({@link OutputFormat2#URL}).
	 */
	@Override
	@SuppressWarnings("unchecked")
	public ImageData getImage(PolygonFeature polyFeature, OutputFormat2 format, EImageFormat imageFormat) {
		// The try-with-resources block closes the timed action even when loading or projecting
		// throws, so its timing is always ended.
		try (TimedAction timedAction = new TimedAction(getTypeName() + ": rendering service image...", Logs.GEOSERVER)) {
			// These generic casts are unchecked and do not verify S; a context or document of
			// another service type fails only where it is used.
			MapServiceContext<S> serviceContext = (MapServiceContext<S>) MapServiceContext.getCurrent();
			MapDocument<S> mapDocument = (MapDocument<S>) getTocService().getSession().findMapDocument(getService());
			TileImage image = loadImage(serviceContext, polyFeature, null, mapDocument, timedAction);
			// A missing image is thrown rather than returned, so callers never receive a null
			// result for an empty load.
			if (image == null) {
				throw ThrowableUtil.create("no service image available (service: " + getService().getDescription() + ")");
			}
			// getMapService may return null; this method passes the value on as it is, and the log
			// line then shows "null".
			MapServiceRest outputService = getMapService();
			logMessage(timedAction, "service image loaded, projecting it through " + outputService + "...");
			// The transformation goes from the image's own spatial reference to that of the
			// requested polygon. This is what lets the export project the picture into the
			// request's reference.
			return MapImageExporter.exportServiceImage(outputService, image, polyFeature,
					serviceContext.getSpatialReferenceHelper().findGeotransformation(image.getSpatialReference(), polyFeature.getSpatialReference()),
					format, imageFormat, timedAction);
		}
	}


	protected void logMessage(TimedAction timedAction, String message) {
		// Calls with a null action or a blank message are silently skipped, so callers may pass
		// either.
		if (timedAction != null && StringUtils.isNotBlank(message)) {
			timedAction.log(String.format("%s: %s", getTypeName(), message));
		}
	}


	protected void logResult(TimedAction timedAction, TileImage result) {
		// result must not be null, because its size and position are read for the message.
		logMessage(timedAction, String.format("service image resource created (width: %s, height: %s, upper left: %s, spatial reference: %s)",
				result.getWidth(), result.getHeight(), result.getUpperLeft(), result.getSpatialReference()));
	}


	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("service", service);
		builder.append("spatialReference", spatialReference);
		builder.append("crs", crs);
		return builder.toString();
	}
}

package com.tormerel.functions.impl.serviceraster;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.core.util.ImageData;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.filter.OutputFormat2;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.region.PolygonFeature;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Raster source for services without tiles: the service renders the image of the request's
 * polygon in one piece, which is kept at the resolution the subclass gives.
 */
public abstract class ServiceRasterImage<S extends ServiceType> extends ServiceRasterBase<S> {

	/**
	 * The map request of the last load.
	 */
	protected PolygonFeature mapRequest;


	protected ServiceRasterImage(ServiceSource<S> service) {
		super(service);
	}


	/**
	 * @return the resolution of the images of this source
	 */
	protected abstract Resolution getResolution();


	/**
	 * Renders the envelope of the polygon with the service and draws the picture into an image of
	 * the size the polygon's scale gives at {@link #getResolution()}.
	 */
	@Override
	public TileImage loadImage(MapServiceContext<S> serviceContext, PolygonFeature polygonFeature, EnvelopeSyn envelope, MapDocument<S> mapDocument, TimedAction timedAction) {
		// Set first: toString reads mapRequest to tell whether a load has happened.
		mapRequest = polygonFeature;
		context = serviceContext.getVectorService();
		spatialReference = polygonFeature.getSpatialReference();
		// crs and spatialReference always hold the same reference of the request polygon after a
		// load.
		crs = spatialReference;
		logMessage(timedAction, "rendering service image...");
		GeoService<S> service = ServiceDispatcher.INSTANCE.getService(getService());
		// The map document's image format is used when a document is given, else the service's own
		// format.
		ImageData rendered = service.render(polygonFeature, mapDocument, OutputFormat2.MIME,
				mapDocument != null ? mapDocument.getImageFormat() : getService().getImageFormat());
		EnvelopeSyn bounds = polygonFeature.getEnvelope();
		Resolution resolution = getResolution();
		// Map units per pixel at this scale and resolution, e.g. 0.5 units per dot turns an
		// envelope 500 units wide into 1000 pixels.
		double unitsPerDot = UnitUtil.getUnitsPerDot(resolution, spatialReference.getLengthUnit(), polygonFeature.getScale2());
		// At least one pixel on each side, so a flat or point envelope still gives a valid image.
		int width = Math.max(1, (int) Math.round(bounds.getWidth() / unitsPerDot));
		int height = Math.max(1, (int) Math.round(bounds.getHeight() / unitsPerDot));
		// Images run top-down, so the anchor is the minimum x with the maximum y.
		ICoordinate<Double> upperLeft = Coordinate.xy(bounds.getMin().getX(), bounds.getMax().getY());
		logMessage(timedAction, "creating service image resource...");
		TileImage result = new TileImage(upperLeft, width, height, polygonFeature.getScale2(), resolution, spatialReference);
		// The picture is stretched to the computed size. If the service gave no picture or the
		// tile has no image, nothing is drawn and the tile is returned blank.
		rendered.getFunction().ifPresent(picture ->
				result.getImage().ifPresent(target -> target.drawImage(picture, 0, 0, width, height)));
		logResult(timedAction, result);
		return result;
	}


	@Override
	public boolean isTiled() {
		return false;
	}


	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		// before the first load there is no map request to take a resolution from
		builder.append("resolution", mapRequest != null ? getResolution() : null);
		return builder.toString();
	}
}

/*
 * Builds a WMS GetFeatureInfo query asking what one layer shows at a clicked point of the current
 * map view. The constructor does all the work up front: it rejects rotated views, turns the
 * selection coordinate into a pixel column and row inside an image the size of the view, and picks
 * the CRS through SridResolver and the image format through the service's map support.
 * buildParameters only formats these stored values. The URL comes from the service's info-format
 * support rather than its map support.
 */
package com.tormerel.functions.geoserver.wms.request;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.matrix.IMatrixTransform;
import com.tormerel.comm.geometry.matrix.MatrixTransform;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.core.util.CharsetName;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.config.ConnectionConfig;
import com.tormerel.core.util.net.config.ConnectionProfile;
import com.tormerel.core.util.net.config.ConnectorType;
import com.tormerel.core.util.net.config.ParamFactory;
import com.tormerel.functions.map.view.MapExtent;
import com.tormerel.functions.map.view.MapView;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.base.request.RequestParameter;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.AbstractWmsService;
import com.tormerel.functions.geoserver.wms.LayerStyle;
import com.tormerel.functions.geoserver.wms.WmsLayerOptions;
import com.tormerel.weboffice.commons.epsg.EpsgUtil;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class GetFeatureInfoRequest extends AbstractWmsRequest {
	
	/**
	 * Sent as FEATURE_COUNT, which caps how many features the server reports for the point.
	 */
	private static final int DEFAULT_FEATURE_COUNT = 50;
	private static final String REQUEST_NAME = "GetFeatureInfo";
	private final IPointCollSinglepoint selectionCoord;
	private final AResourceLayerWms<?, ?> layer;
	private final RequestParameter crsParam;
	private final RequestParameter colParam;
	private final RequestParameter rowParam;
	private final String requestCrs;
	private final EnvelopeSyn bbox;
	private final InfoFormat infoFormat;
	private final EImageFormat imageFormat;
	private final ECoordRefSystem coordRefSystem;
	private final ISpatialReference spatialReference;
	private final int xPx;
	private final int yPx;
	private final int width;
	private final int height;

	public GetFeatureInfoRequest(AbstractWmsService<?, ?> wms, MapExtent mapExtent, IPointCollSinglepoint selectionCoord, AResourceLayerWms<?, ?> wmsLayer, LayerSource<?> layerSource, InfoFormat selectedInfoFormat) {
		// layerSource must also be a WmsLayerOptions, or these casts throw ClassCastException
		// before any field is set.
		super(wms.getInfoFormatSupport().getServiceUrl(), wms, layerSource.getConnectionSettings(), ((WmsLayerOptions) layerSource).isEncoded(), ((WmsLayerOptions) layerSource).isStyled());
		this.selectionCoord = selectionCoord;
		this.layer = wmsLayer;
		this.crsParam = wms.getCrsParam();
		// colParam and rowParam serve only as the map keys for the pixel column and row in
		// buildParameters.
		this.colParam = wms.createGetMapRequest();
		this.rowParam = wms.createGetFeatureInfoRequest();
		this.width = mapExtent.getWidth();
		this.height = mapExtent.getHeight();
		this.infoFormat = selectedInfoFormat;
		Center center = mapExtent.getCenter();
		// Only an unrotated view works, because the pixel mapping below uses a plain axis-aligned
		// scale.
		if (center.getRotation() != 0.0D) {
			throw ThrowableUtil.createException("rotation of wms map not supported", null);
		}

		// Gives the map units covered by one pixel at this scale, DPI and unit. Its reciprocal is
		// the number of pixels per map unit, used to scale offsets from the centre.
		double maxHorizontalDistancePerPixel = UnitUtil.getUnitsPerDot(mapExtent.getScale(), mapExtent.getDpi(), mapExtent.getUnit());
		double unitsPerPixel = 1.0D / maxHorizontalDistancePerPixel;

		// maps the selected map coordinate to its pixel position in the image
		final IMatrixTransform transformation = MatrixTransform.instance().translate(this.width / 2, this.height / 2);
		// Read right to left: shift so the view centre becomes the origin, scale by pixels per
		// unit with y negated because image rows grow downward, then shift to the image centre.
		// width / 2 is integer division, so a width of 801 centres at 400. Example: 2 map units
		// per pixel, an 800x600 view centred on (1000, 500), click at (1100, 450). Then x = 400 +
		// 100 * 0.5 = 450 and y = 300 + 50 * 0.5 = 325.
		IPointCollSinglepoint pixelCoord = ((IPointCollSinglepoint) transformation.scale(unitsPerPixel, -unitsPerPixel).translate(-1.0D * (Double) center.getCoordinate().getX(), -1.0D * (Double) center.getCoordinate().getY()).transform(this.selectionCoord));

		// intValue truncates toward zero, so 450.9 becomes column 450.
		this.xPx = ((Double) pixelCoord.getCoordinate().getX()).intValue();
		this.yPx = ((Double) pixelCoord.getCoordinate().getY()).intValue();
		// The CRS is resolved against this single layer, so a code that the layer declares is
		// preferred.
		int epsgCode = resolveSrid(mapExtent, Arrays.asList(new AResourceLayerWms<?, ?>[] { this.layer }));
		this.coordRefSystem = wms.getCoordRefSystem(epsgCode);
		this.bbox = mapExtent.getEnvelope();
		// The layer source's preferred format is used only if the service offers it; otherwise
		// selectImageFormat's fallback order applies.
		this.imageFormat = wms.getMapSupport().selectImageFormat(layerSource.getImageFormat());
		this.spatialReference = SpatialReferences.byWkid(epsgCode);
		this.requestCrs = EpsgUtil.toEpsgString(epsgCode);
	}

	/**
	 * A null view makes SridResolver return -1.
	 */
	private static int resolveSrid(MapView mapView, List<AResourceLayerWms<?, ?>> mapLayers) {
		return new SridResolver().withView(mapView).withLayers(mapLayers).resolveEpsgCode();
	}

	@Override
	ISpatialReference getSpatialReference() {
		return spatialReference;
	}

	/**
	 * Response formats a GetFeatureInfo request can ask for, each with the MIME type sent as
	 * INFO_FORMAT.
	 */
	public static enum InfoFormat {
		XML("text/xml"), HTML("text/html"), PLAIN("text/plain");

		private final String mimeType;

		private InfoFormat(String mimeType) {
			this.mimeType = mimeType;
		}

		public String getMimeType() {
			return mimeType;
		}

		/**
		 * Matches case-insensitively, so "TEXT/HTML" gives HTML. An unknown or null type gives
		 * null, which WmsInfoFormatSupport drops.
		 */
		public static InfoFormat fromMimeType(String _mimeType) {
			for (InfoFormat infoFormat : values()) {
				if (infoFormat.getMimeType().equalsIgnoreCase(_mimeType)) {
					return infoFormat;
				}
			}
			return null;
		}
	}

	@Override
	protected String getRequestName() {
		return REQUEST_NAME;
	}

	@Override
	protected Map<RequestParameter, String> buildParameters() {
		// An EnumMap iterates in the enum's declaration order, whatever order the puts happen in.
		EnumMap<RequestParameter, String> paramString = new EnumMap<>(RequestParameter.class);
		paramString.put(RequestParameter.LAYERS, buildLayersParam());
		paramString.put(RequestParameter.STYLES, buildStylesParam());
		paramString.put(RequestParameter.FORMAT, imageFormat.getMimetype());
		// QUERY_LAYERS gets the raw layer name, while LAYERS goes through buildLayersParam's
		// escaping or encoding.
		paramString.put(RequestParameter.QUERY_LAYERS, layer.getLayerName());
		paramString.put(crsParam, requestCrs);
		// The view envelope is written y,x first when coordRefSystem is YX.
		paramString.put(RequestParameter.BBOX, formatEnvelope(bbox, coordSeparator, coordRefSystem));
		paramString.put(RequestParameter.WIDTH, String.valueOf(width));
		paramString.put(RequestParameter.HEIGHT, String.valueOf(height));
		paramString.put(RequestParameter.INFO_FORMAT, infoFormat.getMimeType());
		paramString.put(RequestParameter.FEATURE_COUNT, String.valueOf(DEFAULT_FEATURE_COUNT));
		paramString.put(colParam, String.valueOf(xPx));
		paramString.put(rowParam, String.valueOf(yPx));
		return paramString;
	}

	public InfoFormat getInfoFormat() {
		return infoFormat;
	}

	@Override
	protected boolean isCacheable() {
		// Always cacheable, unlike GetMapRequest, whose answer depends on setEscapable.
		return true;
	}

	@Override
	public ConnectionConfig getConnectionConfig() {
		return ConnectionConfig.of(ConnectorType.CONNECTOR_WMS, ConnectionProfile.EXTERNAL_MEDIUM);
	}

	/**
	 * Escapes the name unless the layer source asked for encoding, in which case it is URL-encoded
	 * as UTF-8.
	 */
	private String buildLayersParam() {
		if (!isEncoded()) {
			return ParamFactory.escape(layer.getLayerName());
		}

		return ParamFactory.encode(layer.getLayerName(), CharsetName.UTF_8);
	}

	/**
	 * Sends the first style the layer's style set yields. STYLES is left empty when the layer has
	 * no styles, the source is not styled, the layer declares no CRS compatible with the request,
	 * or the name contains characters TextUtil reports as Unicode.
	 */
	private String buildStylesParam() {
		String medianLayerLayerStyleName = "";
		Set<LayerStyle> styles = layer.getStyles();
		if (styles.isEmpty() || !isStyled() || !supportsLayer(layer)) {
			return medianLayerLayerStyleName;
		}
		medianLayerLayerStyleName = (styles.iterator().next()).getName();
		if (TextUtil.containsUnicodeCharacters(medianLayerLayerStyleName)) {
			medianLayerLayerStyleName = "";
		}
		return medianLayerLayerStyleName;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("selectionCoord", selectionCoord);
		builder.append("layer", layer);
		builder.append("crsParam", crsParam);
		builder.append("colParam", colParam);
		builder.append("rowParam", rowParam);
		builder.append("requestCRS", requestCrs);
		builder.append("bbox", bbox);
		builder.append("infoFormat", infoFormat);
		builder.append("imageFormat", imageFormat);
		builder.append("coordRefSystem", coordRefSystem);
		builder.append("width", width);
		builder.append("height", height);
		builder.append("xPx", xPx);
		builder.append("yPx", yPx);
		return builder.toString();
	}
}

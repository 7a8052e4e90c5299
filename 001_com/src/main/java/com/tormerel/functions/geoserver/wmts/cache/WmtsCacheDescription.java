/*
 * Describes a WMTS tile matrix set as a prerendered tile cache. The constructor checks its inputs,
 * resolves the coordinate system from the set's supported CRS, takes tile size and origin from the
 * first tile matrix, turns the URL template into two URL forms and builds one WmtsTileLevel per
 * tile matrix. Levels read tile size, origin and length unit back from this object, so those
 * fields are set before the levels are created. Tile URLs come either from getCacheName, whose
 * WMTS placeholders WmtsTile fills, or from buildTileUrl, which uses ${...} markers, and both get
 * the service token appended. findLevel picks a level for a location through LevelSelector.
 */
package com.tormerel.functions.geoserver.wmts.cache;

import com.tormerel.comm.beans.wocomm_cs.Cache_Pattern_List;
import com.tormerel.comm.beans.wocomm_cs.Cache_Type_List;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Range;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.url.DigestUtil;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.TileOption;
import com.tormerel.functions.geoserver.layer.EpsgReference;
import com.tormerel.functions.geoserver.tile.LevelSelector;
import com.tormerel.functions.geoserver.tile.TileCacheConfig;
import com.tormerel.functions.geoserver.tile.TileLevel;
import com.tormerel.functions.geoserver.wmts.WmtsCapabilitiesMapService;
import com.tormerel.functions.geoserver.wmts.config.TileMatrix;
import com.tormerel.functions.geoserver.wmts.config.TileMatrixSetType;
import com.tormerel.functions.impl.crs2.SpatialRefCache;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;

public class WmtsCacheDescription implements TileCacheConfig
{
	/**
	 * Source of the token appended to both URL forms.
	 */
	private final WmtsCapabilitiesMapService mapService;
	private final SpatialReferences serviceConfig;
	private final Cache_Pattern_List cachePatternType;
	private final String urlTemplate;
	private final EImageFormat tileFormat;
	private final int tileWidth;
	private final int tileHeight;
	private EnvelopeSyn boundingBox;
	/**
	 * Top-left corner of the first tile matrix; stays null when the set has no tile matrices.
	 */
	private ICoordinate<Double> origin;
	/**
	 * Marker form of urlTemplate, returned by buildTileUrl.
	 */
	private final String substitutionPattern;
	/**
	 * Spans the scales of the last and first level and is what isVisible tests against.
	 */
	private final Range<Double> scaleRange;
	/**
	 * Generated by StringUtil.createUID for each instance and returned by getIdentifier.
	 */
	private final String cacheId;
	private final List<WmtsTileLevel> levels = new ArrayList<>();

	/**
	 * Copy of the constructor's list, returned by getFormats; WmtsTile.buildUrl picks among its
	 * entries when there are two or more.
	 */
	private final List<String> subdomains;
	private final ECoordRefSystem coordRefSystem;
	private final LengthUnit units;

	public WmtsCacheDescription(final WmtsCapabilitiesMapService mapServiceWmts, final TileMatrixSetType tileMatrixSet, final Pair<Cache_Pattern_List, String> cachePattern,
			final List<String> subdomains_)
	{
		cacheId = StringUtil.createUID();
		if (mapServiceWmts == null)
		{
			throw new IllegalArgumentException("mapServiceWmts must not be null");
		}
		if (tileMatrixSet == null)
		{
			throw new IllegalArgumentException("tileMatrixSet must not be null");
		}
		if (cachePattern == null)
		{
			throw new IllegalArgumentException("cachePattern must not be null");
		}
		if (cachePattern.getLeft() == null)
		{
			throw new IllegalArgumentException("cachePatternType must not be null");
		}
		if (StringUtils.isBlank(cachePattern.getRight()))
		{
			throw new IllegalArgumentException("cachePatternUrl must not be null");
		}
		if (subdomains_ == null)
		{
			throw new IllegalArgumentException("subdomains must not be null");
		}
		mapService = mapServiceWmts;
		// The CRS text of the matrix set becomes both the spatial reference handed to envelopes
		// and, through its EPSG code, the coordinate system used to build coordinates.
		final EpsgReference epsgRef = new EpsgReference(tileMatrixSet.getSupportedCRS());
		serviceConfig = epsgRef;
		coordRefSystem = SpatialRefCache.resolveSystem(epsgRef.getEPSGCode());
		// Tile size and origin come from the first tile matrix only; with no matrices the size is
		// 0 and origin stays null.
		if (CollectionUtils.isNotEmpty(tileMatrixSet.getTileMatrix()))
		{
			final TileMatrix firstTileMatrix = tileMatrixSet.getTileMatrix().get(0);
			tileWidth = firstTileMatrix.getTileWidth().intValue();
			tileHeight = firstTileMatrix.getTileHeight().intValue();
			origin = computeOrigin(firstTileMatrix);
		}
		else
		{
			tileWidth = 0;
			tileHeight = 0;
		}
		subdomains = new ArrayList<>(subdomains_);
		cachePatternType = cachePattern.getLeft();
		// Only {TileMatrixSet} is fixed here, while the matrix, row and column placeholders stay
		// open for each tile.
		urlTemplate = cachePattern.getRight().replace("{TileMatrixSet}", tileMatrixSet.getIdentifier().getValue());
		// The image format is read from the text after the last dot, e.g. a template ending in
		// "{TileCol}.png" gives "png"; without any dot the whole template is passed to fromValue.
		tileFormat = EImageFormat.fromValue(urlTemplate.substring(urlTemplate.lastIndexOf(".") + 1));
		{
			// Each subdomain in the host is turned into "${subdomain}", and the WMTS placeholders into
			// "${level_decimal_plain}", "${row_decimal_plain}" and "${col_decimal_plain}".
			String result = WmtsTile.markSubdomains(urlTemplate, subdomains_, "${subdomain}");
			result = result.replace("{TileMatrix}", "${level_decimal_plain}");
			result = result.replace("{TileRow}", "${row_decimal_plain}");
			result = result.replace("{TileCol}", "${col_decimal_plain}");
			substitutionPattern = result;
		}
		units = LengthUnit.METER;
		boundingBox = computeBoundingBox(tileMatrixSet, coordRefSystem);
		// Each WmtsTileLevel reads the length unit, tile size and origin from this object in its
		// constructor, which is why the levels are built after those fields are set.
		for (final TileMatrix entry : tileMatrixSet.getTileMatrix())
		{
			levels.add(new WmtsTileLevel(this, entry));
		}
		// The range runs from the scale of the last tile matrix to that of the first, in the order
		// the set lists them.
		final double maxScale = levels.get(levels.size() - 1).getScale();
		final double minScale = levels.get(0).getScale();

		scaleRange = new Range<>(Double.valueOf(maxScale), Double.valueOf(minScale), true, true);
	}

	private ICoordinate<Double> computeOrigin(final TileMatrix firstTileMatrix)
	{
		// The first two TopLeftCorner entries become the x and y values, each either parsed from a
		// String or taken as a Double.
		final Double[] values = { toDouble(firstTileMatrix.getTopLeftCorner().get(0)), toDouble(firstTileMatrix.getTopLeftCorner().get(1)) };
		return coordRefSystem.getCoordinateBuilder(values).build();
	}

	private static Double toDouble(final Object topLeftCorner)
	{
		// Values arrive either as text or as Double; any other type fails the cast with
		// ClassCastException.
		if (topLeftCorner instanceof String)
		{
			return Double.parseDouble((String) topLeftCorner);
		}
		return (Double) topLeftCorner;
	}

	public ECoordRefSystem getCoordRefSystem()
	{
		return coordRefSystem;
	}

	@Override
	public ISpatialReference getSpatialReference()
	{
		return serviceConfig;
	}

	/** Always {@link ExportMode#EXPLODED}. */
	@Override
	public ExportMode getExportMode()
	{
		return ExportMode.EXPLODED;
	}

	/** Always {@link LayoutMode#UNIFORM}. */
	@Override
	public LayoutMode getLayoutMode()
	{
		return LayoutMode.UNIFORM;
	}

	@Override
	public List<String> getFormats()
	{
		// Returns the subdomain list, which WmtsTile.buildUrl reads to choose a host.
		return subdomains;
	}

	@Override
	public Cache_Type_List getCacheType()
	{
		return Cache_Type_List.PRERENDERED;
	}

	@Override
	public Cache_Pattern_List getPatternList()
	{
		return cachePatternType;
	}

	/** Contains placeholders "${subdomain}" etc. */
	@Override
	public String buildTileUrl(final TileOption... param)
	{
		// The TileOption arguments are not used; the result is the marker pattern with the
		// service's token added through DigestUtil.appendToken.
		return DigestUtil.appendToken(mapService.getTokenWithReferer(), substitutionPattern);
	}

	@Override
	public String getCacheName()
	{
		// The template keeps its {TileMatrix}, {TileRow} and {TileCol} placeholders, which
		// WmtsTile.buildUrl replaces for each tile.
		return DigestUtil.appendToken(mapService.getTokenWithReferer(), urlTemplate);
	}

	@Override
	public Resolution getResolution()
	{
		return Resolution.LOW;
	}

	@Override
	public LengthUnit getLengthUnit()
	{
		return units;
	}

	@Override
	public Integer getTileWidth()
	{
		return tileWidth;
	}

	@Override
	public Integer getTileHeight()
	{
		return tileHeight;
	}

	@Override
	public ICoordinate<Double> getOrigin()
	{
		return origin;
	}

	@Override
	public Optional<EnvelopeSyn> getExtent()
	{
		// Empty when the matrix set has no bounding box.
		return Optional.ofNullable(boundingBox);
	}

	@Override
	public Iterator<? extends TileLevel<?>> getLevels()
	{
		return levels.iterator();
	}

	protected List<WmtsTileLevel> getLevelList()
	{
		return this.levels;
	}

	public WmtsTileLevel findLevel(final Center location, final boolean fromCurrentRotation)
	{
		// LevelSelector chooses among all levels for the location, and the cast back holds because
		// the list contains only WmtsTileLevel objects.
		final LevelSelector selector = LevelSelector.create(location, getLevelList(), fromCurrentRotation, ConnectorType.CONNECTOR_WMS);
		return (WmtsTileLevel) selector.get();
	}

	@Override
	public EImageFormat getImageFormat()
	{
		return tileFormat;
	}

	@Override
	public String getCacheSuffix()
	{
		return urlTemplate;
	}

	@Override
	public String[] getSubdomains(final int size)
	{
		throw UncheckedException.ni();
	}

	@Override
	public String getIdentifier()
	{
		return cacheId;
	}

	@Override
	public boolean isVisible(final double scaleFactor)
	{
		// Visibility is decided only by whether scaleRange contains the given factor.
		return this.scaleRange.contains(Double.valueOf(scaleFactor));
	}

	@Override
	public Range<Double> getScaleRange()
	{
		return scaleRange;
	}

	private EnvelopeSyn computeBoundingBox(final TileMatrixSetType tileMatrixSet, final ECoordRefSystem refSystem)
	{
		if (tileMatrixSet.getBoundingBox() != null)
		{
			// The first point is built from the upper corner and the second from the lower corner,
			// each through refSystem; EnvelopeSyn receives the lower-corner point first.
			final double minLon = toDouble(tileMatrixSet.getBoundingBox().getUpperCorner().get(0)).doubleValue();
			final double minLat = toDouble(tileMatrixSet.getBoundingBox().getUpperCorner().get(1)).doubleValue();
			final Double[] minValues = { Double.valueOf(minLon), Double.valueOf(minLat) };
			final ICoordinate<Double> start = refSystem.getCoordinateBuilder(minValues).build();
			final double maxLon = toDouble(tileMatrixSet.getBoundingBox().getLowerCorner().get(0)).doubleValue();
			final double maxLat = toDouble(tileMatrixSet.getBoundingBox().getLowerCorner().get(1)).doubleValue();
			final Double[] maxValues = { Double.valueOf(maxLon), Double.valueOf(maxLat) };
			final ICoordinate<Double> end = refSystem.getCoordinateBuilder(maxValues).build();
			return new EnvelopeSyn(end, start, serviceConfig);
		}
		return null;
	}

	/* @see Object#toString() */
	@Override
	public String toString()
	{
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("spatialReference", this.serviceConfig);
		builder.append("cachePatternType", this.cachePatternType);
		builder.append("cachePatternUrl", this.urlTemplate);
		builder.append("tileFormat", this.tileFormat);
		builder.append("tileWidth", this.tileWidth);
		builder.append("tileHeight", this.tileHeight);
		builder.append("boundingBox", this.boundingBox);
		builder.append("origin", this.origin);
		builder.append("substitutionPattern", this.substitutionPattern);
		builder.append("scaleRange", this.scaleRange);
		builder.append("cacheID", this.cacheId);
		builder.append("lodInfos", this.levels);
		builder.append("subdomains", this.subdomains);
		return builder.toString();
	}

	public TileLevel getLevelAt(final Center location, final boolean fromCurrentRotation)
	{
		// Same lookup as findLevel, typed as the TileLevel interface.
		return findLevel(location, fromCurrentRotation);
	}
}

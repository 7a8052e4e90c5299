/*
 * Map document for a single tiled Bing base map in Web Mercator (wkid 3857) with no layers of its
 * own. It carries a tile source, an opacity state, a timeout value and an invalidation flag.
 * withConfig and copy build new instances through the copy constructor, which passes on the same
 * tile source object. Layer-editing and extent methods throw not-implemented errors, while
 * isInScale and getTileInfo defer to the tile source and BingTiles. isDirty combines the
 * invalidation flag with the opacity state's own dirty flag.
 */
package com.tormerel.functions.geoserver.bing;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.Copyable;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.functions.geoserver.HierarchicalLayer;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.OpacityState;
import com.tormerel.functions.geoserver.RenderedImage;
import com.tormerel.functions.geoserver.ServiceLayer2;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.TransparentLayer;
import com.tormerel.functions.geoserver.bing.tiles.BingTiles;
import com.tormerel.functions.geoserver.entity.PlainServiceType;
import com.tormerel.functions.region.PolygonFeature;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class BingMapDescription implements MapDocument<PlainServiceType> {

	private static final long serialVersionUID = -2960407924549384766L;
	
	/**
	 * Milliseconds for a freshly built description; copies take their value from the config
	 * instead.
	 */
	private static final int DEFAULT_TIMEOUT = 10_000;

	private BingServiceConfig mapServiceConfig;
	private int timeout;
	private OpacityState visibility;
	private boolean invalidated;
	private final BingTileSource cacheDescription;

	/**
	 * State comes from other, but the config is the argument. copy therefore keeps the current
	 * config, while withConfig swaps in a new one.
	 */
	protected BingMapDescription(BingMapDescription other, BingServiceConfig mapServiceConfig) {
		this.mapServiceConfig = mapServiceConfig;
		// With no config the value is the EXTERNAL_SHORT duration in milliseconds; otherwise it is
		// whatever the config's getMaxRecords returns.
		timeout = mapServiceConfig == null ? ConnectionTimeout.EXTERNAL_SHORT.getDurationMillis() : mapServiceConfig.getMaxRecords();
		visibility = Copyable.deepCopy(other.visibility);
		invalidated = other.invalidated;
		cacheDescription = other.cacheDescription;
	}

	public BingMapDescription(BingTileSource cacheDescription) {
		timeout = DEFAULT_TIMEOUT;
		visibility = new OpacityState();
		// A new description starts invalidated, so isDirty reports true until setDirty clears the
		// flag.
		invalidated = true;
		this.cacheDescription = cacheDescription;
	}

	public BingMapDescription withConfig(ServiceSource<PlainServiceType> mapServiceConfig) {
		// Throws ClassCastException if the source is not a BingServiceConfig.
		return new BingMapDescription(this, (BingServiceConfig) mapServiceConfig);
	}

	@Override
	public MapDocument<PlainServiceType> copy() {
		return new BingMapDescription(this, mapServiceConfig);
	}

	@Override
	public TransparentLayer getRenderOptions() {
		return this.visibility;
	}

	@Override
	public void setOpacity(int value) {
		this.timeout = value;
	}

	@Override
	public int getDrawOrder() {
		return this.timeout;
	}

	@Override
	public ISpatialReference getSpatialReference() {
		return SpatialReferences.fromWkid(3857);
	}

	@Override
	public Iterator<TocEntry<PlainServiceType>> getLayerIterator() {
		return Collections.<TocEntry<PlainServiceType>>emptyList().iterator();
	}

	@Override
	public Iterator<TocEntry<PlainServiceType>> getTopLayerIterator() {
		return Collections.<TocEntry<PlainServiceType>>emptyList().iterator();
	}

	@Override
	public boolean isDirty() {
		// True when the invalidation flag is set by construction or reload, or when the opacity
		// state reports itself dirty.
		if (this.invalidated) {
			return true;
		}
		if (getRenderOptions().isDirty()) {
			return true;
		}
		return false;
	}

	@Override
	public void setDirty(boolean dirty) {
		// Only true is forwarded to the opacity state, and either argument clears the invalidation
		// flag. After setDirty(false), isDirty therefore depends on the opacity state alone.
		if (dirty) {
			getRenderOptions().setDirty(dirty);
		}
		this.invalidated = false;
	}

	@Override
	public void reload() {
		// The next isDirty call returns true.
		this.invalidated = true;
	}

	public BingServiceConfig getMapServiceConfig() {
		return this.mapServiceConfig;
	}

	@Override
	public int getLayerCount() {
		return 0;
	}

	@Override
	public TocEntry<PlainServiceType> findLayer(String name) {
		throw UncheckedException.ni();
	}

	@Override
	public EnvelopeSyn getEnvelope() {
		throw UncheckedException.ni();
	}

	@Override
	public EImageFormat getImageFormat() {
		return EImageFormat.JPG;
	}

	@Override
	public void reset() {
		// do nothing
	}

	@Override
	public HierarchicalLayer<PlainServiceType> findLayerGroup(String name) {
		throw UncheckedException.ni();
	}

	@Override
	public HierarchicalLayer<PlainServiceType> addLayer(ServiceLayer2<PlainServiceType> layer) {
		throw UncheckedException.ni();
	}

	@Override
	public void setLayerOrder(String name, int order) {
		throw UncheckedException.ni();
	}

	@Override
	public List<? extends TocEntry<PlainServiceType>> getLayers() {
		throw UncheckedException.ni();
	}

	@Override
	public boolean isEmpty() {
		return true;
	}

	@Override
	public boolean isInScale(double scale) {
		// True only when there is a config, the tile source shows this scale, and the level found
		// for it does not exceed the config's max level. A probe center at (0,0) is built because
		// the level lookup takes a center, not a bare scale. For example, a max level of 19 and a
		// scale that resolves to level 20 give false.
		if (this.mapServiceConfig != null) {
			if (this.cacheDescription.isVisible(scale)) {
				Center center = new Center(Coordinate.xy(0.0, 0.0), scale, 0.0, null);
				BingQuadGrid lod = this.cacheDescription.getLodInfoFor(center, false);
				if ((lod != null) && lod.getLevelIndex() <= mapServiceConfig.getMaxLod()) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public double getScale() {
		return 0.0;
	}

	@Override
	public void refresh() {
		throw UncheckedException.ni();
	}

	@Override
	public boolean isCompatible(List<? extends PolygonFeature> fs) {
		return true;
	}

	@Override
	public RenderedImage getTileInfo(Resolution resolution) {
		// The tile info depends only on the resolution, not on this document's config.
		return BingTiles.forResolution(resolution);
	}

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("mapServiceConfig", this.mapServiceConfig);
		builder.append("spatialReference", getSpatialReference());
		builder.append("cacheDescription", this.cacheDescription);
		builder.append("visibility", this.visibility);
		builder.append("timeout", this.timeout);
		builder.append("isInvalidated", this.invalidated);
		return builder.toString();
	}

	@Override
	public boolean isTiled() {
		return mapServiceConfig.isQueryable();
	}

	@Override
	public MapDocument<PlainServiceType> withService(ServiceSource<PlainServiceType> service) {
		return withConfig(service);
	}

	@Override
	public ServiceSource<PlainServiceType> getService() {
		return getMapServiceConfig();
	}

	@Override
	public Copyable asDocument() {
		return copy();
	}
}

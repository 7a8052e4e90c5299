/*
 * Holds per-view state for an OSM map service: a visibility set, a timeout and an invalidated
 * flag, around a fixed JPG format, the default spatial reference, zero rotation and empty first
 * and last layer lists. Copies go through the copy constructor, which takes the same or a new
 * config and duplicates the visibility. The invalidate, validate and isVisibleState calls work
 * together: invalidation forces a visible answer until validate clears it, after which the
 * visibility set decides.
 */
package com.tormerel.functions.geoserver.osm;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.util.Duplicable;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.DefaultLayerVisibility;
import com.tormerel.functions.geoserver.DownloadFactory;
import com.tormerel.functions.geoserver.GisServiceConfig;
import com.tormerel.functions.geoserver.LayerContent;
import com.tormerel.functions.geoserver.LayerVisibility;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MapServiceState;
import com.tormerel.functions.geoserver.reference.SpatialReferences;
import com.tormerel.functions.geoserver.server.web.OsmServer;
import com.tormerel.functions.map.geometry.LayerDescriptor;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.unit.IAngle;
import com.tormerel.unit.angle.Angles;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class DefaultMapService implements MapServiceState<OsmServer> {

	private static final long serialVersionUID = -1058422192536575330L;
	/**
	 * Timeout used only by the no-argument constructor; the copy constructor takes its value from
	 * the config or the short external default instead.
	 */
	private static final int DEFAULT_TIMEOUT = 10000;
	private final OsmMapService mapServiceConfig;
	private int timeout;
	private final DefaultLayerVisibility visibility;
	/**
	 * While true, isVisibleState reports visible regardless of layers; set by invalidate and the
	 * no-argument constructor, cleared by validate.
	 */
	private boolean invalidated;

	/**
	 * The timeout is reset from the new config, or the short external default when config is null,
	 * rather than copied from impl; visibility is duplicated and the invalidated flag carried
	 * over. With a null impl, visibility stays null and the state starts validated.
	 */
	public DefaultMapService(DefaultMapService impl, OsmMapService config) {
		super();
		this.mapServiceConfig = config;
		this.timeout = mapServiceConfig != null ? mapServiceConfig.getTimeout()
		    : com.tormerel.core.util.net.connector.TimeoutType.EXTERNAL_SHORT.getMillis();
		if (impl == null) {
			this.visibility = null;
			this.invalidated = false;
		} else {
			this.visibility = Duplicable.copyOf(impl.visibility);
			this.invalidated = impl.invalidated;
		}
	}

	/**
	 * Fresh state with no config, an empty visibility and the invalidated flag set, so the first
	 * isVisibleState call returns true.
	 */
	public DefaultMapService() {
		super();
		this.mapServiceConfig = null;
		this.timeout = DEFAULT_TIMEOUT;
		this.visibility = new DefaultLayerVisibility();
		this.invalidated = true;
	}

	@Override
	public MapServiceState<OsmServer> copy() {
		return new DefaultMapService(this, mapServiceConfig);
	}

	/**
	 * Casts the config to OsmMapService, so passing any other config type throws
	 * ClassCastException.
	 */
	@Override
	public MapServiceState<OsmServer> withConfig(GisServiceConfig<OsmServer> config) {
		return new DefaultMapService(this, (OsmMapService) config);
	}

	@Override
	public LayerContent<OsmServer> getLegend(DownloadFactory<OsmServer> downloadFactory) {
		throw UncheckedException.ni();
	}

	@Override
	public List<? extends MapLayer<OsmServer>> getLayers() {
		throw UncheckedException.ni();
	}

	@Override
	public void setProperty(String name, int value) {
		throw UncheckedException.ni();
	}

	@Override
	public EImageFormat getImageFormat() {
		return EImageFormat.JPG;
	}

	@Override
	public EnvelopeSyn getEnvelope() {
		throw UncheckedException.ni();
	}

	@Override
	public MapLayer<OsmServer> getChild(String gisIdentifier) {
		throw UncheckedException.ni();
	}

	@Override
	public int getLevel() {
		return 0;
	}

	public OsmMapService getMapServiceConfig() {
		return mapServiceConfig;
	}

	@Override
	public Iterator<MapLayer<OsmServer>> getFirstLayers() {
		return Collections.<MapLayer<OsmServer>> emptyList().iterator();
	}

	@Override
	public Iterator<MapLayer<OsmServer>> getLastLayers() {
		return Collections.<MapLayer<OsmServer>> emptyList().iterator();
	}

	@Override
	public ISpatialReference getSpatialReference() {
		return SpatialReferences.getDefault();
	}

	@Override
	public LayerVisibility getVisibility() {
		return visibility;
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public LayerContent<OsmServer> getLayer(final String gisIdentifier) {
		throw UncheckedException.ni();
	}

	@Override
	public boolean supportsLayers(List<? extends LayerDescriptor> layers) {
		return true;
	}

	@Override
	public GisServiceConfig getConfig() {
		return getMapServiceConfig();
	}

	/**
	 * Delegates to copy, so the duplicate keeps the current config and its timeout.
	 */
	@Override
	public Duplicable duplicate() {
		return copy();
	}

	@Override
	public void reset() {
	}

	@Override
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	@Override
	public int getTimeout() {
		return timeout;
	}

	/**
	 * Returns true while invalidated, so a pending recompute is never skipped; once validated, the
	 * answer depends only on whether the visibility set reports a visible layer.
	 */
	@Override
	public boolean isVisibleState() {
		if (invalidated) {
			// force to recompute service or layers
			return true;
		}
		if (getVisibility().hasVisibleLayer()) {
			// visible layer
			return true;
		}
		return false;
	}

	@Override
	public void validate(boolean leafNodeVisible) {
		if (leafNodeVisible) {
			getVisibility().markVisible(leafNodeVisible);
		}
		this.invalidated = false;
	}

	@Override
	public void invalidate() {
		this.invalidated = true;
	}

	/**
	 * The scale argument is ignored: a service with a config counts as in scale at every value,
	 * and one without a config (the no-argument constructor) never does.
	 */
	@Override
	public boolean isInScale(double vs) {
		if (mapServiceConfig != null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public IAngle getRotation() {
		// Service rotation not supported
		return Angles.zero();
	}

	@Override
	public void clearCache() {
		throw UncheckedException.ni();
	}

	@Override
	public String toString() {
		ToStringBuilder tosb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		tosb.append("mapServiceConfig", mapServiceConfig);
		tosb.append("spatialReference", getSpatialReference());
		tosb.append("visibility", visibility);
		tosb.append("timeout", timeout);
		tosb.append("isInvalidated", invalidated);
		return tosb.toString();
	}
}

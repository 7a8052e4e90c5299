/*
 * A WMTS map-service object that has no layers of its own, always reports itself as tiled, and
 * holds a WMTS configuration plus a default image format. All copy paths (copy, withConfig,
 * copyWithConfig, duplicate) go through the protected copy constructor. That constructor keeps the
 * source's image format and takes the timeout from the new configuration. Scale visibility looks
 * up the registered WMTS layer for the configuration and checks the tile level its matrix set
 * picks against the configured maximum level of detail. The enabled state falls back to the parent
 * service.
 */
package com.tormerel.functions.geoserver.wmts;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.Copyable;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.tile.TileLevel;
import com.tormerel.functions.geoserver.GisServiceConfig;
import com.tormerel.functions.geoserver.types.GisServerType;
import com.tormerel.functions.geoserver.ServiceRegistry;
import com.tormerel.functions.geoserver.ogc.OgcMapService;
import com.tormerel.geom.coordinate.Coordinate;
import com.tormerel.geom.pointcoll.Center;
import com.tormerel.unit.IAngle;
import com.tormerel.unit.angle.Angles;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class WmtsImageService extends OgcMapService<GisServerType.Ogc.Wmts> {

	/** default image timeout */
	private static final int DEFAULT_TIMEOUT = 10000;

	/** UID */
	private static final long serialVersionUID = -1058422192536575330L;
	/**
	 * Not final because copies may carry a different configuration. It is null for instances built
	 * with the public constructor, so getConfig returns null and isVisibleAtScale returns false
	 * for them.
	 */
	private AbstractWmtsService config;
	/** default image format */
	private final EImageFormat imageFormat;

	protected WmtsImageService(final WmtsImageService source,
			final AbstractWmtsService config) {
		super(source);
		this.config = config;
		this.imageFormat = source.imageFormat;
		// A null configuration falls back to the EXTERNAL_SHORT timeout rather than
		// DEFAULT_TIMEOUT.
		this.setTimeout(null != config ? config.getTimeout() : com.tormerel.core.util.net.timeout.TimeoutType.EXTERNAL_SHORT.getTimeout());
	}

	/**
	 * @return an copy of the current service with the given configuration
	 */
	public WmtsImageService withConfig(
			final GisServiceConfig<GisServerType.Ogc.Wmts> c) {
		// The cast means the given configuration must be an AbstractWmtsService; any other
		// implementation fails with ClassCastException.
		return new WmtsImageService(this, (AbstractWmtsService) c);
	}

	/**
	 * Constructor.
	 * 
	 * @param imageFormat default image format
	 */
	public WmtsImageService(EImageFormat imageFormat) {
		this.setTimeout(DEFAULT_TIMEOUT);
		this.imageFormat = imageFormat;
	}

	/** {@inheritDoc} */
	@Override
	public GisService<GisServerType.Ogc.Wmts> copy() {
		// The copy shares the same configuration reference as this instance.
		return new WmtsImageService(this, config);
	}


	/** {@inheritDoc} */
	@Override
	public EImageFormat getImageFormat() {
		return imageFormat;
	}

	/** {@inheritDoc} */
	@Override
	public ServiceLayer<GisServerType.Ogc.Wmts> getLayer(String identifier) {
		// Every call throws the exception built by UncheckedException.ni(), so this service never
		// returns a layer by identifier.
		throw UncheckedException.ni();
	}
	
	/** {@inheritDoc} */

	@Override
	public int getLayerCount() {
		// Zero matches the empty iterators returned by layers and allLayers.
		return 0;
	}
	
	
	@Override
	public GisServiceConfig<GisServerType.Ogc.Wmts> getConfig() {
		return this.config;
	}
	
	
	/** {@inheritDoc} */
	@Override
	public Iterator<ServiceLayer<GisServerType.Ogc.Wmts>> layers(){
		return Collections.EMPTY_LIST.iterator();
	}

	/** {@inheritDoc} */
	@Override
	public Iterator<ServiceLayer<GisServerType.Ogc.Wmts>> allLayers(){
		return Collections.EMPTY_LIST.iterator();
	}

	/** {@inheritDoc} */
	@Override
	public boolean isTiled(){
		// Always true, so callers treat this service as a tile source.
		return true;
	}
	
	/** {@inheritDoc} */
	@Override
	public void reload() {
		throw UncheckedException.ni();
	}

	/** {@inheritDoc} */
	@Override
	public boolean isEnabled() {
		// If locally enabled, the result is true; otherwise the parent decides, so getParent must
		// not be null in that case.
		return isLocallyEnabled() ? true : getParent().isEnabled();
	}

	/** {@inheritDoc} */
	@Override
	public void setEnabled(boolean active) {
		// Only true is passed up to the parent. Passing false changes nothing, but listeners are
		// still notified.
		if (active) {
			getParent().setEnabled(active);
		}
		this.notifyChanged();
	}

	/** {@inheritDoc} */
	@Override
	public boolean isVisibleAtScale(double scale) {
		// Example: for scale 5000, a Center at the origin with that scale and zero rotation is
		// matched without cropping. If the matrix set picks level 12 and getMaxLod is 10, the
		// result is false. An unsupported scale or a null level also gives false.
		if(null != config){
			WmtsLayer s = ServiceRegistry.INSTANCE.getService(config);
			if(s.getTileMatrixSet().supportsScale(scale)){
				TileLevel cd = s.getTileMatrixSet()
						.getTileLevel(new com.tormerel.geom.pointcoll.Center(Coordinate
								.xy(0d, 0d), scale, Angles.zero(), null), false);
				return null != cd && cd.getLevel() <= config.getMaxLod() ? true : false;

			}
		}
		return false;
	}

	/** {@inheritDoc} */
	@Override
	public IAngle getRotation() {
		// WMTS output is never rotated here.
		return Angles.zero();
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this,
				ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("mapServiceConfig", this.config);
		builder.append("imageFormat", imageFormat);

		return builder.toString();
	}

	@Override
	public boolean supportsDimensions(List<? extends com.tormerel.functions.model.dimension.Dimension> dims) {
		// Any list of dimensions is accepted.
		return true;
	}

	@Override
	public GisService copyWithConfig(final GisServiceConfig config) {
		// Uses the same cast as withConfig, so the configuration must be an AbstractWmtsService.
		return withConfig(config);
	}

	@Override
	public Copyable duplicate() {
		// Same result as copy: a new instance sharing the configuration.
		return copy();
	}

}

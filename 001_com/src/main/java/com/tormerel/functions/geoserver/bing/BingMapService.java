/*
 * Queryable map service for a Bing tile layer. For a connected, licensed layer, the constructor
 * builds one tile source and one default map description around it. Otherwise both stay null and
 * the service reports no spatial reference. Rendering hands off to the raster factory of the
 * document's service config, and querying yields raster fragments from MapImageExporter. Views for
 * a given service config come from createDescription, which copies the default description with
 * that config.
 */
package com.tormerel.functions.geoserver.bing;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.util.ImageData;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.filter.OutputFormat2;
import com.tormerel.functions.geoserver.LayerValidator;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.QueryableService;
import com.tormerel.functions.geoserver.tile.TileCacheConfig;
import com.tormerel.functions.geoserver.tasks.LabelledFragment;
import com.tormerel.functions.geoserver.tasks.MapImageExporter;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.output.OutputKind;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.region.SelectablePointColl;
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.selection2.SelectionTarget;
import com.tormerel.functions.geoserver.entity.PlainServiceType;
import com.tormerel.functions.impl.serviceraster.TiledService;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class BingMapService extends BingResource implements QueryableService<PlainServiceType> {
	private final BingTileSource cacheDescription;
	private final BingMapDescription defaultMapDescription;

	public BingMapService(BingTileLayer mapType) {
		super(mapType);
		// NOT_CONNECTED or unlicensed layers get no tile source or default description, so
		// getSpatialReference and getRendering return null for them.
		if ((mapType != BingTileLayer.NOT_CONNECTED) && !mapType.isNotLicensed()) {
			this.cacheDescription = new BingTileSource(mapType);
			this.defaultMapDescription = new BingMapDescription(this.cacheDescription);
		} else {
			this.cacheDescription = null;
			this.defaultMapDescription = null;
		}
	}

	@Override
	public LayerValidator.ValidationStatus validate(MapExtent view) {
		// Every view is reported valid; no extent check is made.
		return LayerValidator.ValidationStatus.VALID;
	}

	@Override
	public ISpatialReference getSpatialReference() {
		if (this.defaultMapDescription != null) {
			return this.defaultMapDescription.getSpatialReference();
		}
		return null;
	}

	@Override
	public List<ISpatialReference> getSpatialReferences() {
		// A new list is built on each call, holding the one 3857 reference, or empty for an
		// unconnected layer.
		List<ISpatialReference> result = new ArrayList<>();
		ISpatialReference self = getSpatialReference();
		if (self != null) {
			result.add(self);
		}
		return result;
	}

	@Override
	public ImageData render(PolygonFeature filter, MapDocument<PlainServiceType> document, OutputFormat2 outputFormat, EImageFormat format) {
		// The raster factory comes from the document's service, not from this service's own tile
		// source.
		final ServiceSource<PlainServiceType> service = document.getService();
		final TiledService<PlainServiceType> rasterFactory = service.getDataSource();
		if (rasterFactory != null) {
			// Only a factory that can tile produces the image; a factory that cannot tile throws,
			// and so does a missing factory.
			if (rasterFactory.canTile()) {
				return rasterFactory.getImage(filter, outputFormat, format);
			}
			// Error messages name the service by its resource bundle display name. The fallback is
			// the map type description, which needs the service to be a BingServiceConfig.
			String mapServiceName = service.getLocale() != null ? service.getLocale().getDisplayName() : ((BingServiceConfig) service).getName7();
			throw ThrowableUtil.create(
					String.format("the MS Bing map service configuration (%s) did provide a raster factory, but that raster factory is not capable of exporting reprojected map images, "
							+ "this can happen due to a missing rest-reprojection service config or due to an invalid rest-reprojection service. "
							+ "please ensure that the bing-mapservice configuration is pointing to a running, SOE-enabled, rest-mapservice",
							mapServiceName), null);
		}
		throw ThrowableUtil.create(String.format("the MS Bing map service configuration (%s) did not provide a raster factory",
				service.getLocale() != null ? service.getLocale().getDisplayName() : ((BingServiceConfig) service).getName7()), null);
	}

	@Override
	public LengthUnit getUnits() {
		return LengthUnit.METER;
	}

	@Override
	public Optional<EnvelopeSyn> getBounds() {
		// Neither bounds nor full extent is known here, so both are empty.
		return Optional.empty();
	}

	@Override
	public Optional<EnvelopeSyn> getFullExtent() {
		return Optional.empty();
	}

	public BingMapDescription createDescription(ServiceSource<PlainServiceType> service) {
		// Each call yields a new description that shares the default one's tile source and carries
		// the given config.
		return defaultMapDescription.withConfig(service);
	}

	@Override
	public boolean isRenderable() {
		return true;
	}

	@Override
	public boolean supports(ISpatialReference wkid) {
		// Accepts any reference that SpatialReferenceCompatibilityUtil judges to be projected
		// Mercator.
		return SpatialReferenceCompatibilityUtil.isProjectedMercator(wkid);
	}

	public BingTileSource getCacheDescription() {
		return this.cacheDescription;
	}

	@Override
	public List<LabelledFragment<?>> query(ExportFormat exportFormat, OutputKind outputKind, List<SelectablePointColl> selections, MapDocument<PlainServiceType> document, List<SelectionTarget> targets,
			TimedAction action) {
		// Fragments come only from MapImageExporter.createRasterFragments and are copied into a
		// fresh list.
		List<LabelledFragment<?>> fragments = new ArrayList<>();
		fragments.addAll(MapImageExporter.createRasterFragments(selections, document, outputKind, action));
		return fragments;
	}

	@Override
	public String getTypeName() {
		// The type name is the multi-line toString output, including the parent's text.
		return toString();
	}

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("cacheDescription", this.cacheDescription);
		builder.append("defaultMapDescription", this.defaultMapDescription);
		return builder.toString();
	}

	@Override
	public TileCacheConfig getRendering() {
		return getCacheDescription();
	}

	@Override
	public MapDocument<PlainServiceType> createView(ServiceSource<PlainServiceType> service) {
		return createDescription(service);
	}
}

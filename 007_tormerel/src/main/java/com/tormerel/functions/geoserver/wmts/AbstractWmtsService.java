/*
 * Holds the settings of a WMTS service taken from a project configuration object and hands its
 * server, with the WMTS service type, to the base OGC service. The constructor copies the maximum
 * LOD and the content-check and high-DPI flags once. The other getters read the configuration on
 * every call, so later edits to that object reach them but not the copied fields.
 * forceIgnoreTiling writes into the same configuration object that isIgnoreTiling reads. Raster
 * access goes through a WmtsTileService built around this instance.
 */
package com.tormerel.functions.geoserver.wmts;

import com.tormerel.core.client.gui.EGui;
import com.tormerel.core.config.project.OGC_MAPSERVICE_WMTS_Config;
import com.tormerel.core.context.parent.ParentContext;
import com.tormerel.functions.geoserver.OutputServiceRegistry;
import com.tormerel.functions.geoserver.agsrest.map.AgsMapServiceConfig;
import com.tormerel.functions.geoserver.ogc.BaseOgcService;
import com.tormerel.functions.geoserver.ogc.ServiceType;
import com.tormerel.functions.geoserver.type.GisServerType;
import com.tormerel.functions.impl.raster.ServiceRasterFactory;

import java.util.Optional;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AbstractWmtsService extends BaseOgcService<GisServerType.Ogc.Wmts> {

	/**
	 * Fallback maximum LOD, used when the configured value is null, zero or negative.
	 */
	private static final int MAX_LOD_UNLIMITED = 9999;

	/**
	 * Held by reference, so forceIgnoreTiling changes the object seen by every other holder of it.
	 */
	private final OGC_MAPSERVICE_WMTS_Config configuration;

	private final int maxLod;

	private final boolean checkLodContent;

	private final boolean highDpiResolution;

	/**
	 * Package-private, so only classes in this package can invoke it, including through subclass
	 * constructors.
	 */
	AbstractWmtsService(final OGC_MAPSERVICE_WMTS_Config config, final Optional<ParentContext> parentCtx) {
		super(config.getServer(), ServiceType.WMTS, parentCtx);
		this.configuration = config;

		// For example, a Max_Lod of 18 is kept as 18, while null, 0 or -3 all become 9999.
		if (getConfiguration().getMax_Lod() != null && getConfiguration().getMax_Lod() > 0) {
			maxLod = getConfiguration().getMax_Lod();
		} else {
			maxLod = MAX_LOD_UNLIMITED;
		}
		// Read once here, so later changes to these config flags do not reach isCheckLodContent or
		// isHighDpiResolution.
		checkLodContent = config.isDo_Check_Content();
		highDpiResolution = config.isIs_High_Dpi_Resolution();
	}

	@Override
	public boolean isCheckLodContent() {
		return checkLodContent;
	}

	@Override
	public boolean isShowWmsLegend() {
		// With no configuration the legend defaults to off, while the next two getters default to
		// true.
		return getConfiguration() != null ? getConfiguration().isHas_Wms_Legend() : false;
	}

	@Override
	public boolean isUseLayerNameUrlEncoding() {
		// BooleanUtils.isTrue treats a null flag as false, so a present configuration with the
		// flag unset gives false.
		return getConfiguration() != null ? BooleanUtils.isTrue(getConfiguration().isUse_Layer_Encoding()) : true;
	}

	public boolean isTileUrlsTransformationEnabled() {
		return getConfiguration() != null ? BooleanUtils.isTrue(getConfiguration().isTransform_Tile_Urls()) : true;
	}

	public String getConfiguredLayerName() {
		// Reads the "layer" entry from the URL parameters managed by the base class.
		return getUrlParameter("layer");
	}

	public Optional<String> getTileMatrixSetId() {
		// Empty when the configuration has no tile matrix set.
		return getConfiguration() != null ? Optional.ofNullable(getConfiguration().getTilematrixset())
				: Optional.empty();
	}

	public int getMaxLod() {
		return maxLod;
	}

	@Override
	public OGC_MAPSERVICE_WMTS_Config getConfiguration() {
		return configuration;
	}

	@Override
	public boolean isAvailableRequired() {
		return false;
	}

	@Override
	public void forceIgnoreTiling() {
		getConfiguration().setIgnore_Tiling_Scheme(true);
	}

	@Override
	public boolean isIgnoreTiling() {
		return getConfiguration().isIgnore_Tiling_Scheme();
	}

	public boolean isHighDpiResolution() {
		return highDpiResolution;
	}

	@Override
	public boolean isIncludeableInProjectToc() {
		return true;
	}

	@Override
	public boolean isIncludeableInUserToc(final EGui gui) {
		return true;
	}

	@Override
	public Optional<ServiceRasterFactory<GisServerType.Ogc.Wmts>> getServiceRasterFactory() {
		// A new tile service is created on every call, each wrapping this same service.
		return Optional.of(new WmtsTileService(this));
	}

	@Override
	public AgsMapServiceConfig getOutputServiceConfig() {
		// The cast throws ClassCastException if the registry's default config is not an
		// AgsMapServiceConfig.
		return (AgsMapServiceConfig) OutputServiceRegistry.getInstance().getDefaultConfig();
	}

	@Override
	public Class<GisServerType.Ogc.Wmts> getGisServerType() {
		return GisServerType.Ogc.Wmts.class;
	}

	@Override
	public String toString() {
		// Appends the configuration's own toString after the base-class fields, in multi-line
		// style.
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("configuration", configuration);
		return builder.toString();
	}

}

/*
 * Builds the client bean describing one basemap model: the model id, external call id, name and
 * info are copied from the `BasemapModel`, and then, depending on the context flags, a thumbnail
 * URL, map service entries and metadata are added. Callers must set the model and a non-blank id
 * through the fluent setters before `build`, which validates both. For each supported spatial
 * layer in the model, `addMapservices` fills the shared fields such as endpoint, service name,
 * unit, id, transparency, visibility and scale range. It then dispatches to one apply method per
 * layer kind, which picks DYNAMIC or CACHE and, for the two ArcGIS kinds, a wkid.
 */
package com.tormerel.functions.controller.basemap;

import com.tormerel.comm.beans.wocomm_cs.BASEMAP_MODEL_DEF_Client;
import com.tormerel.comm.beans.wocomm_cs.Basemap_Model_Mapservice;
import com.tormerel.comm.beans.wocomm_cs.Repmodel_Mapservice_Type;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.ScaleRange;
import com.tormerel.core.util.i18n.CaptionTextUtil;
import com.tormerel.core.util.net.param.ParamFactory;
import com.tormerel.core.util.net.worker.UrlWorkerFactory;
import com.tormerel.functions.controller.builder.AbstractClientController;
import com.tormerel.functions.controller.builder.ControllerContext;
import com.tormerel.functions.geoserver.EndpointParam;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.RenderableLayer;
import com.tormerel.functions.geoserver.ServiceNames;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.agsrest.layer.AgsLayer;
import com.tormerel.functions.geoserver.agsrest.layer.AgsLayerInfo;
import com.tormerel.functions.geoserver.agsrest.map.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.bing.BingCacheDescription;
import com.tormerel.functions.geoserver.bing.BingMapService;
import com.tormerel.functions.geoserver.osm.MapServiceInfo;
import com.tormerel.functions.geoserver.osm.OsmService;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.functions.geoserver.wms.AbstractWmsService;
import com.tormerel.functions.geoserver.wmts.BaseWmtsLayer;
import com.tormerel.functions.geoserver.wmts.WmtsService;
import com.tormerel.functions.impl.toc.basemap.model.BasemapModel;
import com.tormerel.functions.impl.toc.nodes.TocItem;
import com.tormerel.weboffice.commons.epsg.EpsgUtil;

import java.math.BigInteger;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

class BasemapModelDefBuilder extends AbstractClientController {
	/**
	 * Model being exported; it has no default, and `build` throws if it was never set.
	 */
	private BasemapModel layer;

	/**
	 * Written to the bean as the model id; `build` rejects null, empty or whitespace-only values.
	 */
	private String basemapId;

	BasemapModelDefBuilder(final ControllerContext context) {
		super(context);
	}

	BasemapModelDefBuilder setLayer(final BasemapModel layer) {
		this.layer = layer;
		return this;
	}

	BasemapModelDefBuilder setBasemapId(final String basemapId) {
		this.basemapId = basemapId;
		return this;
	}

	public BASEMAP_MODEL_DEF_Client build() {
		Validate.notNull(this.layer);
		Validate.notBlank(this.basemapId);
		final MapContext<?> mapContext = this.getContext().getProject().getMapContext();
		final BASEMAP_MODEL_DEF_Client bean = new BASEMAP_MODEL_DEF_Client();

		bean.setId_Basemap_Model(this.basemapId);
		bean.setExtcallid(this.layer.getExtCallId());
		bean.setBasemap_Model_Name(this.layer.getName());
		bean.setBasemap_Model_Info(this.layer.getInfo());

		if (this.getContext().isExtended()) {
			// The thumbnail URL is only sent in extended mode; otherwise the bean field stays
			// unset.
			bean.setBasemap_Thumbnail_Url(ParamFactory.createUrl(this.layer.getThumbnail()));
		}

		if (this.getContext().isWithServices()) {
			// Map services are only listed when the context asks for them, so a plain build
			// carries names and ids only.
			BasemapModelDefBuilder.addMapservices(this.layer, mapContext, bean);
		}

		/*-- Metadata --*/
		if (this.layer.getMetadataUrl() != null) {
			this.addMetadata(bean);
		}

		// Always false here; `BasemapModelsBuilder` sets it to true afterwards on the bean for the
		// user's selected model.
		bean.setSelected(false);
		return bean;
	}

	/**
	 * Layers whose type matches none of the six checked kinds are skipped and produce no map
	 * service entry. The apply branches below are tested in the same order, so a layer matching
	 * several types is handled by the first one.
	 */
	private static void addMapservices(final BasemapModel model, final MapContext<?> mapContext, final BASEMAP_MODEL_DEF_Client bean) {
		for (final Map.Entry<TocItem, SpatialLayer<?>> entry : model.getLayers().entrySet()) {
			final SpatialLayer<?> layer = entry.getValue();

			if (layer instanceof MapService || layer instanceof BingCacheDescription || layer instanceof MapServiceInfo || layer instanceof WmtsService
				|| layer instanceof AgsLayerInfo || layer instanceof AbstractWmsService) {
				final TocItem tocDef = entry.getKey();
				final Basemap_Model_Mapservice mapService = new Basemap_Model_Mapservice();

				mapService.setDataframe(layer.getEndpoint().getParam(EndpointParam.DATAFRAME));
				mapService.setHost(layer.getEndpoint().getParam(EndpointParam.SERVICE_URL));
				mapService.setService(ServiceNames.getServiceName(layer));

				// The projection unit is left unset when the layer reports no length unit.
				final LengthUnit lengthUnit = layer.getLengthUnit();
				if (lengthUnit != null) {
					mapService.setProjection_Unit(lengthUnit.getUnitLabel());
				}

				if (layer instanceof MapService) {
					BasemapModelDefBuilder.applyAgsType(layer, tocDef, mapService);
				} else if (layer instanceof BingCacheDescription) {
					BasemapModelDefBuilder.applyBingType(mapContext, layer, tocDef, mapService);
				} else if (layer instanceof MapServiceInfo) {
					BasemapModelDefBuilder.applyTileType(layer, tocDef, mapService);
				} else if (layer instanceof WmtsService) {
					BasemapModelDefBuilder.applyWmtsType(layer, tocDef, mapService);
				} else if (layer instanceof AgsLayerInfo) {
					BasemapModelDefBuilder.applyAgsRestType(layer, tocDef, mapService);
				} else if (layer instanceof AbstractWmsService) {
					BasemapModelDefBuilder.applyWmsType(layer, tocDef, mapService);
				}

				mapService.setId_Mapservice(tocDef.getServiceId());

				// Stored as a whole percentage: null gives 0, 0.5 gives 50, and 0.257 gives 25.7,
				// which `intValue` truncates to 25.
				final Float transparency = tocDef.getTransparency2();
				Float gTransparency = 0.0f;
				if (transparency == null) {
					gTransparency = 0.0f;
				} else {
					gTransparency = 100.f * transparency;
				}
				mapService.setTransparency(gTransparency.intValue());
				mapService.setVisibility(tocDef.getMapVisibilityState().value());

				final ScaleRange<Double> scaleRange = tocDef.getScaleRange();
				// The range's lower bound is written as maxscale, and only when it is above zero;
				// for example, 2500.7 becomes 2500 after `intValue` truncation.
				if (scaleRange.getMin() > 0) {
					mapService.setMaxscale(BigInteger.valueOf(scaleRange.getMin().intValue()));
				}

				/*-- 1E300 marks an unbounded maximum --*/
				if (scaleRange.getMax() != 1E300) {
					// Any bounded upper limit is written as minscale, truncated the same way; for
					// example, 50000.0 becomes 50000.
					mapService.setMinscale(BigInteger.valueOf(scaleRange.getMax().intValue()));
				}

				bean.getBASEMAP_MODEL_MAPSERVICES().add(mapService);
			}
		}

	}

	/**
	 * A calculated service is always DYNAMIC; otherwise the layer's tileability decides between
	 * CACHE and DYNAMIC. The TOC item's service is cast to `AbstractMapService`, so any other
	 * service type throws `ClassCastException`.
	 */
	private static void applyAgsType(final SpatialLayer<?> layer, final TocItem tocDef, final Basemap_Model_Mapservice mapService) {

		final AbstractMapService service = (AbstractMapService) tocDef.getService();
		final boolean isCalculated = service.isCalculated();

		if (isCalculated) {
			mapService.setType(Repmodel_Mapservice_Type.DYNAMIC);
		} else {
			if (((MapService) layer).isTileable()) {
				mapService.setType(Repmodel_Mapservice_Type.CACHE);
			} else {
				mapService.setType(Repmodel_Mapservice_Type.DYNAMIC);
			}
		}

		final int epsgCode = SpatialReferences.getEpsgCode(layer);
		// The wkid is only set when the EPSG code derived from the layer is known; otherwise the
		// field stays empty.
		if (!EpsgUtil.isUnknown(epsgCode)) {
			mapService.setWkid(String.valueOf(epsgCode));
		}
	}

	/**
	 * CACHE is chosen only when the service is not calculated and the layer is renderable in the
	 * map context's current spatial reference; every other combination gives DYNAMIC.
	 */
	private static void applyBingType(final MapContext<?> mapContext, final SpatialLayer<?> layer, final TocItem tocDef, final Basemap_Model_Mapservice mapService) {
		final BingMapService bingService = (BingMapService) tocDef.getService();
		final boolean isCalculated = bingService.isCalculated();

		if (isCalculated) {
			mapService.setType(Repmodel_Mapservice_Type.DYNAMIC);
		} else {
			if (layer instanceof RenderableLayer) {
				if (((RenderableLayer) layer).supportsSpatialReference(mapContext.getSpatialReference())) {
					mapService.setType(Repmodel_Mapservice_Type.CACHE);
				} else {
					mapService.setType(Repmodel_Mapservice_Type.DYNAMIC);
				}
			} else {
				mapService.setType(Repmodel_Mapservice_Type.DYNAMIC);
			}
		}
	}

	/**
	 * CACHE is chosen when the service is not calculated and the layer is a `RenderableLayer`; the
	 * TOC item's service must be an `OsmService`.
	 */
	private static void applyTileType(final SpatialLayer<?> layer, final TocItem tocDef, final Basemap_Model_Mapservice mapService) {
		final OsmService osmService = (OsmService) tocDef.getService();

		if (osmService.isCalculated()) {
			mapService.setType(Repmodel_Mapservice_Type.DYNAMIC);
		} else {
			if (layer instanceof RenderableLayer) {
				mapService.setType(Repmodel_Mapservice_Type.CACHE);
			} else {
				mapService.setType(Repmodel_Mapservice_Type.DYNAMIC);
			}
		}
	}

	/**
	 * Follows the same rule as the tile case, but the TOC item's service must be a
	 * `BaseWmtsLayer`.
	 */
	private static void applyWmtsType(final SpatialLayer<?> layer, final TocItem tocDef, final Basemap_Model_Mapservice mapService) {
		final BaseWmtsLayer wmtsLayer = (BaseWmtsLayer) tocDef.getService();

		if (wmtsLayer.isCalculated()) {
			mapService.setType(Repmodel_Mapservice_Type.DYNAMIC);
		} else {
			if (layer instanceof RenderableLayer) {
				mapService.setType(Repmodel_Mapservice_Type.CACHE);
			} else {
				mapService.setType(Repmodel_Mapservice_Type.DYNAMIC);
			}
		}
	}

	private static void applyWmsType(final SpatialLayer<?> layer, final TocItem tocDef, final Basemap_Model_Mapservice mapService) {

		/*-- WMS services are always exported as dynamic --*/
		mapService.setType(Repmodel_Mapservice_Type.DYNAMIC);
	}

	/**
	 * Mirrors `applyAgsType`, but tileability is read from the `AgsLayerInfo` and the service is
	 * cast to `AgsLayer`.
	 */
	private static void applyAgsRestType(final SpatialLayer<?> layer, final TocItem tocDef, final Basemap_Model_Mapservice mapService) {
		final AgsLayer agsLayer = (AgsLayer) tocDef.getService();
		final boolean isCalculated = agsLayer.isCalculated();

		if (isCalculated) {
			mapService.setType(Repmodel_Mapservice_Type.DYNAMIC);
		} else {
			if (((AgsLayerInfo) layer).isTileable()) {
				mapService.setType(Repmodel_Mapservice_Type.CACHE);
			} else {
				mapService.setType(Repmodel_Mapservice_Type.DYNAMIC);
			}
		}

		final int epsgCode = SpatialReferences.getEpsgCode(layer);
		if (!EpsgUtil.isUnknown(epsgCode)) {
			mapService.setWkid(String.valueOf(epsgCode));
		}
	}

	private void addMetadata(final BASEMAP_MODEL_DEF_Client bean) {
		// The metadata URL is a caption that is resolved to text first. A blank result returns
		// early, so neither the base URL nor the short info is set.
		final String metaDataUrl = CaptionTextUtil.getText(this.layer.getMetadataUrl());

		if (StringUtils.isBlank(metaDataUrl)) {
			return;
		}

		// Only the base URL computed by the URL worker is sent, not the full resolved text.
		bean.setMetadata_Baseurl(UrlWorkerFactory.INSTANCE.create(metaDataUrl).getBaseUrl());
		if (this.layer.getMetadataShortInfo() != null) {
			// The short info is added only when the model defines one.
			bean.setMetadata_Shortinfo(CaptionTextUtil.getText(this.layer.getMetadataShortInfo()));
		}

	}

	@Override
	public AGui5Bean toBean() {
		return this.build();
	}

}

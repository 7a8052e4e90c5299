/*
 * Builds the client bean that describes one basemap model from a ToggleableNode and an id. It
 * copies the node's names, thumbnail and metadata, and in map mode adds one mapservice entry per
 * supported layer source. Callers set the node and id through withLayer and withId before build,
 * and build rejects a null node or a blank id. addMapservices skips sources of other service
 * kinds, fills the fields common to all entries, then calls a per-kind method. That method picks a
 * DYNAMIC or CACHE type and, for ArcGIS REST map and image services, a wkid.
 */
package com.tormerel.functions.controller.basemap2;

import com.tormerel.comm.beans.wocomm_cs.BASEMAP_MODEL_DEF_Client;
import com.tormerel.comm.beans.wocomm_cs.Basemap_Model_Mapservice;
import com.tormerel.comm.beans.wocomm_cs.Repmodel_Mapservice_Type;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Range;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.controller.clientbeans.BaseHandler;
import com.tormerel.functions.controller.clientbeans.ControllerContext;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.QueryableService;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.imageservice.AbstractImageService;
import com.tormerel.functions.geoserver.agsrest.imageservice.ImageService;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.bing.BingMapService;
import com.tormerel.functions.geoserver.bing.BingServiceConfig;
import com.tormerel.functions.geoserver.osm.OsmAvailabilityMapService;
import com.tormerel.functions.geoserver.osm.OsmMapService;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.geoserver.wmts.WmtsCapabilitiesMapService;
import com.tormerel.functions.geoserver.wmts.WmtsMapService;
import com.tormerel.functions.impl.crs2.SpatialRefCache;
import com.tormerel.functions.impl.toc.basemap.node.ToggleableNode;
import com.tormerel.functions.impl.toc.entries.TocNode;

import java.math.BigInteger;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

/**
 * Holds state between the with-methods and build; addMetadata also reads the layer field, so it
 * depends on withLayer having been called.
 */
class BasemapModelDefBuilder extends BaseHandler {
	private ToggleableNode layer;
	private String basemapModelId;
	
	BasemapModelDefBuilder(ControllerContext context) {
		super(context);
	}

	BasemapModelDefBuilder withLayer(ToggleableNode layer) {
		this.layer = layer;
		return this;
	}

	BasemapModelDefBuilder withId(String id) {
		this.basemapModelId = id;
		return this;
	}

	/**
	 * Validate.notNull throws NullPointerException and Validate.notBlank throws for a null, empty
	 * or whitespace-only id, so nothing is built from incomplete input.
	 */
	public BASEMAP_MODEL_DEF_Client build() {
		Validate.notNull(layer);
		Validate.notBlank(basemapModelId);
		// Only used by the Bing branch of addMapservices, which checks the primary spatial
		// reference against the service.
		MapServiceContext mapContext = getAuthorization().getProject().getMapServiceContext();
		
		BASEMAP_MODEL_DEF_Client bean = new BASEMAP_MODEL_DEF_Client();
		bean.setId_Basemap_Model(basemapModelId);
		bean.setExtcallid(layer.getExtCallId());
		bean.setBasemap_Model_Name(layer.getId());

		bean.setBasemap_Model_Info(layer.getThumbnailUrl());
		// When toolbars are disabled the thumbnail URL field stays unset, while the model info
		// still carries the raw thumbnail URL.
		if (getAuthorization().isToolbarsEnabled()) {
			bean.setBasemap_Thumbnail_Url(UrlUtils.resolveContextPath(layer.getThumbnailImageUrl()));
		}

		if (getAuthorization().isMapMode()) {
			addMapservices(layer, mapContext, bean);
		}
		
		if (layer.getMetadataBaseurl() != null) {
			addMetadata(bean);
		}
		
		// Every built bean starts unselected; BasemapModelsController marks the entry matching the
		// session's selected basemap afterwards.
		bean.setSelected(false);
		return bean;
	}

	/**
	 * Sources that are none of the six handled service kinds are skipped, so a node whose sources
	 * are all unsupported produces a bean with an empty mapservice list.
	 */
	private static void addMapservices(ToggleableNode node, MapServiceContext<?> mapContext, BASEMAP_MODEL_DEF_Client bean) {
		for (Map.Entry<TocNode, GeoService<?>> entry : node.getLayerSources().entrySet()) {
			GeoService<?> service = entry.getValue();
			if (!(service instanceof MapServiceRest || service instanceof BingMapService
				|| service instanceof OsmAvailabilityMapService || service instanceof WmtsCapabilitiesMapService
				|| service instanceof ImageService || service instanceof WmsService)) {
				continue;
			}
			TocNode toc = entry.getKey();
			Basemap_Model_Mapservice mapservice = new Basemap_Model_Mapservice();
			mapservice.setDataframe(service.getCapability().getSetting(ServiceSetting.DATAFRAME));
			mapservice.setHost(service.getCapability().getSetting(ServiceSetting.SERVICE_URL));
			mapservice.setService(ServiceHelper.getServiceName(service));
			
			LengthUnit unit = service.getUnits();
			if (unit != null) {
				mapservice.setProjection_Unit(unit.getUnitLabel());
			}

			// The branches repeat the filter above, so every service reaching here gets a type; if
			// a service matched several kinds, the first matching branch wins.
			if (service instanceof MapServiceRest) {
				applyAgsMapserviceType(service, toc, mapservice);
			} else if (service instanceof BingMapService) {
				applyBingMapserviceType(mapContext, service, toc, mapservice);
			} else if (service instanceof OsmAvailabilityMapService) {
				applyTiledMapserviceType(service, toc, mapservice);
			} else if (service instanceof WmtsCapabilitiesMapService) {
				applyWmtsMapserviceType(service, toc, mapservice);
			} else  if (service instanceof ImageService) {
				applyArcGisRestMapserviceType(service, toc, mapservice);
			} else if (service instanceof WmsService) {
				applyWmsMapserviceType(service, toc, mapservice);
			}
			
			mapservice.setId_Mapservice(toc.getName());
			Float opacity = toc.getTransparency2();
			// Opacity fraction to whole percent with truncation, e.g. 0.35 gives 35 and 0.999
			// gives 99; a missing value counts as 0.
			int trans = (opacity == null ? 0 : (int) (100 * opacity));
			mapservice.setTransparency(trans);
			mapservice.setVisibility(toc.getVisible2().value());
			// The range's lower bound is written as maxscale and its upper bound as minscale;
			// intValue truncates, so 2500.7 becomes 2500, and a lower bound of 0 or less leaves
			// maxscale unset.
			Range<Double> range = toc.getScaleRange();
			if (range.getMin() > 0)
				mapservice.setMaxscale(BigInteger.valueOf(range.getMin().intValue()));
			// 1E300 stands for a range without an upper scale limit
			if (range.getMax() != 1E300)
				mapservice.setMinscale(BigInteger.valueOf(range.getMax().intValue()));
			
			// Entries are appended in the iteration order of the node's layer-source map.
			bean.getBASEMAP_MODEL_MAPSERVICES().add(mapservice);
		}
	}

	/**
	 * An available layer gives DYNAMIC, otherwise a renderable service gives CACHE, otherwise
	 * DYNAMIC; the cast throws ClassCastException if the node's service is not an
	 * AbstractRestLayer. The wkid is set only for a defined EPSG code.
	 */
	private static void applyAgsMapserviceType(GeoService<?> service, TocNode toc, Basemap_Model_Mapservice mapservice) {
		if (((AbstractRestLayer) toc.getService()).isAvailable()) {
			mapservice.setType(Repmodel_Mapservice_Type.DYNAMIC);
		} else if (((MapServiceRest) service).isRenderable()) {
			mapservice.setType(Repmodel_Mapservice_Type.CACHE);
		} else {
			mapservice.setType(Repmodel_Mapservice_Type.DYNAMIC);
		}
		int code = SpatialReferences.getEpsgCode(service);
		if (!SpatialRefCache.isUndefinedCode(code)) {
			mapservice.setWkid(String.valueOf(code));
		}
	}

	/**
	 * CACHE is chosen only when the node's config is not available and the service is queryable
	 * and supports the project's primary spatial reference; every other case gives DYNAMIC. No
	 * wkid is set for Bing.
	 */
	private static void applyBingMapserviceType(MapServiceContext<?> mapContext, GeoService<?> service, TocNode toc, Basemap_Model_Mapservice mapservice) {
		if (((BingServiceConfig) toc.getService()).isAvailable()) {
			mapservice.setType(Repmodel_Mapservice_Type.DYNAMIC);
		} else if (service instanceof QueryableService) {
			if (((QueryableService) service).supports(mapContext.getPrimarySpatialReference())) {
				mapservice.setType(Repmodel_Mapservice_Type.CACHE);
			} else {
				mapservice.setType(Repmodel_Mapservice_Type.DYNAMIC);
			}
		} else {
			mapservice.setType(Repmodel_Mapservice_Type.DYNAMIC);
		}
	}

	/**
	 * Handles OsmAvailabilityMapService sources: unavailable but queryable gives CACHE, otherwise
	 * DYNAMIC; the node's service must be an OsmMapService or the cast fails.
	 */
	private static void applyTiledMapserviceType(GeoService<?> service, TocNode toc,	Basemap_Model_Mapservice mapservice) {
		if (((OsmMapService) toc.getService()).isAvailable()) {
			mapservice.setType(Repmodel_Mapservice_Type.DYNAMIC);
		} else if (service instanceof QueryableService) {
			mapservice.setType(Repmodel_Mapservice_Type.CACHE);
		} else {
			mapservice.setType(Repmodel_Mapservice_Type.DYNAMIC);
		}
	}

	/**
	 * Same decision as the tiled case, with the node's service cast to WmtsMapService.
	 */
	private static void applyWmtsMapserviceType(GeoService<?> service, TocNode toc, Basemap_Model_Mapservice mapservice) {
		if (((WmtsMapService) toc.getService()).isAvailable()) {
			mapservice.setType(Repmodel_Mapservice_Type.DYNAMIC);
		} else if (service instanceof QueryableService) {
			mapservice.setType(Repmodel_Mapservice_Type.CACHE);
		} else {
			mapservice.setType(Repmodel_Mapservice_Type.DYNAMIC);
		}
	}
	
	/**
	 * WMS entries are always DYNAMIC and never get a wkid.
	 */
	private static void applyWmsMapserviceType(GeoService<?> service, TocNode toc, Basemap_Model_Mapservice mapservice) {
		mapservice.setType(Repmodel_Mapservice_Type.DYNAMIC);
	}
	
	/**
	 * Mirrors applyAgsMapserviceType for image services: availability, then renderability, decide
	 * the type, and the wkid is set only for a defined EPSG code.
	 */
	private static void applyArcGisRestMapserviceType(GeoService<?> service, TocNode toc, Basemap_Model_Mapservice mapservice) {
		if (((AbstractImageService) toc.getService()).isAvailable()) {
			mapservice.setType(Repmodel_Mapservice_Type.DYNAMIC);
		} else if (((ImageService) service).isRenderable()) {
			mapservice.setType(Repmodel_Mapservice_Type.CACHE);
		} else {
			mapservice.setType(Repmodel_Mapservice_Type.DYNAMIC);
		}
		int code = SpatialReferences.getEpsgCode(service);
		if (!SpatialRefCache.isUndefinedCode(code)) {
			mapservice.setWkid(String.valueOf(code));
		}
	}
	
	/**
	 * If the resolved base URL is blank, the short info is skipped too. Otherwise the URL is
	 * parsed and written back as a normalized string before the short info is resolved.
	 */
	private void addMetadata(BASEMAP_MODEL_DEF_Client bean) {
		String meta = TextUtil2.resolveText(layer.getMetadataBaseurl());
		if (StringUtils.isBlank(meta)) {
			return;
		}
		bean.setMetadata_Baseurl(UrlFactory.INSTANCE.parseUrl(meta).toUrlString());
		if (layer.getMetadataShortinfo() != null) {
			bean.setMetadata_Shortinfo(TextUtil2.resolveText(layer.getMetadataShortinfo()));
		}
	}
	
	/**
	 * Each response call runs build again, so it produces a fresh, unselected bean.
	 */
	@Override
	public AGui5Bean createResponse() {
		return build();
	}
}

/*
 * Turns the first visible tile layer of a recognised kind into a base map with one layer, covering
 * Bing, OpenStreetMap and WMTS sources. build walks the user's tile layers for the context's
 * minimum scale in session order and skips hidden ones. On the first Bing, EmptyMapService or WMTS
 * document it fills a layer with id, type, inverted opacity and key or URL, then stops. With no
 * context or user session, or when nothing matches, the result is a base map with no layers.
 */
package com.tormerel.functions.impl.webmap.export.basemap;

import com.tormerel.comm.beans.esri_agol.Enum_Layer_Type;
import com.tormerel.comm.beans.esri_agol.Type_Base_Map;
import com.tormerel.comm.beans.esri_agol.Type_Base_Map_Layer;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.bing.BingMapDescription;
import com.tormerel.functions.geoserver.bing.BingServiceConfig;
import com.tormerel.functions.geoserver.osm.EmptyMapService;
import com.tormerel.functions.geoserver.osm.OsmMapService;
import com.tormerel.functions.geoserver.wmts.WmtsDefaultMapDescription;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.webmap.export.WebMapContext;

import org.apache.commons.lang3.StringUtils;

public class TileBaseMapBuilder {

	private final WebMapContext context;

	public TileBaseMapBuilder(WebMapContext context) {
		this.context = context;
	}

	public Type_Base_Map build() {
		Type_Base_Map result = new Type_Base_Map();
		
		if (hasNoContext()) {
			return result;
		}
		// loop over all services: observe order!
		for(MapDocument mapDocument : getUserSession().getTileLayers(context.getMinScale())) {
			
			// get visible services
			if (!mapDocument.getRenderOptions().isVisible()) {
				continue;
			}
			
			// check bing service
			if (mapDocument instanceof BingMapDescription) {
				BingMapDescription bingMapDescription = (BingMapDescription)mapDocument;
				
				BingServiceConfig mapServiceConfig =
						bingMapDescription.getMapServiceConfig();
				
				Type_Base_Map_Layer layer = new Type_Base_Map_Layer();
				layer.setId(mapServiceConfig.getIdentifier());
				// Licensed and not-licensed variants map to the same layer type; any other map
				// type makes build throw an AssertionError.
				switch (mapServiceConfig.getMapType()) {
				case AERIAL:
				case AERIAL_NOT_LICENSED:
					layer.setType(Enum_Layer_Type.BING_MAPS_AERIAL);
					break;
		
				case HYBRID:
				case HYBRID_NOT_LICENSED:
					layer.setType(Enum_Layer_Type.BING_MAPS_HYBRID);
					break;
		
				case ROADS:
				case ROADS_NOT_LICENSED:
					layer.setType(Enum_Layer_Type.BING_MAPS_ROAD);
					break;
		
				default:
					throw new AssertionError("BING map type");
				}
				// The service token is what the layer sends as its key.
				layer.setKey(mapServiceConfig.getToken2());
				layer.setOpacity(1d - bingMapDescription.getRenderOptions().getOpacity());
				result.getBaseMapLayers().add(layer);
				// Leaving the loop here means at most one layer is ever added.
				break;
			}
			
			if (mapDocument instanceof EmptyMapService) {
				EmptyMapService emptyMapDescription = (EmptyMapService) mapDocument;
				OsmMapService osmMapService =
						emptyMapDescription.getParentConfig();

				Type_Base_Map_Layer layer = new Type_Base_Map_Layer();
				layer.setId(osmMapService.getIdentifier());
				layer.setType(Enum_Layer_Type.OPEN_STREET_MAP);
				layer.setOpacity(1d - emptyMapDescription.getRenderOptions().getOpacity());
				// The URL is set only when one is configured; UrlUtils.toUrlWithBase combines it
				// with the configured subdomains.
				if(StringUtils.isNotBlank(osmMapService.getUrl()))
					layer.setUrl( UrlUtils.toUrlWithBase(osmMapService.getUrl(),osmMapService.getConfiguration().getSubdomains()).toString());
				
				result.getBaseMapLayers().add(layer);
				break;				
			}
			
			if (mapDocument instanceof WmtsDefaultMapDescription) {
				WmtsDefaultMapDescription wmtsDefaultMapDescription = (WmtsDefaultMapDescription) mapDocument;
				
				ServiceSource wmtsServiceConfig = wmtsDefaultMapDescription.getService();
				
				Type_Base_Map_Layer layer = new Type_Base_Map_Layer();
				layer.setId(wmtsServiceConfig.getIdentifier());
				layer.setType(Enum_Layer_Type.WMTS);
				layer.setOpacity(1d - wmtsDefaultMapDescription.getRenderOptions().getOpacity());
				// WMTS uses the service URL as it is, without the subdomain handling of the
				// OpenStreetMap branch.
				layer.setUrl(wmtsServiceConfig.getUrl());
				
				result.getBaseMapLayers().add(layer);
				break;
			}
			
		}
		
		return result;
	}

	private boolean hasNoContext() {
		return getUserSession() == null;
	}

	private UserTocSession getUserSession() {
		return context != null ? context.getUser() : null;
	}
}

/*
 * Picks one map-server document from the user's visible tile layers and turns it into a base map
 * holding a single ArcGIS map service layer. findBaseMap walks the tile layers for the context's
 * minimum scale in reverse order and uses the first visible MapDescription. That layer gets its
 * id, visibility, inverted opacity and service URL, and OperationalLayerBuilder completes it. The
 * title comes from translating the service locale, with the service description as a fallback.
 * When no document qualifies the result is an empty base map.
 */
package com.tormerel.functions.impl.webmap.export.basemap;

import com.tormerel.comm.beans.esri_agol.Enum_Layer_Type;
import com.tormerel.comm.beans.esri_agol.Type_Base_Map;
import com.tormerel.comm.beans.esri_agol.Type_Base_Map_Layer;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.map.MapDescription;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.webmap.export.WebMapContext;
import com.tormerel.functions.impl.export.popup.OperationalLayerBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Renders the visible base-map into the return POJO.
 */
public class ArcGisBaseMapBuilder {

	private final WebMapContext context;

	public ArcGisBaseMapBuilder(WebMapContext context) {
		this.context = context;
	}

	public Type_Base_Map build() {
		// A missing context or user gives null, not an empty base map, so callers must check for
		// null.
		if (hasNoContext()) {
			return null;
		}
		
		return findBaseMap();
	}

	private Type_Base_Map findBaseMap() {
		// The session's list is copied before it is reversed, so the last matching entry in
		// session order wins. For example, if A and B are both visible map services, B is used.
		final List<MapDocument> mapDocuments = new ArrayList<>( getUserSession().getTileLayers(context.getMinScale()) );
		Collections.reverse(mapDocuments);
		// loop over all services: observe order!
		for(MapDocument mapDocument : mapDocuments) {
			
			// get visible services
			if (!mapDocument.getRenderOptions().isVisible()) {
				continue;
			}
			
			// check if we have a MapServer service because only those can be base-layer
			if (!(mapDocument instanceof MapDescription)) {
				continue;
			}
			
			// Only the first qualifying document is used; the rest are ignored.
			return toBaseMap( (MapDescription)mapDocument );
			
		}
		return new Type_Base_Map();
	}

	private static Type_Base_Map toBaseMap(MapDescription mapDocument) {
		Type_Base_Map result = new Type_Base_Map();
		
		// add new layer
		addBaseLayer(mapDocument,result);
		
		applyTitle(mapDocument,result);
		
		return result;
	}

	private boolean hasNoContext() {
		return getUserSession() == null;
	}

	private UserTocSession getUserSession() {
		return context != null ? context.getUser() : null;
	}

	private static void addBaseLayer(MapDescription mapDocument, Type_Base_Map baseMap) {
		Type_Base_Map_Layer layer = createBaseLayer(mapDocument);
		applyOperationalLayer(mapDocument,layer);
		baseMap.getBaseMapLayers().add(layer);
	}
	
	private static Type_Base_Map_Layer createBaseLayer(
			MapDescription mapDocument) {
		Type_Base_Map_Layer layer = new Type_Base_Map_Layer();
		
		setLayerType(layer);
		
		layer.setVisibility( mapDocument.getRenderOptions().isVisible() );
		layer.setId( mapDocument.getService().getIdentifier() );
		// The render option is inverted, so a value of 0.3 gives a layer opacity of 0.7.
		layer.setOpacity( 1d - mapDocument.getRenderOptions().getOpacity() );
		
		setLayerUrl(mapDocument,layer);
		
		return layer;
	}

	private static void setLayerType(Type_Base_Map_Layer layer) {
		layer.setLayerType(Enum_Layer_Type.ARC_GIS_MAP_SERVICE_LAYER);
	}

	private static void setLayerUrl(MapDescription mapDocument,
			Type_Base_Map_Layer layer) {
		layer.setUrl( getBaseService(mapDocument).getService().getSetting(ServiceSetting.SERVICE_URL) );
	}

	private static TokenServiceConnection getBaseService(
			MapDescription mapDocument) {
		// The cast requires the resolved service to be a TokenServiceConnection; any other type
		// makes build throw a ClassCastException.
		return (TokenServiceConnection) WebMapContext.resolveService(mapDocument.getService());
	}

	private static void applyTitle(MapDocument<?> mapDocument, Type_Base_Map result) {
		// If translation fails, the error goes to ErrorHandler2 and the plain service description
		// becomes the title.
		try {
			result.setTitle( TextUtil2.translate( mapDocument.getService().getLocale() ) );
		}catch (Exception e) {
			ErrorHandler2.handleThrowable(e);
			result.setTitle( mapDocument.getService().getDescription() );
		}
	}
	
	private static void applyOperationalLayer(MapDescription mapDocument, Type_Base_Map_Layer layer) {
		// Runs before the layer is added to the base map, so the added layer already carries what
		// OperationalLayerBuilder applies.
		new OperationalLayerBuilder()
		.withService(mapDocument)
		.applyBaseLayer(layer);
	}
	
}

/*
 * Writes the result of an identify in which exactly one query returned a cursor. It takes the
 * first item, joins its cursor with the item's result config and turns it into a new record-set
 * selection. It then converts that selection to a RESULTS_Client and adds the search filters. When
 * the item has no layer config with a QUERY section, it also requests a select-zoom image and, for
 * cached or combined display, a map tile into the same response.
 */
package com.tormerel.functions.controller.identify2;

import com.tormerel.factory.ClientFactoryAccess;
import com.tormerel.comm.beans.wocomm_cs.Display_Type_List;
import com.tormerel.comm.beans.wocomm_cs.GET_TILE_Client;
import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.controller.query.QueryResultController;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.controller.image.TileController;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysis;
import com.tormerel.functions.impl.maplayerquery.MapLayerQuery;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.selection.LayerSelection;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;

class SingleLayerResults extends ResultsBase implements ClientFactoryAccess {

	SingleLayerResults withLayer(NettraceAnalysis<?> layer) {
		setLayer(layer);
		return this;
	}

	public SingleLayerResults withItems(List<MapLayerQuery> items) {
		setItems(items);
		return this;
	}

	SingleLayerResults withDataMap(Map<MapLayerQuery, Cursor> dataMap) {
		setDataMap(dataMap);
		return this;
	}

	void writeResults(final RES_Client resClient) {
		if (isDataMapEmpty()) {
			return;
		}
		// The first item is taken as the result layer, and its cursor is looked up in the data map
		// by that item.
		ResultFieldsQueryConfig item = getLayer();
		Cursor cursor = getDataMap().get(item);
		// From here on the joined cursor is used, both for the selection and for the zoom image.
		cursor = QueryResultController.joinResult(cursor, item);
		// Builds a NEW selection from the item's geometry group, result fields, parameter and ESRI
		// options over the joined cursor.
		LayerSelection selection = RecordSetManager.getRecordSetList().queryRecordSet(
			Selection_Type_List.NEW,
			item.getGeometryGroup(),
			item.getResultFields(),
			item.getParameter(),
			cursor,
			null,
			null,
			item.findEsriOptions()
		);
		RESULTS_Client resultsClient = getClientFactory().getViewFactory().toClient(selection);
		applySearchFilters(resultsClient);
		// Zoom image and tile are added only for layers without a query configuration.
		if (isQueryMissing(item)) {
			applyZoomAndTile(item, cursor, resClient);
		}
		resClient.setRESULTS(resultsClient);
	}

	private MapLayerQuery getLayer() {
		return getItems().get(0);
	}

	private static boolean isQueryMissing(ResultFieldsQueryConfig item) {
		// A null parameter counts as missing; a non-null parameter must be a LAYER_Config, because
		// it is cast before its QUERY section is read.
		return item.getParameter() == null || ((LAYER_Config) item.getParameter()).getQUERY() == null;
	}

	private static void applyZoomAndTile(ResultFieldsQueryConfig item, Cursor cursor,
		final RES_Client resClient) {
		// The image goes first because addTile reads the extent from resClient.getIMAGE().
		addZoomImage(item, cursor, resClient);
		addTile(resClient);
	}

	private static void addZoomImage(ResultFieldsQueryConfig item, Cursor cursor, final RES_Client resClient) {
		final ServiceSource layerConfig = item.getGeometryGroup();
		// Passes the geometry group's identifier (or null when there is no group), the cursor
		// table's identifier and the layer name, with the select-zoom subaction.
		GetImageController.processImage(ImageZoomResolver.createImageClient(
			layerConfig != null ? layerConfig.getIdentifier() : null,
			cursor.getTable().getNewGenIdentifier(),
			item.getResultFields().getLayerName(),
			Subaction_List.GET___IMAGE___SELECT___ZOOM
		), resClient, null);
	}

	/**
	 * The tile takes its pixel size from the current map content and its extent from the response
	 * image.
	 */
	private static void addTile(final RES_Client resClient) {
		if (isNotCachedDisplay()) {
			return;
		}
		MapExtent extent = DisplayManager.getInstance().getCurrentMapContent();
		final GET_TILE_Client tileClient = new GET_TILE_Client();
		tileClient.setHeight_Px(BigInteger.valueOf(extent.getHeight2()));
		tileClient.setWidth_Px(BigInteger.valueOf(extent.getWidth2()));
		tileClient.setEXTENT(resClient.getIMAGE().getEXTENT());
		TileController.processTile(tileClient, resClient, null);
	}

	/**
	 * True unless the session's display type is CACHED or COMBINED.
	 */
	private static boolean isNotCachedDisplay() {
		ProjectSession session = ProjectSession.getCurrent();
		return session.getDisplayTypes() != Display_Type_List.CACHED
			&& session.getDisplayTypes() != Display_Type_List.COMBINED;
	}
}

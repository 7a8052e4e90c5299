package com.tormerel.functions.controller.maptip;

import com.tormerel.comm.beans.wocomm_cs.FEATURE_LOCATIONS_Client;
import com.tormerel.comm.beans.wocomm_cs.FEATURE_LOCATION_Client;
import com.tormerel.comm.beans.wocomm_cs.FEATURE_RETURNKEY_Client;
import com.tormerel.comm.beans.wocomm_cs.Json_Returnkey;
import com.tormerel.comm.beans.wocomm_cs.REST_MAPTIP_RESULT_Client;
import com.tormerel.comm.beans.wocomm_cs.SEARCH_RESULT_Client;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.project.instance.ProjectResolver;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.net.worker.HttpImageSource;
import com.tormerel.core.util.net.worker.UrlWorker;
import com.tormerel.core.util.net.worker.UrlWorkerFactory;
import com.tormerel.functions.common.display.LayerDisplaySettings;
import com.tormerel.functions.controller.featurelocation.FeatureLocationMapper;
import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.data.field.fake.FakeFieldSet;
import com.tormerel.functions.data.keys.RecordKey;
import com.tormerel.functions.data.query.AbstractRecordset;
import com.tormerel.functions.impl.ColumnDef;
import com.tormerel.functions.impl.FeatureTable;
import com.tormerel.functions.impl.external.AbstractExternalLayer;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.gui.display.ExternalLayers;
import com.tormerel.gui.display.ValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Converts a maptip recordset and one of its records into a REST_MAPTIP_RESULT_Client with one
 * feature location.
 */
public class MapTipResultBuilder {

	private MapTipResultBuilder()
	{}

	/**
	 * Creates the main maptip. If the provided recordset or its descriptor is null, null will be
	 * returned.
	 *
	 * @param recordset
	 *            The recordset to create the main map tip from. if {@code null}, null is returned.
	 * @param recordKey
	 *            The record key to get the main map tip from. If no record is found for this
	 *            record key, an {@link UncheckedException} is thrown.
	 * @return The REST_MAPTIP_RESULT_Client object
	 */
	public static REST_MAPTIP_RESULT_Client buildMapTipResult(AbstractRecordset<?, ?> recordset, RecordKey recordKey) {
		// No recordset or no descriptor means there is nothing to describe; callers must accept a
		// null result.
		if (recordset == null) {
			return null;
		} else if (recordset.getDescriptor() == null) {
			return null;
		}

		List<ColumnDef<RESULTFIELD_Config>> columns = getDisplayColumns(recordset);

		FEATURE_LOCATIONS_Client featureLocations = new FEATURE_LOCATIONS_Client();

		// Return-key names are listed once for the whole result, in the same column order as the
		// per-feature values below.
		for (ColumnDef<RESULTFIELD_Config> column : columns) {
			Json_Returnkey json_returnKey = new Json_Returnkey();
			json_returnKey.setName(column.getKeyName());
			featureLocations.getJSON_RETURNKEIES().add(
					json_returnKey);
		}

		DataItem<?> record = recordset.getRecord(recordKey);
		// The key came from the same maptip lookup, so a missing record breaks that contract and
		// aborts the request.
		if (record == null) {
			throw UncheckedException
					.thisShouldNeverHappen("MapTip result record must not be null. Aborting...");
		}

		FEATURE_LOCATION_Client featureLocation = new FEATURE_LOCATION_Client();
		final Column idCol = recordset.getDescriptor().getColumn(
				FakeFieldSet.IDENTIFIER.getIdentifier());

		// The identifier field holds the feature coordinate; the cast fails if it is anything but
		// an ICoordinate with Double axes.
		if (idCol != null) {
			final Object value = record.getValue(idCol);
			if (value != null) {
				ICoordinate idValue = (ICoordinate) value;
				featureLocation.setX((Double) idValue.getX());
				featureLocation.setY((Double) idValue.getY());
			}
		}

		LayerDisplaySettings settings =
				ProjectResolver
						.resolve(
								recordset.getConfig())
						.getLayerConfig().getDisplaySettings();

		// -1 tells the formatter to skip the spatial display for this layer.
		final int displayIndex = getDisplayIndex(recordset, settings);

		// Each column adds one return key and one search result in the same order, so both lists
		// line up by index.
		for (ColumnDef<RESULTFIELD_Config> column : columns) {
			String value = ValueFormatter.format(column, record, displayIndex);
			String key = column.getColumnName();
			FEATURE_RETURNKEY_Client featureReturnkey = buildReturnKey(recordset,
					value, record, column);
			featureLocation.getFEATURE_RETURNKEIES().add(
					featureReturnkey);

			SEARCH_RESULT_Client searchResult = new SEARCH_RESULT_Client();
			searchResult.setColumn_Name(key);
			searchResult.setColumn_Value(value);
			featureLocation.getSEARCH_RESULTS().add(
					searchResult);
		}

		// The query id is only set when the layer configuration has a query child.
		if (recordset.getConfig().getChild(QUERY_Config.class) != null) {
			featureLocation.setQueryID(recordset
					.getConfig().getChild(QUERY_Config.class)
					.getExtcallid());
		}

		if (recordset.getDescriptor() instanceof QueryResult) {
			final QueryResult result = (QueryResult) recordset.getDescriptor();

			LAYER_Config layerConfig = result.getLayerConfig();

			if (layerConfig != null) {
				// Raster choices are only built for query results whose layer config defines one
				// of the two raster choice kinds.
				if (layerConfig.getRASTERCHOICE() != null || layerConfig.getRASTERCHOICE_POLYFC() != null) {
					featureLocation.setRASTERCHOICE(FeatureLocationMapper.buildRasterChoice(recordset, record, layerConfig));
				}
			}

		}

		featureLocations.getFEATURE_LOCATIONS().add(
				featureLocation);

		String layerName = getLayerName(recordset.getDescriptor());

		REST_MAPTIP_RESULT_Client mapTipResult = new REST_MAPTIP_RESULT_Client();

		mapTipResult.setLayer_Name(layerName);
		mapTipResult
				.setFEATURE_LOCATIONS(featureLocations);

		return mapTipResult;
	}

	/**
	 * Gets all displayable columns of {@code recordset}.
	 *
	 * @param recordset
	 *            The recordset to get displayable columns from. Must not be null
	 * @return A {@code List} with all displayable columns. May be empty
	 */
	private static List<ColumnDef<RESULTFIELD_Config>> getDisplayColumns(AbstractRecordset<?, ?> recordset) {
		// Keeps visible, non-fake columns, plus the special field even if it is hidden or fake.
		List<ColumnDef<RESULTFIELD_Config>> columns = new ArrayList<>();
		for (ColumnDef<RESULTFIELD_Config> column : recordset.getDescriptor()
				.getColumns()) {
			boolean displayable = !column.isHidden()
					&& !FakeFieldSet.isFakeField(column.getColumnName());
			boolean special = FakeFieldSet.SPECIAL_FIELD.getName().equals(column.getColumnName());
			if (!displayable && !special) {
				continue;
			}
			columns.add(column);
		}
		return columns;
	}

	/**
	 * Gets the display index for the values of the recordset.
	 *
	 * @param recordset
	 *            The recordset to get the display index for
	 * @param settings
	 *            display setting for specific layer
	 * @return index of settings, -1 for spatial recordsets if {@code settings} disable it
	 */
	private static int getDisplayIndex(AbstractRecordset<?, ?> recordset,
			LayerDisplaySettings settings) {
		// Example: display type 2 on a spatial recordset with spatial display disabled gives -1;
		// otherwise 2 is returned unchanged.
		int displayIndex = settings.getDisplayType();

		if (recordset.isSpatialContainer() && settings.isSpatialDisabled()) {
			displayIndex = -1;
		}
		return displayIndex;
	}

	/**
	 * Gets the layer name of the given result.
	 *
	 * @param descriptor
	 *            The descriptor to get the name from.
	 * @return The layer name or null if no name could be retrieved.
	 */
	private static String getLayerName(FeatureTable<?> descriptor) {
		// A query result's display name takes precedence; the descriptor info name is the
		// fallback, so descriptor must not be null.
		String name = null;
		if (descriptor instanceof QueryResult) {
			QueryResult tableDescr = (QueryResult) descriptor;
			name = tableDescr.getDisplayName();
		}

		if (name == null) {
			name = descriptor.getInfo().getName();
		}

		return name;
	}

	/**
	 * Creates a return key for a certain column.
	 *
	 * @param recordset
	 *            The recordset to get the return keys from.
	 * @param value
	 *            The value that is to be mapped
	 * @param item
	 *            The item to get the return key from.
	 * @param column
	 *            The column to build the return key for.
	 * @return The return key (never null).
	 */
	private static FEATURE_RETURNKEY_Client buildReturnKey(
			AbstractRecordset<?, ?> recordset,
			String value, DataItem<?> item,
			ColumnDef<RESULTFIELD_Config> column) {

		FEATURE_RETURNKEY_Client featureReturnkey = new FEATURE_RETURNKEY_Client();
		featureReturnkey.setName(column.getColumnName());

		@SuppressWarnings("unchecked")
		AbstractExternalLayer<?, RESULTFIELD_Config> externalLayer = ExternalLayers
				.forColumn(column);

		// A worker exists only for columns of an external layer that asks for one; otherwise the
		// key carries just the formatted value.
		UrlWorker worker = null;
		if (externalLayer != null && externalLayer.isWorkerNeeded()) {
			worker = externalLayer
					.createWorker(recordset.getDescriptor(),
							Collections.singleton(item));
		}

		featureReturnkey.setValue(value);
		if (worker != null) {
			// Options are applied before the target is read so cache and retry settings take
			// effect on the worker.
			applyDisplayOptions(externalLayer, worker);
			featureReturnkey.setTarget(worker.getTarget());
			if (worker instanceof HttpImageSource) {
				// image workers report the column's key name instead of the formatted value
				featureReturnkey.setValue(column.getKeyName());
			}
		}
		return featureReturnkey;
	}

	/**
	 * Applies the worker options given in {@code externalLayer} to {@code worker}.
	 *
	 * @param externalLayer
	 *            The settings layer to get the options from. Must not be null.
	 * @param worker
	 *            The worker to apply the options to. must not be null.
	 */
	private static void applyDisplayOptions(
			AbstractExternalLayer<?, RESULTFIELD_Config> externalLayer,
			UrlWorker worker) {
		// Cache and retry are independent; either, both or neither may be enabled.
		if (externalLayer.isCacheEnabled()) {
			UrlWorkerFactory.enableCache(worker);
		}

		if (externalLayer.isRetryEnabled()) {
			UrlWorkerFactory.enableRetry(worker);
		}
	}

}

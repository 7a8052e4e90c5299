package com.tormerel.gui.results;

import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Type_Na_Directions;
import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.beans.wocomm_cs.NEIGHBOUR_LAYERS_Client;
import com.tormerel.comm.beans.wocomm_cs.QUERYRESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RESULT_RELATES_Client;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.json.JSONFieldKeyValue;
import com.tormerel.comm.util.Objects;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.connectivity.ErrorReport;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.core.connectivity.elements.LayerElement;
import com.tormerel.core.connectivity.elements.PrintElement;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Record;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.SortOrder;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.SupportedLocale;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.ServiceLayer2;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.RelationshipLayer;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.routing.RoutingGeometries;
import com.tormerel.functions.geoserver.agsrest.soe.SoeCoreSupport;
import com.tormerel.functions.geoserver.entity.GisServiceType;
import com.tormerel.functions.geoserver.tile.TileCacheConfig;
import com.tormerel.functions.geoserver.wms.WmsFeatureSchema;
import com.tormerel.functions.impl.DelegatingLayer;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.QueryContext;
import com.tormerel.functions.impl.RelateTableBinding;
import com.tormerel.functions.impl.fts.FtsColumn;
import com.tormerel.functions.impl.fts.config.project.FtsSettings;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.userqueries.QueryResultContainer;
import com.tormerel.functions.impl.userqueries.QueryResultLookup;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.selection.MultiLayerRecordSet;
import com.tormerel.gui5.selection.ComboOptions;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Support for coding results to render the response to JSX
 */
public class GuiResultsBuilder {

	// Keys
	public static final String RECORD_TAG = "record";
	private static final String INCONFIGURED_LAYER_TYPE = "inconfigured_layer";
	private static final String LAYER_TYPE = "layer";
	
	private static final String DEFAULT_LAYER_ATTR = "syn_defaultlayer";
	private static final String RECORD_TYPE_ATTR = "syn_recordtype";
	private static final String CONTENT_TYPE_ATTR = "syn_contenttype";
	public static final String TEXT_ATTR = "jsxtext";
	private static final String IMAGE_ATTR = "jsximg";
	public static final String ID_ATTR = "jsxid";

	protected final static long NO_ID = -1;
	
	// Helper
	private GuiResultsBuilder() {
	}

	/**
	 * Find the neighbours of a query record
	 * 
	 * @param operation
	 * @return the layers
	 */
	public static Optional<NEIGHBOUR_LAYERS_Client> findNeighbourLayers(AbstractQueryResult operation) {
		return new NeighbourLayersBuilder().withResults(operation).build();
	}
	
	/**
	 * Build user query results with a record for each and every result
	 * 
	 * @param operation
	 * @return queryResults or <code>null</code> if no user queries detected
	 */
	public static QUERYRESULTS_Client buildQueryResults(AbstractQueryResult operation) {

		ApplicationLayer layer = operation.getConfigDataset();
		// Named query results are looked up only for delegating layers or results whose data
		// container is no map layer; otherwise null is returned.
		if (layer instanceof DelegatingLayer || !operation.isMapColumn()) {
			List<QueryResultContainer> namedResults =
					QueryResultLookup.getNamedQueryResults(operation.getQueryResultConfig(), operation.getTargetDisplay());
			// An empty lookup also yields null instead of an empty container.
			if (!namedResults.isEmpty()) {
				Data_Client data = buildUserQueryRecords(namedResults);
				QUERYRESULTS_Client queryResults = new QUERYRESULTS_Client();
				queryResults.setData(data);
				return queryResults;
			}
		}
		return null;
	}
	
	/**
	 * Build relate query results with a record for each and every result
	 * 
	 * @param operation
	 * @return relates or <code>null</code> if no relates detected
	 */
	public static RESULT_RELATES_Client buildRelates(AbstractQueryResult operation) {
		List<QueryContext> relates = new ArrayList<>();
		boolean showRelates = true;
		// The flag comes from the parent configuration only when it is a layer configuration;
		// otherwise relates stay visible by default.
		if (operation.getQueryConfig() != null
				&& operation.getQueryConfig().getParent() instanceof LAYER_Config) {
			showRelates = ((LAYER_Config) operation.getQueryConfig().getParent()).isUse_ShowRelates();
		}
		for (QueryContext relate : operation.getRelates()) {
			// skip relation with "use_ShowRelates = false"
			if (!showRelates && relate instanceof RelationshipLayer || !relate.isActive()) {
				continue;
			}
			relates.add(relate);
		}
		if (CollectionUtils.isNotEmpty(relates)) {
			Data_Client data = buildRelateRecords(relates);
			RESULT_RELATES_Client relateResults = new RESULT_RELATES_Client();
			relateResults.setData(data);
			return relateResults;
		}
		return null;
	}

	/**
	 * Format the native value as a String using the format defined by the column
	 * 
	 * @param column
	 * @param result represents the result
	 * @param scale to format
	 * @return a value
	 */
	public static String formatValue(ParameterizedField<?> column, RecordSetView<?> result, int scale) {
		NumberParser parser = NumberParser.standard();
		String parsedValue = TextUtil.valueOf(result.getValue(column));
		// Floating point values are formatted with the project's snapping precision and the given
		// scale, dates are parsed and reformatted, and all other types pass through as their
		// string form.
		if (column.getType() == EGenericType.NUMBER_FLOATING) {
			return ResultValueFormatter.formatWithPrecision(parsedValue,
					column, parser, scale,
					ProjectSession.getCurrent().getProject().getPrecisionSettings().getResultPrecision());
		} else if (column.getType() == EGenericType.DATE) {
			Date date = DateFormatter.getParser().parse(parsedValue);
			return DateFormatter.getDisplayFormat().format(date);
		} else {
			return parsedValue;
		}
	}

	/*
	 * Build user queries
	 */
	private static Data_Client buildUserQueryRecords(List<QueryResultContainer> list) {
		Data_Client data = DataClientFactory.create();
		for (QueryResultContainer result : list) {
			AnyElement any = new AnyElement(RECORD_TAG);
			any.setAttribute(ID_ATTR, String.valueOf(result.getQueryResult().getId_Queryresult()));
			any.setAttribute(TEXT_ATTR, TextUtil2.escape(result.getQueryResult().getQueryresult_Name()));
			data.getAnies().add(any);
		}
		return data;
	}
	
	/*
	 * Build relates
	 */
	private static Data_Client buildRelateRecords(List<QueryContext> list) {
		Data_Client data = DataClientFactory.create();
		for (QueryContext result : list) {
			String name = getRelateName(result);
			AnyElement any = new AnyElement(RECORD_TAG);
			any.setAttribute(ID_ATTR, result.getTitle());
			any.setAttribute(TEXT_ATTR, name);
			data.getAnies().add(any);
		}
		return data;
	}
	
	private static String getRelateName(QueryContext relate) {
		String title = relate.getSubtitle();
		// A blank subtitle falls back to the table's technical name for table bindings; every
		// other relate is cast to a relationship layer and named after its relationship.
		if (StringUtils.isBlank(title)) {
			if (relate instanceof RelateTableBinding) {
				title = relate.getTable().getTechnical_Name();
			} else {
				title = ((RelationshipLayer) relate).getRelationship().getName();
			}
		}
		return title;
	}
	
	/**
	 * Find the column by its identifier
	 * 
	 * @param columns
	 * @param id identifies the column by a generated identifier counting the non hidden columns
	 * @return a column
	 */
	public static DataColumn findColumnByKey(ParameterColumn<?> columns, String id) {

		int nonHiddenColumnNumber = 0;
		for (ParameterizedField<?> column : columns.getColumns()) {
			if (column.isHidden()) {
				continue;
			}
			// Identifiers count only non hidden columns, so with columns A, hidden B, C the key
			// "c1" selects C, not B. Hiding or unhiding a column shifts the key of every later
			// column.
			if (id.equals("c" + nonHiddenColumnNumber)) {
				return column;
			}
			nonHiddenColumnNumber++;
		}

		// Reached when the key matches no visible column, including a hidden column's position or
		// a null-free key outside the range.
		throw ThrowableUtil.create("Unknown column " + id, null);
	}
	
	/**
	 * Build a result for several services that share several features over different layers
	 *
	 * @param lookup defined the lookup results
	 * @param defaultLayerId to identify the layer with the initially selected layer
	 * @param hideEmptyLayers sorts the features and expands the result nodes if set to <code>true</code>
	 * @param displayFindings renders all features as one sorted and limited list if set to <code>true</code>
	 * @return the feature as top layer with the services below in case of several services occurred
	 */
	public static Data_Client buildMultiResult(Map<ServiceDefinition<?>, List<MultiLayerRecordSet>> lookup, ViewId defaultLayerId,
			boolean hideEmptyLayers, boolean displayFindings) {

		Data_Client data = DataClientFactory.create();
		AnyElement multipleServiceRoot = null;
		
		int layersWithResultCount = 0;
		int featureCount = 0;
		
		// A shared root node is added only when more than one service returned results, so single
		// service output has no extra level.
		boolean multipleServices = lookup.size() > 1;

		if (multipleServices) {
			multipleServiceRoot = new AnyElement(RECORD_TAG);
			multipleServiceRoot.setAttribute(ID_ATTR, "multipleServiceRoot"); // no text
			multipleServiceRoot.setAttribute(RECORD_TYPE_ATTR, "root");
			data.getAnies().add(multipleServiceRoot);
		}

		if (displayFindings) {
			AnyElement top = new AnyElement(RECORD_TAG);

			if (multipleServices) {
				multipleServiceRoot.appendChild(top);
			} else {
				data.getAnies().add(top);
			}

			AnyElement allResults = new AnyElement(RECORD_TAG);
			top.appendChild(allResults);

			List<RecordSetView<?>> allRecords = new ArrayList<>();
			for (ServiceDefinition<?> service : lookup.keySet()) {

				List<MultiLayerRecordSet> layers = lookup.get(service);
				for (MultiLayerRecordSet layer : layers) {
					allRecords.addAll(layer.getResultList());
				}
			}

			// Sort in case of display findings
			sortByNameAndScore(allRecords);
			// Limit recordset
			int SUGGESTION_LIMIT = FtsSettings.getMaxSuggestions(ProjectSession.getCurrent().getProject());
			int recordAmount = allRecords.size();
			// Both conditions are needed since subList would fail when the limit exceeds the size.
			if (SUGGESTION_LIMIT < recordAmount && SUGGESTION_LIMIT > 0) {
				allRecords.subList(SUGGESTION_LIMIT, recordAmount).clear();
			}
			featureCount += allRecords.size();
			// Suggestion search renders the merged records under one node, without any centroid
			// column, and titles them by suggestion name.
			appendFeatures(allResults, allRecords, null, true);
		} else {

			for (ServiceDefinition<?> service : lookup.keySet()) {

				AnyElement serviceNode = new AnyElement(RECORD_TAG);
				serviceNode.setAttribute(ID_ATTR, service.getIdentifier());
				serviceNode.setAttribute(IMAGE_ATTR, "images/multiresult_service.gif");
				String title = null;
				if (service.getLocale() != null) {
					title = TextUtil2.escape(service.getLocale());
				}
				// Falls back to the description when no localised title is set or the escaped
				// title is void.
				if (Objects.isVoid(title)) {
					title = service.getDescription();
				}
				serviceNode.setAttribute(TEXT_ATTR, title);
				serviceNode.setAttribute(RECORD_TYPE_ATTR, "service");
				serviceNode.setAttribute(CONTENT_TYPE_ATTR, GisServiceType.forService(service.getServiceInfo()).getLookupName());

				if (multipleServices) {
					multipleServiceRoot.appendChild(serviceNode);
				} else {
					data.getAnies().add(serviceNode);
				}

				// Append layers for each service
				List<MultiLayerRecordSet> layers = lookup.get(service);
				for (MultiLayerRecordSet layer : layers) {
					// Counts every layer listed, including ones later skipped for having no result
					// or shown disabled.
					layersWithResultCount++;
					String layerUid, recordType;
					boolean layerEnabled;
					LAYER_Config layerConfig = layer.getLayerConfig();
					ApplicationLayer appLayer = layer.getRecordset().getConfigDataset();

					// use the layer configuration's identifier
					if (layerConfig != null) {
						layerUid = String.valueOf(((LAYERID_MAPPING_Config) layerConfig.getRef_Layerid_Mapping())
								.getId_Layerid_Mapping());
						recordType = "layer";
						layerEnabled = true;
					} else if (appLayer instanceof ServiceLayer2 || appLayer instanceof WmsFeatureSchema) {
						layerUid = IdentifierFactory.ofObject(appLayer.getNewGenIdentifier()).getIdentifier();
						recordType = "layer";
						layerEnabled = true;
					} else if (isSoeSupported(layer.getService())) {
						// Unconfigured layer of a service the SOE supports
						layerUid = appLayer.getNewGenIdentifier().toString();
						recordType = "layer";
						layerEnabled = true;
					} else {
						// Layers without configuration on an unsupported service get a random
						// identifier and are disabled, so they show no features, count or default
						// marker.
						layerUid = StringUtil.createUID();
						recordType = INCONFIGURED_LAYER_TYPE;
						layerEnabled = false;
					}
					AnyElement feature = new AnyElement(RECORD_TAG);
					feature.setAttribute(ID_ATTR, layerUid);
					feature.setAttribute(TEXT_ATTR, layer.getLayerName2());
					feature.setAttribute(RECORD_TYPE_ATTR, recordType);
					if (layer.getGeometryType3() != null) {
						feature.setAttribute(IMAGE_ATTR, layer.getGeometryType3().getImagePath());
					} else {
						feature.setAttribute(IMAGE_ATTR, "images/unknown_geometry_type.gif");
					}

					// Select the target layer
					if (layer.getViewId().equals(defaultLayerId) && layerEnabled) {
						feature.setAttribute(DEFAULT_LAYER_ATTR, "true");
					}

					if (layerEnabled) {
						// Send the layer's hit count with its title
						List<? extends RecordSetView<?>> records = layer.getResultList();
						AbstractQueryResult operation = layer.getRecordset();
						// There is result for the activated layer
						if (!records.isEmpty()) {
							// The title shows the hit count, e.g. "Parcels (12)", replacing the
							// plain name set above.
							feature.setAttribute(TEXT_ATTR, layer.getLayerName2() + " (" + records.size() + ")");
						} else if (!hideEmptyLayers) {
							UncheckedException uce = layer.getParentView();
							// Proceed in case of an error
							if (uce != null) {
								AnyElement any = new AnyElement(RECORD_TAG);
								any.setAttribute(ID_ATTR, "-1");
								SupportedLocale locale = SupportedLocale.fromSession();
								String message = ErrorReport.getLocalizedMessage(true, locale, uce);
								any.setAttribute(TEXT_ATTR, message);
								any.setAttribute(IMAGE_ATTR, "images/multiresult_feature.gif");
								feature.appendChild(any);
								// Add additional information on truncated lookups
								if (uce.isCode(CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND)) {
									// The first error parameter is taken as the truncation
									// threshold, e.g. a layer titled Roads with threshold 500
									// becomes "Roads (>500)".
									String threshold = String.valueOf(uce.getParameters()[0]);
									String layerTitle = feature.getAttribute(TEXT_ATTR);
									feature.setAttribute(TEXT_ATTR, layerTitle + " (>" + threshold + ")");
								}
							// Skip feature less response
							} else {
								// A layer with no records and no error is dropped completely; the
								// continue also skips attaching it to the service node.
								continue;
							}
						}
						// Sort the additional features
						if (hideEmptyLayers) {
							sortByNameAndScore(records);
						}
						// The layer's features having to be rendered bound to the layer on a dedicated element
						appendFeatures(feature, records, operation, false);
						featureCount += records.size();
					}
					serviceNode.appendChild(feature);
				}
			}
		}

		// Expand the service and layer nodes
		if (hideEmptyLayers) {
			// Collects the service level nodes; with several services they sit under the shared
			// root and are opened here as well.
			List nodes = new ArrayList<>();
			if (multipleServices) {
				for (int i = 0; i < multipleServiceRoot.getChildNodes().getLength(); i++) {
					AnyElement node = (AnyElement)multipleServiceRoot.getChildNodes().item(i);
					node.setAttribute("jsxopen", "1");
					nodes.add(node);
				}
			} else {
				// With a single service the top level data elements play the role of the service
				// nodes, so the same expansion loop serves both layouts.
				nodes = data.getAnies();
			}
			int maxResultsToExpand = FtsSettings.getMaxResultsToExpand(ProjectSession.getCurrent().getProject());
			// Children are opened when exactly one layer had results or the total feature count is
			// below the configured threshold; otherwise only the top level nodes are expanded.
			if (layersWithResultCount == 1 || featureCount < maxResultsToExpand) {
				for (int i = 0; i < nodes.size(); i++) {
					AnyElement service = (AnyElement)nodes.get(i);
					for (int p = 0; p < service.getChildNodes().getLength(); p++) {
						AnyElement layer = (AnyElement)service.getChildNodes().item(p);
						layer.setAttribute("jsxopen", "1");
					}
				}
			}
		}

		return data;
	}

	/**
	 * True for an ArcGIS REST service whose map service has the SOE core enabled, itself or through
	 * the project's global service (as SelectionContainer decides which REST layers may be queried).
	 */
	private static boolean isSoeSupported(ServiceSource<?> service) {
		if (service instanceof AbstractRestLayer) {
			MapServiceRest mapService = DefaultServiceProvider.INSTANCE.resolveMapService((AbstractRestLayer) service);
			return SoeCoreSupport.isSoeCoreEnabled(mapService) || SoeCoreSupport.isGlobalSoeCoreSupported(mapService);
		}
		return false;
	}

	/*
	 * Sort the features
	 */
	private static void sortByNameAndScore(final List<? extends RecordSetView<?>> records) {
		// Two stable sorts: Collections.sort keeps the order of equal elements, so after the
		// second pass records are ordered by descending score and ties stay in ascending object
		// name order. Swapping the two calls would make name the primary key.
		Collections.sort(records, SortOrder.ascending(FtsColumn.OBJECTNAME));
		// Score must be sorted last because the final sort defines the primary key.
		Collections.sort(records, SortOrder.descending(FtsColumn.SCORE));
	}
	
	/*
	 * Attach the features to the layer items
	 */
	private static void appendFeatures(AnyElement layerOrTop, List<? extends RecordSetView<?>> records,
			AbstractQueryResult operation, boolean isSuggestionSearch) {

		// Layers only, extract the centroid's column to link the respective values to the features.
		DataColumn centroidsColumn = null;
		if (operation != null) {
			// Only the first column matching the label point identifier is used for centroids.
			for (DataColumn column : operation.getColumns()) {
				if (ParameterColumn.LABEL_POINT_FIELD.getIdentifier().equals(column.getIdentifier())) {
					centroidsColumn = column;
					break;
				}
			}
		}
		// Render the records
		for (RecordSetView<?> feature : records) {
			AnyElement record = buildFeatureRecord(feature, centroidsColumn, isSuggestionSearch);
			layerOrTop.appendChild(record);
		}

	}

	/*
	 * Convert the feature into an any operation
	 */
	private static AnyElement buildFeatureRecord(RecordSetView<?> feature, DataColumn centroidsColumn,
			boolean isSuggestionSearch) {

		AnyElement record = new AnyElement(RECORD_TAG);
		String uuid = feature.getDescriptor().toString();
		record.setAttribute(ID_ATTR, uuid);
		// Title
		String title = feature.getFormattedValue();

		if (isSuggestionSearch) {
			// In suggestion search the suggestion name replaces the formatted value as the title.
			title = (String) feature.getValue(FtsColumn.SUGGESTION_NAME);
		}
		record.setAttribute(TEXT_ATTR, title);
		record.setAttribute(RECORD_TYPE_ATTR, "feature");
		record.setAttribute(IMAGE_ATTR, "images/multiresult_feature.gif");

		if (centroidsColumn != null) {
			Object rawCentroid = feature.getValue(centroidsColumn);
			// can be empty
			if (!Objects.isVoid(rawCentroid)) {
				ICoordinate centroid = (ICoordinate)rawCentroid;
				// Written as "x y" separated by a single space, e.g. "12.5 47.3".
				record.setAttribute("syn_centroid", centroid.getX() + " " + centroid.getY());
			}
		}
		return record;
	}
	
	/**
	 * Dynamic select generations using the cursor
	 * 
	 * @param results
	 * @return select results
	 */
	public static Data_Client buildOptionRecords(Cursor results) {
		return buildPairRecords(ComboOptions.buildOptions(results));
	}

	/**
	 * Quick building a dedicated record result
	 * 
	 * @param uuid
	 * @param title
	 * @return record
	 */
	public static AnyElement newRecord(String uuid, String title) {
		AnyElement record = new AnyElement(RECORD_TAG);
		record.setAttribute(ID_ATTR, uuid);
		record.setAttribute(TEXT_ATTR, title);
		return record;
	}

	/**
	 * Describe the current cache determination
	 *
	 * @param cache
	 * @param error potentially referred when returned from cache in an inconsistent way
	 * @return description
	 */
	public static String describeCacheSource(TileCacheConfig cache, UncheckedException error) {
		// Without a cache the result is "dynamic", or an empty string when an error was reported.
		// With a cache it reads like "cache (type/MODE/png)", using "mixed" as the format unless
		// the layout is uniform.
		return cache == null ? (error != null ? "" : "dynamic")
						: "cache (" + cache.getCacheType().value() + "/" + cache.getExportMode().name() + "/"
							+ (cache.getLayoutMode() == TileCacheConfig.LayoutMode.UNIFORM ? cache.getImageFormat().getFileFormat() : "mixed") +")";
	}

	/**
	 * Build GUI records from the cursor's options
	 *
	 * @param cursor to query over the columns
	 * @return the record set
	 */
	public static Data_GUI buildGuiOptions(Cursor cursor) {
		Data_GUI data = new Data_GUI();
		for (String[] record : ComboOptions.buildOptions(cursor)) {
			Record element = new Record();
			// Same pair layout: index 0 becomes the id and index 1 the text.
			element.setJsxid(record[0]);
			element.setJsxtext(record[1]);
			data.getRecords().add(element);
		}
		return data;
	}

	/**
	 * Build an HTML select with the cursor's options
	 *
	 * @param result
	 * @param id of the search field
	 * @param defaultValue the value to preselect
	 * @return the data
	 */
	public static Data_GUI buildSelectHtml(Cursor result, String id, String defaultValue) {

		String validated = defaultValue;
		// A void default is treated as no default, so nothing gets preselected.
		if (Objects.isVoid(validated)) {
			validated = null;
		}

		Data_GUI data = new Data_GUI();
		Record element = new Record();
		data.getRecords().add(element);

		StringBuilder builder = new StringBuilder();
		builder
				.append("<select id='htmlsel_")
				.append(id)
				.append("' name='htmlsel_")
				.append(id)
				.append("' onclick='return false;' onchange='components.CompQuery.valueSelect( this );' class='queryselect_html'>");

		if (result != null) {
			for (String[] description : ComboOptions.buildOptions(result)) {
				builder.append("<OPTION value='");
				// Both values and labels are escaped because they are written straight into
				// markup.
				builder.append(StringEscapeUtils.escapeXml10(description[0]));
				if (validated != null && validated.equals(description[0])) {
					builder.append("' selected='selected'>");
					// Define default
					element.setJsxselected(validated);
					// Accept first default value only
					validated = null;
				} else {
					builder.append("'>");
				}
				builder.append(StringEscapeUtils.escapeXml10(description[1]));
				builder.append("</OPTION>");
			}
		}
		builder.append("</select>");

		element.setJsxtext(builder.toString());

		// A default that is still set here matched no option; it is only logged, and no option is
		// selected.
		if (validated != null) {
			new UncheckedException("Ignore the default value " + validated + " for the search field id " + id
					+ " that does not match the possible values", null, LOG_ERROR_CODE.UNEXPECTED_DEFAULT_VALUE).log();
		}

		return data;
	}

	/**
	 * Transform the element to a record including its children
	 *
	 * @param element to be rendered
	 * @return the record representation
	 */
	static Record toRecord(ElementNode element) {

		// Print elements are rendered flat with their print properties; their children are not
		// added.
		if (element instanceof PrintElement) {
			return toPrintRecord((PrintElement)element);
		}

		Record record = new Record();
		record.setJsxid(String.valueOf(element.getValue2()));
		record.setJsxtext(element.getLabel2());
		record.setJsxstyle(element.getStyle());

		for (ElementNode child : element.getChildElements()) {
			record.getRecords().add(toRecord(child));
		}

		return record;
	}

	/*
	 * Build a specific record with print elements
	 */
	private static Record toPrintRecord(PrintElement printElement) {

		Record record = new Record();
		record.setJsxid(String.valueOf(printElement.getValue2()));
		record.setJsxtext(printElement.getLabel2());
		record.setJsxstyle(printElement.getStyle());
		// Set the rich additional properties
		record.setPrintablewidth(String.valueOf(printElement.getWidthValue()));
		record.setPrintableheight(String.valueOf(printElement.getHeightValue()));
		record.setPrintscales(printElement.getPrintScales());
		record.setPrint_Free_Scale(String.valueOf(printElement.isFreeScaleFlag()));
		record.setPrint_Free_Spatialreference(String.valueOf(printElement.isFreeSpatialReferenceFlag()));
		record.setDefault_Hires(String.valueOf(printElement.isDefaultHiresFlag()));
		record.setAllow_Series(String.valueOf(printElement.isAllowSeriesFlag()));
		record.setMax_Series_Pages(String.valueOf(printElement.getMaxSeriesPages()));
		record.setAllow_Index(String.valueOf(printElement.isAllowIndexFlag()));
		record.setMax_Index_Pages(String.valueOf(printElement.getMaxIndexPages()));
		record.setIndex_Seamless(String.valueOf(printElement.isPrintRotationEnabledFlag()));
		record.setOverlap(printElement.getOverlap());
		record.setDefault_Print_Rotation(String.valueOf(printElement.getDefaultPrintRotation()));
		record.setDefault_Minimal(String.valueOf(printElement.getDefaultMinimalLegend()));
		record.setAllow_Legend_Modification(String.valueOf(printElement.isAllowLegendModificationFlag()));
		record.setAllow_Minimal_Modification(String.valueOf(printElement.isAllowMinimalModification()));
		record.setModifiable_Legend_On(String.valueOf(printElement.isLegendVisibility()));
		record.setHas_Multipage_Legend(String.valueOf(printElement.hasPrintTemplateFlag()));
		record.setExtcallid(printElement.getPrintTemplateName());
		return record;
	}
	
	/**
	 * Transform the layer element to a record including its children
	 * 
	 * @param element to be rendered
	 * @return the record representation
	 */
	static Record toLayerRecord(ElementNode element) {
		
		// Special case for tiles, render all properties as well
		if (element instanceof LayerElement) {
			return toTileRecord((LayerElement)element);
		}
		
		Record record = new Record();
		record.setJsxid(String.valueOf(element.getValue2()));
		record.setJsxtext(element.getLabel2());
		record.setJsxstyle(element.getStyle());

		for (ElementNode child : element.getChildElements()) {
			record.getRecords().add(toLayerRecord(child));
		}

		return record;
	}
	
	/*
	 * Build a specific record with tile elements
	 */
	private static Record toTileRecord(LayerElement layerElement) {

		Record record = new Record();
		record.setJsxid(String.valueOf(layerElement.getValue2()));
		record.setJsxtext(layerElement.getLabel2());

		record.setFetch_Timeout(String.valueOf(layerElement.getFetchTimeout()));
		record.setRemove_Timeout(String.valueOf(layerElement.getRemoveTimeout()));
		record.setSyn_Min_Scale(String.valueOf(layerElement.getMinScale()));
		record.setSyn_Max_Scale(String.valueOf(layerElement.getMaxScale()));
		record.setSyn_Initvis(String.valueOf(layerElement.isInitVisible()));

		// Every tile record joins the same group name, so the client treats them as one set.
		record.setJsxgroupname("maptiplayer");
		record.setJsximg(layerElement.getGeometryType().getImagePath());
		
		return record;
	}
	
	/**
	 * Build the records to display any information for a given direction
	 *
	 * @param journey the stop labels
	 * @param directions the directions to be rendered
	 * @param clientReference the spatial reference of the geometries
	 * @return records
	 */
	public static Data_Client buildDirectionRecords(List<String> journey, Type_Na_Directions directions,
			ISpatialReference clientReference) {

		// The journey is checked up front because stop labels are read from it by index while
		// looping.
		if (journey == null) {
			throw new IllegalArgumentException("Argument with the  stop labels is missing");
		}

		Data_Client data = DataClientFactory.create();
		// Transform to any records
		int stopId = -1;
		int stopName = 0;
		for (Feature manoevre : directions.getFeatures().getFeatures()) {
			AnyElement element = new AnyElement(RECORD_TAG);
			element.setAttribute(ID_ATTR, String.valueOf(++stopId));
			// Render the values and label the starts and stops
			for (Type_Kv attribute : manoevre.getAttributes().getKvs()) {
				// 'maneuverType': 'esriDMTDepart'
				String key = attribute.getKey();
				String value = JSONFieldKeyValue.parseValueAsString(attribute.getValue());
				element.setAttribute(key, value);
				// && binds tighter than ||, so a depart manoeuvre labels only the first stop,
				// while any attribute whose value is a stop takes the next label as long as labels
				// remain. With journey A, B, C the depart gets A and the following stops get B and
				// C; further stops stay unlabelled.
				if ("maneuverType".equals(key) && "esriDMTDepart".equals(value) && stopName == 0
						|| "esriDMTStop".equals(value) && stopName < journey.size()) {
					element.setAttribute("stopLabel", journey.get(stopName));
					stopName++;
				}
			}

			// Transport the additional polyline
			if (manoevre.getCompressedGeometry() != null) {
				IPointCollPolyline polyline = RoutingGeometries.toPolyline(manoevre.getCompressedGeometry(),
						clientReference);
				// The geometry is converted to the client's spatial reference; the last node of
				// the polyline serves as the location position.
				element.setAttribute("geometry",
						polyline.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
				element.setAttribute("locationPosition",
						polyline.getLastNode().toCoordString(ECoordRefSystem.XY, CoordFormat.full()));
			}

			data.getAnies().add(element);
		}

		return data;
	}
	
	/**
	 * Build records from id and text pairs
	 * 
	 * @param pairs 
	 * @return the record set
	 */
	public static Data_Client buildPairRecords(List<String[]> pairs) {
		Data_Client data = DataClientFactory.create();
		// Each pair needs at least two entries: index 0 is the id and index 1 the text.
		for (String[] record : pairs) {
			AnyElement element = newRecord(record[0], record[1]);
			data.getAnies().add(element);
		}
		return data;
	}
}

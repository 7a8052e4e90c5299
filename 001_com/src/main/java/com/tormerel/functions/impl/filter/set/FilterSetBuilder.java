/*
 * Turns one FILTER_Config into a FilterSet. It visits each configured filter layer, resolves its
 * map layer and service, and sorts it into one of four maps: plain conditions, parameterized
 * conditions, fields collected once a domain was seen, or fields found before any domain.
 * collectLayers fills these maps and disables layers that cannot take part. selectFilterSet then
 * picks one map by fixed priority.
 */
package com.tormerel.functions.impl.filter.set;

import com.tormerel.core.application.UserManager;
import com.tormerel.core.config.project.FILTERLAYER_Config;
import com.tormerel.core.config.project.FILTER_Config;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.ParameterizedCondition;
import com.tormerel.core.data.query.sql.SqlWhereParser;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.QueryableService;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.impl.filter.ConfigFilter;
import com.tormerel.functions.layermapping.LayerMappingFactory;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.BooleanUtils;

public class FilterSetBuilder {

	private FilterSetBuilder() {

	}

	/**
	 * Empty when the config or its layer list is null, or when no layer qualifies.
	 */
	public static Optional<FilterSet> createFilterSet(FILTER_Config configFilter) {
		if (configFilter == null || configFilter.getFILTERLAYERS() == null) {
			return Optional.empty();
		}
		var conditions = new HashMap<MapLayer<?>, Condition>();
		var parameterizedConditions = new HashMap<MapLayer<?>, Condition>();
		var fields = new HashMap<MapLayer<?>, LayerField<?>>();
		var fieldsByFilter = new HashMap<ConfigFilter, LayerField<?>>();
		collectLayers(configFilter, conditions, parameterizedConditions, fields, fieldsByFilter);
		return selectFilterSet(configFilter, conditions, parameterizedConditions, fields, fieldsByFilter);
	}

	private static void collectLayers(
			FILTER_Config configFilter,//
			Map<MapLayer<?>, Condition> conditions,//
			Map<MapLayer<?>, Condition> parameterizedConditions,//
			Map<MapLayer<?>, LayerField<?>> fields, //
			Map<ConfigFilter, LayerField<?>> filterFields) {
		// Domain of the first layer whose field has one. Later fields that have a domain must
		// share its identifier.
		CodedValueDomain domain = null;
		for (FILTERLAYER_Config filterlayerConfig : configFilter.getFILTERLAYERS().getFILTERLAYERS()) {
			// Caption and expression come from the filter config, so they are the same for every
			// layer.
			var caption = configFilter.getLOOKUP();
			var conditionExpression = configFilter.getCondition();
			var layerMapping = LayerMappingFactory.createMapping(filterlayerConfig);
			try {
				var serviceInfo = MapServiceLookup.fromProjectConfig(layerMapping);
				final GeoService service = ServiceDispatcher.INSTANCE.getService(serviceInfo);
				// An unavailable service that is queryable and renderable has its layer disabled,
				// once, and skipped. Layers of other unavailable services carry on.
				if (!serviceInfo.isAvailable()) {
					if (service instanceof QueryableService) {
						var queryableService = (QueryableService) service;
						if (queryableService.isRenderable()) {
							if (!filterlayerConfig.isDisabled()) {
								filterlayerConfig.disable(//
										"excluding a filterlayer (" + layerMapping.getLayerIdentifier() + ") from filter"//
												+ " because the underlying service is cached and thus can not display filters"//
										, null, LOG_ERROR_CODE.FILTERLAYER_EXCLUDED//
								);
							}
							continue;
						}
					}
				}
				var layer = FeatureLayerResolver.getFeatureLayer(layerMapping);
				// A missing or already disabled layer is skipped. The exclusion is logged only
				// when user management is inactive and the layer was not already disabled.
				if (layer == null || filterlayerConfig.isDisabled()) {
					if (!UserManager.isUserManagementActive()//
							&& !filterlayerConfig.isDisabled()) {
						ThrowableUtil.create(//
								"excluding a filterlayer (" + layerMapping.getLayerIdentifier() + ")"//
										+ " from filter (" + TextUtil2.getText(configFilter.getFilter_Name()) + ")"//
										+ " because the appropriate layer is not available"//
								, null, LOG_ERROR_CODE.FILTERLAYER_EXCLUDED//
						).log();
					}
					continue;
				}
				try {					
					// The first attempt reads the expression as an SQL condition against this
					// layer.
					var condition = SqlWhereParser.parse(conditionExpression, layer);
					if (condition instanceof ParameterizedCondition) {
						// Parameterized conditions are kept apart and are used only if nothing
						// else qualifies.
						parameterizedConditions.put(layer, condition);
						continue;
					}
					var conditionResult = condition.evaluateConstant();
					// A condition that evaluates to constant true is dropped and its layer
					// disabled.
					if (BooleanUtils.isTrue(conditionResult)) {
						filterlayerConfig.disable(//
								"excluding a filterlayer (" + layerMapping.getLayerIdentifier() + ")"//
										+ " from filter"//
										+ " because"//
										+ " the condition (" + conditionExpression + ") could not be parsed"//
								, null, LOG_ERROR_CODE.FILTERLAYER_EXCLUDED//
						);
						continue;
					}
					conditions.put(layer, condition);
					continue;
				} catch (Exception e2) {
					// An SQL parse failure falls back to reading the expression as a column name.
					var exceptionMessage = "Expression '" + conditionExpression + "' is not a valid SQL condition, trying to parse it as a field name";
					ThrowableUtil.create(exceptionMessage, e2, LOG_ERROR_CODE.FAILOVER).log();
					try {
						LayerField<?> fieldById = layer.getColumn(conditionExpression);
						// A field without a domain needs a lookup caption; without one the layer
						// is disabled.
						if (fieldById.getDomain() == null) {
							if (caption == null) {
								filterlayerConfig.disable(//
										"excluding a filterlayer (" + layerMapping.getLayerIdentifier() + ")"//
												+ " from filter"//
												+ " because"//
												+ " neither a condition is configured nor a domain is available on the layer"//
										, null, LOG_ERROR_CODE.FILTERLAYER_EXCLUDED//
								);
								continue;
							}
							// With a caption, a field seen before any domain goes to filterFields
							// and a later one goes into fields. For example, layer A without a
							// domain goes to filterFields, layer B with domain D goes to fields,
							// and layer C without a domain also goes to fields.
							if (domain == null) {//no domain has been found on a previous layer yet
								filterFields.put(new ConfigFilter(configFilter), fieldById);
								continue;
							}
							fields.put(layer, fieldById);
							continue;
						}
						if (domain == null) {
							domain = fieldById.getDomain();
						}
						// A field whose domain identifier matches the first domain found is
						// accepted.
						if (fieldById.getDomain().getIdentifier().equals(domain.getIdentifier())) {
							fields.put(layer, fieldById);
							continue;
						}
						// A differing domain discards every field collected so far and disables
						// this layer. Control then falls through to the break below, so later
						// layers are not visited, while conditions and filterFields are kept.
						fields.clear();
						filterlayerConfig.disable(//
								"discontinuing layer iteration for filter because the layers do not have comparable domains"//
								, null, LOG_ERROR_CODE.FILTERLAYER_EXCLUDED//
						);
					} catch (Exception e3) {
						// The expression is neither a condition nor a column, so the layer is
						// disabled with the SQL parse error attached.
						filterlayerConfig.disable(//
								"excluding a filterlayer (" + layerMapping.getLayerIdentifier() + ")"//
										+ " from filter"//
										+ " because"//
										+ " the condition (" + conditionExpression + ") could not be parsed"//
										+ " and it did not contain a field name either: " + e3//
								, e2, LOG_ERROR_CODE.FILTERLAYER_EXCLUDED//
						);
						continue;
					}
				}
			} catch (Exception e) {
				// Any other failure, for example during the service lookup, disables only this
				// layer.
				filterlayerConfig.disable(//
						"excluding a filterlayer (" + layerMapping.getLayerIdentifier() + ")"//
								+ " from filter."//
						, e, LOG_ERROR_CODE.FILTERLAYER_EXCLUDED//
				);
				continue;
			}	
			//the layers do not have comparable domains, stop iterating
			break;
		}
	}

	private static Optional<FilterSet> selectFilterSet(FILTER_Config configFilter, Map<MapLayer<?>, Condition> conditions,
			Map<MapLayer<?>, Condition> parameterizedConditions, Map<MapLayer<?>, LayerField<?>> fields,
			Map<ConfigFilter, LayerField<?>> filterFields) {
		// Priority is conditions, then fields, then filterFields, then parameterized conditions.
		// For example, one layer with a condition and another with a field yield only a
		// ConditionFilterSet.
		if (MapUtils.isNotEmpty(conditions)) {
			return fromConditions(conditions);
		}
		if (MapUtils.isNotEmpty(fields)) {
			return fromFields(fields);
		}
		if (MapUtils.isNotEmpty(filterFields)) {
			return fromLayerFields(filterFields);
		}
		if (MapUtils.isNotEmpty(parameterizedConditions)) {
			return fromConditions(parameterizedConditions);
		}
		// When nothing qualified, the whole filter is disabled, unless user management is active
		// or the filter is already disabled.
		if (!UserManager.isUserManagementActive()//
				&& !configFilter.isDisabled()) {
			configFilter.disable(//
					"excluding a filter because none of the layer have been qualified as valid filter layers"//
					, null, LOG_ERROR_CODE.FILTERLAYER_EXCLUDED//
			);
		}
		return Optional.empty();
	}

	private static Optional<FilterSet> fromConditions(Map<MapLayer<?>, Condition> conditions) {
		return Optional.of(FilterSets.fromConditions(conditions));
	}

	private static Optional<FilterSet> fromLayerFields(Map<ConfigFilter, LayerField<?>> filterFields) {
		// Rekeys each field by its own layer.
		var fields = new HashMap<MapLayer<?>, LayerField<?>>();
		for (LayerField<?> fieldById : filterFields.values()) {
			fields.put(fieldById.getLayer(), fieldById);
		}
		return fromFields(fields);
	}

	private static Optional<FilterSet> fromFields(Map<MapLayer<?>, LayerField<?>> fields) {
		return Optional.of(FilterSets.fromFields(fields));
	}

}

/*
 * Turns one FILTER_Config into at most one UserFilter. It walks the config's filter layers and
 * matches each to a displayable layer of the current session. Each matched layer goes into one of
 * three maps: one for a plain condition, one for a parameterized condition, and one for a column
 * with a usable coded-value domain. Layers that fail a check are skipped, mostly after their
 * config is disabled with a reason. After the loop the maps are tried in a fixed order: plain
 * conditions, then columns, then parameterized conditions. Only the first non-empty map becomes
 * the filter.
 */
package com.tormerel.functions.impl.filter2;

import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.FILTERLAYER_Config;
import com.tormerel.core.config.project.FILTER_Config;
import com.tormerel.core.config.project.LOOKUP_Config;
import com.tormerel.core.config.project.PARAMETERS_Config;
import com.tormerel.core.config.project.PARAMETER_Config;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.ParameterizedCondition;
import com.tormerel.core.data.query.sql.SqlWhereParser;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.QueryableService;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;
import com.tormerel.functions.lookup.ConfigLookup;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Builder class to instantiate UserFilters
 */
public final class FilterBuilder {
    /**
     * Only static methods are offered, so no instance is ever created.
     */
    private FilterBuilder() {
    }

    /**
     * Builds a filter from the configuration
     *
     * @param filterConfig - Filter configuration to build the filter from
     * @return The resulting filter
     */
	public static Optional<UserFilter<?>> buildFilter(FILTER_Config filterConfig) {
		// A null config or a missing FILTERLAYERS element returns empty without disabling
		// anything.
		if (filterConfig == null || filterConfig.getFILTERLAYERS() == null) {
			return Optional.empty();
		}
		// This text is first parsed per layer as a where clause; if parsing fails it is retried as
		// a column name.
		final String condition = filterConfig.getCondition();
		final LOOKUP_Config lookup = filterConfig.getLOOKUP();
		// fill all maps so that we can exclude layers that are incompatible
		CodedValueDomain filterRegistryDomain = null;
		// All three maps are keyed by layer, so each layer appears in at most one of them.
		Map<AUserLayer, Condition> legitimateConditions = new HashMap<>();
		Map<AUserLayer, Condition> parameterizedConditions = new HashMap<>();
		Map<AUserLayer, DataColumn> legitimateConfigColumns = new HashMap<>();
		for (FILTERLAYER_Config filterLayerConfig : filterConfig.getFILTERLAYERS().getFILTERLAYERS()) {
			// The mapping is created outside the try so that the outer catch can still name the
			// layer in its message.
			final LayerMapping lm = LayerMappingFactory.createMapping(filterLayerConfig);
			// Filter cannot work on cached layers
			try {
				ServiceSource ss = MapServiceLookup.fromProjectConfig(lm);
				GeoService service = ServiceDispatcher.INSTANCE.getService(ss);
				// A layer is excluded as cached only when all three tests hold, so a service that
				// is not queryable passes. A null source cannot get through this line without an
				// exception, which the outer catch turns into disabling the layer.
				if (!ss.isAvailable() && service instanceof QueryableService &&
				        ((QueryableService) service).isRenderable()) {
					// The guard keeps an already disabled layer from being disabled again; the
					// layer is skipped either way.
					if (!filterLayerConfig.isDisabled()) {
						filterLayerConfig.disable("excluding a filterlayer (" + lm.getLayerIdentifier()
											      + ") from filter because the underlying service is cached and thus can not display filters",
										          null,
										          LOG_ERROR_CODE.FILTERLAYER_EXCLUDED);
					}
					continue;
				}
				AUserLayer<?> layer = findLayer(filterLayerConfig);
				// An unknown layer is only logged, never disabled, and the log happens only when
				// user management is off; with it active, the layer is skipped silently.
				if (layer == null || filterLayerConfig.isDisabled()) {
					if (!UserManager.isUserManagementActive() && !filterLayerConfig.isDisabled()) {
						ThrowableUtil.create("excluding " +
						                     "a filterlayer " +
						                     "(" + lm.getLayerIdentifier() + ") from filter" + " (" +
						                     TextUtil2.getText(filterConfig.getFilter_Name()) +
						                     ") because the appropriate layer is not available",
						                     null,
						                     LOG_ERROR_CODE.FILTERLAYER_EXCLUDED).log();
					}
					continue;
				}
				try {
					// maybe there is a full-fledged condition
					Condition cond;
					cond = SqlWhereParser.parse(condition, layer);
					// Parameterized conditions go to their own map and skip the constant check
					// below.
					if (cond instanceof ParameterizedCondition) {
						parameterizedConditions.put(layer, cond);
						continue;
					}
					// Only a result identical to Boolean.TRUE excludes the layer; any other
					// result, including FALSE, keeps the condition.
					if (cond.evaluateConstant() == Boolean.TRUE) {
						filterLayerConfig.disable("excluding a filterlayer (" + lm.getLayerIdentifier()
										          + ") from filter because the condition (" + condition +
										          ") could not be parsed",
										          null,
										          LOG_ERROR_CODE.FILTERLAYER_EXCLUDED);
						continue;
					}
					legitimateConditions.put(layer, cond);
				} catch (Exception ex) {
					// The parse failure is only logged, and the same text is then tried as a
					// column name on this layer.
					ThrowableUtil.create("condition (" + condition +
					                     ") was not parseable as condition, trying as fieldname", ex,
							             LOG_ERROR_CODE.FAILOVER).log();
					// maybe there is only a field name
					try {
						// A missing column, whether getColumn throws or returns null, fails on the
						// next line and lands in the inner catch.
						DataColumn column = layer.getColumn(condition);
						CodedValueDomain domain = column.getDomain();
						if (domain == null) {
							if (lookup != null) {
								// fetch a suitable domain from
								// the lookup configuration
								if (filterRegistryDomain == null) {
									// The lookup-based domain is built once and then shared by
									// every later layer, including its domain comparison below.
									final com.tormerel.functions.impl.filter.ConfigFilter configFilterLegacy
											= new com.tormerel.functions.impl.filter.ConfigFilter(
											filterConfig);
									filterRegistryDomain = new ConfigLookup(configFilterLegacy);
								}
								// The column is recorded without a domain of its own; the shared
								// lookup domain supplies the values.
								legitimateConfigColumns.put(layer, column);
							} else {
								// neither a domain nor a lookup
								// is available, exclude the
								// filterlayer
								filterLayerConfig.disable("excluding a filterlayer (" + lm
										.getLayerIdentifier() +
										          ") from " + "filter because neither a condition is configured nor a domain is available on the layer",
												          null,
												          LOG_ERROR_CODE.FILTERLAYER_EXCLUDED);
							}
						} else {
							// The first domain seen becomes the reference, unless a lookup domain
							// was built earlier. For example, with layers A (domain X), B (X) and
							// C (Y), A and B are recorded, then C clears the map and stops the
							// loop.
							if (filterRegistryDomain == null) {
								filterRegistryDomain = domain;
							}
							if (column.getDomain().getIdentifier().equals(filterRegistryDomain.getIdentifier())) {
								legitimateConfigColumns.put(layer, column);
							} else {
								// if one
								// of
								// the
								// domains
								// does
								// not
								// match,
								// FILTER
								// ceases
								// to
								// function
								// -
								// refrain
								// from
								// trying
								// to
								// fill
								// any
								// more
								// layers
								// accordingly
								legitimateConfigColumns.clear();
								// Only the mismatching layer is disabled; the layers after it are
								// never examined. Conditions already collected in the other two
								// maps are kept.
								filterLayerConfig.disable("discontinuing layer iteration for filter because the layers do not have comparable domains",
										                  null,
										                  LOG_ERROR_CODE.FILTERLAYER_EXCLUDED);
								break;
							}
						}
					} catch (Exception ex1) {
						// The disable message carries the original parse exception, while the
						// column failure goes to the error handler separately.
						filterLayerConfig.disable("excluding a filterlayer" + " (" + lm.getLayerIdentifier() +
								          ") from filter because the condition (" + condition +
								          ") could not be parsed and it did not contain a field name either",
								          ex,
								          LOG_ERROR_CODE.FILTERLAYER_EXCLUDED);
						ErrorHandler2.handleThrowable(ex1);
					}
				}
			} catch (Exception ex) {
				// Failures in the service lookup or in findLayer disable only this layer, and the
				// loop continues.
				filterLayerConfig.disable("excluding a filterlayer (" + lm.getLayerIdentifier() +
				                  ") from filter.", ex, LOG_ERROR_CODE.FILTERLAYER_EXCLUDED);
			}
		}
		// Assemble the filter
		if (MapUtils.isNotEmpty(legitimateConditions)) {
			// the field is present? anyway - this is the strongest
			// filter
			ConditionFilter conditionFilter = new ConditionFilter(filterConfig);
			// Plain conditions take precedence. If any layer produced one, the collected columns
			// and parameterized conditions are dropped.
			for (Map.Entry<AUserLayer, Condition> entry : legitimateConditions.entrySet()) {
				conditionFilter.addCondition(entry.getKey(), entry.getValue());
			}
			return Optional.of(conditionFilter);
		} else if (MapUtils.isNotEmpty(legitimateConfigColumns)) {
			ValueListFilter configFilter = null;
			try {
				// If construction fails, the filter config is disabled and no filter is returned.
				configFilter = new ValueListFilter(filterConfig, filterRegistryDomain);
				// An exception from any addEntry disables the whole filter config, not just one
				// layer.
				for (Map.Entry<AUserLayer, DataColumn> entry : legitimateConfigColumns.entrySet()) {
					configFilter.addEntry(entry.getKey(), entry.getValue());
				}
			} catch (Exception e) {
				// This disables the FILTER_Config itself, unlike the per-layer disables in the
				// loop.
				filterConfig.disable("excluding a filter (" + TextUtil2.getText(filterConfig.getFilter_Name()) + ")", e, LOG_ERROR_CODE.FILTERLAYER_EXCLUDED);
				return Optional.empty();
			}
			return Optional.of(configFilter);
		} else if (MapUtils.isNotEmpty(parameterizedConditions)) {
			// In this case a FilterParameter Object has to present the
			// filter inputs
			final ParameterizedFilter parameterizedFilter = new ParameterizedFilter(filterConfig);
			for (Map.Entry<AUserLayer, Condition> entry : parameterizedConditions.entrySet()) {
				parameterizedFilter.addEntry(entry.getKey(), entry.getValue());
			}
			PARAMETERS_Config parameters = filterConfig.getPARAMETERS();
			// Only parameters with a non-blank default get an initial value here, keyed by
			// getParam_Id().name().
			if (parameters != null && CollectionUtils.isNotEmpty(parameters.getPARAMETERS())) {
				for (PARAMETER_Config parameterConfig : parameters.getPARAMETERS()) {
					if (StringUtils.isNotBlank(parameterConfig.getDefault_Value())) {
						parameterizedFilter.addParamValue(parameterConfig.getParam_Id().name(),
										                  parameterConfig.getDefault_Value());
					}
				}
			}
			return Optional.of(parameterizedFilter);
		}
		// filter does not exist
		if (!UserManager.isUserManagementActive() && !filterConfig.isDisabled()) {
			filterConfig.disable(
					"excluding a filter because none of the layer have been qualified as valid filter layers",
					null,
					LOG_ERROR_CODE.FILTERLAYER_EXCLUDED);
		}
		return Optional.empty();
	}

	/**
	 * Finds a layer that matches
	 * @param filterLayerConfig - Layer configuration
	 * @return Layer that matches the layer configuration, or null
	 */
    private static AUserLayer<?> findLayer(FILTERLAYER_Config filterLayerConfig) {
        // This builds a second mapping from the same config rather than reusing the caller's.
        LayerMapping layerMapping = LayerMappingFactory.createMapping(filterLayerConfig);
        ServiceSource configuredService = MapServiceLookup.fromProjectConfig(layerMapping);

        if (null == configuredService) {
            throw ThrowableUtil.create("cannot get a map service configuration of the "
                    + "layer " + layerMapping.getRestLayer());
        }

        //
        // Find the underlying datasource of the QueryLayer and compare it with the
        // FILTERLAYER-Configuration.
        //
        for (UserQueryLayer layer : ProjectSession.getCurrent().getLayers(EAuthorizableAction.DISPLAY)) {
            // A match needs both the same service source and the same layer identifier, and the
            // first match wins. Only layers the session may display are searched, so a hidden
            // layer yields null.
            if (layer.getServiceSource().equals(configuredService) && layer.getIdentifier().equals(layerMapping.getLayerIdentifier())) {
                return layer;
            }
        }
        return null;
    }
}

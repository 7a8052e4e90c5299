package com.tormerel.functions.impl.filter;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.config.project.FILTERLAYER_Config;
import com.tormerel.core.config.project.FILTER_Config;
import com.tormerel.core.config.project.PARAMETERS_Config;
import com.tormerel.core.config.project.PARAMETER_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DomainValueResolver;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.ParameterBindable;
import com.tormerel.core.data.query.parsing.sql.condition.ConditionParser;
import com.tormerel.core.data.query.parsing.sql.condition.operator.SqlOperator;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.text.CaptionTextUtil;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.data.layer.user.UserLayer;
import com.tormerel.functions.data.mapping.LayerMapping;
import com.tormerel.functions.data.mapping.LayerMappingFactory;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapServiceResolver;
import com.tormerel.functions.geoserver.RenderableLayer;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.agsrest.codeddomain.DomainMatcher;
import com.tormerel.functions.impl.filter.FilterLookupSource;
import com.tormerel.functions.impl.lookup2.FunctionField;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * A factory that creates filter objects from configurations.
 *
 */
public class FilterResolver {

    /**
     * Set once per resolver; every layer and every built filter reads this same filter
     * configuration and its condition.
     */
    private final FILTER_Config filterConfig;
    /**
     * Shared domain that every field-named layer must match; the first layer with a domain sets
     * it, or a lookup-backed field stands in when a column has none.
     */
    private DomainValueResolver domain;
    /**
     * Parsed conditions that are neither parameter bindable nor failed; if any exist they win over
     * columns and SQL conditions.
     */
    private Map<UserLayer<?>, Condition> conditions = new HashMap<>();
    private Map<UserLayer<?>, Condition> sqlConditions = new HashMap<>();
    private Map<UserLayer<?>, Column> columns = new HashMap<>();

    public FilterResolver(FILTER_Config filterConfig) {
        this.filterConfig = filterConfig;
    }

    /**
     * Creates a new filter service manager from a configuration.
     *
     * @return a manager for the newly created filter, or an empty optional if the filter can't be instantiated
     */
    public Optional<ServiceManagerBase<?>> resolve() {
        // A config without a FILTERLAYERS element yields no filter and leaves the config
        // untouched.
        if (hasNoLayers()) {
            return Optional.empty();
        }
        return Optional.ofNullable(buildFilter());
    }

    private boolean hasNoLayers() {
        return filterConfig == null || filterConfig.getFILTERLAYERS() == null;
    }

    private ServiceManagerBase<?> buildFilter() {
        iterateLayers();
        // The order of steps matters: layers must be collected before a filter type can be chosen
        // from the filled maps.
        Optional<ServiceManagerBase<?>> selectFilter = selectFilter();
        if (selectFilter.isPresent()) {
            return selectFilter.get();
        }
        return disableUnqualified();
    }

    private ServiceManagerBase<?> disableUnqualified() {
        //warn, if none of the layer matched but only if the filter wasn't already disabled by an exception
        if (!UserManagementService.isReadConnected() && !filterConfig.isDisabled()) {
            filterConfig.disable("excluding a filter because none of the layer have been qualified as valid filter layers", null, LOG_ERROR_CODE.FILTERLAYER_EXCLUDED);
        }
        return null;
    }

    /*
     * Depending on the layers qualified by the processing their according conditions a specific type of filter
     * is created.
     */
    private Optional<ServiceManagerBase<?>> selectFilter() {
        // Priority is fixed: plain conditions, then field columns, then parameter bindable SQL
        // conditions; only one kind ends up in the filter even if several maps are filled.
        if (MapUtils.isNotEmpty(conditions)) {
            return buildUserFilter(filterConfig, conditions);
        }

        if (MapUtils.isNotEmpty(columns)) {
            return buildFieldFilter(filterConfig, domain, columns);
        }

        if (MapUtils.isNotEmpty(sqlConditions)) {
            return buildConditionFilter(filterConfig, sqlConditions);
        }
        return Optional.empty();
    }

    /*
     * Sequentially collects all configs and their conditions which belong to layers that should influence a filter.
     * I.e. if all layers qualified, the for-loop exits by itself; if one of the layers does not qualify then the loop
     * breaks because invalid filter layers lead to a filter error.
     */
    private void iterateLayers() {
        for (FILTERLAYER_Config filterlayerConfig : filterConfig.getFILTERLAYERS().getFILTERLAYERS()) {
            if (!acceptLayer(filterlayerConfig)) {
                // A false result stops collecting, so layers after a domain mismatch are never
                // looked at.
                break;
            }
        }
    }

    /*
     * Checks the current layer if it could be added to the filter collections or should be skipped
     */
    private boolean acceptLayer(final FILTERLAYER_Config fc) {
        LayerMapping layer = LayerMappingFactory.create(fc);

        try {
            if (!isServiceUsable(layer)) {
                //if a layer is not available as a editable service, the associated dynamic map can't be influenced
                //by the filter. Therefore it has to be excluded.
                if (!fc.isDisabled()) {
                    fc.disable("excluding a filterlayer (" + layer.getLayerIdentifier() + ") from filter because the underlying service is cached and thus can not display filters", null, LOG_ERROR_CODE.FILTERLAYER_EXCLUDED);
                }
                // Returning true keeps the loop running; an excluded layer only drops itself, not
                // the whole filter.
                return true;
            }

            //if a filterlayer is not qualified by user-permissions or by configuration it can't be
            //filtered
            final UserLayer<?> findLayer = findLayer(fc);
            // A layer disabled earlier is skipped even if the user may display it.
            if (findLayer == null || fc.isDisabled()) {

                //warn, if the desired layer was not available for the user 
                if (!UserManagementService.isReadConnected() && !fc.isDisabled()) {
                    ThrowableUtil.createWarning("excluding a filterlayer (" + layer.getLayerIdentifier() + ") from filter (" + CaptionTextUtil.format(filterConfig.getFilter_Name()) + ") because the appropriate layer is not available", null, LOG_ERROR_CODE.FILTERLAYER_EXCLUDED).log();
                }

                return true;
            }

            if (processLayerCondition(fc, layer, findLayer)) {
                return true;
            }

        } catch (Exception e2) {//catch exception to prevent whole filterset from not working
            fc.disable("excluding a filterlayer (" + layer.getLayerIdentifier() + ") from filter.", e2, LOG_ERROR_CODE.FILTERLAYER_EXCLUDED);
            return true;
        }
        // Reached only when the field condition hit a domain mismatch, which ends the layer loop.
        return false;
    }

    /*
     * Processes the condition of the handled layer and prepares the conditions to be applied to the query on the layer.
     * It distinguishes between conditions naming a field and SQL conditions.
     */
    private boolean processLayerCondition(FILTERLAYER_Config fc, LayerMapping layer, final UserLayer<?> currentLayer) {
        // The condition is the same for every layer, so all layers take the same branch.
        if (isFieldName(getCondition())) {
            return parseFieldCondition(fc, layer, currentLayer);
        }
        return parseSqlCondition(fc, layer, currentLayer);
    }

    protected static boolean isFieldName(String condition) {
        final String trimmedCondition = StringUtils.trimToEmpty(condition);
        // A bare word with no whitespace and no operator text, for example "STATUS", counts as a
        // field name; "A=1" does not, because it holds an operator.
        return !StringUtils.containsWhitespace(trimmedCondition) && !containsOperator(trimmedCondition);
    }

    private static boolean containsOperator(String contition) {
        // Plain substring test, so an operator symbol inside a name also makes it count as a
        // condition.
        return Stream.of(SqlOperator.values()).anyMatch(o -> contition.contains(o.toString()));
    }

    /*
     * Handles the condition represented by a field: checks the current layer if it ...
     * ... contains the field,
     * ... matches the domain of the previous layer.
     * If any of the conditions is not true, the filter is not combined.
     */
    private boolean parseFieldCondition(FILTERLAYER_Config fc, LayerMapping layer, final UserLayer<?> currentLayer) {
        if (Logs.CONFIG.isInfoEnabled()) {
            Logs.CONFIG.info("condition (" + getCondition() + ") contains no whitespaces, trying to parse it as a field name");
        }
        try {
            Column column = currentLayer.getColumn(getCondition());
            DomainValueResolver newDomain = DomainValueResolver.forColumn(column);
            if (newDomain == null) {
                if (filterConfig.getLOOKUP() != null) {
                    if (domain == null) {
                        // Created only once; later layers without a domain reuse this
                        // lookup-backed domain.
                        domain = new FunctionField(new FilterLookupSource(filterConfig));
                    }
                    columns.put(currentLayer, column);
                    return true;
                } else {
                    fc.disable("excluding a filterlayer (" + layer.getLayerIdentifier() + ") from filter because neither a condition is configured nor a domain is available on the layer", null, LOG_ERROR_CODE.FILTERLAYER_EXCLUDED);
                    return true;
                }
            }
            // The first layer with a domain becomes the reference all later layers are compared
            // with.
            if (domain == null) {
                domain = newDomain;
            }
            if (DomainMatcher.equalValues(newDomain, domain)) {
                columns.put(currentLayer, column);
                return true;
            } else {
                // Columns gathered so far are dropped, so a mismatch leaves no field filter at
                // all.
                columns.clear();
                fc.disable(String.format("discontinuing layer iteration for filter because the layers do not have comparable domains (%s <-> %s)", newDomain, domain), null, LOG_ERROR_CODE.FILTERLAYER_EXCLUDED);
                return false;
            }
        } catch (Exception e) { //cannot access the field on the current layer
            fc.disable("excluding a filterlayer (" + layer.getLayerIdentifier() + ") from filter because the condition (" + getCondition() + ") contains no whitespaces (therefore is no valid SQL where clause) but does not contain a field name either", e, LOG_ERROR_CODE.FILTERLAYER_EXCLUDED);
            ErrorLogger.log(e);
            return true;
        }
    }

    /*
     * Handles the condition as an SQL where clause parsed against the current layer.
     */
    private boolean parseSqlCondition(FILTERLAYER_Config fc, LayerMapping layer, final UserLayer<?> currentLayer) {
        Condition parseCondition = ConditionParser.parse(getCondition(), currentLayer);
        if (parseCondition instanceof ParameterBindable) {
            sqlConditions.put(currentLayer, parseCondition);
        } else if (parseCondition.getResult() == Boolean.FALSE) { //disable the filterlayer as the parsing failed
            fc.disable("excluding a filterlayer (" + layer.getLayerIdentifier() + ") from filter because the condition (" + getCondition() + ") could not be parsed or returned nothing", null, LOG_ERROR_CODE.FILTERLAYER_EXCLUDED);
        } else {
            conditions.put(currentLayer, parseCondition);
        }
        return true;
    }

    private static boolean isServiceUsable(LayerMapping layer) {
        final LayerSource mapService = MapServiceResolver.getMapServiceFromResource(layer);
        final SpatialLayer instance = ServiceResolver.INSTANCE.resolveService(mapService);
        // Usable if the service is editable, is not a renderable layer, or is not tiled; only a
        // cached, tiled, read-only map is refused.
        return mapService.isEditable() || !(instance instanceof RenderableLayer) || !((RenderableLayer) instance).isTileable();
    }

    /**
     * Queries the filter condition to be applied to the current layer.
     */
    private String getCondition() {
        return filterConfig.getCondition();
    }

    private static Optional<ServiceManagerBase<?>> buildUserFilter(FILTER_Config filterConfig, Map<UserLayer<?>, Condition> conditions) {
        MapFilter result = new MapFilter(filterConfig);
        for (Map.Entry<UserLayer<?>, Condition> entry : conditions.entrySet()) {
            result.addCondition(entry.getKey(), entry.getValue());
        }
        return Optional.of(result);
    }

    private static Optional<ServiceManagerBase<?>> buildFieldFilter(FILTER_Config filterConfig, DomainValueResolver domain, Map<UserLayer<?>, Column> columns) {
        try {
            FieldFilter result = new FieldFilter(filterConfig, domain);
            for (Map.Entry<UserLayer<?>, Column> entry : columns.entrySet()) {
                result.addColumn(entry.getKey(), entry.getValue());
            }
            return Optional.of(result);
        } catch (Exception ignored) {
            if (Logs.CONFIG.isInfoEnabled()) {
                Logs.CONFIG.info(ignored);
            }
            filterConfig.disable("excluding a filter (" + CaptionTextUtil.format(filterConfig.getFilter_Name()) + ")", ignored, LOG_ERROR_CODE.FILTERLAYER_EXCLUDED);
            return Optional.empty();
        }
    }

    /*
     * Creates a filter from the parameter bindable conditions and adds the resolved default values
     * of the configured parameters.
     */

    static Optional<ServiceManagerBase<?>> buildConditionFilter(FILTER_Config filterConfig, Map<UserLayer<?>, Condition> conditions) {
        // A null config gives an empty result instead of a filter.
        if (filterConfig == null) {
            return Optional.empty();
        }
        SimpleFilter result = new SimpleFilter(filterConfig);
        for (Map.Entry<UserLayer<?>, Condition> entry : conditions.entrySet()) {
            result.addCondition(entry.getKey(), entry.getValue());
        }
        final PARAMETERS_Config parameters = filterConfig.getPARAMETERS();
        if (parameters != null && CollectionUtils.isNotEmpty(parameters.getPARAMETERS())) {
            for (PARAMETER_Config parameterConfig : parameters.getPARAMETERS()) {
                final String text = DefaultValueResolver.resolveDefaultValue(parameterConfig);
                // Blank resolved defaults are left out, so such a parameter has no starting value.
                if (StringUtils.isNotBlank(text)) {
                    result.addParameter(parameterConfig.getParam_Id().name(), text);
                }
            }
        }
        return Optional.of(result);
    }

    private static UserLayer<?> findLayer(FILTERLAYER_Config filterlayerConfig) {
        LayerMapping mapping = LayerMappingFactory.create(filterlayerConfig);
        final LayerSource mapService = MapServiceResolver.getMapServiceFromResource(mapping);
        if (null == mapService) {
            // A layer whose map service can't be found throws; acceptLayer catches it and disables
            // only that layer.
            throw ThrowableUtil.createError("cannot get a map service configuration of the layer " + mapping.getLayer());
        }
        for (ConfigurableUserLayer layer : GroupProjectSession.requireGroupProject().getLayers().getAuthorizedLayers(EAuthorizableAction.DISPLAY)) {
            // A match needs both the same map service and the same layer identifier among the
            // layers the user may display.
            if (layer.getMapService().equals(mapService) && layer.getIdentifier().equals(mapping.getLayerIdentifier())) {
                return layer;
            }
        }
        // Null means the user may not display the layer, or it is not configured; the caller then
        // skips the layer.
        return null;
    }

}

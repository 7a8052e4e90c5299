/*
 * Builds the common model of a query result over one data container, with the container's columns
 * as fields and the query-result configuration deciding which extra columns it gets. The
 * constructor first resolves a primary result field, substituting one on feature layers that have
 * none, and then adds dynamic-segment fields. Subclasses supply the layer-specific parts through
 * the abstract methods. They call the column helpers (default, conditional, shape and subtype
 * columns) while building their own column list. Those helpers consult isRoutingRequired and
 * hasCustomDisplay, which depend on the client type, session state, current request and configured
 * external apps.
 */
package com.tormerel.functions.impl.querying.results;

import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.EXTERNALAPP_PARAMETERIZED_Config;
import com.tormerel.core.config.project.Externalapp_;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GeometryLayer;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.bing.BingAddressSearch;
import com.tormerel.functions.geoserver.geolocator.GeolocatorSource;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.FieldBinding;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.QueryContext;
import com.tormerel.functions.impl.TypedFakeField;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.filter2.AttributeFilter;
import com.tormerel.functions.impl.maptipbase.FieldUsage;
import com.tormerel.functions.impl.maptipbase.MaptipFieldsBuilder;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.impl.wfs.WfsFeatureTypeLayer;
import com.tormerel.gui.results.PrintReportsBuilder;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * abstrakte implementierungsklasse fuer ein query-ergebnis.
 */
public abstract class AbstractQueryResult
        extends ParameterColumn<RESULTFIELD_Config> {
    private final QUERYRESULT_Config queryResultConfig;
    private final RESOURCE_BUNDLE resourceBundle;
    private final DisplayTarget targetDisplay;
    private final FieldUsage dynamicSegmentUsage;

    /**
     * The primary result field has to be computed in the super call by a static helper, since
     * instance state does not exist yet at that point.
     */
    public AbstractQueryResult(ApplicationLayer configDataset, QUERYRESULT_Config queryResultConfig, RESOURCE_BUNDLE resourceBundle, DisplayTarget targetDisplay,
                               FieldUsage dynamicSegmentUsage) {
        super(configDataset, findPrimaryResultField(configDataset, queryResultConfig));

        this.queryResultConfig = queryResultConfig;
        this.resourceBundle = resourceBundle;
        this.targetDisplay = targetDisplay;
        this.dynamicSegmentUsage = dynamicSegmentUsage;

        // Runs after the four fields are assigned because the segment builder reads
        // getQueryResultConfig().
        initDynamicSegments();
    }

    private void initDynamicSegments() {
        // When the usage is not usable, no segment fields are added. Otherwise each field produced
        // by the builder is appended through addField, in builder order.
        if (dynamicSegmentUsage.getUsable()) {
            MaptipFieldsBuilder dynamicSegmentsBuilder = new MaptipFieldsBuilder(getQueryResultConfig(), dynamicSegmentUsage.getHidden());
            dynamicSegmentsBuilder.getFields()
                    .stream()
                    .forEach(this::addField);
        }
    }

    public abstract String getLayerName();

    public abstract AttributeFilter getSourceProvider();

    public abstract LAYER_Config getLayerConfig();

    public abstract boolean isSearchable();

    public abstract FieldBinding getQueryType();

    public abstract List<ExternalAppBase<?, RESULTFIELD_Config>> getResultFields();

    public abstract boolean isMultiSelectAllowed();

    /**
     * The query config is taken as the grandparent of the query-result config when that config has
     * a parent. Otherwise it is the resource bundle's direct parent, but only if that parent is a
     * QUERY_Config. Null is returned when neither path yields one.
     */
    public QUERY_Config getQueryConfig() {
        if (queryResultConfig != null && queryResultConfig.getParent() != null) {
            return (QUERY_Config) queryResultConfig.getParent().getParent();
        }
        if (resourceBundle != null) {
            final ConfigParameter owner = resourceBundle.getParent();
            if (owner instanceof QUERY_Config) { return (QUERY_Config) owner; }
        }
        return null;
    }

    public FieldUsage getDynamicSegmentUsage() {
        return dynamicSegmentUsage;
    }

    public DisplayTarget getTargetDisplay() {
        return targetDisplay;
    }

    @Override
    public boolean isMultiSelect() {
        // Without a query-result config this is false. Otherwise it is the config's
        // Provide_Copy_Centroid_To_Clipboard flag.
        final QUERYRESULT_Config queryResultConfig = getQueryResultConfig();
        if (queryResultConfig != null) {
            return queryResultConfig.isProvide_Copy_Centroid_To_Clipboard();
        } else {
            return false;
        }
    }

    public boolean isObjectNameOrRoutingEnabled() {
        QUERYRESULT_Config queryResultConfig = this.queryResultConfig;
        // A missing config is replaced by a freshly constructed one, so the flags fall back to
        // that object's defaults instead of failing on null.
        if (queryResultConfig == null) {
            queryResultConfig = new QUERYRESULT_Config();
        }

        // Flex clients (Flash or JS) are governed by Show_Object_Name; every other client uses
        // Use_For_Routing.
        if (ClientFacade.isFlexFlash() || ClientFacade.isFlexJs()) {
            return queryResultConfig.isShow_Object_Name();
        }

        return queryResultConfig.isUse_For_Routing();
    }

    public boolean isQueryResultNameShown() {
        // Only Flex clients can show the query-result name; all others get false before the config
        // is read.
        if (!(ClientFacade.isFlexFlash() || ClientFacade.isFlexJs())) {
            return false;
        }
        QUERYRESULT_Config queryResultConfig = this.queryResultConfig;
        if (queryResultConfig == null) {
            queryResultConfig = new QUERYRESULT_Config();
        }
        return queryResultConfig.isShow_Queryresult_Name();
    }

    /**
     * Returns the result field whose selfield equals the container's primary column name, or null.
     * A null dataset or no matching field also gives null. A container without a primary column
     * gets a substitute only when it is a FeatureLayerRest and the config lists at least one
     * result field. Otherwise construction fails with an exception.
     */
    private static RESULTFIELD_Config findPrimaryResultField(ApplicationLayer configDataset, QUERYRESULT_Config queryResultConfig) {
        if (configDataset == null) { return null; }

        DataColumn primaryColumn = configDataset.getPrimaryColumn();

        if (primaryColumn == null) {
            if ((configDataset instanceof FeatureLayerRest) && (queryResultConfig != null) && queryResultConfig.getRESULTFIELDS() != null
                    && !(queryResultConfig.getRESULTFIELDS().getRESULTFIELDS().isEmpty())) {
                // Example: a feature layer without a primary column whose first result field
                // selects "A" gets "A" as its substitute primary field. The loop below then
                // returns that same first result field.
                RESULTFIELD_Config firstResultfield = queryResultConfig.getRESULTFIELDS().getRESULTFIELDS().get(0);
                FeatureLayerRest layerRest = (FeatureLayerRest) configDataset;
                layerRest.setPrimaryFieldSubstitute(firstResultfield.getSelfield());
                primaryColumn = layerRest.getPrimaryColumn();
                ThrowableUtil.logDebug(Logs.GEOSERVER, "using layer field (" + firstResultfield.getSelfield() + ") as substitute primary field on feature layer ("
                        + configDataset.getName() + ")", null);
            } else {
                throw ThrowableUtil.create("failed to set up queryresult because the underlying datacontainer (" + configDataset.getName()
                        + ") has no primary field. additionally no result field could be used to create a substitue primary field. please create a queryresult in which the first configured resultfield is useable as primary field.",
                        null);
            }
        }

        if (primaryColumn != null && queryResultConfig != null && queryResultConfig.getRESULTFIELDS() != null)
            for (RESULTFIELD_Config fieldConfig : queryResultConfig.getRESULTFIELDS().getRESULTFIELDS()) {
                if (fieldConfig.getSelfield().equals(primaryColumn.getName())) { return fieldConfig; }
            }

        return null;
    }

    /**
     * Looks up the UserQuery objects the current user is allowed to use for this query's id. It
     * returns the lookup key of the first one, or null when there is no query config or nothing is
     * allowed.
     */
    @Override
    public String getPropertyName() {
        final QUERY_Config queryConfig = getQueryConfig();
        if (queryConfig != null) {
            queryConfig.getId_Query()
                    .toString();
            List<?> allowed = SessionUserResolver.getCurrentUserOrThrow()
                    .getAllowed(UserQuery.class, EAuthorizableAction.ANY, queryConfig.getId_Query()
                            .toString());
            if (!allowed.isEmpty()) { return ((UserQuery) allowed.get(0)).getLookupKey(); }
        }
        return null;
    }

    public void addDefaultColumns() {
        addBaseColumns();
        addShapeColumn();
    }

    /**
     * Each condition is checked on its own, so base columns can be requested by both the routing
     * check and the custom-display check. isRoutingRequired is evaluated again inside
     * needsExtraFields.
     */
    protected final void addConditionalColumns() {
        if (isRoutingRequired()) {
            addBaseColumns();
        }
        if (needsExtraFields()) {
            addShapeColumn();
        }
        if (hasCustomDisplay()) {
            addBaseColumns();
        }
    }

    protected void addBaseColumns() {
        addField(LABEL_POINT_FIELD);
        addField(ENVELOPE_FIELD);
    }

    public void addShapeColumn() {
        final DataColumn shapeColumn = findShapeField();
        // The shape column is only added when the container has one and no column of that name
        // exists yet. The newly created column is then reset.
        if (shapeColumn != null && getColumn(shapeColumn.getName()) == null) getOrCreateColumn(shapeColumn, null).reset();
    }

    protected final void addSubtypeColumn() {
        // Subtype columns exist only for FeatureLayerRest containers. One is added as a typed fake
        // field named after the subtype field, unless a column of that name is already present.
        if (getDataContainer() instanceof FeatureLayerRest) {
            final AbstractRestField subtypeColumn = ((FeatureLayerRest) getDataContainer()).getSubtypeField();
            if (subtypeColumn != null && getColumn(subtypeColumn.getName()) == null) {
                addField(new TypedFakeField(subtypeColumn.getName(), subtypeColumn.getName(), subtypeColumn.getGenericType()));
            }
        }
    }

    private DataColumn findShapeField() {
        if (getDataContainer() instanceof GeometryLayer) {
            final DataColumn shapeField = ((GeometryLayer) getDataContainer()).getShapeField();
            if (shapeField != null) { return shapeField; }
        }

        // A container that can visualize but has no shape field only produces a trace message, and
        // the caller gets null.
        if (Logs.UTIL.isTraceEnabled() && getDataContainer().canVisualize()) {
            Logs.UTIL.trace("Result fields: no localisation column in " + getDataContainer().toString());
        }
        return null;
    }

    public boolean hasCustomDisplay() {
        // True whenever the print-report builder produces anything for this result. Every call
        // rebuilds the reports.
        return PrintReportsBuilder.buildPrintReports(this) != null;
    }

    /**
     * Checks run in a fixed order, and the first true one wins. It is false outright if
     * canVisualize2 fails or the container is a WFS feature type layer. It is true for Flex and
     * map-widget clients, then for dynamic selection on the layer, then for Use_For_Routing.
     * Coordinate-providing external apps are checked next, then geolocator dynamic selection, and
     * finally Bing project readiness.
     */
    public boolean isRoutingRequired() {
        if (canVisualize2() && !(getDataContainer() instanceof WfsFeatureTypeLayer)) {
            if (ClientFacade.isFlexFlash() || ClientFacade.isMapWidget() || ClientFacade.isFlexJs()) { return true; }
            try {
                if (ProjectSession.isDynamicSelectionForLayer(getLayerConfig())) {
                    return true;
                }
                if (queryResultConfig != null && queryResultConfig.isUse_For_Routing()) {
                    return true;
                }
            } catch (UncheckedException ex) {
                // A missing session attribute is logged and swallowed, so evaluation continues
                // with the external-app check. When the dynamic-selection lookup is what threw,
                // the Use_For_Routing check in this try is skipped. Any other error code is
                // rethrown.
                if (ex.getUserMessage()
                        .getCode() == LOG_ERROR_CODE.ATTRIBUTE_NOT_IN_SESSION) {
                    ex.log();
                } else {
                    throw ex;
                }
            }
            final StatusTracker instanceFromSession = StatusTracker.getInstanceFromSession();
            // External apps count only while the current request's subaction is
            // GET___RESULTS___IDENTIFY. Any parameterized app with Provide_Coordinates then makes
            // routing required.
            if (queryResultConfig != null && queryResultConfig.getEXTERNALAPPS() != null && instanceFromSession.getRequest() != null
                    && instanceFromSession.getRequest()
                    .getSubaction() == Subaction_List.GET___RESULTS___IDENTIFY) {
                for (Externalapp_ app : queryResultConfig.getEXTERNALAPPS()
                        .getExternalApps()) {
                    if (app instanceof EXTERNALAPP_PARAMETERIZED_Config) {
                        if (((EXTERNALAPP_PARAMETERIZED_Config) app).isProvide_Coordinates()) { return true; }
                    }
                }
            }
            // For a geolocator source with a resource bundle, the geolocator's dynamic-selection
            // setting decides the result and ends the evaluation here.
            if ((getDataContainer() instanceof GeolocatorSource) && resourceBundle != null) {
                final GEOLOCATOR_Config geolocatorConfig = resourceBundle.getAncestor(GEOLOCATOR_Config.class);
                return ProjectSession.isDynamicSelectionForGeolocator(geolocatorConfig);
            }
            return (getDataContainer() instanceof BingAddressSearch) ? ProjectSession.getCurrent()
                    .getProject()
                    .isReady() : false;
        } else {
            return false;
        }
    }

    public boolean needsExtraFields() {
        return isRoutingRequired() || hasCustomDisplay();
    }

    public QUERYRESULT_Config getQueryResultConfig() {
        return queryResultConfig;
    }

    public RESOURCE_BUNDLE getResourceBundle() {
        return resourceBundle;
    }

    /**
     * Uses the translated resource-bundle text, falling back to the dataset name when there is no
     * bundle or the translation is void.
     */
    public String getDisplayName() {
        String name = null;
        final RESOURCE_BUNDLE bundle = getResourceBundle();
        if (bundle != null) {
            name = TextUtil2.translate(bundle);
        }
        if (Objects.isVoid(name)) {
            return getConfigDataset().getName();
        } else {
            return name;
        }
    }

    public List<QueryContext> getRelates() {
        return Collections.emptyList();
    }

    /**
     * A void name gives null. Otherwise the first relate whose title equals the name exactly is
     * returned, or null when none matches. Here in the base class getRelates is empty, so the
     * lookup relies on subclasses overriding it.
     */
    public QueryContext findRelateByName(final String relateName) {
        if (Objects.isVoid(relateName)) { return null; }
        for (final QueryContext relate : getRelates()) {
            if (relateName.equals(relate.getTitle())) return relate;
        }
        return null;
    }

    /**
     * True as soon as any relate has its editable flag set; an empty relate list gives false.
     */
    public boolean hasRequiredRelate() {
        for (final QueryContext relate : getRelates()) {
            if (relate.isEditableFlag())
                return true;
        }

        return false;
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("queryResultConfig", queryResultConfig);
        builder.append("resourceBundle", resourceBundle);
        builder.append("targetDisplay", targetDisplay);
        builder.append("dynamicSegmentUsage", dynamicSegmentUsage);
        return builder.toString();
    }
}

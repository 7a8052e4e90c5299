/*
 * Wraps one layer of an ArcGIS-style REST map or feature service as a queryable, drawable map
 * layer. The constructor turns each field of the REST layer description into a column, then
 * derives the shape, object-id, display and subtype columns, the geometry type, the capability
 * flags and the legend renderer, and logs what it found to the supplied TimedAction. The checks
 * for upper-case queries, distinct values and ORDER BY on the object id are held in helper objects
 * that run probe requests against the service only on demand and keep their results. Queries go
 * through the owning map service.
 */
package com.tormerel.functions.geoserver.agsrest.layers;

import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.beans.esri.Layer;
import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.beans.esri.Type_Layer_Legend;
import com.tormerel.comm.beans.esri.Type_Time_Info;
import com.tormerel.comm.beans.feat.Layer_Featureserver;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.core.config.project.SELECTION_SYMBOLOGY_Config;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.EConcreteType;
import com.tormerel.functions.geoserver.ExpandableLayer;
import com.tormerel.functions.geoserver.ResourceLayer;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.AbstractRestTableLayer;
import com.tormerel.functions.geoserver.agsrest.AbstractSpatialReference;
import com.tormerel.functions.geoserver.agsrest.FieldCollection;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;
import com.tormerel.functions.geoserver.agsrest.map.DistinctValuesSource;
import com.tormerel.functions.geoserver.agsrest.map.FeatureLayerField;
import com.tormerel.functions.geoserver.agsrest.map.FeatureLayerLegend;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.layers.ResourceLayerType;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.querying.descriptions.LayerQuery;
import com.tormerel.handler.IContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.BooleanUtils;

public class FeatureLayerRest extends AbstractRestTableLayer implements MapLayer<LocalServiceType>, ResourceLayer<LocalServiceType>, ExpandableLayer<LocalServiceType> {
    /**
     * Holds one column for each layer field that was built without error; getColumns, getColumn,
     * findOidColumn, findDisplayColumn and checkTextFields all read from it, so the field loop in
     * the constructor must fill it first.
     */
    private final FieldCollection<FeatureLayerField> columns = new FieldCollection<>();
    private final FeatureLayerField displayColumn;
    private final FeatureLayerField shapeField;
    /**
     * Area and length columns are looked up by name in their setters and stay null when the name
     * does not match a column.
     */
    private FeatureLayerField areaField;
    private FeatureLayerField lengthField;
    private String uuidWorkspace;
    private final com.tormerel.functions.region.SymbolKind geometryType;
    /**
     * These capability flags are copied as given by the layer description and may be null when it
     * does not state them.
     */
    private final Boolean supportsOrderBy;
    private final Boolean hasZ;
    private final Boolean hasM;
    private final Boolean supportsStatistics;
    /**
     * The support helpers are built in the constructor but start unevaluated; each runs its probe
     * against the service the first time it is asked or prepared.
     */
    private final FeatureLayerRestSupportUpperQueries upperQueriesSupport;
    private final FeatureLayerRestSupportOrderByOid orderByOidSupport;
    private final boolean queryEnabled;
    private final boolean composite;
    /**
     * True when at least one STRING column has no domain, as computed by checkTextFields.
     */
    private final boolean hasTextField;
    private AbstractRestField oidColumn;
    /**
     * getPrimaryColumn falls back to this column only when no object-id column was found.
     */
    private AbstractRestField primaryFieldSubstitute;
    private final FeatureLayerRestSupportDistinctValues distinctValuesSupport;
    private final FeatureLayerLegend renderer;
    /**
     * Set in the constructor only when the geometry type is known; otherwise it stays null until
     * setSelectionStyle is called.
     */
    private com.tormerel.functions.impl.style.SymbolRenderer<?, ?> selectionStyle;
    private AbstractSpatialReference spatialReference;
    private Type_Dynamic_Layer_Syn dynamicLayer;
    private Type_Time_Info timeInfo;


    /**
     * Creates a feature layer from a REST layer description.
     *
     * @param service           the service the layer belongs to
     * @param layer             the REST layer description
     * @param type              the layer type of the resource
     * @param legend            the legend of the layer
     * @param action            collects the log output of the initialization
     */
    protected FeatureLayerRest(TokenServiceConnection service, Layer layer, ResourceLayerType type, Type_Layer_Legend legend, TimedAction action) {
        // The superclass must be initialised first because the log lines below read the
        // identifier, name and scale range from it.
        super(service, layer);
        action.addLine("service " + service.toString());
        action.addLine("Layer ID " + this.getIdentifier());
        action.addLine("Layer name " + this.getName());
        action.addLine("Scale range " + this.getScaleRange());
        FeatureLayerField shapeField = null;
        // A field that throws while its column is being built is logged and skipped, so one bad
        // field does not stop the layer from loading.
        for (Field field : layer.getFields()) {
            try {
                FeatureLayerField fld = new FeatureLayerField(this, field, layer);

                final EConcreteType ft = fld.getFieldType();
                // When several geometry fields exist, each later one replaces the earlier one, so
                // the last geometry field in the description becomes the shape field.
                if (ft == EConcreteType.GEOMETRY) {
                    if (shapeField != null) {
                        Logs.GEOSERVER.debug("10.1 / 10.2 Layer '" + this.getName() + "' defines multiple geometry fields");
                    }
                    shapeField = fld;
                }
                columns.addField(fld);
            } catch (Exception e) {
                ThrowableUtil.logWarning(Logs.GEOSERVER, "skipping layer field (layer: " + this.getName() + ", field: "
                        + (field != null ? field.getName() : "field not available") + ") due to field initialization error", e);
            }
        }
        // The missing-shape warning is only logged for services that are not RestFeatureService.
        if (shapeField == null && !(getService() instanceof RestFeatureService)) {
            ThrowableUtil.logWarning(Logs.multi(Logs.GEOSERVER, Logs.CONFIG), "Layer \"" + this.getName() + "\" on service \""
                    + getService().getIdentifier()
                    + "\" doesn't contain (define) a SHAPE field. This could have some strange impacts on the application's behaviour!", null);
        }
        this.shapeField = shapeField;
        // This has to follow the field loop, because findOidColumn searches the columns that the
        // loop has just filled.
        oidColumn = findOidColumn(layer).orElse(null);

        primaryFieldSubstitute = null;
        super.initSubtypeField(layer);
        // Type of geometry

        com.tormerel.functions.region.SymbolKind geometryType = com.tormerel.functions.region.SymbolKind.fromValue(layer.getGeometryType());
        action.addLine(String.format("Geometry Type :: %s", geometryType != null ? geometryType : "n/a"));

        // An unknown geometry type falls back to POLYGON, and in that case no default selection
        // style is created.
        if (geometryType != null) {
            this.geometryType = geometryType;
            this.selectionStyle = this.geometryType.symbolForSelection((SELECTION_SYMBOLOGY_Config) null, (IContext) RestContext.getInstance());
        } else {
            this.geometryType = com.tormerel.functions.region.SymbolKind.POLYGON;
            ThrowableUtil.logWarning(Logs.UTIL, String.format("GeometryType not available @ layer: %s :: using geometry type: '%s' instead.", layer.getName(), this.geometryType), null);
        }
        this.upperQueriesSupport = new FeatureLayerRestSupportUpperQueries(this);
        this.distinctValuesSupport = new FeatureLayerRestSupportDistinctValues(this);
        this.orderByOidSupport = new FeatureLayerRestSupportOrderByOid(this);
        this.hasZ = logIfUnsupported(layer.isHasZ(), "Z-Values", action);
        this.hasM = logIfUnsupported(layer.isHasM(), "M-Values", action);
        this.supportsOrderBy = logIfUnsupported(layer.isSupportsAdvancedQueries(), "ORDER BY", action);
        this.supportsStatistics = logIfUnsupported(layer.isSupportsStatistics(), "Statistics", action);
        // The text-field check and the display-column search both read getColumns, so they can
        // only run once all columns exist.
        this.hasTextField = checkTextFields(action);
        this.displayColumn = findDisplayColumn(layer, action);
        action.addLine("display field: " + (this.displayColumn != null ? this.displayColumn.getName() : "n/a"));
        action.addLine("shape field: " + (this.shapeField != null ? this.shapeField.getName() : "n/a"));
        if (this.getSubtypeField() != null) {
            action.addLine("subtype field: " + this.getSubtypeField().getName());
        }
        // Puts the session's status tracker into quiet mode when one exists and is not quiet yet.
        StatusTracker tracker = StatusTracker.getInstanceFromSession();
        if (tracker != null && !tracker.isQuiet()) {
            tracker.setQuiet(true);
        }
        this.composite = type.isGroupCapable();
        this.renderer = FeatureLayerLegend.createWithId(getName(), layer.getDrawingInfo(), getScaleRange(), legend, getDefinitionExpression());
        // The capability is fixed here from the service type and its configuration, and
        // isEnabledFor later returns this value.
        this.queryEnabled = supportsQueries(service);
        this.timeInfo = layer.getTimeInfo();
    }

    /**
     * Returns the flag unchanged, so the caller keeps the null/true/false distinction; a "not
     * supported" line is added only when the flag is explicitly false.
     */
    private static Boolean logIfUnsupported(Boolean condition, String label, TimedAction action) {
        if (BooleanUtils.isFalse(condition)) {
            action.addLine(label + (condition == null ? " maybe not supported" : " not supported"));
        }
        return condition;
    }

    /**
     * The display column is chosen in this order: the configured display field, then the first
     * STRING column, then the first column of all. For example, with display field LABEL missing
     * and columns [OBJECTID, CITY(STRING)], CITY is returned.
     */
    private FeatureLayerField findDisplayColumn(Layer layer, TimedAction action) {
        FeatureLayerField displayColumn = getColumn(layer.getDisplayField());
        if (displayColumn != null) {
            // display column was found as expected
            return displayColumn;
        }

        // display column was not found: choose the first available string column if any
        for (FeatureLayerField fld : getColumns()) {
            if (fld.getGenericType() == EGenericType.STRING) {
                if (action.isEnabled()) {
                    action.addLine("the configured layer display field (" + layer.getDisplayField()
                            + ") not available ->  substituted with the first STRING field in the order (" + fld.getName() + ")");
                }
                return fld;
            }
        }
        // no string column available: choose the first column on the list
        if (action.isEnabled()) {
            action.addLine("the configured layer display field (" + layer.getDisplayField()
                    + ") not available -> substituted with the first field in the order (" + this.getColumns().get(0).getName() + ")");
        }
        // This step needs at least one column; with an empty column list, get(0) throws
        // IndexOutOfBoundsException.
        return this.getColumns().get(0);
    }

    /**
     * Only map and feature services that have a service configuration support queries.
     */
    private static boolean supportsQueries(TokenServiceConnection service) {
        if (service instanceof MapServiceRest) {
            return ((MapServiceRest) service).getServiceConfig() != null;
        }
        return (service instanceof RestFeatureService) ? ((RestFeatureService) service).getServiceConfig() != null : false;
    }

    /**
     * Writes one table row per column to the action log and reports whether any STRING column
     * lacks a domain.
     */
    private boolean checkTextFields(TimedAction action) {
        boolean hasTextFieldWithoutDomain = false;
        // log the fields
        action.toggleTab();
        action.addEntry("FIELD", "TYPE", "CODED VALUE", "ALIAS");
        try {
            for (AbstractRestField fld : getColumns()) {
                String name = fld.getName();
                String alias = fld.getAlias();

                // A STRING column that has a coded or other domain does not count as a free text
                // field.
                if (fld.getGenericType() == EGenericType.STRING && fld.getDomain2() == null) {
                    hasTextFieldWithoutDomain = true;
                }
                if (action.isEnabled()) {
                    // The alias cell is left empty when the alias equals the name; for example, a
                    // field CITY with alias CITY shows no alias.
                    action.addEntry(name, fld.getFieldType().toString(), fld.getDomain2() != null ? fld.getDomain2().getDomainType().toString() : "",
                            name.equals(alias) ? "" : alias);
                }
            }
        } finally {
            // The tab toggle sits in finally so the log indentation is restored even if reading a
            // column throws.
            action.toggleTab();
        }
        return hasTextFieldWithoutDomain;
    }

    public void setLengthField(String fieldName) {
        this.lengthField = getColumn(fieldName);
    }

    @Override
    public FeatureLayerField getLengthField() {
        return this.lengthField;
    }

    public void setAreaField(String fieldName) {
        this.areaField = getColumn(fieldName);
    }

    @Override
    public AbstractRestField getAreaField() {
        return this.areaField;
    }

    public String getUuidWorkspace() {
        return uuidWorkspace;
    }

    public void setUuidWorkspace(String uuidWorkspace) {
        this.uuidWorkspace = uuidWorkspace;
    }

    public void setSelectionStyle(com.tormerel.functions.impl.style.SymbolRenderer<?, ?> customStyle) {
        this.selectionStyle = customStyle;
    }

    public com.tormerel.functions.impl.style.SymbolRenderer<?, ?> getSelectionStyle() {
        return selectionStyle;
    }

    /**
     * Compares the exact name, case-sensitively, and is false when the layer has no shape field.
     */
    public boolean isShapeField(String fieldName) {
        return this.shapeField != null ? this.shapeField.getName().equals(fieldName) : false;
    }

    public void setDynamicLayer(Type_Dynamic_Layer_Syn dynamicLayer) {
        this.dynamicLayer = dynamicLayer;
    }

    public Type_Dynamic_Layer_Syn getDynamicLayer() {
        return dynamicLayer;
    }

    /**
     * Map-server layers get their object-id column by its OID type, and feature-server layers by
     * the configured objectIdField name. Any other layer type, or a name that matches no column,
     * gives empty.
     */
    private Optional<FeatureLayerField> findOidColumn(Layer layer) {
        if (layer instanceof Layer_Mapserver)
            return columns.findByType(EConcreteType.OID);
        else if (layer instanceof Layer_Featureserver)
            return Optional.ofNullable(columns.findField(((Layer_Featureserver) layer).getObjectIdField()));

        return Optional.empty();
    }

    @Override
    public boolean isDynamicLayer() {
        return false;
    }

    @Override
    public void prepareToAcceptQueries() {
        // This must run before the distinct-values check to make the statistics strategy possible,
        // because that check only reads an upper-query result that has already been evaluated and
        // does not trigger the evaluation itself.
        if (!upperQueriesSupport.isEvaluated())
            upperQueriesSupport.evaluate();
    }

    @Override
    public void prepareToQueryDistinctValues() {
        if (!distinctValuesSupport.isEvaluated())
            distinctValuesSupport.evaluate();
    }

    @Override
    public boolean isEnabledFor(Layer2.Capability functionType) {
        // Only FIND, IDENTIFY and SELECT are answered, all with the same query flag; any other
        // capability falls through to the exception.
        switch (functionType) {
            case FIND:
            case IDENTIFY:
            case SELECT:
                return queryEnabled;
        }
        throw UncheckedException.ni();
    }

    /**
     * The first call runs a query against the service and keeps the outcome, so later calls cost
     * nothing.
     */
    public boolean isSupportingOrderByOid() {
        if (!orderByOidSupport.isEvaluated())
            orderByOidSupport.evaluate();

        return orderByOidSupport.isTrue();
    }

    @Override
    public Boolean isSupportingStatistics() {
        return supportsStatistics;
    }

    public Boolean isSupportingOrderBy() {
        return supportsOrderBy;
    }

    /**
     * Checks if the layer can be queried with a filter that has `upper` method used.
     */
    @Override
    public boolean isSupportingUpperQueries() {
        // This does not start the evaluation, so it returns false until prepareToAcceptQueries has
        // run the check.
        return upperQueriesSupport.isTrue();
    }

    public boolean isSupportUpperQueriesEvaluatedAndTrue() {
        return upperQueriesSupport.isEvaluated() && upperQueriesSupport.isTrue();
    }


    public boolean isSupportingDistinctValues() {
        // Evaluates the distinct-values support on first use, which can send up to three probe
        // requests to the service.
        return getDistinctValuesSupportType() != DistinctValuesSource.DIST_VALS_NOT_SUPPORTED;
    }

    @Override
    public DistinctValuesSource getDistinctValuesSupportType() {
        if (!distinctValuesSupport.isEvaluated())
            distinctValuesSupport.evaluate();
        return distinctValuesSupport.getDistinctValuesSupportType();
    }

    @Override
    public AbstractSpatialReference getSpatialReference() {
        return this.spatialReference;
    }

    @Override
    public EnvelopeSyn getBounds() {
        // Uses the spatial reference set through setSpatialReference, which is null until that
        // setter is called.
        return this.getExtent(this.getSpatialReference());
    }

    @Override
    public FeatureLayerField getDisplayColumn() {
        return this.displayColumn;
    }


    @Override
    public IAxisAware.EGeometryStatus getZStatus() {
        // A null or false hasZ flag both give HAS_NO_VALUES; the same holds for hasM in
        // getMStatus.
        return (this.hasZ == Boolean.TRUE) ? IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES : IAxisAware.EGeometryStatus.HAS_NO_VALUES;
    }

    @Override
    public IAxisAware.EGeometryStatus getMStatus() {
        return (this.hasM == Boolean.TRUE) ? IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES : IAxisAware.EGeometryStatus.HAS_NO_VALUES;
    }

    @Override
    public IAxisAware.EGeometryStatus getIDStatus() {
        return IAxisAware.EGeometryStatus.UNKNOWN;
    }

    @Override
    public Layer_Type_List getType() {
        return Layer_Type_List.FEATURE;
    }

    @Override
    public com.tormerel.functions.region.SymbolKind getGeometryType() {
        return this.geometryType;
    }

    @Override
    public ValueList getPossibleValues(DataColumn column, ResultDescription descr, Filter2 geometryFilter) {
        // go for a 'select distinct' query in case of a Feature Layer
        FeatureLayerField filteredColumn = getColumn(column.getName());
        if (filteredColumn == null) {
            return null;
        }
        ValueList dvc = getMapService().queryFirstFeature(filteredColumn, descr, geometryFilter);
        return dvc;
    }


    public void setPrimaryFieldSubstitute(String fieldName) {
        this.primaryFieldSubstitute = getColumn(fieldName);
    }

    @Override
    public AbstractRestField getPrimaryColumn() {
        // The object-id column takes priority over the substitute set by
        // setPrimaryFieldSubstitute; without either, the result is null.
        if (this.oidColumn != null) {
            return this.oidColumn;
        } else if (this.primaryFieldSubstitute != null) {
            return this.primaryFieldSubstitute;
        } else {
            return null;
        }
    }

    @Override
    public FeatureLayerField getShapeField() {
        return this.shapeField;
    }

    @Override
    public List<AbstractRestField> getShapeDerivedFields() {
        return Collections.emptyList();
    }

    @Override
    public boolean isMap() {
        return true;
    }

    @Override
    public boolean canVisualize() {
        // The layer can only be drawn when a geometry column was found during construction.
        if (getShapeField() == null) {
            return false;
        }
        return true;
    }

    @Override
    public Cursor select(AbstractQueryFunction<?> queryFunction) {
        // The query function must be a ResultFieldsQueryConfig; it is sent alone as a one-element
        // layer query, and the cursor of the first, expected sole, result entry is returned.
        ResultFieldsQueryConfig f = (ResultFieldsQueryConfig) queryFunction;
        List l = new ArrayList<>(1);
        l.add(f);
        Map<?, ?> res = getMapService().queryFeatures(LayerQuery.ofList(l));
        return (Cursor) res.values().iterator().next();
    }

    @Override
    public boolean isComposite() {
        return composite;
    }


    @Override
    public boolean isFeatureLayer() {
        return true;
    }

    @Override
    public MapServiceRest getResource() {
        return getMapService();
    }

    @Override
    public void track() {
        // Stores this layer's name and its service identifier under the RESOURCE and SERVICE log
        // keys.
        LogKey.RESOURCE.put(toString());
        LogKey.SERVICE.put(ServiceHelper.identifierOf(getMapService()));
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public boolean isExpanded() {
        return false;
    }

    @Override
    public FeatureLayerLegend getRenderer() {
        return renderer;
    }

    @Override
    public List<FeatureLayerField> getColumns() {
        // Contains only the fields that initialized successfully, in description order.
        return columns.getFields();
    }

    @Override
    public FeatureLayerField getColumn(String name) {
        return columns.findField(name);
    }

    public boolean hasUuidWorkspace() {
        return (uuidWorkspace != null);
    }

    public boolean isQueryEnabled() {
        return queryEnabled;
    }

    public boolean hasTextField() {
        return hasTextField;
    }

    public void setSpatialReference(AbstractSpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    public Type_Time_Info getTimeInfo() {
        return timeInfo;
    }
}

/*
 * Wraps another EditableLayer and answers each interface call by forwarding it unchanged to that
 * layer, so a subclass can override single methods while the rest keeps the wrapped layer's
 * behaviour. The wrapped layer is held by reference and never replaced, so its state is shared
 * with every other holder of the same object. Methods the wrapped layer implements through its own
 * other methods use its versions, not this wrapper's overrides. Two methods, getLayerColumns and
 * getConfigParameter, do not call the wrapped layer directly: they go through this object's
 * getGeoserverLayer and getEditLayerConfig, so subclass overrides of those two change their
 * results.
 */
package com.tormerel.functions.controller.editfeature;

import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.authorization.layer.rule.AccessRule;
import com.tormerel.core.gui.client.GuiClient;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataIdentifier;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.functions.data.field.SearchColumn;
import com.tormerel.functions.data.layer.user.UserLayer;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.TextIdentifier;
import com.tormerel.functions.geoserver.agsrest.featureservice.AgsFeatureService;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.editing.access.Editability;
import com.tormerel.functions.impl.editing.data.fields.EditableField;
import com.tormerel.functions.impl.editing.data.fields.InputFieldGroupData;
import com.tormerel.functions.impl.editing.data.fields.audit.EAuditFieldUsedByEditing;
import com.tormerel.functions.impl.editing.data.fields.meta.EditFieldMetadata;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.data.record.ValueFormatter;
import com.tormerel.functions.impl.editing.connection.EditDbConnection;
import com.tormerel.functions.impl.editing.request.EditRequestContext;
import com.tormerel.functions.impl.editing.rules.EFeatureEvent;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.rules.layer.action.LayerAction;
import com.tormerel.functions.impl.editing.rules.layer.template.EditLayerContext;
import com.tormerel.functions.impl.external.ExternalApp;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.impl.filter.rule.collection.FilterCollection;
import com.tormerel.functions.impl.querying.user.UserQuery;
import com.tormerel.functions.impl.toc.nodes.DefaultMapView;
import com.tormerel.functions.project.geometry.PointCollFactory;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Forwards every call to the wrapped edit layer.
 */
public class DelegatingEditLayer<T extends ServiceMarker> implements EditableLayer {
    /**
     * The single layer all calls go to; it is set once in the constructor and never reassigned, so
     * one wrapper always stands for exactly one layer.
     */
    private final EditableLayer<T> layer;

    /**
     * Stores the reference as given, without a null check and without copying; a null layer is
     * accepted here and only fails with a NullPointerException on the first forwarded call.
     */
    public DelegatingEditLayer(final EditableLayer<T> layer) {
        this.layer = layer;
    }

    /**
     * Like the other forwarding methods below, this returns whatever the wrapped layer returns,
     * including null or an empty Optional, and caches nothing, so repeated calls reflect any
     * change in the wrapped layer between calls.
     */
    @Override
    public Optional<AgsFeatureService> getLayerSource() {
        return layer.getLayerSource();
    }

    @Override
    public DefaultMapView getToc() {
        return layer.getToc();
    }

    @Override
    public UserQuery getUserQuery() {
        return layer.getUserQuery();
    }

    @Override
    public LAYER_Config getLayerConfig() {
        return layer.getLayerConfig();
    }

    @Override
    public QUERY_Config getQueryConfig() {
        return layer.getQueryConfig();
    }

    @Override
    public boolean isEditable() {
        return layer.isEditable();
    }

    /**
     * The key column, builder and possibly null additional criteria are passed on unchanged; the
     * query runs entirely in the wrapped layer.
     */
    @Override
    public QueryResult queryData(Column keyColumn, QueryBuilder queryBuilder, FilterExpression additionalCriteria) {
        return layer.queryData(keyColumn, queryBuilder, additionalCriteria);
    }

    @Override
    public boolean matches(String layerName) {
        return layer.matches(layerName);
    }

    @Override
    public SearchColumn getSearchColumn(String field) {
        return layer.getSearchColumn(field);
    }

    @Override
    public String getIdentifier() {
        return layer.getIdentifier();
    }

    @Override
    public Column getPrimaryColumn() {
        return layer.getPrimaryColumn();
    }

    @Override
    public DataIdentifier getNewGenIdentifier() {
        return layer.getNewGenIdentifier();
    }

    @Override
    public List<? extends Column> getColumns() {
        return layer.getColumns();
    }

    @Override
    public Column getColumn(String fieldName) {
        return layer.getColumn(fieldName);
    }

    @Override
    public String getName() {
        return layer.getName();
    }

    @Override
    public String getExternalCallId() {
        return layer.getExternalCallId();
    }

    @Override
    public IAxisAware.EGeometryStatus getZStatus() {
        return layer.getZStatus();
    }

    @Override
    public IAxisAware.EGeometryStatus getMStatus() {
        return layer.getMStatus();
    }

    @Override
    public IAxisAware.EGeometryStatus getIDStatus() {
        return layer.getIDStatus();
    }

    @Override
    public TextIdentifier getTextIdentifier() {
        return layer.getTextIdentifier();
    }

    @Override
    public EDITLAYER_Config getEditConfig() {
        return layer.getEditConfig();
    }

    @Override
    public GeoserverLayer<T> getGeoserverLayer() {
        return layer.getGeoserverLayer();
    }

    @Override
    public PointCollFactory getPointCollFactory() {
        return layer.getPointCollFactory();
    }

    @Override
    public EditDbConnection getDbConnection() {
        return layer.getDbConnection();
    }

    @Override
    public ExternalApp getExternalApp() {
        return layer.getExternalApp();
    }

    @Override
    public EFeatureEvent getFeatureEvents() {
        return layer.getFeatureEvents();
    }

    @Override
    public String getLabel() {
        return layer.getLabel();
    }

    @Override
    public boolean isDimensioning() {
        return layer.isDimensioning();
    }

    @Override
    public boolean isPhysicalDelete() {
        return layer.isPhysicalDelete();
    }

    @Override
    public boolean isDefaultEditLayer() {
        return layer.isDefaultEditLayer();
    }

    @Override
    public boolean hasEditRestriction() {
        return layer.hasEditRestriction();
    }

    /**
     * The permission decision is made by the wrapped layer alone; a subclass that overrides
     * getEditFields does not influence it.
     */
    @Override
    public boolean isActionAllowed(EditAction action) {
        return layer.isActionAllowed(action);
    }

    @Override
    public boolean isMultiEdit() {
        return layer.isMultiEdit();
    }

    @Override
    public boolean isSimpleEditMode() {
        return layer.isSimpleEditMode();
    }

    @Override
    public Editability getEditability() {
        return layer.getEditability();
    }

    @Override
    public List<LayerAction> getLayerActions() {
        return layer.getLayerActions();
    }

    @Override
    public List<EditLayerContext> getEditRules() {
        return layer.getEditRules();
    }

    @Override
    public boolean isPartiallyRestricted() {
        return layer.isPartiallyRestricted();
    }

    @Override
    public LayerAction getLayerAction(String actionName) {
        return layer.getLayerAction(actionName);
    }

    /**
     * Returns the wrapped layer's list as is; the call never goes through this wrapper's
     * getEditFields, so a subclass filter on getEditFields does not apply here unless this method
     * is overridden as well.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public List<EditableField<T>> getChangeableFields(EditAction action) {
        return layer.getChangeableFields(action);
    }

    /**
     * Looks the name up in the wrapped layer, so a field that a subclass hides from getEditFields
     * can still be returned by this lookup.
     */
    @Override
    public EditableField<T> getEditField(String fieldName) {
        return layer.getEditField(fieldName);
    }

    @Override
    public List<InputFieldGroupData> getInputFieldGroups() {
        return layer.getInputFieldGroups();
    }

    @Override
    public List<EditableField<T>> getEditFields() {
        return layer.getEditFields();
    }

    /**
     * Uses raw Optional and EditableField types; the annotation only silences the raw-type
     * warning, and the call is a plain pass-through.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public Optional findRule(EditableField field) {
        return layer.findRule(field);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public boolean checkEditability(EditableField field, GuiClient client) {
        return layer.checkEditability(field, client);
    }

    @Override
    public EditableField<T> getGuidField() {
        return layer.getGuidField();
    }

    @Override
    public Map<EAuditFieldUsedByEditing, EditableField<T>> getAuditFields() {
        return layer.getAuditFields();
    }

    /**
     * The formatter is handed to the wrapped layer, which builds the index-to-filter map; getRule
     * below asks the same layer for a single index.
     */
    @Override
    public Map<Integer, FilterExpression> getRulesByIndex(ValueFormatter valueFormatter) {
        return layer.getRulesByIndex(valueFormatter);
    }

    @Override
    public FilterExpression getRule(final int i, final ValueFormatter formatter) {
        return layer.getRule(i, formatter);
    }

    /**
     * Selection by topology configuration level happens inside the wrapped layer against its own
     * field list, not against a subclass's filtered getEditFields.
     */
    @Override
    public List<EditableField<T>> getFieldsAt(int topologyConfigLevel) {
        return layer.getFieldsAt(topologyConfigLevel);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public List collectFields(EditableField target, EditFieldMetadata metadata) {
        return this.layer.collectFields(target, metadata);
    }

    @Override
    public IPointColl buildBuffer(BufferSource bufferSource) {
        return this.layer.buildBuffer(bufferSource);
    }

    /**
     * The edit request is turned into a context by the wrapped layer; this wrapper adds nothing to
     * the context.
     */
    @Override
    public EditRequestContext buildRequest(Edit_Request request) {
        return layer.buildRequest(request);
    }

    /**
     * Forwarded separately from getEditConfig above; getConfigParameter at the end builds on this
     * method, not on getEditConfig.
     */
    @Override
    public EDITLAYER_Config getEditLayerConfig() {
        return layer.getEditLayerConfig();
    }

    @Override
    public BaseLayer<?> getGeoLayer() {
        return layer.getGeoLayer();
    }

    @Override
    public SpatialLayer<?> getServiceLayer() {
        return layer.getServiceLayer();
    }

    @Override
    public LayerSource<?> getMapService() {
        return layer.getMapService();
    }

    @Override
    public boolean hasHierarchy() {
        return layer.hasHierarchy();
    }

    @Override
    public String getLayerId() {
        return layer.getLayerId();
    }

    @Override
    public EnvelopeSyn getEnvelope() {
        return layer.getEnvelope();
    }

    @Override
    public boolean isEnabled() {
        return layer.isEnabled();
    }

    @Override
    public String getConfigId() {
        return layer.getConfigId();
    }

    /**
     * Changes the wrapped layer, not this wrapper, so the new delegate is also seen by every other
     * holder of the same layer object.
     */
    @Override
    public void setDelegate(final UserLayer delegate) {
        this.layer.setDelegate(delegate);
    }

    @Override
    public boolean hasAuthorization() {
        return layer.hasAuthorization();
    }

    @Override
    public boolean isSelectable() {
        return layer.isSelectable();
    }

    @Override
    public boolean isFindable() {
        return layer.isFindable();
    }

    @Override
    public boolean isIdentifiable() {
        return layer.isIdentifiable();
    }

    @Override
    public FilterCollection getFilterCollection() {
        return layer.getFilterCollection();
    }

    @Override
    public boolean isFeatureAware() {
        return layer.isFeatureAware();
    }

    @Override
    public AccessRule getAuthorization() {
        return layer.getAuthorization();
    }

    /**
     * Returns the result of this object's getGeoserverLayer as the DataSource instead of asking
     * the wrapped layer, so a subclass override of getGeoserverLayer also changes the columns
     * source.
     */
    @Override
    public DataSource getLayerColumns() {
        return getGeoserverLayer();
    }

    /**
     * Returns this object's getEditLayerConfig as the config parameter, so a subclass override of
     * getEditLayerConfig is respected here too.
     */
    @Override
    public ConfigParameter getConfigParameter() {
        return getEditLayerConfig();
    }
}

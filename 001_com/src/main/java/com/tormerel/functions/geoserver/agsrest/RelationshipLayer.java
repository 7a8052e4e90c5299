/*
 * Presents one relationship of a REST table layer as a queryable layer that is not a map layer.
 * The constructor takes the parent's service, which must be an AbstractMapService, and then looks
 * up the related table on that service. If that table is missing it only logs the problem and
 * keeps null. Column, key, subtype, feature-description and attachment methods delegate to the
 * related table, keyed by this relationship's id. Most geometry, scale and configuration methods
 * return fixed null or false values. select sends a related-records query for the parent layer and
 * relationship id, and works only on a MapServiceRest.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.beans.esri.Type_Relationship;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.measure.Range;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RELATION;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.NotSupportedException;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.attributive.AttributiveTable;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.LayerRenderer;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.map.DistinctValuesSource;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.query.RestQueryRunner;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.QueryContext;
import com.tormerel.functions.impl.editing.editability.EditabilityProvider;
import com.tormerel.functions.lookup.SelectableResource;
import com.tormerel.functions.region.SymbolKind;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class RelationshipLayer implements MapLayer<LocalServiceType>, Layer2<LocalServiceType>, QueryContext {

    /**
     * The identifier is this prefix plus the relationship id, so id 3 gives "arcgis_relate_3". It
     * also serves as the title, the native query id and the ViewId.
     */
    public static final String IDENTIFIER_PREFIX = "arcgis_relate_";
    private final AbstractRestTableLayer parentLayer;
    private final Type_Relationship relationship;
    private final AbstractMapService service;
    private final AbstractRestTableLayer relatedTable;
    /**
     * A new uid is created for each instance, so two objects built for the same relationship still
     * have different uids.
     */
    private final String uid;

    public RelationshipLayer() {
        // Leaves every reference field null and sets only uid. Methods that dereference
        // relationship or relatedTable throw NullPointerException on such an instance.
        this.parentLayer = null;
        this.relationship = null;
        this.service = null;
        this.relatedTable = null;
        this.uid = StringUtil.createUID();
    }

    public RelationshipLayer(AbstractRestTableLayer parentLayer,  Type_Relationship r) {
        this.parentLayer = parentLayer;
        this.relationship = r;
        // The service must be assigned before findRelatedTable runs, because that lookup reads
        // this.service; swapping these two lines would pass it null.
        this.service = resolveService();
        this.relatedTable = findRelatedTable();
        this.uid = StringUtil.createUID();
    }

    @Override
    public String getUid() {
        return uid;
    }

    private AbstractRestTableLayer findRelatedTable() {
        final AbstractRestTableLayer relTable = LayerResolver.resolveLayer(service, relationship.getRelatedTableId());
        // A missing related table is logged with the FAILOVER code rather than thrown, so
        // construction still completes with relatedTable null.
        if (relTable == null) {
            ThrowableUtil.create("REST Layer '" + parentLayer.getName() + "' refers to a related table with identifier '" +
                    relationship.getId() + "' which does not exist on the service '" + parentLayer.getService().toString() + "'",
                    null, LOG_ERROR_CODE.FAILOVER)
            .log();
        }
        
        return relTable;
    }

    /**
     * Returns the related table layer, containing relationships, columns, etc.
     *
     * @return May return {@code null} if the related table does not exist on the service
     */
    public AbstractRestTableLayer getRelatedTable() {
        return relatedTable;
    }
    
    private AbstractMapService resolveService() {
        try {
            // A failing cast, or any other exception raised by getService, is turned into
            // NotSupportedException, so construction fails for other service kinds.
            return (AbstractMapService) parentLayer.getService();
        } catch (final Exception ex) {
            throw new NotSupportedException("Not supported service type. Only map or feature service are supported for the relationship containers!");
        }
    }

    /**
     * @see Type_Relationship#getRelatedTableId()
     */
    public Integer getRelatedTableId() {
        return relationship.getRelatedTableId();
    }

    public Type_Relationship getRelationship() {
        return relationship;
    }

    @Override
    public DataColumn getData() {
        // Resolves the relationship's source key column on the related table; getExtraData returns
        // the matching related key column for the same relationship id.
        return relatedTable.getSourceKeyFieldByRelationshipId(
                getRelationshipId());
    }

    public String getSourceKeyName() {
        return relatedTable.getSourceKeyFieldByRelationshipId(
                getRelationshipId()).getName();
    }

    @Override
    public com.tormerel.core.data.DataColumn getExtraData() {
        return relatedTable.getRelatedKeyFieldByRelationshipId(
                getRelationshipId());
    }

    @Override
    public String getNativeQueryID() {
        return getIdentifier();
    }

    @Override
    public RELATION getRelation() {
        return null;
    }

    @Override
    public TABLE_Config getTable() {
        return null;
    }

    @Override
    public AttributiveTable getFilter() {
        return null;
    }

    @Override
    public QUERYRESULT_Config getQueryConfig(DisplayTarget target) {
        return null;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public ApplicationLayer getApplication() {
        // The layer acts as its own application, and through getLayer and getResource as its own
        // selectable resource.
        return this;
    }

    @Override
    public com.tormerel.functions.lookup.SelectableResource getLayer() {
        return this;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean isEditableFlag() {
        // Editable only when the related table exists and itself relates onward to at least one
        // table other than the parent.
        if (relatedTable == null) {
            return false;
        }
        return !findSiblingRelationships().isEmpty();
    }

    /**
     * Keeps those of the related table's relationships whose target table exists and is not the
     * parent layer, compared by reference. Example: parent A relates to B, and B relates to A and
     * to C; only B→C is kept, so isEditableFlag is true.
     */
    protected List<RelationshipLayer> findSiblingRelationships() {
        List<RelationshipLayer> retval = new ArrayList<RelationshipLayer>();
        for (RelationshipLayer next : relatedTable.getRelationships()) {
            if (next.getRelatedTable() != null && next.getRelatedTable() != parentLayer) {
                retval.add(next);
            }
        }
        return retval;
    }
    
    @Override
    public String getTitle() {
        return getIdentifier();
    }

    @Override
    public String getSubtitle() {
        return this.relatedTable.getName();
    }

    @Override
    public Cursor select(AbstractQueryFunction<?> query) {
        // The runner needs a MapServiceRest, so every other service kind is rejected before any
        // query work is done.
        if (!(this.service instanceof MapServiceRest)) {
            throw new NotSupportedException("Selecting in a \"relate\" container is implemented only for the Esri map services! Other kinds of services are not supported yet!");
        }
        // If the condition is not a CompOneParam, a warning is logged and the query still runs
        // with this literal text as its value.
        String query2 = "<unknown>";
        if (query.getCondition() instanceof CompOneParam) {
            query2 = String.valueOf(((CompOneParam)query.getCondition()).getValue());
        } else {
            ThrowableUtil.logWarning(Logs.CONTROLLER, "Error: queryDescription is expected to be of type 'CompOneParam' at this point.", null);
        }
        // The parent layer's identifier must parse as an integer, otherwise Integer.parseInt
        // throws NumberFormatException.
        int sourceLayerId = Integer.parseInt(parentLayer.getIdentifier());
        int relId = relationship.getId();
        // The single query is passed in as a singleton list, and its cursor is fetched from the
        // result using that same query object.
        return RestQueryRunner.create((MapServiceRest) this.service)
                        .queryRelatedRecords(sourceLayerId, relId, query2, Collections.singletonList(query))
                        .get(query);
    }

    @Override
    public boolean isMap() {
        return false;
    }

    @Override
    public boolean canVisualize() {
        return false;
    }

    @Override
    public String getName() {
        return this.relationship.getName();
    }

    @Override
    public boolean isSupportsEsriPrecision() {
        return false;
    }

    @Override
    public boolean isDynamicLayer() {
        return false;
    }

    @Override
    public Boolean isSupportingStatistics() {
        return Boolean.FALSE;
    }

    @Override
    public boolean isSupportingUpperQueries() {
        return false;
    }

    @Override
    public DistinctValuesSource getDistinctValuesSupportType() {
        return DistinctValuesSource.DIST_VALS_NOT_SUPPORTED;
    }

    @Override
    public List<? extends AbstractRestField> getColumns() {
        if (this.relatedTable == null) {
            // A missing related table yields a fresh empty list rather than null.
            return new ArrayList<AbstractRestField>();
        } else {
            return this.relatedTable.getColumns();
        }
    }

    @Override
    public AbstractRestField getPrimaryColumn() {
        AbstractRestField field = null;
        // First takes the name of the related table's primary column and resolves it through
        // getColumn, which matches names exactly and is case-sensitive. If there is no primary
        // column or no name matches, it falls back to the key field for this relationship id.
        DataColumn type3Field = this.relatedTable.getPrimaryColumn();
        if (type3Field != null) {
            field = this.getColumn(type3Field.getName());
        }
        if (field == null) {
            field = this.relatedTable.getKeyFieldByRelationshipId(getRelationshipId());
        }
        return field;
    }

    public String getKeyField() {
        return this.relationship.getKeyField();
    }

    @Override
    public String getIdentifier() {
        return IDENTIFIER_PREFIX + this.relationship.getId();
    }

    public int getRelationshipId() {
        return this.relationship.getId();
    }

    @Override
    public AbstractRestField getColumn(String columnName) {
        AbstractRestField retval = null;
        // Exact, case-sensitive name comparison over the related table's columns; returns the
        // first match, or null when nothing matches or the table is missing.
        for (AbstractRestField next : getColumns()) {
            if (next.getName().equals(columnName)) {
                retval = next;
                break;
            }
        }
        return retval;
    }

    public LayerField<LocalServiceType> getDisplayField() {
        return null;
    }

    public MapServiceRest asMapLayer() {
        // Returns null for every other service type; getMapService returns the same value.
        if (service instanceof MapServiceRest) {
            return (MapServiceRest) service;
        }
        return null;
    }

    @Override
    public Layer_Type_List getType() {
        return null;
    }

    @Override
    public String getParentLayerID() {
        return null;
    }

    @Override
    public String getRootLayerID() {
        return null;
    }

    @Override
    public String getConfigID() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public boolean isComposite() {
        return false;
    }

    @Override
    public boolean isFeatureLayer() {
        return false;
    }

    @Override
    public void prepareToAcceptQueries() {
        
    }

    @Override
    public void prepareToQueryDistinctValues() {
        
    }

    // unsupported methods

    @Override public Range<Double> getScaleRange() {
        return null;
    }

    @Override public boolean isVisible(double currentScale) {
        return false;
    }

    @Override public EnvelopeSyn getExtent(ISpatialReference sr) {
        return null;
    }

    @Override public boolean isEnabledFor(Layer2.Capability capability) {
        return false;
    }

    @Override public EditabilityProvider<LocalServiceType> getEditabilityInfo() {
        return null;
    }

    @Override public void setEditabilityInfo(EditabilityProvider<LocalServiceType> editabilityInfo) {
    }

    @Override public EnvelopeSyn getBounds() {
        return null;
    }

    @Override public SpatialReferences getSpatialReference() {
        return null;
    }

    @Override public boolean isInnerJoin() {
        return false;
    }

    @Override public String getDefinitionExpression() {
        return null;
    }

    @Override public LayerField<LocalServiceType> getSubtypeField() {
        // Unlike the other field getters, which return null, the subtype field is delegated to the
        // related table.
        return this.relatedTable.getSubtypeField();
    }

    @Override public void track() {
    }

    @Override public IAxisAware.EGeometryStatus getZStatus() {
        return null;
    }

    @Override public IAxisAware.EGeometryStatus getMStatus() {
        return null;
    }

    @Override public IAxisAware.EGeometryStatus getIDStatus() {
        return null;
    }

    @Override public LayerField<LocalServiceType> getShapeField() {
        return null;
    }

    @Override public LayerField<LocalServiceType> getAreaField() {
        return null;
    }

    @Override public LayerField<LocalServiceType> getLengthField() {
        return null;
    }

    @Override public List<? extends LayerField<LocalServiceType>> getShapeDerivedFields() {
        return null;
    }

    @Override public SymbolKind getGeometryType() {
        return null;
    }

    @Override public LayerRenderer<LocalServiceType> getRenderer() {
        return null;
    }

    @Override
    public FeatureDescription putFeatureDescription(FeatureDescription fd) {
        // Feature descriptions are stored on and read from the related table, so they are shared
        // with that table layer.
        return this.relatedTable.putFeatureDescription(fd);
    }

    @Override
    public FeatureDescription getFeatureDescription(String cfgid) {
        return this.relatedTable.getFeatureDescription(cfgid);
    }

    @Override
    public boolean hasFeatureDescription(String cfgid) {
        return this.relatedTable.hasFeatureDescription(cfgid);
    }

    @Override
    public ViewId getNewGenIdentifier() {
        return ViewId.of(getIdentifier());
    }

    @Override
    public Boolean hasAttachments() {
        return this.relatedTable.hasAttachments();
    }

    @Override
    public Optional<String> getAttachmentContainerNativeId() {
        // Optional.of needs a non-null relatedTable; the related table's own Optional result is
        // passed through unchanged by flatMap.
        return Optional.of(this.relatedTable)
                .flatMap(AbstractRestTableLayer::getAttachmentContainerNativeId);
    }

    @Override
    public GeoService getMapService() {
        return this.asMapLayer();
    }

    @Override
    public Object getResource() {
        return this.getApplication();
    }

    @Override
    public com.tormerel.core.data.DataColumn getDisplayColumn() {
        return getDisplayField();
    }

}

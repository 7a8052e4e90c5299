/*
 * Presents one relationship of a parent RestTableLayer as a queryable, non-spatial related layer.
 * The constructor resolves the parent's service first, then looks up the related table on that
 * service by the relationship's related table id. Most column, key-field, subtype,
 * feature-description and attachment calls delegate to that related table. The identifier is
 * RELATE_PREFIX followed by the relationship id, and query forwards to SpatialQueryFactory only
 * when the service is a MapService. Spatial, rendering, scale and configuration accessors return
 * null or false.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.beans.esri.Type_Relationship;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.measure.ScaleRange;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RELATION;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.data.AttachmentFeature;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataIdentifier;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ServiceException;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geometry.model.PointCollFactory;
import com.tormerel.functions.data.results.model.ResultItem;
import com.tormerel.functions.data.jdbc.model.JdbcTable;
import com.tormerel.functions.geoserver.ActionAware;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.LayerCache;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.LayerIdentifier;
import com.tormerel.functions.geoserver.agsrest.map.DistinctValuesSupportType;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.map.query.SpatialQueryFactory;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds.PlainKind;
import com.tormerel.functions.impl.editing.info.EditabilityInfo;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.QueryableLayer;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class RelationshipLayer2 implements AttachmentFeature, ResultItem, DynamicLayer<PlainKind> {
  public static final String RELATE_PREFIX = "arcgis_relate_";
  private final RestTableLayer parentLayer;
  private final Type_Relationship relationship;
  private final AgsRestMapService service;
  private final RestTableLayer relatedTable;
  /**
   * A fresh value from StringUtil.createUID for each instance, so two instances built for the same
   * relationship differ in uid but share the same identifier.
   */
  private final String uid;

  /**
   * Leaves the parent, relationship, service and related table null; most other methods
   * dereference these fields, so only getUid and the fixed-value accessors work on such an
   * instance.
   */
  public RelationshipLayer2() {
    this.parentLayer = null;
    this.relationship = null;
    this.service = null;
    this.relatedTable = null;
    this.uid = StringUtil.createUID();
  }

  public RelationshipLayer2(RestTableLayer parentLayer, Type_Relationship relationship) {
    this.parentLayer = parentLayer;
    this.relationship = relationship;
    // Order matters: loadRelatedTable passes service to RelatedLayerLocator, so service must be
    // assigned first or the lookup would receive null.
    this.service = resolveService();
    this.relatedTable = loadRelatedTable();
    this.uid = StringUtil.createUID();
  }

  @Override
  public String getUid() {
    return uid;
  }

  private RestTableLayer loadRelatedTable() {
    // RelatedLayerLocator tries the service's tables before its layers and reports when neither
    // matches; here a null result is logged as well, and construction still succeeds with
    // relatedTable null.
    RestTableLayer table = RelatedLayerLocator.findRelatedLayer(service, IdentifierFactory.ofLayerNumber(relationship.getRelatedTableId()));
    if (table == null) {
      ThrowableUtil.create(
          "REST Layer '" + parentLayer.getName() + "' refers to a related table with identifier '" + relationship.getId() + "' which does not exist on the service '"
              + parentLayer.getService().toString() + "'", null, LOG_ERROR_CODE.FAILOVER).log();
    }
    return table;
  }

  public RestTableLayer getRelatedTable() {
    return relatedTable;
  }

  private AgsRestMapService resolveService() {
    // Any exception from the parent's getService is logged and replaced by a ServiceException,
    // which makes the constructor fail.
    try {
      return parentLayer.getService();
    } catch (Exception e) {
      ErrorLogger.logError(e);
      throw new ServiceException("Not supported service type. Only map or feature service are supported for the relationship containers!");
    }
  }

  public LayerIdentifier getRelatedLayer() {
    return IdentifierFactory.ofLayerNumber(relationship.getRelatedTableId());
  }

  public Type_Relationship getRelationship() {
    return relationship;
  }

  @Override
  public Column getSourceKeyField() {
    // Both key fields are looked up on the related table by this relationship's id, so the same
    // related table can serve several relationships.
    return relatedTable.getSourceKeyFieldByRelationshipId(getRelationshipId());
  }

  /**
   * Return the source key field name
   */
  @Override
  public String getSourceKeyFieldName() {
    return relatedTable.getSourceKeyFieldByRelationshipId(getRelationshipId()).getName();
  }

  @Override
  public Column getRelatedKeyField() {
    return relatedTable.getRelatedKeyFieldByRelationshipId(getRelationshipId());
  }

  @Override
  public String getNativeQueryID() {
    return getIdentifier();
  }

  @Override
  public RELATION getRelationConfig() {
    return null;
  }

  @Override
  public TABLE_Config getTableConfig() {
    return null;
  }

  @Override
  public JdbcTable getDescriptor() {
    return null;
  }

  @Override
  public boolean isSpatial() {
    return false;
  }

  @Override
  public QUERYRESULT_Config getQueryResultConfig(QueryKind kind) {
    return null;
  }

  @Override
  public boolean isRelated() {
    return true;
  }

  /**
   * @return if has related layers or tables
   */
  @Override
  public boolean hasRelatedLayers() {
    if (relatedTable == null) {
      return false;
    }
    // True only when the related table exists and has at least one relationship that leads to a
    // table other than this parent.
    return !getRelatedLayers().isEmpty();
  }

  /**
   * Keeps the related table's relationships whose target is known and is not the same parentLayer
   * instance (identity check). For example, with parent A related to B, B's relationship back to A
   * is dropped while B's relationship to C is kept.
   */
  protected List<RelationshipLayer2> getRelatedLayers() {
    List<RelationshipLayer2> result = new ArrayList<>();
    // also check for the usable table if not the same as the base one.
    for (RelationshipLayer2 relationship : relatedTable.getRelationships()) {
      if (relationship.getRelatedTable() != null) {
        if (relationship.getRelatedTable() != parentLayer) {
          result.add(relationship);
        }
      }
    }
    return result;
  }

  @Override
  public DataSource asLayerData() {
    return this;
  }

  @Override
  public QueryableLayer asQueryable() {
    return this;
  }

  @Override
  public String getLayerId() {
    return getIdentifier();
  }

  @Override
  public String getRelatedTableName() {
    return relatedTable.getName();
  }

  @Override
  public String getName() {
    return relationship.getName();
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
  public List<? extends ArcGisColumn> getColumns() {
    if (relatedTable != null) {
      return relatedTable.getColumns();
    } else {
      // A new empty list when the related table was not found, so callers can iterate without a
      // null check.
      return new ArrayList<>();
    }
  }

  @Override
  public ArcGisColumn getPrimaryColumn() {
    ArcGisColumn found = null;
    // Requires the related table to also be a GeoserverLayer; otherwise the cast throws
    // ClassCastException.
    Column primaryColumn = ((GeoserverLayer) relatedTable).getPrimaryColumn();
    if (primaryColumn != null) {
      // The name is resolved through getColumn so the result is the ArcGisColumn from getColumns.
      // When the primary column is null or its name is not found, the relationship's key field on
      // the related table is used instead.
      found = getColumn(primaryColumn.getName());
    }
    if (found == null) {
      found = relatedTable.getKeyFieldByRelationshipId(getRelationshipId());
    }
    return found;
  }

  @Override
  public DistinctValuesSupportType getDistinctValuesSupportType() {
    return DistinctValuesSupportType.DIST_VALS_NOT_SUPPORTED;
  }

  public String getKeyField() {
    return relationship.getKeyField();
  }

  @Override
  public String getIdentifier() {
    // For relationship id 3 this gives "arcgis_relate_3"; getNativeQueryID, getLayerId and
    // getNewGenIdentifier all derive from this value.
    return RELATE_PREFIX + relationship.getId();
  }

  public int getRelationshipId() {
    return relationship.getId();
  }

  @Override
  public ArcGisColumn getColumn(String fieldName) {
    ArcGisColumn found = null;
    for (ArcGisColumn column : getColumns()) {
      // Exact, case-sensitive comparison; the first match wins and null is returned when no column
      // matches.
      if (column.getName().equals(fieldName)) {
        found = column;
        break;
      }
    }
    return found;
  }

  @Override
  public Cursor query(AbstractQuery<?> query) {
    // Relationship queries are only possible against a MapService; any other service kind is
    // rejected before the query is inspected.
    if (!(service instanceof MapService))
      throw new ServiceException(
          "Selecting in a \"relate\" container is implemented only for the Esri map services! Other kinds of services are not supported yet!");

    String queryDescription = "<unknown>";
    // The description sent to the service is the single parameter of a CompOneParam condition. Any
    // other condition keeps "<unknown>"; an error is reported, but the query still runs.
    if (query.getCondition() instanceof CompOneParam) {
      queryDescription = String.valueOf(((CompOneParam<?>) query.getCondition()).getParam());
    } else {
      ThrowableUtil.report(Logs.CONTROLLER, "Error: queryDescription is expected to be of type 'CompOneParam' at this point.", null);
    }
    // The parent identifier must parse as an integer, otherwise NumberFormatException is thrown.
    int parent = Integer.parseInt(parentLayer.getIdentifier());
    int relationshipId = relationship.getId();
    // Runs a batch holding only this query, passing the parent id and relationship id, then takes
    // this query's entry from the returned result and casts it to Cursor.
    return (Cursor) SpatialQueryFactory.forService(service).queryFeatures(parent, relationshipId, queryDescription, Collections.singletonList(query)).get(query);
  }

  public MapService getMapLayer() {
    // Null for service kinds other than MapService; getMapService returns the same value.
    if (service instanceof MapService) {
      return (MapService) service;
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
  public boolean isComposite() {
    return false;
  }

  @Override
  public boolean isFeatureLayer() {
    return false;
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
  public void prepareToAcceptQueries() {
    // nothing to do

  }

  @Override
  public void prepareToQueryDistinctValues() {
    // nothing to do
  }

  @Override
  public ScaleRange<Double> getScaleRange() {
    return null;
  }

  @Override
  public boolean isVisible(double scale) {
    // Always false whatever the scale, since this layer has no drawable content.
    return false;
  }

  @Override
  public EnvelopeSyn getExtent(ISpatialReference sr) {
    return null;
  }

  @Override
  public boolean isEnabledFor(ActionAware.LayerAction action) {
    return false;
  }

  @Override
  public EditabilityInfo<PlainKind> getEditabilityInfo() {
    return null;
  }

  /**
   * The argument is ignored, and getEditabilityInfo keeps returning null.
   */
  @Override
  public void setEditabilityInfo(EditabilityInfo<PlainKind> info) {

  }

  @Override
  public EnvelopeSyn getBounds() {
    return null;
  }

  @Override
  public ISpatialReference getSpatialReference() {
    return null;
  }

  @Override
  public boolean isInnerJoin() {
    return false;
  }

  @Override
  public String getDefinitionExpression() {
    return null;
  }

  @Override
  public LayerField<PlainKind> getSubtypeField() {
    // Delegates to the related table without a null check, as do the feature-description and
    // attachment methods below.
    return relatedTable.getSubtypeField();
  }

  @Override
  public IAxisAware.EGeometryStatus getZStatus() {
    return null;
  }

  @Override
  public IAxisAware.EGeometryStatus getMStatus() {
    return null;
  }

  @Override
  public IAxisAware.EGeometryStatus getIDStatus() {
    return null;
  }

  @Override
  public LayerField<PlainKind> getShapeField() {
    return null;
  }

  @Override
  public LayerField<PlainKind> getAreaField() {
    return null;
  }

  @Override
  public LayerField<PlainKind> getLengthField() {
    return null;
  }

  @Override
  public PointCollFactory getGeometryType() {
    return null;
  }

  @Override
  public LayerCache<PlainKind> getRenderer() {
    return null;
  }

  @Override
  public BufferSource putFeatureDescription(BufferSource desc) {
    // Feature descriptions are stored on and read from the related table, so they are shared with
    // every other user of that table.
    return relatedTable.putFeatureDescription(desc);
  }

  @Override
  public BufferSource getFeatureDescription(String caseId_) {
    return relatedTable.getFeatureDescription(caseId_);
  }

  @Override
  public boolean hasFeatureDescription(String caseId_) {
    return relatedTable.hasFeatureDescription(caseId_);
  }

  @Override
  public DataIdentifier getNewGenIdentifier() {
    return DataIdentifier.of(getIdentifier());
  }

  @Override
  public Boolean hasAttachments() {
    return relatedTable.hasAttachments();
  }

  @Override
  public Optional<String> getAttachmentContainerNativeId() {
    // Optional.of rejects null, so this needs a found related table; an empty result comes only
    // from the related table's own Optional.
    return Optional.of(relatedTable)
        .flatMap(RestTableLayer::getAttachmentContainerNativeId);
  }

  @Override
  public SpatialLayer getMapService() {
    return getMapLayer();
  }
}

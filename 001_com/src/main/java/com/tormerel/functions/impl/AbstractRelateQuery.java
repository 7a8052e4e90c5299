package com.tormerel.functions.impl;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RELATION;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.maptipbase.FieldUsage;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.lookup.SelectableResource;
import com.tormerel.functions.attributive.AttributiveTable;
import com.tormerel.functions.table.RelationalTable;

import java.util.List;

/**
 * Abstract RELATE function with a regular result class.
 */
public abstract class AbstractRelateQuery extends AbstractQueryFunction<AbstractQueryResult> {

  private ResultDescription query;
  private AbstractQueryResult result;
  private QueryContext source;

  /**
   * The source must be set with setSource before most getters are used, since they read
   * getSource() without a null check.
   */
  public AbstractRelateQuery(DisplayTarget outputContainer)
  {
    super(outputContainer);
  }

  @Override
  public ServiceSource<?> getGeometryGroup() {
    // RELATE events ignore GEOMETRY
    return null;
  }

  public QueryContext getSource() {
    return source;
  }

  @Override
  public ConfigParameter getParameter() {
    // The parameter is the table of the query context.
    return getSource().getTable();
  }

  protected final void setSource(QueryContext source)
  {
    this.source = source;
  }

  /**
   * @return layer used for finding the relation to the table
   */
  public SelectableResource getLinkedLayer()
  {
    return getSource().getLayer();
  }

  public AttributiveTable getQueryLayer() {
    return getSource().getFilter();
  }

  @Override
  public ResultDescription getQueryOptions()
  {
    return query;
  }

  public AbstractQueryResult getResult() {
    return result;
  }

  /**
   * The field of the table where the relation was found.
   */
  public RESULTFIELD_Config getResultField()
  {
    return resultFieldOf(getSource());
  }

  protected static RESULTFIELD_Config resultFieldOf(QueryContext source) {
    return RelateTableBinding.getResultField(source.getRelation());
  }

  /**
   * Looks up the relation's selfield in the requested layer. May return null when the column is
   * missing there.
   */
  protected static DataColumn columnOf (QueryContext source) {
    String selfield = resultFieldOf(source).getSelfield();
    DataColumn column = source.getFilter().getColumn(selfield);
    return column;
  }

  protected final DataColumn getRelateColumn() {
    return columnOf(getSource());
  }

  /**
   * init the column mappings and the column names of the output table
   */
  protected final void initResult() {
    // Result fields come from the context's query config for the current display type.
    result = createResultFields(getSource().getQueryConfig(getDisplayType()), null, getSource().getFilter().getApplicationLayer(), getDisplayType(), false,
        FieldUsage.DONT_USE);

    // make sure the field (virtual or table property) is in any case contained
    // in result
    RESULTFIELD_Config relatefield = getResultField();
    // Forces the relate field into the result. If it is not a display field, it is added as hidden
    // so the relation can still be resolved.
    if (relatefield != null) {
      AbstractQueryResult ts = getResult();
      ts.getOrCreateColumn(relatefield.getSelfield(), !relatefield.isDispfield());
    }
    // The query is built against the linked layer and must come after the relate field is made
    // usable, so that field is included.
    query = buildQuery(getLinkedLayer(), result, 0);
  }

  protected void initFromConfig(QUERYRESULT_Config resultConfig, ApplicationLayer layer) {
    result = createResultFields(resultConfig, null, layer, DisplayTarget.RESULTS, false, FieldUsage.DONT_USE);
    query = buildQuery(layer, result, 0);

  }

  /**
   * Test if a layer allowed for attributive queries exists for the relation
   * 
   * @param relation metadata about the relation
   * @return true if such a layer was found
   */
  public static boolean hasRelate(RELATION relation) {
    return findRelateLayer(relation) != null;
  }

  /**
   * Returns null if the relation has no result field or the current user may not query its table
   * attributively. Otherwise the first allowed table is used.
   */
  private static AttributiveTable findRelateLayer(RELATION relation) {
    LocalizedConfigParameter resultField = RelateTableBinding.getResultField(relation);
    if (resultField == null) {
      return null;
    }
    TABLE_Config l = resultField.getAncestor(TABLE_Config.class);
    // the tables are filtered by their identifier (or name), not by their configuration element
    List<?> allowed = SessionUserResolver.getCurrentUserOrThrow().getAllowed(AttributiveTable.class, EAuthorizableAction.QUERY_ATTRIBUTIVE, l.getId_Table());
    if (Objects.isVoid(allowed)) {
      return null;
    }
    AttributiveTable le = (AttributiveTable) allowed.get(0);

    return le;
  }

  /**
   * Checks that the relation is enabled, queryable, selectable and has its result column. Any
   * exception disables the relation for good.
   */
  public static boolean tryRelate(RELATION relation) {
    AttributiveTable le = null;
    boolean success = false;
    try {
      if (relation != null && !relation.isDisabled()) {
        le = findRelateLayer(relation);
        if (le != null) {
          RelationalTable table = le.helperFactory().getApplication();
          if (table != null && table.isSelectable()) {
           // Called only to make it throw if the column is missing.
           table.getColumn(RelateTableBinding.getResultField(relation).getSelfield());
            success = true;
          }
        }
      }
    } catch (Exception exception) {
      // a failing relation gets disabled
      relation.disable("Relate not available", exception, CLIENT_ERROR_CODE.JOIN_RELATE_FAILED);
    } finally {
      // set a user message about the relate not available 
      if(!success && le != null) {
        StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.JOIN_RELATE_FAILED);
      }
    }

    return success;
  }

  @Override
  public UserQueryContainer findUserQuery() {
    return getQueryLayer();
  }

  @Override
  public AbstractQueryResult getTarget()
  {
    return getResult();
  }

  @Override
  public ApplicationLayer getColumn2() {
    return getLinkedLayer();
  }
}

/*
 * Builds the client view of one configured query result over an ApplicationLayer, all inside the
 * constructor. The constructor first resolves an optional desktop-integrator binding, then creates
 * result fields either from the configured RESULTFIELD entries or from the layer's display,
 * primary and remaining visible columns. It then picks a style, attaches external applications,
 * builds joins, optionally adds every field, picks the sort columns, and finally builds the
 * ConcatenatedColumns layout before adding conditional and subtype columns. Fields live in the
 * superclass's column registry and are looked up by column name, so later steps find and reuse
 * fields created by earlier ones. Static helpers walk the configuration tree from a table to its
 * result fields, the joins that refer to them, and the layers that own those joins.
 */
package com.tormerel.functions.impl.querying.results;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.Externalapp_;
import com.tormerel.core.config.project.Geolocator_Field_List;
import com.tormerel.core.config.project.JOIN_Config;
import com.tormerel.core.config.project.Key_Target;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERYRESULTS_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.Queryresult_Restriction_Type_List;
import com.tormerel.core.config.project.RELATE_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.SortOrder;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.FixedList;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.RelationshipLayer;
import com.tormerel.functions.geoserver.geolocator.GeolocatorSource;
import com.tormerel.functions.geoserver.wfs.WfsProperty;
import com.tormerel.functions.impl.AUserResultField;
import com.tormerel.functions.impl.FieldBinding;
import com.tormerel.functions.impl.RelateTableBinding;
import com.tormerel.functions.impl.ConcatenatedColumns;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.filter2.FilterRegistry;
import com.tormerel.functions.impl.filter2.AttributeFilter;
import com.tormerel.functions.impl.filter2.TimeAwareSupport;
import com.tormerel.functions.impl.querying.join.JoinBase;
import com.tormerel.functions.impl.querying.join.JoinFactory;
import com.tormerel.functions.impl.querying.join.JoinFactory.JoinType;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.NumberedField;
import com.tormerel.functions.impl.QueryContext;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.wfs.WfsFeatureTypeLayer;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.externalapp.ExternalappFactory;
import com.tormerel.functions.impl.maptipbase.FieldUsage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.log4j.Logger;

/**
 * Client side view of a configured query result.
 */
public class QueryResultView extends AbstractQueryResult
{
  /**
   * Configuration log that receives warnings about integrator fields, empty result sets and
   * external-app fields that cannot be resolved.
   */
  private static final Logger logger = Logs.CONFIG;

  /**
   * Layout built once at the end of the constructor from the picked sort columns, or from the
   * primary column when none were picked; returned by getFieldLayout.
   */
  private final ConcatenatedColumns resultSet;
  /**
   * Filled once by createJoins in the constructor; the same list is returned by both
   * getAttachables and findShapeField.
   */
  private final List<JoinBase> joins = new ArrayList<>();
  /**
   * Holds only external applications that report isStandalone; the others become sub-fields of
   * their result field. Returned by getResultFields.
   */
  private final List<ExternalAppBase<?, RESULTFIELD_Config>> attachables = new ArrayList<>();

  /**
   * Binding of the query's extcallid to the integrator result field. Null unless the config has an
   * integrator client config, DESKTOP_INTEGRATOR is permitted, the extcallid is set and the
   * referenced column resolves. Returned by getQueryType.
   */
  private final FieldBinding integrator;
  /**
   * Style from the first configured field whose id has a time-aware filter, else the query-level
   * filter; may be null. Returned by getSourceProvider.
   */
  private final AttributeFilter style;

  /**
   * Starts false and is reported by isRefreshNeeded.
   */
  private boolean needsRefresh;

  /**
   * The order of steps matters: fields must exist before the display-field check, the integrator
   * insert and attachToField, which look fields up by name. The sort columns are picked only after
   * every field, including show-all fields, has been created.
   */
  public QueryResultView(ApplicationLayer delegate, QUERYRESULT_Config viewQueryResultConfig, RESOURCE_BUNDLE resourceBundle, DisplayTarget targetDisplay, boolean enableJoins,
      FieldUsage fieldUsage) {
    super(delegate, viewQueryResultConfig, resourceBundle, targetDisplay, fieldUsage);

    FieldBinding searchable = null;
    ParameterizedField<RESULTFIELD_Config> integratorField = null;
    
    // With no integrator client config, both locals stay null and integrator ends up null.
    if (getQueryResultConfig() != null && getQueryResultConfig().getINTEGRATORCLIENTCONFIG() != null)
    {
      // Permission is checked against the project session of the current request.
      boolean integratorAttached = ProjectSession.getCurrent().isFunctionalityPermitted(TOOL.DESKTOP_INTEGRATOR);
      if (integratorAttached)
      {
        if (!Objects.isVoid(getQueryConfig().getExtcallid()))
        {
          // The integrator config references a result field; that field's selfield names the layer
          // column to bind.
          RESULTFIELD_Config defField = (RESULTFIELD_Config) getQueryResultConfig().getINTEGRATORCLIENTCONFIG().getRef_Resultfield();
          DataColumn column = delegate.getColumn(defField.getSelfield());
          if (column != null)
          {
            // create field as normal field to display its value in the result set, even if it is not configured
            integratorField = getOrCreateField(column, defField);
            // The binding pairs the query's extcallid with the field created just above.
            searchable = new FieldBinding(getQueryConfig().getExtcallid(), integratorField);
          }
          else
          {
            // The view is still built; only the integrator is left out.
            ThrowableUtil.logWarning(logger, "DESKTOP_INTEGRATOR can not be attached to queryresult (" + getQueryResultConfig().getId_Queryresult()
                + ") because the respective result field (" + defField.getSelfield() + ") could not be resolved", null);
          }
        }
        else
        {
          ThrowableUtil.logWarning(logger, "DESKTOP_INTEGRATOR can not be attached to queryresult (" + getQueryResultConfig().getId_Queryresult()
              + ") because the respective query config (" + getQueryConfig().getId_Query() + ") has no valid excallid configured", null);
        }
      }
    }
    
    // Assigned through a local because the final field may be assigned only once, whichever branch
    // was taken.
    integrator = searchable;
    
    // Created before any configured field, so a configured field on the display column reuses this
    // same instance; the identity check in the loop relies on that.
    ParameterizedField<RESULTFIELD_Config> configuredDisplayField = getDisplayField();

    // Stays true unless the configured field on the display column is marked as display field, or
    // no fields are configured. While it stays true, the implicitly created display field is reset
    // further down.
    boolean configHasDisplayField = true;

    // Numbered selection applies only to map layers.
    if (delegate.isMap() && getQueryResultConfig() != null && getQueryResultConfig().isNumbered_Selection())
    {      
      // add the field holding the selection number
      getOrCreateField(NumberedField.getInstance(), null);
    }
    
    // Maps each configured sort-order number to its field. Hashtable allows no null keys or
    // values, and a later field with the same number replaces the earlier one.
    Hashtable<Integer, ParameterizedField<RESULTFIELD_Config>> resultFieldsByOrder = new Hashtable<>();

    // Ascending flag of the first configured field that resolves; null means none resolved yet,
    // and it defaults to TRUE after the loop.
    Boolean fieldInUse = null;
    // The first configured field that yields a style wins.
    AttributeFilter fieldStyle = null;
    if (getQueryResultConfig().getRESULTFIELDS() != null && getQueryResultConfig().getRESULTFIELDS().getRESULTFIELDS() != null)
    {
      List<RESULTFIELD_Config> fields = getQueryResultConfig().getRESULTFIELDS().getRESULTFIELDS();
      for (RESULTFIELD_Config f : fields)
      {
        try
        {
          // A configured field whose column the layer does not know is skipped without a warning.
          DataColumn l_Col = delegate.getColumn(f.getSelfield());
          if (l_Col == null)
          {
            continue;
          }

          ParameterizedField<RESULTFIELD_Config> field = getOrCreateField(l_Col, f);
          if (field == null)
          {
            continue;
          }

          // Reference comparison works because getOrCreateField returned the display field already
          // created above.
          if (field == configuredDisplayField)
          {
            configHasDisplayField = !f.isDispfield();
          }
          if (fieldInUse == null)
          {
            fieldInUse = ((AUserResultField) field).isAscending() ? Boolean.TRUE : Boolean.FALSE;
          }

          // The order is parsed with Integer.valueOf. A non-numeric value throws, so the catch
          // block logs the field as skipped even though it was already created.
          String order = f.getSortorder();
          if (order != null)
          {
            // put returns the displaced field. For example, if A and B both have order "2", B
            // stays in the map and B's config gets the warning, added only once thanks to
            // hasWarning.
            ParameterizedField<RESULTFIELD_Config> existingResultByOrder = resultFieldsByOrder.put(Integer.valueOf(order), field);
            if ((existingResultByOrder != null) && (!f.hasWarning(LOG_ERROR_CODE.FIELDS_HAVE_SAME_ORDER)))
            {
              String warning = "The result fields " + existingResultByOrder.getName() + " and " + field.getName()
                  + " have the same sort order. Ignore " + existingResultByOrder;
              f.addWarning(warning, null, LOG_ERROR_CODE.FIELDS_HAVE_SAME_ORDER);
            }
          }

          if (fieldStyle == null)
          {
            fieldStyle = findStyle(f);
          }
        }
        catch (Exception e)
        {
          // The user-facing name is the alias text, or the selfield when the alias text is void.
          String name = TextUtil2.getText(f.getDispfieldalias());
          if (Objects.isVoid(name))
          {
            name = f.getSelfield();
          }
          UncheckedException wrapped = ThrowableUtil.create(e);
          wrapped.setUserMessage(CLIENT_ERROR_CODE.MISSING_FIELD, name);
          ThrowableUtil.logWarning(Logs.CONFIG, "Skip " + name + " from the results", wrapped);
        }
      }
    }
    else
    {
      // With no configured fields, the display column comes first, then the primary key, then
      // every other column except WFS geometry properties and hidden ones.
      DataColumn displayColumn = delegate.getDisplayColumn();
      if (displayColumn != null)
      {
        getOrCreateField(displayColumn, null);
      }
      // No configured display field exists, so the display field is not reset.
      configHasDisplayField = false;

      DataColumn primaryKeyColumn = delegate.getPrimaryColumn();
      // The primary key field is created unconditionally in this branch.
      getOrCreateField(primaryKeyColumn, null);

      // fill the rest
      for (DataColumn column : delegate.getColumns())
      {
        if (!column.equals(primaryKeyColumn) && !column.equals(displayColumn)
            && !(column instanceof WfsProperty && ((WfsProperty) column).isGeometry()) && !column.isHidden())
        {
          getOrCreateField(column, null);
        }
      }
    }

    // Falls back to the style keyed by the query and data container.
    if (fieldStyle == null)
    {
      fieldStyle = resolveStyle();
    }
    style = fieldStyle;

    // A size of 1 means at most one field, for example only the display field, resolved. Clearing
    // the flag keeps that field from being reset below.
    if ((getColumns() == null || getColumns().size() == 1) && configHasDisplayField)
    {
      configHasDisplayField = false;

      // something went wrong during resolving the result fields
      // objid must be sent to properly identify the result client side

      String qrId = "<queryresultId>";
      // Placeholder used in the warning when there is no result config.
      if (getQueryResultConfig() != null)
      {
        qrId = String.valueOf(getQueryResultConfig().getId_Queryresult());
      }
      ThrowableUtil.logWarning(logger, "no valid resultfields resolved from queryresult (" + qrId
          + "), the objectid will be served to the client to avoid query failure.", null);
    }

    // Reset applies only to the implicit display field, not to one the config marks as display
    // field.
    if (configHasDisplayField && configuredDisplayField != null)
    {
      configuredDisplayField.reset();
    }

    // make sure the field used by the integrator is mapped, i.e. inserted into the result set...
    if (integratorField != null)
    {
      // Added only if no field of that name is registered, so the integrator field is never added
      // twice.
      if (getColumn(integratorField.getName()) == null)
      {
        addColumn(integratorField);
        integratorField.reset();
      }
    }

    // Runs after field creation because non-standalone apps are attached to fields looked up by
    // name.
    attachExternalApps(targetDisplay);

    // create join objects:
    //
    joins.addAll(createJoins(enableJoins, getQueryConfig(), getQueryResultConfig(), getTargetDisplay(), delegate));

    // add all fields of the layer in case the result is configured to show all fields
    if (getQueryResultConfig() != null && getQueryResultConfig().getRESULTFIELDS() != null
        && getQueryResultConfig().getRESULTFIELDS().isShow_All_Fields())
    {
      // Unlike the no-config branch, this adds geometry properties too; only hidden columns are
      // left out.
      for (DataColumn column : delegate.getColumns())
      {
        if (!column.isHidden())
        {
          getOrCreateField(column, null);
        }
      }
    }

    DataColumn[] columns = pickColumns(delegate, resultFieldsByOrder, getColumns());

    // Defaults to ascending when no configured field resolved.
    if (fieldInUse == null)
    {
      fieldInUse = Boolean.TRUE;
    }
    // The comparator is built before the fallback below, so with nothing picked it gets an empty
    // column array while the layout gets the primary column.
    super.setComparator(SortOrder.create(fieldInUse.booleanValue(), columns));

    // The layout always receives at least one column.
    if (columns.length == 0)
    {
      columns = new DataColumn[] {delegate.getPrimaryColumn()};
    }

    resultSet = createResultFields(columns);

    // The conditional and subtype columns are added last, once every field, join and attachable
    // is in place.
    addConditionalColumns();
    addSubtypeColumn();
  }

  /**
   * Picks the columns in their configured sort order, or a single default column if no order is configured.
   * 
   * @param l_Layer
   * @param resFieldsByOrder
   * @param columns
   * @return the picked columns
   */
  private static DataColumn[] pickColumns(ApplicationLayer l_Layer, Map<Integer, ParameterizedField<RESULTFIELD_Config>> resFieldsByOrder,
      List<ParameterizedField<RESULTFIELD_Config>> columns)
  {
    final DataColumn[] pickedColumns;

    // With no configured orders, a non-geolocator layer yields its first column that is neither
    // hidden nor a reserved parameter field, or an empty array. A geolocator source always yields
    // its address column.
    if (resFieldsByOrder.isEmpty())
    {
      if (!(l_Layer instanceof GeolocatorSource))
      {
        DataColumn select = null;

        for (DataColumn column : columns)
        {
          if (column.isHidden() || ParameterColumn.isReservedField(column.getName()))
          {
            continue;
          }

          select = column;
          break;
        }

        pickedColumns = select == null ? new DataColumn[0] : new DataColumn[] {select};
      }
      else
      {
        DataColumn address = l_Layer.getColumn(Geolocator_Field_List.ADDRESS.value());
        pickedColumns = new DataColumn[] {address};
      }
    }
    else
    {
      // Keys are sorted so the fields follow their numbers; gaps are closed. For example, orders
      // {10, 2, 5} give indexes [2, 5, 10] and a three-element array in that order.
      Integer[] indexes = resFieldsByOrder.keySet().toArray(new Integer[0]);
      Arrays.sort(indexes);
      pickedColumns = new DataColumn[resFieldsByOrder.size()];
      int z = 0;
      for (Integer element : indexes)
      {
        pickedColumns[z++] = resFieldsByOrder.get(element);
      }
    }
    return pickedColumns;
  }

  private List<JoinBase> createJoins(boolean enableJoins, QUERY_Config queryConfig, QUERYRESULT_Config queryresultConfig, DisplayTarget targetDisplay,
      ApplicationLayer delegate)
  {
    // JoinFactory decides which joins apply. A join whose field cannot be resolved still reaches
    // createJoin with a null target, and only joins the factory returns are kept.
    List<JoinBase> joins = new ArrayList<>();

    Map<JOIN_Config, JoinType> joinList = JoinFactory.getJoins(enableJoins, queryConfig, queryresultConfig, targetDisplay, delegate.isMap());
    for (Map.Entry<JOIN_Config, JoinType> join : joinList.entrySet())
    {
      JOIN_Config joinConfig = join.getKey();
      JoinType joinType = join.getValue();

      Optional<ParameterizedField<RESULTFIELD_Config>> jointTarget = resolveJoinField(delegate, joinConfig, joinType);

      JoinFactory.createJoin(joinType, joinConfig, jointTarget.orElse(null)).ifPresent(j -> joins.add(j));
    }
    return joins;
  }

  /**
   * Resolve the configured result field for the join
   * 
   * @param delegate
   * @param joinConfig
   * @param joinType
   * @return Optional ParameterizedField
   */
  private Optional<ParameterizedField<RESULTFIELD_Config>> resolveJoinField(ApplicationLayer delegate, JOIN_Config joinConfig, JoinType joinType)
  {
    RESULTFIELD_Config defJoinField = JoinFactory.getJoinResultField(joinConfig, joinType);
    Optional<RESULTFIELD_Config> jointField = findMatchingField(defJoinField, getResultFieldConfigs());

    // An empty result at any step (no matching config, no column) yields empty. jointField.get()
    // runs only inside map, which is reached only when jointField is present.
    return jointField.flatMap(f -> findColumn(delegate, f)).map(column -> getOrCreateField(column, jointField.get()));
  }

  /**
   * The result field of the layer's display column; created first, as when no result field is configured. Null for
   * a container without a display column (a database table).
   */
  private ParameterizedField<RESULTFIELD_Config> getDisplayField()
  {
    DataColumn displayColumn = getDataContainer().getDisplayColumn();
    return displayColumn == null ? null : getOrCreateField(displayColumn, null);
  }

  private ParameterizedField<RESULTFIELD_Config> getOrCreateField(DataColumn column, RESULTFIELD_Config resultField)
  {
    // Lookup is by column name. A second request for the same column, even with a different
    // config, returns the first field and ignores the new config.
    ParameterizedField<RESULTFIELD_Config> field = getColumn(column.getName());

    if (field == null)
    {
      field = getOrCreateColumn(column, resultField);
    }
    return field;
  }

  private static Optional<DataColumn> findColumn(ApplicationLayer delegate, RESULTFIELD_Config resultField)
  {
    try
    {
      // A null column becomes an empty Optional.
      return Optional.ofNullable(delegate.getColumn(resultField.getSelfield()));
    }
    catch (Exception e)
    {
      String name = TextUtil2.getText(resultField.getDispfieldalias());
      if (Objects.isVoid(name))
      {
        name = resultField.getSelfield();
      }
      ThrowableUtil.logWarning(Logs.CONFIG, "Cannot use field " + name + " for join", e);
      return Optional.empty();
    }
  }

  /**
   * Find a field with the same selection field as the given one.
   * 
   * @param field
   * @param fields
   * @return the matching result field configuration, if any
   */
  private static Optional<RESULTFIELD_Config> findMatchingField(RESULTFIELD_Config field, List<RESULTFIELD_Config> fields)
  {
    // The first config with an equal selfield wins; a null field always yields empty.
    for (RESULTFIELD_Config f : fields)
    {
      if (field != null && field.getSelfield().equals(f.getSelfield()))
      {
        return Optional.of(f);
      }
    }
    return Optional.empty();
  }

  private AttributeFilter resolveStyle()
  {
    // Returns null when there is no time-aware session, no query config, or the stored object is
    // not an AttributeFilter.
    Optional<FilterRegistry> session = TimeAwareSupport.getTimeAwareSession();
    if (session.isPresent())
    {
      if (getQueryConfig() != null)
      {
        String id = AttributeFilter.buildKey(getQueryConfig(), getDataContainer());
        Optional<?> actual = session.get().findFilter(id);

        if (actual.isPresent())
        {
          if (actual.get() instanceof AttributeFilter)
          {
            return (AttributeFilter) actual.get();
          }
        }
      }
    }
    return null;
  }

  /**
   * Resolve a style defined directly for the result field by ID.
   * 
   * @param field Configured result field
   * @return Style configured for the field
   */
  private static AttributeFilter findStyle(RESULTFIELD_Config field)
  {
    Optional<FilterRegistry> session = TimeAwareSupport.getTimeAwareSession();
    if (session.isPresent())
    {
      // The lookup key is the result field's id as a string; the query-level lookup uses
      // AttributeFilter.buildKey instead.
      String id = String.valueOf(field.getId_Resultfield());
      Optional<?> actual = session.get().findFilter(id);

      if (actual.isPresent())
      {
        if (actual.get() instanceof AttributeFilter)
        {
          return (AttributeFilter) actual.get();
        }
      }
    }
    return null;
  }

  /**
   * create external applications
   */
  private void attachExternalApps(DisplayTarget display)
  {
    // Without a config or EXTERNALAPPS element, nothing is attached.
    if (getQueryResultConfig() == null || getQueryResultConfig().getEXTERNALAPPS() == null)
    {
      return;
    }

    for (Externalapp_ ea : getQueryResultConfig().getEXTERNALAPPS().getExternalApps())
    {
      // The factory may return null; such entries are skipped.
      ExternalAppBase<?, RESULTFIELD_Config> attachable = ExternalappFactory.createExternalapp(ea, display, this);
      if (attachable != null)
      {
        addAttachable(attachable);
      }
    }
  }

  /**
   * Add an external application to the result. Depending on the external application it is either kept in the
   * result's list or attached to its result field.
   * 
   * @param attachable An external application
   */
  private void addAttachable(ExternalAppBase<?, RESULTFIELD_Config> attachable)
  {
    // Standalone apps are kept here and reported by getResultFields; the others become sub-fields.
    if (attachable.isStandalone())
    {
      attachables.add(attachable);
    }
    else
    {
      attachToField(attachable);
    }
  }

  public boolean isRefreshNeeded()
  {
    return needsRefresh;
  }

  /**
   * Attaches the external application to its configured result field.
   * 
   * @param attachable
   */
  private void attachToField(ExternalAppBase<?, RESULTFIELD_Config> attachable)
  {
    RESULTFIELD_Config searchfield = null;

    try
    {
      List<RESULTFIELD_Config> connectedFields = attachable.getParameters();
      // The single-parameter rule is checked only when assertions are enabled.
      assert (connectedFields.size() == 1) : "invalid resultfield count for attachable external app config";
      searchfield = connectedFields.get(0);

      // Any failure here goes to the catch block: an empty parameter list, no field with that
      // selfield, or a field that is not a ConfiguredResultField.
      ConfiguredResultField field = (ConfiguredResultField) getColumn(String.valueOf(searchfield.getSelfield()));
      field.addSubField(attachable);
    }
    catch (Exception e)
    {
      // The log uses the selfield, while the user message prefers the alias text when an alias is
      // configured.
      String fieldName = (searchfield == null ? "" : searchfield.getSelfield());
      ThrowableUtil.logWarning(logger, "No external application field " + fieldName + " in the result " + toString(), e);

      if (searchfield != null && searchfield.getDispfieldalias() != null)
      {
        fieldName = TextUtil2.getText(searchfield.getDispfieldalias());
      }
      StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_SEARCHFIELD_UNRESOLVABLE, fieldName);
    }
  }

  /**
   * @return the configured result fields: never null
   */
  private List<RESULTFIELD_Config> getResultFieldConfigs()
  {
    // Empty default, so callers such as findMatchingField can iterate without a null check.
    List<RESULTFIELD_Config> result = new FixedList<>();
    if (getQueryResultConfig() != null && getQueryResultConfig().getRESULTFIELDS() != null
        && getQueryResultConfig().getRESULTFIELDS().getRESULTFIELDS() != null)
    {
      result = getQueryResultConfig().getRESULTFIELDS().getRESULTFIELDS();
    }
    return result;
  }

  /**
   * Create the result set layout for the given columns
   */
  protected ConcatenatedColumns createResultFields(DataColumn[] fields)
  {
    // Receives the RESULTFIELDS element as it stands, which may be null when no fields are
    // configured.
    return ConcatenatedColumns.forConfig(getQueryResultConfig().getRESULTFIELDS(), fields);
  }

  public static Set<LAYER_Config> findLayers(TABLE_Config table)
  {
    // Walks from the table's query results to their distinct result fields, then to the joins
    // referring to them, then to the layers owning those joins.
    List<RESULTFIELD_Config> resultFields = findResultFields(table);
    List<JOIN_Config> joins = findJoins(resultFields);
    return findLayersOfJoins(joins);
  }

  public static Set<LAYER_Config> findLayersOfJoins(List<JOIN_Config> joins)
  {
    Set<LAYER_Config> result = new HashSet<>();
    for (JOIN_Config jc : joins)
    {
      // Each join's parent is treated as a query result; joins with no layer ancestor are dropped,
      // and the set removes duplicate layers.
      LAYER_Config lc = ((QUERYRESULT_Config) jc.getParent()).getAncestor(LAYER_Config.class);
      if (lc != null)
      {
        result.add(lc);
      }
    }
    return result;
  }

  public static List<JOIN_Config> findJoins(List<RESULTFIELD_Config> resultFields)
  {
    List<JOIN_Config> joins = new ArrayList<>();

    for (RESULTFIELD_Config rc : resultFields)
    {
      // Every Key_Target referring to a field maps to its enclosing join. A join referred to by
      // several fields is added once per reference.
      for (Object referer : rc.getReferers(Key_Target.class))
      {
        Key_Target kt = (Key_Target) referer;
        JOIN_Config j = kt.getAncestor(JOIN_Config.class);
        if (j != null)
          joins.add(j);
      }
    }

    return joins;
  }

  public static List<RESULTFIELD_Config> findResultFields(TABLE_Config table)
  {
    List<RESULTFIELD_Config> result = new ArrayList<>();
    // Assumes the table has a query with a query-results element. Fields shared by several query
    // results are added once, using equals through contains.
    List<QUERYRESULT_Config> list = table.getQUERY().getQUERYRESULTS().getQUERYRESULTS();
    for (QUERYRESULT_Config qc : list)
    {
      if (qc.getRESULTFIELDS() == null || qc.getRESULTFIELDS().getRESULTFIELDS() == null)
      {
        continue;
      }
      List<RESULTFIELD_Config> resultFields = qc.getRESULTFIELDS().getRESULTFIELDS();
      for (RESULTFIELD_Config f : resultFields)
      {
        if (!result.contains(f))
        {
          result.add(f);
        }
      }
    }
    return result;
  }

  public boolean hasAttachables()
  {
    // Based on the standalone external applications from getResultFields, not on the joins
    // returned by getAttachables.
    return !Objects.isVoid(getResultFields());
  }

  @Override
  public boolean needsExtraFields()
  {
    // A WFS layer defers to canVisualize; any other non-map container needs none. A map layer
    // needs them if the superclass says so, if a configured field is shape-derived, or if the
    // result is restricted to labeling.
    Object cfy = getDataContainer();
    if (cfy instanceof WfsFeatureTypeLayer)
    {
      return getDataContainer().canVisualize();
    }

    if (!(cfy instanceof MapLayer))
    {
      return false;
    }

    boolean needsSuper = super.needsExtraFields();
    if (needsSuper)
    {
      return true;
    }

    QUERYRESULT_Config cfg = getQueryResultConfig();
    if (cfg != null)
    {
      if (cfg.getRESULTFIELDS() != null && cfg.getRESULTFIELDS().getRESULTFIELDS() != null)
      {
        for (RESULTFIELD_Config f : cfg.getRESULTFIELDS().getRESULTFIELDS())
        {
          DataColumn column = getDataContainer().getColumn(f.getSelfield());
          if (column != null && ((MapLayer) getDataContainer()).getShapeDerivedFields().contains(column))
          {
            return true;
          }
        }
      }

      if (cfg.getRestricted_For() != null && cfg.getRestricted_For() == Queryresult_Restriction_Type_List.K_5___LABELING)
      {
        return true;
      }
    }

    return false;
  }

  @Override
  public LAYER_Config getLayerConfig()
  {
    QUERY_Config queryConfig = getQueryConfig();
    // The layer is the nearest LAYER_Config ancestor of the query config.
    return queryConfig.getAncestor(LAYER_Config.class);
  }

  @Override
  public List<ExternalAppBase<?, RESULTFIELD_Config>> getResultFields()
  {
    return attachables;
  }

  @Override
  public FieldBinding getQueryType()
  {
    return integrator;
  }

  @Override
  public AttributeFilter getSourceProvider()
  {
    return style;
  }

  @Override
  protected final ParameterizedField<RESULTFIELD_Config> createColumn(DataColumn column, RESULTFIELD_Config resultField)
  {
    // Final, so every field of this view comes from ResultFieldFactory.
    return ResultFieldFactory.createResultField(this, column, resultField);
  }

  public void initDynamicSegments()
  {
    // Only when the parent query-results element holds more than one result, each sibling's
    // configured field missing here is created without a config and reset. It goes through
    // createColumn directly, not getOrCreateField.
    QUERYRESULTS_Config results = getQueryResultConfig().getAncestor(QUERYRESULTS_Config.class);
    if (results.getQUERYRESULTS().size() > 1)
    {
      for (QUERYRESULT_Config config : results.getQUERYRESULTS())
      {
        for (RESULTFIELD_Config field : config.getRESULTFIELDS().getRESULTFIELDS())
        {
          if (getColumn(field.getSelfield()) == null)
          {
            ParameterizedField<RESULTFIELD_Config> f = this.createColumn(getDataContainer().getColumn(field.getSelfield()), null);
            f.reset();
          }
        }
      }
    }
  }

  @Override
  public String getLayerName()
  {
    // The layer name is the query result's id.
    return getQueryResultConfig().getId_Queryresult();
  }

  /**
   * Gets the result set layout
   */
  @Override
  public ConcatenatedColumns getFieldLayout()
  {
    return resultSet;
  }

  public List<JoinBase> getAttachables()
  {
    // Returns the live join list built in the constructor.
    return joins;
  }

  /**
   * @return the joins of this view to other layers and tables, the same as
   *         {@link #getAttachables()}; empty if the view joins nothing
   */
  public List<JoinBase> findShapeField()
  {
    return getAttachables();
  }

  @Override
  public List<QueryContext> getRelates()
  {
    // Keeps configured relates that resolve to an active context, then adds the active
    // relationship layers of a FeatureLayerRest container.
    List<QueryContext> relates = new ArrayList<>();

    QUERYRESULT_Config f = getQueryResultConfig();
    if (f != null)
    {
      for (RELATE_Config r : f.getRELATES())
      {
        QueryContext rqt = RelateTableBinding.forRelation(r);
        if (rqt != null && rqt.isActive())
        {
          relates.add(rqt);
        }
      }
    }

    if (getDataContainer() instanceof FeatureLayerRest)
    {
      for (RelationshipLayer rq : ((FeatureLayerRest) getDataContainer()).getRelationships())
      {
        if (rq.isActive())
        {
          relates.add(rq);
        }
      }
    }

    return relates;
  }

  @Override
  public boolean isSearchable()
  {
    QUERYRESULT_Config res = getQueryResultConfig();
    // Searchability follows the show-filter-control flag of the result config.
    return res.isShow_Filter_Control();
  }

  @Override
  public boolean isMultiSelectAllowed()
  {
    // Multi-select is never allowed for this view.
    return false;
  }

  @Override
  public String toString()
  {
    // Multi-line output wrapping the superclass text; used in the attachToField warning.
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    builder.appendSuper(super.toString());
    return builder.toString();
  }
}

/*
 * Builds result-field lists for a data container without a project configuration behind the fields
 * themselves. Every field is created by ResultFieldFactory as a default result field, and any
 * RESULTFIELD_Config passed in is ignored with a warning. Constructors differ in which columns
 * they add and whether they reset the sort order and add conditional columns; all but those for a
 * plain ApplicationLayer or DbTable field list end in init, which also sets up the display-field
 * layout. Layer lookup, relates and searchability are resolved at call time from the data
 * container, the current project session and the optional query result config.
 */
package com.tormerel.functions.impl.querying.results;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.LogBuffer;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.SortOrder;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.layermapping.LayerMappingFactory;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.functions.table.DbTable;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.TableLayer;
import com.tormerel.functions.geoserver.agsrest.RelationshipLayer;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.wfs.WfsProperty;
import com.tormerel.functions.impl.AUserResultField;
import com.tormerel.functions.impl.ConcatenatedColumns;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.FieldBinding;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.QueryContext;
import com.tormerel.functions.impl.editing.copyfrom.CopyFromSource;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.filter2.AttributeFilter;
import com.tormerel.functions.impl.maptipbase.FieldUsage;

import java.util.ArrayList;
import java.util.List;

public class ResultFieldsQueryNoProject extends AbstractQueryResult {

   private final boolean visualizable;
   private ConcatenatedColumns displayField;

   /**
    * Yields a field list containing only the layer's primary column, with no order reset and no
    * visualisation, but with conditional columns loaded.
    */
   public static final ResultFieldsQueryNoProject createForGeometry(final MapLayer<?> layer) {
      return new ResultFieldsQueryNoProject(layer, false, false, true, layer.getPrimaryColumn());
   }

   /**
    * The primary column is added before init, so resetting the order in init sorts by a column
    * that is already a result field.
    */
   public ResultFieldsQueryNoProject(MapLayer<?> mapLayer, boolean showMetaDate, boolean canVisualize) {
      super(mapLayer, null, null, DisplayTarget.INTERNAL, FieldUsage.DONT_USE);
      initDynamicSegments();
      visualizable = canVisualize;
      init(showMetaDate, true);
   }

   private void initDynamicSegments() {
      final DataColumn primaryColumn = getDataContainer().getPrimaryColumn();
      final RESULTFIELD_Config parent = null;
      createConfiguredField(primaryColumn, parent);
   }

   public ResultFieldsQueryNoProject(CopyFromSource mapLayer, DataColumn... fields) {
      this(mapLayer.getUserLayer().getApplicationLayer(), fields);
   }

   /**
    * Builds only the listed fields; init is not called, so the display layout stays null and no
    * conditional or subtype columns are added.
    */
   public ResultFieldsQueryNoProject(ApplicationLayer dataSet, DataColumn... fields) {
      super(dataSet, null, null, DisplayTarget.INTERNAL, FieldUsage.DONT_USE);

      for (DataColumn field : fields) {
         final RESULTFIELD_Config parent = null;
         createConfiguredField(field, parent);
      }
      visualizable = false;
      displayField = null;
   }

   /**
    * The listed fields come first; init then optionally sorts by the primary column and optionally
    * adds conditional columns.
    */
   public ResultFieldsQueryNoProject(MapLayer<?> dataSet, boolean showMetaDate, boolean canVisualize, boolean loadDefaultFields, DataColumn... fields) {
      super(dataSet, null, null, DisplayTarget.INTERNAL, FieldUsage.DONT_USE);

      for (DataColumn field : fields) {
         final RESULTFIELD_Config parent = null;
         createConfiguredField(field, parent);
      }

      visualizable = canVisualize;
      init(showMetaDate, loadDefaultFields);
   }

   public ResultFieldsQueryNoProject(final DbTable dataSet, final DataColumn... fields) {
      super(dataSet, null, null, DisplayTarget.INTERNAL, FieldUsage.DONT_USE);

      for (DataColumn field : fields) {
         final RESULTFIELD_Config parent = null;
         createConfiguredField(field, parent);
      }
      visualizable = false;
      displayField = null;
   }

   /**
    * The display column is added first so it heads the field list, then the remaining columns in
    * the layer's order.
    */
   public ResultFieldsQueryNoProject(final ApplicationLayer layer, QUERYRESULT_Config config, RESOURCE_BUNDLE language, DisplayTarget dispoTrgt, FieldUsage usage) {
      super(layer, config, language, dispoTrgt, usage);
      visualizable = layer.canVisualize();

      boolean initDynamicSegments = true;
      final DataColumn primaryColumn = layer.getPrimaryColumn();
      final DataColumn displayColumn = layer.getDisplayColumn();
      if (null != displayColumn)
         createConfiguredField(displayColumn, null);
      for (DataColumn field : layer.getColumns()) {
         if (!field.equals(displayColumn)) {
            // WFS properties with a known namespace are skipped, and other columns are kept only
            // if they are the primary column or not internal.
            if (!(field instanceof WfsProperty) || !((WfsProperty) field).hasKnownNamespace()) {
               if (field.equals(primaryColumn) || !field.isInternal()) {
                  final ParameterizedField newField = createConfiguredField(field, null);
                  // Overwritten on every added field, so the flag ends as the ascending setting of
                  // the last field created, or true if none was added.
                  initDynamicSegments = ((AUserResultField) newField).isAscending();
               }
            }
         }
      }
      // Sort keys are taken from this object's result columns, not the layer's, leaving out
      // internal and binary ones.
      final ArrayList<DataColumn> fxedFields = new ArrayList<DataColumn>();
      for (DataColumn field : this.getColumns()) {
         if (!field.isInternal() && field.getGenericType() != EGenericType.BINARY)
            fxedFields.add(field);
      }

      super.setComparator(SortOrder.of(initDynamicSegments, fxedFields.toArray(new DataColumn[fxedFields.size()])));
      // The sort order set just above is kept because resetOrder is false; conditional columns are
      // added.
      init(false, true);
   }

   protected ConcatenatedColumns createResultField(final DataColumn primaryField) {
      return ConcatenatedColumns.forColumn(primaryField);
   }

   @Override
   public boolean needsExtraFields() {
      return visualizable || super.needsExtraFields();
   }

   /**
    * Steps run in this order: optional sort reset, display layout, conditional columns, then the
    * subtype column, which is always added.
    */
   private void init(final boolean resetOrder, final boolean initDynamicSegments) {

      if (resetOrder) {
         setComparator(SortOrder.ascending(getDataContainer().getPrimaryColumn()));
      }

      try {
         final DataColumn displayColumn = getDataContainer().getDisplayColumn();
         // Falls back to the primary column when the container has no display column.
         DataColumn displayAs = displayColumn == null ? getDataContainer().getPrimaryColumn() : displayColumn;
         displayField = createResultField(displayAs);
      } catch (Exception e) {
         ThrowableUtil.create(e).log();
      }

      if (initDynamicSegments) {
         addConditionalColumns();
      }
      addSubtypeColumn();
   }

   /**
    * The configuration argument never reaches the factory; a non-null one only triggers a warning.
    */
   protected ParameterizedField<RESULTFIELD_Config> createConfiguredField(DataColumn field, RESULTFIELD_Config configurationFromProject) {
      if (configurationFromProject != null)
         Logs.CONFIG.warn("Argument 'configurationFromProject' should always be 'null'!");
      final ParameterizedField<RESULTFIELD_Config> col = ResultFieldFactory.createDefaultResultField(this, field);
      addColumn(col);
      return col;
   }

   @Override
   public LAYER_Config getLayerConfig() {

      // Only map columns are matched against project layers; anything else has no layer config.
      boolean isLayer = isMapColumn();

      if (!isLayer)
         return null;

      try {
         // Each project layer config is resolved to a layer and compared with the data container;
         // the first equal one is returned, or null if none matches.
         for (final LAYER_Config layerConfig : ProjectSession.getCurrent().getProject().getLayerConfigs()) {
            if (super.getDataContainer().equals(FeatureLayerResolver.resolveLayer(LayerMappingFactory.createMapping(layerConfig))))
               return layerConfig;
         }
      } catch (UncheckedException e) {
         // No session attribute means no project to search, which is reported as no config; other
         // unchecked errors propagate.
         if (e.getUserMessage().getCode() == LOG_ERROR_CODE.ATTRIBUTE_NOT_IN_SESSION)
            return null;
         throw e;
      }

      return null;
   }

   @Override
   public String getLayerName() {
      return getNewGenIdentifier().toString();
   }

   @Override
   public ConcatenatedColumns getFieldLayout() {
      return displayField;
   }

   @Override
   public List<QueryContext> getRelates() {

      final List<QueryContext> ret = new ArrayList<>();

      // Only FeatureLayerRest containers contribute relates, and only their active relationships;
      // other containers get an empty list.
      if (getDataContainer() instanceof FeatureLayerRest) {
         final FeatureLayerRest layer = (FeatureLayerRest) getDataContainer();

         for (RelationshipLayer r : layer.getRelationships())
            if (r.isActive())
               ret.add(r);

      }

      return ret;
   }

   @Override
   public boolean isSearchable() {
      // Without a query result config, which the field-list constructors never set, filtering is
      // off.
      if (this.getQueryResultConfig() != null) {
         return this.getQueryResultConfig().isShow_Filter_Control();
      }
      return false;
   }

   @Override
   public String toString() {
      LogBuffer buff = new LogBuffer("result fields");

      buff
         .append("fields", this.getColumns());

      return buff.toString();
   }

   @Override
   public List<ExternalAppBase<?, RESULTFIELD_Config>> getResultFields() {
      // A new empty list per call, so additions by a caller are lost.
      return new ArrayList<>();
   }

   @Override
   public boolean isMultiSelectAllowed() {
      return false;
   }

   @Override
   public FieldBinding getQueryType() {
      return null;
   }

   @Override
   public AttributeFilter getSourceProvider() {
      return null;
   }

   /**
    * Routes the superclass's column creation through the same default-field path, so config passed
    * here is dropped as well.
    */
   @Override
   protected ParameterizedField<RESULTFIELD_Config> createColumn(DataColumn baseColumn, RESULTFIELD_Config config) {
      return createConfiguredField(baseColumn, config);
   }

}

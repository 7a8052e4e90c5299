/*
 * Builds a table layer from a table description and answers layer questions from that data or from
 * the owning map service. The constructor caches the table's statistics flag and turns each field
 * description into a RangeField. A field whose creation throws is logged and left out. The primary
 * column, name lookup and possible-values queries all read that same field list. Queries go back
 * to the service as one-element batches. Type, renderer and visibility answers are fixed.
 */
package com.tormerel.functions.geoserver.agsrest.layer2;

import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.beans.esri.Table;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.cursor.Cursors;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.Column;
import com.tormerel.functions.geoserver.EConcreteType;
import com.tormerel.functions.geoserver.agsrest.AgsRestMapService;
import com.tormerel.functions.geoserver.agsrest.RestTableLayer;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;
import com.tormerel.functions.geoserver.agsrest.domains.FieldFactory;
import com.tormerel.functions.geoserver.agsrest.domains.FieldList;
import com.tormerel.functions.geoserver.agsrest.domains.RangeField;
import com.tormerel.functions.geoserver.agsrest.map.DistinctValuesSupport;
import com.tormerel.functions.geoserver.agsrest.map.FilteredLayerLegend;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds;
import com.tormerel.functions.impl.LayerQueryResult;
import com.tormerel.functions.impl.ResultsQueryDesc;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.selectors.FeatureIdSelector;
import com.tormerel.functions.impl.querying.selectors.ResultsQuerySelector;

import java.util.Arrays;
import java.util.List;

/**
 * Layer2 specific implementation of a {@link RestTableLayer}.
 * <p>
 * This implementation uses a list of {@link RangeField} columns.
 * <p>
 * The layer type is {@code null}, the layer has no renderer, is never visible and is
 * neither composite nor a feature layer.
 *
 * @see RestTableLayer
 * @see RangeField
 * @see Layer_Type_List
 */
public class TableLayer extends RestTableLayer {

    /**
     * Filled only during construction; the getters below read it and never add to it.
     */
    private final FieldList<RangeField> columns = new FieldList<>();
    /**
     * Boxed copy of the table's statistics flag, returned unchanged by isSupportingStatistics.
     */
    private final Boolean supportsStatistics;

    public TableLayer(AgsRestMapService mapService, Table table, List<? extends Field> tableFields) {
        super(mapService, table);
        this.supportsStatistics = table.isSupportsStatistics();
        // Columns are built after super(...), because FieldFactory receives this layer and the
        // warning text calls getName().
        addColumns(table, tableFields);
    }

    private void addColumns(Table table, List<? extends Field> tableFields) {
        // A null field list leaves the layer without columns, so getPrimaryColumn returns null and
        // every name lookup finds nothing.
        if (null == tableFields) {
            return;
        }
        for (Field tableField : tableFields) {
            // Each field is created in its own try, so one bad field is logged and skipped instead
            // of failing the whole layer. A null entry is reported as "field not available".
            try {
                columns.add(FieldFactory.createRangeField(this, table, tableField));
            } catch (Exception e) {
                ThrowableUtil.logWarning(Logs.GEOSERVER, "skipping layer field (layer: " + getName() + ", field: " + (tableField != null ? tableField.getName() : "field not available") + ") due to field initialization error", e);
            }
        }
    }

    @Override
    public Boolean isSupportingStatistics() {
        return supportsStatistics;
    }

    @Override
    public boolean isSupportingUpperQueries() {
        return false;
    }

    @Override
    public Layer_Type_List getType() {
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

    @Override
    public DistinctValuesSupport getDistinctValuesSupportType() {
        return DistinctValuesSupport.DIST_VALS_OVER_STATISTICS;
    }

    @Override
    public Cursor query(AbstractQuery<?> query) {
        // The query is wrapped in a single-element list, and the first value of the returned map
        // is taken as the cursor. That is sound only because exactly one query was submitted; an
        // empty map would make next() throw NoSuchElementException.
        if (query instanceof ResultsQueryDesc) {
            return (Cursor) getService().runQuery(ResultsQuerySelector.select(Arrays.asList((ResultsQueryDesc) query))).values().iterator().next();
        } else if (query instanceof LayerQueryResult) {
            return (Cursor) getService().runQuery(FeatureIdSelector.select(Arrays.asList((LayerQueryResult) query))).values().iterator().next();
        } else {
            // Any other query type gets an empty cursor rather than an exception.
            return Cursors.empty();
        }
    }

    @Override
    public Column<ServiceKinds.PlainKind> getPrimaryColumn() {
        // Returns the first column in field order whose concrete type is OID, or null if no column
        // has that type.
        for (ArcGisColumn column : getColumns()) {
            if (column.getConcreteType() == EConcreteType.OID) {
                return column;
            }
        }
        return null;
    }

    @Override
    public List<RangeField> getColumns() {
        return columns.getFields();
    }

    @Override
    public RangeField getColumn(String name) {
        return columns.findByName(name);
    }

    @Override
    public QueryResult getPossibleValues(com.tormerel.core.data.Column column, QueryBuilder queryBuilder, FilterExpression filterExpression) {
        // The core column is matched by name to this layer's RangeField before the service runs
        // the feature query.
        return getService().queryFeatures(getColumn(column.getName()), queryBuilder, filterExpression);
    }

    @Override
    public FilteredLayerLegend getRenderer() {
        return null;
    }

    @Override
    public boolean isVisible(double scale) {
        return false;
    }
}

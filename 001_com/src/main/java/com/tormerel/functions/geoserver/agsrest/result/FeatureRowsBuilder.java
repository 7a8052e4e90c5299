/*
 * Turns a list of map-service features into sorted result rows for a layer's requested result
 * fields. build first runs collectRows, which finds each result column among the first feature's
 * attributes. For each feature it then records a string array, a typed cell array and a geometry
 * description, and it skips features whose primary value is blank or "null". readAllRows then maps
 * each result field to a column position and a coded-value domain, finds the subtype column, and
 * passes each row's data to a FeatureResultBuilder. The layer, result fields and query are read
 * without null checks, so they must be set before build whenever features are present.
 */
package com.tormerel.functions.geoserver.agsrest.result;

import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.json.JSONFieldKeyValue;
import com.tormerel.comm.util.CommBeansUtil;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.featurevalues.CellFactory;
import com.tormerel.functions.featurevalues.CellValue;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.TableLayer;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.MapServiceQuery;
import com.tormerel.functions.geoserver.agsrest.map.FeatureDescription;
import com.tormerel.functions.geoserver.agsrest.map.domain.AbstractDomain;
import com.tormerel.functions.geoserver.agsrest.map.domain.SubtypeDomain;
import com.tormerel.functions.geoserver.agsrest.map.domain.SubtypeNameDomain;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.querying.QueryGeometryMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

class FeatureRowsBuilder
{
    /**
     * Holds a copy of the caller's list, made in setFeatures, so later changes to the caller's
     * list do not affect the rows built here.
     */
    private List<? extends Feature> features;
    private TableLayer<?> layer;
    private ParameterColumn<?> resultFields;
    private ResultDescription query;
    private QueryGeometryMode queryContext;
    /**
     * When true, columns are found through the layer field's alias and then its name, and rows are
     * built with value decoding on; when false, attributes are matched by the result column's own
     * name.
     */
    private boolean matchByName;
    /**
     * Holds the result column names in result-field order; readAllRows searches this list by exact
     * name to build the field mapping.
     */
    private List<String> fieldNames;
    /**
     * Has one entry per kept feature and lines up by position with typedValues and geometries, so
     * entry n of each list describes the same feature.
     */
    private List<String[]> stringValues;
    private List<CellValue[]> typedValues;
    private List<FeatureDescription> geometries;

    FeatureRowsBuilder setFeatures(List<? extends Feature> features)
    {
        this.features = new ArrayList<Feature>(features);
        return this;
    }

    FeatureRowsBuilder setLayer(TableLayer<?> layer)
    {
        this.layer = layer;
        return this;
    }

    FeatureRowsBuilder setResultFields(ParameterColumn<?> resultFields)
    {
        this.resultFields = resultFields;
        return this;
    }

    FeatureRowsBuilder setQuery(ResultDescription query)
    {
        this.query = query;
        return this;
    }

    FeatureRowsBuilder setQueryContext(QueryGeometryMode queryContext)
    {
        this.queryContext = queryContext;
        return this;
    }

    FeatureRowsBuilder setMatchByName(boolean flag)
    {
        this.matchByName = flag;
        return this;
    }

    /**
     * Returns an empty list for null or empty features without touching any other state.
     * Collection must run before reading, because readAllRows depends on fieldNames and on the
     * per-feature lists that collectRows fills.
     */
    List<MapServiceQuery> build()
    {
        if (!hasFeatures()) {
            return Collections.emptyList();
        }
        collectRows();
        return readRows();
    }

    private boolean hasFeatures()
    {
        return this.features != null && !this.features.isEmpty();
    }

    private void collectRows()
    {
        // Attribute positions are found once from the first feature and reused for every feature,
        // so each feature is read at the sample's attribute positions.
        Feature sample = this.features.get(0);
        List<Integer> indexes = findColumnIndexes(sample);
        this.fieldNames = columnNames();
        this.stringValues = new ArrayList<String[]>(this.features.size());
        this.typedValues = new ArrayList<CellValue[]>(this.features.size());
        this.geometries = new ArrayList<FeatureDescription>();
        int primaryIdx = findPrimaryIndex(sample);
        for (Feature feature : this.features) {
            String pid = readValueAsString(feature, primaryIdx);
            // A skipped feature adds nothing to any of the three lists, so they keep the same
            // length; if every feature is skipped, readAllRows finds no values and returns no
            // rows.
            if (isNullValue(pid)) {
                ThrowableUtil.logWarning(Logs.GEOSERVER,
                    "Ignoring the feature due to the invalid primary field value: " +
                    CommBeansUtil.getFeatureAttributesAsString(feature), null);
            } else {
                IPointColl geometry = buildGeometry(feature);
                this.geometries.add(new FeatureDescription(geometry, this.layer.getIdentifier(), pid, this.queryContext));
                List<String> values = readStrings(feature, indexes);
                this.stringValues.add(values.toArray(new String[values.size()]));
                List<CellValue> typedValues = readTypedValues(feature, indexes);
                this.typedValues.add(typedValues.toArray(new CellValue[typedValues.size()]));
            }
        }
    }

    /**
     * Tries the primary column's name and then its alias, each compared to the attribute keys
     * ignoring case, and returns -1 when neither matches.
     */
    private int findPrimaryIndex(Feature feature)
    {
        LayerField<?> primary = this.layer.getPrimaryColumn();
        int primaryIndex = findAttributeIndex(feature, primary.getName());
        if (primaryIndex == -1) {
            primaryIndex = findAttributeIndex(feature, primary.getAlias());
        }
        return primaryIndex;
    }

    /**
     * A column without an attribute (index -1, such as a virtual column) becomes an empty string,
     * so the array stays aligned with the result fields.
     */
    private static List<String> readStrings(Feature feature, List<Integer> indexes)
    {
        List<String> values = new ArrayList<String>();
        for (int idx : indexes) {
            if (idx == -1) {
                values.add("");
            } else {
                values.add(readValueAsString(feature, idx));
            }
        }
        return values;
    }

    /**
     * Position i in indexes matches result column i; that is how the result field is found, and
     * through its name the layer column for each attribute that exists. Missing attributes get the
     * shared empty cell.
     */
    private List<CellValue> readTypedValues(Feature feature, List<Integer> indexes)
    {
        List<CellValue> values = new ArrayList<CellValue>();
        for (int i = 0; i < indexes.size(); i++) {
            int idx = indexes.get(i);
            if (idx == -1) {
                values.add(CellFactory.getEmptyCell());
            } else {
                ParameterizedField<?> eff = (ParameterizedField<?>)this.resultFields.getColumns().get(i);
                values.add(readValue(feature, this.layer.getColumn(eff.getName())));
            }
        }
        return values;
    }

    private List<Integer> findColumnIndexes(Feature feature)
    {
        List<Integer> indexes = new ArrayList<Integer>();
        for (DataColumn column : this.resultFields.getColumns()) {
            indexes.add(Integer.valueOf(findColumnIndex(feature, column)));
        }
        return indexes;
    }

    private int findColumnIndex(Feature feature, DataColumn column)
    {
        if (column.isVirtual()) {
            return -1;
        }
        return resolveColumnIndex(feature, column);
    }

    /**
     * Example: with attribute keys OBJECTID and NAME, a column named name gets index 1 by direct
     * lookup; with matchByName the layer field's alias is tried first and then its name.
     */
    private int resolveColumnIndex(Feature feature, DataColumn column)
    {
        if (this.matchByName) {
            return findColumnIndexByName(feature, column);
        }
        return findAttributeIndex(feature, column.getName());
    }

    // Looks the attribute up by the layer field's alias first, then by its name.
    private int findColumnIndexByName(Feature feature, DataColumn column)
    {
        LayerField<?> layerField = this.layer.getColumn(column.getName());
        if (layerField == null) {
            return -1;
        }
        int idx = findAttributeIndex(feature, layerField.getAlias());
        if (idx == -1) {
            idx = findAttributeIndex(feature, layerField.getName());
        }
        return idx;
    }

    private List<String> columnNames()
    {
        List<String> names = new ArrayList<String>(this.resultFields.getColumns().size());
        for (DataColumn column : this.resultFields.getColumns()) {
            names.add(column.getName());
        }
        return names;
    }

    /**
     * Treats a value that Objects.isVoid reports as void, or the text null in any letter case, as
     * missing.
     */
    private static boolean isNullValue(String pid)
    {
        return Objects.isVoid(pid) || pid.equalsIgnoreCase("null");
    }

    /**
     * Returns null for a feature without geometry, and FeatureDescription then receives a null
     * geometry. Z and M values are kept only when the layer reports complete values on that axis
     * and the geometry itself flags the axis as present; a null flag counts as absent.
     */
    private IPointColl buildGeometry(Feature feature)
    {
        Type_Geometry sdaGeom = feature.getGeometry();
        if (sdaGeom == null) {
            return null;
        }
        boolean hasZ = false;
        boolean hasM = false;
        if (this.layer instanceof IAxisAware) {
            hasZ = ((IAxisAware)this.layer).getZStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES;
            hasM = ((IAxisAware)this.layer).getMStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES;
        }
        return EsriGeometryAdapter.toPointColl(
            sdaGeom, hasZ && Boolean.TRUE.equals(sdaGeom.isHasZ()), hasM && Boolean.TRUE.equals(sdaGeom.isHasM()), false);
    }

    /**
     * Any exception raised while building rows, including one from sorting or from
     * FeatureResultBuilder, is rethrown wrapped with a message about reading feature values.
     */
    private List<MapServiceQuery> readRows()
    {
        try {
            return readAllRows();
        } catch (Exception e) {
            throw ThrowableUtil.create("Failed to read the values from the features", e);
        }
    }

    private List<MapServiceQuery> readAllRows()
    {
        // Empty when every feature was skipped for a missing primary value.
        if (Objects.isVoid(this.stringValues)) {
            return Collections.emptyList();
        }
        int fieldCount = this.resultFields.getColumns().size();
        int[] mapping = new int[fieldCount];
        CodedValueDomain[] domains = new CodedValueDomain[fieldCount];
        MapLayer<?> sdaLayer = (MapLayer<?>)this.resultFields.getConfigDataset();
        // mapping[i] becomes the position of result field i in fieldNames, or -1; domains[i] stays
        // null for fields that are virtual or not found.
        for (int i = 0; i < fieldCount; i++) {
            ParameterizedField<?> eff = (ParameterizedField<?>)this.resultFields.getColumns().get(i);
            String fieldName = eff.getName();
            int foundIndex = findFieldIndex(eff);
            if (!eff.isVirtual()) {
                if (foundIndex == -1) {
                    reportMissingField(fieldName, eff);
                } else {
                    CodedValueDomain codedValueDomain = eff.getDomain();
                    // A field with an AbstractDomain gets a domain only for distinct queries,
                    // taken from the configured dataset's column of the same name; any other
                    // domain, null included, is used as the field returns it.
                    if (codedValueDomain instanceof AbstractDomain) {
                        if (this.query.isDistinct()) {
                            domains[i] = sdaLayer.getColumn(fieldName).getDomain();
                        }
                    } else {
                        domains[i] = codedValueDomain;
                    }
                }
            }
            mapping[i] = foundIndex;
        }
        return buildRows(mapping, domains, sdaLayer);
    }

    private List<MapServiceQuery> buildRows(int[] mapping, CodedValueDomain[] domains, MapLayer<?> sdaLayer)
    {
        // Finds the subtype column before building rows so that every row gets the same id field
        // index; sorting runs afterwards on the finished rows.
        int subtypeMappedIndex = findGeometryIndex(sdaLayer);
        List<MapServiceQuery> rows = createRows(mapping, domains, subtypeMappedIndex);
        sortRows(this.query, rows);
        return rows;
    }

    // Index of the result field that carries the subtype, or -1.
    private int findGeometryIndex(MapLayer<?> sdaLayer)
    {
        int geomIndex = -1;
        // Binary and virtual fields are ignored. A field with a SubtypeNameDomain always replaces
        // an earlier choice, so the last such field wins; a SubtypeDomain starts the name search
        // only when no column has been chosen yet.
        for (int i = 0; i < this.resultFields.getColumns().size(); i++) {
            ParameterizedField<?> eff = (ParameterizedField<?>)this.resultFields.getColumns().get(i);
            if (!(eff.getGenericType() == EGenericType.BINARY || eff.isVirtual())) {
                CodedValueDomain codedValueDomain = eff.getDomain();
                if (codedValueDomain instanceof SubtypeNameDomain) {
                    geomIndex = i;
                }
                if (codedValueDomain instanceof SubtypeDomain && geomIndex == -1) {
                    geomIndex = findSubtypeIndex(sdaLayer);
                }
            }
        }
        return geomIndex;
    }

    /**
     * Returns the first result field whose name equals the layer's subtype field name exactly,
     * letter case included, or -1.
     */
    private int findSubtypeIndex(MapLayer<?> sdaLayer)
    {
        int subtypeMappedIndex = -1;
        String subtypeId = sdaLayer.getSubtypeField().getName();
        for (int i = 0; i < this.resultFields.getColumns().size(); i++) {
            String fieldName = this.resultFields.getColumns().get(i).getName();
            if (fieldName.equals(subtypeId)) {
                subtypeMappedIndex = i;
                break;
            }
        }
        return subtypeMappedIndex;
    }

    /**
     * fieldNames is built from the same result columns, so a requested field maps to its own
     * position, or to an earlier column with the same name; virtual fields that are not requested
     * get -1.
     */
    private int findFieldIndex(ParameterizedField<?> field)
    {
        int foundIndex = -1;
        String fieldName = field.getName();
        if (isRequested(field)) {
            for (int i = 0; i < this.fieldNames.size(); i++) {
                if (hasResultField(i) && this.fieldNames.get(i).equals(fieldName)) {
                    foundIndex = i;
                    break;
                }
            }
        }
        return foundIndex;
    }

    private boolean hasResultField(int i)
    {
        return this.fieldNames.get(i) != null;
    }

    /**
     * A virtual field counts as requested only when it is the label point field or the envelope
     * field.
     */
    private static boolean isRequested(ParameterizedField<?> eff)
    {
        return !eff.isVirtual()
            || ParameterColumn.LABEL_POINT_FIELD.getName().equals(eff.getName())
            || ParameterColumn.ENVELOPE_FIELD.getName().equals(eff.getName());
    }

    /**
     * Only logs: the field keeps mapping -1 and no domain. Binary fields get a trace entry instead
     * of a report, and other fields get a message that lists every result column name, separated
     * by commas.
     */
    private void reportMissingField(String fieldName, ParameterizedField<?> eff)
    {
        eff.reset();
        if (eff.getGenericType() == EGenericType.BINARY) {
            Logs.GEOSERVER.trace("Skip the binary field " + eff.toString());
        } else {
            StringBuilder message = new StringBuilder();
            message.append("the value of the layer field \"").append(fieldName).append("\" could not be found. ");
            message.append("actual result fields are: ");
            for (int i = 0; i < this.fieldNames.size(); i++) {
                if (i > 0) {
                    message.append(",");
                }
                message.append(this.fieldNames.get(i));
            }
            ThrowableUtil.create(message.toString(), null).log();
        }
    }

    private List<MapServiceQuery> createRows(int[] mapping, CodedValueDomain[] domains, int subtypeMappedIndex)
    {
        // idIndex is the subtype column's mapping entry, or -1 when no subtype column was found.
        int idIndex = selectIndex(mapping, subtypeMappedIndex);
        List<MapServiceQuery> rows = new ArrayList<MapServiceQuery>();
        String[][] values = this.stringValues.toArray(new String[this.stringValues.size()][]);
        CellValue[][] typedVals = this.typedValues.toArray(new CellValue[this.typedValues.size()][]);
        boolean noGeom = CollectionUtils.isEmpty(this.geometries);
        // Object ids are the row positions 0, 1, 2 and so on in kept-feature order, set before
        // sorting, so skipped features leave no gaps.
        for (int row = 0; row < values.length; row++) {
            FeatureResultBuilder builder = new FeatureResultBuilder();
            builder.setObjectId(row);
            builder.setResultFields(this.resultFields);
            builder.setResultDescription(this.query);
            builder.setCodeDomains(domains);
            builder.setAgsFieldIndices(mapping);
            builder.setIdFieldIndex(idIndex);
            // geometries has one entry per kept row, so it is empty only when there are no rows to
            // build.
            builder.setFeatureDescription(noGeom ? null : this.geometries.get(row));
            builder.setValues(values[row]);
            builder.setFieldDefinitions(typedVals[row]);
            builder.setDecodeValues(this.matchByName);
            rows.add(builder.build());
        }
        ((ArrayList<MapServiceQuery>)rows).trimToSize();
        return rows;
    }

    /**
     * Example: subtypeMappedIndex 2 with mapping {0, -1, 2} gives 2; a subtypeMappedIndex of -1
     * gives -1 without reading the array.
     */
    private static int selectIndex(int[] mapping, int subtypeMappedIndex)
    {
        return subtypeMappedIndex != -1 ? mapping[subtypeMappedIndex] : -1;
    }

    /**
     * Sorts the rows in place with the query's first comparator; when the query has none, the rows
     * keep feature order.
     */
    private static void sortRows(ResultDescription query, List<MapServiceQuery> rows)
    {
        if (query.getFirstSort() != null) {
            Collections.sort(rows, query.getFirstSort());
        }
    }

    /**
     * Searches the attribute key-value list in order; the first key equal to name, ignoring case,
     * wins, and no match gives -1.
     */
    private static int findAttributeIndex(Feature feature, String name)
    {
        int idx = 0;
        for (Type_Kv attribute : feature.getAttributes().getKvs()) {
            if (keyMatches(attribute, name)) {
                return idx;
            }
            idx++;
        }
        return -1;
    }

    private static boolean keyMatches(Type_Kv kv, String name)
    {
        return kv.getKey().equalsIgnoreCase(name);
    }

    /**
     * The index is a position in the feature's own attribute list, as returned by
     * findAttributeIndex, not a result column position.
     */
    private static String readValueAsString(Feature feature, int index)
    {
        Type_Kv attribute = feature.getAttributes().getKvs().get(index);
        return JSONFieldKeyValue.parseValueAsString(attribute.getValue());
    }

    /**
     * Only REST layer fields can produce a typed cell. Other field kinds give the empty cell, and
     * so does any UncheckedException from cell creation, which is first passed to ErrorHandler2,
     * so one bad value does not drop the row.
     */
    private static CellValue readValue(Feature feature, LayerField<?> layerField)
    {
        if (layerField instanceof AbstractRestField) {
            final AbstractRestField rf = (AbstractRestField)layerField;
            try {
                return CellFactory.createCellValue(feature, rf);
            } catch (UncheckedException e) {
                ErrorHandler2.handleThrowable(e);
                return CellFactory.getEmptyCell();
            }
        }
        return CellFactory.getEmptyCell();
    }

    @Override
    public String toString()
    {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}

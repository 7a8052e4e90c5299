/*
 * Turns an Esri identify response into the entry map of one configured layer. The setters fill in
 * the click point, spatial reference, layer list and date formats, and return the builder so calls
 * can be chained; build() reads them afterwards, so they must be set first. build() picks the
 * layer whose feature source identifier matches the first result's layer id, then chooses one of
 * two paths. When duplicate column names touch the result columns, it asks the map service for
 * layer stats keyed by primary values. Otherwise it stamps the spatial reference and formatted
 * dates onto the response objects and builds a sorted result set.
 */
package com.tormerel.functions.geoserver.agsrest.map.identify;

import com.tormerel.comm.beans.esri.Type_Identify_Result;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.maps.Type_Response_Identify;
import com.tormerel.comm.beans.wocomm_cs.M_Processing;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.util.CommBeansUtil;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.result.ResultSet2;
import com.tormerel.functions.geoserver.agsrest.result.ResultSetFactory;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.querying.QueryGeometryMode;
import com.tormerel.functions.impl.maptipmodel.EntryMap;
import com.tormerel.functions.impl.maptipmodel.Maptip;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Converter from Esri response data structure into Maptip's result map.
 */
class IdentifyResultBuilder {

    /**
     * Never null-checked here; hasNoResults handles a null response by making build return the
     * empty map.
     */
    private final Type_Response_Identify response;
    /**
     * Needed only by applyMeasures; if it is unset and that path runs, reading its coordinate
     * fails with a NullPointerException.
     */
    private IPointCollSinglepoint point;
    private Type_Spatial_Reference spatialReference;
    /**
     * Null or non-matching layers make findLayerById return empty, so build returns
     * EntryMap.EMPTY.
     */
    private List<Maptip> layers;
    private SimpleDateFormat timeFormat;
    private SimpleDateFormat fieldDateFormat;
    private SimpleDateFormat layerDateFormat;

    public IdentifyResultBuilder(Type_Response_Identify response) {
        this.response = response;
    }

    /**
     * Coordinate of the click done to trigger the identify.
     *
     * @param point Coordinate of the click done to trigger the identify.
     * @return Current {@code IdentifyResultBuilder}
     */
    IdentifyResultBuilder setPoint(IPointCollSinglepoint point) {
        this.point = point;
        return this;
    }

    /**
     * ArcGIS representation of the used spatial reference.
     *
     * @param spatialReference ArcGIS representation of the used spatial reference.
     * @return Current {@code IdentifyResultBuilder}
     */
    IdentifyResultBuilder setSpatialReference(Type_Spatial_Reference spatialReference) {
        this.spatialReference = spatialReference;
        return this;
    }

    /**
     * Layer configuration for the identify operation.
     *
     * @param layers Layer configuration for the identify operation.
     * @return Current {@code IdentifyResultBuilder}
     */
    IdentifyResultBuilder setLayers(List<Maptip> layers) {
        this.layers = layers;
        return this;
    }

    /**
     * Instances of formats used to interpret time information.
     *
     * @param timeFormat       Time format.
     * @param fieldDateFormat  Date format for fields.
     * @param layerDateFormat  Date format of the layer.
     * @return Current {@code IdentifyResultBuilder}
     */
    IdentifyResultBuilder setDateFormats(SimpleDateFormat timeFormat, SimpleDateFormat fieldDateFormat,
                                         SimpleDateFormat layerDateFormat) {
        this.timeFormat = timeFormat;
        this.fieldDateFormat = fieldDateFormat;
        this.layerDateFormat = layerDateFormat;
        return this;
    }

    /**
     * Creates the entries of all results for the layer of the first result.
     *
     * @return Layer entries with abstracted feature data structure.
     */
    EntryMap build() {

        // A null response, a null result list and an empty result list all end here.
        if (hasNoResults()) {
            return EntryMap.EMPTY;
        }

        // Only the first result picks the layer, yet every result, including any from other
        // layers, is passed on to buildEntries with that layer's configuration.
        Optional<Maptip> maptip = findLayerById(layerIdOf(firstResult()));
        if (maptip.isPresent()) {
            return buildEntries(maptip.get(), response.getResults());
        }
        return EntryMap.EMPTY;
    }

    private boolean hasNoResults() {
        return null == response || null == response.getResults() || response.getResults().isEmpty();
    }

    private Type_Identify_Result firstResult() {
        return response.getResults().get(0);
    }

    private static String layerIdOf(Type_Identify_Result result) {
        // The numeric layer id becomes a string so it can be compared with the identifier: layer
        // id 3 gives "3", which matches an identifier "3" but not "03".
        return String.valueOf(result.getLayerId());
    }

    private Optional<Maptip> findLayerById(final String layerId) {
        if (null == layers) {
            return Optional.empty();
        }

        // If several layers share an identifier, the first in list order wins.
        return layers.stream()
            .filter(maptip -> matchesLayer(maptip, layerId))
            .findFirst();
    }

    private static boolean matchesLayer(Maptip maptip, String layerId) {
        return maptip.getFeatureSource().getIdentifier().equals(layerId);
    }

    private EntryMap buildEntries(Maptip maptip, List<Type_Identify_Result> results) {
        // Duplicate names would make attribute lookup by name ambiguous, so that case goes through
        // the map service by primary values instead of the result set.
        if (hasDuplicateNames(maptip)) {
            return buildByPrimaryValues(maptip, results);
        } else {
            return buildByGeometry(maptip, results);
        }
    }

    private static boolean hasDuplicateNames(Maptip maptip) {
        Set<String> uniqueNames = columnNames(maptip);
        // The name set is smaller than the column list only when some name repeats, so equal sizes
        // skip the costlier checks.
        if (allNamesUnique(maptip, uniqueNames)) {
            return false;
        }

        // This yields column identifiers, not names. With columns a1 named "x", b1 named "x" and
        // c1 named "y", the counts are x=2 and y=1, so the list is ["a1", "b1"].
        List<String> dupeColumnNames = duplicateNames(maptip);
        // True only if a result column's identifier is one of those identifiers; duplicates
        // outside the result columns leave the geometry path in use.
        return hasDuplicateResultColumn(maptip, dupeColumnNames);
    }

    private static Set<String> columnNames(Maptip maptip) {
        return maptip.getFeatureSource().getColumns().stream()
            .map(column -> column.getName())
            .collect(Collectors.toSet());
    }

    private static boolean allNamesUnique(Maptip maptip, Set<String> uniqueNames) {
        return uniqueNames.size() == maptip.getFeatureSource().getColumns().size();
    }

    private static List<String> duplicateNames(Maptip maptip) {
        List<String> dupeColumnNames = duplicatesOf(countColumnNames(maptip));
        return maptip.getFeatureSource().getColumns().stream()
            .filter(column -> dupeColumnNames.contains(column.getName()))
            .map(column -> column.getIdentifier())
            .collect(Collectors.toList());
    }

    private static Map<String, Long> countColumnNames(Maptip maptip) {
        return maptip.getFeatureSource().getColumns().stream()
            .map(column -> column.getName())
            .collect(Collectors.groupingBy(Function.identity(), Collectors.counting()));
    }

    private static List<String> duplicatesOf(Map<String, Long> columnNameCounts) {
        return columnNameCounts.entrySet().stream()
            .filter(entry -> entry.getValue() > 1)
            .map(Map.Entry::getKey)
            .collect(Collectors.toList());
    }

    private static boolean hasDuplicateResultColumn(Maptip maptip, List<String> dupeColumnNames) {
        return maptip.getResults().getColumns().stream()
            .filter(column -> dupeColumnNames.contains(column.getIdentifier()))
            .findFirst()
            .isPresent();
    }

    private static EntryMap buildByPrimaryValues(Maptip maptip, List<Type_Identify_Result> results) {
        // Each result's attribute under the primary column's name is read as a string, giving one
        // value per result in result order.
        String nameField = maptip.getFeatureSource().getPrimaryColumn().getName();
        List<String> values = results.stream()
            .map(result -> CommBeansUtil.getFeatureAttributeAsString(result, nameField))
            .collect(Collectors.toList());

        // The cast requires the feature source's map service to be a MapServiceRest; any other
        // type throws ClassCastException.
        return ((MapServiceRest) maptip.getFeatureSource().getMapService()).getLayerStats(values, maptip);
    }

    private EntryMap buildByGeometry(Maptip maptip, List<Type_Identify_Result> results) {
        // Geometries and dates are changed in place on the response objects before the result set
        // is built, so the result set sees the spatial reference and the formatted values.
        applySpatialReference(results);
        formatDates(maptip, results);
        ResultSet2 resultSet = ResultSetFactory.createSorted(maptip.getFeatureSource(),
            maptip.getResults(),
            maptip.getQueryOptions(),
            results,
            QueryGeometryMode.GENERALIZABLE_GEOMETRY);
        // An empty sorted set returns EMPTY before measures are applied.
        if (resultSet.size2() == 0) {
            return EntryMap.EMPTY;
        }

        applyMeasures(maptip, resultSet);
        return EntryMap.of(maptip, resultSet);
    }

    private void applyMeasures(Maptip maptip, ResultSet2 resultSet) {
        // Measures apply only to SPATIAL processing, and only when the result table has the
        // BETWEEN_FIELD column.
        if (maptip.getProcessing() != M_Processing.SPATIAL) {
            return;
        }
        if (null != resultSet.getTable().getColumn(ParameterColumn.BETWEEN_FIELD.getName())) {
            resultSet.forEachRow(row -> {
                // Each row's M value is taken at the click coordinate on that row's feature
                // geometry, then written into BETWEEN_FIELD.
                double measure = row.getFeatureGeometry()
                    .getMValueAtCoord(point.getCoordinate(), RestContext.getInstance());
                row.setValue(ParameterColumn.BETWEEN_FIELD, measure);
            });
        }
    }

    private void applySpatialReference(List<Type_Identify_Result> results) {
        for (Type_Identify_Result result : results) {
            // Results without geometry are skipped; the others share the same spatial reference
            // instance.
            if (null != result.getGeometry()) {
                result.getGeometry().setSpatialReference(spatialReference);
            }
        }
    }

    void formatDates(Maptip maptip, List<Type_Identify_Result> results) {
        // A new formatter is built from the three stored formats on each call; if setDateFormats
        // was never called, they are passed as null.
        MaptipDateFormatter formatter = new MaptipDateFormatter(timeFormat, fieldDateFormat, layerDateFormat);
        formatter.formatDateFields(maptip, results);
    }

    @Override
    public String toString() {
        // Lists every field by reflection, including the full response and layer list.
        return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}

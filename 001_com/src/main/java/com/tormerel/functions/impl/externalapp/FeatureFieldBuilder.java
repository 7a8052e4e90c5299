/*
 * Collects key-field items of one type and turns selected records into request parameters for an
 * external app. Subclasses decide whether they are active and how links are built, and static
 * helpers serve them. buildCoordinateLinks joins each record's label point into x and y
 * parameters; buildFieldLinks joins values of the predefined between, from, to, min and max
 * columns. Both helpers return nothing unless records are present and exceptForFields is true.
 * Values from several records are joined with the given separator, in the set's iteration order.
 */
package com.tormerel.functions.impl.externalapp;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.data.DataRow;
import com.tormerel.functions.util.OptionalConverters;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.agsrest.MapServiceQuery;
import com.tormerel.functions.impl.FakeField;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.lookup.RecordSetView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

public abstract class FeatureFieldBuilder<T extends SimpleKeyField> {
    /**
     * Filled through addItem in insertion order; getItems exposes this same list, not a copy.
     */
    private final List<T> items;

    public FeatureFieldBuilder() {
        this.items = new ArrayList<>();
    }

    abstract List<Parameter2> buildLinks(final ParameterColumn<?> parameterColumn, final Set<? extends RecordSetView<?>> recordsets, final String separator, final boolean batchMode, final boolean exceptForFields);

    abstract boolean isActive();

    final void addItem(T item) {
        this.items.add(item);
    }

    List<T> getItems() {
        return this.items;
    }

    /**
     * One result field per item, in item order.
     */
    List<RESULTFIELD_Config> getFields() {
        List<RESULTFIELD_Config> fields = new ArrayList<>();
        for(SimpleKeyField item: items) {
            fields.add(item.getResultField());
        }
        return fields;
    }

    static List<Parameter2> buildCoordinateLinks(final Set<? extends RecordSetView<?>> recordsets, final String separator, final boolean exceptForFields) {
        // Holds at most the two parameters x and y.
        final List<Parameter2> params = new ArrayList<>(2);
        if (CollectionUtils.isNotEmpty(recordsets) && exceptForFields) {
            final Collection<Pair<String, String>> coords = new ArrayList<>(recordsets.size());
            for (final RecordSetView<?> result : recordsets) {
                // Records without a label point are skipped, so x and y stay aligned with each
                // other but not necessarily with the record set.
                CollectionUtils.addIgnoreNull(coords, labelPairOf(result));
            }

            int i = 0;
            final StringBuilder strX = new StringBuilder();
            final StringBuilder strY = new StringBuilder();
            // For example, label points (a,b) and (c,d) with separator ";" give x "a;c" and y
            // "b;d". The counter only keeps the separator off the first entry.
            for (final Pair<String, String> coord : coords) {
                if (i > 0) {
                    strX.append(separator);
                    strY.append(separator);
                }
                strX.append(coord.getLeft());
                strY.append(coord.getRight());
                i++;
            }
            final String joinedX = strX.toString();
            final String joinedY = strY.toString();
            // Both parameters are added together or not at all, so a blank result adds neither.
            if (StringUtils.isNotBlank(joinedX) && StringUtils.isNotBlank(strY)) {
                params.add(new Parameter2("x", joinedX));
                params.add(new Parameter2("y", joinedY));
            }
        }
        return params;
    }

    static <C extends ConfigParameter> List<Parameter2> buildFieldLinks(final ParameterColumn<C> parameterColumn, final Set<? extends RecordSetView<?>> recordsets, final String separator, final boolean exceptForFields) {
        if (CollectionUtils.isNotEmpty(recordsets) && exceptForFields) {
            // Fixed order of the five column roles, which fixes the order of the resulting
            // parameters.
            final List<FakeField> preDefined = Arrays.asList(ParameterColumn.BETWEEN_FIELD, ParameterColumn.FROM_FIELD, ParameterColumn.TO_FIELD, ParameterColumn.MIN_FIELD, ParameterColumn.MAX_FIELD);
            // Each role yields at most one parameter; empty optionals are dropped by the flatMap.
            return preDefined.stream().map(i -> buildFieldLink(i, parameterColumn, recordsets, separator)).flatMap(OptionalConverters::toStream).collect(Collectors.toList());
        }
        return Collections.emptyList();
    }

    /**
     * Finds the column bound to the role, joins that column's value from every record with the
     * separator (null values become empty strings) and names the parameter after the role's
     * identifier. For example, values 5 and 7 with "," give "5,7". An absent column or a blank
     * join gives no parameter.
     */
    private static <C extends ConfigParameter> Optional<Parameter2> buildFieldLink(final FakeField fieldModel, final ParameterColumn<C> parameterColumn, final Set<? extends RecordSetView<?>> recordsets, final String separator) {
        return parameterColumn
                .findColumn(fieldModel)
                .map(col -> recordsets.stream().map(i -> Objects.toString(i.getValue(col), "")).collect(Collectors.joining(separator)))
                .filter(StringUtils::isNotBlank)
                .map(i -> new Parameter2(fieldModel.getIdentifier(), i));
    }

    /**
     * The x and y of the feature's label point as strings, or null when the record has no points
     * or no label point.
     */
    private static Pair<String, String> labelPairOf(RecordSetView<?> view) {
        final IPointColl points = findLabelPoint(view.getRecord());
        if (points != null) {
            final ICoordinate labelpoint = points.getLabelpoint();
            if (labelpoint != null) {
                return Pair.of(String.valueOf(labelpoint.getX()), String.valueOf(labelpoint.getY()));
            }
        }
        return null;
    }

    /**
     * Only MapServiceQuery records carry feature points; any other record type gives null.
     */
    private static IPointColl findLabelPoint(final DataRow result) {
        FeatureDescription feature = null;
        if (result instanceof MapServiceQuery) {
            feature = ((MapServiceQuery) result).getMapService();
        }
        return (feature != null) && (feature.getPoints() != null) ? feature.getPoints() : null;
    }
}

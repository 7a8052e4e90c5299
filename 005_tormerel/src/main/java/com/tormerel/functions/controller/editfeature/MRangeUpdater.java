/*
 * Writes rounded M ranges into two pairs of from/to fake fields of a service query. update takes
 * the M values of the first and last node of the query's map-service geometry, rounds the lower
 * one down and the upper one up to the project's display scale, and uses that as the default
 * range. For each field pair, a range already present as two Double values is rounded the same way
 * and kept; otherwise the geometry range is written. The display settings are read once, when
 * create is called, from the current group project session.
 */
package com.tormerel.functions.controller.editfeature;

import com.tormerel.comm.geometry.EAxis;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.functions.data.field.fake.FakeField;
import com.tormerel.functions.data.field.fake.FakeFields;
import com.tormerel.functions.geoserver.agsrest.featureservice.ServiceQuery;
import com.tormerel.functions.project.display.LayerDisplaySettings;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Optional;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Updates the M range fields of a service query.
 */
public class MRangeUpdater {
    private final LayerDisplaySettings settings;

    protected MRangeUpdater(final LayerDisplaySettings settings) {
        this.settings = settings;
    }

    /**
     * Takes the display settings from the current session's group project at creation time; the
     * instance keeps them for all later update calls.
     */
    public static MRangeUpdater create() {
        return new MRangeUpdater(loadSettings());
    }

    public void update(ServiceQuery request) {
        applyMRange(request, settings);
    }

    private static void applyMRange(final ServiceQuery request, final LayerDisplaySettings settings) {
        // The geometry range is computed on every call, even when both field pairs already carry
        // values, so the geometry must always provide a first and a last node.
        final Pair<Double, Double> mRange = roundRange(getMRange(request), settings.getScale());
        applyRange(request, FakeFields.FROM_M, FakeFields.TO_M, mRange, settings);
        applyRange(request, FakeFields.FROM_M_ALT, FakeFields.TO_M_ALT, mRange, settings);
    }

    private static void applyRange(final ServiceQuery request, final FakeField fromField, final FakeField toField,
                                   final Pair<Double, Double> defaultValue, LayerDisplaySettings settings) {
        // Example with scale 2: stored values 1.234 and 5.671 become 1.23 and 5.68; if either
        // field is missing or not a Double, both fields get the geometry range instead.
        Pair<Double, Double> roundedRange = readRangeValues(request, fromField, toField)
            .map(range -> roundRange(range, settings.getScale()))
            .orElseGet(() -> defaultValue);

        request.setFieldValue(fromField, roundedRange.getLeft());
        request.setFieldValue(toField, roundedRange.getRight());
    }

    private static Optional<Pair<Double, Double>> readRangeValues(ServiceQuery request, FakeField fromField,
                                                                  FakeField toField) {
        Optional<Double> lowerBound = readValue(request, fromField);
        Optional<Double> upperBound = readValue(request, toField);
        Optional<Pair<Double, Double>> result = Optional.empty();

        // Only a complete pair counts; a single set bound is ignored, and both fields are then
        // overwritten with the default range.
        if (lowerBound.isPresent() && upperBound.isPresent()) {
            result = Optional.of(Pair.of(lowerBound.get(), upperBound.get()));
        }

        return result;
    }

    /**
     * Null values and values of other types, such as an Integer or a String, give an empty
     * Optional and so count as missing.
     */
    private static Optional<Double> readValue(final ServiceQuery request, final FakeField field) {
        return Optional
            .ofNullable(request.getFieldValue(field))
            .filter(Double.class::isInstance)
            .map(Double.class::cast);
    }

    private static Pair<Double, Double> getMRange(final ServiceQuery request) {
        IPointColl geometry = request.getMapService().getGeometry();

        // The range follows node order: if the first node has the larger M, left exceeds right,
        // and roundRange keeps that order rather than swapping.
        return Pair.of((Double) geometry.getFirstNode().getValue(EAxis.M), (Double) geometry.getLastNode().getValue(EAxis.M));
    }

    /**
     * runde auf n {@link LayerDisplaySettings#getScale()} Nachkommastellen auf bzw. ab.
     *
     * @param mRange range
     * @param decimalPlaces decimals
     * @return rounded range
     */
    protected static Pair<Double, Double> roundRange(final Pair<Double, Double> mRange, final int decimalPlaces) {
        // Floors the lower bound and raises the upper so an ordered range only widens: with 2
        // places, (-1.005, 3.001) becomes (-1.01, 3.01).
        return Pair.of(roundValue(mRange.getLeft(), decimalPlaces, RoundingMode.FLOOR),
            roundValue(mRange.getRight(), decimalPlaces, RoundingMode.CEILING));
    }

    private static Double roundValue(final Double value, final int scale, final RoundingMode mode) {
        // BigDecimal.valueOf works from the double's shortest decimal string, so 0.1 is rounded as
        // 0.1 and not as its binary expansion; a null value throws a NullPointerException on
        // unboxing.
        return BigDecimal.valueOf(value).setScale(scale, mode).doubleValue();
    }

    private static LayerDisplaySettings loadSettings() {
        return GroupProjectSession.requireGroupProject().getProjectInfo().getDisplaySettings().getSettings();
    }
}

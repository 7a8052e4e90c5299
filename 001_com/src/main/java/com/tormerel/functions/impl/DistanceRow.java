/*
 * Wraps a data row so that reading the distance result field returns a precomputed distance
 * instead of a record column. It orders such rows by that distance in ascending order. The
 * distance is looked up in a shared map, keyed by the string form of the row's sort-field value.
 * The identifier and every other field come from the wrapped record.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.measure.Distance;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.impl.querying.results.DistanceResultField;
import com.tormerel.functions.lookup.RecordSetView;

import java.util.Map;

/**
 * Provide a context that includes the queried distance column.
 */
public class DistanceRow implements DataRow, Comparable {

    private final DataRow record;
    private final Map<String, Distance> distances;
    private final DataColumn sortField;

    public DistanceRow(final DataRow record, final Map<String, Distance> distances, final DataColumn sortField)
    {
        this.record = record;
        this.distances = distances;
        this.sortField = sortField;
    }

    @Override
    public String getIdentifier()
    {
        return this.record.getIdentifier();
    }

    @Override
    public Object getValue(final DataColumn field)
    {
        // Fields are matched by identifier, not by instance.
        if (field.getIdentifier().equals(DistanceResultField.distanceField.getIdentifier()) == false) {
            return this.record.getValue(field);
        }
        // Returning distance field
        Distance distance = this.distances.get(this.record.getValue(this.sortField).toString());
        return distance.getValue();
    }

	public int compareDistance(final DistanceRow otherObject) {
		// Both distances must be Doubles or the cast throws ClassCastException; the order is
		// ascending, e.g. 12.5 sorts before 40.0.
		return Double.compare(((Double) this.getValue(DistanceResultField.distanceField)).doubleValue(),
				((Double) otherObject.getValue(DistanceResultField.distanceField)).doubleValue());
	}

    public DataRow getRecord()
    {
        return this.record;
    }

    public FeatureDescription getFeatureInfo()
    {
        return RecordSetView.resolveGeoserverObject(this.record);
    }

    @Override
    public int compareTo(final Object obj) {
        // Raw Comparable: the argument must be a DistanceRow or the cast fails.
        return this.compareDistance((DistanceRow) obj);
    }

}

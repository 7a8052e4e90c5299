/*
 * Provides the synthetic distance column of a query result. It is built on the shared
 * DistanceField instance with no query config, labelled DISTANCE, with a domain name that carries
 * the length unit.
 */
package com.tormerel.functions.impl.querying.results;

import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.functions.impl.DistanceField;

public class DistanceResultField extends DefaultResultField<RESULTFIELD_Config> {

    private final LengthUnit unit;
    /**
     * Shared with WrappedQueryResult, which sorts by this same instance.
     */
    public final static DistanceField distanceField = DistanceField.getInstance();

    DistanceResultField(final LengthUnit unit) {
        super(distanceField, null);
        this.unit = unit;
    }

    @Override
    public String getDomainName() {
        // The unit label is appended in parentheses, so a unit labelled "m" yields the expression
        // followed by "(m)".
        return distanceField.resolveExpression() + "(" + unit.getUnitLabel() + ")";
    }

    @Override
    public String getLabel() {
        return "DISTANCE";
    }
}

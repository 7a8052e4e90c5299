package com.tormerel.functions.impl;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.ValueList;
import com.tormerel.functions.impl.filter.Filter2;

import java.math.BigInteger;

/**
 * A column whose values can be loaded through a filter, optionally filtered by minimum frequency,
 * scale limit and hidden flags.
 */
public interface DataField extends DataColumn {

    /**
     * load the values of this field for the given filter.
     *
     * @param ctx
     *            the filter to be queried against
     * @return the loaded values
     */
    ValueList executeQuery(Filter2 ctx, BigInteger minFrequency, boolean addScaleLimit, boolean honorHiddenFlags);

    String getDomainName();


    DataColumn getParentField();

    /**
     * Tells whether one row may hold several values for this field.
     */
    boolean isMultiValued();

}

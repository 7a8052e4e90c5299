package com.tormerel.functions.impl;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;

import java.util.List;

/**
 * This interface defines access to the fields of a container.
 */
public interface FieldSource {

    /**
     * @return the fields of this source
     */
    List<DataColumn> getFields();

    /**
     * Resolves the name of this field source.
     * @param currentRow
     *            the row to resolve the name for
     * @return the field name
     */
    String getFieldName(DataRow currentRow);
}

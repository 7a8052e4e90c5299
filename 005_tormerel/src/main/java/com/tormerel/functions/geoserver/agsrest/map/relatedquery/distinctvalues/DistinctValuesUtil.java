/*
 * Static helpers that turn REST responses into distinct-value lists: the values of unique value
 * infos, and one column's attribute from each feature, either as strings or as typed values. Each
 * helper returns an empty list for a null input.
 */
package com.tormerel.functions.geoserver.agsrest.map.relatedquery.distinctvalues;

import com.tormerel.comm.beans.esri.Array_Of_Feature;
import com.tormerel.comm.beans.esri.Type_Unique_Value_Info;
import com.tormerel.comm.util.CommBeansUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.values.TypedValue;
import com.tormerel.functions.data.values.TypedValueParser;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class DistinctValuesUtil {

    private DistinctValuesUtil() {

    }

    /**
     * Keeps the value of each info in the given order, duplicates included.
     */
    public static List<String> valuesOf(List<Type_Unique_Value_Info> uniqueValueInfos) {
        if (uniqueValueInfos == null) {
            return Collections.emptyList();
        }
        return uniqueValueInfos.stream().map(uvi -> uvi.getValue()).collect(Collectors.toList());
    }

    public static List<String> featureValuesAsStrings(Array_Of_Feature features, ArcGisColumn layer) {
        if (features == null) {
            return Collections.emptyList();
        }
        // Reads the attribute named after the column from each feature, in response order.
        return features.getFeatures().stream().map(f -> CommBeansUtil.getFeatureAttributeAsString(f, layer.getName()))
                .collect(Collectors.toList());
    }

    /**
     * Consider the data type of the field !!
     */
    public static List<TypedValue> featureValues(Array_Of_Feature features, ArcGisColumn layer) {
        if (features == null) {
            return Collections.emptyList();
        }

        // An exception while parsing any one feature discards the whole typed list; after a debug
        // log an empty list is returned, so one unparseable feature yields no typed values at all.
        try {
            return features.getFeatures().stream().map(f -> TypedValueParser.parse(f, layer))
                    .collect(Collectors.toList());
        } catch (Exception e) {
            ThrowableUtil.debug(Logs.GEOSERVER, "Failed to parse concrete values, falling back to using string representation", e);
            return Collections.emptyList();
        }

    }
}

/*
 * Turns REST response beans into value lists for the distinct-values requests. Unique-value infos
 * become their values, and features become either the named field's attribute as a string or typed
 * cell values. A null input gives an empty list in every case. Output order follows input order,
 * so string and cell lists built from the same features line up.
 */
package com.tormerel.functions.geoserver.agsrest.map.distinctvalues;

import com.tormerel.comm.beans.esri.Array_Of_Feature;
import com.tormerel.comm.beans.esri.Type_Unique_Value_Info;
import com.tormerel.comm.util.CommBeansUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.featurevalues.CellFactory;
import com.tormerel.functions.featurevalues.CellValue;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class DistinctValuesUtil {

	private DistinctValuesUtil() {
		// noninstantiable utility class
	}

	public static List<String> extractValues(List<Type_Unique_Value_Info> uniqueType) {
		if (uniqueType == null) {
			return Collections.emptyList();
		}
		return uniqueType.stream()
				.map(Type_Unique_Value_Info::getValue)
				.collect(Collectors.toList());
	}

	public static List<String> extractStrings(Array_Of_Feature array_Of_Feature, AbstractRestField layer) {
		if (array_Of_Feature == null) {
			return Collections.emptyList();
		}
		return array_Of_Feature
				.getFeatures()
				.stream()
				.map(f -> CommBeansUtil.getFeatureAttributeAsString(f, layer.getName()))
				.collect(Collectors.toList());
	}

	public static List<CellValue> extractConcreteValues(Array_Of_Feature array_Of_Feature, AbstractRestField layer) {
		if (array_Of_Feature == null) {
			return Collections.emptyList();
		}
		try {
			return array_Of_Feature
					.getFeatures()
					.stream()
					.map(f -> CellFactory.createCellValue(f, layer))
					.collect(Collectors.toList());
		} catch (Exception e) {
			// A failure on any feature discards all concrete values; callers get an empty list and
			// keep only the string values.
			ThrowableUtil.logDebug(Logs.GEOSERVER, "Failed to parse concrete values, falling back"
					+ " to using string representation", e);
			return Collections.emptyList();
		}
	}

}

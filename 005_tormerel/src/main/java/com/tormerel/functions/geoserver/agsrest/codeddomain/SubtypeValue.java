/*
 * Represents one value name in a SubtypeCursor. When asked for the subtype column, it answers with
 * the ids of the subtypes that contain the name. When asked for any other column, it answers with
 * the name itself.
 */
package com.tormerel.functions.geoserver.agsrest.codeddomain;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.Row;
import com.tormerel.core.data.query.MultiValue;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;

import java.util.List;

public class SubtypeValue implements Row {
	private final String name;
	private ArcGisColumn subtypeHolder;
	/**
	 * Ids of the subtypes whose domain contains this name. The value is null until SubtypeCursor
	 * sets it.
	 */
	private List<String> codes;

	SubtypeValue(String id) {
		this.name = id;
	}

	void setCodes(List<String> _codes) {
		this.codes = _codes;
	}

	void setSubtypeHolder(ArcGisColumn field) {
		subtypeHolder = field;
	}

	@Override
	public String getIdentifier() {
		// For example, name "A" with codes [1, 2] gives "A ([1, 2])".
		return name + " (" + codes + ")";
	}

	@Override
	public Object resolveValue(Column column) {
		// If the column we compare matches the subtype column itself then
		// return the values code and not the name
		if (subtypeHolder != null && !Objects.isVoid(codes)
				&& matchesSubtype(column, (ArcGisColumn) subtypeHolder.toDomain().getSubtypeField())) {
			// Several ids come back as a MultiValue and a single id as a plain string. For
			// example, [1,2] gives MultiValue of both ids, and [1] gives "1".
			if (codes.size() > 1)
				return MultiValue.of(codes);
			else
				return codes.get(0);
		} else {
			return name;
		}
	}

	private static boolean matchesSubtype(Column compared, ArcGisColumn subtype) {
		if (compared == null || subtype == null)
			return false;
		// Two columns match when they are the same object or have equal names.
		return subtype == compared || subtype.getName().equals(compared.getName());
	}

	@Override
	public String toString() {
		return name + " (" + codes + ")";
	}

}

/*
 * A cursor over the distinct value names of a SubtypeDomain. Each row is a SubtypeValue that also
 * carries the list of subtype ids whose coded domain contains that name.
 */
package com.tormerel.functions.geoserver.agsrest.codeddomain;

import com.tormerel.core.data.Row;
import com.tormerel.functions.geoserver.agsrest.domains.ValueCursor;

import java.util.ArrayList;
import java.util.Map;

public class SubtypeCursor extends ValueCursor {
	public SubtypeCursor(SubtypeDomain domain, Map<String, ArrayList<String>> result, boolean sort) {
		// The base cursor creates one row per map key through createValue, so every row is a
		// SubtypeValue.
		super(domain, result.keySet(), sort);

		// attach the subtype codes to every value of the cursor
		this.reset();
		// The loop is a do-while, so the current row is handled before moving on. The reset on the
		// line before makes it start at the first row.
		do {
			SubtypeValue current = (SubtypeValue) getCurrentRow();
			current.setSubtypeHolder(domain.getField());
			// result is keyed by value name, and the row is looked up by its own resolved value
			// for the domain's column.
			current.setCodes(result.get(current.resolveValue(domain.getField())));
		} while (moveNext());

	}

	protected SubtypeValue createSubtypeValue(String id) {
		return new SubtypeValue(id);
	}

	@Override
	public Row current() {
		return getCurrentRow();
	}

	@Override
	protected Row createValue(String id) {
		return createSubtypeValue(id);
	}
}

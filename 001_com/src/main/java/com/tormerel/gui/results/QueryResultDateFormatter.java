package com.tormerel.gui.results;

import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.host.HostRest;
import com.tormerel.functions.geoserver.agsrest.host.HostRestResolver;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.editing.data.fields.type.ChangeDateField;
import com.tormerel.functions.impl.editing.data.fields.type.CreateDateField;

/**
 * Special case date formatting. normally this is handled by {@link ResultValueFormatter}
 */
public class QueryResultDateFormatter extends DateValueFormatter {

	public QueryResultDateFormatter() {
	}

	/**
	 * The source is expected to be a ParameterizedField; any other source fails here with a
	 * ClassCastException.
	 */
	ParameterizedField<?> getResult() {
		return (ParameterizedField<?>) getSource();
	}

	/**
	 * Returns <code>true</code> if it is a GeoServer result.
	 * 
	 * @return <code>true</code> if the result is a GeoServer result
	 */
	@Override
	protected boolean isGeoServerResult() {
		if (getFormatter() == null) {
			return false;
		}

		// Unlike the base class, the check runs on the field wrapped by the result, not on the
		// result itself.
		return getFormatter().usesEsriPrecision(getResult().getSource()) && getResult().getSource() instanceof AbstractRestField;
	}


	/**
	 * Returns <code>true</code> if the {@link #source} is a createdate or changedate field.
	 * 
	 * @return <code>true</code> if the source is a createdate or changedate field
	 */
	@Override
	protected boolean isEditableField() {
		// Here the result itself, not its wrapped source, decides whether it is a create or change
		// date field.
		return getResult() instanceof ChangeDateField || getResult() instanceof CreateDateField;
	}

	@Override
	protected HostRest resolveLocation() {
		// Resolves the host from the wrapped field, matching the check in isGeoServerResult.
		return HostRestResolver.resolveHostRest((AbstractRestField) getResult().getSource());
	}
}

/*
 * Field wrapper for result table columns that shows a ResultColumn's alias as its domain name; any
 * other column type keeps the inherited name.
 */
package com.tormerel.functions.impl.result2;

import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.impl.querying.results.ConfiguredResultField;

public class ResultColumnFormatter extends ConfiguredResultField {

	public ResultColumnFormatter(DataColumn col, RESULTFIELD_Config config) {
		super(col, config);
	}

	@Override
	public String getDomainName() {
		DataColumn col = this.getWrappedColumn();

		if (col instanceof ResultColumn) {
			// The alias comes straight from the request's field metadata and may be null when none
			// was sent.
			return ((ResultColumn) col).getAlias();
		} else {
			return super.getDomainName();
		}
	}
}

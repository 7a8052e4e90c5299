package com.tormerel.functions.impl.result2;

import com.tormerel.comm.beans.wocomm_cs.Resultset_Attribute;
import com.tormerel.comm.beans.wocomm_cs.Resultset_Result;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;

import java.util.List;

/**
 * represents data from one result set
 *
 */
public class ResultRow implements DataRow {
	private final Resultset_Result result;

	public ResultRow(Resultset_Result result) {
		this.result = result;
	}

	/**
	 * An exact id match wins over a case-insensitive one. Attributes with void ids are ignored,
	 * and null is returned when nothing matches.
	 */
	@Override
	public Object getValue(DataColumn column) {
		// If we have an exact match we can return the value quickly:
		for (Resultset_Attribute att : result.getAttributes()) {
			if (!Objects.isVoid(att.getId()) && att.getId().equals(column.getAlternateIdentifier())) {
				return att.getValue();
			}
		}

		// Otherwise, we need to check all values and return the one we find (or null)
		for (Resultset_Attribute att : result.getAttributes()) {
			if (!Objects.isVoid(att.getId()) && att.getId().equalsIgnoreCase(column.getAlternateIdentifier())) {
				return att.getValue();
			}
		}

		return null;
	}

	@Override
	public String getIdentifier() {
		return null;
	}
}

/*
 * Describes the address columns of Bing search results to the generic data-column interface: each
 * column's data type, rank, and its display, search, filter and size flags.
 */
package com.tormerel.functions.geoserver.bing;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.tristate.TriState;

import javax.xml.namespace.QName;

public enum

  BingAddressField implements DataColumn {

	countryRegion,
	adminDistrict,
	adminDistrict2,
	locality,
	postalCode,
	addressLine,
	formattedAddress,
	point;

	@Override
	public
	String getIdentifier() {

		return name();
	}

	@Override
	public
	QName getQName() {

		// Columns are identified only by their plain name, so any QName lookup fails outright.
		throw UncheckedException.ni("no QName identifier " +
												   "defined here, maybe call " +
												   "getIdentifier() instead?");
	}

	public
	String getLabel() {

		return toString();
	}

	public
	int getRank() {

		// Only countryRegion gets rank 2; every other column reports -1.
		return (this == BingAddressField.countryRegion) ? 2 : -1;
	}

	public
	EGenericType getDataType() {

		switch (this) {
		default: return EGenericType.STRING;
		// The point column carries binary geometry; every other column is text.
		case point: return EGenericType.BINARY;
		}
	}

	@Override
	public
	boolean isSearchable() {

		return true;
	}

	@Override
	public
	boolean isFilterable() {

		return false;
	}

	public
	boolean isDisplayable() {

		// formattedAddress, adminDistrict2 and point are hidden; the other five columns are
		// displayed.
		switch (this) {
		case formattedAddress: // fall through
		case adminDistrict2: // fall through
		case point: return false;
		default: return true;
		}
	}

	public
	TriState getSortType() {

		return TriState.FALSE;
	}

	public
	boolean isMultiValued() {

		return false;
	}

	public
	boolean isLarge() {

		// Only point and formattedAddress are flagged large.
		switch (this) {
		case point: // fall through
		case formattedAddress: return true;
		default: return false;
		}
	}

}

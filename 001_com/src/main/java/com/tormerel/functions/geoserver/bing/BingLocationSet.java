/*
 * Row iterator over a fixed list of Bing resources; getTable reports the BingAddressSearch that
 * was passed in with those rows.
 */
package com.tormerel.functions.geoserver.bing;

import com.tormerel.core.data.cursor.AbstractRowIterator;
import com.tormerel.core.data.DataSet;

import java.util.List;

public class BingLocationSet extends AbstractRowIterator<AbstractBingResource> {

	private final BingAddressSearch visibility;

	protected BingLocationSet(List<AbstractBingResource> rows, BingAddressSearch visibility) {
		super(rows);
		this.visibility = visibility;
	}

	@Override
	public DataSet getTable() {
		return this.visibility;
	}
}

/*
 * Iterates over a fixed list of geolocator features and reports the source that produced them as
 * its table.
 */
package com.tormerel.functions.geoserver.geolocator;

import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.cursor.AbstractRowIterator;

import java.util.List;

public class GeolocatorResultSet extends AbstractRowIterator<GeolocatorFeature> {

	private final GeolocatorSource source;

	protected GeolocatorResultSet(List<GeolocatorFeature> addresses, GeolocatorSource source) {
		super(addresses);
		this.source = source;
	}

	public GeolocatorSource getSource() {
		return source;
	}

	@Override
	public DataSet getTable() {
		// The source doubles as the DataSet for the rows.
		return getSource();
	}

}

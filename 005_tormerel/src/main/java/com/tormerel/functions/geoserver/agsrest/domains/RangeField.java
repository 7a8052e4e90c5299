package com.tormerel.functions.geoserver.agsrest.domains;

import com.tormerel.comm.beans.esri.Field;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.agsrest.layer2.TableLayer;

/**
 * Column bound to a table layer. Upper-case queries are always reported as supported.
 */
public class RangeField extends ArcGisColumn {
	private TableLayer range;

	RangeField(Field column) {
		super(column);
	}

	public TableLayer getRange() {
		return range;
	}

	public void setRange(TableLayer range) {
		this.range = range;
	}

	@Override
	public boolean isUpperQueryUnsupported() {
		// Unlike DomainField, this never depends on the layer or the column type.
		return false;
	}

	@Override
	public GeoserverLayer toDomain() {
		return getRange();
	}
}

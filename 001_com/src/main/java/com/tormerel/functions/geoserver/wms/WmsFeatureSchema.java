/*
 * Layer schema for parsed feature-info columns; it always uses the shared WmsAttribute primary key
 * and supports no querying or tracking.
 */
package com.tormerel.functions.geoserver.wms;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.geoserver.layer.AbstractColumn;
import com.tormerel.functions.geoserver.layer.AbstractLayer;
import com.tormerel.functions.impl.AbstractQueryFunction;

import java.util.Collection;

public class WmsFeatureSchema extends AbstractLayer {

	public WmsFeatureSchema(final String identifier, final String name, final Collection<WmsAttribute> columns) {
		super(identifier, name, columns, WmsAttribute.PRIMARY_KEY);
	}

	public WmsAttribute getPrimaryKey2() {
		return WmsAttribute.PRIMARY_KEY;
	}

	/**
	 * Returns null rather than a cursor, as getResource does; track does nothing.
	 */
	@Override
	public Cursor select(final AbstractQueryFunction queryExt) {
		return null;
	}

	@Override
	public Object getResource() {
		return null;
	}

	@Override
	public void track() {
	}

	/**
	 * Both key getters return the same shared instance that the rows compare against.
	 */
	@Override
	public AbstractColumn getPrimaryKey() {
		return getPrimaryKey2();
	}

	@Override
	public DataColumn getPrimaryColumn() {
		return getPrimaryKey2();
	}

}

/*
 * Column of a WMS feature-info result that can carry external-app popup functions; one shared
 * static instance serves as the primary-key column.
 */
package com.tormerel.functions.geoserver.wms;

import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.geoserver.layer.AbstractColumn;
import com.tormerel.functions.impl.externalapp.ExternalAppPopupFunction;

import java.util.ArrayList;
import java.util.List;

public class WmsAttribute extends AbstractColumn {

	/**
	 * Shared by every row and schema built in this package, so identity comparisons against it
	 * pick out the key column.
	 */
	public static WmsAttribute PRIMARY_KEY = new WmsAttribute("SynerGIS_PK", true);

	private final List<ExternalAppPopupFunction> entries = new ArrayList<ExternalAppPopupFunction>();

	public WmsAttribute(final String name) {
		this(name, false);
	}

	public WmsAttribute(final String name, final boolean isPrimaryKey) {
		super(name, isPrimaryKey);
	}

	public void addEntry(final ExternalAppPopupFunction entry) {
		entries.add(entry);
	}

	/**
	 * Returns the live list, so callers see entries added later.
	 */
	@Override
	public List<ExternalAppPopupFunction> getParameters() {
		return entries;
	}

	@Override
	public DataColumn getSource() {
		return null;
	}

	@Override
	public boolean equals(final Object o) {
		return o != null && o.getClass() == getClass() && super.equals(o);
	}

}

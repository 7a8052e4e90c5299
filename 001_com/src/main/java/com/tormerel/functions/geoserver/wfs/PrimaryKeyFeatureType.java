/*
 * Models the key column of a WFS feature type as a column whose source is an optional WfsProperty.
 * A shared instance with no property is every feature type's primary column. The protected
 * constructor builds an instance named after a given property's local name.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.layer.AbstractColumn;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;

import java.util.List;

public class PrimaryKeyFeatureType extends AbstractColumn {
	/**
	 * Has no key property, so getSource returns null for this instance.
	 */
	protected static PrimaryKeyFeatureType primaryKey = new PrimaryKeyFeatureType("SynerGIS_PK", null);
	private WfsProperty keyColumn;

	protected PrimaryKeyFeatureType(WfsProperty column) {
		this(column.getLocalName(), column);
	}

	private PrimaryKeyFeatureType(String name, WfsProperty keyProperty) {
		super(name, keyProperty == null);
		this.keyColumn = keyProperty;
	}

	@Override
	public List<ExternalAppBase<?, RESULTFIELD_Config>> getParameters() {
		throw UncheckedException.ni();
	}

	public WfsProperty getKeyColumn() {
		return keyColumn;
	}

	@Override
	public boolean equals(Object instance) {
		return instance.getClass() == this.getClass() && super.equals(instance);
	}

	@Override
	public DataColumn getSource() {
		return getKeyColumn();
	}
}

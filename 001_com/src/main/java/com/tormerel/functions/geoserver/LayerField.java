/*
 * A column of a map layer with alias, domain, field type, default value and value bounds, plus
 * flags for nullability, editing and visibility.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.FieldDomain;
import com.tormerel.core.util.tristate.TriState;
import com.tormerel.functions.geoserver.entity.ServiceType;

public interface LayerField<T extends ServiceType> extends DataColumn {
	public MapLayer<T> getLayer();
	public String getAlias();
	public String getDomainName();
	public EConcreteType getFieldType();
	public Object getDefaultValue();
	public FieldDomain getRangeDomain();
	public Integer getMinValue();
	public Integer getMaxValue();
	public boolean isNullable();
	
	/**
	 * True only when the field is nullable and both bounds are set; a non-nullable field with min
	 * 0 and max 10 still gives false.
	 */
	public default boolean hasValidRange() {
		return isNullable() && getMinValue() != null && getMaxValue() != null;
	}
	
	public boolean isEditableField();
	public TriState getEditability();
	public boolean isVisible();
	
	public boolean isCompatible(LayerField<T> field);
	
	/**
	 * Fields are not searchable unless an implementation overrides this.
	 */
	public default boolean isSearchable() {
		return false;
	}
}

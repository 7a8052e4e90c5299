/*
 * Audit field whose default value is a fixed string given at construction, which may be null if
 * null was passed.
 */
package com.tormerel.functions.impl.editing.data.fields.audit;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.entity.ServiceType;

public class ConstantAuditField<T extends ServiceType> extends BaseAuditField<T>
{

	private final String value;

	public ConstantAuditField(ApplicationLayer application, LayerField<T> layerField, String value)
	{
		super(application, layerField);
		this.value = value;
	}

	/**
	 * Returns the stored value unchanged on every call.
	 */
	public String createListValues()
	{
		return value;
	}

	@Override
	public Object getDefaultValue()
	{
		return this.createListValues();
	}
}

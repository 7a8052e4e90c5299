/*
 * Audit field whose default value is the current time, formatted by DateFormatter. It is computed
 * again on each call, so two reads can differ.
 */
package com.tormerel.functions.impl.editing.data.fields.audit;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.entity.ServiceType;

public class TimestampAuditField<T extends ServiceType> extends BaseAuditField<T>
{

	public TimestampAuditField(ApplicationLayer application, LayerField<T> layerField)
	{
		super(application, layerField);
	}

	public String createListValues()
	{
		return DateFormatter.format(System.currentTimeMillis());
	}

	@Override
	public boolean isSearchable()
	{
		// Always searchable, unlike what the base class may report.
		return true;
	}

	@Override
	public Object getDefaultValue()
	{
		return this.createListValues();
	}
}

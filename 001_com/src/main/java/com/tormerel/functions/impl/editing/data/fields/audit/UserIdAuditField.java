/*
 * Audit field whose default value is the identifier of the current session user, converted to a
 * string.
 */
package com.tormerel.functions.impl.editing.data.fields.audit;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.entity.ServiceType;

public class UserIdAuditField<T extends ServiceType> extends BaseAuditField<T>
{

	public UserIdAuditField(ApplicationLayer application, LayerField<T> layerField)
	{
		super(application, layerField);
	}

	public String createListValues()
	{
		// Read from the session on each call, so the value follows whoever is current at that
		// moment.
		return String.valueOf((SessionUserResolver.getCurrentUser().getIdentifier()));
	}

	@Override
	public Object getDefaultValue()
	{
		return this.createListValues();
	}
}

/*
 * Audit field whose default value is derived from the current project session's client id, not a
 * user name.
 */
package com.tormerel.functions.impl.editing.data.fields.audit;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.authorization.PlaceholderResolver;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.entity.ServiceType;

public class UserNameAuditField<T extends ServiceType> extends BaseAuditField<T>
{

	public UserNameAuditField(ApplicationLayer application, LayerField<T> layerField)
	{
		super(application, layerField);
	}

	public String createListValues()
	{
		// Protected so a subclass can supply a different source string.
		String dataSource = resolveDataSource();
		// When the placeholder resolver returns an empty Optional, the raw source string is used
		// as the value.
		return PlaceholderResolver.resolvePlaceholder(dataSource).orElse(dataSource);
	}

	protected String resolveDataSource() {
		return ProjectSession.getCurrent().getClientId();
	}

	@Override
	public Object getDefaultValue()
	{
		return this.createListValues();
	}
}

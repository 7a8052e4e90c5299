package com.tormerel.functions.impl;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;

import java.util.List;

/**
 * Data column whose value comes from external-app parameters. It can be enabled, captioned and
 * reset, and it exposes its source column.
 */
public interface ParameterizedField<C extends ConfigParameter> extends DataColumn
{

	Long getIdentifier2();


	String getDomainName();


	void reset();


	List<? extends ExternalAppBase<?, C>> getParameters();


	void setEnabled(boolean enabled);


	boolean isEnabledFlag();


	void setCaption(String caption);


	String getValue();


	DataColumn getSource();


	/**
	 * The size of the column shown for the field; its length unless it says otherwise.
	 */
	default int getColumnSize()
	{
		return getLength();
	}


	/**
	 * The label under which the field is looked up in its result; its name unless it says
	 * otherwise.
	 */
	default String getLabel()
	{
		return getName();
	}


	/**
	 * Whether the field has been reset (forced); a field is not forced unless it says so.
	 */
	default boolean isForced()
	{
		return false;
	}
}

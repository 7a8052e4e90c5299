/*
 * Builds the list of columns for an edit form from the feature layer of an edit layer context,
 * with the columns initialised from that context's layer configuration.
 */
package com.tormerel.functions.impl.editing.form.fields;

import com.tormerel.core.data.Column;
import com.tormerel.functions.impl.editing.data.fields.values.EditFieldValue;
import com.tormerel.functions.impl.editing.layer.edit.context.EditLayerContext;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/** Contains the fields used to build the edit form. */
public class EditFormFieldList extends EditFieldValue
{
	public EditFormFieldList(EditLayerContext context)
	{
		super(context.getEditLayer().getFeatureLayer());
		init(context);
	}

	private void init(EditLayerContext context)
	{
		initFields(context.getLayerConfig(), null);
	}

	/**
	 * The display column index is 1-based.
	 */
	@Override
	public Column getDisplayColumn()
	{
		// The list position is zero-based while the configured display index starts at 1, so an
		// index of 1 selects the element at position 0, and an index of 3 selects position 2.
		return (Column) getColumns().get(getDisplayColumnIndex() - 1);
	}

	@Override
	public String toString()
	{
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("columns", getColumns());
		return builder.toString();
	}

}

/*
 * Edit field bound to a template layer's map layer, whose display column is the template layer's
 * label field. The constructor adds a column for that label field after the superclass is set up,
 * and getDisplayColumn returns whichever column was added last, so adding further columns after
 * construction would change the display column.
 */
package com.tormerel.functions.impl.editing.layertemplates.fields;

import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.impl.editing.layertemplates.EditingTemplateLayer;
import com.tormerel.functions.impl.editing.data.fields.type.EditField;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class TemplateFieldList extends EditField {

	public TemplateFieldList(final EditingTemplateLayer templateLayer) {
		super(templateLayer.getLayer().getMapLayer());
		initDisplayColumn(templateLayer);
	}

	private void initDisplayColumn(final EditingTemplateLayer templateLayer) {
		addColumn(createColumn(templateLayer.getLabelField(), null));
	}

	// the label field is the last column added
	@Override
	public DataColumn getDisplayColumn() {
		return (DataColumn) getColumns().get(getColumnCount() - 1);
	}

	@Override
	public String toString() {
		final ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		tsb.append("columns", getColumns());
		return tsb.toString();
	}
}

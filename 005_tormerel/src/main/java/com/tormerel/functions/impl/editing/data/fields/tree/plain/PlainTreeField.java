/*
 * Builds the field tree for editing a layer without geometry. It resolves the display column and
 * then adds the layer's selected fields in order; there is no shape field, no mapped fields and no
 * default result.
 */
package com.tormerel.functions.impl.editing.data.fields.tree.plain;

import com.tormerel.core.data.Column;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.editing.data.fields.tree.EditFieldValue;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class PlainTreeField<T extends ServiceMarker> extends EditFieldValue {
	private final EditableLayer<T> editingData;
	private Column displayColumn;

	public PlainTreeField(EditableLayer<T> layer) {
		super(layer.getTable());
		editingData = layer;
		initColumns();
	}

	private void resolveDisplayColumn() {
		displayColumn = findColumn(getLayer().getDisplayColumn(), null);
	}

	private void initColumns() {
		resolveDisplayColumn();

		// With no selection, the tree has no fields, but the display column is still set.
		if (null == editingData.getSelectedFields()) {
			return;
		}

		editingData.getSelectedFields().forEach(this::addField);
	}

	@Override
	public Column getDisplayColumn() {
		return displayColumn;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this,
			ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("identifier", getNewGenIdentifier().toString());
		builder.append("columns", getColumns());
		return builder.toString();
	}
}

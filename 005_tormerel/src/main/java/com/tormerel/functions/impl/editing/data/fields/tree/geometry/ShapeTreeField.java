/*
 * Builds the field tree for editing a layer's geometry. The display column is resolved first, then
 * the shape field, the layer's selected fields and its mapped fields are added, and finally a
 * default result is set. A table without a shape field is logged, the layer's editability and
 * visibility are set to the missing-shape state, and the error is recorded on the layer. The
 * selected and mapped fields are still added in that case.
 */
package com.tormerel.functions.impl.editing.data.fields.tree.geometry;

import com.tormerel.core.data.Column;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.GeoField;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.editing.editability.Editability;
import com.tormerel.functions.impl.editing.editability.support.EditabilityUtil;
import com.tormerel.functions.impl.editing.data.fields.EditableField;
import com.tormerel.functions.impl.editing.data.fields.tree.EditFieldValue;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.querying.result.DefaultResult;

import java.util.ArrayList;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ShapeTreeField<T extends ServiceMarker> extends EditFieldValue {
	private final EditableLayer<T> editingData;
	private Column displayColumn;

	public ShapeTreeField(EditableLayer<T> layer) {
		super(layer.getTable());
		editingData = layer;
		// The display column is resolved before any field is added.
		this.initDisplayColumn();

		addShapeField();
		addSelectedFields();
		addMappedFields();
		addDefaultFields();
	}

	private void addDefaultFields() {
		setResult(DefaultResult.create());
	}

	private void initDisplayColumn() {
		displayColumn = findColumn(getLayer().getDisplayColumn(), null);
	}

	private void addShapeField() {
		GeoField shape = editingData.getTable().getMetadata().getShapeField();
		if (shape == null) {
			final String msg ="SHAPE-field is missing (hidden?). Editing of the geometry on the layer "+editingData.getIdentifier()+" won't be possible. Disabled.";
			ThrowableUtil.create(
					msg,
					null,
					LOG_ERROR_CODE.SHAPE_FIELD_MISSING_FOR_EDITING)
					.log();
			EditabilityUtil.setEditability(editingData, Editability.SHAPE_FIELD_IS_MISSING);
			EditabilityUtil.setVisibility(editingData, Editability.SHAPE_FIELD_IS_MISSING);
			editingData.getErrors().addError(msg);
			return;
		}
		// The shape field is wrapped in a new EditableField with an empty list.
		addField(new EditableField(getLayer(), shape, null, new ArrayList<>()));
	}

	private void addSelectedFields() {
		// A null selection adds nothing, and the mapped fields still follow.
		if (null == editingData.getSelectedFields()) {
			return;
		}
		for (EditableField<?> field : editingData.getSelectedFields()) {
			addField(field);
		}
	}

	private void addMappedFields() {
		// Mapped fields are added after the selected ones, in the map's iteration order.
		for (EditableField<?> field : editingData.getFieldMap().values()) {
			addField(field);
		}
	}

	@Override
	public Column getDisplayColumn() {
		return displayColumn;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this,
				ToStringStyle.SHORT_PREFIX_STYLE);
		// Prints only the identifier and the columns.
		builder.append("identifier", getNewGenIdentifier().toString());
		builder.append("columns", getColumns());
		return builder.toString();
	}
}

package com.tormerel.functions.impl.editing.data.fields.type;

import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.editing.editability.Editability;
import com.tormerel.functions.impl.editing.editability.EditabilityRegistry;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.querying.results.ResultFieldFactory;

import java.util.ArrayList;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Field set for one edit layer, holding the shape field, shape-derived fields, edit fields, audit
 * fields and a result input field.
 */
public class EditFieldCollection<T extends ServiceType> extends EditField {

	private final EditLayer<T> editData;
	private final DataColumn displayColumn;

	public EditFieldCollection(final EditLayer<T> editData) {
		super(editData.getFeatureLayer());
		this.editData = editData;
		// The display column is resolved before any field is added.
		this.displayColumn = createDisplayColumn();

		// Fields are added in this order, so the shape field, when present, always comes first.
		addShapeField();
		addShapeDerivedFields();
		addEditColumns();
		addLookupColumns();
		addResultColumns();
	}

	private void addResultColumns() {
		addColumn(ResultFieldFactory.createInputField());
	}

	private DataColumn createDisplayColumn() {
		return getOrCreateColumn(getDataContainer().getDisplayColumn(), null);
	}

	private void addShapeField() {
		LayerField shape = this.editData.getFeatureLayer().getShapeField();
		// Without a shape field, geometry creation and change are marked unavailable and the
		// layer's edit actions are disabled; attribute fields are still added.
		if (shape == null) {
			String msg = "SHAPE-field is missing (hidden?). Editing of the geometry on the layer " + this.editData.getIdentifier() + " won't be possible. Disabled.";
			ThrowableUtil.create(msg, null, LOG_ERROR_CODE.SHAPE_FIELD_MISSING_FOR_EDITING).log();
			EditabilityRegistry.setGeometryCreatability(this.editData, Editability.SHAPE_FIELD_IS_MISSING);
			EditabilityRegistry.setGeometryChangeability(this.editData, Editability.SHAPE_FIELD_IS_MISSING);
			this.editData.getEditActions().disable(msg);
			return;
		}
		addColumn(new EditInputField<>(getDataContainer(), shape, null, new ArrayList<>()));
	}

	private void addEditColumns() {
		if (null == this.editData.getEditFields()) { return; }
		for (EditInputField<?> f : this.editData.getEditFields()) {
			addColumn(f);
		}
	}

	private void addShapeDerivedFields() {
		// Missing shape-derived fields are only logged; editing stays enabled.
		if (null == this.editData.getFeatureLayer().getShapeDerivedFields()) {
			ThrowableUtil
			.create("SHAPE-derived fields are missing (hidden?). Some editing operations or functionality on the layer " + this.editData.getIdentifier() + " couldn't possible.", null,
					LOG_ERROR_CODE.SHAPE_DERIVED_FIELD_MISSING_FOR_EDITING)
			.log();
			return;
		}
		for (LayerField field : this.editData.getFeatureLayer().getShapeDerivedFields()) {
			addColumn(new EditInputField<>(getDataContainer(), field, null, new ArrayList<>()));
		}
	}

	/**
	 * Adds the layer's audit fields, despite the method name.
	 */
	private void addLookupColumns() {
		for (EditInputField<?> field : this.editData.getAuditFields().values()) {
			addColumn(field);
		}
	}

	@Override
	public DataColumn getDisplayColumn() {
		return this.displayColumn;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("identifier", getNewGenIdentifier().toString());
		builder.append("columns", getColumns());
		return builder.toString();
	}
}

package com.tormerel.functions.impl.editing.data.fields.type;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.impl.ConcatenatedColumns;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;

import java.util.ArrayList;

/**
 * Edit field whose layout is the single column of the layer that matches its base column name.
 */
public abstract class EditField extends ParameterColumn<INPUTFIELD_Config> {

	private final ConcatenatedColumns column;

	public EditField(final ApplicationLayer application) {
		super(application, null);

		// getPrimaryColumnWrapper() is called after super(), so the base column must already be set up by
		// the parent constructor.
		this.column = ConcatenatedColumns.forColumn(application.getColumn(getPrimaryColumnWrapper().getName()));
	}

	/**
	 * Only LayerField base columns are accepted; any other column type throws rather than building
	 * an input field.
	 */
	@Override
	protected ParameterizedField<INPUTFIELD_Config> createColumn(final DataColumn baseField, final INPUTFIELD_Config config) {
		if (!(baseField instanceof LayerField)) { throw ThrowableUtil.create("invalid base field type for edit field (" + baseField.getClass() + ")", null); }
		final LayerField layerField = (LayerField) baseField;
		return new EditInputField<>(getDataContainer(), layerField, config, new ArrayList<>());
	}

	@Override
	public boolean isMultiSelect() {
		return false;
	}

	@Override
	public ConcatenatedColumns getFieldLayout() {
		return column;
	}

	@Override
	public String getPropertyName() {
		return null;
	}
}

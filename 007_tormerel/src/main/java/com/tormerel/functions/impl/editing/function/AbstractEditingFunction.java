/*
 * Base for editing functions. It forwards its constructor arguments to BaseFunction and narrows
 * the stored user layer to an EditingLayer for callers.
 */
package com.tormerel.functions.impl.editing.function;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.DataTable;
import com.tormerel.functions.geoserver.GisServiceConfig;
import com.tormerel.functions.impl.BaseFunction;
import com.tormerel.functions.impl.editing.data.fields.editing.EditingFields;
import com.tormerel.functions.impl.editing.data.layer.EditingLayer;
import com.tormerel.functions.impl.querying.user.UserLayer;

import java.util.List;

/**
 * Abstract class for editing functions
 * 
 */
public abstract class AbstractEditingFunction
		extends
		BaseFunction<EditingFields> {

	/**
	 * Initializes the functions with the given parameters
	 */
	public AbstractEditingFunction(DataTable dataSource,
			ConfigParameter config,
			UserLayer user,
			GisServiceConfig<?> gisConfig,
			List<String> columns) {
		super(dataSource, config, user, gisConfig, columns);
	}

	/**
	 * @return the layer
	 */
	public EditingLayer<?> getLayer() {
		// Calls super.getUserLayer rather than getUserLayer, because the override below delegates
		// here and would otherwise recurse forever. The cast throws ClassCastException if the
		// constructor received a non-editing user layer.
		return (EditingLayer<?>) super.getUserLayer();
	}

	/**
	 * Returns the editing layer.
	 */
	@Override
	public UserLayer getUserLayer() {
		// Routes the base accessor through the cast, so both accessors return the same
		// EditingLayer instance.
		return getLayer();
	}


}

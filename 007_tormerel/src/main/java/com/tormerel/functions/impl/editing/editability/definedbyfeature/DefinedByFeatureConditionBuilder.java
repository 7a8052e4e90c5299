/*
 * Builds an optional defined-by-feature condition for one of three edit actions (geometry change,
 * attribute change, delete) from the layer's configuration. The constructor reads the layer's
 * defined-by-feature config once. Each public method picks its configured edit field and hands it
 * to buildCondition. That method runs its checks in a fixed order: config present, edit field
 * present, column found in the layer's data table, value not blank, and finally condition
 * creation. The first failing check returns an empty Optional, which callers treat as "no
 * condition applies".
 */
package com.tormerel.functions.impl.editing.editability.definedbyfeature;

import com.tormerel.core.config.project.EDITTYPE_DEFINED_BY_FEATURE_Config;
import com.tormerel.core.config.project.Edittype_Editfield_Type;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.ErrorReporter;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.api.Log;
import com.tormerel.functions.geoserver.GisColumn;
import com.tormerel.functions.impl.editing.data.layer.EditingLayer;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Class for building the condition for a specific edit field.
 */
public class DefinedByFeatureConditionBuilder {

	private final EditingLayer<?> layer;
	private final Log logger;
	private final EDITTYPE_DEFINED_BY_FEATURE_Config config;

	public DefinedByFeatureConditionBuilder(EditingLayer<?> layer, Log logger) {
		if (layer == null)
			throw new IllegalArgumentException("Argument 'layer' is missing!");
		this.layer = layer;
		this.logger = logger;
		this.config = this.layer.getConfigParameter().getEDITTYPE_DEFINED_BY_FEATURE();
	}

	/**
	 * @return a condition for a geometry change or {@link Optional#empty()} if no condition must be applied
	 */
	public Optional<DefinedByFeatureCondition> geometryCondition() {
		// A missing config yields a null field here. buildCondition checks config before the
		// field, so it logs the missing configuration rather than a missing field.
		final Edittype_Editfield_Type editField = config != null ? config.getEDITTYPE_EDITFIELD_GEOMETRY() : null;
		return buildCondition(editField, "geometry change");
	}

	/**
	 * @return a condition for an attribute change or {@link Optional#empty()} if no condition must be applied
	 */
	public Optional<DefinedByFeatureCondition> attributeCondition() {
		final Edittype_Editfield_Type editField = config != null ? config.getEDITTYPE_EDITFIELD_ATTRIBUTES() : null;
		return buildCondition(editField, "attributes change");
	}

	/**
	 * @return a condition for a delete or {@link Optional#empty()} if no condition must be applied
	 */
	public Optional<DefinedByFeatureCondition> deleteCondition() {
		final Edittype_Editfield_Type editField = config != null ? config.getEDITTYPE_EDITFIELD_DELETE() : null;
		return buildCondition(editField, "deletability");
	}

	private Optional<DefinedByFeatureCondition> buildCondition(Edittype_Editfield_Type editField, String conditionType) {
		// Checked before editField so that an absent config and an unconfigured edit field produce
		// different log messages, even though both return empty.
		if (config == null) {
			logger.debug("Defined-By-Feature configuration not present!");
			return Optional.empty();
		}

		if (editField == null) {
			if (logger.isVerbose()) logger.debug("Edit field for " + conditionType + " not configured");
			return Optional.empty();
		}

		// The configured input field name is resolved against the layer's data table; a name with
		// no matching column gives no condition.
		final GisColumn column = layer.getDataTable().getColumn(editField.getInputfield());
		if (column == null) {
			if (logger.isVerbose())
				logger.debug(
						"Failed to get the edit field " + editField.getInputfield() + " configured for " + conditionType);
			return Optional.empty();
		}

		final String value = editField.getValue();
		// isBlank treats null, "" and whitespace-only strings alike, so none of them can become
		// part of a condition.
		if (StringUtils.isBlank(value)) {
			logger.debug("Not supporting blank value in the configuration");
			return Optional.empty();
		}

		// Any UncheckedException thrown while creating the condition is reported and turned into
		// an empty result, so callers see the same outcome as for a missing configuration.
		try {
			// create the condition
			final Condition condition = ConditionFactory.createCondition(column, editField.getOperator(), value);
			if (logger.isVerbose()) logger.debug("condition created: " + condition.toString());
			// return result
			return Optional.of(new DefinedByFeatureCondition(condition));
		}
		catch (UncheckedException e) {
			ErrorReporter.report((Throwable) e);
			logger.debug(e.toString());
			return Optional.empty();
		}
	}

}

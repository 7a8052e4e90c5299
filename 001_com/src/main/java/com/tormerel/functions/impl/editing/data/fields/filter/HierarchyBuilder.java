package com.tormerel.functions.impl.editing.data.fields.filter;

import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;

import org.apache.commons.collections.MapUtils;

/**
 * Stores fields of an editlayer and can build a {@link HierarchyGrid} object to establish field hierarchies.
 */
public class HierarchyBuilder<T extends ServiceType> {

	private TimedAction logger;
	private EditLayer<T> layer;
	private Map<Integer, List<INPUTFIELD_Config>> fieldNamesByLevel;
	private Map<INPUTFIELD_Config, EditInputField<T>> fieldsByConfig;

	public HierarchyBuilder<T> setLogger(TimedAction logger) {
		this.logger = logger;
		return this;
	}

	public HierarchyBuilder<T> setLayer(EditLayer<T> layer) {
		this.layer = layer;
		return this;
	}

	public HierarchyBuilder<T> setFieldNamesByLevel(Map<Integer, List<INPUTFIELD_Config>> fieldNamesByLevel) {
		this.fieldNamesByLevel = fieldNamesByLevel;
		return this;
	}

	public HierarchyBuilder<T> setFieldsByConfig(Map<INPUTFIELD_Config, EditInputField<T>> fieldsByConfig) {
		this.fieldsByConfig = fieldsByConfig;
		return this;
	}

	/**
	 * Returns empty when no levels are configured or when collectLevels rejects the configuration.
	 * Otherwise row i holds the i-th smallest configured key, so keys 10 and 30 become rows 0 and
	 * 1.
	 */
	public Optional<HierarchyGrid<T>> build() {
		if (MapUtils.isEmpty(this.fieldNamesByLevel))
			return Optional.empty();

		List<Integer> levels = collectLevels();
		if (levels.isEmpty())
			return Optional.empty();

		HierarchyGrid<T> grid = new HierarchyGrid<>(levels.size());

		Collections.sort(levels);
		int i = 0;
		for (Integer key : levels) {
			// Each row has one column per configured field, in configuration order. collectLevels
			// has already checked that every config is mapped, so the lookup cannot return null.
			grid.allocateLevel(i, fieldNamesByLevel.get(key).size());
			for (int j = 0; j < fieldNamesByLevel.get(key).size(); j++) {
				EditInputField<T> field = fieldsByConfig.get(fieldNamesByLevel.get(key).get(j));
				grid.setField(i, j, field);
				// Setting the index here is what lets HierarchyGrid.getRelated find this field's
				// level later.
				field.setHierarchyLevel(i); // remember field level
			}
			i++;
		}

		return Optional.of(grid);
	}

	/**
	 * Any single bad field voids the whole hierarchy: the empty result makes build return
	 * Optional.empty(). Levels are gathered in map iteration order and sorted afterwards.
	 */
	private List<Integer> collectLevels() {
		/*
		 * The hierarchy must only be built using fields that are editable and visible. Check if resolved EditInputField
		 * objects contain a non-null reference and hidden fields are not available.
		 */
		List<Integer> levels = new ArrayList<>();
		for (Entry<Integer, List<INPUTFIELD_Config>> entry : this.fieldNamesByLevel.entrySet()) {
			for (INPUTFIELD_Config fieldConfig : entry.getValue()) {
				if (isMapped(fieldConfig)) {
					// A hidden field is rejected once the hierarchy has more than one field,
					// whether through an earlier level or several fields on this level.
					if (isHierarchicalField(this.fieldsByConfig.get(fieldConfig), entry, levels)) {
						reportHiddenField(fieldConfig);
						return new ArrayList<>();
					} else if (!levels.contains(entry.getKey()))
						levels.add(entry.getKey());
				} else {
					reportUnresolvedField(fieldConfig);
					return new ArrayList<>();
				}
			}
		}
		return levels;
	}

	private boolean isMapped(INPUTFIELD_Config fieldName) {
		return this.fieldsByConfig.containsKey(fieldName);
	}

	private static boolean isHierarchicalField(EditInputField<?> field, Entry<Integer, List<INPUTFIELD_Config>> entry, List<Integer> levels) {
		return (!field.getConfig().isShow_Field() && hasPeers(entry, levels));
	}

	/**
	 * Because levels fills up as the iteration goes, the result depends on the map's iteration
	 * order.
	 */
	private static boolean hasPeers(Entry<Integer, List<INPUTFIELD_Config>> entry, List<Integer> levels) {
		/*
		 * The current level already has fields. If there is more than one field, the level already contains at least 2
		 * fields --> level is a hierarchy level of fields. Invalid hierarchy requires to disable hierarchy though.
		 */
		return (!levels.isEmpty() || (entry.getValue().size() > 1));
	}

	private void reportHiddenField(INPUTFIELD_Config fieldName) {
		// if a contained field does not exist or is hidden, all fields and thus the hierarchy must be ignored
		// log a clear message and update the configuration itself
		String message = "ignoring hierarchical edit configuration because a contained edit field ("
				+ "field: " + getFieldName(fieldName) + ", "
				+ "layer: " + getLayerName()
				+ ") is configured to be hidden";

		logger.record(message);
		// The warning is added only once per config, so repeated builds do not stack duplicates;
		// the message is still recorded every time.
		if (!fieldName.hasWarning(LOG_ERROR_CODE.EDIT_INVALID_FIELD_HIERARCHY)) {
			logger.setInfoLevel();
			fieldName.addWarning(message, null, LOG_ERROR_CODE.EDIT_INVALID_FIELD_HIERARCHY);
		}
	}

	private void reportUnresolvedField(INPUTFIELD_Config fieldName) {
		// if a contained field does not exist or is hidden, all fields and thus the hierarchy must be ignored
		// log a clear message and update the configuration itself
		String message = "ignoring hierarchical edit configuration because a contained edit field ("
				+ "field: " + getFieldName(fieldName) + ", "
				+ "layer: " + getLayerName()
				+ ") was not successfully resolved";

		logger.record(message);
		if (!fieldName.hasWarning(LOG_ERROR_CODE.EDIT_INVALID_FIELD_HIERARCHY)) {
			logger.setInfoLevel();
			fieldName.addWarning(message, null, LOG_ERROR_CODE.EDIT_INVALID_FIELD_HIERARCHY);
		}
	}

	private static String getFieldName(INPUTFIELD_Config field) {
		return field.getInputfield();
	}

	private String getLayerName() {
		return layer.getFeatureLayer().toString();
	}
}

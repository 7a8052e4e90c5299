package com.tormerel.functions.impl.editing.editability.definedbyfeature;

import com.tormerel.core.data.Record;
import com.tormerel.core.util.logging.api.Log;
import com.tormerel.functions.impl.editing.data.layer.EditingLayer;
import com.tormerel.functions.impl.editing.editability.LayerId;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Class for caching the conditions for the edit fields of "Defined by feature"
 */
public class DefinedByFeatureCache {

	/**
	 * Shared static maps guarded only by synchronized writers; the check methods read them without
	 * synchronization.
	 */
	private static final Map<LayerId, DefinedByFeatureCondition> geometryConditions = new HashMap<>();
	private static final Map<LayerId, DefinedByFeatureCondition> attributeConditions = new HashMap<>();
	private static final Map<LayerId, DefinedByFeatureCondition> deleteConditions = new HashMap<>();

	/**
	 * Only static methods, private constructor
	 */
	private DefinedByFeatureCache() {
	}

	/**
	 * Method to check, whether an attribute change is allowed for the element
	 * of the layer. It calls {@link #checkCondition}.
	 *
	 * @param editingLayer the editing layer to check
	 * @param element      the element to check
	 * @return {@code true} if change is allowed
	 */
	public static boolean isAttributeChangeAllowed(EditingLayer<?> editingLayer, Record element) {
		return checkCondition(editingLayer, element, attributeConditions);
	}

	/**
	 * Method to check, whether a geometry change is allowed for the element
	 * of the layer. It calls {@link #checkCondition}.
	 *
	 * @param editingLayer the editing layer to check
	 * @param element      the element to check
	 * @return {@code true} if change is allowed
	 */
	public static boolean isGeometryChangeAllowed(EditingLayer<?> editingLayer, Record element) {
		return checkCondition(editingLayer, element, geometryConditions);
	}

	/**
	 * Method to check, whether a delete is allowed for the element
	 * of the layer. It calls {@link #checkCondition}.
	 *
	 * @param editingLayer the editing layer to check
	 * @param element      the element to check
	 * @return {@code true} if delete is allowed
	 */
	public static boolean isDeleteAllowed(EditingLayer<?> editingLayer, Record element) {
		return checkCondition(editingLayer, element, deleteConditions);
	}

	/**
	 * <p>Checks, whether the current layer is layer for which no defined-by-feature configuration exists (case in which
	 * the change is always allowed) or a layer for which the change is allowed depending on the specific value and the
	 * configured condition.</p>
	 *
	 * @param editingLayer            the editing layer to check
	 * @param element                 the element to check
	 * @param definedByFeatureMapping - Map with defined by feature config
	 * @return {@code false} when the change is not allowed or the layer or element is missing
	 */
	private static boolean checkCondition(
			EditingLayer<?> editingLayer, Record element, Map<LayerId, DefinedByFeatureCondition> definedByFeatureMapping) {
		// A null layer or element is never allowed, even when no condition is cached.
		if (editingLayer == null || element == null)
			return false;

		final DefinedByFeatureCondition condition = definedByFeatureMapping.get(editingLayer.getLayerId());

		// No cached condition means the change is unrestricted.
		if (condition == null)
			return true;

		// At this point, there is a defined-by-feature condition for the layer

		// inverting value is for inverting true => false and false => true
		return !condition.matches(element);
	}

	/**
	 * <p>Builds the defined-by-feature condition for geometry changes of the
	 * given layer and stores it in {@link #geometryConditions}.</p>
	 * <p>{@link #cacheAttributeCondition} and {@link #cacheDeleteCondition}
	 * work the same, but with their own maps.</p>
	 *
	 * @param editingLayer the layer of the element to check
	 * @param logger       the logger this function will use.
	 */
	public static synchronized void cacheGeometryCondition(
			EditingLayer<?> editingLayer, Log logger) {

		final Optional<DefinedByFeatureCondition> maybeCondition =
				new DefinedByFeatureConditionBuilder(editingLayer, logger).geometryCondition();
		// Without a valid condition nothing is stored, and any condition cached earlier for this
		// layer stays in place.
		if (!maybeCondition.isPresent()) {
			if (logger.isVerbose())
				logger.info(String.format("Layer %s has no valid defined-by-feature configuration for geometry change", editingLayer.getLayerId()));
			return;
		}
		final DefinedByFeatureCondition condition = maybeCondition.get();
		// A later call for the same layer id replaces the earlier condition.
		geometryConditions.put(editingLayer.getLayerId(), condition);
	}

	/**
	 * Builds and caches the defined-by-feature condition for attribute changes.
	 *
	 * @param editingLayer the editing layer to set up
	 * @param logger       used for logging
	 */
	public static synchronized void cacheAttributeCondition(
			EditingLayer<?> editingLayer, Log logger) {
		final Optional<DefinedByFeatureCondition> maybeCondition =
				new DefinedByFeatureConditionBuilder(editingLayer, logger).attributeCondition();
		if (!maybeCondition.isPresent()) {
			if (logger.isVerbose())
				logger.info(String.format("Layer %s has no valid defined-by-feature configuration for attributes change", editingLayer.getLayerId()));
			return;
		}
		final DefinedByFeatureCondition condition = maybeCondition.get();
		attributeConditions.put(editingLayer.getLayerId(), condition);
	}

	/**
	 * Builds and caches the defined-by-feature condition for deletes.
	 *
	 * @param editingLayer the editing layer to set up
	 * @param logger       used for logging
	 */
	public static synchronized void cacheDeleteCondition(
			EditingLayer<?> editingLayer, Log logger) {
		final Optional<DefinedByFeatureCondition> maybeCondition =
				new DefinedByFeatureConditionBuilder(editingLayer, logger).deleteCondition();
		if (!maybeCondition.isPresent()) {
			if (logger.isVerbose())
				logger.info(String.format(
						"Layer %s has no valid defined-by-feature configuration for delete", editingLayer
								.getLayerId()));
			return;
		}
		final DefinedByFeatureCondition condition = maybeCondition.get();
		deleteConditions.put(editingLayer.getLayerId(), condition);
	}

	/**
	 * Clears all cached conditions.
	 */
	public static synchronized void clearCache() {
		// Only clears the maps; the conditions must be cached again before the checks restrict
		// anything.
		attributeConditions.clear();
		geometryConditions.clear();
		deleteConditions.clear();
	}

}

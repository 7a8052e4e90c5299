package com.tormerel.functions.impl.editing.editability;

import com.tormerel.core.util.logging.api.Log;
import com.tormerel.functions.geoserver.agsrest.service.feature.server.editing.layer.AgsRestEditingLayer;
import com.tormerel.functions.impl.editing.data.layer.EditingLayer;
import com.tormerel.functions.impl.editing.editability.agsrest.AgsRestEditability;
import com.tormerel.functions.impl.editing.editability.definedbyfeature.DefinedByFeatureCache;
import com.tormerel.functions.impl.editing.editability.standard.StandardEditability;

import java.util.Map;

/**
 * Facade for the editability checks of editing layers. Depending on the layer
 * type, the calls are delegated to {@link AgsRestEditability} and/or
 * {@link StandardEditability}.
 */
public class EditabilityChecks {


	private EditabilityChecks() {
	}

	/**
	 * Sets up the geometry change editability for the layer.
	 * @param editingLayer the layer for which the configuration is filled into the editability maps
	 * @param logger required for logging while doing the editability setup
	 */
	public static synchronized void setupGeometryChange(EditingLayer<?> editingLayer, Log logger) {
		// Layers of the AgsRest type get no geometry change setup; only other layers are delegated
		// to StandardEditability.
		if (!(editingLayer instanceof AgsRestEditingLayer))
			StandardEditability.setupGeometryChange(editingLayer, logger);
	}

	/**
	 * Sets up the attribute change editability for the layer.
	 * @param editingLayer the layer for which the configuration is filled into the editability maps
	 * @param logger required for logging while doing the editability setup
	 */
	public static synchronized void setupAttributeChange(EditingLayer<?> editingLayer, Log logger) {
		if (!(editingLayer instanceof AgsRestEditingLayer))
			StandardEditability.setupAttributeChange(editingLayer, logger);
	}

	/**
	 * Sets up the geometry edit log for the layer.
	 *
	 * @param editingLayer the editing layer to set up
	 * @param logger used for logging
	 */
	public static synchronized void setupGeometryEditLog(EditingLayer<?> editingLayer, Log logger) {
		// AgsRest layers get their own edit log setup in addition to the standard one; the
		// standard setup runs for every layer type.
		if (editingLayer instanceof AgsRestEditingLayer)
			AgsRestEditability.setupGeometryEditLog((AgsRestEditingLayer) editingLayer, logger);
		StandardEditability.setupGeometryEditLog(editingLayer, logger);
	}

	/**
	 * Sets up the attribute edit log for the layer.
	 *
	 * @param editingLayer the editing layer to set up
	 * @param logger used for logging
	 */
	public static synchronized void setupAttributeEditLog(EditingLayer<?> editingLayer, Log logger) {
		if (editingLayer instanceof AgsRestEditingLayer)
			AgsRestEditability.setupAttributeEditLog((AgsRestEditingLayer) editingLayer, logger);
		StandardEditability.setupAttributeEditLog(editingLayer, logger);
	}

	/**
	 * Releases a geometry, that means, it can be modified by another user.
	 * @param editingLayer the editing layer for the geometry
	 */
	public static synchronized void releaseGeometry(EditingLayer<?> editingLayer) {
		// Releasing and owner changes below have no effect on AgsRest layers; only non-AgsRest
		// layers are passed on.
		if (!(editingLayer instanceof AgsRestEditingLayer))
			StandardEditability.releaseGeometry(editingLayer);
	}

	/**
	 * Sets the owner of the geometry of the layer.
	 * @param editingLayer the layer of the element
	 * @param owner the owner
	 */
	public static synchronized void setGeometryOwner(EditingLayer<?> editingLayer, EditabilityState owner) {
		if (!(editingLayer instanceof AgsRestEditingLayer))
			StandardEditability.setGeometryOwner(editingLayer, owner);
	}

	/**
	 * Sets the owner of the attributes of the layer.
	 * @param editingLayer the layer of the element
	 * @param owner the owner
	 */
	public static synchronized void setAttributeOwner(EditingLayer<?> editingLayer, EditabilityState owner) {
		if (!(editingLayer instanceof AgsRestEditingLayer))
			StandardEditability.setAttributeOwner(editingLayer, owner);
	}

	/**
	 * Releases all attributes, that means, others can set the owner anew
	 * @param editingLayer the editing layer
	 */
	public static synchronized void releaseAttributes(EditingLayer<?> editingLayer) {
		// AgsRest layers release their attributes in both implementations; other layers only in
		// the standard one.
		if (editingLayer instanceof AgsRestEditingLayer)
			AgsRestEditability.releaseAttributes((AgsRestEditingLayer) editingLayer);
		StandardEditability.releaseAttributes(editingLayer);
	}

	/**
	 * Checks whether the geometry of the layer may be changed.
	 * @param editingLayer the layer of the element to check
	 */
	public static boolean canChangeGeometry(EditingLayer<?> editingLayer) {
		// The answer for AgsRest layers comes only from AgsRestEditability; the standard check is
		// not consulted for them.
		if (editingLayer instanceof AgsRestEditingLayer)
			return AgsRestEditability.canChangeGeometry((AgsRestEditingLayer) editingLayer);
		return StandardEditability.canChangeGeometry(editingLayer);
	}

	/**
	 * Checks whether the attributes of the layer may be changed.
	 * @param editingLayer the layer of the element to check
	 */
	public static boolean canChangeAttributes(EditingLayer<?> editingLayer) {
		if (editingLayer instanceof AgsRestEditingLayer)
			return AgsRestEditability.canChangeAttributes((AgsRestEditingLayer) editingLayer);
		return StandardEditability.canChangeAttributes(editingLayer);
	}

	/**
	 * Checks whether elements of the layer may be deleted.
	 *
	 * @param editingLayer the layer of the element to check
	 */
	public static boolean canDelete(EditingLayer<?> editingLayer) {
		// Delete, create and copy are always refused for AgsRest layers.
		if (!(editingLayer instanceof AgsRestEditingLayer))
			return StandardEditability.canDelete(editingLayer);
		return false;
	}

	/**
	 * Checks whether elements of the layer may be created.
	 * @param editingLayer the layer of the element to check
	 */
	public static boolean canCreate(EditingLayer<?> editingLayer) {
		if (!(editingLayer instanceof AgsRestEditingLayer))
			return StandardEditability.canCreate(editingLayer);
		return false;
	}

	/**
	 * Checks whether elements of the layer may be copied.
	 * @param editingLayer the layer of the element to check
	 */
	public static boolean canCopy(EditingLayer<?> editingLayer) {
		if (!(editingLayer instanceof AgsRestEditingLayer))
			return StandardEditability.canCopy(editingLayer);
		return false;
	}

	/**
	 * Store the access flag for the layer of the element passed in the map.
	 *
	 * @param element the element for which the permission was checked
	 * @param map Editability map to fill
	 * @param currentOwnerAccessFlag the current owner of the geometry or the attributes
	 */
	public static void registerOwner(EditingLayer<?> element, Map<LayerId, EditabilityState> map, EditabilityState currentOwnerAccessFlag) {
		final LayerId layerId = element.getLayerId();
		// Layers without an id are not recorded, so checkAllowed later treats them as not allowed.
		if (layerId != null)
			map.put(layerId, currentOwnerAccessFlag);
	}

	/**
	 * Check, if the layer is allowed to be edited according to the map.
	 * @param layerId the id of the layer for which editability currently is checked
	 * @param map Editability map to check
	 */
	public static boolean checkAllowed(LayerId layerId, Map<LayerId, EditabilityState> map) {
		// A layer missing from the map counts as not allowed.
		if (map.containsKey(layerId))
			return map.get(layerId).isAllowed();
		return false;
	}

	/**
	 * Clears the editability maps.
	 */
	public static synchronized void reset() {
		// Clears both editability stores and the defined-by-feature condition cache together, so
		// no cached condition survives a reset.
		AgsRestEditability.reset();
		StandardEditability.reset();
		DefinedByFeatureCache.clearCache();
	}

}

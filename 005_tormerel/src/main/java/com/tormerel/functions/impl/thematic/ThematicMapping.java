package com.tormerel.functions.impl.thematic;

import com.tormerel.core.util.Entity;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Representation of a storage location for thematic mapping styles
 */
public class ThematicMapping<T extends ServiceMarker>
		implements Entity {

	/** the data storage from where the thematic mappings originate */
	private final LayerSource<T> dataStore;

	/** the layer for which the style is being applied */
	private final BaseLayer<T> resourceLayer;

	private final List<ThematicStyle<T>> styles;

	private final String mappingId;

	// private constructor
	private ThematicMapping(LayerSource<T> dataStore,
			BaseLayer<T> resourceLayer,
			List<ThematicStyle<T>> styles) {
		this.dataStore = dataStore;
		this.resourceLayer = resourceLayer;
		// Each mapping gets a fresh generated id, so two mappings over the same layer are still
		// distinct entities.
		this.mappingId = StringUtil.createUID();
		// A copy is taken so the caller's list stays separate, though the copy is exposed mutably
		// by getStyles.
		this.styles = new ArrayList<>(styles);

		// initialize the parent reference manually
		for (ThematicStyle<T> style : this.styles) {
			// Every passed style gets this mapping as its parent; a style already owned by another
			// mapping trips the assertion.
			style.setParentMapping(this);
		}
	}

	/**
	 * @return the storage location from where the styles are getting loaded and
	 *         mapped to the resource layer
	 */
	public LayerSource getDataStore() {
		return dataStore;
	}

	/**
	 * @return the layer for which the styles are getting applied.
	 */
	public BaseLayer getResourceLayer() {
		return resourceLayer;
	}

	/**
	 * @param <T>
	 *            extends service marker type of the layer source
	 * 
	 * @param dataStore
	 *            source
	 * @param resourceLayer
	 *            target layer
	 * @param styles
	 *            thematic styles
	 * @return thematic mapping
	 */
	public static <T extends ServiceMarker> ThematicMapping<T> create(
			LayerSource<T> dataStore,
			BaseLayer<T> resourceLayer,
			List<ThematicStyle<T>> styles) {
		return new ThematicMapping<>(dataStore, resourceLayer, styles);
	}

	/**
	 * @param <T>
	 *            extends service marker type of the layer source
	 * 
	 * @param dataStore
	 *            source
	 * @param resourceLayer
	 *            target layer
	 * @return thematic mapping
	 */
	public static <T extends ServiceMarker> ThematicMapping<T> create(
			LayerSource<T> dataStore,
			BaseLayer<T> resourceLayer) {
		return new ThematicMapping<>(dataStore, resourceLayer,
				new ArrayList<>());
	}

	@Override
	public String getIdentifier() {
		return mappingId;
	}

	/**
	 * @return mapped styles
	 */
	public List<ThematicStyle<T>> getStyles() {
		// The internal list is returned directly, so changes made by callers affect this mapping
		// and skip the parent link set in the constructor.
		return styles;
	}

	/**
	 * @return true, if this mapping has styles
	 */
	public boolean hasStyles() {
		return CollectionUtils.isNotEmpty(styles);
	}

	public ThematicStyle<T> findStyle(String styleId) {
		for (ThematicStyle<T> style : getStyles()) {
			// A style with a null identifier would throw here; the constructor's String.valueOf
			// never produces one.
			if (style.getIdentifier().equals(styleId)) {
				return style;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder(this,
				ToStringStyle.SHORT_PREFIX_STYLE);
		sb.append("resourceLayer", getResourceLayer() != null
				? getResourceLayer().getName()
				: "---");
		sb.append("mappingId", this.mappingId);
		sb.append("thematicStyles", hasStyles()
				? (Object) this.styles
				: "empty");
		return sb.toString();
	}
}

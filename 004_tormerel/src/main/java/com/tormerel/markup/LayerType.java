package com.tormerel.markup;

import com.esri.arcgis.geodatabase.IFeatureClass;
import com.tormerel.e.table.AnnotationSource;
import com.tormerel.e.table.FeatureTable;
import com.tormerel.e.table.SpatialFeatureSource;
import com.tormerel.handler.ISoeContext;

import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;

/**
 * The layers of a markup workspace (a group layer "syn_markup..." of the map service): one feature layer per kind of
 * markup, named after the kind (e.g. "syn_point").
 */
public enum LayerType {
	SYN_POINT,
	SYN_POLYLINE,
	SYN_POLYGON,
	SYN_ANNOTATION;

	/**
	 * @return the kind of markup layer of this name (ignoring case; a name may carry a prefix, as "markup.syn_point"),
	 *         or null if the name names none
	 */
	public static LayerType fromLayerName(final String layerName) {
		if (layerName == null) {
			return null;
		}
		final String name = layerName.trim().toLowerCase(Locale.ROOT);
		for (final LayerType type : values()) {
			// Matching is by suffix, so "markup.syn_point" and "old_syn_point" both give
			// SYN_POINT. No constant's name ends another's, so the loop order does not matter; a
			// new constant whose name does would need care.
			if (name.endsWith(type.name().toLowerCase(Locale.ROOT))) {
				return type;
			}
		}
		return null;
	}

	/**
	 * @return whether the types hold every kind of markup layer, which a markup workspace needs
	 */
	public static boolean isComplete(final Collection types) {
		// Compared by equals, so the collection must hold LayerType values, not layer names; extra
		// or repeated entries do not matter, and an empty collection is never complete.
		return types.containsAll(Arrays.asList(values()));
	}

	/**
	 * @return the feature source to write this kind of markup into the feature class with
	 */
	public SpatialFeatureSource createFeatureSource(final IFeatureClass featureClass, final ISoeContext context) {
		// Annotation layers get an AnnotationSource; the other three kinds share FeatureTable.
		if (this == SYN_ANNOTATION) {
			return new AnnotationSource(featureClass, context);
		}
		return new FeatureTable(featureClass, null, context);
	}
}

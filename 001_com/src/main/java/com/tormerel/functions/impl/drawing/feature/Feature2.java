package com.tormerel.functions.impl.drawing.feature;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.functions.impl.style.MarkupApplier;
import com.tormerel.functions.impl.style.SymbolSource;

/**
 * A drawable item: geometry plus style, where the style's runtime class picks how FeatureRenderer
 * draws it.
 */
public interface Feature2<S extends SymbolSource<?>> {
	/**
	 * Returns style as specified.
	 */
	S getFeatureStyle();

	/**
	 * Returns the Feature's geometry.
	 */
	IPointColl getCollection();

	/**
	 * Returns immediately applicable style.
	 */
	MarkupApplier getBaseStyle();

}

package com.tormerel.functions.impl.nettrace.analysis2;

import com.tormerel.functions.impl.drawing.feature.Feature2;

import java.util.List;

/**
 * Represent a source of graphics.
 */
public interface GraphicSource {

	/**
	 * Convert the underlying graphic data into graphics.
	 *
	 * @return A list of graphics.
	 */
	List<Feature2<?>> toGraphics();
}

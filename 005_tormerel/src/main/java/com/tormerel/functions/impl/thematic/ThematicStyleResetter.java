package com.tormerel.functions.impl.thematic;

import com.tormerel.core.config.project.ANALYSIS_STYLE_Config;
import com.tormerel.core.config.project.GROUPEDLAYER_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.functions.data.mapping.LayerMapping;
import com.tormerel.functions.data.mapping.LayerMappingFactory;
import com.tormerel.functions.impl.toc.user.TocNode;

/**
 * actual thematic style reset logic, the reset itself happens on the toc node
 */
@FunctionalInterface
public interface ThematicStyleResetter {

	/**
	 * resets the thematic style of the provided toc node
	 */
	public void reset(TocNode<?> node);

	/**
	 * creates and returns the correct resetter instance to reset/set the styles
	 * exclusively for the specified layer.
	 * 
	 * @param groupedLayer
	 *            layer which style should be reset by the resetter
	 * @return thematic style resetter with the correct reset action for the
	 *         specified layer
	 */
	public static ThematicStyleResetter forLayer(GROUPEDLAYER_Config groupedLayer) {
		// case 1 (without referenced style)
		if (null != groupedLayer.getDEFAULT_STYLE()) {
			return DefaultStyleResetter.getInstance();
		}
		// case 2 (referenced style)
		if (null != groupedLayer.getREFERENCED_STYLE()) {
			// The cast assumes the referenced object is always an ANALYSIS_STYLE_Config; anything
			// else throws ClassCastException.
			ANALYSIS_STYLE_Config analysisStyle = (ANALYSIS_STYLE_Config)groupedLayer.getREFERENCED_STYLE().getRef_Analysis_Style();
			LayerMapping srcLayerMapping = LayerMappingFactory.create(groupedLayer);
			LayerMapping targetLayerMapping = LayerMappingFactory.create(analysisStyle.getAncestor(LAYER_Config.class));
			// case 2.1 (referenced style for same layer)
			if (srcLayerMapping.getLayer().equals(targetLayerMapping.getLayer())) {
				return ReferencedStyleResetter.of(String.valueOf(analysisStyle.getId_Analysis_Style()));
			}
			// case 2.2 (referenced style from another layer)
			else {
				// The foreign referenced style is disabled with a client error, and control falls
				// through to the no-style resetter.
				analysisStyle.disable(
						"FAILED :: map view thematic style could not be created"
								+ " for layer (" + srcLayerMapping.getLayerIdentifier()
								+ ") because the referenced style ("
								+ analysisStyle.getLayer_File_Path()
								+ ") belongs to a different layer ("
								+ targetLayerMapping.getLayerIdentifier()
								+ ")!",
						null, CLIENT_ERROR_CODE.THEMATIC_MAPPING_FAILED);
			}
		}
		// case 3 (no style)
		return NoStyleResetter.getInstance();
	}
}

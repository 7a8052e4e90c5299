package com.tormerel.functions.impl.thematic;

import com.tormerel.core.config.project.ANALYSIS_STYLE_Config;
import com.tormerel.core.config.project.Analysis_Style_Name_Config;
import com.tormerel.core.util.Entity;
import com.tormerel.core.util.i18n.CaptionTextUtil;
import com.tormerel.functions.geoserver.LayerCache;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;

/**
 * Represents a thematic style
 *
 */
public class ThematicStyle<T extends ServiceMarker>
		implements Entity {

	private final String styleId;
	private final ANALYSIS_STYLE_Config analysisStyle;
	private final Analysis_Style_Name_Config styleName;
	private final LayerCache<T> layerSource;
	private ThematicMapping<T> parentMapping;

	/**
	 * @param analysisStyle
	 * @param layerSource
	 */
	public ThematicStyle(ANALYSIS_STYLE_Config analysisStyle, LayerCache<T> layerSource) {
		super();
		// The identifier is the textual form of the configured style id, matching the form used by
		// ReferencedStyleResetter and ThematicMapping.findStyle.
		this.styleId = String.valueOf(analysisStyle.getId_Analysis_Style());
		this.analysisStyle = analysisStyle;
		this.styleName = analysisStyle.getAnalysis_Style_Name();
		this.layerSource = layerSource;
	}

	/**
	 * @return configuration for this thematic style.
	 */
	public ANALYSIS_STYLE_Config getAnalysisStyle() {
		return analysisStyle;
	}

	/**
	 * @return source data holder for this layer, depending on the chosen layer
	 *         type
	 */
	public LayerCache<T> getLayerSource() {
		return layerSource;
	}

	@Override
	public String getIdentifier() {
		return styleId;
	}

	public String getStyleName() {
		// The caption is resolved on every call, so the text can follow the current language.
		return CaptionTextUtil.getText(styleName);
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder(styleId);
		// Always true here, since the constructor dereferences analysisStyle.
		if (getAnalysisStyle() != null) {
			sb.append("(").append(getAnalysisStyle().toString()).append(")");
		}
		return sb.toString();
	}

	/**
	 * must set the parent mapping of this thematic style. the provided mapping
	 * is the <b>only</b> parent of this style!
	 *
	 * @param parentMapping
	 *            parent. | only set once
	 */
	public void setParentMapping(ThematicMapping<T> parentMapping) {
		// Only checked with assertions enabled; otherwise a second call silently replaces the
		// parent.
		assert this.parentMapping == null : "parent mapping "
				+ "supposed to be set only once";
		this.parentMapping = parentMapping;
	}

	/**
	 * @return parent ThematicMapping of this style.
	 *             | null, if not yet initialized.
	 */
	public ThematicMapping<T> getParentMapping() {
		return parentMapping;
	}
}

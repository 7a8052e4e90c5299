/*
 * Builds the markup-style list for the GUI from the project's TOOL_MARKUP_Config, using a fresh
 * default config when the project has none. As with label styles there are two paths: one style
 * per MARKUP_STYLES entry copied without clamping, or a single style from the config's top-level
 * fields with null checks and clamping. Each style carries a nested measure style whose background
 * and border share one colour. Fill transparency from the config is turned into opacity by
 * invertTransparency.
 */
package com.tormerel.gui5.namedbeans;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Markup_Style;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Markup_Styles;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Measure_Style;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.MARKUP_STYLE_Config;
import com.tormerel.core.config.project.TOOL_MARKUP_Config;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.pixel.ColorConverter;

import java.math.BigInteger;
import java.util.List;

public class MarkupStylesGenerator implements NamedBeanProvider<Type_Gui5_Markup_Styles> {

	/**
	 * Both overloads read the configured transparency percentage and return the matching opacity
	 * in 0..100.
	 */
	public static int fillOpacity(MARKUP_STYLE_Config markupConfig) {
		return invertTransparency(markupConfig.getMarkup_Fill_Color_Transparency().intValue());
	}

	public static int fillOpacity(TOOL_MARKUP_Config markupConfig) {
		return invertTransparency(markupConfig.getMarkup_Fill_Color_Transparency().intValue());
	}

	/**
	 * Opacity is 100 minus transparency, clamped to 0..100: 30 gives 70, -10 gives 100 (110
	 * clamped), and 120 gives 0.
	 */
	public static int invertTransparency(int d) {
		int v = 100 - d;
		if (v < 0) {
			return 0;
		}
		if (v > 100) {
			return 100;
		}
		return v;
	}

	public Type_Gui5_Markup_Styles createMarkupStyles(ProjectSession proj, Type_Gui5_Qr qr) {
		Type_Gui5_Markup_Styles result = new Type_Gui5_Markup_Styles();
		TOOL_MARKUP_Config config = proj.getProject().getConfig(TOOL_MARKUP_Config.class);
		if (config == null) {
			config = new TOOL_MARKUP_Config();
		}
		List<MARKUP_STYLE_Config> configs = config.getMARKUP_STYLES();
		if (!configs.isEmpty()) {
			for (MARKUP_STYLE_Config cfg : configs) {
				Type_Gui5_Markup_Style ms1 = new Type_Gui5_Markup_Style();
				ms1.setName(TextUtil2.localize(cfg.getMarkup_Style_Name(), Language.current()));
				// Text length is the configured maximum text length.
				ms1.setText_Length(cfg.getMarkup_Textmaxlength().intValue());
				ms1.setText_Font(cfg.getMarkup_Font().value());
				ms1.setText_Style(cfg.getMarkup_Style().value());
				ms1.setText_Size(cfg.getMarkup_Size().intValue());
				ms1.setText_Color(ColorConverter.toHex(ColorConverter.parse(cfg.getMarkup_Text_Color())).toUpperCase());
				ms1.setBg_Color(ColorConverter.toHex(ColorConverter.parse(cfg.getMarkup_Text_Bgcolor())).toUpperCase());
				ms1.setBg_Enabled(cfg.isUse_Background());
				ms1.setLine_Width(cfg.getMarkup_Line_Size().intValue());
				ms1.setLine_Color(ColorConverter.toHex(ColorConverter.parse(cfg.getMarkup_Shape_Color())).toUpperCase());
				ms1.setFill_Color(ColorConverter.toHex(ColorConverter.parse(cfg.getMarkup_Fill_Color())).toUpperCase());
				// A fill transparency of 25 is sent as opacity 75.
				ms1.setFill_Opacity(fillOpacity(cfg));

				Type_Gui5_Measure_Style mm1 = new Type_Gui5_Measure_Style();
				mm1.setBg_Enabled(cfg.isMeasure_Use_Background());
				mm1.setBg_Color(ColorConverter.toHex(ColorConverter.parse(cfg.getMeasure_Text_Bgcolor())).toUpperCase());
				// The border colour reuses the measure text background colour.
				mm1.setBorder_Color(ColorConverter.toHex(ColorConverter.parse(cfg.getMeasure_Text_Bgcolor())).toUpperCase());

				ms1.setMeasure_Style(mm1);

				result.getMarkup_Styles().add(ms1);
			}
		}
		else {
			Type_Gui5_Markup_Style ms1 = new Type_Gui5_Markup_Style();
			if (config.getMarkup_Textmaxlength() != null) {
				ms1.setText_Length(config.getMarkup_Textmaxlength().intValue());
			}
			if (config.getMarkup_Font() != null) {
				ms1.setText_Font(config.getMarkup_Font().value());
			}
			if (config.getMarkup_Style() != null) {
				ms1.setText_Style(config.getMarkup_Style().value());
			}
			if (config.getMarkup_Size() != null) {
				BigInteger markupSize = config.getMarkup_Size();
				int size;
				// Mobile clients only get a floor of 1; desktop sizes are clamped to 1..36, so 40
				// becomes 36 there.
				if (ClientFacade.isMobile()) {
					size = Math.max(markupSize.intValue(), 1);
				}
				else {
					size = Math.max(Math.min(markupSize.intValue(), 36), 1);
				}
				ms1.setText_Size(size);
			}
			if (config.getMarkup_Text_Color() != null) {
				ms1.setText_Color(ColorConverter.toHex(ColorConverter.parse(config.getMarkup_Text_Color())).toUpperCase());
			}
			ms1.setBg_Enabled(config.isUse_Background());
			if (config.getMarkup_Text_Bgcolor() != null) {
				ms1.setBg_Color(ColorConverter.toHex(ColorConverter.parse(config.getMarkup_Text_Bgcolor())).toUpperCase());
			}
			if (config.getMarkup_Line_Size() != null) {
				// Line width is clamped to 1..10, so 12 becomes 10 and 0 becomes 1.
				ms1.setLine_Width(Math.max(Math.min(config.getMarkup_Line_Size().intValue(), 10), 1));
			}
			if (config.getMarkup_Shape_Color() != null) {
				ms1.setLine_Color(ColorConverter.toHex(ColorConverter.parse(config.getMarkup_Shape_Color())).toUpperCase());
			}
			if (config.getMarkup_Fill_Color() != null) {
				ms1.setFill_Color(ColorConverter.toHex(ColorConverter.parse(config.getMarkup_Fill_Color())).toUpperCase());
			}
			// Opacity is set only when a transparency is configured; otherwise the bean keeps its
			// own default.
			if (config.getMarkup_Fill_Color_Transparency() != null) {
				ms1.setFill_Opacity(fillOpacity(config));
			}

			// One parsed colour feeds both the background and the border of the measure style.
			String color = ColorConverter.toHex(ColorConverter.parse(config.getMeasure_Text_Bgcolor())).toUpperCase();

			Type_Gui5_Measure_Style mm1 = new Type_Gui5_Measure_Style();
			mm1.setBg_Enabled(config.isMeasure_Use_Background());
			mm1.setBg_Color(color);
			mm1.setBorder_Color(color);

			ms1.setMeasure_Style(mm1);

			result.getMarkup_Styles().add(ms1);
		}
		return result;
	}

	@Override
	public Type_Gui5_Markup_Styles provide(ProjectSession projectSession, Type_Gui5_Qr qr) {
		return this.createMarkupStyles(projectSession, qr);
	}

}

/*
 * Builds the label-style list for the GUI from the project's TOOL_LABEL_Config, using a fresh
 * default config when the project has none. When the config holds LABEL_STYLES, each entry becomes
 * one style copied field by field. Otherwise a single style is built from the config's top-level
 * fields, skipping any that are null and clamping text size and line width. Colours pass through
 * ColorConverter and are sent as upper-case hex.
 */
package com.tormerel.gui5.namedbeans;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Label_Style;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Label_Styles;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.LABEL_STYLE_Config;
import com.tormerel.core.config.project.TOOL_LABEL_Config;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.pixel.ColorConverter;

import java.math.BigInteger;
import java.util.List;

public class LabelStylesGenerator implements NamedBeanProvider<Type_Gui5_Label_Styles>
{

	/**
	 * Lower bound for text size and line width in the single-style branch.
	 */
	private static final int MIN_LABEL_SIZE = 1;
	/**
	 * Upper bound for line width in the single-style branch; a configured 15 is sent as 10, and 0
	 * as 1.
	 */
	private static final int MAX_LABEL_LINE_WIDTH = 10;

	public Type_Gui5_Label_Styles createLabelStyles(ProjectSession proj, Type_Gui5_Qr qr)
	{
		Type_Gui5_Label_Styles result = new Type_Gui5_Label_Styles();
		TOOL_LABEL_Config config = proj.getProject().getConfig(TOOL_LABEL_Config.class);
		if (config == null)
		{
			config = new TOOL_LABEL_Config();
		}
		List<LABEL_STYLE_Config> configs = config.getLABEL_STYLES();
		// Per-entry values are copied without null checks or clamping, unlike the single-style
		// branch below.
		if (!configs.isEmpty())
		{
			for (LABEL_STYLE_Config cfg : configs)
			{
				Type_Gui5_Label_Style ls1 = new Type_Gui5_Label_Style();
				// The style name is localized for the current language.
				ls1.setName(TextUtil2.localize(cfg.getLabel_Style_Name(), Language.current()));
				ls1.setText_Font(cfg.getLabel_Font().value());
				ls1.setText_Style(cfg.getLabel_Style().value());
				ls1.setText_Size(cfg.getLabel_Size().intValue());
				ls1.setText_Color(ColorConverter.toHex(ColorConverter.parse(cfg.getLabel_Text_Color())).toUpperCase());
				ls1.setBg_Color(ColorConverter.toHex(ColorConverter.parse(cfg.getLabel_Text_Bgcolor())).toUpperCase());
				ls1.setBg_Enabled(cfg.isUse_Background());
				ls1.setLine_Width(cfg.getLabel_Line_Size().intValue());
				ls1.setLine_Color(ColorConverter.toHex(ColorConverter.parse(cfg.getLabel_Line_Color())).toUpperCase());
				result.getLabel_Styles().add(ls1);
			}
		}
		else
		{
			Type_Gui5_Label_Style ls1 = new Type_Gui5_Label_Style();
			if (config.getLabel_Font() != null)
			{
				ls1.setText_Font(config.getLabel_Font().value());
			}
			if (config.getLabel_Style() != null)
			{
				ls1.setText_Style(config.getLabel_Style().value());
			}
			if (config.getLabel_Size() != null)
			{
				BigInteger labelSize = config.getLabel_Size();
				int size;
				// Mobile clients get only the lower bound, while desktop sizes are also capped at
				// 36: a configured 50 stays 50 on mobile but becomes 36 on desktop, and 0 becomes
				// 1 on both.
				if (ClientFacade.isMobile())
				{
					size = Math.max(labelSize.intValue(), MIN_LABEL_SIZE);
				}
				else
				{
					size = Math.max(Math.min(labelSize.intValue(), 36), MIN_LABEL_SIZE);
				}
				ls1.setText_Size(size);
			}
			if (config.getLabel_Text_Color() != null)
			{
				ls1.setText_Color(ColorConverter.toHex(ColorConverter.parse(config.getLabel_Text_Color())).toUpperCase());
			}
			if (config.getLabel_Text_Bgcolor() != null)
			{
				ls1.setBg_Color(ColorConverter.toHex(ColorConverter.parse(config.getLabel_Text_Bgcolor())).toUpperCase());
			}
			// The background flag is copied without a null check, unlike the fields around it.
			ls1.setBg_Enabled(config.isUse_Background());
			if (config.getLabel_Line_Size() != null)
			{
				ls1.setLine_Width(Math.max(Math.min(config.getLabel_Line_Size().intValue(), MAX_LABEL_LINE_WIDTH), MIN_LABEL_SIZE));
			}
			if (config.getLabel_Line_Color() != null)
			{
				ls1.setLine_Color(ColorConverter.toHex(ColorConverter.parse(config.getLabel_Line_Color())).toUpperCase());
			}
			result.getLabel_Styles().add(ls1);
		}
		return result;
	}

	@Override
	public Type_Gui5_Label_Styles provide(ProjectSession projectSession, Type_Gui5_Qr qr)
	{
		return this.createLabelStyles(projectSession, qr);
	}

}

/*
 * Builds the label tool dialog from the current project's TOOL_LABEL_Config. buildComponent
 * renders the TOOL_LABEL template, loads the config, and hands it with the renderer to private
 * static helpers, each of which sets properties on controls looked up by name through findObject.
 * The layer selection gets its record list and an optional multi-layer entry, and its value may
 * then be replaced by the default free label layer id. Styles arrive either as a list of preset
 * records or as individual control values, and hidden sections collapse their rows in the layout.
 * The helpers share only the renderer and config, but fillNameSelection must run after
 * fillLayerSelection so that its value wins.
 */
package com.tormerel.gui.tool.label;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.Fontstyle_List;
import com.tormerel.core.config.project.LABEL_STYLE_Config;
import com.tormerel.core.config.project.TOOL_LABEL_Config;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.connectivity.tibco.Record;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.pixel.ColorConverter;
import com.tormerel.gui.ComponentRequest;
import com.tormerel.gui.handler.DynamicGuiPropertyHandler;
import com.tormerel.gui.queries.ToolStateBuilder;
import com.tormerel.gui5.selection.MapStateBuilder;

import java.util.List;

public class ToolLabel extends
		ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler>
{

	private static final long	serialVersionUID162	= -5649230242469787274L;

	/*
	 * (non-Javadoc)
	 * @see
	 * com.tormerel.gui.ComponentRequest#buildComponent(com.tormerel.comm.
	 * beans.wocomm_cs.GET_GUICOMPONENT_Client,
	 * com.tormerel.gui.handler.DynamicGuiPropertyHandler)
	 */
	@Override
	public ComponentRenderer buildComponent(
			GET_GUICOMPONENT_Client dialogClient,
			DynamicGuiPropertyHandler dialogHandler)
	{
		ComponentRenderer escort = TibcoRenderer
				.render(DialogTemplate.TOOL_LABEL);
		// loadConfig never returns null, so the helpers below call config getters without
		// checking.
		TOOL_LABEL_Config config = loadConfig();

		Object_GUI layerSelect = escort.findObject("toollabel_layer_sel");
		// Order matters here: fillLayerSelection may preselect -1, and fillNameSelection then
		// replaces that with the default free label layer id when one exists.
		fillLayerSelection(config, layerSelect);
		ToolLabel.fillNameSelection(layerSelect);
		applyLabelStyles(config, escort);
		ToolLabel.applyFieldVisibility(config, escort);
		// Checkbox and button states are written as the strings "1" and "0", the same form the
		// other flag controls in this dialog use.
		escort.findObject("toollabel_fieldnames_cb")
				.getVariants()
				.setJsxchecked(config.isUse_Fieldnames() ? "1" : "0");
		escort.findObject("toollabel_splitter_sel")
				.getStrings()
				.setJsxvalue(config.getLabel_Splitter());

		return escort;
	}// buildComponent

	///////////////////////////////////////////////////////////////////////////
	// PRIVATE METHODS
	///////////////////////////////////////////////////////////////////////////
	private static TOOL_LABEL_Config loadConfig()
	{
		// Reads the config from the current session's project. A project without this entry gets a
		// freshly constructed TOOL_LABEL_Config, so the dialog still builds.
		TOOL_LABEL_Config config = ProjectSession
				.getCurrent().getProject()
				.getConfig(TOOL_LABEL_Config.class);
		if (config == null)
		{
			config = new TOOL_LABEL_Config();
		}
		return config;
	}// loadConfig

	/**
	 * Hides the fields and styles sections when the config turns them off, and zeroes their
	 * entries in the layout's comma-separated jsxrows list: index 2 for the field list and index 1
	 * for the styles. A shown section instead gets jsxname "section_blk". For example, rows
	 * "30,120,200,40" with both sections hidden become "30,0,0,40". The layout is written back
	 * only when at least one section was hidden.
	 */
	private static void applyFieldVisibility(TOOL_LABEL_Config config,
			ComponentRenderer escort)
	{
		String rows = escort.findObject("toollabel_layout").getStrings()
				.getJsxrows();
		String[] rowData = rows.split(",");
		Object_GUI section = escort.findObject("section_blk_fieldlist");
		boolean doReplace = false;
		if (config.isShow_Fields_Dialog())
		{
			section.getStrings().setJsxname("section_blk");
		}
		else
		{
			section.getStrings().setJsxdisplay("none");
			rowData[2] = "0";
			doReplace = true;
		}
		section = escort.findObject("section_blk_styles");
		if (config.isShow_Styles_Dialog())
		{
			section.getStrings().setJsxname("section_blk");
		}
		else
		{
			section.getStrings().setJsxdisplay("none");
			rowData[1] = "0";
			doReplace = true;
		}

		if (doReplace)
		{
			// Rejoins the entries with commas in their original order, so only the zeroed
			// positions differ from the template's value.
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < rowData.length; i++)
			{
				if (i > 0)
				{
					builder.append(",");
				}
				builder.append(rowData[i]);
			}
			escort.findObject("toollabel_layout").getStrings()
					.setJsxrows(builder.toString());
		}
	}// applyFieldVisibility

	/**
	 * When LABEL_STYLES has entries, builds an XML data block with one record per preset, selects
	 * the first, and reveals the selector only for two or more presets. When the list is empty,
	 * each non-null single-style setting is pushed into its own control instead.
	 */
	@SuppressWarnings("unchecked")
	private static void applyLabelStyles(TOOL_LABEL_Config config,
			ComponentRenderer escort)
	{
		List<LABEL_STYLE_Config> cfgStyles = config.getLABEL_STYLES();
		if (!cfgStyles.isEmpty())
		{
			StringBuilder builder = new StringBuilder(
					"<data jsxid=\"jsxroot\">");
			for (int i = 0; i < cfgStyles.size(); i++)
			{
				StringBuilder labelStyle = new StringBuilder("");
				LABEL_STYLE_Config currentStyle = cfgStyles.get(i);
				// The "{" appended next opens the markup and the final "}" closes it.
				labelStyle.append("{");
				labelStyle.append("font:'" + currentStyle.getLabel_Font()
						+ "',");
				labelStyle.append("style:'" + currentStyle.getLabel_Style()
						+ "',");
				labelStyle.append("size:" + currentStyle.getLabel_Size() + ",");
				// Every color goes through parse and then toHex and is uppercased, so the markup
				// carries hex colors in one case.
				labelStyle
						.append(
								"textcolor:'"
										+ ColorConverter
										.toHex(
												ColorConverter
												.parse(currentStyle.getLabel_Text_Color()))
										.toUpperCase() + "',");
				labelStyle
						.append(
								"bgcolor:'"
										+ ColorConverter
										.toHex(
												ColorConverter
												.parse(currentStyle.getLabel_Text_Bgcolor()))
										.toUpperCase() + "',");
				// Flags and numbers are inserted unquoted while font, style and colors are quoted;
				// linecolor comes last and has no trailing comma.
				labelStyle.append("usebg: " + currentStyle.isUse_Background()
						+ ",");
				labelStyle.append("linewidth:" + currentStyle.getLabel_Line_Size()
						+ ",");
				labelStyle
						.append(("linecolor:'"
								+ ColorConverter
								.toHex(
										ColorConverter
										.parse(currentStyle.getLabel_Line_Color()))
								.toUpperCase() + "'"));
				labelStyle.append("}");

				// The loop index becomes the record id, so displaystyle_0 always names the first
				// preset, which the value set below relies on. The style name is translated into
				// the current language for the visible text.
				builder.append("<record jsxid=\"displaystyle_" + i
						+ "\" jsxtext=\""
						+ TextUtil2.translate(currentStyle.getLabel_Style_Name(), Language.getCurrent())
						+ "\" syn_markupstyle=\"" + labelStyle.toString()
						+ "\"/>");
			}
			builder.append("</data>");
			escort.findObject("toollabel_displaystyle_sel")
					.getStrings()
					.setJsxxml(builder.toString());
			escort.findObject("toollabel_displaystyle_sel").getStrings()
					.setJsxvalue("displaystyle_0");
			// Only with more than one preset is jsxdisplay cleared to "" on the selector and its
			// label; a single preset leaves both with their template display setting.
			if (cfgStyles.size() > 1)
			{
				escort.findObject("toollabel_displaystyle_sel").getStrings()
						.setJsxdisplay("");
				escort.findObject("toollabel_displaystyle_lbl").getStrings()
						.setJsxdisplay("");
			}// if
		}// if
		else
		{
			if (config.getLabel_Font() != null)
			{
				escort.findObject("font")
						.getStrings()
						.setJsxvalue(config.getLabel_Font().value());
			}// if
			if (config.getLabel_Style() != null)
			{
				Fontstyle_List style = config.getLabel_Style();
				escort.findObject("btn_bold")
						.getVariants()
						.setJsxstate("bold".equals(style.value()) ? "1" : "0");
			}// if
			if (config.getLabel_Size() != null)
			{
				int size = config.getLabel_Size().intValue();
				// Font size is clamped to 1..21 and the slider gets five times that value; for
				// example, 30 becomes 21 with slider 105, and 0 becomes 1 with slider 5.
				size = Math.max(Math.min(size, 21), 1);
				escort.findObject("fontsize").getStrings()
						.setJsxvalue(String.valueOf(size));
				escort.findObject("fontslider").getVariants()
						.setJsxvalue(String.valueOf(size * 5));

			}// if
			if (config.getLabel_Text_Color() != null)
			{
				ArgbColor color = ColorConverter.parse(config
						.getLabel_Text_Color());
				// The field value holds the uppercase hex, while the field and its swatch
				// backgrounds get toHex unchanged.
				escort.findObject("fontcolor").getStrings()
						.setJsxvalue(ColorConverter.toHex(color).toUpperCase());
				escort.findObject("fontcolor").getStrings()
						.setJsxbgcolor(ColorConverter.toHex(color));
				escort.findObject("fontcolor_disp").getStrings()
						.setJsxbgcolor(ColorConverter.toHex(color));
			}// if
			if (config.getLabel_Text_Bgcolor() != null)
			{
				ArgbColor color = ColorConverter.parse(config
						.getLabel_Text_Bgcolor());
				escort.findObject("bgcolor").getStrings()
						.setJsxvalue(ColorConverter.toHex(color).toUpperCase());
				escort.findObject("bgcolor").getStrings()
						.setJsxbgcolor(ColorConverter.toHex(color));
				escort.findObject("bgcolor_disp").getStrings()
						.setJsxbgcolor(ColorConverter.toHex(color));
			}// if
			if (config.getLabel_Line_Size() != null)
			{
				int size = config.getLabel_Line_Size().intValue();
				// Line width is clamped to 0..10 and the slider gets ten times that value; for
				// example, 12 becomes 10 with slider 100, and -3 becomes 0 with slider 0.
				size = Math.max(Math.min(size, 10), 0);
				escort.findObject("strokewidth").getStrings()
						.setJsxvalue(String.valueOf(size));
				escort.findObject("widthslider").getVariants()
						.setJsxvalue(String.valueOf(size * 10));
			}// if
			if (config.getLabel_Line_Color() != null)
			{
				ArgbColor color = ColorConverter.parse(config
						.getLabel_Line_Color());
				escort.findObject("strokecolor").getStrings()
						.setJsxvalue(ColorConverter.toHex(color).toUpperCase());
				escort.findObject("strokecolor").getStrings()
						.setJsxbgcolor(ColorConverter.toHex(color));
				escort.findObject("strokecolor_disp").getStrings()
						.setJsxbgcolor(ColorConverter.toHex(color));
			}// if
			// Unlike the other single-style settings, use_background is set without a null check.
			boolean use = config.isUse_Background();
			escort.findObject("use_background").getVariants()
					.setJsxchecked(use ? "1" : "0");
		}// if
	}// applyLabelStyles

	/**
	 * Loads the tool layers. When there are at least two and multi-layer selection is enabled, a
	 * record with id -1 and text key {TOOLLABEL.MULTILAYER} is inserted at index 0 and
	 * preselected. With one layer or none, the list is shown as loaded and no value is set here.
	 */
	private static void fillLayerSelection(TOOL_LABEL_Config config,
			Object_GUI layerSelect)
	{
		Data_GUI guiData = ToolStateBuilder.loadToolLayers();
		if (guiData.getRecords().size() > 1 && config.isMulti_Ly_Sel())
		{
			Record record = new Record();
			record.setJsxid("-1");
			record.setJsxtext("{TOOLLABEL.MULTILAYER}");
			layerSelect.getStrings().setJsxvalue("-1");
			guiData.getRecords().add(0, record);
		}// if
		layerSelect.getStrings().setJsxxml(guiData.toXML());
	}// fillLayerSelection

	/**
	 * Selects the default free label layer id registered for TOOL_LABEL_Config. A null id leaves
	 * whatever value the control already holds.
	 */
	private static void fillNameSelection(Object_GUI nameSelection)
	{
		String id = MapStateBuilder
				.findDefaultFreeLabelLayerId(TOOL_LABEL_Config.class);
		if (id != null)
		{
			nameSelection.getStrings().setJsxvalue(id);
		}
	}// fillNameSelection

}// ToolLabel

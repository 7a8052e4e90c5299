/*
 * Fills the markup entry and the perpendicular and arc-length measure entries of the tool list
 * from the markup, measure line and measure perpendicular configurations and the authorized
 * toolbar. The markup entry is created lazily. It appears when a markup config exists, when ortho
 * measure support is on for an authorized markup tool, when a measure line config exists, or when
 * a point, line or area measure tool is authorized. The measure background settings are resolved
 * once and shared by all three entries, and the measure entries also take their stroke from the
 * markup shape color and line size.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_MARKUP_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_MEASURE_ARCLENGTH_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_MEASURE_PERPENDICULAR_Client;
import com.tormerel.comm.beans.wocomm_cs.Tool_Measure_Line;
import com.tormerel.comm.beans.wocomm_cs.Tool_Measure_With_Background;
import com.tormerel.core.config.project.MARKUP_STYLE_Config;
import com.tormerel.core.config.project.TOOL_MARKUP_Config;
import com.tormerel.core.config.project.TOOL_MEASURE_LINE_Config;
import com.tormerel.core.config.project.TOOL_MEASURE_PERPENDICULAR_Config;
import com.tormerel.functions.pixel.ColorConverter;
import com.tormerel.functions.impl.tool.AuthorizedToolCatalog;
import com.tormerel.functions.impl.tool.TOOL;

import java.util.List;

class MarkupToolConverter {

    static void fillMarkup(ToolListBuilder builder, TOOL_LIST_Client toolListClient) {
        AuthorizedToolCatalog authorizedToolCatalog = builder.getToolbar();

        // MARKUP Tool:
        TOOL_MARKUP_Config markupConfig = builder.getConfig(TOOL_MARKUP_Config.class);
        // Stays null until one of the conditions below needs a markup entry; if it is still null
        // at the end, no TOOL_MARKUP is set.
        TOOL_MARKUP_Client markupClient = null;

        if (markupConfig == null) {
            // A fresh default config is used when none exists, so the reads below need no null
            // checks; it does not create a markup entry by itself.
            markupConfig = new TOOL_MARKUP_Config();
        } else {
            markupClient = new TOOL_MARKUP_Client();
        }

        // Only true is ever written here, since the setter runs only when the flag is already
        // true.
        if (authorizedToolCatalog.containsRecursive(TOOL.MARKUP) && (markupConfig).isOrtho_Measure_Support()) {
            if (null == markupClient) {
                markupClient = new TOOL_MARKUP_Client();
            }
            markupClient.setOrtho_Measure_Support(markupConfig.isOrtho_Measure_Support());
        }

        boolean isMeasureUseBackground = true;
        String measure_Text_Bgcolor = "";
        List<MARKUP_STYLE_Config> markup_styles = markupConfig.getMARKUP_STYLES();

        // The first markup style, when any exist, takes precedence over the top-level measure
        // background settings; later styles are ignored.
        if (markup_styles.size() > 0) {
            isMeasureUseBackground = markup_styles.get(0).isMeasure_Use_Background();
            measure_Text_Bgcolor = markup_styles.get(0).getMeasure_Text_Bgcolor();
        } else {
            isMeasureUseBackground = markupConfig.isMeasure_Use_Background();
            measure_Text_Bgcolor = markupConfig.getMeasure_Text_Bgcolor();
        }

        // Normalized to upper-case hex once, so the markup entry and both measure entries receive
        // the same value.
        measure_Text_Bgcolor = ColorConverter.toHex(ColorConverter.parse(measure_Text_Bgcolor)).toUpperCase();

        // the Show Overall Length flag of the measure tools comes from the measure line config:
        TOOL_MEASURE_LINE_Config lineConfig = builder.getConfig(TOOL_MEASURE_LINE_Config.class);
        if (null != lineConfig) {
            if (null == markupClient) {
                markupClient = new TOOL_MARKUP_Client();
            }
            markupClient.setShow_Overall_Length(lineConfig.isShow_Overall_Length());
        }

        // Point, line and area measure tools need a markup entry even when nothing above created
        // one, so that the shared settings below reach the client.
        if ((authorizedToolCatalog.containsRecursive(TOOL.MEASURE_POINT) || authorizedToolCatalog.containsRecursive(TOOL.MEASURE_LINE)
                || authorizedToolCatalog.containsRecursive(TOOL.MEASURE_AREA)) && null == markupClient) {
            markupClient = new TOOL_MARKUP_Client();
        }

        // All shared and style fields are written only once an entry exists, and they come from
        // the default config's values when no markup config was found.
        if (null != markupClient) {
            markupClient.setMeasure_Use_Background(isMeasureUseBackground);
            markupClient.setMeasure_Text_Bgcolor(measure_Text_Bgcolor);

            markupClient.setMarkup_Line_Size(markupConfig.getMarkup_Line_Size());
            markupClient.setMarkup_Shape_Color(toHexColor(markupConfig.getMarkup_Shape_Color()));
            markupClient.setMarkup_Fill_Color(toHexColor(markupConfig.getMarkup_Fill_Color()));
            markupClient.setMarkup_Fill_Color_Transparency(markupConfig.getMarkup_Fill_Color_Transparency());
            markupClient.setShow_Styles_Dialog(markupConfig.isShow_Styles_Dialog());

            toolListClient.setTOOL_MARKUP(markupClient);
        }

        // TOOL_MEASURE_PERPENDICULAR
        if (authorizedToolCatalog.containsRecursive(TOOL.MEASURE_PERPENDICULAR)) {
            TOOL_MEASURE_PERPENDICULAR_Client measurePerpClient = new TOOL_MEASURE_PERPENDICULAR_Client();

            applyBackground(measurePerpClient, isMeasureUseBackground, measure_Text_Bgcolor);
            applyStroke(measurePerpClient, markupConfig);
            // Requires a perpendicular measure config whenever this tool is authorized, because
            // the getConfig result is used without a null check.
            measurePerpClient.setShow_Hypotenuse(builder.getConfig(TOOL_MEASURE_PERPENDICULAR_Config.class).isShow_Hypotenuse());

            toolListClient.setTOOL_MEASURE_PERPENDICULAR(measurePerpClient);
        }
        
        // TOOL_MEASURE_ARCLENGTH
        if (authorizedToolCatalog.containsRecursive(TOOL.MEASURE_ARCLENGTH)) {
            // Gets the same background and stroke as the perpendicular entry and has no
            // tool-specific settings.
            TOOL_MEASURE_ARCLENGTH_Client measureArclengthClient = new TOOL_MEASURE_ARCLENGTH_Client();

            applyBackground(measureArclengthClient, isMeasureUseBackground, measure_Text_Bgcolor);
            applyStroke(measureArclengthClient, markupConfig);

            toolListClient.setTOOL_MEASURE_ARCLENGTH(measureArclengthClient);
        }
    }

    /**
     * Parses the color with ColorConverter and returns it as upper-case hex, matching the form
     * used for the measure background color.
     */
    private static String toHexColor(String hexColor) {
        return ColorConverter.toHex(ColorConverter.parse(hexColor)).toUpperCase();
    }

    /**
     * Both measure client types are passed in as Tool_Measure_Line, so this one helper sets the
     * stroke color and width from the markup shape color and line size.
     */
    private static void applyStroke(Tool_Measure_Line measurePerpClient, TOOL_MARKUP_Config markupConfig) {
        measurePerpClient.setStroke_Color(toHexColor(markupConfig.getMarkup_Shape_Color()));
        measurePerpClient.setStroke_Width(markupConfig.getMarkup_Line_Size());
    }

    /**
     * Gives both measure clients the same background flag and the already normalized background
     * color.
     */
    private static void applyBackground(Tool_Measure_With_Background backgroundBuilder, boolean isMeasureUseBackground, String measure_Text_Bgcolor) {
        backgroundBuilder.setMeasure_Use_Background(isMeasureUseBackground);
        backgroundBuilder.setMeasure_Text_Bgcolor(measure_Text_Bgcolor);
    }
}

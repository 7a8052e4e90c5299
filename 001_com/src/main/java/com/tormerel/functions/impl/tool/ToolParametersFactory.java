/*
 * Builds CustomToolConfig values from two kinds of tool configuration elements, so callers get one
 * result type whichever element they start from. fromCustomTool passes fourteen getter results in
 * a fixed order and then the source element itself. fromBaral reads most of the same values
 * through the Tool_Baral_ base type. It fills the external app URL and the JavaScript function
 * from the concrete subtype, found by a chain of pattern-matching instanceof tests, and falls back
 * to empty strings otherwise. Both methods are static and share no state, so they can be called in
 * any order and from any number of callers.
 */
package com.tormerel.functions.impl.tool;

import com.tormerel.core.config.project.TOOL_UT_SERVER_ADDRESSQUERY_Config;
import com.tormerel.core.config.project.TOOL_UT_SERVER_NETTRACE_Config;
import com.tormerel.core.config.project.TOOL_UT_SERVER_OBJECTINFO_Config;
import com.tormerel.core.config.project.TOOL_UT_SERVER_OBJECTLISTS_Config;
import com.tormerel.core.config.project.TOOL_UT_SERVER_OBJECTMGMR_Config;
import com.tormerel.core.config.project.TOOL_UT_SERVER_OBJECTQUERY_Config;
import com.tormerel.core.config.project.TOOL_UT_SERVER_PARCELQUERY_Config;
import com.tormerel.core.config.project.TOOL_UT_SERVER_SELECTION_RECTANGLE_Config;
import com.tormerel.core.config.project.TOOL_WEB_CODI_CALCULATE_AREA_Config;
import com.tormerel.core.config.project.TOOL_WEB_CODI_CALCULATE_LENGTH_Config;
import com.tormerel.core.config.project.TOOL_WEB_CODI_CONSTRUCTION_CIRCLE_Config;
import com.tormerel.core.config.project.TOOL_WEB_CODI_CONSTRUCTION_CIRCLE_THROUGH_3_POINTS_Config;
import com.tormerel.core.config.project.TOOL_WEB_CODI_CONSTRUCTION_LINE_Config;
import com.tormerel.core.config.project.TOOL_WEB_CODI_CONSTRUCTION_LINE_NORMAL_THROUGH_POINTS_Config;
import com.tormerel.core.config.project.TOOL_WEB_CODI_CONSTRUCTION_LINE_PARALLEL_DISTANCE_Config;
import com.tormerel.core.config.project.TOOL_WEB_CODI_CONSTRUCTION_LINE_PARALLEL_THROUGH_POINTS_Config;
import com.tormerel.core.config.project.TOOL_WEB_CODI_CREATE_AREA_Config;
import com.tormerel.core.config.project.TOOL_WEB_CODI_CREATE_CIRCLE_Config;
import com.tormerel.core.config.project.TOOL_WEB_CODI_CREATE_LINE_Config;
import com.tormerel.core.config.project.TOOL_WEB_CODI_CREATE_RECTANGLE_Config;
import com.tormerel.core.config.project.TOOL_WEB_CODI_CREATE_SYMBOL_Config;
import com.tormerel.core.config.project.TOOL_WEB_CODI_CREATE_TEXT_Config;
import com.tormerel.core.config.project.TOOL_WEB_CODI_DELETE_CODI_OBJECTS_Config;
import com.tormerel.core.config.project.TOOL_WEB_CODI_DELETE_HELP_OBJECTS_Config;
import com.tormerel.core.config.project.TOOL_WEB_CODI_DESELECT_Config;
import com.tormerel.core.config.project.TOOL_WEB_CODI_DIMENSION_POINT_TO_POINT_Config;
import com.tormerel.core.config.project.TOOL_WEB_CODI_IDENTIFY_Config;
import com.tormerel.core.config.project.TOOL_WEB_CODI_LOAD_SKETCH_Config;
import com.tormerel.core.config.project.TOOL_WEB_CODI_OPTIONS_Config;
import com.tormerel.core.config.project.TOOL_WEB_CODI_SAVE_SKETCH_Config;
import com.tormerel.core.config.project.TOOL_WEB_CODI_SELECT_Config;
import com.tormerel.core.config.project.TOOL_WEB_CODI_ZOOM_CODI_OBJECTS_Config;
import com.tormerel.core.config.project.Tool_Baral_;
import com.tormerel.core.config.project.Tool_Web_Integration_Customtool_;

/**
 * Factory for creating {@link CustomToolConfig} instances from {@link Tool_Web_Integration_Customtool_}
 * and {@link Tool_Baral_} configuration elements.
 * <p>
 * All methods are static; this class cannot be instantiated.
 */
public class ToolParametersFactory {

    private ToolParametersFactory() {
        // utility
    }

    /**
     * Converts a {@code Tool_Web_Integration_Customtool_} into a {@link CustomToolConfig}.
     *
     * @param customTool the custom tool config element.
     * @return the equivalent {@link CustomToolConfig}.
     */
    public static CustomToolConfig fromCustomTool(Tool_Web_Integration_Customtool_ customTool) {
        // The arguments follow the constructor's positional order, and fromBaral builds the same
        // fifteen slots in the same order. If one call is reordered, the other must be changed to
        // match, or values land in the wrong slots without any error. A null customTool throws
        // NullPointerException at the first getter, before the constructor is reached.
        return new CustomToolConfig(
                customTool.getCUSTOMTOOL_LEVEL_IDENTIFY(),
                customTool.getCUSTOMTOOL_LEVEL_ADVANCED(),
                customTool.getCUSTOMTOOL_LEVEL_SIMPLE(),
                customTool.getCUSTOMTOOL_LEVEL_STATIC(),
                customTool.getCUSTOMTOOL_LEVEL_SKETCH(),
                customTool.getTool_Callmode(),
                customTool.getUnload_Callback(),
                customTool.getCall_Mode(),
                customTool.getExternappurl(),
                customTool.getExternappurl_Communication(),
                customTool.isProvide_Usercontext(),
                customTool.isProvide_Usercontext_As_Authorization_Basic_Header_Field(),
                customTool.isProvide_Snapgui(),
                customTool.getJavascript_Function(),
                customTool);
    }

    /**
     * Converts a {@code Tool_Baral_} into a {@link CustomToolConfig}.
     * The {@code externappurl} and {@code javascript_function} properties are taken from the
     * known concrete tool config types; for any other type both stay empty. No sketch level is
     * set and the snap GUI is not provided.
     *
     * @param baral the tool config element.
     * @return the equivalent {@link CustomToolConfig}.
     */
    public static CustomToolConfig fromBaral(Tool_Baral_ baral) {
        // This empty default is what the constructor receives for any element whose type is not
        // tested below. For example, an instance of some other Tool_Baral_ subtype skips every
        // branch, so the ninth constructor argument is "".
        String externalAppUrl = "";
        // This default works the same way for the JavaScript function, which becomes the
        // fourteenth constructor argument. An unmatched type therefore yields "" for both resolved
        // strings, while all other slots are still read from the base type.
        String javascriptFunction = "";
        // The tests run from top to bottom, and only the first one that matches assigns the two
        // strings. If one listed type extended another, the branch written earlier would decide. A
        // null baral fails every instanceof test and keeps both defaults, then throws
        // NullPointerException at the first base getter in the return statement.
        if (baral instanceof TOOL_UT_SERVER_OBJECTINFO_Config obj) {
            // The values are read through the pattern variable obj, which has the concrete type,
            // rather than through baral. If either getter returns null, that null overwrites the
            // empty default, so the constructor can receive null here even though the fallback is
            // "".
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_UT_SERVER_SELECTION_RECTANGLE_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_UT_SERVER_OBJECTMGMR_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_UT_SERVER_OBJECTLISTS_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_UT_SERVER_OBJECTQUERY_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_UT_SERVER_NETTRACE_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_UT_SERVER_ADDRESSQUERY_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_UT_SERVER_PARCELQUERY_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_WEB_CODI_OPTIONS_Config obj) {
            // From this branch down, the tests cover the TOOL_WEB_CODI_ types, and each does the
            // same two reads as the TOOL_UT_SERVER_ branches above. A concrete type left off this
            // chain is not an error. It only loses its URL and function values, which drop back to
            // the empty strings.
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_WEB_CODI_IDENTIFY_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_WEB_CODI_SELECT_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_WEB_CODI_DESELECT_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_WEB_CODI_CREATE_SYMBOL_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_WEB_CODI_CREATE_LINE_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_WEB_CODI_CREATE_AREA_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_WEB_CODI_CREATE_RECTANGLE_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_WEB_CODI_CREATE_TEXT_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_WEB_CODI_CREATE_CIRCLE_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_WEB_CODI_DELETE_CODI_OBJECTS_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_WEB_CODI_ZOOM_CODI_OBJECTS_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_WEB_CODI_CONSTRUCTION_LINE_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_WEB_CODI_CONSTRUCTION_LINE_PARALLEL_THROUGH_POINTS_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_WEB_CODI_CONSTRUCTION_LINE_PARALLEL_DISTANCE_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_WEB_CODI_CONSTRUCTION_LINE_NORMAL_THROUGH_POINTS_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_WEB_CODI_CONSTRUCTION_CIRCLE_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_WEB_CODI_CONSTRUCTION_CIRCLE_THROUGH_3_POINTS_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_WEB_CODI_DELETE_HELP_OBJECTS_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_WEB_CODI_DIMENSION_POINT_TO_POINT_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_WEB_CODI_CALCULATE_AREA_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_WEB_CODI_CALCULATE_LENGTH_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_WEB_CODI_LOAD_SKETCH_Config obj) {
            externalAppUrl = obj.getExternappurl();
            javascriptFunction = obj.getJavascript_Function();
        } else if (baral instanceof TOOL_WEB_CODI_SAVE_SKETCH_Config obj) {
            externalAppUrl = obj.getExternappurl();
            // The chain has no final else, so an unmatched type continues silently with the two
            // defaults instead of raising an error or logging anything. The only way a type gets
            // its own URL and JavaScript function into the result is to appear in one of the
            // branches above.
            javascriptFunction = obj.getJavascript_Function();
        }
        
        // Apart from the two strings resolved above, every value comes straight from the
        // Tool_Baral_ getters. The fifth slot is fixed to null and the thirteenth is fixed to
        // false. For example, a TOOL_WEB_CODI_SELECT_Config puts its own getExternappurl result in
        // the ninth slot, but the tenth slot, Externappurl_Communication, still comes from the
        // base getter. As in fromCustomTool, the source element is passed as the final argument.
        return new CustomToolConfig(
                baral.getCUSTOMTOOL_LEVEL_IDENTIFY(),
                baral.getCUSTOMTOOL_LEVEL_ADVANCED(),
                baral.getCUSTOMTOOL_LEVEL_SIMPLE(),
                baral.getCUSTOMTOOL_LEVEL_STATIC(),
                null,
                baral.getTool_Callmode(),
                baral.getUnload_Callback(),
                baral.getCall_Mode(),
                externalAppUrl,
                baral.getExternappurl_Communication(),
                baral.isProvide_Usercontext(),
                baral.isProvide_Usercontext_As_Authorization_Basic_Header_Field(),
                false,
                javascriptFunction,
                baral);
    }
}

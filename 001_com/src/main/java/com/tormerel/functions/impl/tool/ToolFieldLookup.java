package com.tormerel.functions.impl.tool;

import com.tormerel.core.config.project.TOOLS_Config;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.logging.Logs;

import java.util.Optional;

import org.apache.commons.lang3.reflect.FieldUtils;

/**
 * Resolves {@link Tool_Base} references from {@link TOOLS_Config} by {@link TOOL} enum
 * constant using reflection on field names.
 * <p>
 * The field read for a tool is named {@code tool_} followed by the constant's name.
 * <p>
 * All methods are static; this class cannot be instantiated.
 */
public class ToolFieldLookup {

    /**
     * Blocks instantiation, since the class holds only static lookups.
     */
    private ToolFieldLookup() {
        // utility
    }

    /**
     * Reflectively reads the {@link Tool_Base} field that corresponds to the given {@link TOOL}.
     *
     * @param config the tools configuration to search in.
     * @param tool   the tool enum constant.
     * @return an {@link Optional} containing the tool config element, or empty on error.
     */
    public static Optional<Tool_Base> findTool(TOOLS_Config config, TOOL tool) {
        try {
            // The field is read by name with access checks forced, so it may be private. A TOOL
            // constant with no matching field makes readField throw IllegalArgumentException, and
            // a null field value gives an empty Optional. Both lead to an empty result.
            return Optional.ofNullable((Tool_Base) FieldUtils.readField(config, lowerToolFieldName(tool), true));
        } catch (IllegalArgumentException | IllegalAccessException e) {
            // Reflection failures go to the shared error handler; anything else, such as a
            // ClassCastException when the field is not a Tool_Base, is only logged.
            ErrorHandler2.handleThrowable(e);
        } catch (Exception e) {
            Logs.CONFIG.error(e);
        }
        return Optional.empty();
    }

    /**
     * Returns {@code TOOL_} followed by the name of the specified tool constant.
     *
     * @param tool the tool enum constant.
     * @return the prefixed tool name.
     */
    public static String toolFieldName(TOOL tool) {
        // This gives the upper-case prefix form, while the field lookup uses lowerToolFieldName;
        // the two differ only in the prefix case.
        return "TOOL_".concat(tool.name());
    }

    private static String lowerToolFieldName(TOOL tool) {
        return "tool_".concat(tool.name());
    }
}

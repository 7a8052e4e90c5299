package com.tormerel.functions.impl.output;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.ESRI_PRINT_TEMPLATE_Config;
import com.tormerel.core.config.project.PRINT_Config;
import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.CLIENT_ERROR_CODE;

import java.util.Arrays;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class PrintScales {
    
    private PrintScales() {
        //UTILITY CLASS
    }

    /**
     * Validates PRINT scales entered by the administrator and adds a configuration warning, if needed.
     * 
     * @param config PRINT configuration parameter, may be {@code null}
     */
    public static String formatScales(final PRINT_Config config) {
        if (config==null) {
            return "";
        }
        return normalizeScales(config, config.getPrintscales(), config.getDisplayName());
    }
    
    /**
     * Validates ESRI_Print_Template scales entered by the administrator and adds a configuration warning, if needed.
     * 
     * @param config ESRI_Print_Template configuration parameter, may be {@code null}
     */
    public static String formatScales(final ESRI_PRINT_TEMPLATE_Config config) {
        if (config==null) {
            return "";
        }
        return normalizeScales(config, config.getPrintscales(), config.getDisplayName());
    }
    
    /* removes invalid entries from the pipe-separated scale list */
    private static String normalizeScales(final LocalizedConfigParameter configParam, final String printScales, final String displayName) {
        if (Objects.isVoid(printScales)) {
            return "";
        }
        // Commas become dots and the text is upper-cased before validation, so "1000,5|ce" becomes
        // "1000.5|CE". Comparing this normalized form with the filtered result means that a bare
        // comma change raises no warning.
        final String toUpperCase = printScales.replace(',', '.').toUpperCase();
        // Empty parts such as those from "1000||2000" are dropped, since isVoid rejects them.
        final String filteredPrintScales = Arrays.stream(toUpperCase.split("\\|")).filter(PrintScales::isValidScale).collect(Collectors.joining("|"));
        final CLIENT_ERROR_CODE cec = CLIENT_ERROR_CODE.TEMPLATE_HAS_INVALID_SCALES_CONFIGURED;
        // A warning is added only once per error code, even when the method is called again.
        if (!toUpperCase.equals(filteredPrintScales) && !configParam.hasWarning(cec)) {
            configParam.addWarning(String.format(
                    "Invalid scales found in the template '%s'. The configured value '%s' has been corrected to '%s'.",
                    displayName, printScales, filteredPrintScales), null, cec);
        }
        return filteredPrintScales;
    }
    
    private static boolean isValidScale(final String scale) {
        // valid: a number (optionally with decimals) or one of the special values CE, CS, FS
        if (!Objects.isVoid(scale) && (Pattern.compile("\\d+\\.?\\d*").matcher(scale).matches() ||
                "CE".equals(scale) || "CS".equals(scale) || "FS".equals(scale))) {
            return true;
        }
        return false;
    }
}

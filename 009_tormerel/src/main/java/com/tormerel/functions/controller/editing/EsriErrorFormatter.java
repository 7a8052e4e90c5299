/*
 * Renders an error as "Code: 42, text" when it has a code, otherwise as the description alone; a
 * null description appends "null".
 */
package com.tormerel.functions.controller.editing;

import com.tormerel.comm.beans.esri.Type_Error;

public class EsriErrorFormatter {

    private EsriErrorFormatter() {

    }

    public static String formatError(Type_Error error) {
        StringBuilder sb = new StringBuilder();
        if (error.getCode() != null) {
            sb.append("Code: " + error.getCode() + ", ");
        }
        sb.append(error.getDescription());
        return sb.toString();
    }
}

/*
 * Lists output targets with their labels and maps a label string back to its constant.
 */
package com.tormerel.functions.impl.output;

import org.apache.commons.lang3.StringUtils;

public enum OutputKind {
    PLOT("print"),
    ESRIPRINT("esriprint"),
    EPAPER("ePaper"),
    MAPVIEW1("MapView1"),
    MAPVIEW2("MapView2"),
    MAPVIEW3("MapView3"),
    MAPVIEW4("MapView4"),
    MAPVIEW5("MapView5"),
    MAPVIEW6("MapView6"),
    OVERVIEW("overview");

    private final String label;

    private OutputKind(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Case-insensitive linear scan over values(), so "PRINT" yields PLOT. Unknown input yields
     * null, and so does null input, because equalsIgnoreCase is false when only one side is null.
     */
    public static OutputKind fromLabel(String type) {
        for (OutputKind ettf : OutputKind.values()) {
            if (StringUtils.equalsIgnoreCase(type, ettf.getLabel())) {
                return ettf;
            }
        }
        return null;
    }
}

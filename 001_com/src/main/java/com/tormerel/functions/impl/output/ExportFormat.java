/*
 * Lists the export formats, each with a fixed display label returned by getLabel.
 */
package com.tormerel.functions.impl.output;

public enum ExportFormat {
    PLOT("Plot"),
    EPAPER("ePaper"),
    EXTRACT("Export"),
    ESRIPRINT("Esri Print");

    private final String label;

    private ExportFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

}

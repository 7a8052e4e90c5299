/*
 * Turns a web map context into export options that carry its DPI and an output size scaled from
 * the map's width and height. A null context gives null.
 */
package com.tormerel.functions.impl.export.options;

import com.tormerel.comm.beans.esri.Type_Export_Options;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.functions.impl.webmap.export.WebMapContext;

public class ExportOptionsBuilder {

    private final WebMapContext mapItem;

    public ExportOptionsBuilder(WebMapContext item) {
        this.mapItem = item;
    }

    public Type_Export_Options build() {
        if (mapItem == null) {
            return null;
        }

        Type_Export_Options options = new Type_Export_Options();

        applyDpi(options);
        addOutputSizes(options);

        return options;
    }

    private void addOutputSizes(Type_Export_Options options) {
        // The ratio of the context DPI to the LOW resolution DPI. For example, at twice that DPI a
        // map width of 800 becomes 1600, and the int cast drops any fraction. Width is added
        // before height.
        final double scale = mapItem.getDpi() / Resolution.LOW.getDPI();

        options.getOutputSizes().add((int)(mapItem.getMap().getWidth2() * scale));
        options.getOutputSizes().add((int)(mapItem.getMap().getHeight2() * scale));
    }

    private void applyDpi(Type_Export_Options options) {
        options.setDpi(mapItem.getDpi());
    }

}

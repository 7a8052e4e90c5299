/*
 * Converts a WMS 1.3 Style element into a StyleInfo holding its name, title and legend links. The
 * layer class uses it when collecting its styles.
 */
package com.tormerel.functions.geoserver.wms.v_1_3_0;

import com.tormerel.functions.geoserver.wms.StyleInfo;
import com.tormerel.functions.geoserver.wms.WmsFormatUrl;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.LegendURL;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.OnlineResource;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.Style;

import java.util.ArrayList;
import java.util.List;

class StyleConverter {
    private StyleConverter() {
    }

    public static StyleInfo toStyleInfo(Style s) {
        return new StyleInfo(getStyleName(s), getStyleTitle(s), toLegendUrlInfos(s.getLegendURL()));
    }

    private static String getStyleName(Style style) {
        return style.getName().getValue();
    }

    /**
     * A style without a title shows its name as the title.
     */
    private static String getStyleTitle(Style style) {
        return style.getTitle() == null ? getStyleName(style) : style.getTitle().getValue();
    }

    /**
     * Keeps one entry per LegendURL in document order. An entry without an online resource gets a
     * null href but keeps its format.
     */
    private static List<WmsFormatUrl> toLegendUrlInfos(List<LegendURL> l) {
        List<WmsFormatUrl> rv = new ArrayList<>(l.size());
        for (LegendURL lu : l) {
            OnlineResource res = lu.getOnlineResource();
            rv.add(new WmsFormatUrl(lu.getFormat(), res == null ? null : res.getHref()));
        }
        return rv;
    }
}

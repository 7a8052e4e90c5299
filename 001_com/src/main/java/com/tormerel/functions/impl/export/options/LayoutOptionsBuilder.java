package com.tormerel.functions.impl.export.options;

import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.comm.Type_Kvs;
import com.tormerel.comm.beans.esri.Type_Layout_Options;
import com.tormerel.comm.beans.esri.Type_Legend_Option;
import com.tormerel.comm.util.CommBeansUtil;
import com.tormerel.functions.impl.webmap.export.WebMapContext;
import com.tormerel.functions.impl.b.b.b.b.a.layers.LayerListBuilder;

import java.util.Map;

public class LayoutOptionsBuilder {

    private final WebMapContext mapItem;

    public LayoutOptionsBuilder(WebMapContext mapItem) {
        this.mapItem = mapItem;
    }

    public Type_Layout_Options build() {
        if (mapItem == null) {
            return null;
        }

        Type_Layout_Options options = new Type_Layout_Options();

        applyTitle(options);
        applyAuthor(options);
        applyCopyright(options);
        applyCustomText(options);
        applyLegend(options);

        return options;
    }

    /**
     * With no properties, the custom text elements are left unset rather than set to an empty
     * list. Otherwise each entry becomes one key-value pair, in the map's iteration order.
     */
    private void applyCustomText(Type_Layout_Options options) {
        if (mapItem.getProperties().isEmpty()) {
            return;
        }

        Type_Kvs kvs = new Type_Kvs();
        for (final Map.Entry<String, String> property : mapItem.getProperties().entrySet()) {
            Type_Kv kv = CommBeansUtil.createType_Kv(property.getKey(), property.getValue());
            kvs.getKvs().add(kv);
        }
        options.setCustomTextElements(kvs);
    }

    private void applyTitle(Type_Layout_Options options) {
        options.setTitleText(mapItem.getTitle());
    }

    private void applyAuthor(Type_Layout_Options options) {
        options.setAuthorText(mapItem.getSnippet());
    }

    private void applyCopyright(Type_Layout_Options options)  {
        options.setCopyrightText(mapItem.getFolderId());
    }

    /**
     * The legend lists the layers that LayerListBuilder builds from the same context. When the
     * context is not enabled, no legend options are set at all.
     */
    private void applyLegend(Type_Layout_Options options) {
        if (mapItem.isEnabled()) {
            Type_Legend_Option option = new Type_Legend_Option();
            option.getOperationalLayers().addAll(new LayerListBuilder(mapItem).getShortLayers());
            options.setLegendOptions(option);
        }
    }

}

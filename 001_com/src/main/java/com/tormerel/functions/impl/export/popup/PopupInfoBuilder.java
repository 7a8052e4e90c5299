/*
 * Builds popup info for one configured query layer from its maptip query-result config. The
 * config's display name becomes the title, and each result field becomes one text-box field entry.
 * withQuery must be called before build.
 */
package com.tormerel.functions.impl.export.popup;

import com.tormerel.comm.beans.esri_agol.Enum_Stringfieldoption;
import com.tormerel.comm.beans.esri_agol.Type_Fieldinfo;
import com.tormerel.comm.beans.esri_agol.Type_Popupinfo;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.userqueries.QueryResultLookup;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;

import java.util.ArrayList;
import java.util.Optional;

public class PopupInfoBuilder {

    private ConfiguredQueryLayer<?> userQuery;

    public PopupInfoBuilder withQuery(ConfiguredQueryLayer<?> query) {
        this.userQuery = query;
        return this;
    }

    /**
     * Any exception is logged and turned into an empty result, so build does not throw it. This
     * includes the null pointer raised when withQuery was never called or when the maptip config
     * is null.
     */
    public Optional<Type_Popupinfo> build() {
        try {
            if (userQuery.getLayerCategory() == null) {
                return Optional.empty();
            } else {
                return Optional.of(buildPopupInfo(userQuery));
            }
        } catch (Exception exception) {
            Logs.GEOSERVER.error(String.format("Popup info cannot be built: %s", exception));
            return Optional.empty();
        }
    }

    private static Type_Popupinfo buildPopupInfo(ConfiguredQueryLayer<?> query) {
        Type_Popupinfo popupinfo = new Type_Popupinfo();
        QUERYRESULT_Config config = QueryResultLookup.findQueryResult(query.getQueryConfig(), DisplayTarget.MAPTIP);
        applyTitle(config, popupinfo);
        applyFieldInfos(config, popupinfo);
        addMediaInfos(popupinfo);
        return popupinfo;
    }

    private static void applyTitle(QUERYRESULT_Config config, Type_Popupinfo popupinfo) {
        popupinfo.setTitle(config.getDisplayName());
    }

    private static void applyFieldInfos(QUERYRESULT_Config config, Type_Popupinfo popupinfo) {
        // Field entries follow the config's order. Each entry uses the field's selfield as the
        // field name and its display name as the label.
        for (RESULTFIELD_Config fieldConfig : config.getRESULTFIELDS().getRESULTFIELDS()) {
            addFieldInfo(fieldConfig, popupinfo);
        }
    }

    private static void addFieldInfo(RESULTFIELD_Config config, Type_Popupinfo popupinfo) {
        Type_Fieldinfo fieldinfo = new Type_Fieldinfo();
        fieldinfo.setFieldName(config.getSelfield());
        fieldinfo.setLabel(config.getDisplayName());
        fieldinfo.setStringFieldOption(Enum_Stringfieldoption.TEXTBOX);
        popupinfo.getFieldInfos().add(fieldinfo);
    }

    /**
     * Adds the contents of a new empty list, so the media infos stay as they were.
     */
    private static void addMediaInfos(Type_Popupinfo popupinfo) {
        popupinfo.getMediaInfos().addAll(new ArrayList<>());
    }

}

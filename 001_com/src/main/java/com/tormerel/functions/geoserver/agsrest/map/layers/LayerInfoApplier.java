/*
 * Copies per-layer settings from configuration records onto the layers of a map service. apply
 * looks each record up by layer id and hands it to helpers for the expanded state, selection
 * symbol, length and area fields, workspace and field number formats, then recurses into the
 * record's nested records. Each helper returns early when its setting is absent or the layer is
 * not of the type it needs, so a record can safely carry settings that do not fit its layer.
 */
package com.tormerel.functions.geoserver.agsrest.map.layers;

import com.tormerel.comm.beans.ssc.Type_Field_Info_Syn;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.AbstractRestTableLayer;
import com.tormerel.functions.geoserver.agsrest.host.HostRest;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.style.SymbolRenderer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class LayerInfoApplier {
    private final List<Type_Layer_Info_Syn> layerInfos;

    public LayerInfoApplier(List<Type_Layer_Info_Syn> layerInfos) {
        this.layerInfos = layerInfos;
    }

    /**
     * A null list means nothing to apply. Records whose layer is not found are skipped together
     * with all their nested records, because the recursion runs only after a layer was found.
     */
    public void apply(MapServiceRest mapService) throws UncheckedException {
        if (layerInfos == null) {
            return;
        }
        for (Type_Layer_Info_Syn lInfo : layerInfos) {
            final Layer2<LocalServiceType> layer = mapService.findLayerById(lInfo.getId());
            if (layer == null) {
                continue;
            }

            //Start setting custom layer settings from configuration here
            //The individual methods shall handle null configs!!
            applyExpanded(lInfo, layer);
            applySelectionStyle(lInfo, layer);
            applyLengthField(lInfo, layer);
            applyAreaField(lInfo, layer);
            applyWorkspace(lInfo, layer);
            applyFieldFormats(mapService, lInfo, layer);

            new LayerInfoApplier(lInfo.getLayers()).apply(mapService);
        }
    }

    /**
     * For each configured field with a non-blank format, builds a DecimalFormat from the host
     * locale, falling back to the JVM default, and hands it with precision and scale to the field.
     * For example, format "#,##0.00" with separators "," and "." taken from the host fields shows
     * 1234.5 as "1.234,50". Fields missing from the layer are logged and skipped.
     */
    private static void applyFieldFormats(MapServiceRest service, Type_Layer_Info_Syn lInfo, Layer2<LocalServiceType> layer) {
        if (CollectionUtils.isEmpty(lInfo.getFields())) {
            return;
        }
        if (!(layer instanceof AbstractRestTableLayer)) {
            return;
        }

        final AbstractRestTableLayer tableLayer = (AbstractRestTableLayer) layer;
        for (Type_Field_Info_Syn fieldConfig : lInfo.getFields()) {
            if (StringUtils.isBlank(fieldConfig.getFormat())) {
                continue;
            }
            final AbstractRestField field = tableLayer.getColumn(fieldConfig.getName());
            if (field == null) {
                ThrowableUtil.logWarning(Logs.GEOSERVER, "Field: "+ fieldConfig.getName() +", in Layer: "+lInfo.getName()+", in Mapservice: "+service.getTypeName()+" could not be found for formatting, please republish the Mapservice", null);
                continue;
            }
            final HostRest host = service.getServer().getHost();
            Locale locale = host.getLocale();
            if (locale == null) {
                locale = Locale.getDefault();
            }
            // A fresh symbols object per field, so the separator overrides below never change a
            // shared instance.
            final DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(locale);
            if (host.getUsername() != null && host.getUsername().length() > 0) {
                //Abuse 'username' field for decimal separator
                symbols.setDecimalSeparator(host.getUsername().charAt(0));
            }
            if (host.getPassword() != null && host.getPassword().length() > 0) {
                //Abuse 'password' field for thousands separator
                symbols.setGroupingSeparator(host.getPassword().charAt(0));
            }
            final DecimalFormat format = new DecimalFormat(fieldConfig.getFormat(), symbols);
            field.initPrecisionScale(fieldConfig.getPrecision(), fieldConfig.getScale(), format);
        }
    }

    private static void applyWorkspace(Type_Layer_Info_Syn lInfo, Layer2<LocalServiceType> layer) {
        if(lInfo.getUuid_Workspace() == null) {
            return;
        }
        if (!(layer instanceof FeatureLayerRest)) {
            return;
        }
        ((FeatureLayerRest) layer).setUuidWorkspace(lInfo.getUuid_Workspace());
    }

    private static void applyAreaField(Type_Layer_Info_Syn lInfo, Layer2<LocalServiceType> layer) {
        if (lInfo.getField_Name_Area() == null) {
            return;
        }
        if (!(layer instanceof FeatureLayerRest)) {
            return;
        }
        ((FeatureLayerRest) layer).setAreaField(lInfo.getField_Name_Area());
    }

    /**
     * Unlike the other helpers, this one leaves a debug log entry when the layer has the wrong
     * type.
     */
    private static void applyLengthField(Type_Layer_Info_Syn lInfo, Layer2<LocalServiceType> layer) {
        if (lInfo.getField_Name_Length() == null) {
            return;
        }
        if (!(layer instanceof FeatureLayerRest)) {
            Logs.GEOSERVER.debug("Resource layer "+layer.getName()+" is not instance of a FeatureLayerRest. Extended properties cannot be set on this layer.");
            return;
        }
        ((FeatureLayerRest) layer).setLengthField(lInfo.getField_Name_Length());
    }

    private static void applySelectionStyle(Type_Layer_Info_Syn lInfo, Layer2<LocalServiceType> layer) {
        if (lInfo.getSelection_Symbol() == null) {
            return;
        }
        if (!(layer instanceof FeatureLayerRest)) {
            return;
        }
        // A null renderer from the factory leaves the layer's current selection style unchanged.
        SymbolRenderer symbolRenderer = SymbolRenderer.createRenderer(lInfo.getSelection_Symbol());
        if (symbolRenderer != null) {
            ((FeatureLayerRest) layer).setSelectionStyle(symbolRenderer);
        }
    }

    private static void applyExpanded(Type_Layer_Info_Syn lInfo, Layer2<LocalServiceType> layer) {
        if (lInfo.isExpanded() == null) {
            return;
        }
        if (!(layer instanceof GroupLayerRest)) {
            return;
        }
        ((GroupLayerRest) layer).setExpanded(lInfo.isExpanded());
    }

}

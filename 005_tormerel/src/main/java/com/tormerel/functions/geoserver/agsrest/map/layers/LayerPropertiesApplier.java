/*
 * Copies the SOE layer descriptions and, in applyAll, resolves each one to a layer of the REST map
 * service by id. A layer is accepted if the SOE and REST names are equal, or else if the
 * structural fallback in matchesLayer holds; otherwise it is logged and skipped. Each accepted
 * layer then gets its expanded state, selection style, length and area fields, workspace UUID and
 * field number formats, where each step checks the layer type it needs. Nested SOE layer
 * descriptions are handled by a new applier on the same service, so the whole tree is walked depth
 * first.
 */
package com.tormerel.functions.geoserver.agsrest.map.layers;

import com.tormerel.comm.beans.ssc.Type_Field_Info_Syn;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.agsrest.RestTableLayer;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;
import com.tormerel.functions.geoserver.agsrest.domains.DomainField;
import com.tormerel.functions.geoserver.agsrest.hosts.RestHost;
import com.tormerel.functions.geoserver.agsrest.layer.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.impl.styles.symbols.BufferProcessor;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Applies the layer and field properties fetched via the SOE to the layers of a REST map service.
 */
public class LayerPropertiesApplier
{
    /**
     * Suffixes appended to the info logs: the first when a whole layer is skipped, the second when
     * a single field is skipped.
     */
    private static final String EXTENDED_PROPERTIES_FIELDS_WARNING
            = "The extended properties (like decimal separator, thousand separator, precision) of the fields " +
            "of this layer could not be set. ";
    private static final String EXTENDED_PROPERTIES_FIELD_WARNING
            = "The extended properties (like decimal separator, thousand separator, precision) of this field " +
            "could not be set. ";
    private static final String CHECK_SERVICE_HINT = "Check your ArcGIS service (or republish it).";
    /**
     * Stays null when the constructor gets null, which makes applyAll do nothing; otherwise it
     * holds a copy, so later changes to the caller's list do not affect the iteration.
     */
    private final List<Type_Layer_Info_Syn> layerInfos;
    
    
    public LayerPropertiesApplier(List<Type_Layer_Info_Syn> layerInfos)
    {
        this.layerInfos = layerInfos != null ? new ArrayList<>(layerInfos) : null;
    }
    
    
    /**
     * The layer-id order check runs only when datatypeCollSource is false. The recursive calls
     * pass true, so the warning is logged at most once, from the top-level call.
     */
    public void applyAll(MapService mapService, boolean datatypeCollSource)
    {
        if (layerInfos == null)
        {
            return;
        }
        
        if (!datatypeCollSource && mapService.hasInvalidLayerIds())
        {
            // The error-coded exception is only logged, not thrown, so the properties are still
            // applied.
            ThrowableUtil.wrapWithErrorCode(String.format("The Layer IDs of the service %s are not in " +
                            "ascending order or there are gaps. WebOffice print and ePaper might not work correctly, " +
                            "because WebOffice only supports ascending layer IDs. Please open the MXD for your " +
                            "service and use \"Save a Copy...\" with type \"ArcMap 10.1 and 10.2 Documents (*.mxd)\" " +
                            "and re-publish the new MXD to consolidate the layer IDs.",
                    mapService.describe()), null,
                    LOG_ERROR_CODE.LAYER_ID_NOT_ASCENDING).log();
        }
        
        for (Type_Layer_Info_Syn layerInfo : this.layerInfos)
        {
            final BaseLayer<?> layer = mapService.findLayer(layerInfo.getId());
            
            final String layerId = layerInfo.getId();
            final String layerNameSoe = layerInfo.getName();
            // For a missing layer, "<null>" stands in for the REST name so the log text stays
            // readable and the name comparison below still has a value.
            final String layerNameRest = layer == null ? "<null>" : layer.getName();
    
            boolean skipSettingLayerProperties = false;
            if (layer == null)
            {
                skipSettingLayerProperties = true;
                Logs.GEOSERVER.info("The layer with id=" + layerId + " which was fetched using " +
                        "WebOffice SOE could not be found in the published ArcGIS REST service " +
                        mapService.describe() + ". The layer with id '" + layerId + "' in WebOffice " +
                        "SOE is named '" + layerNameSoe + "', the layer with id '" + layerId + "' " +
                        "in ArcGIS REST does not exist. " + EXTENDED_PROPERTIES_FIELDS_WARNING +
                        CHECK_SERVICE_HINT);
            }
            // For a null layer, matchesLayer returns false because instanceof fails on null.
            // Unless the SOE name is "<null>", both the not-found and the not-matched messages are
            // then logged before the skip.
            if (!layerNameSoe.equals(layerNameRest) &&
                    !matchesLayer(layerInfo, layer))
            {
                skipSettingLayerProperties = true;
                Logs.GEOSERVER.info("The layer with id=" + layerId + " which was fetched using " +
                        "WebOffice SOE could not be matched in the published ArcGIS REST service " +
                        mapService.describe() + ". The layer with id '" + layerId + "' in WebOffice " +
                        "SOE is named '" + layerNameSoe + "', the layer with id '" + layerId + "' " +
                        "in ArcGIS REST is named '" + layerNameRest + "'. " +
                        EXTENDED_PROPERTIES_FIELDS_WARNING + CHECK_SERVICE_HINT);
            }
    
            if (skipSettingLayerProperties)
            {
                continue;
            }
    
            // Each apply step ignores layers of the wrong type or entries without the property, so
            // a layer may receive only some of these settings.
            applyExpanded(layerInfo, layer);
            applySelectionStyle(layerInfo, layer);
            applyLengthField(layerInfo, layer);
            applyAreaField(layerInfo, layer);
            applyUuidWorkspace(layerInfo, layer);
            
            applyFieldFormats(mapService, layerInfo, layer);

            new LayerPropertiesApplier(layerInfo.getLayers()).applyAll(mapService, true);
        }
    }
    
    
    /**
     * The structural fallback is used only when the SOE name contains the marker text. Group
     * layers are compared by sub-layer count and feature layers by column names; any other layer
     * type never matches.
     */
    private static boolean matchesLayer(final Type_Layer_Info_Syn layerInfo, final BaseLayer<?> layer)
    {
        if (layerInfo.getName().contains("No such interface supported"))
        {
            if (layer instanceof GroupLayerRest)
            {
                return matchesGroupLayer(layerInfo, (GroupLayerRest) layer);
            }
            else if (layer instanceof FeatureLayerRest)
            {
                return matchesFeatureLayer(layerInfo, (FeatureLayerRest) layer);
            }
        }
        
        return false;
    }
    
    
    private static boolean matchesGroupLayer(final Type_Layer_Info_Syn layerInfo, final GroupLayerRest groupLayer)
    {
        // A group entry that carries fields (as judged by Objects.isVoid) is never taken as a
        // group.
        if (!Objects.isVoid(layerInfo.getFields()))
        {
            return false;
        }
    
        // Example: a group with sub-layer ids [3, 4] matches an SOE entry with exactly two child
        // layers.
        return groupLayer.getSubLayerIds().size() == layerInfo.getLayers().size();
    }
    
    
    private static boolean matchesFeatureLayer(final Type_Layer_Info_Syn layerInfo, final FeatureLayerRest featureLayer)
    {
        final int columnCount = featureLayer.getColumns().size();
        
        // A feature entry matches only if it has no child layers and exactly as many fields as the
        // layer has columns.
        if (!layerInfo.getLayers().isEmpty() || columnCount != layerInfo.getFields().size())
        {
            return false;
        }
        
        // Names are compared by position. For example, columns [OBJECTID, NAME] match fields
        // [OBJECTID, NAME] but not [NAME, OBJECTID], and a blank REST column name always fails.
        for (int i = 0; i < columnCount; i++)
        {
            final String columnNameRest = ((DomainField) featureLayer.getColumns().get(i)).getName();
            if (Objects.isVoid(columnNameRest) ||
                    !columnNameRest.equals(((Type_Field_Info_Syn) layerInfo.getFields().get(i)).getName()))
            {
                return false;
            }
        }
        
        return true;
    }
    
    
    private static void applyFieldFormats(MapService mapService, Type_Layer_Info_Syn layerInfo,
                                          BaseLayer<?> layer)
    {
        // Without SOE fields there is nothing to format. Only RestTableLayer instances can look up
        // columns, so other layer types are left unchanged.
        if (CollectionUtils.isEmpty(layerInfo.getFields()))
        {
            return;
        }
        
        if (!(layer instanceof RestTableLayer))
        {
            return;
        }

        RestTableLayer tableLayer = (RestTableLayer) layer;
        
        // The cast through the raw List type turns the untyped field list into Type_Field_Info_Syn
        // elements.
        for (Type_Field_Info_Syn fieldInfo : (List<Type_Field_Info_Syn>) (List) layerInfo.getFields())
        {
            applyFieldFormat(fieldInfo, mapService, layerInfo, tableLayer);
        }
    }


    private static void applyFieldFormat(Type_Field_Info_Syn fieldInfo, MapService mapService,
                                         Type_Layer_Info_Syn layerInfo, RestTableLayer tableLayer)
    {
        // Fields without a format pattern keep whatever number format their column already has.
        if (StringUtils.isBlank(fieldInfo.getFormat()))
        {
            return;
        }
        
        final ArcGisColumn column = tableLayer.getColumn(fieldInfo.getName());
        if (column == null)
        {
            // A field the REST layer lacks is logged and skipped, and the remaining fields of the
            // layer are still processed.
            Logs.GEOSERVER.info("The field '" + fieldInfo.getName() +
                    "' which was fetched using WebOffice SOE could not be found in the " +
                    "published ArcGIS REST layer '" + layerInfo.getName() + "' on the service " +
                    mapService.describe() + ". " + EXTENDED_PROPERTIES_FIELD_WARNING +
                    CHECK_SERVICE_HINT);
            return;
        }
    
        RestHost host = mapService.getRestService().getHost();
        // The host's format settings give the locale; if none is set, the JVM default locale
        // supplies the base separator symbols.
        Locale locale = host.getFormatSettings().getLocale();
        if (locale == null)
        {
            locale = Locale.getDefault();
        }
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(locale);
    
        // Only the first character of a configured separator is used, and a null or empty value
        // keeps the locale's symbol. Example: a German locale gives ',' as the decimal separator,
        // and a host value "." replaces it with '.'.
        if (host.getFormatSettings().getDecimalSeparator() != null &&
                host.getFormatSettings().getDecimalSeparator().length() > 0)
        {
            symbols.setDecimalSeparator(host.getFormatSettings().getDecimalSeparator().charAt(0));
        }
        if (host.getFormatSettings().getGroupingSeparator() != null &&
                host.getFormatSettings().getGroupingSeparator().length() > 0)
        {
            symbols.setGroupingSeparator(host.getFormatSettings().getGroupingSeparator().charAt(0));
        }
        
        // The SOE pattern is combined with the adjusted symbols and stored on the column together
        // with the SOE precision and scale.
        DecimalFormat format = new DecimalFormat(fieldInfo.getFormat(), symbols);
        column.setNumberFormat(
                fieldInfo.getPrecision(), fieldInfo.getScale(), format);
    }
    
    
    private static void applyUuidWorkspace(Type_Layer_Info_Syn layerInfo, BaseLayer<?> layer)
    {
        // A null workspace UUID, or a layer that is not a FeatureLayerRest, leaves the layer
        // unchanged.
        if (layerInfo.getUuid_Workspace() == null) {
            return;
        }
    
        if (!(layer instanceof FeatureLayerRest)) {
            return;
        }
    
        ((FeatureLayerRest) layer).setUuidWorkspace(layerInfo.getUuid_Workspace());
    }
    
    
    private static void applyAreaField(Type_Layer_Info_Syn layerInfo, BaseLayer<?> layer)
    {
        // The area field is set only for feature layers and only when the SOE names one.
        if (layerInfo.getField_Name_Area() == null)
        {
            return;
        }
    
        if (!(layer instanceof FeatureLayerRest))
        {
            return;
        }
    
        ((FeatureLayerRest) layer).setAreaField(layerInfo.getField_Name_Area());
    }
    
    
    private static void applyLengthField(Type_Layer_Info_Syn layerInfo, BaseLayer<?> layer)
    {
        // Same rule as the area field, except that a non-feature layer is also logged at debug
        // level.
        if (layerInfo.getField_Name_Length() == null)
        {
            return;
        }
    
        if (!(layer instanceof FeatureLayerRest))
        {
            // The layer is non-null here, because applyAll skips null layers before calling this
            // method.
            Logs.GEOSERVER.debug("Resource layer '" + layer.getName() +
                    "' is not instance of a FeatureLayerRest. Extended properties cannot be set on " +
                    "this layer.");
            return;
        }
    
        ((FeatureLayerRest) layer).setLengthField(layerInfo.getField_Name_Length());
    }
    
    
    private static void applySelectionStyle(Type_Layer_Info_Syn layerInfo, BaseLayer<?> layer)
    {
        if (layerInfo.getSelection_Symbol() == null || !(layer instanceof FeatureLayerRest))
        {
            return;
        }

        // If the SOE symbol cannot be turned into a style (null result), the layer keeps its
        // current selection style.
        BufferProcessor style = BufferProcessor.fromSymbol(layerInfo.getSelection_Symbol());

        if (style != null)
        {
            ((FeatureLayerRest) layer).setSelectionStyle(style);
        }
    }
    
    
    private static void applyExpanded(Type_Layer_Info_Syn layerInfo, BaseLayer<?> layerRest)
    {
        // Only group layers take the flag. When the SOE gives null, the group keeps its unset
        // state, which GroupLayerRest.isExpanded reports as true.
        if (layerInfo.isExpanded() != null && layerRest instanceof GroupLayerRest)
        {
            ((GroupLayerRest) layerRest).setExpanded(layerInfo.isExpanded());
        }
    }
}

/*
 * Builds the maptip layer tree for a named-bean request. loadSources supplies the query layers,
 * TocLayerEntryBuilder arranges them into table-of-contents entries, and toMaptipLayer converts
 * each entry recursively. A LayerElement node becomes a leaf bean carrying timeouts, scale range,
 * initial visibility and geometry type, while any other node gets only a value and label, with its
 * children nested below it. Subclasses change only which layers are loaded.
 */
package com.tormerel.gui5.namedbeans.layers;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Maptip_Layer;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Maptip_Layers;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.core.connectivity.elements.LayerElement;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;
import com.tormerel.functions.layers.grouping.LayerListFilter;
import com.tormerel.functions.layers.grouping.TocLayerEntryBuilder;
import com.tormerel.gui5.namedbeans.NamedBeanProvider;

import java.util.List;

public class MaptipLayers implements NamedBeanProvider
{
    public Type_Gui5_Maptip_Layers queryMaptips(ProjectSession project, Type_Gui5_Qr query)
    {
        // This is checked only when assertions are enabled; the TOC entries are built for the
        // passed project.
        assert project == ProjectSession.getCurrent();
        List<ConfiguredQueryLayer<?>> sources = loadSources();
        List<ElementNode> tocEntries = new TocLayerEntryBuilder().buildEntries(project, sources);
        Type_Gui5_Maptip_Layers layers = new Type_Gui5_Maptip_Layers();
        for (ElementNode tocEntry : tocEntries)
        {
            layers.getMaptip_Layers().add(toMaptipLayer(tocEntry));
        }
        return layers;
    }

    /**
     * Subclasses override this to pick another layer set, and the rest of the conversion stays
     * shared.
     */
    protected List<ConfiguredQueryLayer<?>> loadSources()
    {
        return LayerListFilter.getQueryLayers();
    }

    private static Type_Gui5_Maptip_Layer toMaptipLayer(ElementNode layer)
    {
        // A LayerElement ends the recursion, so its children are not visited.
        if (layer instanceof LayerElement)
        {
            return toTimedMaptipLayer((LayerElement) layer);
        }
        Type_Gui5_Maptip_Layer l = new Type_Gui5_Maptip_Layer();
        l.setValue(String.valueOf(layer.getValue2()));
        l.setLabel(layer.getLabel2());
        for (ElementNode child : layer.getChildElements())
        {
            l.getMaptip_Layers().add(toMaptipLayer(child));
        }
        return l;
    }

    private static Type_Gui5_Maptip_Layer toTimedMaptipLayer(LayerElement layer)
    {
        Type_Gui5_Maptip_Layer l = new Type_Gui5_Maptip_Layer();
        l.setValue(String.valueOf(layer.getValue2()));
        l.setLabel(layer.getLabel2());
        l.setTimeout_Fetch(layer.getFetchTimeout());
        l.setTimeout_Remove(layer.getRemoveTimeout());
        // getMinScale and getMaxScale must return non-null values here, because doubleValue is
        // called on them directly.
        l.setMin_Scale(layer.getMinScale().doubleValue());
        l.setMax_Scale(layer.getMaxScale().doubleValue());
        l.setIs_Initvis(layer.isInitVisible());
        // The enum constant's name is lowercased, so a constant named POLYGON would be sent as
        // polygon.
        l.setGeometry_Type(layer.getGeometryType().name().toLowerCase());
        return l;
    }

    @Override
    public Type_Gui5_Named_Bean provide(ProjectSession project, Type_Gui5_Qr query)
    {
        return queryMaptips(project, query);
    }
}

/*
 * Base class for the spatial-search layer lists. A subclass's loadSources supplies the layers,
 * sourceFilter narrows them, LayerGroupBuilder groups them, and toLayers turns the groups into a
 * two-level bean tree. The default filter keeps only the layers that LayerListFilter considers
 * visible, and subclasses may replace it, for example with the identity function.
 */
package com.tormerel.gui5.namedbeans.layers;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Spatialsearch_Layer;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Spatialsearch_Layers;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.functions.impl.LayerContract;
import com.tormerel.functions.layers.grouping.LayerGroupBuilder;
import com.tormerel.functions.layers.grouping.LayerListFilter;
import com.tormerel.gui5.namedbeans.NamedBeanProvider;

import java.util.List;
import java.util.function.Function;

public abstract class SpatialsearchLayersQuery implements NamedBeanProvider
{
    /**
     * Called once per request, before the filter is applied.
     */
    protected abstract List<LayerContract<?>> loadSources();

    public Type_Gui5_Spatialsearch_Layers queryLayers(ProjectSession project, Type_Gui5_Qr query)
    {
        List<LayerContract<?>> rawSources = loadSources();
        // This is checked only when assertions are enabled, and only after loadSources has already
        // run.
        assert project == ProjectSession.getCurrent();
        List<LayerContract<?>> sources = sourceFilter().apply(rawSources);
        return toLayers(LayerGroupBuilder.buildLayerGroups(sources));
    }

    /**
     * The method is generic so the same filter can serve any list of layer contracts, and a new
     * LayerListFilter is created on each call.
     */
    protected <T extends LayerContract<?>> Function<List<T>, List<T>> sourceFilter()
    {
        LayerListFilter filter = new LayerListFilter();
        return filter::filterVisibleLayers;
    }

    /*
     * One bean per group, with the group's child layers nested below it.
     */
    public static Type_Gui5_Spatialsearch_Layers toLayers(List<ElementNode> groups)
    {
        Type_Gui5_Spatialsearch_Layers layers = new Type_Gui5_Spatialsearch_Layers();
        for (ElementNode group : groups)
        {
            Type_Gui5_Spatialsearch_Layer groupLayer = toLayer(group);
            // Only one level is nested, so children of a group's layers are not converted.
            for (ElementNode layer : group.getChildElements())
            {
                groupLayer.getSpatialsearch_Layers().add(toLayer(layer));
            }
            layers.getSpatialsearch_Layers().add(groupLayer);
        }
        return layers;
    }

    /**
     * Groups and layers share this conversion, and only value and label are carried over.
     */
    private static Type_Gui5_Spatialsearch_Layer toLayer(ElementNode layer)
    {
        Type_Gui5_Spatialsearch_Layer l = new Type_Gui5_Spatialsearch_Layer();
        l.setValue(String.valueOf(layer.getValue2()));
        l.setLabel(layer.getLabel2());
        return l;
    }

    @Override
    public Type_Gui5_Named_Bean provide(ProjectSession project, Type_Gui5_Qr query)
    {
        return queryLayers(project, query);
    }
}

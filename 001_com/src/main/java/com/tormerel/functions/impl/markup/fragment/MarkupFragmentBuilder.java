/*
 * Turns features into one markup fragment for the current view. Features are grouped by their base
 * style, so each style is written once, followed by the geometries of all features that share it.
 * A LinkedHashMap keeps the groups in the order in which each style first appears. The display
 * metadata comes from the Markup settings.
 */
package com.tormerel.functions.impl.markup.fragment;

import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Markup;
import com.tormerel.comm.beans.ssc.Type_Markup_Elements;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.core.util.e.Markup;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.impl.symbology.RenderContext;
import com.tormerel.functions.impl.drawing.feature.Feature2;
import com.tormerel.functions.impl.style.MarkupApplier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class MarkupFragmentBuilder {

    private MarkupFragmentBuilder() {
    }

    public static Type_Map_Fragment_Markup buildFragment(Feature2<?> element, Markup markup,
                                                         RenderContext context) {
        // A null element is skipped. The result is then a fragment that has metadata but no
        // element groups.
        List<Feature2<?>> elements = new ArrayList<>(1);
        CollectionUtils.addIgnoreNull(elements, element);
        return buildFragment(elements, markup, context);
    }

    public static Type_Map_Fragment_Markup buildFragment(List<Feature2<?>> elements, Markup markup,
                                                         RenderContext ctx) {
        ISpatialReference sr = MapServiceContext.getCurrent().getPrimarySpatialReference();
        // Grouping relies on MarkupApplier's equals and hashCode. For features A(s1), B(s2) and
        // C(s1), the groups are s1:[A, C] followed by s2:[B].
        Map<MarkupApplier, List<Feature2<?>>> elementsMap = new LinkedHashMap<>(
                elements.size());

        // Any null in the list fails here, because getBaseStyle is called on it.
        for (Feature2<?> element : elements) {
            MarkupApplier applier = element.getBaseStyle();

            if (!elementsMap.containsKey(applier)) {
                elementsMap.put(applier, new ArrayList<Feature2<?>>());
            }

            elementsMap.get(applier).add(element);
        }

        Type_Map_Fragment_Markup fragment = new Type_Map_Fragment_Markup();

        // set meta data
        fragment.setId_Markup(markup.getIdentifier());
        fragment.setDisplay_Resolution(markup.getResolution().getDPI());
        fragment.setDisplay_Scale(markup.getScale2());
        fragment.setDisplay_Unit(markup.getUnit().getRestUnit());
        // The display angle takes the same offset value that the reader uses to counter-rotate
        // images.
        fragment.setDisplay_Angle(markup.getOffset());

        // process all elements restructured by symbol
        for (Map.Entry<MarkupApplier, List<Feature2<?>>> e : elementsMap.entrySet()) {
            Type_Markup_Elements elements2 = new Type_Markup_Elements();

            // apply the same symbol to all
            e.getKey().applyToMarkup(elements2, markup, ctx);

            // apply all geometries
            for (Feature2<?> first : e.getValue()) {
                // Features without a geometry collection are skipped. Their group is still added,
                // so it may carry a symbol with no geometries.
                if (hasGeometry(first)) {
                    // All geometries are converted with the spatial reference fetched once at the
                    // start of the call.
                    Type_Geometry esriGeometry = EsriGeometryAdapter.toEsriGeometry(sr, first
                            .getCollection());

                    elements2.getGeometries().add(esriGeometry);
                }
            }

            fragment.getMarkup_Elements().add(elements2);
        }

        return fragment;
    }

    private static boolean hasGeometry(Feature2<?> element) {
        return null != element.getCollection();
    }

}

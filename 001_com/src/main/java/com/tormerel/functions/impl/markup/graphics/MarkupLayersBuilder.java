package com.tormerel.functions.impl.markup.graphics;

import com.tormerel.comm.beans.esri.Enum_Geometry_Type;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Multipoint;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.esri.Type_Polygon;
import com.tormerel.comm.beans.esri.Type_Polyline;
import com.tormerel.comm.beans.esri.Type_Symbol_Ts;
import com.tormerel.comm.beans.esri_agol.Type_Feature_Collection;
import com.tormerel.comm.beans.esri_agol.Type_Layer;
import com.tormerel.comm.beans.esri_agol.Type_Operational_Layer_ClientSideGraphics;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Markup;
import com.tormerel.comm.beans.ssc.Type_Markup_Elements;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.core.util.e.Markup;
import com.tormerel.core.util.e.MarkupFactory;
import com.tormerel.core.util.e.MarkupType;
import com.tormerel.functions.impl.markup.element.MarkupConverter;
import com.tormerel.functions.impl.markup.fragment.MarkupFragmentBuilder;
import com.tormerel.functions.impl.symbology.RenderContext;
import com.tormerel.functions.impl.webmap.export.WebMapContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Client-side graphics of the redlining markup of a web map: one layer per drawn element and one
 * layer with the buffered outlines of the elements that carry markers.
 */
public class MarkupLayersBuilder {

	private final WebMapContext context;
	private final MARKUP_Client client;

	public MarkupLayersBuilder(WebMapContext context, MARKUP_Client client) {
		this.context = context;
		this.client = client;
	}

	/**
	 * One graphics layer set, or an empty list when the context or the markup is missing. Text
	 * elements are left out, as they have no geometry to draw as a graphic.
	 */
	public List<Type_Operational_Layer_ClientSideGraphics> buildGraphics() {
		final List<Type_Operational_Layer_ClientSideGraphics> result = new ArrayList<>();
		// Missing context or markup gives an empty list rather than a layer set with no layers.
		if (context == null || client == null) {
			return result;
		}

		final Type_Operational_Layer_ClientSideGraphics markups = new Type_Operational_Layer_ClientSideGraphics();
		// The feature collection is set first because element and outline layers are added to it
		// below.
		markups.setFeatureCollection(new Type_Feature_Collection());

		// The markup is always built as redlining for the context's map.
		final Markup markup = MarkupFactory.create(MarkupType.MARKUP_REDLINING, context.getMap());
		final Type_Map_Fragment_Markup fragment = MarkupFragmentBuilder.buildFragment(MarkupConverter.toElements(client, markup), markup, RenderContext.GP);
		for (Type_Markup_Elements item : fragment.getMarkup_Elements()) {
			// Elements with a Ts symbol are the text elements. Skipping elements without
			// geometries also ensures that buildElementLayer has a first geometry to read.
			if (!(item.getSymbol() instanceof Type_Symbol_Ts) && !item.getGeometries().isEmpty()) {
				markups.getFeatureCollection().getLayers().add(buildElementLayer(fragment, item));
			}
		}

		// Markers are buffered by the size of a dot at the minimum scale of the map.
		final double unitsPerDot = UnitUtil.getUnitsPerDot(Resolution.LOW, context.getService().getLengthUnit2(), context.getMinScale());
		final Type_Layer outlineLayer = new MarkupGraphicsBuilder(fragment, context.getEnvelope().getSpatialReference(), unitsPerDot).buildGraphics();
		// The outline layer is added only when it holds features. The markups layer itself is
		// added even when no layers were added to it.
		if (!outlineLayer.getFeatureSet().getFeatures().getFeatures().isEmpty()) {
			markups.getFeatureCollection().getLayers().add(outlineLayer);
		}

		result.add(markups);
		return result;
	}

	/**
	 * The layer type comes from the first geometry of the element; each geometry becomes a feature
	 * with the element's symbol.
	 */
	private static Type_Layer buildElementLayer(Type_Map_Fragment_Markup fragment, Type_Markup_Elements item) {
		// Later geometries of another kind still go into this layer, under the type taken from the
		// first one.
		final Type_Layer layer = new LayerBuilder(fragment.getTransparency(), geometryTypeOf(item.getGeometries().get(0))).build();
		for (Type_Geometry geometry : item.getGeometries()) {
			final Feature feature = new Feature();
			feature.setGeometry(geometry);
			feature.setSymbol(item.getSymbol());
			layer.getFeatureSet().getFeatures().getFeatures().add(feature);
		}
		return layer;
	}

	private static Enum_Geometry_Type geometryTypeOf(Type_Geometry geometry) {
		if (geometry instanceof Type_Polygon) {
			return Enum_Geometry_Type.ESRI_GEOMETRY_POLYGON;
		} else if (geometry instanceof Type_Polyline) {
			return Enum_Geometry_Type.ESRI_GEOMETRY_POLYLINE;
		} else if (geometry instanceof Type_Multipoint) {
			return Enum_Geometry_Type.ESRI_GEOMETRY_MULTIPOINT;
		} else if (geometry instanceof Type_Point) {
			return Enum_Geometry_Type.ESRI_GEOMETRY_POINT;
		}
		// Any other geometry type falls back to the envelope type.
		return Enum_Geometry_Type.ESRI_GEOMETRY_ENVELOPE;
	}
}

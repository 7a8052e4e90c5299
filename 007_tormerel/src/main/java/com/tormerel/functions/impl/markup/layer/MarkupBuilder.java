/*
 * Converts a print request's client markup into map layers. `build` first runs the base layer
 * builder into the target list. It then converts the markup once with redlining settings and wraps
 * it in a `MarkupContext`. Four builders add element, label, shape and marker layers into one
 * client-side graphics layer, which goes into the target only if it is not empty. The
 * non-short-circuit `&` in that chain makes sure each builder is called even after another reports
 * failure.
 */
package com.tormerel.functions.impl.markup.layer;

import com.tormerel.comm.beans.esri_agol.Type_Feature_Collection;
import com.tormerel.comm.beans.esri_agol.Type_Operational_Layer;
import com.tormerel.comm.beans.esri_agol.Type_Operational_Layer_ClientSideGraphics;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Markup;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.settings.Settings;
import com.tormerel.core.util.settings.SettingsFactory;
import com.tormerel.core.util.settings.SettingsType;
import com.tormerel.functions.common.units.UnitSettings;
import com.tormerel.functions.impl.print.esri.webmap.json.markup.PrintRequest;
import com.tormerel.functions.impl.print.esri.webmap.json.markup.core.Builder;
import com.tormerel.functions.impl.print.esri.webmap.json.markup.core.BuilderChain;
import com.tormerel.functions.impl.redlining.markup.convert.MarkupConverter;
import com.tormerel.functions.impl.placement.markup.MarkupFactory;

import java.util.List;

/**
 * Builder that creates esri graphics from passed markup objects.
 * 
 * 
 */
public class MarkupBuilder implements Builder<PrintRequest, List<Type_Operational_Layer>> {

	@Override
	public boolean build(PrintRequest source, List<Type_Operational_Layer> target, BuilderChain next) {
		if (source == null || target == null) {
			ThrowableUtil.logError(Logs.GEOSERVER, "Failed to build Markups. Source and target must be set (not null).", null);
			return false;
		}

		boolean success = true;
		final MARKUP_Client markup = source.getMarkup();
		// Without markup the method returns true at once: the base layer builder is not run and
		// the target is left unchanged.
		if (markup == null) {
			// no markup in the input
			return success;
		}

		// The base layer goes straight into the target list, ahead of the graphics layer added at
		// the end.
		success &= next.run(MarkupBaseLayerBuilder::new, source, target, MarkupBaseLayerBuilder.class);
		Type_Operational_Layer_ClientSideGraphics l = new Type_Operational_Layer_ClientSideGraphics();
		l.setFeatureCollection(new Type_Feature_Collection());

		Type_Map_Fragment_Markup mkp = fetchMarkup(markup, source.getUnits());
		// The request's units, scale, extent and angle come from the request, and `withMarkup`
		// then sets the converted markup as the context's markup. The four builders below get this
		// same context and one shared layer list, in the order element, label, shape, marker.
		final MarkupContext ctx = MarkupContext.from(source).withMarkup(mkp);

		// add various layers containing specific markup elements; every builder runs
		success &= next.run(ElementMarkupBuilder::new, ctx, l.getFeatureCollection().getLayers(), ElementMarkupBuilder.class)
				& next.run(LabelMarkupBuilder::new, ctx, l.getFeatureCollection().getLayers(), LabelMarkupBuilder.class)
				& next.run(ShapeMarkupBuilder::new, ctx, l.getFeatureCollection().getLayers(), ShapeMarkupBuilder.class)
				& next.run(MarkerMarkupBuilder::new, ctx, l.getFeatureCollection().getLayers(), MarkerMarkupBuilder.class);

		// Adding the graphics layer only when a builder put a layer into it means no empty
		// client-side layer reaches the target.
		if (!l.getFeatureCollection().getLayers().isEmpty()) {
			target.add(l);
		}

		return success;
	}
	
	private static Type_Map_Fragment_Markup fetchMarkup(MARKUP_Client mk, UnitSettings u) {
		// The same redlining settings, built from the request's unit settings, are used both to
		// build the markup and to convert it.
		Settings sparams = SettingsFactory.create(SettingsType.MARKUP_REDLINING, u);
		return MarkupConverter.convert(MarkupFactory.build(mk, sparams), sparams);
	}
}

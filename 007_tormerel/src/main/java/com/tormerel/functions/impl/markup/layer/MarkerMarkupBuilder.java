/*
 * Builds a polygon layer of marker shapes for markup elements that have markers. `build` skips
 * elements without markers. For each remaining element, `applySymbol` derives one simple fill
 * symbol from the element's line or fill symbol. `MarkerGeometryFactory` then produces the marker
 * geometries, which get the extent's spatial reference and this symbol. The layer is added to the
 * target only when it holds at least one feature.
 */
package com.tormerel.functions.impl.markup.layer;

import com.tormerel.comm.beans.esri.Enum_Geometry_Type;
import com.tormerel.comm.beans.esri.Enum_Sfs_Style;
import com.tormerel.comm.beans.esri.Enum_Symbol_Type;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Symbol_Sfs;
import com.tormerel.comm.beans.esri.Type_Symbol_Sls;
import com.tormerel.comm.beans.esri_agol.Type_Layer;
import com.tormerel.comm.beans.ssc.Type_Markup_Elements;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.Transparencies;
import com.tormerel.functions.impl.print.esri.webmap.json.markup.core.Builder;
import com.tormerel.functions.impl.print.esri.webmap.json.markup.core.BuilderChain;
import com.tormerel.functions.impl.print.esri.webmap.json.markup.core.LayerFactory;

import java.util.List;

/**
 * Adds a polygon layer containing markup markers to the passed layer list.
 * 
 *
 */
public class MarkerMarkupBuilder implements Builder<MarkupContext, List<Type_Layer>> {

	@Override
	public boolean build(MarkupContext source, List<Type_Layer> target, BuilderChain next) {
		if (source == null || target == null) {
			ThrowableUtil.logError(Logs.GEOSERVER, "Failed to build Marker Markups. Source and target must be set (not null).", null);
			return false;
		}

		boolean success = true;
		// The markup transparency is turned into an opacity for the whole marker layer.
		Type_Layer marker = LayerFactory.createLayer(Transparencies.toOpacity(source.getMarkup().getTransparency()),
				Enum_Geometry_Type.ESRI_GEOMETRY_POLYGON);
		for (Type_Markup_Elements el : source.getMarkup().getMarkup_Elements()) {
			if (el.getMarkers() == null) {
				// markup doesn't have markers
				continue;
			}

			// A new fill symbol is made per element and shared by all marker geometries of that
			// element.
			Type_Symbol_Sfs sym = new Type_Symbol_Sfs();
			success &= applySymbol(el, sym);

			// The context turns its scale and length unit into units per dot at low resolution, so
			// it needs non-null units and scale.
			for (Type_Geometry grp : MarkerGeometryFactory.create(el, source.getUnitsPerDot(), true, true)) {
				// markup has no M or Z values
				grp.setHasM(false);
				grp.setHasZ(false);

				// The context must carry an extent, since its spatial reference is read for every
				// marker geometry.
				grp.setSpatialReference(source.getExtent().getSpatialReference());
				Feature grpFeat = MarkupContext.toFeature(grp, sym);
				marker.getFeatureSet().getFeatures().getFeatures().add(grpFeat);
			}
		}

		if (!marker.getFeatureSet().getFeatures().getFeatures().isEmpty()) {
			target.add(marker);
		}

		return success;
	}

	private static boolean applySymbol(Type_Markup_Elements source, Type_Symbol_Sfs target) {
		boolean success = true;
		if (source.getSymbol() instanceof Type_Symbol_Sls) {
			Type_Symbol_Sls sls = (Type_Symbol_Sls) source.getSymbol();
			target.setWidth(sls.getWidth());
			target.setStyle(Enum_Sfs_Style.ESRI_SFS_SOLID);
			// The line symbol itself becomes the outline, so the colours copied next make the fill
			// the same colour as the line.
			target.setOutline(sls);
			target.setType(Enum_Symbol_Type.ESRI_SFS);
			target.getColors().addAll(target.getOutline().getColors());
		}
		else if (source.getSymbol() instanceof Type_Symbol_Sfs) {
			Type_Symbol_Sfs sfs = (Type_Symbol_Sfs) source.getSymbol();
			target.setWidth(sfs.getWidth());
			target.setStyle(Enum_Sfs_Style.ESRI_SFS_SOLID);
			// The outline is shared by reference with the source symbol, not copied.
			target.setOutline(sfs.getOutline());
			target.setAngle(sfs.getAngle());
			target.setType(Enum_Symbol_Type.ESRI_SFS);
			// Fill colours are taken from the source outline, or from the source fill when it has
			// no outline.
			target.getColors().addAll(target.getOutline() != null ? target.getOutline().getColors() : sfs.getColors());
		}
		// When the element symbol is neither a line nor a fill symbol, the target stays as it was
		// constructed, with no type, style or colours set here.
		return success;
	}
}

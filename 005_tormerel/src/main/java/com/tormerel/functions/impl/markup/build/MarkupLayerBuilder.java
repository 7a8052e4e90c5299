/*
 * Builds a polygon feature layer from a markup fragment, using the fragment's transparency. Each
 * element group with markers gets one solid fill symbol derived from its line or fill symbol.
 * Every geometry converted from that group becomes a feature that shares this symbol. Each
 * geometry also has its spatial reference set and its M and Z flags cleared before it is added.
 */
package com.tormerel.functions.impl.markup.build;

import com.tormerel.comm.beans.esri.Enum_Geometry_Type;
import com.tormerel.comm.beans.esri.Enum_Sfs_Style;
import com.tormerel.comm.beans.esri.Enum_Symbol_Type;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.esri.Type_Symbol_Sfs;
import com.tormerel.comm.beans.esri.Type_Symbol_Sls;
import com.tormerel.comm.beans.esri_agol.Type_Layer;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Markup;
import com.tormerel.comm.beans.ssc.Type_Markup_Elements;
import com.tormerel.functions.controller.markup.convert.MarkupGeometryConverter;

import java.util.List;

class MarkupLayerBuilder {

	/**
	 * Set on every geometry the layer receives.
	 */
	private final Type_Spatial_Reference spatialReference;
	private final Type_Map_Fragment_Markup markup;
	/**
	 * Passed through to MarkupGeometryConverter when element groups are turned into geometries.
	 */
	private final double tolerance;

	MarkupLayerBuilder(final Type_Map_Fragment_Markup markup, final Type_Spatial_Reference spatialReference,
			final double tolerance) {
		this.markup = markup;
		this.spatialReference = spatialReference;
		this.tolerance = tolerance;
	}

	Type_Layer build() {
		final Type_Layer layer = new FeatureLayerBuilder(markup.getTransparency(), Enum_Geometry_Type.ESRI_GEOMETRY_POLYGON).build();
		// The raw double cast treats the markup element list as Type_Markup_Elements without a
		// checked conversion.
		for (final Type_Markup_Elements elements : (List<Type_Markup_Elements>) (List) markup.getMarkup_Elements()) {
			// Groups whose markers are null add no features at all.
			if (elements.getMarkers() != null) {
				// line and fill symbols are both rendered as a solid fill symbol
				Type_Symbol_Sfs sfs = null;
				// For a line symbol, the line width becomes the fill width, the line itself
				// becomes the outline, and the fill takes the line's colours.
				if (elements.getSymbol() instanceof Type_Symbol_Sls) {
					sfs = new Type_Symbol_Sfs();
					sfs.setWidth(((Type_Symbol_Sls) elements.getSymbol()).getWidth());
					sfs.setStyle(Enum_Sfs_Style.ESRI_SFS_SOLID);
					sfs.setOutline((Type_Symbol_Sls) elements.getSymbol());
					sfs.setType(Enum_Symbol_Type.ESRI_SFS);
					sfs.getColors().addAll(sfs.getOutline().getColors());
				} else if (elements.getSymbol() instanceof Type_Symbol_Sfs) {
					sfs = new Type_Symbol_Sfs();
					// Only a fill source passes on its angle; symbols of any other type leave sfs
					// null, so their features get no symbol.
					sfs.setWidth(((Type_Symbol_Sfs) elements.getSymbol()).getWidth());
					sfs.setStyle(Enum_Sfs_Style.ESRI_SFS_SOLID);
					sfs.setOutline(((Type_Symbol_Sfs) elements.getSymbol()).getOutline());
					sfs.setAngle(((Type_Symbol_Sfs) elements.getSymbol()).getAngle());
					sfs.setType(Enum_Symbol_Type.ESRI_SFS);
					// A source fill symbol without an outline gives its own fill colours.
					sfs.getColors().addAll(sfs.getOutline() != null ? sfs.getOutline().getColors()
							: ((Type_Symbol_Sfs) elements.getSymbol()).getColors());
				}
				for (final Type_Geometry geometry : MarkupGeometryConverter.toGeometries(elements, tolerance, true, true)) {
					final Feature feature = new Feature();
					// The converted geometries are changed in place: M and Z are cleared and the
					// spatial reference is replaced.
					geometry.setHasM(Boolean.FALSE);
					geometry.setHasZ(Boolean.FALSE);
					geometry.setSpatialReference(spatialReference);
					feature.setGeometry(geometry);
					// All features of one group share the same symbol instance, so changing it
					// later affects every one of them.
					feature.setSymbol(sfs);
					layer.getFeatureSet().getFeatures().getFeatures().add(feature);
				}
			}
		}
		return layer;
	}
}

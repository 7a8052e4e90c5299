/*
 * Turns a map fragment's markup elements into one polygon graphics layer. buildGraphics gets an
 * empty layer from LayerBuilder using the markup's transparency. For each element that has
 * markers, it derives a solid fill symbol from the element's line or fill symbol and buffers the
 * element through MarkupBuffer by the configured distance. It then appends one feature per
 * resulting geometry, stamped with this builder's spatial reference and with the M and Z flags
 * cleared.
 */
package com.tormerel.functions.impl.markup.graphics;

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
import com.tormerel.functions.controller.esriprint.MarkupBuffer;

import java.util.List;

class MarkupGraphicsBuilder {

	private final Type_Map_Fragment_Markup markup;
	private final Type_Spatial_Reference spatialReference;
	/**
	 * Passed unchanged to MarkupBuffer.buffer for every element.
	 */
	private final double bufferDistance;

	MarkupGraphicsBuilder(Type_Map_Fragment_Markup markup, Type_Spatial_Reference spatialReference,
			double bufferDistance) {
		this.markup = markup;
		this.spatialReference = spatialReference;
		this.bufferDistance = bufferDistance;
	}

	Type_Layer buildGraphics() {
		final Type_Layer graphicLayer = new LayerBuilder(markup.getTransparency(),
				Enum_Geometry_Type.ESRI_GEOMETRY_POLYGON).build();

		for (Type_Markup_Elements markupElement : markup.getMarkup_Elements()) {
			// check if we have markups
			if (markupElement.getMarkers() == null) {
				continue;
			}

			// Stays null when the element's symbol is neither a line nor a fill symbol, so that
			// element's features carry no symbol.
			Type_Symbol_Sfs mSymbolSfs = null;
			// check if we have a Line Symbol
			if (markupElement.getSymbol() instanceof Type_Symbol_Sls) {
				// init new symbol
				mSymbolSfs = new Type_Symbol_Sfs();
				// The line symbol becomes the outline of a solid fill, and the fill takes the
				// outline's colors, so the buffered polygon shows in the line's color.
				mSymbolSfs.setWidth(((Type_Symbol_Sls) markupElement.getSymbol()).getWidth());
				mSymbolSfs.setStyle(Enum_Sfs_Style.ESRI_SFS_SOLID);
				mSymbolSfs.setOutline((Type_Symbol_Sls) markupElement.getSymbol());
				mSymbolSfs.setType(Enum_Symbol_Type.ESRI_SFS);
				mSymbolSfs.getColors().addAll(mSymbolSfs.getOutline().getColors());
			} else if (markupElement.getSymbol() instanceof Type_Symbol_Sfs) {
				// init new symbol
				mSymbolSfs = new Type_Symbol_Sfs();
				// A fill symbol keeps its width, outline and angle, but its style is forced to
				// solid whatever it was before.
				mSymbolSfs.setWidth(((Type_Symbol_Sfs) markupElement.getSymbol()).getWidth());
				mSymbolSfs.setStyle(Enum_Sfs_Style.ESRI_SFS_SOLID);
				mSymbolSfs.setOutline(((Type_Symbol_Sfs) markupElement.getSymbol()).getOutline());
				mSymbolSfs.setAngle(((Type_Symbol_Sfs) markupElement.getSymbol()).getAngle());
				mSymbolSfs.setType(Enum_Symbol_Type.ESRI_SFS);
				// The markers are filled with the outline colors, or with the fill colors of a fill
				// symbol without an outline.
				mSymbolSfs.getColors().addAll(mSymbolSfs.getOutline() != null ? mSymbolSfs.getOutline().getColors()
						: ((Type_Symbol_Sfs) markupElement.getSymbol()).getColors());
			}

			// One element can give several geometries, and all of them share the single symbol
			// object built above.
			List<Type_Geometry> importShapes = MarkupBuffer.buffer(markupElement, bufferDistance, true, true);

			// copy to result set
			for (Type_Geometry importShape : importShapes) {

				Feature outputShape = new Feature();
				// The buffered geometries are changed in place before being wrapped, so the
				// objects returned by the buffer carry the new flags and spatial reference.
				importShape.setHasM(false);
				importShape.setHasZ(false);
				importShape.setSpatialReference(spatialReference);
				outputShape.setGeometry(importShape);
				outputShape.setSymbol(mSymbolSfs);

				// Depends on the feature set and its feature array that LayerBuilder.build
				// created.
				graphicLayer.getFeatureSet().getFeatures().getFeatures().add(outputShape);
			}
		}

		return graphicLayer;
	}
}

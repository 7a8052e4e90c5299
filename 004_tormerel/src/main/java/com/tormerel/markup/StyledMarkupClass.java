/*
 * Specialises MarkupClass for feature tables drawn by a unique value renderer keyed on the style
 * field. Each addMarkup style guid becomes one renderer value through addStyleValue.
 * createFeatures turns each geometry into a row builder carrying the guid, the style guid and an
 * expiry ten minutes ahead.
 */
package com.tormerel.markup;

import com.esri.arcgis.carto.IUniqueValueRenderer;
import com.esri.arcgis.carto.UniqueValueRenderer;
import com.esri.arcgis.display.ISymbol;
import com.tormerel.comm.beans.esri.Array_Of_Coords;
import com.tormerel.comm.beans.esri.Array_Of_Double;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.e.table.FeatureTable;
import com.tormerel.e.table.FieldInfo;
import com.tormerel.e.table.RowBufferBuilder;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;
import com.tormerel.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Markup class whose features are styled through a unique value renderer on
 * the style field.
 */
public abstract class StyledMarkupClass extends MarkupClass {

	StyledMarkupClass(LayerType layertype, FeatureTable featureClass, int kind) {

		super(layertype, featureClass, kind);
	}

	/**
	 * Creates a generic vector renderer, but does not apply it to the
	 * underlying feature class. The caller must do so.
	 */
	protected final IUniqueValueRenderer createRenderer(ISoeContext context) {

		// The renderer keys on this single field, whose values are the style guids written by
		// createFeatures.
		FieldInfo styleField = this.getMarkupField(MarkupField.SYN_STYLE);

		IUniqueValueRenderer renderer = context.createObject(IUniqueValueRenderer.class, UniqueValueRenderer.class);

		try {
		renderer.setFieldCount(1);
		renderer.setField(0, styleField.getName());
		// With the default symbol off, rows whose style value was never added through
		// addStyleValue get no fallback symbol.
		renderer.setUseDefaultSymbol(false);
		} catch (IOException ioe) {
			throw context.getUncheckedException(ioe, ELogCode.ERROR_DATA, "failed to create markup renderer");
		}

		return renderer;
	}

	/**
	 * Takes the first two numbers of each coordinate as x and y and ignores any further ones. A
	 * coordinate with fewer than two numbers raises an index error.
	 */
	protected static List toPoints(Array_Of_Coords coords, Type_Spatial_Reference sr) {

		final List points = new ArrayList();

		for (Array_Of_Double point : coords.getPoints()) {

			Type_Point p = new Type_Point();

			p.setX(point.getDoubles().get(0));
			p.setY(point.getDoubles().get(1));
			p.setSpatialReference(sr);

			points.add(p);
		}

		return points;
	}

	protected static void addStyleValue(IUniqueValueRenderer valueRenderer,
			String styleGuid, ISymbol symbol) throws IOException {

		// Strips the braces for the heading, so "{AB12}" becomes "SYN_STYLE_AB12", while the
		// braced guid stays the matched value.
		String symbolValue = StringUtil.getMessage("SYN_STYLE_%s", new Object[]{styleGuid.replace("{", "").replace("}", "")});

		valueRenderer.addValue(styleGuid, symbolValue, symbol);
	}

	@Override
	public List createFeatures(String guid, String styleGuid,
			List geometries, ISoeContext context) {

		FieldInfo synGuidField = this.getMarkupField(MarkupField.SYN_GUID);
		FieldInfo styleField = this.getMarkupField(MarkupField.SYN_STYLE);
		FieldInfo expiryField = this.getMarkupField(MarkupField.SYN_EXPIRY);

		// Expiry is the current second count plus 600, so deleteExpired removes these rows once
		// ten minutes have passed.
		int expiryTime = MarkupClass.secondsSince2010() + (10 * 60);

		List features = new ArrayList();

		for (Type_Geometry geometry : (List<Type_Geometry>) geometries) {

			// The cast holds because the constructor only accepts a FeatureTable; each geometry
			// gets its own row builder.
			RowBufferBuilder row = ((FeatureTable) this.getFeatureClass()).createRowBuilder();

			row.setGeometry2(geometry);
			row.setValue(synGuidField, guid, context);
			row.setValue(styleField, styleGuid, context);
			row.setValue(expiryField, expiryTime, context);

			features.add(row);
		}

		return features;
	}
}

/*
 * Builds an ArcObjects feature renderer for a CAD feature class, and the geometry named in the
 * dataset's name decides which kind. Annotation datasets get a simple renderer derived from the
 * class shape type. Point, polyline, polygon and multipatch datasets get a unique value renderer
 * bean with one class per distinct line type, CAD color index and line width read by
 * LegendKeyReader. Each class is drawn in the palette color of its index, and a default symbol
 * uses the palette default color. Converters turns the bean into a live renderer, and
 * makeColorList turns a packed RGB int into the bean's color list.
 */
package com.tormerel.cad.legend;

import com.esri.arcgis.carto.IFeatureRenderer;
import com.esri.arcgis.display.IColor;
import com.esri.arcgis.display.RgbColor;
import com.esri.arcgis.geodatabase.IDataset;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.tormerel.comm.beans.esri.Enum_Renderer_Type;
import com.tormerel.comm.beans.esri.Enum_Sfs_Style;
import com.tormerel.comm.beans.esri.Enum_Sls_Style;
import com.tormerel.comm.beans.esri.Enum_Sms_Style;
import com.tormerel.comm.beans.esri.Enum_Symbol_Type;
import com.tormerel.comm.beans.esri.Type_Outline_Sms;
import com.tormerel.comm.beans.esri.Type_Renderer;
import com.tormerel.comm.beans.esri.Type_Renderer_Unique;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Sfs;
import com.tormerel.comm.beans.esri.Type_Symbol_Sls;
import com.tormerel.comm.beans.esri.Type_Symbol_Sms;
import com.tormerel.comm.beans.esri.Type_Unique_Value_Info;
import com.tormerel.esri.convert.Converters;
import com.tormerel.esri.convert.SimpleRendererConverter;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public enum CadLegendRenderer {

	/**
	 * Single constant; all work is done by static methods, so the instance holds no state.
	 */
	INSTANCE;

	/**
	 * Returns the renderer for the given dataset, using the feature class for its shape type or
	 * its legend keys and the context for conversion, logging and exception wrapping.
	 */
	public static IFeatureRenderer createRenderer(IDataset cadDataset, IFeatureClass cadFeatureClass, ISoeContext context) {
		// A null dataset fails at once with a NullPointerException that names the argument.
		if (cadDataset == null) throw new NullPointerException("cadDataset");

		// create a unique value renderer based on each CAD Linetype
		// Type, CAD Color Index, [<all other values>] default symbol
		IFeatureRenderer ret = null;
		// The geometry kind comes from a case-sensitive substring of the dataset name, e.g. a name
		// containing "Polyline" yields POLYLINE.
		GeometryType type = GeometryType.fromDatasetName(cadDataset.getName());
		if (type == GeometryType.ANNOTATION) {
			Object simple = null;
			try {
				simple = SimpleRendererConverter.createSimpleRenderer(cadFeatureClass.getShapeType(), context);
			} catch (IOException e) {
				// An IOException while reading the shape type is rethrown unchecked through the
				// context with the renderer error code, so callers need no checked handling.
				throw context.getUncheckedException(e, ELogCode.ERROR_RENDERER, "failed to read the shape type of the CAD annotation class");
			}
			// The converter result is typed Object; the cast throws ClassCastException if it is
			// not an IFeatureRenderer.
			ret = IFeatureRenderer.class.cast(simple);

		} else {
			Type_Renderer_Unique uniqueValueRenderer = new Type_Renderer_Unique();
			// Keys arrive without duplicates and sorted by their string form, so the unique value
			// classes keep that order.
			Collection<LegendKey> legendKeys = LegendKeyReader.readLegendKeys(cadFeatureClass, context);

			List<Type_Unique_Value_Info> uniqueVals = new ArrayList<Type_Unique_Value_Info>(legendKeys.size());
			Type_Unique_Value_Info uniqueInfo = null;
			for (LegendKey key : legendKeys) {
				uniqueInfo = new Type_Unique_Value_Info();
				switch (type) {
				case POINT:
					Type_Symbol_Sms pointSymbol = new Type_Symbol_Sms();
					Type_Outline_Sms outline = new Type_Outline_Sms();
					// The CAD color index is mapped through the palette to a packed RGB value that
					// colors both the marker outline and its fill.
					int rgb = CadColorPalette.fromIndex(key.getColorIndex()).getRgb();
					List tColors = makeColorList(rgb, context);
					outline.getColors().addAll(tColors);
					outline.setWidth(1.0);
					pointSymbol.setOutline(outline);
					pointSymbol.setType(Enum_Symbol_Type.ESRI_SMS);
					pointSymbol.setStyle(Enum_Sms_Style.ESRI_SMS_CIRCLE);
					pointSymbol.setSize(4.0);
					pointSymbol.getColors().addAll(makeColorList(rgb, context));
					uniqueInfo.setSymbol(pointSymbol);
					break;
				case POLYLINE:
					Type_Symbol_Sls polySym = new Type_Symbol_Sls();
					polySym.setType(Enum_Symbol_Type.ESRI_SLS);
					polySym.setStyle(Enum_Sls_Style.ESRI_SLS_SOLID);
					polySym.setWidth(1.0);
					polySym.getColors().addAll(makeColorList(CadColorPalette.fromIndex(key.getColorIndex()).getRgb(),
							context));
					uniqueInfo.setSymbol(polySym);
					break;
				case POLYGON:
					Type_Symbol_Sfs polygonSymbol = new Type_Symbol_Sfs();
					Type_Symbol_Sls outlineSymbol = new Type_Symbol_Sls();
					tColors = makeColorList(CadColorPalette.fromIndex(key.getColorIndex()).getRgb(), context);
					outlineSymbol.getColors().addAll(tColors);
					outlineSymbol.setWidth(1.0);

					polygonSymbol.setOutline(outlineSymbol);
					polygonSymbol.setType(Enum_Symbol_Type.ESRI_SFS);
					// The null fill style leaves polygon interiors unpainted, so only the outline
					// carries the key's color.
					polygonSymbol.setStyle(Enum_Sfs_Style.ESRI_SFS_NULL);
					uniqueInfo.setSymbol(polygonSymbol);
					break;
				case MULTIPATCH:
					Type_Symbol_Sfs multipatchSymbol = new Type_Symbol_Sfs();
					Type_Symbol_Sls multipatchoutlineSym = new Type_Symbol_Sls();
					tColors = makeColorList(CadColorPalette.fromIndex(key.getColorIndex()).getRgb(), context);
					multipatchoutlineSym.getColors().addAll(tColors);
					multipatchoutlineSym.setWidth(1.0);

					multipatchSymbol.setOutline(multipatchoutlineSym);
					multipatchSymbol.setType(Enum_Symbol_Type.ESRI_SFS);
					multipatchSymbol.setStyle(Enum_Sfs_Style.ESRI_SFS_NULL);
					uniqueInfo.setSymbol(multipatchSymbol);
					break;
				default:
				}
				// Value and label are both the key's "type, color, width" text, which has to match
				// how the renderer joins Field1, Field2 and Field3 with the ", " delimiter; a
				// feature whose joined text matches no value falls to the default symbol.
				uniqueInfo.setValue(key.toString());
				uniqueInfo.setLabel(key.toString());
				uniqueVals.add(uniqueInfo);
			}
			uniqueValueRenderer.getUniqueValueInfos().addAll(uniqueVals);
			// The field order here must stay in step with LegendKey.toString: line type, then
			// color index, then width.
			uniqueValueRenderer.setField1(LegendField.TYPE.getFieldName());
			uniqueValueRenderer.setField2(LegendField.COLOR_CAD_IDX.getFieldName());
			uniqueValueRenderer.setField3(LegendField.WIDTH.getFieldName());
			uniqueValueRenderer.setFieldDelimiter(", ");
			uniqueValueRenderer.setDefaultLabel("<all other values>");

			// The default symbol repeats the per-key symbol for each geometry kind but takes the
			// palette's default color instead of a key's color.
			Type_Symbol defaultSym = null;
			switch (type) {
			case POINT:
				Type_Symbol_Sms pointSymbol = new Type_Symbol_Sms();
				Type_Outline_Sms outline = new Type_Outline_Sms();
				int color = CadColorPalette.IDX_DEF.getRgb();
				List tColors = makeColorList(color, context);
				outline.getColors().addAll(tColors);
				outline.setWidth(1.0);
				pointSymbol.setOutline(outline);

				pointSymbol.setType(Enum_Symbol_Type.ESRI_SMS);
				pointSymbol.setStyle(Enum_Sms_Style.ESRI_SMS_CIRCLE);
				pointSymbol.setSize(4.0);
				pointSymbol.getColors().addAll(makeColorList(color, context));

				defaultSym = pointSymbol;
				break;
			case POLYLINE:
				Type_Symbol_Sls polySym = new Type_Symbol_Sls();
				polySym.setType(Enum_Symbol_Type.ESRI_SLS);
				polySym.setStyle(Enum_Sls_Style.ESRI_SLS_SOLID);
				polySym.setWidth(1.0);
				polySym.getColors().addAll(makeColorList(CadColorPalette.IDX_DEF.getRgb(), context));
				defaultSym = polySym;
				break;
			case POLYGON:
				Type_Symbol_Sfs polygonSymbol = new Type_Symbol_Sfs();
				Type_Symbol_Sls outlineSymbol = new Type_Symbol_Sls();
				tColors = makeColorList(CadColorPalette.IDX_DEF.getRgb(), context);
				outlineSymbol.getColors().addAll(tColors);
				outlineSymbol.setWidth(1.0);

				polygonSymbol.setOutline(outlineSymbol);
				polygonSymbol.setType(Enum_Symbol_Type.ESRI_SFS);
				polygonSymbol.setStyle(Enum_Sfs_Style.ESRI_SFS_NULL);
				defaultSym = polygonSymbol;
				break;
			case MULTIPATCH:
				Type_Symbol_Sfs multipatchSymbol = new Type_Symbol_Sfs();
				Type_Symbol_Sls multipatchoutlineSym = new Type_Symbol_Sls();
				tColors = makeColorList(CadColorPalette.IDX_DEF.getRgb(), context);
				multipatchoutlineSym.getColors().addAll(tColors);
				multipatchoutlineSym.setWidth(1.0);

				multipatchSymbol.setOutline(multipatchoutlineSym);
				multipatchSymbol.setType(Enum_Symbol_Type.ESRI_SFS);
				multipatchSymbol.setStyle(Enum_Sfs_Style.ESRI_SFS_NULL);
				defaultSym = multipatchSymbol;
				break;
			default:
			}
			uniqueValueRenderer.setDefaultSymbol(defaultSym);
			uniqueValueRenderer.setType(Enum_Renderer_Type.UNIQUE_VALUE);

			// Converts the filled-in bean into the ArcObjects renderer object that is returned.
			ret = Converters.toRenderer((Type_Renderer) uniqueValueRenderer, context);
		}

		return ret;
	}

	@SuppressWarnings("rawtypes")
	private static List makeColorList(int rgbColor, ISoeContext context) {
		IColor color = null;
		color = new RgbColor();
		color.setRGB(rgbColor);
		return Converters.toTypeColors(color, context);
	}
}

/*
 * Converts fill symbols both ways between ArcGIS objects and symbol beans. Toward ArcGIS,
 * toFillSymbol picks a branch by bean type: solid or null-style Sfs beans become simple fills, and
 * other Sfs styles are rebuilt as multi-layer stacks of hatch line fills. Multilayer beans are
 * converted layer by layer through Converters, and Lfs beans become line fills. Going back,
 * toFillBean mirrors this, and the symbol flags decide whether line and multi-layer fills are
 * flattened into a single Sfs bean. Static helpers supply default symbols and map integer style
 * codes to the style enum.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.display.IColor;
import com.esri.arcgis.display.IFillSymbol;
import com.esri.arcgis.display.ILineFillSymbol;
import com.esri.arcgis.display.ILineSymbol;
import com.esri.arcgis.display.IMultiLayerFillSymbol;
import com.esri.arcgis.display.ISimpleFillSymbol;
import com.esri.arcgis.display.LineFillSymbol;
import com.esri.arcgis.display.MultiLayerFillSymbol;
import com.esri.arcgis.display.SimpleFillSymbol;
import com.tormerel.comm.beans.esri.Enum_Geometry_Type;
import com.tormerel.comm.beans.esri.Enum_Sfs_Style;
import com.tormerel.comm.beans.esri.Enum_Symbol_Type;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Sfs;
import com.tormerel.comm.beans.esri.Type_Symbol_Sls;
import com.tormerel.comm.beans.ssc.Type_Symbol_Lfs;
import com.tormerel.comm.beans.ssc.Type_Symbol_Multilayer;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;

import java.io.IOException;
import java.util.List;

public class FillSymbolConverter extends TwoWayConverter {

	/**
	 * Default ctor.
	 */
	FillSymbolConverter() {
		super(IFillSymbol.class, Type_Symbol.class);
	}

	/**
	 * The default fill is invisible: a null color, no outline and style code 1, which
	 * styleFromCode maps to the null style.
	 */
	public static IFillSymbol defaultFillSymbol(ISoeContext ctx) {
		final ISimpleFillSymbol result = ctx.createObject(ISimpleFillSymbol.class, SimpleFillSymbol.class);
		result.setColor(ColorConverter.nullColor(ctx));
		result.setOutline(null);
		// esriSimpleFillStyle null
		result.setStyle(1);
		return result;
	}

	/**
	 * The default bean gets random RGB colors, a default line outline and the solid style, because
	 * -1 is not one of the codes styleFromCode lists.
	 */
	public static Type_Symbol_Sfs defaultSfsBean() {
		final Type_Symbol_Sfs sfs = new Type_Symbol_Sfs();
		sfs.setType(Enum_Symbol_Type.ESRI_SFS);
		sfs.getColors().addAll(ColorConverter.randomRgbList());
		sfs.setStyle(styleFromCode(-1));
		sfs.setOutline(LineSymbolFactory.createSlsSymbol());
		return sfs;
	}
	
	final IFillSymbol toFillSymbol(
			Type_Symbol bean,
			ISoeContext ctx) {
		try {
			// prepare/initialize fill symbol instance
			// bean contains simple fill symbol info
			if (bean instanceof Type_Symbol_Sfs) {
				final Type_Symbol_Sfs typeSfs = (Type_Symbol_Sfs) bean;
				final Enum_Sfs_Style beanStyle = typeSfs.getStyle();
				// Only solid, null or missing styles stay a simple fill. Every other style goes to
				// toMultiFillSymbol, so a backward diagonal bean comes back as a multi-layer fill,
				// not a simple one.
				if (beanStyle != null && !((beanStyle == Enum_Sfs_Style.ESRI_SFS_SOLID) || 
						(beanStyle == Enum_Sfs_Style.ESRI_SFS_NULL))) {
					return toMultiFillSymbol(ctx, beanStyle, typeSfs);
				}
				final ISimpleFillSymbol result = ctx.createObject(ISimpleFillSymbol.class, SimpleFillSymbol.class);
				result.setColor(Converters.toColor(typeSfs.getColors(), ctx));
				// Without an outline bean, the outline is cleared explicitly rather than left at
				// the new object's default.
				if (typeSfs.getOutline() != null) {
					result.setOutline(Converters.toLineSymbol(typeSfs.getOutline(), ctx));
				} else {
					result.setOutline(null);
				}
				// esriSimpleFillStyle codes
				int fillStyle = 0;
				if (beanStyle != null) {
					switch (beanStyle) {
					case ESRI_SFS_BACKWARD_DIAGONAL: {
						fillStyle = 5;
						break;
					}
					case ESRI_SFS_CROSS: {
						fillStyle = 6;
						break;
					}
					case ESRI_SFS_DIAGONAL_CROSS: {
						fillStyle = 7;
						break;
					}
					case ESRI_SFS_FORWARD_DIAGONAL: {
						fillStyle = 4;
						break;
					}
					case ESRI_SFS_HORIZONTAL: {
						fillStyle = 2;
						break;
					}
					case ESRI_SFS_NULL: {
						fillStyle = 1;
						break;
					}
					case ESRI_SFS_SOLID: {
						fillStyle = 0;
						break;
					}
					case ESRI_SFS_VERTICAL: {
						fillStyle = 3;
						break;
					}
					}
				}
				result.setStyle(fillStyle);
				return result;
			}

			// bean contains simple multi layer symbol info
			if (bean instanceof Type_Symbol_Multilayer) {
				final Type_Symbol_Multilayer typeMultilayerSymbol = (Type_Symbol_Multilayer) bean;
				final IMultiLayerFillSymbol result = ctx.createObject(IMultiLayerFillSymbol.class, MultiLayerFillSymbol.class);
				// The double cast through a raw List lets the layer list be iterated as
				// Type_Symbol. Each layer goes back through Converters.toFillSymbol, and layers
				// that convert to null are skipped.
				final List<Type_Symbol> layers = (List<Type_Symbol>) (List) typeMultilayerSymbol.getLayers();
				for (Type_Symbol layer : layers) {
					IFillSymbol layerSymbol = Converters.toFillSymbol(layer, ctx);
					if (layerSymbol != null) {
						result.addLayer(layerSymbol);
					}
				}
				// If no layer converted, null is returned instead of an empty multi-layer fill.
				return result.getLayerCount() > 0 ? result : null;
			}

			// bean contains line fill symbol info
			if (bean instanceof Type_Symbol_Lfs) {
				final Type_Symbol_Lfs beanLineFill = (Type_Symbol_Lfs) bean;
				final ILineFillSymbol result = ctx.createObject(ILineFillSymbol.class, LineFillSymbol.class);
				result.setAngle(beanLineFill.getAngle());
				result.setSeparation(beanLineFill.getSeparation());
				result.setOffset(beanLineFill.getOffset());
				final Type_Symbol_Sls lineSymbol = beanLineFill.getLine_Symbol();
				// The line symbol and outline are set only when the bean has them.
				if (lineSymbol != null) {
					result.setLineSymbolByRef(Converters.toLineSymbol(lineSymbol, ctx));
				}
				final Type_Symbol_Sls outline = beanLineFill.getOutline();
				if (outline != null) {
					result.setOutline(Converters.toLineSymbol(outline, ctx));
				}
				return result;
			}

			// nothing to match
			return null;
		} catch (Exception e) {
			throw forwardError(e);
		}
	}

	/**
	 * Emulates hatch styles with line-fill layers that share the bean color. Forward diagonal is
	 * one layer at 45 degrees, backward diagonal one at -45, horizontal 0 and vertical 90, while
	 * the two cross styles stack two layers. The bean outline is set on the multi-layer result,
	 * not on the layers.
	 */
	private static IFillSymbol toMultiFillSymbol(ISoeContext ctx, final Enum_Sfs_Style beanStyle, Type_Symbol_Sfs typeSfs) throws Exception {
		final ILineSymbol outlineLine = Converters.toLineSymbol(
				typeSfs.getOutline(), ctx);
		final IColor color = Converters.toColor(
				typeSfs.getColors(), ctx);
		final IMultiLayerFillSymbol result = ctx.createObject(
				IMultiLayerFillSymbol.class, MultiLayerFillSymbol.class);
		switch (beanStyle) {
		case ESRI_SFS_BACKWARD_DIAGONAL: {
			result.addLayer(createHatchLayer(color, -45, ctx));
			break;
		}
		case ESRI_SFS_FORWARD_DIAGONAL: {
			result.addLayer(createHatchLayer(color, 45, ctx));
			break;
		}
		case ESRI_SFS_DIAGONAL_CROSS: {
			result.addLayer(createHatchLayer(color, 45, ctx));
			result.addLayer(createHatchLayer(color, -45, ctx));
			break;
		}
		case ESRI_SFS_CROSS: {
			result.addLayer(createHatchLayer(color, 0, ctx));
			result.addLayer(createHatchLayer(color, 90, ctx));
			break;
		}
		case ESRI_SFS_HORIZONTAL: {
			result.addLayer(createHatchLayer(color, 0, ctx));
			break;
		}
		case ESRI_SFS_VERTICAL: {
			result.addLayer(createHatchLayer(color, 90, ctx));
			break;
		}
		}
		result.setOutline(outlineLine);
		return result;
	}

	/**
	 * Reverse conversion. symbolFlags are handed to FlagUtil.hasFlag, and when it is true, line
	 * and multi-layer fills collapse into one Sfs bean instead of keeping their structure. Fill
	 * types not handled below give null.
	 */
	final Type_Symbol toFillBean(
			IFillSymbol obj, ISoeContext ctx, 
			int... symbolFlags) {
		try {
			// handle simple fill symbols
			if (obj instanceof ISimpleFillSymbol) {
				final ISimpleFillSymbol entrySymbol = (ISimpleFillSymbol) obj;
				final Type_Symbol_Sfs beanSymbol = new Type_Symbol_Sfs();
				beanSymbol.setType(Enum_Symbol_Type.ESRI_SFS);
				final Type_Symbol_Sls outlineLineSymol = toLineSymbolBean(
						entrySymbol.getOutline(), ctx);
				beanSymbol.setOutline(outlineLineSymol);

				// determine color
				final IColor colorEntry = entrySymbol.getColor();
				// A null color is recorded only as the null style, with no colors added. Otherwise
				// the integer style is mapped back through styleFromCode and the converted colors
				// are added.
				if (colorEntry.isNullColor()) {
					beanSymbol.setStyle(Enum_Sfs_Style.ESRI_SFS_NULL);
				} else {
					beanSymbol.setStyle(styleFromCode(entrySymbol.getStyle()));
					beanSymbol.getColors().addAll(Converters.toTypeColors(colorEntry, ctx));
				}

				return beanSymbol;
			}

			// handle line hatch symbol
			if (obj instanceof ILineFillSymbol) {
				final ILineFillSymbol lineFillSymbol = (ILineFillSymbol) obj;
				// In the flattened form, the line fill is reported as a forward diagonal Sfs bean
				// carrying its angle and, as width, the line symbol's width, or 0.0 when there is
				// none.
				if (FlagUtil.hasFlag(symbolFlags)) {
					final Type_Symbol_Sfs beanSymbol = new Type_Symbol_Sfs();
					beanSymbol.setType(Enum_Symbol_Type.ESRI_SFS);
					final Type_Symbol_Sls outlineLineSymol = toLineSymbolBean(
							lineFillSymbol.getOutline(), ctx);
					beanSymbol.setOutline(outlineLineSymol);
					beanSymbol.setStyle(Enum_Sfs_Style.ESRI_SFS_FORWARD_DIAGONAL);
					beanSymbol.setAngle(lineFillSymbol.getAngle());
					beanSymbol.setWidth(lineFillSymbol.getLineSymbol() != null ? lineFillSymbol.getLineSymbol().getWidth() : 0.0);
					final IColor colorEntry = lineFillSymbol.getColor();
					beanSymbol.getColors().addAll(Converters.toTypeColors(colorEntry, ctx));
					return beanSymbol;
				} else {
					final Type_Symbol_Lfs beanSymbol = new Type_Symbol_Lfs();
					final Type_Symbol_Sls outlineLineSymbol = toLineSymbolBean(
							lineFillSymbol.getOutline(), ctx);
					beanSymbol.setOutline(outlineLineSymbol);
					final Type_Symbol_Sls lineSymbol = toLineSymbolBean(
							lineFillSymbol.getLineSymbol(), ctx);
					// If the line symbol converts to null, the whole line fill gives null and the
					// outline already converted is dropped.
					if (lineSymbol != null) {
						beanSymbol.setLine_Symbol(lineSymbol);
						beanSymbol.setAngle(lineFillSymbol.getAngle());
						beanSymbol.setSeparation(lineFillSymbol.getSeparation());
						beanSymbol.setOffset(lineFillSymbol.getOffset());
						final IColor colorEntry = lineFillSymbol.getColor();
						beanSymbol.getColors().addAll(Converters.toTypeColors(colorEntry, ctx));
						return beanSymbol;
					} else {
						return null;
					}
				}
			}

			// handle multi layer symbol
			if (obj instanceof IMultiLayerFillSymbol) {
				final IMultiLayerFillSymbol multiLayerFillSymbol 
					= (IMultiLayerFillSymbol)obj;
				// With flags set, only layer 0 is converted, recursively with the same flags; the
				// other layers are dropped.
				if (FlagUtil.hasFlag(symbolFlags)) {
					return toFillBean(
							multiLayerFillSymbol.getLayer(0), ctx, 
							symbolFlags);
				}
				final Type_Symbol_Multilayer result 
					= toMultilayerBean(multiLayerFillSymbol, ctx);
				return result;
			}

			// nothing to match
			return null;
		} catch (Exception e) {
			throw reverseError(e);
		}
	}

	/**
	 * Marks the result as polygon geometry, the type SymbolConverter.toSymbol routes back to the
	 * fill conversion. Each layer is converted by Converters.toTypeFillSymbol without flags, and
	 * null results are skipped. An IOException is wrapped by ctx.getUncheckedException with a
	 * conversion error code.
	 */
	private static Type_Symbol_Multilayer toMultilayerBean(
			final IMultiLayerFillSymbol multiLayerFillSymbol,
			ISoeContext ctx) {
		try {
		final Type_Symbol_Multilayer result = new Type_Symbol_Multilayer();
		result.setGeometryType(Enum_Geometry_Type.ESRI_GEOMETRY_POLYGON);

		final int layerCount = multiLayerFillSymbol.getLayerCount();
		for (int i = 0; i < layerCount; i++) {
			final IFillSymbol entryLayer = multiLayerFillSymbol.getLayer(i);
			final Type_Symbol symbolAsBean = Converters.toTypeFillSymbol(
					entryLayer, ctx);
			if (symbolAsBean != null) {
				result.getLayers().add(symbolAsBean);
			}
		}
		return result;
		} catch (IOException ioe) {
			throw ctx.getUncheckedException(ioe, ELogCode.ERROR_CONVERSION, "failed to convert the multi-layer fill symbol");
		}
	}

	/**
	 * Only color and angle are set; the line symbol, separation and offset are left untouched on
	 * the new LineFillSymbol.
	 */
	private static ILineFillSymbol createHatchLayer(final IColor color, final int angle, final ISoeContext ctx) {
		final ILineFillSymbol result = ctx.createObject(ILineFillSymbol.class, LineFillSymbol.class);
		result.setColor(color);
		result.setAngle(angle);
		return result;
	}

	/**
	 * Converts with FlagUtil.DEFAULT_FLAGS and casts to Type_Symbol_Sls. Any other bean type
	 * raises a ClassCastException, which the catch in toFillBean passes to reverseError.
	 */
	private static Type_Symbol_Sls toLineSymbolBean(final ILineSymbol lineSymbol, final ISoeContext ctx) {
		return (Type_Symbol_Sls) Converters.toTypeLineSymbol(lineSymbol, ctx, FlagUtil.DEFAULT_FLAGS);
	}

	// maps esriSimpleFillStyle codes, unknown codes fall back to solid
	private static Enum_Sfs_Style styleFromCode(int code) {
		// Inverse of the switch in toFillSymbol: code 5 maps back to backward diagonal, just as
		// toFillSymbol turns backward diagonal into 5.
		switch (code) {
		case 5: {
			return Enum_Sfs_Style.ESRI_SFS_BACKWARD_DIAGONAL;
		}
		case 6: {
			return Enum_Sfs_Style.ESRI_SFS_CROSS;
		}
		case 7: {
			return Enum_Sfs_Style.ESRI_SFS_DIAGONAL_CROSS;
		}
		case 4: {
			return Enum_Sfs_Style.ESRI_SFS_FORWARD_DIAGONAL;
		}
		case 2: {
			return Enum_Sfs_Style.ESRI_SFS_HORIZONTAL;
		}
		case 1: {
			return Enum_Sfs_Style.ESRI_SFS_NULL;
		}
		case 0: {
			return Enum_Sfs_Style.ESRI_SFS_SOLID;
		}
		case 3: {
			return Enum_Sfs_Style.ESRI_SFS_VERTICAL;
		}
		}
		return Enum_Sfs_Style.ESRI_SFS_SOLID;
	}
}

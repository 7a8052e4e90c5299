/*
 * Maps a symbol bean to a drawing renderer by checking its concrete type in a fixed order and
 * building the matching marker, line, fill, picture, hatch or multilayer renderer. Subclasses draw
 * a geometry onto Graphics2D and report visibility and opacity. As SymbolSource and MarkupApplier,
 * they also expose their bean and write it to markup elements. Multilayer symbols recurse through
 * the same factory for each layer.
 */
package com.tormerel.functions.impl.style;

import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Pms;
import com.tormerel.comm.beans.esri.Type_Symbol_Sfs;
import com.tormerel.comm.beans.esri.Type_Symbol_Sls;
import com.tormerel.comm.beans.esri.Type_Symbol_Sms;
import com.tormerel.comm.beans.esri.Type_Symbol_Ts;
import com.tormerel.comm.beans.ssc.Type_Symbol_Arrow;
import com.tormerel.comm.beans.ssc.Type_Symbol_Lfs;
import com.tormerel.comm.beans.ssc.Type_Symbol_Multilayer;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.pixel.ColorConverter;
import com.tormerel.functions.impl.symbology.FillPattern;
import com.tormerel.functions.impl.symbology.LineStyle;
import com.tormerel.functions.impl.symbology.MarkerShape;
import com.tormerel.functions.impl.symbol.halo.HaloPointSymbol;
import com.tormerel.functions.impl.symbol.halo.OutlineOnlySymbol;
import com.tormerel.functions.impl.symbol.halo.PictureMarkerSymbol;
import com.tormerel.functions.impl.style.paint.HatchSymbol;
import com.tormerel.functions.impl.style.paint.MultilayerSymbol;
import com.tormerel.functions.impl.style.paint.PolygonSymbol;
import com.tormerel.functions.impl.style.paint.SimpleFillSymbol;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * Implementations draw geometry of type G and expose their symbol bean of type S.
 */
public abstract class SymbolRenderer<S extends Type_Symbol, G> implements SymbolSource<S>, MarkupApplier {
	
	/**
	 * G is the geometry type a subclass draws; raw subclasses such as LineSymbol cast it
	 * themselves.
	 */
	public abstract void draw(Graphics2D graphics, G geometry);
	protected abstract boolean isVisible();
	protected abstract double getOpacity();
	
	/**
	 * Returns null for a null symbol and for every type it cannot map, so callers must check the
	 * result.
	 */
	public static SymbolRenderer<?,?> createRenderer(Type_Symbol symbol) {
		if (symbol instanceof Type_Symbol_Sms) {
			final Type_Symbol_Sms sms = (Type_Symbol_Sms) symbol;
			final MarkerShape shape = MarkerShape.forSmsStyle(sms.getStyle());
			ArgbColor color = ColorConverter.fromList(sms.getColors()); 
			// With an outline, the marker becomes a halo symbol carrying the outline color and
			// width; without one, it is built from shape, color, size and angle only. The fifth
			// argument is zero in both cases.
			if (sms.getOutline() != null) {
				final ArgbColor outline = ColorConverter.fromList(sms.getOutline().getColors());
				return new HaloPointSymbol(shape, color, sms.getSize(), sms.getAngle(), 0d,
					outline, sms.getOutline().getWidth());
			} else {
				return new OutlineOnlySymbol(shape, color, sms.getSize(), sms.getAngle(), 0d);
			}
			
		} 
		if (symbol instanceof Type_Symbol_Sls) {
			final Type_Symbol_Sls sls = (Type_Symbol_Sls) symbol;
			final LineStyle lineStyle = LineStyle.forSlsStyle(sls.getStyle());
			final ArgbColor outline = ColorConverter.fromList(sls.getColors());
			return new LineSymbol(lineStyle, outline, sls.getWidth());
			
		} 
		if (symbol instanceof Type_Symbol_Sfs) {
			final Type_Symbol_Sfs sfs = (Type_Symbol_Sfs) symbol;
			
			final FillPattern fillPattern = FillPattern.forSfsStyle(sfs.getStyle());
			final ArgbColor fillColor = ColorConverter.fromList(sfs.getColors());
			
			final Type_Symbol_Sls outline = sfs.getOutline();
			final LineStyle outlineStyle;
			final ArgbColor outlineColor;
			final double outlineWidth;
			// A missing outline becomes a solid, transparent white, zero-width outline rather than
			// null.
			if (outline != null) {
				outlineStyle = LineStyle.forSlsStyle(outline.getStyle());
				outlineColor = ColorConverter.fromList(outline.getColors());
				outlineWidth = outline.getWidth();
			} else {
				outlineStyle = LineStyle.SOLID;
				outlineColor = ArgbColor.TRANSPARENT_WHITE;
				outlineWidth = 0d;
			}
			return new SimpleFillSymbol(fillPattern, fillColor, outlineStyle, outlineColor, outlineWidth);
			
		} 
		if (symbol instanceof Type_Symbol_Pms) {
			final Type_Symbol_Pms pms = (Type_Symbol_Pms) symbol;
			
			// The canvas is built from the raw image data at Resolution.LOW and tagged with
			// "SymbolRenderer:" followed by the symbol's URL.
			final ImageCanvas image = new ImageCanvas(pms.getImageData(), Resolution.LOW, 
				Optional.of(new StringBuilder(SymbolRenderer.class.getSimpleName())
					.append(":").append(((Type_Symbol_Pms) symbol).getUrl()).toString()));
			// The anchor is the image center, so a 32 by 20 image is anchored at (16, 10).
			return new PictureMarkerSymbol(image, Coordinate.xy(image.getWidth2() * 0.5, image.getHeight2() * 0.5));
			
		}
		if (symbol instanceof Type_Symbol_Lfs) {
			final Type_Symbol_Lfs lfs = (Type_Symbol_Lfs) symbol;
			
			// The line symbol is dereferenced unchecked, so its being null throws here; a missing
			// outline yields a zero-width transparent solid outline.
			final LineStyle lineStyle = LineStyle.forSlsStyle(lfs.getLine_Symbol().getStyle());
			final ArgbColor color = ColorConverter.fromList(lfs.getLine_Symbol().getColors());
			final Type_Symbol_Sls outline = lfs.getOutline();
			final LineStyle outlineStyle = outline != null ? LineStyle.forSlsStyle(outline.getStyle()) : LineStyle.SOLID;
			final ArgbColor outlineColor = outline != null ? ColorConverter.fromList(outline.getColors()) : ArgbColor.TRANSPARENT_WHITE;

			return new HatchSymbol(lineStyle, color, lfs.getLine_Symbol().getWidth(), 
				lfs.getAngle(), lfs.getSeparation(), lfs.getOffset(), 
				outlineStyle, outlineColor, outline != null ? outline.getWidth() : 0d);
			
		}
		if (symbol instanceof Type_Symbol_Multilayer) {
			final Type_Symbol_Multilayer multilayer = (Type_Symbol_Multilayer) symbol;
			List<SymbolRenderer<?,?>> renderers = new ArrayList<>();
			// Each layer goes through this same factory, and layers that map to null are skipped.
			for (Type_Symbol layer : multilayer.getLayers()) {
				final SymbolRenderer<?,?> renderer = SymbolRenderer.createRenderer(layer);
				if (renderer != null) {
					renderers.add(renderer);
				}
			}
			// Only the first renderer decides the multilayer; any later layer that is not a
			// PolygonSymbol is dropped below.
			if (renderers.size() > 0 && renderers.get(0) instanceof PolygonSymbol) {
				List<PolygonSymbol<?>> polygons = new ArrayList<>();
				for (SymbolRenderer<?,?> renderer : renderers) {
					if (renderer instanceof PolygonSymbol) {
						polygons.add((PolygonSymbol<?>) renderer);
					}
				}
				// The polygon list is reversed, so MultilayerSymbol receives the layers in the
				// opposite order to the bean's list.
				Collections.reverse(polygons);
				return new MultilayerSymbol(polygons);
			}
		}
		// A multilayer whose first renderer is not a PolygonSymbol, and arrow and text symbols,
		// all reach the null return below.
		if (symbol instanceof Type_Symbol_Arrow) {
		}
		if (symbol instanceof Type_Symbol_Ts) {
		}

		return null;
	}
}

/*
 * Turns an optional polyline symbol config into a TerrainSymbolSet made of an elevation fill, a
 * surface fill and a segment marker line. A null config yields the built-in defaults. Otherwise
 * every part is read from the config, with no per-field fallback to the defaults. Both fills are
 * built the same way: pattern, fill colour, outline style, outline colour and width, then an
 * optional transparency that overrides the fill colour's alpha.
 */
package com.tormerel.functions.impl.terrain.symbol;

import com.tormerel.core.config.project.TERRAINELEVATION_POLYLINE_SYMBOL_Config;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.pixel.ColorConverter;
import com.tormerel.functions.region.SymbolKind;
import com.tormerel.functions.impl.symbology.FillPattern;
import com.tormerel.functions.impl.symbology.LineStyle;
import com.tormerel.functions.impl.style.LineSymbol;
import com.tormerel.functions.impl.style.paint.SimpleFillSymbol;

public class TerrainSymbolFactory {
    private TerrainSymbolFactory() {

    }

    public static TerrainSymbolSet create(TERRAINELEVATION_POLYLINE_SYMBOL_Config config) {
        if (config != null) {
            return fromConfig(config);
        }
        return createDefault();
    }

    /**
     * Each width getter is unboxed with floatValue, so every width must be present in the config;
     * a missing one throws a NullPointerException. Colours are parsed from the config values by
     * ColorConverter.
     */
    private static TerrainSymbolSet fromConfig(TERRAINELEVATION_POLYLINE_SYMBOL_Config config) {
        FillPattern elevationFillType = FillPattern.forFilltype(config.getFilltype_Terrain());
        ArgbColor elevationFillColor = ColorConverter.parse(config.getFillcolor_Terrain());
        LineStyle elevationOutlineType = LineStyle.forLinetype(config.getOutlinetype_Terrain());
        ArgbColor elevationOutlineColor = ColorConverter.parse(config.getLinecolor_Terrain());
        float elevationOutlineWidth = config.getOutlinewidth_Terrain().floatValue();

        // Transparency is optional. When it is absent, the alpha parsed from the fill colour
        // stays. When it is present, it replaces only the fill's alpha, never the outline's.
        if (config.getTransparency_Terrain() != null) {
            int value = config.getTransparency_Terrain().intValue();
            elevationFillColor.setAlpha(SymbolKind.transparencyToAlpha(value));
        }

        SimpleFillSymbol elevationSymbol = new SimpleFillSymbol(
            elevationFillType,
            elevationFillColor,
            elevationOutlineType,
            elevationOutlineColor,
            elevationOutlineWidth
        );

        FillPattern surfaceFillType = FillPattern.forFilltype(config.getFilltype_Surface());
        ArgbColor surfaceFillColor = ColorConverter.parse(config.getFillcolor_Surface());
        LineStyle surfaceOutlineType = LineStyle.forLinetype(config.getOutlinetype_Surface());
        ArgbColor surfaceOutlineColor = ColorConverter.parse(config.getLinecolor_Surface());
        float surfaceOutlineWidth = config.getOutlinewidth_Surface().floatValue();

        if (config.getTransparency_Surface() != null) {
            int value = config.getTransparency_Surface().intValue();
            surfaceFillColor.setAlpha(SymbolKind.transparencyToAlpha(value));
        }

        SimpleFillSymbol surfaceSymbol = new SimpleFillSymbol(
            surfaceFillType,
            surfaceFillColor,
            surfaceOutlineType,
            surfaceOutlineColor,
            surfaceOutlineWidth
        );

        // The marker always draws solid; only its width and colour come from the config.
        LineStyle markerLineType = LineStyle.SOLID;
        float markerWidth = config.getLinewidth_Segment_Marker().floatValue();
        ArgbColor markerColor = ColorConverter.parse(config.getLinecolor_Segment_Marker());
        LineSymbol markerSymbol = new LineSymbol(markerLineType, markerColor, markerWidth);

        return new TerrainSymbolSet(elevationSymbol, surfaceSymbol, markerSymbol);
    }

    private static TerrainSymbolSet createDefault() {
        return new TerrainSymbolSet();
    }
}

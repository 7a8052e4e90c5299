/*
 * Ties each geometry kind to its geometry-type and point-collection constants, a draw order value,
 * an icon path, a selectable flag and a legend feature type, and builds the renderer for that kind
 * in three states: selection, buffer and map tip. Each constant overrides the three symbol
 * builders and matches; POLYLINE borrows its buffer symbol from POLYGON, MULTIPOINT forwards
 * everything to POINT and MULTIPATCH forwards everything to POLYGON. Every builder accepts a null
 * config and then works from a freshly constructed default config. The static lookups walk
 * values() in declaration order and return null when nothing matches.
 */
package com.tormerel.functions.region;

import com.tormerel.comm.beans.esri.Enum_Geometry_Type;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Shape_Type;
import com.tormerel.comm.geometry.EPointCollType;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.measure.angle.AngleUnitConverter;
import com.tormerel.core.config.project.BUFFER_Config;
import com.tormerel.core.config.project.LINESYMBOL_SELECTION_Config;
import com.tormerel.core.config.project.MAPTIP_Config;
import com.tormerel.core.config.project.POINTSYMBOL_SELECTION_Config;
import com.tormerel.core.config.project.POLYGONSYMBOL_BUFFER_Config;
import com.tormerel.core.config.project.POLYGONSYMBOL_SELECTION_Config;
import com.tormerel.core.config.project.SELECTION_SYMBOLOGY_Config;
import com.tormerel.functions.impl.legend.SymbolType;
import com.tormerel.functions.impl.symbology.FillPattern;
import com.tormerel.functions.impl.symbology.LineStyle;
import com.tormerel.functions.impl.symbology.MarkerShape;
import com.tormerel.functions.impl.style.LineSymbol;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.impl.style.paint.PolygonSymbol;
import com.tormerel.functions.impl.style.paint.SimpleFillSymbol;
import com.tormerel.functions.impl.symbol.halo.HaloPointSymbol;
import com.tormerel.functions.impl.symbol.halo.MarkerSymbolBase;
import com.tormerel.functions.impl.symbol.halo.OutlineOnlySymbol;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.pixel.ColorConverter;
import com.tormerel.handler.IContext;

import java.awt.geom.GeneralPath;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Provides support properties for vector/pixel geometry shapes like polygon, polyline or point.
 *
 */
public enum SymbolKind {

    /**
     * Polygon kind with draw order 30; its buffer symbol also supplies the POLYLINE buffer
     * outline, and all MULTIPATCH symbols come from this constant.
     */
    POLYGON(Enum_Geometry_Type.ESRI_GEOMETRY_POLYGON,
            EPointCollType.POLYGON,
            30,
            "images/polygon.gif",
            true,
            SymbolType.FEATURE_POLYGON) {

        // Builds a filled selection symbol whose fill pattern, fill color, outline style, outline
        // color and outline width all come from the polygon selection config; transparency, when
        // set, changes only the fill alpha, while the outline keeps whatever alpha parsing gave
        // it.
        @Override
        public SymbolRenderer<?, ?> symbolForSelection(final SELECTION_SYMBOLOGY_Config config,
                                                       final IContext context) {

            // A default config is used both when the parent config is null and when it has no
            // polygon entry.
            POLYGONSYMBOL_SELECTION_Config symbology = null;

            if (config != null) {
                symbology = config.getPOLYGONSYMBOL_SELECTION();
            }

            if (symbology == null) {
                symbology = new POLYGONSYMBOL_SELECTION_Config();
            }

            final FillPattern fillType = FillPattern.forFilltype(symbology.getFilltype());
            final ArgbColor fillColor = ColorConverter.parse(symbology.getFillcolor());
            final LineStyle borderType = LineStyle.forLinetype(symbology.getOutlinetype());
            final ArgbColor borderColor = ColorConverter.parse(symbology.getOutlinecolor());
            final float borderSize = symbology.getOutlinewidth().floatValue();

            // Example: a transparency of 40 gives alpha 255 - 40 * 2.55 = 153, so the fill is
            // drawn about 60 percent opaque.
            if (symbology.getTransparency() != null) {
                final int alpha = transparencyToAlpha(symbology.getTransparency().intValue());
                // parse returns a new instance, also for an unparsable colour, so setting alpha
                // changes only this symbol's fill.
                fillColor.setAlpha(alpha);
            }

            return new SimpleFillSymbol(fillType, fillColor, borderType, borderColor, borderSize);
        }

        // The buffer is drawn with the polygon symbol built from the buffer's polygon settings, or
        // from a default config when those settings are missing.
        @Override
        public SymbolRenderer<?, ?> symbolForBuffer(final BUFFER_Config buffer,
                                                    final IContext context) {

            return PolygonSymbol.fromConfig(polygonBufferConfig(buffer));
        }

        // Map tips paint a solid fill in the highlight color, with a transparent white outline of
        // width 0.
        @Override
        public SymbolRenderer<?, ?> symbolForMaptip(final MAPTIP_Config maptip,
                                                    final IContext context) {

            MAPTIP_Config symbology = maptip;

            if (symbology == null) {
                symbology = new MAPTIP_Config();
            }

            final ArgbColor fillColor = ColorConverter.parse(symbology.getHighlight_Color());

            return new SimpleFillSymbol(FillPattern.SOLID,
                                        fillColor,
                                        LineStyle.SOLID,
                                        ArgbColor.TRANSPARENT_WHITE,
                                        0.0);
        }

        // True when the symbol's runtime class is GeneralPath or a subclass of it; POLYLINE and
        // MULTIPATCH apply the same test.
        @Override
        public boolean matches(final SymbolRenderer<?, ?> symbol) {
            return GeneralPath.class.isAssignableFrom(symbol.getClass());
        }
    },

    /**
     * Polyline kind with draw order 40; only its buffer symbol comes from POLYGON.
     */
    POLYLINE(Enum_Geometry_Type.ESRI_GEOMETRY_POLYLINE,
             EPointCollType.POLYLINE,
             40,
             "images/line.gif",
             true,
             SymbolType.FEATURE_POLYLINE) {

        // Builds a line symbol from the line selection config's color, width and line style;
        // transparency, when set, lowers the alpha of the line color.
        @Override
        public SymbolRenderer<?, ?> symbolForSelection(final SELECTION_SYMBOLOGY_Config config,
                                                       final IContext context) {

            LINESYMBOL_SELECTION_Config symbology = null;

            if (config != null) {
                symbology = config.getLINESYMBOL_SELECTION();
            }

            if (symbology == null) {
                symbology = new LINESYMBOL_SELECTION_Config();
            }

            final ArgbColor fillColor = ColorConverter.parse(symbology.getLinecolor());
            final float borderSize = symbology.getLinewidth().floatValue();
            final LineStyle borderType = LineStyle.forLinetype(symbology.getLinetype());

            symbology.getTransparency();
            if (symbology.getTransparency() != null) {
                final int alpha = transparencyToAlpha(symbology.getTransparency().intValue());
                fillColor.setAlpha(alpha);
            }

            return new LineSymbol(borderType, fillColor, borderSize);
        }

        @Override
        public SymbolRenderer<?, ?> symbolForBuffer(final BUFFER_Config buffer,
                                                    final IContext context) {

            // Takes the outline of the polygon buffer symbol, so buffered lines share the border
            // of buffered polygons; the cast expects POLYGON's buffer symbol to be a
            // PolygonSymbol.
            return ((PolygonSymbol) POLYGON.symbolForBuffer(buffer, context)).getOutline();
        }

        @Override
        public SymbolRenderer<?, ?> symbolForMaptip(final MAPTIP_Config maptip,
                                                    final IContext context) {

            MAPTIP_Config symbology = maptip;

            if (symbology == null) {
                symbology = new MAPTIP_Config();
            }

            final ArgbColor fillColor = ColorConverter.parse(symbology.getHighlight_Color());
            final LineStyle borderType = LineStyle.SOLID;
            // The width is one unit plus the configured buffer on both sides, so a buffer of 3
            // gives 1 + 2 * 3 = 7.
            final int borderSize = 1 + 2 * symbology.getLine_Point_Buffer().intValue();

            return new LineSymbol(borderType, fillColor, borderSize);
        }

        @Override
        public boolean matches(final SymbolRenderer<?, ?> symbol) {
            return GeneralPath.class.isAssignableFrom(symbol.getClass());
        }
    },

    /**
     * Point kind with draw order 50; MULTIPOINT forwards all of its symbols here.
     */
    POINT(Enum_Geometry_Type.ESRI_GEOMETRY_POINT,
          EPointCollType.POINT,
          50,
          "images/point.gif",
          true,
          SymbolType.FEATURE_POINT) {

        // Builds the selection marker from the point selection config: shape, fill color, marker
        // size, width, and an angle converted from the config's degrees to radians, so 90 becomes
        // about 1.571.
        public MarkerSymbolBase pointSelectionSymbol(final SELECTION_SYMBOLOGY_Config config,
                                                     final IContext context) {

            POINTSYMBOL_SELECTION_Config symbology = null;

            if (config != null) {
                symbology = config.getPOINTSYMBOL_SELECTION();
            }

            if (symbology == null) {
                symbology = new POINTSYMBOL_SELECTION_Config();
            }

            final MarkerShape pointLook = MarkerShape.forMarkerType(symbology.getType());
            final ArgbColor fillColor = ColorConverter.parse(symbology.getColor());
            final int size = symbology.getMarkersize().intValue();
            final double angle = AngleUnitConverter.degree2radian(symbology.getAngle().doubleValue());
            final double width = symbology.getWidth().doubleValue();

            final ArgbColor borderColor = ColorConverter.parse(symbology.getOutlinecolor());
            final double borderSize = symbology.getOutlinewidth().doubleValue();

            // Transparency lowers only the fill alpha; the outline color is left as parsed.
            if (symbology.getTransparency() != null) {
                final int alpha = transparencyToAlpha(symbology.getTransparency().intValue());
                fillColor.setAlpha(alpha);
            }
            // Because parse returns an instance for any input, the choice rests on the outline
            // width: above zero gives a HaloPointSymbol with outline color and width, while zero
            // or less gives an OutlineOnlySymbol without them.
            if (borderColor != null && borderSize > 0) {
                return new HaloPointSymbol(pointLook, fillColor, size, angle, width, borderColor, borderSize);
            } else {
                return new OutlineOnlySymbol(pointLook, fillColor, size, angle, width);
            }
        }

        // Starts from the default selection marker, since null is passed as the selection config,
        // and wraps it in an OutlineOnlySymbol together with the outline color of the buffer
        // polygon config.
        public MarkerSymbolBase pointBufferSymbol(final BUFFER_Config buffer,
                                                  final IContext context) {

            final MarkerSymbolBase point = pointSelectionSymbol((SELECTION_SYMBOLOGY_Config) null, context);
            final POLYGONSYMBOL_BUFFER_Config polygon = polygonBufferConfig(buffer);

            return new OutlineOnlySymbol(point, ColorConverter.parse(polygon.getOutlinecolor()));
        }

        // Map tips draw a circle in the highlight color whose size is 1 + 2 * buffer, for example
        // 5 for a buffer of 2, with angle and width 0.
        public MarkerSymbolBase pointMaptipSymbol(final MAPTIP_Config maptip,
                                                  final IContext context) {

            MAPTIP_Config symbology = maptip;

            if (symbology == null) {
                symbology = new MAPTIP_Config();
            }

            final ArgbColor borderColor = ColorConverter.parse(symbology.getHighlight_Color());
            final int borderSize = 1 + 2 * symbology.getLine_Point_Buffer().intValue();

            return new OutlineOnlySymbol(MarkerShape.CIRCLE, borderColor, borderSize, 0.0, 0.0);
        }

        @Override
        public boolean matches(final SymbolRenderer<?, ?> symbol) {
            // True when the symbol's runtime class is IPointCollSinglepoint or implements it;
            // MULTIPOINT reuses this test.
            return IPointCollSinglepoint.class.isAssignableFrom(symbol.getClass());
        }

        // These three overrides forward to the public point builders, whose return type is
        // MarkerSymbolBase; the casts in MULTIPOINT hold because of this.
        @Override
        public SymbolRenderer symbolForMaptip(final MAPTIP_Config maptip,
                                              final IContext context) {
            return pointMaptipSymbol(maptip, context);
        }

        @Override
        public SymbolRenderer symbolForSelection(final SELECTION_SYMBOLOGY_Config config,
                                                 final IContext context) {
            return pointSelectionSymbol(config, context);
        }

        @Override
        public SymbolRenderer symbolForBuffer(final BUFFER_Config buffer,
                                              final IContext context) {
            return pointBufferSymbol(buffer, context);
        }
    },

    /**
     * Multipoint kind with the same draw order, icon and feature type as POINT; each builder casts
     * POINT's result to MarkerSymbolBase.
     */
    MULTIPOINT(Enum_Geometry_Type.ESRI_GEOMETRY_MULTIPOINT,
               EPointCollType.MULTIPOINT,
               50,
               "images/point.gif",
               true,
               SymbolType.FEATURE_POINT) {

        public MarkerSymbolBase multiPointSelectionSymbol(final SELECTION_SYMBOLOGY_Config config,
                                                          final IContext context) {

            return (MarkerSymbolBase) POINT.symbolForSelection(config, context);
        }

        public MarkerSymbolBase multiPointBufferSymbol(final BUFFER_Config buffer,
                                                       final IContext context) {

            return (MarkerSymbolBase) POINT.symbolForBuffer(buffer, context);
        }

        public MarkerSymbolBase multiPointMaptipSymbol(final MAPTIP_Config maptip,
                                                       final IContext context) {

            return (MarkerSymbolBase) POINT.symbolForMaptip(maptip, context);
        }

        @Override
        public boolean matches(final SymbolRenderer<?, ?> symbol) {
            return POINT.matches(symbol);
        }

        // The overrides route through the multipoint builders, so each call ends in the matching
        // POINT method.
        @Override
        public SymbolRenderer symbolForMaptip(final MAPTIP_Config maptip,
                                              final IContext context) {
            return multiPointMaptipSymbol(maptip, context);
        }

        @Override
        public SymbolRenderer symbolForSelection(final SELECTION_SYMBOLOGY_Config config,
                                                 final IContext context) {
            return multiPointSelectionSymbol(config, context);
        }

        @Override
        public SymbolRenderer symbolForBuffer(final BUFFER_Config buffer,
                                              final IContext context) {
            return multiPointBufferSymbol(buffer, context);
        }
    },

    /**
     * Multipatch kind with no icon path, not selectable, feature type ANY; every symbol and the
     * match test come from POLYGON.
     */
    MULTIPATCH(Enum_Geometry_Type.ESRI_GEOMETRY_MULTI_PATCH,
               EPointCollType.MULTIPATCH,
               60,
               null,
               false,
               SymbolType.ANY) {

        @Override
        public SymbolRenderer<?, ?> symbolForSelection(final SELECTION_SYMBOLOGY_Config config,
                                                       final IContext context) {

            return POLYGON.symbolForSelection(config, context);
        }

        @Override
        public SymbolRenderer<?, ?> symbolForBuffer(final BUFFER_Config buffer,
                                                    final IContext context) {

            return POLYGON.symbolForBuffer(buffer, context);
        }

        @Override
        public SymbolRenderer<?, ?> symbolForMaptip(final MAPTIP_Config maptip,
                                                    final IContext context) {

            return POLYGON.symbolForMaptip(maptip, context);
        }

        @Override
        public boolean matches(final SymbolRenderer<?, ?> symbol) {
            return POLYGON.matches(symbol);
        }
    };

    /**
     * Transparency is a percentage from 0 to 100, and ALPHA_SCALE is 255 / 100, the alpha removed
     * per percent.
     */
    private static final int MAX_TRANSPARENCY = 100;
    private static final int MIN_TRANSPARENCY = 0;
    private static final double ALPHA_SCALE = 2.55;
    private static final int MAX_CHANNEL = 255;
    private static final int MIN_CHANNEL = ArgbColor.MIN_CHANNEL;

    /**
     * Per-constant data set once by the constructor; pointCollType is the key for fromPointColl
     * and geometryType the key for fromGeometryType and fromValue.
     */
    private final EPointCollType pointCollType;
    private final int drawOrder;
    private final String imagePath;
    private final boolean selectable;
    private final SymbolType featureType;
    private final Enum_Geometry_Type geometryType;

    SymbolKind(final Enum_Geometry_Type geometryType,
               final EPointCollType pointCollType,
               final int drawOrder,
               final String imagePath,
               final boolean selectable,
               final SymbolType featureType) {

        this.geometryType = geometryType;
        this.pointCollType = pointCollType;
        this.drawOrder = drawOrder;
        this.imagePath = imagePath;
        this.selectable = selectable;
        this.featureType = featureType;
    }

    /**
     * Returns the renderer for a feature's buffer; buffer may be null.
     */
    public abstract SymbolRenderer<?, ?> symbolForBuffer(final BUFFER_Config buffer,
                                                         final IContext context);

    /**
     * Returns the renderer for a selected feature; parent may be null, in which case a default
     * selection config is used.
     */
    public abstract SymbolRenderer<?, ?> symbolForSelection(final SELECTION_SYMBOLOGY_Config parent,
                                                            final IContext context);

    /**
     * Returns the renderer for map-tip highlighting; maptip may be null.
     */
    public abstract SymbolRenderer<?, ?> symbolForMaptip(final MAPTIP_Config maptip,
                                                         final IContext context);

    /**
     * Tells whether a renderer's runtime class belongs to this kind, judged by class
     * assignability.
     */
    public abstract boolean matches(final SymbolRenderer<?, ?> symbol);

    public EPointCollType getPointCollType() {
        return pointCollType;
    }

    public Geometry_Type_List getCommTypes() {
        return pointCollType.getCommType();
    }

    public Optional<Enum_Gui5_Shape_Type> getCoreShapeType() {
        // Optional.of never receives null here, because every constant passes a non-null
        // point-collection type; the result is empty only when getCoreType yields null.
        return Optional.of(pointCollType)
                       .map(EPointCollType::getCoreType);
    }

    public int getDrawOrder() {
        return drawOrder;
    }

    public String getImagePath() {
        return imagePath;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public SymbolType getFeatureType() {
        return featureType;
    }

    public Enum_Geometry_Type getGeometryType() {
        return geometryType;
    }

    /**
     * Null when no constant has this point-collection type, and also for a null argument.
     */
    public static Geometry_Type_List commTypesOf(final EPointCollType pointCollType) {

        SymbolKind symbolKind = SymbolKind.fromPointColl(pointCollType);
        return symbolKind == null ? null : symbolKind.getCommTypes();
    }

    /**
     * Shared by the POLYGON and POINT buffer builders; it returns a new default config when the
     * buffer or its polygon entry is missing, so callers never get null.
     */
    static POLYGONSYMBOL_BUFFER_Config polygonBufferConfig(final BUFFER_Config buffer) {

        if (buffer == null || buffer.getPOLYGONSYMBOL_BUFFER() == null) {
            return new POLYGONSYMBOL_BUFFER_Config();
        } else {
            return buffer.getPOLYGONSYMBOL_BUFFER();
        }
    }

    /**
     * Out-of-range input is clamped: below 0 gives 255 and above 100 gives 0. Inside the range, 50
     * gives 255 - 127.5 = 127.5, which Math.round turns into 128; 0 gives 255 and 100 gives 0.
     */
    public static int transparencyToAlpha(final int transparency) {

        final int alpha;

        if (transparency < MIN_TRANSPARENCY) {
            alpha = MAX_CHANNEL;
        } else if (transparency > MAX_TRANSPARENCY) {
            alpha = MIN_CHANNEL;
        } else {
            // transparency is a percentage from 0..100
            // alpha is a byte from 255..0
            alpha = (int) Math.round(MAX_CHANNEL - transparency * ALPHA_SCALE);
        }

        return alpha;
    }

    /**
     * Linear search over values() in declaration order using identity comparison; the first hit
     * wins, and null means no match.
     */
    public static SymbolKind fromPointColl(final EPointCollType pointCollType) {

        if (pointCollType == null) {
            return null;
        }

        for (SymbolKind symbolKind : values()) {
            if (symbolKind.pointCollType == pointCollType) {
                return symbolKind;
            }
        }

        return null;
    }

    /**
     * Same search keyed by the geometry type instead.
     */
    public static SymbolKind fromGeometryType(final Enum_Geometry_Type geometryType) {

        if (geometryType == null) {
            return null;
        }

        for (SymbolKind symbolKind : values()) {
            if (symbolKind.geometryType == geometryType) {
                return symbolKind;
            }
        }

        return null;
    }

    /**
     * Blank or null input gives null; otherwise the geometry type's value() string must equal the
     * input exactly, case included.
     */
    public static SymbolKind fromValue(final String geometryTypeValue) {

        if (StringUtils.isBlank(geometryTypeValue)) {
            return null;
        }

        for (SymbolKind symbolKind : values()) {
            if (StringUtils.equals(symbolKind.geometryType.value(), geometryTypeValue)) {
                return symbolKind;
            }
        }

        return null;
    }
}

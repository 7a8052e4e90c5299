package com.tormerel.markup;

import com.esri.arcgis.carto.IFeatureRenderer;
import com.esri.arcgis.carto.IMapLayerInfo;
import com.esri.arcgis.carto.ITransparencyRenderer;
import com.esri.arcgis.carto.IUniqueValueRenderer;
import com.esri.arcgis.display.IFillSymbol;
import com.esri.arcgis.display.ISymbol;
import com.tormerel.comm.beans.esri.Array_Of_Coords;
import com.tormerel.comm.beans.esri.Enum_Sfs_Style;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Polygon;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Sfs;
import com.tormerel.handler.ISoeContext;
import com.tormerel.esri.convert.Converters;
import com.tormerel.e.table.FeatureTable;
import com.tormerel.e.table.FieldInfo;
import com.tormerel.e.table.RowBufferBuilder;
import com.tormerel.measure.IDisplay;
import com.tormerel.log.ELogCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Layer for <code>syn_polygons</code>.
 */
public final class PolygonLayer extends StyledMarkupClass {

  /**
   * Local map to hold {@link IUniqueValueRenderer} objects for
   * polygon features' fill symbols. Used in feature queries also.
   */
  private final Map fillRenderers = new LinkedHashMap();

  /**
   * Local map to hold {@link IUniqueValueRenderer} objects for
   * polygon features' outline symbols. Used in feature queries also.
   */
  private final Map outlineRenderers = new LinkedHashMap();

  /**
   * Local map to hold transparency values [0,100] for polygon features' fill colors.
   */
  private final Map fillTransparencies = new LinkedHashMap();

  /**
   * Local map to hold transparency values [0,100] for polygon features' outline colors.
   */
  private final Map outlineTransparencies = new LinkedHashMap();

  /**
   * Create new instance.
   *
   * @param table The feature table for this layer.
   * @param info  The map layer info object for this layer.
   */
  PolygonLayer(final FeatureTable table, final IMapLayerInfo info) {
    super(LayerType.SYN_POLYGON, table, info.getID());
  }

  /*
   * (non-Javadoc)
   * @see com.tormerel.markup.StyledMarkupClass#clearGuid(java.lang.String, com.tormerel.handler.ISoeContext)
   */
  @Override
  public final void clearGuid(final String guid, final ISoeContext context) {
    super.clearGuid(guid, context);
    fillRenderers.remove(guid);
    outlineRenderers.remove(guid);
    fillTransparencies.remove(guid);
    outlineTransparencies.remove(guid);
  }

  /**
   * @see com.tormerel.markup.StyledMarkupClass#applyMarkers(java.util.List,
   * com.tormerel.comm.beans.esri.Type_Symbol, com.tormerel.measure.IDisplay, java.util.Set)
   */
  @Override
  protected final List applyMarkers(final List list, final Type_Symbol marker,
                                          final IDisplay display, final Set slots) {
    // polygons get no markers, geometries are returned unchanged
    return list;
  }

  /**
   * @see com.tormerel.markup.StyledMarkupClass#getGeometryClass()
   */
  @Override
  final Class getGeometryClass() {
    return Type_Polygon.class;
  }

  /**
   * @see com.tormerel.markup.StyledMarkupClass#applySymbol(java.lang.String, java.lang.String,
   * com.tormerel.comm.beans.esri.Type_Symbol, com.tormerel.handler.ISoeContext)
   */
  @Override
  protected final void applySymbol(final String guid, final String group,
                                    final Type_Symbol symbol, final ISoeContext context) {
    try {
    if (symbol instanceof Type_Symbol_Sfs) {
      final Type_Symbol_Sfs polySymbol = (Type_Symbol_Sfs) symbol;
      // Transparency is kept per GUID and per group, so that createFeatures can write the values
      // of this very group into each row's alpha fields.
      final Double fillAlpha = alphaToTransparency(polySymbol.getColors());
      if (!fillTransparencies.containsKey(guid)) {
        fillTransparencies.put(guid, new HashMap());
      }
      ((Map) fillTransparencies.get(guid)).put(group, fillAlpha);
      final Double lineAlpha;
      if (polySymbol.getOutline() != null) {
        lineAlpha = alphaToTransparency(polySymbol.getOutline().getColors());
      } else {
        // Without an outline the line transparency is 0, so the outline renderer stays opaque and
        // gets no transparency field.
        lineAlpha = Double.valueOf(0);
      }
      if (!outlineTransparencies.containsKey(guid)) {
        outlineTransparencies.put(guid, new HashMap());
      }
      ((Map) outlineTransparencies.get(guid)).put(group, lineAlpha);
      // Above 99% the fill is dropped altogether by a null style instead of drawing a nearly
      // invisible fill.
      if (fillAlpha.doubleValue() > 99) {
        polySymbol.setStyle(Enum_Sfs_Style.ESRI_SFS_NULL);
      }
      IFillSymbol fillSymbol = Converters.toFillSymbol(polySymbol, context);
      // The fill renderer draws fills only; outlines come from the second renderer, so each part
      // can carry its own transparency field.
      fillSymbol.setOutline(null);
      FieldInfo fillAlphaField = this.getMarkupField(MarkupField.SYN_ALPHA_FILL);
      if (!fillRenderers.containsKey(guid)) {
        IUniqueValueRenderer renderer = createRenderer(context);
        fillRenderers.put(guid, renderer);
      }
      // Only values between 1 and 99 set a transparency field. Near-opaque or near-invisible
      // values leave the renderer unchanged, and a field set by an earlier group stays set.
      if (isTranslucent(fillAlpha.doubleValue())) {
        ITransparencyRenderer translucentRenderer = (ITransparencyRenderer) fillRenderers.get(guid);
        translucentRenderer.setTransparencyField(fillAlphaField.getName());
      }
      addStyleValue((IUniqueValueRenderer) fillRenderers.get(guid), group, (ISymbol) fillSymbol);
      // This mutates the caller's symbol: with a null fill style, the second conversion yields an
      // outline-only symbol for the outline renderer.
      polySymbol.setStyle(Enum_Sfs_Style.ESRI_SFS_NULL);
      IFillSymbol outlineSymbol = Converters.toFillSymbol(polySymbol, context);
      FieldInfo outlineAlphaField = getMarkupField(MarkupField.SYN_ALPHA_LINE);
      if (!outlineRenderers.containsKey(guid)) {
        IUniqueValueRenderer renderer = createRenderer(context);
        outlineRenderers.put(guid, renderer);
      }
      if (isTranslucent(lineAlpha.doubleValue())) {
        ITransparencyRenderer translucentRenderer = (ITransparencyRenderer) outlineRenderers.get(guid);
        translucentRenderer.setTransparencyField(outlineAlphaField.getName());
      }
      addStyleValue((IUniqueValueRenderer) outlineRenderers.get(guid), group, (ISymbol) outlineSymbol);
    }
    } catch (IOException ioe) {
      throw context.getUncheckedException(ioe, ELogCode.ERROR_DATA, "failed to apply markup symbol");
    }
  }

  /**
   * Indicates whether the provided transparency value is neither (almost) opaque nor (almost) fully transparent.
   *
   * @param transparency The transparency value in question.
   * @return <code>true</code> if the transparency value is between 1% and 99%, otherwise
   * <code>false</code>.
   */
  private static boolean isTranslucent(final double transparency) {
    return transparency < 99 && transparency > 1;
  }

  /**
   * Converts the alpha component of a color to a transparency percentage.
   *
   * @param alpha The color components; the fourth entry, if present, is the alpha value [0,255].
   * @return The transparency [0,100], or 0 if the list holds no alpha value.
   */
  private static Double alphaToTransparency(List alpha) {
    if (alpha != null && alpha.size() > 3) {
      // Alpha 0..255 maps to transparency 100..0, as 100 minus alpha times 100/255. For example,
      // alpha 255 gives 0, alpha 0 gives 100 and alpha 128 gives about 49.8.
      return Double.valueOf(100 - ((Integer) alpha.get(3)).intValue() * 0.39215686274509803);
    } else {
      return Double.valueOf(0);
    }
  }

  /**
   * @see com.tormerel.markup.StyledMarkupClass#createFeatures(java.lang.String, java.lang.String, java.util.List,
   * com.tormerel.handler.ISoeContext)
   */
  @Override
  public final List createFeatures(final String guid, final String group,
                                    final List geometries, final ISoeContext context) {
    List result = super.createFeatures(guid, group, geometries, context);
    // This needs applySymbol to have run for this GUID and group with a Type_Symbol_Sfs symbol,
    // since otherwise the map lookup yields null and unboxing throws.
    double fillAlpha =
      ((Double) ((Map) fillTransparencies.get(guid)).get(group)).doubleValue();
    double lineAlpha =
      ((Double) ((Map) outlineTransparencies.get(guid)).get(group)).doubleValue();
    FieldInfo fillAlphaField = getMarkupField(MarkupField.SYN_ALPHA_FILL);
    FieldInfo lineAlphaField = getMarkupField(MarkupField.SYN_ALPHA_LINE);
    // Every row built for this group carries the same fill and line transparency, so a
    // transparency renderer can read them per feature.
    for (Iterator i = result.iterator(); i.hasNext(); ) {
      RowBufferBuilder row = (RowBufferBuilder) i.next();
      row.setValue(fillAlphaField, Double.valueOf(fillAlpha), context);
      row.setValue(lineAlphaField, Double.valueOf(lineAlpha), context);
    }
    return result;
  }

  /**
   * Creates feature layer specifications for a given GUID value: one for the fills and one for the
   * outlines, where renderers exist for the given GUID.
   *
   * @param guid    The GUID value for the markup set.
   * @param context The application's context.
   * @return A list of zero or more new FeatureLayerSpec objects.
   */
  @Override
  protected final List queryFeatures(final String guid, final ISoeContext context) {
    List result = new ArrayList();
    FieldInfo guidField = getMarkupField(MarkupField.SYN_GUID);
    // Features are selected by GUID; escapeLiteral doubles quotes so that a GUID with a quote
    // still yields one string literal.
    String query = String.format("%s='%s'", new Object[]{guidField.getName(), escapeLiteral(guid)});
    // Up to two specs are returned, fills before outlines, so that outlines are drawn over fills
    // when the list order is kept.
    if (fillRenderers.containsKey(guid)) {
      result.add(new FeatureLayerSpec(getKind(), "syn_polygons (simple fill symbols, fills)", query,
          (IFeatureRenderer) fillRenderers.get(guid), context));
    }
    if (outlineRenderers.containsKey(guid)) {
      result.add(new FeatureLayerSpec(getKind(), "syn_polygons (simple fill symbols, outlines)", query,
          (IFeatureRenderer) outlineRenderers.get(guid), context));
    }
    return result;
  }

  /**
   * Doubles single quotes so that the value can be placed inside a quoted string literal of a where clause.
   *
   * @param value The value to place in the literal.
   * @return The value with each single quote doubled, or <code>null</code> if the value is <code>null</code>.
   */
  private static String escapeLiteral(final String value) {
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * @see com.tormerel.markup.StyledMarkupClass#getGeometryPoints(com.tormerel.comm.beans.esri.Type_Geometry)
   */
  @Override
  protected final List getGeometryPoints(final Type_Geometry shape) {
    Type_Polygon poly = (Type_Polygon) shape;
    List result = new ArrayList();
    for (Iterator i = poly.getRings().iterator(); i.hasNext(); ) {
      List pts =
        toPoints((Array_Of_Coords) i.next(), poly.getSpatialReference());
      // close the ring by repeating its first point
      pts.add(pts.get(0));
      result.addAll(pts);
    }
    return result;
  }
}

package com.tormerel.markup;

import com.esri.arcgis.carto.IFeatureRenderer;
import com.esri.arcgis.carto.IMapLayerInfo;
import com.esri.arcgis.carto.IUniqueValueRenderer;
import com.esri.arcgis.display.ILineSymbol;
import com.esri.arcgis.display.ISymbol;
import com.tormerel.comm.beans.esri.Array_Of_Coords;
import com.tormerel.comm.beans.esri.Array_Of_Double;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.esri.Type_Polyline;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Sls;
import com.tormerel.handler.ISoeContext;
import com.tormerel.esri.convert.Converters;
import com.tormerel.e.table.FeatureTable;
import com.tormerel.e.table.FieldInfo;
import com.tormerel.measure.IDisplay;
import com.tormerel.measure.UnitUtil;
import com.tormerel.unit.resolution.Resolutions;
import com.tormerel.log.ELogCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Layer for <code>syn_polylines</code>.
 */
public final class PolylineLayer extends StyledMarkupClass {

  /**
   * Local map to hold {@link IUniqueValueRenderer} objects. Used in
   * feature queries.
   */
  private final Map renderers = new HashMap();

  /**
   * Create new instance.
   *
   * @param table The feature table for this layer.
   * @param info  The map layer info object for this layer.
   */
  PolylineLayer(final FeatureTable table, final IMapLayerInfo info) {
    super(LayerType.SYN_POLYLINE, table, info.getID());
  }

  /**
   * Collects the points of all paths of a polyline geometry into one list.
   *
   * @param geom A polyline geometry.
   * @return A list of {@link Type_Point} objects.
   */
  private static List splitPaths(final Type_Polyline geom) {
    List list = new ArrayList();
    for (Iterator i = geom.getPaths().iterator(); i.hasNext(); ) {
      Array_Of_Coords ring = (Array_Of_Coords) i.next();
      list.addAll(toPoints(ring, geom.getSpatialReference()));
    }
    return list;
  }

  /*
   * (non-Javadoc)
   * @see com.tormerel.markup.StyledMarkupClass#clearGuid(java.lang.String, com.tormerel.handler.ISoeContext)
   */
  @Override
  public final void clearGuid(final String guid, final ISoeContext context) {
    super.clearGuid(guid, context);
    renderers.remove(guid);
  }

  /**
   * @see com.tormerel.markup.StyledMarkupClass#applyMarkers(java.util.List,
   * com.tormerel.comm.beans.esri.Type_Symbol, com.tormerel.measure.IDisplay, java.util.Set)
   */
  @Override
  @SuppressWarnings("unchecked")
  protected final List applyMarkers(final List contours, final Type_Symbol marker,
                                          final IDisplay display, final Set slots) {
    if (marker instanceof Type_Symbol_Sls) {
      Type_Symbol_Sls lineSymbol = (Type_Symbol_Sls) marker;
      // Marker clearance is 2.5 times the line width, converted from dots at low resolution into
      // map units for the display's unit and scale. This is how far segment ends are pulled back.
      double width =
        lineSymbol.getWidth() *
              UnitUtil.getUnitsPerDot(
                Resolutions.LOW, display.getLengthUnit(), display.getScale()) * 2.5;
      List geometries = new ArrayList();
      for (Iterator i = contours.iterator(); i.hasNext(); ) {
        Type_Polyline line = (Type_Polyline) i.next();
        List points = splitPaths(line);
        // indices of the last point of each path; no segment joins one path to the next
        Set pathEnds = new HashSet();
        int count = 0;
        for (Iterator k = line.getPaths().iterator(); k.hasNext(); ) {
          count += toPoints((Array_Of_Coords) k.next(), line.getSpatialReference()).size();
          pathEnds.add(Integer.valueOf(count - 1));
        }
        // one two-point polyline per segment, shortened where a marker takes its place
        for (int j = 0; j < points.size() - 1; j++) {
          if (pathEnds.contains(Integer.valueOf(j))) {
            continue;
          }
          Type_Point p0 = (Type_Point) points.get(j);
          Type_Point p1 = (Type_Point) points.get(j + 1);
          double dx = p1.getX().doubleValue() - p0.getX().doubleValue();
          double dy = p1.getY().doubleValue() - p0.getY().doubleValue();
          double length = Math.sqrt(dx * dx + dy * dy);
          // A zero-length segment divides 0 by 0 and gives NaN here; areFinite then keeps the
          // original end points.
          dx /= length;
          dy /= length;
          Type_Polyline geom = new Type_Polyline();
          Array_Of_Coords c = new Array_Of_Coords();
          Array_Of_Double start = new Array_Of_Double();
          // OVERALL_START applies only to the first segment, while SEGMENT_START applies to every
          // segment.
          boolean atStart =
            j == 0 &&
            (slots.contains(MarkerSlot.OVERALL_START) ||
             slots.contains(MarkerSlot.SEGMENT_START)) ||
            slots.contains(MarkerSlot.SEGMENT_START);
          if (atStart && areFinite(dx, dy)) {
            start.getDoubles().add(
              Double.valueOf(p0.getX().doubleValue() + dx * width));
            start.getDoubles().add(
              Double.valueOf(p0.getY().doubleValue() + dy * width));
          } else {
            start.getDoubles().add(p0.getX());
            start.getDoubles().add(p0.getY());
          }
          c.getPoints().add(start);
          Array_Of_Double end = new Array_Of_Double();
          // OVERALL_END applies only to the last segment, at index size minus 2, while SEGMENT_END
          // applies to every segment.
          boolean atEnd =
            slots.contains(MarkerSlot.SEGMENT_END) ||
            j == points.size() - 2 &&
            slots.contains(MarkerSlot.OVERALL_END);
          if (atEnd && areFinite(dx, dy)) {
            // The end is moved back toward p0 by the clearance. If the clearance exceeds the
            // segment length, the end passes the start.
            end.getDoubles().add(
              Double.valueOf(p1.getX().doubleValue() - dx * width));
            end.getDoubles().add(
              Double.valueOf(p1.getY().doubleValue() - dy * width));
          } else {
            end.getDoubles().add(p1.getX());
            end.getDoubles().add(p1.getY());
          }
          c.getPoints().add(end);
          geom.getPaths().add(c);
          geom.setSpatialReference(line.getSpatialReference());
          geometries.add(geom);
        }
      }
      return geometries;
    } else {
      // Other symbol types leave the geometries unsplit.
      return contours;
    }
  }

  /**
   * Indicates whether neither of the given deltas is {@link Double#NaN}.
   *
   * @param dx The x delta.
   * @param dy The y delta.
   * @return <code>true</code> if neither value is NaN, otherwise <code>false</code>.
   */
  private static boolean areFinite(final double dx, final double dy) {
    // Only NaN is tested; infinite deltas are not excluded.
    return !Double.isNaN(dx) && !Double.isNaN(dy);
  }

  /**
   * @see com.tormerel.markup.StyledMarkupClass#getGeometryClass()
   */
  @Override
  final Class getGeometryClass() {
    return Type_Polyline.class;
  }

  /**
   * @see com.tormerel.markup.StyledMarkupClass#applySymbol(java.lang.String, java.lang.String,
   * com.tormerel.comm.beans.esri.Type_Symbol, com.tormerel.handler.ISoeContext)
   */
  @Override
  protected final void applySymbol(final String guid, final String group,
                                    final Type_Symbol symbol, final ISoeContext context) {
    try {
    if (symbol instanceof Type_Symbol_Sls) {
      // One renderer per GUID collects a value for each group.
      if (!renderers.containsKey(guid)) {
        IUniqueValueRenderer renderer = createRenderer(context);
        renderers.put(guid, renderer);
      }
      ILineSymbol args = Converters.toLineSymbol((Type_Symbol_Sls) symbol, context);
      addStyleValue((IUniqueValueRenderer) renderers.get(guid), group, (ISymbol) args);
    }
    } catch (IOException ioe) {
      throw context.getUncheckedException(ioe, ELogCode.ERROR_DATA, "failed to apply markup symbol");
    }
  }

  /**
   * Creates feature layer specifications for a given GUID value, if a renderer exists for it.
   *
   * @param guid    The GUID value for the markup set.
   * @param context The application's context.
   * @return A list of zero or more new FeatureLayerSpec objects.
   */
  @Override
  protected final List queryFeatures(final String guid, final ISoeContext context) {
    List result = new ArrayList();
    if (renderers.containsKey(guid)) {
      FieldInfo guidField = getMarkupField(MarkupField.SYN_GUID);
      String query =
        String.format("%s='%s'", new Object[]{guidField.getName(), escapeLiteral(guid)});
      result.add(new FeatureLayerSpec(getKind(), "syn_polylines (simple line symbols)", query,
        (IFeatureRenderer) renderers.get(guid), context));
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
    return splitPaths((Type_Polyline) shape);
  }
}

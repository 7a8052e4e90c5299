/*
 * Translates the query model's conditions and spatial selections into OGC filter elements built
 * with the JAXB ObjectFactory for WFS 1.1.0 requests. toOgcFilter is the entry point for
 * conditions and dispatches on the condition class. Boolean expressions recurse back into it for
 * each operand, and choice lists are first rewritten into OR expressions of equality comparisons.
 * toSpatialFilter turns a point, polyline or polygon selection into a spatial operator on the
 * feature type's shape column, ordering coordinates by that column's reference system. andOf joins
 * two resulting filters, and all methods are static around one shared factory.
 */
package com.tormerel.functions.geoserver.wfs.v_1_1_0;

import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.WildcardType;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompBase;
import com.tormerel.core.data.query.condition.CompChoice;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.CompRegExp;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.data.query.condition.operator.ValueMatchMode;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.LookupColumn;

import java.math.BigInteger;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import net.opengis.gml.AbstractRingPropertyType;
import net.opengis.gml.Direct_Position;
import net.opengis.gml.LineStringType;
import net.opengis.gml.LinearRingType;
import net.opengis.gml.PointType;
import net.opengis.gml.PolygonType;
import net.opengis.gml.PosList;
import net.opengis.ogc_wfs.And_Op;
import net.opengis.ogc_wfs.Boundary;
import net.opengis.ogc_wfs.Contains_Op;
import net.opengis.ogc_wfs.Equals_Op;
import net.opengis.ogc_wfs.FunctionType;
import net.opengis.ogc_wfs.Generic_Op;
import net.opengis.ogc_wfs.Intersects_Op;
import net.opengis.ogc_wfs.Is_Between_Op;
import net.opengis.ogc_wfs.Is_Equal_Op;
import net.opengis.ogc_wfs.Is_Greater_Than_Op;
import net.opengis.ogc_wfs.Is_Greater_Than_Or_Equal_Op;
import net.opengis.ogc_wfs.Is_Less_Than_Op;
import net.opengis.ogc_wfs.Is_Less_Than_Or_Equal_Op;
import net.opengis.ogc_wfs.Is_Like_Op;
import net.opengis.ogc_wfs.Is_Not_Equal_Op;
import net.opengis.ogc_wfs.LiteralType;
import net.opengis.ogc_wfs.Logic_Op;
import net.opengis.ogc_wfs.ObjectFactory;
import net.opengis.ogc_wfs.Or_Op;
import net.opengis.ogc_wfs.PropertyNameType;
import net.opengis.ogc_wfs.Scalar_Binary_Op;
import net.opengis.ogc_wfs.Scalar_Op;
import net.opengis.ogc_wfs.Spatial_Op;

/**
 * Converts query conditions and spatial selections to OGC filters.
 * @see Condition
 */
public class OgcFilterEncoder {

  /**
   * Shared factory for every JAXB element built by the static methods of this class.
   */
  private final static ObjectFactory objectFactory = new ObjectFactory();

  private OgcFilterEncoder() {
    // Do not instantiate
  }


  /**
   * Maps the expression's connective and negation flag to an OGC logical operator, applying De
   * Morgan's law to negated expressions: NOT(a AND b) becomes (NOT a) OR (NOT b), and NOT(a OR b)
   * becomes (NOT a) AND (NOT b). Operands are negated by calling negate() on the operand objects
   * themselves.
   */
  private static JAXBElement<? extends Generic_Op> toLogicOp(final BooleanExpression bexpr) {
    JAXBElement<? extends Logic_Op> operator = null;
    boolean inverted = false;

    if (bexpr.matches(BooleanConnective.AND, false)) {
      operator = objectFactory.createAnd(new And_Op());
    } else if (bexpr.matches(BooleanConnective.OR, false)) {
      operator = objectFactory.createOr(new Or_Op());
    } else if (bexpr.matches(BooleanConnective.AND, true)) {
      operator = objectFactory.createOr(new Or_Op());
      inverted = true;
    } else if (bexpr.matches(BooleanConnective.OR, true)) {
      operator = objectFactory.createAnd(new And_Op());
      inverted = true;
    }

    final Iterator<? extends Condition> allCondsOffset = bexpr.iterator();

    // A tautology yields null, which toOgcFilter then reports as a filter that is not implemented.
    if (bexpr.isTautology()) {
      return null;
    }

    // With exactly one operand, no logical wrapper is emitted; that operand is converted alone,
    // after being negated if the expression was negated.
    Condition nextCond = allCondsOffset.next();
    if (!allCondsOffset.hasNext()) {
      if (inverted) {
        nextCond.negate();
      }
      return toOgcFilter(nextCond);
    }

    // At least two conditions exist here

    do {
      // Negated expression: each operand is negated under the swapped connective
      if (inverted) {
        nextCond.negate();
      }

      operator.getValue().getGENERIC_OPS().add(toOgcFilter(nextCond));
      // Each operand is converted by the recursive toOgcFilter call and appended to the operator's
      // child list in iteration order.
      nextCond = allCondsOffset.hasNext() ? allCondsOffset.next() : null;
    } while (nextCond != null);

    return operator;
  }

  /**
   * RANGE mode becomes a PropertyIsBetween on the column, with the first value as the lower
   * boundary and the second as the upper, both rendered through String.valueOf. Any other mode is
   * expanded into an OR of EQUAL comparisons, one per value, carrying over the choice's negation
   * flag. For example, values 1, 2 and 3 give field = 1 OR field = 2 OR field = 3, and a negated
   * choice becomes an AND of negated equalities through toLogicOp.
   */
  private static JAXBElement<? extends Generic_Op> toRangeOrEqualsOp(final CompChoice cmp) {
    final List values = cmp.getValues();
    if (cmp.isType(ValueMatchMode.RANGE)) {
      final Is_Between_Op between = new Is_Between_Op();
      Boundary boundary = objectFactory.createBoundary();
      boundary.setLiteral(toLiteral(String.valueOf(values.get(0))));
      between.setLowerBoundary(boundary);

      boundary = objectFactory.createBoundary();
      boundary.setLiteral(toLiteral(String.valueOf(values.get(1))));
      between.setUpperBoundary(boundary);
      between.getExpressions().add(objectFactory.createPropertyName(toPropertyName(toQName(cmp))));
      return objectFactory.createPropertyIsBetween(between);

    } else { // toLogicOp

      final BooleanExpression equalsSequence =
          new BooleanExpression(BooleanConnective.OR, cmp.isNegated());

      @SuppressWarnings("unchecked")
      final Iterator<Comparable<?>> valueIterator = values.iterator();
      while (valueIterator.hasNext()) {
        equalsSequence.add(new CompOneParam(cmp.getField(), ComparisonOperator.EQUAL, false,
            (Comparable<?>) valueIterator.next()));
      }
      return toLogicOp(equalsSequence);
    }
  }

  /**
   * Adds the property name first and the literal second, so the column is always the left operand.
   * For columns whose local name ends in "_normalisiert" or "_soundex", the literal is wrapped in
   * a normalize or soundex function call. All other columns are compared case-insensitively.
   */
  private static void fillScalarOp(final Scalar_Op operator, final CompBase cmp, final String px) {
    final QName qName = toQName(cmp);
    operator.getExpressions().add(objectFactory.createPropertyName(toPropertyName(qName)));
    JAXBElement<?> constant = objectFactory.createLiteral(toLiteral(px));
    final String fun;
    if (qName.getLocalPart().endsWith("_normalisiert")) {
      fun = "normalize";
    } else if (qName.getLocalPart().endsWith("_soundex")) {
      fun = "soundex";
    } else {
      fun = null;
      // Compare case-insensitively
      operator.setMatchCase(Boolean.FALSE);
    }
    if (fun != null) {
      final FunctionType func = new FunctionType();
      func.setName(fun);
      func.getExpressions().add(constant);
      constant = objectFactory.createFunction(func);
    }
    operator.getExpressions().add(constant);
  }

  /**
   * Only the local part is written, so the namespace of the qualified name is dropped.
   */
  private static PropertyNameType toPropertyName(final QName qName) {
    final PropertyNameType ret = new PropertyNameType();
    ret.setValue(qName.getLocalPart());
    return ret;
  }

  /**
   * Lookup columns are filtered through the name of their parent field rather than their own.
   */
  private static QName toQName(final CompBase comp) {
    final DataColumn field = comp.getField();

    if (field instanceof LookupColumn) {
      return ((LookupColumn) field).getParentField().getQName();
    }

    return field.getQName();
  }

  private static LiteralType toLiteral(final String px) {
    final LiteralType literal = new LiteralType();
    literal.setValue(px);
    return literal;
  }

  /**
   * The wildcard, single-character and escape characters come from the OGC SQL dialect, the same
   * dialect renderField uses to produce the pattern text.
   */
  private static JAXBElement<Is_Like_Op> toLikeOp(final CompRegExp c) {
    final Is_Like_Op likeOp = new Is_Like_Op();
    likeOp.setWildCard(SqlDialect.OGC.getWildcard(WildcardType.ANY_CHARS));
    likeOp.setSingleChar(SqlDialect.OGC.getWildcard(WildcardType.ONE_CHAR));
    likeOp.setEscapeChar(SqlDialect.OGC.getEscapeChar());
    fillScalarOp(likeOp, c, c.renderField(SqlDialect.OGC));
    // Clears any case setting fillScalarOp applied, so the LIKE element carries no matchCase
    // value.
    likeOp.setMatchCase(null);

    return objectFactory.createPropertyIsLike(likeOp);
  }

  /**
   * Maps the six supported comparison operators to their OGC counterparts; any other operator
   * returns null, which toOgcFilter turns into an exception. The comparison value is written as a
   * literal in its toString form.
   */
  private static JAXBElement<? extends Scalar_Binary_Op> toComparisonOp(
      final CompOneParam comparison) {
    JAXBElement<? extends Scalar_Binary_Op> elem = null;
    if (comparison.hasOperator(ComparisonOperator.EQUAL)) {
      elem = objectFactory.createPropertyIsEqualTo(new Is_Equal_Op());
    } else if (comparison.hasOperator(ComparisonOperator.GREATER)) {
      elem = objectFactory.createPropertyIsGreaterThan(new Is_Greater_Than_Op());
    } else if (comparison.hasOperator(ComparisonOperator.GREATER_EQUAL)) {
      elem = objectFactory.createPropertyIsGreaterThanOrEqualTo(new Is_Greater_Than_Or_Equal_Op());
    } else if (comparison.hasOperator(ComparisonOperator.SMALLER)) {
      elem = objectFactory.createPropertyIsLessThan(new Is_Less_Than_Op());
    } else if (comparison.hasOperator(ComparisonOperator.SMALLER_EQUAL)) {
      elem = objectFactory.createPropertyIsLessThanOrEqualTo(new Is_Less_Than_Or_Equal_Op());
    } else if (comparison.hasOperator(ComparisonOperator.NOT_EQUAL)) {
      elem = objectFactory.createPropertyIsNotEqualTo(new Is_Not_Equal_Op());
    }

    if (elem == null) {
      return null;
    }

    fillScalarOp(elem.getValue(), comparison, comparison.getValue().toString());

    return elem;
  }

  /**
   * A null condition yields null. Any other condition that no branch converts, including one whose
   * converter returns null, raises a not-implemented exception instead of returning null.
   */
  public static JAXBElement<? extends Generic_Op> toOgcFilter(final Condition c) {
    JAXBElement<? extends Generic_Op> ret = null;
    if (c == null) {
      return null;
    }
    Logs.GEOSERVER.trace(c.toString());
    if (c instanceof BooleanExpression) {
      ret = toLogicOp((BooleanExpression) c);
    } else if (c instanceof CompChoice) {
      ret = toRangeOrEqualsOp((CompChoice) c);
    } else if (c instanceof CompRegExp) {
      ret = toLikeOp((CompRegExp) c);
    } else if (c instanceof CompOneParam) {
      ret = toComparisonOp((CompOneParam) c);
    }

    if (ret == null) {
      throw UncheckedException.ni("WFS Filter not implemented: " + c.toString());
    }
    return ret;
  }

  /**
   * For lines and polygons, only intersects and contains are supported; any other relation throws
   * a not-implemented exception.
   */
  private static JAXBElement<? extends Spatial_Op> spatialOpFor(final Spatial_Rel_List type) {
    switch (type) {
      case INTERSECTS:
        return objectFactory.createIntersects(new Intersects_Op());
      case CONTAINS:
        return objectFactory.createContains(new Contains_Op());
      default:
        throw UncheckedException
        .ni("WFS spatial filter not implemented: " + type.toString());
    }
  }

  /**
   * Places both filters, left then right, inside a new AND element, for example to combine an
   * attribute filter with a spatial filter.
   */
  public static JAXBElement<And_Op> andOf(final JAXBElement<? extends Generic_Op> lhs,
      final JAXBElement<? extends Generic_Op> rhs) {
    final JAXBElement<And_Op> and = objectFactory.createAnd(new And_Op());
    and.getValue().getGENERIC_OPS().add(lhs);
    and.getValue().getGENERIC_OPS().add(rhs);
    return and;
  }

  private static PropertyNameType toPropertyNameFromType(final FeatureTypeInfo featureType) {
    final PropertyNameType ret = new PropertyNameType();
    final QName qName = featureType.getShapeColumn().getQName();
    ret.setValue(qName.getLocalPart());

    return ret;
  }

  /**
   * A null selection yields null, and selection types other than point, polygon and polyline throw
   * with WFS_SPATIAL_SEARCH_NOT_IMPLEMENTED. For the handled types, the operator's property name
   * is set to the local name of the feature type's shape column.
   */
  public static JAXBElement<? extends Spatial_Op> toSpatialFilter(final IPointColl sel,
      final Spatial_Rel_List type, final FeatureTypeInfo featureType) {
    JAXBElement<? extends Spatial_Op> ret = null;

    if (sel instanceof IPointCollSinglepoint) {
      // A single point always yields an Equals filter, whatever the requested relation
      ret = singlePointEqualsOp((IPointCollSinglepoint) sel, type, featureType);
    } else if (sel instanceof IPointCollPolygon) {
      ret = polygonSpatialOp((IPointCollPolygon) sel, type, featureType);
    } else if (sel instanceof IPointCollPolyline) {
      ret = polylineSpatialOp((IPointCollPolyline) sel, type, featureType);
    } else if (sel == null) {
      return null;
    } else {
      throw new UncheckedException("Selection not implemented for " + sel.getPointCollType(), null,
          CLIENT_ERROR_CODE.WFS_SPATIAL_SEARCH_NOT_IMPLEMENTED);
    }

    ret.getValue().setPropertyName(toPropertyNameFromType(featureType));

    return ret;
  }

  private static JAXBElement<? extends Spatial_Op> polygonSpatialOp(final IPointCollPolygon sel,
      final Spatial_Rel_List type, final FeatureTypeInfo featureType) {
    final JAXBElement<? extends Spatial_Op> ret = spatialOpFor(type);
    ret.getValue().setPolygon(toPolygonType(sel, featureType));
    return ret;
  }

  private static JAXBElement<? extends Spatial_Op> polylineSpatialOp(final IPointCollPolyline sel,
      final Spatial_Rel_List type, final FeatureTypeInfo featureType) {
    final JAXBElement<? extends Spatial_Op> ret = spatialOpFor(type);
    ret.getValue().setLineString(toLineStringType(sel, featureType));
    return ret;
  }

  private static JAXBElement<Equals_Op> singlePointEqualsOp(final IPointCollSinglepoint sel,
      final Spatial_Rel_List type, final FeatureTypeInfo featureType) {
    final Equals_Op equals = new Equals_Op();
    equals.setPoint(toPointType(sel, featureType));

    return objectFactory.createEquals(equals);
  }

  /**
   * Writes the Y value before the X value; toPointType reverses this pair for XY shape columns.
   */
  private static Direct_Position toDirectPosition(final ICoordinate<Double> coordinate) {
    final Direct_Position ret = new Direct_Position();
    ret.getValues().add(DatatypeConverter.printDouble(coordinate.getY()));
    ret.getValues().add(DatatypeConverter.printDouble(coordinate.getX()));
    return ret;
  }

  private static PointType toPointType(final IPointCollSinglepoint point,
      final FeatureTypeInfo featureType) {
    final PointType ret = new PointType();
    final Direct_Position pos = toDirectPosition(point.getCoordinate());
    // For XY shape columns the pair is swapped back to X-then-Y, as for polylines and polygons.
    if (featureType.getShapeColumn().getCoordRefSystem() == ECoordRefSystem.XY) {
      Collections.reverse(pos.getValues());
    }
    // A dimension of 2 marks the values as coordinate pairs.
    pos.setSrsDimension(BigInteger.valueOf(2));
    ret.setPos(pos);
    return ret;
  }

  private static PolygonType toPolygonType(final IPointCollPolygon polygon,
      final FeatureTypeInfo featureType) {
    // Only the exterior ring of the selection is encoded, and toPosList closes it by repeating its
    // first point at the end.
    final PosList posList = toPosList(PointCollPolygon
        .exterior(polygon).getPointCollIterator(), featureType, true);
    final LinearRingType ring = new LinearRingType();
    ring.setPosList(posList);
    final AbstractRingPropertyType outer = new AbstractRingPropertyType();
    outer.setLinearRing(ring);
    final PolygonType ret = new PolygonType();
    ret.setExterior(outer);
    return ret;
  }

  private static LineStringType toLineStringType(final IPointCollPolyline polyline,
      final FeatureTypeInfo featureType) {
    final LineStringType ret = new LineStringType();
    ret.setPosList(toPosList(polyline.getPointCollIterator(), featureType, false));
    return ret;
  }

  /**
   * Emits each coordinate as two strings: X then Y for an XY shape column, otherwise Y then X. For
   * example, a point with X=10 and Y=50 is written 10, 50 for XY and 50, 10 otherwise. When
   * alsoClosure is set and at least one point was read, the first point is appended again in the
   * same order, closing the ring. An empty iterator gives an empty list.
   */
  private static PosList toPosList(final Iterator<ICoordinate<Double>> points,
      final FeatureTypeInfo featureType, final boolean alsoClosure) {
    final PosList list = new PosList();
    String startX = null, startY = null;
    final List<String> values = list.getValues();
    final ECoordRefSystem shapeRefSystem = featureType.getShapeColumn().getCoordRefSystem();
    while (points.hasNext()) {
      final ICoordinate<Double> c = points.next();
      // Here x holds the Y coordinate and y holds the X coordinate, so the default branch below
      // writes Y first and the XY branch writes X first.
      final String x = DatatypeConverter.printDouble(c.getY());
      final String y = DatatypeConverter.printDouble(c.getX());
      if (startX == null) {
        startX = x;
        startY = y;
      }
      if (shapeRefSystem == ECoordRefSystem.XY) {
        values.add(y);
        values.add(x);
      } else {
        values.add(x);
        values.add(y);
      }
    }
    if (alsoClosure && (startX != null)) {
      if (shapeRefSystem == ECoordRefSystem.XY) {
        values.add(startY);
        values.add(startX);
      } else {
        values.add(startX);
        values.add(startY);
      }
    }

    list.setSrsDimension(BigInteger.valueOf(2));

    return list;
  }
}

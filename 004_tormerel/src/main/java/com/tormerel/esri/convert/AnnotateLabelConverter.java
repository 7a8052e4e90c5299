/*
 * Translates label settings between the Type_Labelling_Info bean and ArcObjects label engine
 * properties, in both directions. toLayerProperties builds a LabelEngineLayerProperties with a
 * basic overposter. It turns the bean's placement enum into either a point-on-top flag or a set of
 * LineLabelPosition flags. toLabellingInfo reads a label engine back into a bean, choosing the
 * placement from the caller's geometry type and from whether the overposter is basic or Maplex;
 * for ranked point positions, placementFromPriorities and isHighestPriority pick the single
 * best-ranked position. Exceptions in either direction go to forwardError or reverseError, and the
 * result is thrown.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.carto.BasicOverposterLayerProperties;
import com.esri.arcgis.carto.IAnnotateLayerProperties;
import com.esri.arcgis.carto.IBasicOverposterLayerProperties;
import com.esri.arcgis.carto.ILabelEngineLayerProperties;
import com.esri.arcgis.carto.ILabelEngineLayerProperties2;
import com.esri.arcgis.carto.ILineLabelPosition;
import com.esri.arcgis.carto.IMaplexOverposterLayerProperties;
import com.esri.arcgis.carto.IOverposterLayerProperties;
import com.esri.arcgis.carto.IPointPlacementPriorities;
import com.esri.arcgis.carto.LabelEngineLayerProperties;
import com.esri.arcgis.carto.LineLabelPosition;
import com.esri.arcgis.display.ITextSymbol;
import com.tormerel.comm.beans.esri.Enum_Label_Placement;
import com.tormerel.comm.beans.esri.Type_Labelling_Info;
import com.tormerel.comm.beans.esri.Type_Symbol_Ts;
import com.tormerel.e.geotransform.MapPackageParams;
import com.tormerel.handler.ISoeContext;

class AnnotateLabelConverter extends TwoWayConverter {
  AnnotateLabelConverter() {
    super(IAnnotateLayerProperties.class, Type_Labelling_Info.class);
  }

  /**
   * Creates the label engine through the context factory and fills it from the bean. The one
   * created object is used through both its ILabelEngineLayerProperties and
   * IAnnotateLayerProperties views, so the casts rely on LabelEngineLayerProperties implementing
   * both. Any exception, including one from a null bean, is passed to forwardError.
   */
  final IAnnotateLayerProperties toLayerProperties(Type_Labelling_Info typeObject, ISoeContext mainContext) {
    try {
      ILabelEngineLayerProperties properties = mainContext.createObject(
          ILabelEngineLayerProperties.class, LabelEngineLayerProperties.class);
      // The expression goes through replaceWithSecondary here, and toLabellingInfo applies
      // replaceWithPrimary when reading it back.
      properties.setExpression(MapPackageParams.replaceWithSecondary(typeObject.getLabelExpression()));
      ((IAnnotateLayerProperties) properties).setAnnotationMinimumScale(typeObject.getMinScale());
      ((IAnnotateLayerProperties) properties).setAnnotationMaximumScale(typeObject.getMaxScale());
      Type_Symbol_Ts tSymbol;
      // With no symbol in the bean, the engine keeps the symbol it was created with.
      if ((tSymbol = typeObject.getSymbol()) != null)
        properties.setSymbolByRef(Converters.toTextSymbol(tSymbol, mainContext));
      ((IAnnotateLayerProperties) properties).setWhereClause(typeObject.getWhere());
      // A new basic overposter is attached on every call, so placement from the bean is expressed
      // only through basic properties, never Maplex ones.
      IBasicOverposterLayerProperties basicProps = mainContext.createObject(
          IBasicOverposterLayerProperties.class, BasicOverposterLayerProperties.class);
      Enum_Label_Placement placement;
      // Only the point CENTER_CENTER value takes this branch, and it sets no line position. Every
      // other value, including null and other point or polygon placements, falls to the line
      // branch.
      if ((placement = typeObject.getLabelPlacement()) == Enum_Label_Placement.ESRI_SERVER_POINT_LABEL_PLACEMENT_CENTER_CENTER) {
        basicProps.setPointPlacementOnTop(true);
      } else {
        // Each listed LINE_PLACEMENT value sets at most two flags: Above or Below for the side
        // (neither for CENTER) and AtEnd, AtStart, Right or Left along the line. For example,
        // BELOW_AFTER sets Below and Right. Values not listed, such as the ALONG variants, leave
        // the position's flags as created.
        ILineLabelPosition position = mainContext.createObject(ILineLabelPosition.class,
            LineLabelPosition.class);
        if (placement == Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_ABOVE_END) {
          position.setAbove(true);
          position.setAtEnd(true);
        } else if (placement == Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_ABOVE_START) {
          position.setAbove(true);
          position.setAtStart(true);
        } else if (placement == Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_ABOVE_AFTER) {
          position.setAbove(true);
          position.setRight(true);
        } else if (placement == Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_ABOVE_BEFORE) {
          position.setAbove(true);
          position.setLeft(true);
        } else if (placement == Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_BELOW_END) {
          position.setBelow(true);
          position.setAtEnd(true);
        } else if (placement == Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_BELOW_START) {
          position.setBelow(true);
          position.setAtStart(true);
        } else if (placement == Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_BELOW_AFTER) {
          position.setBelow(true);
          position.setRight(true);
        } else if (placement == Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_BELOW_BEFORE) {
          position.setBelow(true);
          position.setLeft(true);
        } else if (placement == Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_CENTER_END) {
          position.setAtEnd(true);
        } else if (placement == Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_CENTER_START) {
          position.setAtStart(true);
        } else if (placement == Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_CENTER_AFTER) {
          position.setRight(true);
        } else if (placement == Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_CENTER_BEFORE) {
          position.setLeft(true);
        }
        // The position is attached even when no branch above matched.
        basicProps.setLineLabelPosition(position);
      }
      properties.setBasicOverposterLayerPropertiesByRef(basicProps);
      return (IAnnotateLayerProperties) properties;
    } catch (Exception ioe) {
      throw forwardError(ioe);
    }
  }

  /**
   * The layer properties must also be ILabelEngineLayerProperties2, or the cast fails and
   * reverseError is thrown. Placement is filled only when the overposter is basic or Maplex and
   * the first varargs value equals GeometryTypes.POLYGON, POLYLINE or POINT. Otherwise it stays
   * unset, while the expression, scales, symbol and where clause are still copied.
   */
  final Type_Labelling_Info toLabellingInfo(IAnnotateLayerProperties layerProperties, ISoeContext mainContext,
      int... adjustByGeomType) {
    try {
      ILabelEngineLayerProperties2 desktopProperties = ((ILabelEngineLayerProperties2) layerProperties);
      Type_Labelling_Info I = new Type_Labelling_Info();
      I.setLabelExpression(MapPackageParams.replaceWithPrimary(desktopProperties.getExpression()));
      IOverposterLayerProperties p = desktopProperties.getOverposterLayerProperties();
      // Missing or empty varargs leave the type at 0, and only the first element is ever read.
      int adjustByType = 0;
      if ((adjustByGeomType != null) && (adjustByGeomType.length > 0))
        adjustByType = adjustByGeomType[0];
      if (p instanceof IBasicOverposterLayerProperties) {
        IBasicOverposterLayerProperties pa = (IBasicOverposterLayerProperties) p;
        // Polygons always report ALWAYS_HORIZONTAL, whatever the overposter holds.
        if (adjustByType == GeometryTypes.POLYGON) {
          I.setLabelPlacement(Enum_Label_Placement.ESRI_SERVER_POLYGON_PLACEMENT_ALWAYS_HORIZONTAL);
        } else if (adjustByType == GeometryTypes.POLYLINE) {
          ILineLabelPosition posa;
          // Flags are tested in a fixed order: side first (Above, then Below, else centre), then
          // AtEnd, AtStart, Right and Left, with ALONG when none is set. So a position with both
          // AtEnd and AtStart reports END.
          if ((posa = pa.getLineLabelPosition()).isAbove()) {
            if (posa.isAtEnd())
              I.setLabelPlacement(Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_ABOVE_END);
            else if (posa.isAtStart())
              I.setLabelPlacement(Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_ABOVE_START);
            else if (posa.isRight())
              I.setLabelPlacement(Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_ABOVE_AFTER);
            else if (posa.isLeft())
              I.setLabelPlacement(Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_ABOVE_BEFORE);
            else
              I.setLabelPlacement(Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_ABOVE_ALONG);
          } else if (posa.isBelow()) {
            if (posa.isAtEnd())
              I.setLabelPlacement(Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_BELOW_END);
            else if (posa.isAtStart())
              I.setLabelPlacement(Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_BELOW_START);
            else if (posa.isRight())
              I.setLabelPlacement(Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_BELOW_AFTER);
            else if (posa.isLeft())
              I.setLabelPlacement(Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_BELOW_BEFORE);
            else
              I.setLabelPlacement(Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_BELOW_ALONG);
          } else if (posa.isAtEnd())
            I.setLabelPlacement(Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_CENTER_END);
          else if (posa.isAtStart())
            I.setLabelPlacement(Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_CENTER_START);
          else if (posa.isRight())
            I.setLabelPlacement(Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_CENTER_AFTER);
          else if (posa.isLeft())
            I.setLabelPlacement(Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_CENTER_BEFORE);
          else
            I.setLabelPlacement(Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_CENTER_ALONG);
        } else if (adjustByType == GeometryTypes.POINT) {
          // On-top placement maps back to CENTER_CENTER, matching the forward branch; otherwise
          // the ranked point positions decide.
          if (pa.isPointPlacementOnTop())
            I.setLabelPlacement(Enum_Label_Placement.ESRI_SERVER_POINT_LABEL_PLACEMENT_CENTER_CENTER);
          else
            I.setLabelPlacement(placementFromPriorities(pa.getPointPlacementPriorities()));
        }
      } else if (p instanceof IMaplexOverposterLayerProperties) {
        // This branch keeps less detail than the basic one: every polyline reports CENTER_ALONG.
        IMaplexOverposterLayerProperties pa = (IMaplexOverposterLayerProperties) p;
        if (adjustByType == GeometryTypes.POLYGON) {
          I.setLabelPlacement(Enum_Label_Placement.ESRI_SERVER_POLYGON_PLACEMENT_ALWAYS_HORIZONTAL);
        } else if (adjustByType == GeometryTypes.POLYLINE) {
          I.setLabelPlacement(Enum_Label_Placement.ESRI_SERVER_LINE_PLACEMENT_CENTER_ALONG);
        } else if (adjustByType == GeometryTypes.POINT) {
          int i;
          // A placement method of 0 uses the ranked positions; any other value reports
          // CENTER_CENTER.
          if ((i = pa.getPointPlacementMethod()) == 0)
            I.setLabelPlacement(placementFromPriorities(pa.getPointPlacementPriorities()));
          else
            I.setLabelPlacement(Enum_Label_Placement.ESRI_SERVER_POINT_LABEL_PLACEMENT_CENTER_CENTER);
        }
      }
      I.setMaxScale(layerProperties.getAnnotationMaximumScale());
      I.setMinScale(layerProperties.getAnnotationMinimumScale());
      ITextSymbol symbol;
      // The symbol is converted only when one is set; otherwise the bean's symbol is left
      // untouched.
      if (null != (symbol = desktopProperties.getSymbol())) {
        I.setSymbol(Converters.toTypeTextSymbol(symbol, mainContext));
      }
      I.setWhere(layerProperties.getWhereClause());
      return I;
    } catch (Exception ioe) {
      throw reverseError(ioe);
    }
  }

  /**
   * Returns the first of the eight positions whose rank beats all seven others, checked in this
   * order: above-centre, above-left, above-right, below-centre, below-left, below-right,
   * centre-left, centre-right. For example, with aboveCenter 2, aboveRight 1 and the rest 0,
   * aboveCenter loses to 1 and aboveLeft is 0. aboveRight 1 then beats 2, so ABOVE_RIGHT is
   * returned. When no rank is unique, as when all are 0 or two are tied at 1, CENTER_CENTER is
   * returned.
   */
  private static Enum_Label_Placement placementFromPriorities(IPointPlacementPriorities points) {
    int aboveCenter = points.getAboveCenter();
    int aboveLeft = points.getAboveLeft();
    int aboveRight = points.getAboveRight();
    int belowCenter = points.getBelowCenter();
    int belowLeft = points.getBelowLeft();
    int belowRight = points.getBelowRight();
    int centerLeft = points.getCenterLeft();
    int centerRight = points.getCenterRight();

    // Each array holds the other seven positions only; including the one under test would make it
    // tie with itself and never win.
    if (isHighestPriority(aboveCenter,
        new int[] { aboveLeft, aboveRight, belowCenter, belowLeft, belowRight, centerLeft, centerRight })) {
      return Enum_Label_Placement.ESRI_SERVER_POINT_LABEL_PLACEMENT_ABOVE_CENTER;
    } else if (isHighestPriority(aboveLeft,
        new int[] { aboveCenter, aboveRight, belowCenter, belowLeft, belowRight, centerLeft, centerRight })) {
      return Enum_Label_Placement.ESRI_SERVER_POINT_LABEL_PLACEMENT_ABOVE_LEFT;
    } else if (isHighestPriority(aboveRight,
        new int[] { aboveCenter, aboveLeft, belowCenter, belowLeft, belowRight, centerLeft, centerRight })) {
      return Enum_Label_Placement.ESRI_SERVER_POINT_LABEL_PLACEMENT_ABOVE_RIGHT;
    } else if (isHighestPriority(belowCenter,
        new int[] { aboveCenter, aboveLeft, aboveRight, belowLeft, belowRight, centerLeft, centerRight })) {
      return Enum_Label_Placement.ESRI_SERVER_POINT_LABEL_PLACEMENT_BELOW_CENTER;
    } else if (isHighestPriority(belowLeft,
        new int[] { aboveCenter, aboveLeft, aboveRight, belowCenter, belowRight, centerLeft, centerRight })) {
      return Enum_Label_Placement.ESRI_SERVER_POINT_LABEL_PLACEMENT_BELOW_LEFT;
    } else if (isHighestPriority(belowRight,
        new int[] { aboveCenter, aboveLeft, aboveRight, belowCenter, belowLeft, centerLeft, centerRight })) {
      return Enum_Label_Placement.ESRI_SERVER_POINT_LABEL_PLACEMENT_BELOW_RIGHT;
    } else if (isHighestPriority(centerLeft,
        new int[] { aboveCenter, aboveLeft, aboveRight, belowCenter, belowLeft, belowRight, centerRight })) {
      return Enum_Label_Placement.ESRI_SERVER_POINT_LABEL_PLACEMENT_CENTER_LEFT;
    } else if (isHighestPriority(centerRight,
        new int[] { aboveCenter, aboveLeft, aboveRight, belowCenter, belowLeft, belowRight, centerLeft })) {
      return Enum_Label_Placement.ESRI_SERVER_POINT_LABEL_PLACEMENT_CENTER_RIGHT;
    }

    return Enum_Label_Placement.ESRI_SERVER_POINT_LABEL_PLACEMENT_CENTER_CENTER;
  }

  /**
   * Returns true only when test is positive and strictly below every positive entry in existing,
   * so smaller numbers count as higher rank. Entries of 0 or less are skipped, and a tie returns
   * false. For example, test 1 against {3, 0, 1} gives thresh 1 and false, while test 1 against
   * {3, 0} gives true. With no positive entries thresh stays Integer.MAX_VALUE, so any positive
   * test wins.
   */
  private static boolean isHighestPriority(int test, int[] existing) {
    if (test <= 0)
      return false;

    int thresh = Integer.MAX_VALUE;
    // Lowest positive priority among the other positions
    for (int e : existing) {
      if (e <= 0)
        continue;
      if (e < thresh)
        thresh = e;
    }

    return (test < thresh) ? true : false;
  }
}

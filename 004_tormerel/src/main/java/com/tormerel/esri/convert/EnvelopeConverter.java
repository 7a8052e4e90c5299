/*
 * Converts envelopes between the Type_Envelope bean and ArcObjects IEnvelope, and computes a
 * bean's centre point. The forward direction goes through JSON: the bean is unbound to a
 * JSONObject, and ServerUtilities builds the envelope from it. The reverse direction copies the
 * four bounds and converts the spatial reference separately.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.server.json.JSONObject;
import com.esri.arcgis.system.ServerUtilities;
import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.handler.ISoeContext;

public class EnvelopeConverter extends TwoWayConverter {
  EnvelopeConverter() {
    super(IEnvelope.class, Type_Envelope.class);
  }

  final IEnvelope toEnvelope(Type_Envelope typeObject, ISoeContext mainContext) {
    try {
      JSONObject oJSON;
      oJSON = AJAXBBean.unbindJO(mainContext, typeObject);
      return ServerUtilities.getEnvelopeFromJSON(oJSON);
    } catch (Exception ioe) {
      throw forwardError(ioe);
    }
  }

  final Type_Envelope toEnvelopeBean(IEnvelope oEnvelope, ISoeContext mainContext) {
    try {
      Type_Envelope tEnvelope = new Type_Envelope();
      tEnvelope.setXmin(oEnvelope.getXMin());
      tEnvelope.setYmin(oEnvelope.getYMin());
      tEnvelope.setXmax(oEnvelope.getXMax());
      tEnvelope.setYmax(oEnvelope.getYMax());
      tEnvelope.setSpatialReference(Converters.toTypeSpatialReference(oEnvelope.getSpatialReference(), mainContext));
      return tEnvelope;
    } catch (Exception ioe) {
      throw reverseError(ioe);
    }
  }

  /**
   * Uses only the bean's bounds and ignores its spatial reference. The midpoint is min plus half
   * the span, so x from 10 to 30 gives 20.
   */
  public static ICoordinate centerCoordinate(Type_Envelope envelope) {
    double Xcoord, Ycoord;
    Xcoord = envelope.getXmin() + ((envelope.getXmax() - envelope.getXmin()) / 2d);
    Ycoord = envelope.getYmin() + ((envelope.getYmax() - envelope.getYmin()) / 2d);
    return Coordinate.xy(Xcoord, Ycoord);
  }
}

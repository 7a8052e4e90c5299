package com.tormerel.functions.geoserver.gml;

import com.tormerel.comm.geometry.coordinate.ICoordinate;

import org.w3c.dom.Element;

/**
 * Represents a {@code <gml:pos>} element.
 */
class GmlCoordinateHolder {

  //region Members und Konstanten
  public String srsName;
  /**
   * Null when either token is blank.
   */
  public ICoordinate<Double> coordinate;
  //endregion

  //region Constructor und Initialisierung
  GmlCoordinateHolder(Element pElement, String pSrsDimension, boolean pIsLatLong) {
    String lSrsDimension = GmlGeometryParser.readAttribute(pElement, "srsDimension");
    if (lSrsDimension == null) {
      // The resolved dimension is never used; only the first two tokens are read.
      lSrsDimension = pSrsDimension; // inherit (if any)
    }
    String[] lTokens = GmlGeometryParser.splitTokens(pElement);

    // Needs at least two tokens, or this throws ArrayIndexOutOfBoundsException.
    if (pIsLatLong) {
      // swap indices to support LatLong order
      String tmp = lTokens[1];
      lTokens[1] = lTokens[0];
      lTokens[0] = tmp;
    }

    coordinate = GmlGeometryParser.toCoordinate(lTokens[0], lTokens[1]);
  }
  //endregion

  //region Getter / Setter Methods
  void setSrsName(String pSrsName) {
    srsName = pSrsName;
  }

  String getSrsName() {
    return srsName;
  }

  ICoordinate<Double> getCoordinate() {
    return coordinate;
  }
  //endregion

}

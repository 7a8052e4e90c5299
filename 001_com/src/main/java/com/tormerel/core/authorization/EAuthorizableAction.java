package com.tormerel.core.authorization;

/**
 * This enum is used to describe an action to check for authorization.
 */
public enum EAuthorizableAction {
  /**
   * All authorizable types.
   */
  ANY,

  /**
   * A search on a SQL-directive (SQLXFILTER, SQLCOUNTXFILTER).
   */
  SELECT_SPATIAL,

  /**
   * Attributive query (FILTER).
   */
  QUERY_ATTRIBUTIVE,

  /**
   * Spatial query or identify-functionality (SQLXFILTER, SQLCOUNTXFILTER)
   */
  IDENTIFY,

  /**
   * WMS-Display (WMS, WMTS, WMS_ExtSLD...)
   */
  DISPLAY

}

/*
 * Declares the two operation values, SEARCH and METAINFO.
 */
package com.tormerel.functions.geoserver.csw;

public enum CswOperation {
  SEARCH, METAINFO;
}

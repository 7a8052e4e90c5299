/*
 * Sort direction, with ascending and descending constants.
 */
package com.tormerel.functions.geoserver.agsrest.map.minvalue;

public enum SortOrder {
  ASC, DESC;
}

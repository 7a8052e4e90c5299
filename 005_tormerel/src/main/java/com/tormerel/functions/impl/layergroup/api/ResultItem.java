/*
 * Marker type with no members for items a ResultSource can find.
 */
package com.tormerel.functions.impl.layergroup.api;

public interface ResultItem {
}

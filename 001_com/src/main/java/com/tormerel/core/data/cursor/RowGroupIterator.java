/*
 * A row iterator that also provides geometry overlays for its groups of rows.
 */
package com.tormerel.core.data.cursor;

import com.tormerel.core.data.DataRow;
import com.tormerel.functions.impl.symbology.GeometryOverlay;

import java.util.List;

public interface RowGroupIterator<R extends DataRow> extends RowIterator<R> {
	
	List<GeometryOverlay> getGroups();

}

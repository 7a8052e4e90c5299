package com.tormerel.functions.lookup;

import com.tormerel.functions.impl.symbology.GeometryOverlay;

import java.util.List;

/**
 * Supplies geometry overlays; both EditRecordManager and RecordSetManager implement it.
 */
public interface RecordSource {
	List<GeometryOverlay> getRecords();
}

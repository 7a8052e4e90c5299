package com.tormerel.layer.schema;

import java.util.List;

/**
 * A field that also carries spatial grid entries.
 */
public interface SpatialFieldInfo extends FieldInfo {

	List getGridInfos();
}

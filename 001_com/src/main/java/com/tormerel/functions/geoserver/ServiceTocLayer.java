/*
 * A mutable table of contents layer that can also hold child entries.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.functions.geoserver.entity.ServiceType;

public interface ServiceTocLayer<T extends ServiceType> extends MutableTocLayer<T>, TocContainer<T> {
	
}

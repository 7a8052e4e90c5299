/*
 * A service definition that also reports a schema version and a time to live.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.functions.geoserver.entity.ServiceType;

public interface ServiceLayer<T extends ServiceType> extends ServiceDefinition<T> {
	String getSchemaVersion();
	long getTimeToLive();
}

/*
 * Gives a name to a source tied to a service type through its type parameter.
 */
package com.tormerel.functions.geoserver.tasks;

import com.tormerel.functions.geoserver.entity.ServiceType;

public interface IdentifiedSource<T extends ServiceType> {

    String getName();

}

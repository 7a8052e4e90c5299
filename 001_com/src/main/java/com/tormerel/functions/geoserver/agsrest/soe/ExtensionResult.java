/*
 * Describes the outcome of choosing a service for one functionality: the functionality, the
 * service to use, and any error raised while choosing it.
 */
package com.tormerel.functions.geoserver.agsrest.soe;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.ServiceType;

public interface ExtensionResult<T extends ServiceType> {
    Functionality getFunctionality();

    ServiceSource<T> getService();

    UncheckedException getError();
}

/*
 * Writes the string form of a column's named domain, range domain and domain resolver to a
 * progress log, skipping any that are null.
 */
package com.tormerel.functions.geoserver.agsrest.domains;

import com.tormerel.core.util.logging.progress.ProgressLog;

import java.util.Optional;

public class FieldLogger {

    private FieldLogger() {

    }

    public static void logFieldInfo(ArcGisColumn column, ProgressLog logger) {
        // Returns early so that no strings are built when the log is disabled.
        if (!logger.isEnabled())
            return;

        Optional.ofNullable(column.getNamedDomain()).ifPresent(x -> logger.log(x.toString()));
        Optional.ofNullable(column.getRangeDomain()).ifPresent(x -> logger.log(x.toString()));
        Optional.ofNullable(column.getDomainResolver()).ifPresent(x -> logger.log(x.toString()));
    }
}

/*
 * Exposes a bound service's list of layer descriptors, along with its export settings and version.
 */
package com.tormerel.functions.geoserver.tasks;

import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.util.version.VersionNumberMisc;

public interface ServiceBinding<F extends ElementSpec<?>, T extends ServiceDescriptor<F>> {
    
    ServiceList<? extends T> getLayers();

    ExportFormat getSettings();

    VersionNumberMisc getVersion();

}

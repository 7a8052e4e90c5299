/*
 * Descriptor for EpaperTask that also reports whether a named format is supported.
 */
package com.tormerel.functions.geoserver.tasks.epaper;

import com.tormerel.functions.geoserver.tasks.ServiceDescriptor;

public interface EpaperTaskInfo extends ServiceDescriptor<EpaperTask> {

  boolean isSupported(String pFmt);
}

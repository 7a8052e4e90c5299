/*
 * Extends Service2 with a source name and a flag that reports whether the source is loaded.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.functions.geoserver.servicekind.ServiceMarker;

public interface SourceLayer<T extends ServiceMarker> extends Service2<T> {

    String getSourceName();

    boolean isLoaded();

}

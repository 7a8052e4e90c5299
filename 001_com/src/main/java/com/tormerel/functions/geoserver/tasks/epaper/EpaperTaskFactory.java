package com.tormerel.functions.geoserver.tasks.epaper;

import com.tormerel.functions.geoserver.tasks.ServiceBinding;

/**
 * @see EpaperTaskImpl
 * @see EpaperTaskInfo
 * @see EpaperTask
 */
public interface EpaperTaskFactory<T extends EpaperTaskInfo> extends ServiceBinding<EpaperTask, T> {
}

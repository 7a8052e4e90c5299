package com.tormerel.functions.geoserver.tasks.print;

import com.tormerel.functions.geoserver.tasks.ServiceBinding;

/**
 * @see PrintTaskImpl
 * @see PrintTaskInfo
 * @see PrintTask
 */
public interface PrintTaskFactory<T extends PrintTaskInfo> extends ServiceBinding<PrintTask, T> {
}

package com.tormerel.functions.geoserver.tasks.extract;

import com.tormerel.functions.geoserver.tasks.ServiceBinding;

/**
 * @see ExtractTaskImpl
 * @see ExtractTaskInfo
 * @see ExtractTask
 */
public interface ExtractTaskFactory<T extends ExtractTaskInfo> extends ServiceBinding<ExtractTask, T> {

}

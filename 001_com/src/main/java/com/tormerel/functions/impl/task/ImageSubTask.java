/*
 * Selects which step MapImageTask.buildImage performs on the response.
 */
package com.tormerel.functions.impl.task;

public enum ImageSubTask {
    BUILD_MAP_IMAGE,
    BUILD_DYNAMIC_OVERVIEW_IMAGE
}

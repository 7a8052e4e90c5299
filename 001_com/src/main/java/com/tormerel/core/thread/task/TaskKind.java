package com.tormerel.core.thread.task;

/**
 * Marker interface for the kinds of tasks of the application.
 * 
 */
public interface TaskKind {

}

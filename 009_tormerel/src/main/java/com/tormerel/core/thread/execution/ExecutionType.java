package com.tormerel.core.thread.execution;

import com.tormerel.core.thread.task.TaskKind;

/**
 * The kind of executor a task runs on. It is a {@link TaskKind}, so the task executor hands it to
 * the application's executor registry, which keeps the thread pools of all task kinds.
 */
public interface ExecutionType extends TaskKind {

}

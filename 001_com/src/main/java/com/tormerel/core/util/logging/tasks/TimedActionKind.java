package com.tormerel.core.util.logging.tasks;

/**
 * Defines the types of timed actions (TAs) for the {@link TimedActionRegistry}.
 */
public enum TimedActionKind {
    /**
     * A TA representing the process of initializing a project.
     */
    PROJECT_INIT,
    /**
     * A TA representing the process of auto-starting a task process of a project.
     */
    PROJECT_AUTO_START_TASK_PROCESS,
    /**
     * A TA representing the process of initializing a project group.
     */
    GROUP_PROJECT_INIT,
}

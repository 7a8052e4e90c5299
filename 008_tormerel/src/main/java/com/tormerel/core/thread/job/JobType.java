/*
 * Job kinds; clearing session attributes is the one kind that cannot be interrupted.
 */
package com.tormerel.core.thread.job;

public enum JobType implements JobKind {
    PROJECT_PARSING,
    FTS_INDEX_RECREATION,
    CLEARING_ATTRIBUTES_IN_SESSION {
        @Override
        public boolean isInterruptible() {
            return false;
        }
    }
}

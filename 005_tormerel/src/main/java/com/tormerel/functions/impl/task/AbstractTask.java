package com.tormerel.functions.impl.task;

import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SubsessionImpl;
import com.tormerel.core.sessionmanagement.subsession.SubsessionFactory;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;

import java.util.EnumMap;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.log4j.Logger;

/**
 * Base of the asynchronous tasks. The session context is restored in the call() method before the actual work is
 * done.
 */
public abstract class AbstractTask<R> implements Task<R> {

    /**
     * logger.
     */
    final Logger logger = Logs.THREAD;

    /**
     * reference to subsession.
     */
    final SubsessionImpl sessionRef;

    /**
     * description of the task.
     */
    String taskDescription;

    /**
     * provides progress logging.
     */
    protected ProgressLog progressLog;

    /**
     * status details.
     */
    EnumMap<LockType, String> statusDetails = new EnumMap<>(LockType.class);


    /**
     * construct task.
     *
     * @param session reference to session object of accompanying session, for restoring the original session's context
     *                (subsession) in call().
     */
    public AbstractTask(final Session session) {
        // Fails fast in the constructor, because call() runs on another thread where the caller's
        // session is otherwise unreachable.
        Validate.notNull(session, "Argument session must not be null!");

        // store session reference in subsession
        this.sessionRef = SubsessionFactory.create(session);
    }

    /**
     * sets task identifier.
     *
     * @param uniqueTaskDescription task identifier to set.
     */
    @Override
    public void setTaskDescription(String uniqueTaskDescription) {
        this.taskDescription = uniqueTaskDescription;
    }

    /**
     * returns task identifier to uniquely identify the task. 'n/a' will be returned if the task description
     * is blank.
     *
     * @return task identifier (optional unique descriptive string).
     */
    @Override
    public String getTaskDescription() {
        // Blank descriptions map to the literal 'n/a' text, so logs and ids never show an empty
        // task name.
        return StringUtils.isBlank(this.taskDescription) ? "'n/a'" : this.taskDescription;
    }

    protected abstract R doWork() throws Exception;

    /**
     * main method of the task.
     *
     * @return Object object that will be returned to the caller.
     */
    @Override
    public R call() throws Exception {

        // restore session
        Optional<Session> session = this.sessionRef.getSession();
        // A subsession that no longer holds its session cannot restore the context, so the task
        // stops before any work.
        Validate.isTrue(session.isPresent(), "subsession must be present to call a batch task!");

        // activate subsession
        SubsessionManager.setCurrentSubsession(session.get());

        // Runs only after the subsession is set as current, so doWork() sees the originating
        // session's context.
        return this.doWork();

    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("sessionRef", this.sessionRef);
        builder.append("taskDescription", this.taskDescription);

        return builder.toString();
    }
}

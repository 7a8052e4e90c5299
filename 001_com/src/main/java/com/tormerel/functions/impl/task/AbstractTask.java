/*
 * Base for session-bound asynchronous tasks. The constructor wraps the caller's session in a
 * SubsessionFactory holder. call later looks that session up again, requires it to be present,
 * installs it with Subsessions.setCurrentSession, and then runs the subclass's execute. Subclasses
 * share the logger, the task description, the timed log and the parameters map, which they fill
 * with LogKey values and hand to their result.
 */
package com.tormerel.functions.impl.task;

import com.tormerel.core.controller.LogKey;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionHolder;
import com.tormerel.core.sessionmanagement.subsession.SubsessionFactory;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.util.EnumMap;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.log4j.Logger;

public abstract class AbstractTask<R> implements Task<R> {

    final Logger logger = Logs.THREAD;

    final SessionHolder session;

    String taskDescription;

    protected TimedAction taskLog;

    /**
     * Shared with the result: subclasses pass this same map to setParams, so entries added later
     * still appear there.
     */
    EnumMap<LogKey, String> parameters = new EnumMap<>(LogKey.class);

    /**
     * @param session not null
     */
    public AbstractTask(final Session session) {
        Validate.notNull(session, "Argument session must not be null!");
        // The subsession is wrapped at construction time, so the task holds a soft subsession
        // reference instead of the caller's session.
        this.session = SubsessionFactory.fromSubsession(session);
    }
    @Override
    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }
    @Override
    public String getTaskDescription() {
        // A null, empty or whitespace-only description is reported as 'n/a', including the quotes.
        return StringUtils.isBlank(this.taskDescription) ? "'n/a'" : this.taskDescription;
    }
    protected abstract R execute() throws Exception;
    @Override
    public R call() throws Exception {
        Optional<Session> subsession = this.session.getSession();
        Validate.isTrue(subsession.isPresent(), "subsession must be present to call a batch task!");
        Subsessions.setCurrentSession(subsession.get());
        // Must follow setCurrentSession; calling a subclass's execute directly skips installing
        // the subsession.
        return execute();
    }
    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("sessionRef", session);
        builder.append("taskDescription", this.taskDescription);
        return builder.toString();
    }
}

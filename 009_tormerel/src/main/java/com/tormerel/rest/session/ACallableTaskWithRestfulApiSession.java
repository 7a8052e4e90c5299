/*
 * Runs a subclass's process() as a task inside a REST subsession named after the task. call() runs
 * onStart, then opens the subsession, then runs process and onEnd. On any exception it runs
 * onError and rethrows. The subsession is closed in finally on every path except skipping.
 */
package com.tormerel.rest.session;

import com.tormerel.core.sessionmanagement.SessionHolder;
import com.tormerel.core.thread.AbstractTask;
import com.tormerel.core.thread.ResultTask;

public abstract class ACallableTaskWithRestfulApiSession<V> extends AbstractTask<V>
        implements ResultTask<V>, IRestServiceWithSession {

    protected ACallableTaskWithRestfulApiSession(final String name) {
        super(name);
    }

    protected abstract V process() throws Exception;

    @Override
    public final V call() throws Exception {
        // A skipping task returns null without opening a subsession or running any hook.
        if(isSkipping()) {
            return null;
        }

        SessionHolder subsessionReference = null;
        try {
            onStart();
            subsessionReference = createSubsessionReference(getName());
            final V result = process();
            onEnd();
            return result;
        } catch(final Exception exception) {
            onError(exception);
            throw exception;
        } finally {
            // If onStart or createSubsessionReference throws, the reference is still null and
            // removeSubsession receives null.
            removeSubsession(subsessionReference);
        }
    }
}

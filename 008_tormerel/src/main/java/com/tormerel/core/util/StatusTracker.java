/*
 * Tracks the status of one request on the thread that runs it. This covers the error or user
 * message to report, a deadline derived from the request timeout, and the slowest external
 * operation that was recorded. A tracker binds itself to a thread-local when created, unless one
 * is already bound. getInstanceFromSession falls back to a static default tracker on threads
 * without a binding. Incoming errors are ranked by code so that a lower code does not replace a
 * higher displayed one, and FATAL or ERROR codes are written to the thread's STATUS info. A
 * separate static map keeps a free-text current action per thread id.
 */
package com.tormerel.core.util;

import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.client.gui.ClientGuiConfig;
import com.tormerel.core.thread.ThreadInfo;
import com.tormerel.core.thread.ThreadInfoKey;
import com.tormerel.core.util.CacheDuration.DurationFormat;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.xml.bind.XmlBindNames;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class StatusTracker<T extends Request> {

    /**
     * Fallback returned by getInstanceFromSession when the calling thread has no bound tracker.
     */
    private static StatusTracker<?> defaultTracker;

    /**
     * Holds the outermost tracker of the thread; a tracker created while one is bound does not
     * replace it.
     */
    private static ThreadLocal<StatusTracker<?>> currentTracker = new ThreadLocal<>();

    private static final long MILLIS_PER_MINUTE = 60 * 1000;

    /**
     * Sentinel deadline meaning no timeout; ttl reports 0 for it and checkDuration returns early.
     */
    private static final long NO_TIMEOUT = -1;

    private static final ClientGuiConfig guiManager =
            ApplicationContext.current().getInstance(ClientGuiConfig.class);


    private UncheckedException error;

    private UserMessage userMessage;

    // true if another tracker was already bound to the thread when this one was created
    private final boolean nested;

    private boolean quiet;

    private long deadline = NO_TIMEOUT;

    /**
     * Filled by recordOperationDuration; the start value of -1 lets even a 0 ms duration be
     * recorded.
     */
    private String slowestOperation;
    private long   slowestDuration = -1;

    private static Map<Long, String> actionsByThread = new ConcurrentHashMap<>();

    protected StatusTracker() {
        this.setQuiet(false);
        // Only the first tracker on a thread binds itself; a nested one stays unbound, and
        // removeIfNotUsed later leaves the outer binding in place.
        this.nested = currentTracker.get() != null;
        if (!this.nested) {
            set(this);
        }
    }


    /**
     * Returns a copy, so callers can iterate without seeing later changes.
     */
    public static synchronized Map<Long, String> getActionsByThreadId() {
        Map<Long, String> actions = new HashMap<>();
        actions.putAll(actionsByThread);
        return actions;
    }

    /**
     * A null action removes the thread's entry, so the map only lists threads that currently
     * report an action.
     */
    public static void setCurrentAction(final String action) {
        if (action != null) {
            actionsByThread.put(Thread.currentThread().getId(), action);
        } else {
            actionsByThread.remove(Thread.currentThread().getId());
        }
    }

    public static StatusTracker<? extends Request> getInstanceFromSession() {
        final StatusTracker<?> statusTracker = currentTracker.get();
        if (statusTracker == null) {
            return defaultTracker;
        } else {
            return statusTracker;
        }
    }

    protected static synchronized void setDefaultTracker(final StatusTracker<?> tracker) {
        defaultTracker = tracker;
    }

    /**
     * Reads the timeout in minutes from the request; a missing request or 0 means no deadline.
     * Example: 5 minutes at time T gives T + 300000 ms.
     */
    protected void setRequestTimeout() {
        int requestTimeoutMinutes = 0;
        if (this.getRequest() != null) {
            requestTimeoutMinutes = this.getRequest().getTimeout();
        }
        if (requestTimeoutMinutes == 0) {
            this.deadline = NO_TIMEOUT;
        } else {
            // The int minutes are multiplied by a long constant, so the product is computed in
            // long arithmetic.
            this.deadline = System.currentTimeMillis() + requestTimeoutMinutes * MILLIS_PER_MINUTE;
        }
    }

    public long ttl() {
        // Turns negative once the deadline has passed, and checkDuration relies on that sign.
        return this.deadline == NO_TIMEOUT ? 0 : this.deadline - System.currentTimeMillis();
    }

    public void checkDuration() {
        // No timeout is enforced in snapshot builds.
        if (this.deadline == NO_TIMEOUT || com.tormerel.core.BuildInfo.isSnapshot()) {
            return;
        }

        final long timeUntilTimeout = this.ttl();
        if (timeUntilTimeout < 0) {
            // The slowest operation comes from the thread's bound tracker; for a nested tracker
            // that is the outer one.
            final StatusTracker<?> tracker = currentTracker.get();
            final String operation = tracker != null ? tracker.slowestOperation : null;
            final long duration = tracker != null ? tracker.slowestDuration : 0;
            // Elapsed time is the full timeout plus the overrun: a 2 minute timeout and a ttl of
            // -5000 give 120000 + 5000 = 125000 ms.
            final String message = buildTimeoutMessage(this.describeRequest(), this.getRequest().getTimeout(),
                    this.getRequest().getTimeout() * MILLIS_PER_MINUTE - timeUntilTimeout, operation, duration);
            throw new UncheckedExceptionWithoutStackTrace(message, null, LOG_ERROR_CODE.CLIENT_TIMEOUT, null);
        }
    }

    private String describeRequest() {
        try {
            return XmlBindNames.nameOf(this.getRequest());
        } catch (final Exception e) {
            ExceptionLogger.log(e);
            return "request";
        }
    }

    /**
     * Static and package-private, so the message depends only on its arguments; it has three parts
     * joined by " :: ". Only a timeout of exactly 1 gives the singular "minute".
     */
    static String buildTimeoutMessage(final String describedRequest, final int timeoutMinutes,
                                      final long durationMillis, final String slowestOperation, final long slowestDuration) {
        final StringBuilder message = new StringBuilder();
        message.append(describedRequest).append(" took ").append(DurationFormat.format(durationMillis))
                .append(", the client stopped waiting after ").append(timeoutMinutes)
                .append(timeoutMinutes == 1 ? " minute" : " minutes").append(", the result was discarded");
        if (slowestOperation != null) {
            message.append(" :: slowest external operation of this request: ").append(slowestOperation).append(" (")
                    .append(DurationFormat.format(slowestDuration)).append(")");
        } else {
            message.append(
                    " :: no external service call was recorded for this request - it probably waited for a shared resource (e.g. a lock or another request of the same session)");
        }
        message.append(
                " :: CLIENT_TIMEOUT is a consequence - look for slow steps of the same session before this entry (e.g. 'timed action' entries)");
        return message.toString();
    }

    public static void recordOperationDuration(final String operation, final long duration) {
        final StatusTracker<?> tracker = currentTracker.get();
        // Keeps only the longest duration; because the comparison is strict, an equal later
        // duration keeps the earlier name. With no tracker bound, the value is dropped.
        if (tracker != null && duration > tracker.slowestDuration) {
            tracker.slowestOperation = operation;
            tracker.slowestDuration = duration;
        }
    }

    /**
     * Clears the thread binding unconditionally, whichever tracker set it.
     */
    public static void remove() {
        currentTracker.remove();
    }

    protected static void set(final StatusTracker<?> statusTracker) {
        currentTracker.set(statusTracker);
    }

    /**
     * Only the tracker that bound itself clears the binding; a failure while clearing is logged
     * and not rethrown.
     */
    public void removeIfNotUsed() {
        if (!this.nested) {
            try {
                remove();
            } catch (final Throwable ex) {
                ThrowableUtil.logSuppressed(Logs.CONTROLLER, "failed to remove the status tracker", ex);
            }
        }
    }

    /**
     * A recorded error takes precedence over the plain user message.
     */
    private UserMessage currentUserMessage() {
        if (this.error != null) {
            return this.error.getUserMessage();
        } else {
            return this.userMessage;
        }
    }

    public ErrorCode getCode() {
        final UserMessage userMessage = this.currentUserMessage();
        if (userMessage != null) {
            return userMessage.getCode();
        }
        return null;
    }

    public Object[] getParameters() {
        final UserMessage userMessage = this.currentUserMessage();
        if (userMessage != null) {
            return userMessage.getParameters();
        }
        return null;

    }

    public void clearErrorType(final ErrorCode errorCode) {
        if (this.error != null && errorCode != null) {
            // Clears only an error whose code equals the given one; the user message stays, and
            // STATUS is reset to empty.
            if (this.error.getCode().equals(errorCode)) {
                this.error = null;
                ThreadInfo.put(ThreadInfoKey.STATUS, "");
            }
        }
    }

    public void clearUserMessage() {
        this.userMessage = null;
        this.error = null;
        ThreadInfo.put(ThreadInfoKey.STATUS, "");
    }

    public void setUserMessage(final ErrorCode messageCode, final Object... parameters) {
        // Ignored while quiet, or when the current message already has this code, so the
        // parameters first given for a code are kept.
        if (!this.quiet && (this.userMessage == null || this.userMessage.getCode() != messageCode)) {
            notifyClientIfSevere(messageCode);
            this.setUserMessage(new UserMessage(messageCode, parameters));
        }
    }

    /**
     * Unlike setUserMessage, this also applies while quiet; a message with the same code is still
     * not replaced.
     */
    public void setUserMessageNonQuiet(final ErrorCode messageCode, final Object... parameters) {

        if (this.userMessage != null && this.userMessage.getCode() == messageCode) {
            return;
        }

        notifyClientIfSevere(messageCode);
        this.setUserMessage(new UserMessage(messageCode, parameters));

    }

    public UncheckedException getError() {
        return this.error;
    }

    public final UserMessage getUserMessage() {
        return this.userMessage;
    }

    public final void setUserMessage(final UserMessage message) {
        // A null message is ignored; clearUserMessage is the way to reset it.
        if (message != null) {
            this.userMessage = message;
        }
    }

    protected UncheckedException addAndLogError(final Throwable anyError) {
        return this.addAndLogError(ThrowableUtil.toUnchecked(anyError));
    }

    protected UncheckedException addAndLogError(final UncheckedException error) {
        this.recordError(error);
        return error;
    }

    private void recordError(final UncheckedException anyError) {
        if (this.shouldBeSkipped(anyError)) {
            anyError.logSkipped();
        } else {
            // The error being replaced is logged before it is overwritten, so it still reaches the
            // log.
            if (this.error != null) {
                this.error.log();
            }
            this.error = anyError;
            notifyClientIfSevere(this.error.getCode());
        }
    }

    protected boolean shouldBeSkipped(final UncheckedException anyError) {
        // Skipped when quiet, or when the error's level is below WARN.
        if (this.quiet || ELogLevel.WARN.isHigherThan(anyError.getCode().getLevel())) {
            return true;
        }
        ErrorCode currentErrorCode = null;
        final ErrorCode anyErrorCode = anyError.getCode();
        if (this.error != null) {
            if (this.error.equals(anyError)) {
                return true;
            }
            currentErrorCode = this.error.getCode();
        }
        if (this.userMessage != null) {
            final ErrorCode userMessageCode = this.userMessage.getCode();

            // The effective current code is the error's code, replaced by the user message's code
            // only when that one is shown on the client and ranks higher.
            if (currentErrorCode == null) {
                currentErrorCode = userMessageCode;
            } else {
                if (userMessageCode.shouldBeDisplayedOnClient() && userMessageCode.isHigherThan(currentErrorCode)) {
                    currentErrorCode = userMessageCode;
                }
            }
        }

        if (currentErrorCode != null) {
            // A new error is skipped only if the current code is shown on the client and ranks
            // above it; an error with an equal code replaces the current one.
            if (currentErrorCode.shouldBeDisplayedOnClient() && currentErrorCode.isHigherThan(anyErrorCode)) {
                return true;
            }
        }
        return false;
    }

    private static void notifyClientIfSevere(final ErrorCode errorCode) {
        // Only FATAL and ERROR levels are written to STATUS; other levels leave it unchanged.
        switch (errorCode.getLevel()) {
        case FATAL:
        case ERROR:
            ThreadInfo.put(ThreadInfoKey.STATUS, errorCode.toString());
            break;
        default:
            break;
        }
    }


    public void setQuiet(final boolean quiet) {
        this.quiet = quiet;
    }

    public boolean isQuiet() {
        return this.quiet;
    }

    public abstract T getRequest();

    @Override
    public String toString() {
        // Gives the request's bound name, plus "/" and the subaction name when there is one;
        // without a request it falls back to "StatusTracker".
        final Request request = this.getRequest();
        if (request != null) {
            String toString = XmlBindNames.nameOf(request);
            final Subaction_List subaction = request.getSubaction();
            if (subaction != null) {
                toString += ("/" + subaction.name());
            }
            return toString;
        }
        return "StatusTracker";
    }
}

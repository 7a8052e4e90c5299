/*
 * Holds the status of one request: the latest error, a user message and a deadline taken from the
 * request's timeout. A new tracker registers itself in a thread-local slot unless one is already
 * registered on that thread; in that case it is marked nested and leaves the existing one in
 * place. getInstanceFromSession returns the thread's tracker, or a static default when none is
 * registered. Errors and messages pass through filters for quiet mode, level, equality and
 * priority before being stored, and ERROR or FATAL codes are mirrored into the STATUS log key.
 * getStatus finally turns the stored error or message into an XML element.
 */
package com.tormerel.core.util;

import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.BuildInfo;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.connectivity.ErrorXmlBuilder;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.xml.bind.JaxbAnnotations;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class StatusTracker<T extends Request> implements Serializable {

    private static StatusTracker<?> defaultTracker;

    /**
     * Tracker of the current thread. The first tracker created on a thread owns this slot until
     * removeTrackerFromRequest clears it.
     */
    private static transient ThreadLocal<StatusTracker<?>> threadTracker = new ThreadLocal<>();

    private static final long serialVersionUID = -738859358574638369L;

    private static final long MILLIS_PER_MINUTE = 60 * 1000;

    private static final long NO_EXPIRY = -1;

    /**
     * Maps thread id to current action name. Callers read it only as a copy through
     * getActionsByThreadId.
     */
    private static Map<Long, String> actionsByThreadId = new ConcurrentHashMap<>();

    private UncheckedException error;

    private UserMessage userMessage;

    private final boolean nested;

    private boolean quiet;

    /**
     * Absolute deadline in epoch milliseconds, or NO_EXPIRY when the request is not limited.
     */
    private long expiryTime = NO_EXPIRY;

    protected StatusTracker() {
        setQuiet(false);
        // nested is decided before registering. A tracker built while another is registered on
        // this thread neither replaces that tracker nor removes it later.
        this.nested = threadTracker.get() != null;

        if (!this.nested) {
            set(this);
        }
    }

    /**
     * Returns a snapshot copy, so callers can iterate without seeing later changes.
     */
    public static synchronized Map<Long, String> getActionsByThreadId() {
        Map<Long, String> result = new HashMap<>();
        result.putAll(actionsByThreadId);
        return result;
    }

    /**
     * A null name removes the thread's entry instead of storing null, which ConcurrentHashMap
     * would not accept.
     */
    protected static void setCurrentAction(final String actionName) {
        if (null != actionName) {
            actionsByThreadId.put(Thread.currentThread().getId(), actionName);
        } else {
            actionsByThreadId.remove(Thread.currentThread().getId());
        }
    }

    /**
     * Falls back to the static default when no tracker is registered on this thread, so the result
     * is null if neither is set.
     */
    public static StatusTracker<? extends Request> getInstanceFromSession() {
        StatusTracker<? extends Request> result = threadTracker.get();
        if (result == null) {
            result = defaultTracker;
        }
        return result;
    }

    protected static void setDefautTracker(
            final StatusTracker<?> defaultTracker) {
        StatusTracker.defaultTracker = defaultTracker;
    }

    protected void setRequestTimeout() {

        int t = 0;
        if (getRequest() != null) {
            t = getRequest().getTimeout();
        }
        // The timeout is in minutes: a timeout of 5 puts the deadline 300000 ms from now. A
        // missing request counts as 0, and ClientFacade.isFlexFlash() also switches the limit off.
        if (t == 0 || ClientFacade.isFlexFlash()) {
            // == 0 means: do not limit
            expiryTime = NO_EXPIRY;
        } else {
            expiryTime = System.currentTimeMillis() + t * MILLIS_PER_MINUTE;
        }
    }

    /**
     * Remaining milliseconds, negative once the deadline has passed. An unlimited tracker returns
     * 0, so 0 does not mean expired.
     */
    public long ttl() {
        return expiryTime == NO_EXPIRY ? 0
                : expiryTime - System.currentTimeMillis();
    }

    /**
     * Possibility to call this to exit a long running process before early
     *
     * @throws UncheckedException Exception with LOG_ERROR_CODE.CLIENT_TIMEOUT
     */
    public void checkDuration() {
        // check if debug mode is set - then we will not check for duration
        if (expiryTime == NO_EXPIRY
                || BuildInfo.isDevelopmentBuild()) {
            return;
        }
        final long ttl = ttl();
        if (ttl < 0) {
            // The reported duration is the timeout minus ttl. With a timeout of 5 minutes and a
            // ttl of -2000, it formats 302000 ms.
            throw new UncheckedException("The request duration exceeds "
                    + "the timeout (" + getRequest().getTimeout() + " minutes): "
                    + DateFormatter.formatDuration(getRequest().getTimeout()
                    * MILLIS_PER_MINUTE - ttl),
                    null,
                    LOG_ERROR_CODE.CLIENT_TIMEOUT);
        }
    }

    public abstract T getRequest();

    public static void remove() {
        threadTracker.remove();
    }

    protected static void set(StatusTracker<?> statusTracker) {
        threadTracker.set(statusTracker);
    }

    /**
     * remove from thread locale
     */
    protected void removeTrackerFromRequest() {
        // Only the tracker that registered itself clears the thread slot. Failures while removing
        // are logged at debug level and swallowed.
        if (!this.nested) {
            try {
                remove();
            } catch (Throwable t) {
                ThrowableUtil.logDebug(Logs.CONTROLLER, "failed to remove the status tracker",
                        t);
            }
        }
    }

    /**
     * A held error takes precedence over the stored user message, so code and parameters come from
     * the error's own message when there is one.
     */
    private UserMessage resolveUserMessage() {
        if (error != null) {
            return error.getUserMessage();
        } else {
            return userMessage;
        }
    }

    public ErrorCode getCode() {
        UserMessage um = resolveUserMessage();
        if (um != null) {
            return um.getCode();
        } else {
            return null;
        }
    }

    public Object[] getParameters() {
        UserMessage um = resolveUserMessage();
        if (um != null) {
            return um.getParams();
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        T request = getRequest();
        if (request != null) {
            String result = JaxbAnnotations
                    .getRootElementName(request);
            Subaction_List subaction = request.getSubaction();
            if (subaction != null) {
                result = result + "/" + subaction.name();
            }
            return result;
        } else {
            return StatusTracker.class.getSimpleName();
        }
    }

    public void clearErrorType(ErrorCode type) {
        // Clears the error only when its code equals the given type, and then empties the STATUS
        // log key. The user message is kept.
        if ((error != null) && (type != null)
                && error.getCode().equals(type)) {
            error = null;
            LogKey.STATUS.put("");
        }
    }

    public void clearUserMessage() {
        userMessage = null;
        error = null;
        LogKey.STATUS.put("");
    }

    /**
     * Ignored in quiet mode or when a message with the same code is already set.
     */
    public void setUserMessage(ErrorCode code, Object... params) {
        // Codes are compared with ==, so only the identical code instance counts as a repeat.
        if (quiet || (userMessage != null && userMessage.getCode() == code)) {
            return;
        }
        updateStatusBar(code);
        this.setUserMessage(new UserMessage(code, params));
    }

    /**
     * Minimum filtering - only skips a message with the same code as the current one.
     */
    public void setUserMessageNonQuiet(ErrorCode code,
            Object... params) {
        if (userMessage != null && userMessage.getCode() == code) {
            return;
        }
        updateStatusBar(code);
        this.setUserMessage(new UserMessage(code, params));
    }

    public final UserMessage getUserMessage() {
        return userMessage;
    }

    public final void setUserMessage(final UserMessage userMessage) {
        // null does not replace the current message
        if (userMessage != null) {
            this.userMessage = userMessage;
        }
    }

    protected UncheckedException addAndLogError(final Throwable t) {
        return addAndLogError(
                ThrowableUtil.create(t));
    }

    protected UncheckedException addAndLogError(final UncheckedException error) {
        recordError(error);
        return error;
    }

    private void recordError(final UncheckedException error) {
        // A skipped error is not stored and has its record reset. Otherwise, any error it replaces
        // is logged first so it is not lost silently.
        if (shouldBeSkipped(error)) {
            error.resetRecord();
            return;
        }
        if (this.error != null) {
            this.error.log();
        }
        this.error = error;
        updateStatusBar(error.getCode());
    }

    protected UncheckedException getError() {
        return this.error;
    }

    /**
     * Checks run in this order: quiet mode, a level below WARN, equality with the held error, and
     * finally whether the strongest held code outranks the new one. A user message's code becomes
     * that strongest code when no error is held, or when it is shown on the client and ranks
     * higher than the error's code.
     */
    protected boolean shouldBeSkipped(final UncheckedException error) {
        if (quiet) {
            return true;
        }
        ErrorCode errorCode = error.getCode();
        if (ELogLevel.WARN.isHigherThan(errorCode.getLevel())) {
            return true;
        }
        ErrorCode thisError = null;
        if (this.error != null) {
            if (this.error.equals(error)) {
                return true;
            }
            thisError = this.error.getCode();
        }

        if (this.userMessage != null) {
            ErrorCode userMessageCode = this.userMessage.getCode();
            if (thisError == null
                    || (userMessageCode.shouldBeDisplayedOnClient()
                    && userMessageCode.isHigherThan(thisError))) {
                thisError = userMessageCode;
            }
        }

        if (thisError != null) {
            if (thisError.shouldBeDisplayedOnClient()
                    && thisError.isHigherThan(errorCode)) {
                return true;
            }
        }

        return false;
    }

    private static void updateStatusBar(final ErrorCode code) {
        // Only ERROR and FATAL codes are written to the STATUS log key; other levels leave it as
        // it is.
        switch (code.getLevel()) {
            case ERROR:
            case FATAL:
                LogKey.STATUS.put(code.toString());
                break;
            default:
        }
    }

    /**
     * Gets an error if the error occurred, or a warning if there is a warning,
     * and <code>null</code> otherwise.
     *
     * @return Error/warning element for the XML.
     */
    public final AnyElement getStatus() {
        // The held error is logged on every call. A fatal error is thrown instead of returned, and
        // any held error wins over the user message.
        if (error != null) {
            error.log();

            if (error.isFatal()) {
                throw error;
            }

            return ErrorXmlBuilder.toErrorXml(error);
        } else if (userMessage != null) {
            return ErrorXmlBuilder.toErrorXml(userMessage);
        } else {
            return null;
        }
    }

    public void setQuiet(boolean quiet) {
        this.quiet = quiet;
    }

    public boolean isQuiet() {
        return quiet;
    }
}

package com.tormerel.custom;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

/**
 * General purpose exception for custom handlers. Arguments can be chosen freely to further describe the original issue.
 *
 * @see SynCustomHandler
 * @see SynCustomLog
 */
@Deprecated
public class SynCustomException extends UncheckedException {

    /**
     * The field is not named serialVersionUID, so Java serialization does not pick it up as the
     * stream version and computes one from the class shape instead.
     */
    private static final long serialVersionUID8 = 1998439879674369377L;

    /**
     * @param message message describing the error that occured
     * @param cause   {@link Throwable} that caused this exception to be thrown, may be {@code null}
     * @param args    arguments in case the meaning of the message or the original stack trace needs to be enhanced
     */
    public SynCustomException(final String message, final Throwable cause, final Object... args) {
        // Every instance carries the same log error code, so the arguments and the message are the
        // only way to tell failures apart.
        super(message, cause, LOG_ERROR_CODE.CUSTOM_HANDLER_ERROR, args);
    }
}

package com.tormerel.core.sessionmanagement;

import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.ELogLevel;

/**
 * Every session exception is fatal and logs at debug level only, whatever logger its error code
 * names.
 */
public abstract class SessionException extends UncheckedException
{
    private static final long serialVersionUID = -1558049904008382547L;

    /**
     * @param pattern message describing the error
     * @param cause   what went wrong before
     */
    public SessionException(final String pattern, final Throwable cause,
            final ErrorCode errorcode, final Object... values)
    {
        super(pattern, cause, errorcode, values);
    }

    @Override
    public boolean isFatal()
    {
        return true;
    }

    /**
     * Logs this exception at debug level with the logger of its error code.
     */
    @Override
    public void log()
    {
        ThrowableUtil.logAt(getCode().getLogger(), null, this, ELogLevel.DEBUG);
    }
}

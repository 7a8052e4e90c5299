/*
 * Base for session failures that always report themselves as fatal and log at debug level through
 * the logger of their error code; subclasses pass message, cause, code and arguments to the parent
 * constructor.
 */
package com.tormerel.core.sessionmanagement;

import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.ELogLevel;

public abstract class FatalSessionException extends UncheckedException {

    private static final long serialVersionUID = -1558049904008382547L;

    public FatalSessionException(String p_message, Throwable p_cause, ErrorCode p_code, Object... p_arguments) {
        super(p_message, p_cause, p_code, p_arguments);
    }

    @Override
    public boolean isFatal() {
        return true;
    }

    @Override
    public void log() {
        ThrowableUtil.log(getCode().getLogger(), null, this, ELogLevel.DEBUG);
    }
}

/*
 * Defines how a request outcome becomes a client status of type T. convertResult checks the
 * context's error first and its user message second, and both paths end in the implementor's build
 * method; createEmpty supplies a blank status.
 */
package com.tormerel.core.connectivity.status;

import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.UserMessage;

import java.util.Optional;

public interface StatusConverter<T> {

    /**
     * An error takes precedence over a user message and is logged before anything else. A fatal
     * error is rethrown instead of converted, and an empty Optional means the context held neither
     * an error nor a message.
     */
    default Optional<T> convertResult(RequestContext<?> result) {
        UncheckedException e = result.getError();
        if (e != null) {
            e.log();
            if (e.isFatal()) {
                throw e;
            }
            return Optional.of(convertError(e));
        }
        if (result.getUserMessage() != null) {
            return Optional.of(convertPair(result.getUserMessage()));
        }
        return Optional.empty();
    }

    default T convertError(UncheckedException e) {
        ErrorCode code = e.getCode();
        Object[] parameters = null;
        if (!code.shouldBeDisplayedOnClient()) {
            // codes hidden from the client are replaced by a generic one referencing the error id and date
            code = CLIENT_ERROR_CODE.DEFAULT;
            parameters = new String[]{e.getId(), e.getClientDate()};
        } else {
            // Codes shown to the client keep their own parameters, fetched here with a null
            // argument.
            parameters = e.getParameters(null);
        }
        return build(code, parameters);
    }

    default T convertPair(UserMessage p) {
        return build(p.getCode(), p.getParameters());
    }

    T build(ErrorCode code, Object[] parameters);

    T createEmpty();

}

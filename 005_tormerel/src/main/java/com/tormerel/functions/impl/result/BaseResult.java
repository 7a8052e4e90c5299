/*
 * Holds the state every task result shares: a name, an optional error whose presence decides
 * hasError, and a status details map that is filled in later through setDetails. Subclasses decide
 * isSuccess.
 */
package com.tormerel.functions.impl.result;

import com.tormerel.core.thread.LockType;
import com.tormerel.core.util.UncheckedException;

import java.util.EnumMap;

public abstract class BaseResult implements Result {

    private final String name;

    private EnumMap<LockType, String> details;

    private UncheckedException error;

    public BaseResult(final String name) {
        this.name = name;
    }

    public BaseResult(final String name, final UncheckedException exception) {
        this.name = name;
        // A failure result must carry an error, so a null exception is rejected here. The
        // one-argument constructor leaves error null.
        if (exception == null) {
            throw new NullPointerException("exception == null");
        } else {
            this.error = exception;
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public UncheckedException getError() {
        return this.error;
    }

    @Override
    public boolean hasError() {
        return this.error != null;
    }

    @Override
    public void setDetails(EnumMap<LockType, String> details) {
        this.details = details;
    }

    @Override
    public EnumMap<LockType, String> getDetails() {
        return this.details;
    }
}

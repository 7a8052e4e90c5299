/*
 * Holds a task result's name, an optional exception and a log parameter map, leaving isSuccess to
 * subclasses. The one-argument constructor leaves the exception null, so hasException is false.
 * The two-argument constructor rejects a null exception with a NullPointerException.
 */
package com.tormerel.functions.impl.result;

import com.tormerel.core.controller.LogKey;
import com.tormerel.core.util.UncheckedException;

import java.util.EnumMap;

public abstract class BaseResult implements Result {

    private final String name;

    private EnumMap<LogKey, String> params;
    private UncheckedException exception;

    public BaseResult(final String name) {
        this.name = name;
    }
    public BaseResult(final String name, final UncheckedException exception) {
        this.name = name;
        if (exception == null) {
            throw new NullPointerException("exception == null");
        }
        this.exception = exception;
    }
    @Override
    public String getName() {
        return this.name;
    }
    @Override
    public UncheckedException getException() {
        return this.exception;
    }
    @Override
    public boolean hasException() {
        return this.exception != null;
    }
    @Override
    public void setParams(EnumMap<LogKey, String> params) {
        // Stores the caller's map reference itself, so entries the task adds afterwards show
        // through.
        this.params = params;
    }
    @Override
    public EnumMap<LogKey, String> getParams() {
        return params;
    }
}

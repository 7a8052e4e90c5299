/*
 * Result whose isSuccess is always false, with or without an exception; BlockLoadTask returns it
 * whether its load ended in error or not.
 */
package com.tormerel.functions.impl.result;

import com.tormerel.core.util.UncheckedException;

public final class FailedResult extends BaseResult {

    public FailedResult(final String name) {
        super(name);
    }
    public FailedResult(final String name, final UncheckedException exception) {
        super(name, exception);
    }
    @Override
    public boolean isSuccess() {
        return false;
    }
}

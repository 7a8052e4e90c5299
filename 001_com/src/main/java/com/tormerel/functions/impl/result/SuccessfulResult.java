/*
 * Result that counts as successful exactly when no exception was given; MapImageTask passes one on
 * failure, which makes isSuccess false.
 */
package com.tormerel.functions.impl.result;

import com.tormerel.core.util.UncheckedException;

public class SuccessfulResult extends BaseResult {

    public SuccessfulResult(final String name) {
        super(name);
    }
    public SuccessfulResult(final String name, final UncheckedException exception) {
        super(name, exception);
    }
    @Override
    public boolean isSuccess() {
        return !super.hasException();
    }
}

/*
 * Contract for task results: a name, success and error checks, and a details map keyed by lock
 * type that is set after construction.
 */
package com.tormerel.functions.impl.result;

import com.tormerel.core.thread.LockType;
import com.tormerel.core.util.UncheckedException;

import java.util.EnumMap;

public interface Result {

    String getName();

    boolean isSuccess();

    boolean hasError();

    UncheckedException getError();

    void setDetails(EnumMap<LockType, String> details);

    EnumMap<LockType, String> getDetails();
}

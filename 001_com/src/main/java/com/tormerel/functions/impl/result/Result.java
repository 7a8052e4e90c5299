/*
 * Common view of a finished task outcome: its name, a success flag, an optional unchecked
 * exception, and log parameters keyed by LogKey.
 */
package com.tormerel.functions.impl.result;

import com.tormerel.core.controller.LogKey;
import com.tormerel.core.util.UncheckedException;

import java.util.EnumMap;

public interface Result {

    String getName();

    boolean isSuccess();

    boolean hasException();

    UncheckedException getException();

    void setParams(EnumMap<LogKey, String> params);

    EnumMap<LogKey, String> getParams();

}

/*
 * Supplies the fixed context ID "WebOffice", a RestLogger for logging, and a factory for unchecked
 * exceptions.
 */
package com.tormerel.gui5;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.base.RestLogger;
import com.tormerel.handler.IContext;
import com.tormerel.log.ILog;
import com.tormerel.log.ILogCode;
import com.tormerel.util.StringUtil;

public class WebOfficeContext implements IContext {

    /**
     * One logger per context instance; getLogHandler and getLog both return this same object.
     */
    private final RestLogger log = new RestLogger();

    @Override
    public String getID() {
        return "WebOffice";
    }

    public RestLogger getLogHandler() {
        return log;
    }

    @Override
    public RuntimeException getUncheckedException(Throwable cause, ILogCode code, String message, Object... params) {
        // The log code is ignored. The message is formatted with params and wrapped together with
        // the cause.
        return ThrowableUtil.create(StringUtil.getMessage(message, params), cause);
    }

    @Override
    public ILog getLog() {
        return getLogHandler();
    }
}

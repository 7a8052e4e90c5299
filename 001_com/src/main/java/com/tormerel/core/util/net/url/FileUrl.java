package com.tormerel.core.util.net.url;

import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Implementation for file URLs.
 */
public class FileUrl extends AbstractUrl
{

    /**
     * Creates a new file URL object from the given string URL.
     * 
     * @param url URL to wrap. Must not be <code>null</code> or empty.
     */
    public FileUrl(String url) {
        // The whole input, including any query, stays in buffer. Parameter methods are overridden
        // to only log, so getUrl returns the string as given.
        buffer = new StringBuilder(url);
    }

    /**
     * <i>Not supported for file URLs</i>
     * <p>
     * Calling this method will result in a message being logged.
     * </p>
     * 
     * @see Url#setLastParamValue(String)
     */
    public void setLastParamValue(String paramValue) {
        ThrowableUtil.logWarning(Logs.CLIENT, "can not set parameter on URLSringFILE ("
                + buffer.toString() + "), ignoring parameter (paramValue: " + paramValue + ")",
                null);
    }

    /**
     * <i>Not supported for file URLs</i>
     * <p>
     * Calling this method will result in a message being logged.
     * </p>
     * 
     * @see Url#addParam(String, String)
     */
    public void addParam(String parameterName, String parameterValue) {
        ThrowableUtil.logWarning(Logs.CLIENT, "can not set parameter on URLSringFILE ("
                + buffer.toString() + "), ignoring parameter (parameterName: " + parameterName
                + ", parameterValue: " + parameterValue + ")", null);
    }

    /**
     * <i>Not supported for file URLs</i>
     * <p>
     * Calling this method will result in a message being logged.
     * </p>
     * 
     * @see Url#replaceParam(Parameter2)
     */
    public void replaceParam(final Parameter2 parameter) {
        ThrowableUtil.logWarning(Logs.CLIENT,
                "can not set parameter on URLSringFILE (" + buffer.toString()
                        + "), ignoring parameter (parameter: " + parameter.toString() + ")", null);
    }

    /**
     * Appends the path, using the file separator.
     * 
     * @see Url#appendPath(String, boolean)
     */
    public void appendPath(String path, boolean slash) {
        // Uses the platform file separator instead of "/".
        appendPathSegment(path, FileUtil.FILE_SEPARATOR, slash);
    }

    /**
     * @see AbstractUrl#getUrl()
     */
    public String getUrl() {
        return buffer.toString();
    }

    @Override
    public String toString() {
        ToStringBuilder toString = new ToStringBuilder(this);
        toString.appendSuper(super.toString());
        return toString.toString();
    }
}

/*
 * Static helpers that let JSPs read request parameters through the wrapper from
 * HttpRequestWrapper.fromRequest, covering plain values, values requested as STRING through the
 * safe accessor, and names the wrapper reports as unsafe. When no wrapper can be obtained, each
 * helper returns null, false or an empty iterator instead of throwing.
 */
package com.tormerel.core.controller.jsp;

import com.tormerel.core.connectivity.NamedOption;
import com.tormerel.core.util.http.servlet.HttpParam;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.ParameterValueType;

import java.util.Collections;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class JspUtilParam {

    /**
     * utility class
     */
    private JspUtilParam() {
    }

    /**
     * Delegates to the wrapper's plain getParameterValue, unlike getSafeParameterValue, which
     * requests the value as ParameterValueType.STRING.
     */
    public static <T extends Enum<T> & NamedOption<T>> String getParameterValue(HttpServletRequest req, T option) {
        IHttpRequestWrapper wrapper = HttpRequestWrapper.fromRequest(req);
        if (wrapper == null) {
            return null;
        }

        return wrapper.getParameterValue(option);
    }

    public static <T extends Enum<T> & NamedOption<T>> String getSafeParameterValue(HttpServletRequest req, T option) {
        IHttpRequestWrapper wrapper = HttpRequestWrapper.fromRequest(req);
        if (wrapper == null) {
            return null;
        }

        // The result is null both when no wrapper exists and when the wrapper returns null for
        // this option.
        return wrapper.getSafeParameterValueOrNull(option, ParameterValueType.STRING);
    }

    public static boolean isUnsafeParameter(HttpServletRequest req, String paramName) {
        IHttpRequestWrapper wrapper = HttpRequestWrapper.fromRequest(req);
        if (wrapper == null) {
            return false;
        }

        // Names are matched case-insensitively, so asking for "ID" finds an unsafe parameter named
        // "id", and the loop stops at the first match.
        Iterator<HttpParam> it = wrapper.getUnsafeParameters();
        while (it.hasNext()) {
            if (it.next().getName().equalsIgnoreCase(paramName))
                return true;
        }
        return false;
    }

    /**
     * Returns an iterator over the safe parameters contained in this HttpServletRequest.
     */
    public static Iterator<HttpParam> getSafeParameters(HttpServletRequest req) {
        // A null request is handled before fromRequest is called, and the empty iterator lets
        // callers' hasNext loops run without a null check.
        if (req == null) {
            return Collections.<String, HttpParam> emptyMap().values().iterator();  // Dont return null
        }

        IHttpRequestWrapper wrapper = HttpRequestWrapper.fromRequest(req);
        if (wrapper == null) {
            return Collections.<String, HttpParam> emptyMap().values().iterator();  // Dont return null
        }

        return wrapper.getSafeParameters();
    }

    /**
     * Returns an iterator over the safe parameters contained in this HttpServletRequest, prepared for JavaScript.
     */
    public static Iterator<HttpParam> getSafeParametersForJavaScript(HttpServletRequest req) {
        if (req == null) {
            return Collections.<String, HttpParam> emptyMap().values().iterator();  // Dont return null
        }

        IHttpRequestWrapper wrapper = HttpRequestWrapper.fromRequest(req);
        if (wrapper == null) {
            return Collections.<String, HttpParam> emptyMap().values().iterator();  // Dont return null
        }

        return wrapper.getSafeParametersForJavaScript();
    }
}

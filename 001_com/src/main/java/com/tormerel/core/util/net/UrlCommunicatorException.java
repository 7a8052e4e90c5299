/*
 * Unchecked exception for a failed URL exchange, holding the details text, the request URL and,
 * once `setResponseInfo` is called, the response category and raw HTTP status. Creating one has a
 * side effect: unless its error code is null or one of the silent codes, it registers itself with
 * the application context's proxy manager. So that context must be reachable whenever one is
 * built. A `MalformedURLException` cause makes it non-recoverable.
 */
package com.tormerel.core.util.net;

import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.Cached.CacheType;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.net.response.ResponseCode;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.StandardToStringStyle;
import org.apache.commons.lang3.builder.ToStringBuilder;

@Cached(type = CacheType.APPLI_INIT, name = "URLs in error")
public class UrlCommunicatorException extends UncheckedException {

    private static final long serialVersionUID = 8786997151398972296L;

    private final String details;
    private final String requestUrl;

    private ResponseCode response;

    private int responseCode;

    /**
     * The superclass receives null in place of an error code; the code only reaches the instance
     * through `setUserMessage` on the next line.
     */
    protected UrlCommunicatorException(String aDetails, String aRequestUrl, Throwable aCause, CLIENT_ERROR_CODE errorCode, Object... userArgs) {
        super(aDetails, aCause, null, userArgs);
        this.details = aDetails;
        this.requestUrl = aRequestUrl;

        setUserMessage(errorCode, userArgs);

        // silent exceptions are not added to the proxy manager's errors
        if ((errorCode != null) //
                && !silentCodes.contains(errorCode)) {
            // Registration comes last, so the proxy manager sees details, URL and user message
            // already set. Response info is still unset here: null and 0.
            ApplicationContext2.getInstance().getProxyManager().addError(this);
        }
    }

    @Override
    public boolean isRecoverable() {
        // A `MalformedURLException` cause gives false whatever the superclass decides.
        return super.isRecoverable() && !(getCause() instanceof MalformedURLException);
    }

    public String getDetails() {
        return details;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    /**
     * Package-private; until called, `response` stays null and `responseCode` stays 0.
     */
    void setResponseInfo(ResponseCode responseInfo, int aResponseCode) {

        this.response = responseInfo;
        this.responseCode = aResponseCode;
    }

    public int getOriginalHttpResponseCode() {

        return responseCode;
    }

    /**
     * Compares by reference. With no response info set, only a null argument gives true.
     */
    public boolean isResponseCode(ResponseCode unexpectedContent) {

        return this.response == unexpectedContent;
    }

    @Override
    public String toString() {

        // A new style is built on every call, printing each field on its own indented line between
        // brackets.
        StandardToStringStyle toStringBldrStyle = new StandardToStringStyle();
        {
            toStringBldrStyle.setUseShortClassName(true);
            toStringBldrStyle.setUseIdentityHashCode(false);
            toStringBldrStyle.setFieldNameValueSeparator("=");
            toStringBldrStyle.setFieldSeparator(System.lineSeparator() + "  ");
            toStringBldrStyle.setContentStart("[" + System.lineSeparator() + "  ");
            toStringBldrStyle.setContentEnd(System.lineSeparator() + "]");
        }

        ToStringBuilder toStringBldr = new ToStringBuilder(this, toStringBldrStyle);
        toStringBldr.appendSuper(super.toString());
        toStringBldr.append("details", details);
        toStringBldr.append("requestUrl", requestUrl);
        // Only the response category is printed; the raw status from `getOriginalHttpResponseCode`
        // is left out.
        toStringBldr.append("responseCode", response);

        return toStringBldr.toString();
    }

    /**
     * Error codes treated as silent: exceptions with these codes are not
     * added to the proxy manager's errors.
     */
    private static List<ErrorCode> silentCodes = new ArrayList<>();

    static {
        // Static initialisation fills the list before any instance exists, so every constructor
        // sees these two codes.
        silentCodes.add(CLIENT_ERROR_CODE.AUTHENTICATION_REQUIRED);
        silentCodes.add(CLIENT_ERROR_CODE.URL_TIMEOUT);
    }
}

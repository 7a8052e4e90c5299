/*
 * Builds an HTTP request whose parameters come from a subclass through getParameters. The request
 * method decides where they go. For GET they are appended to the held UrlWorker the first time
 * getUrlWorker is called. For POST they are encoded as a name=value body on each getPostBody call.
 * No authentication scheme is offered by default.
 */
package com.tormerel.core.util.request;

import com.tormerel.core.connectivity.param.NvParameter;
import com.tormerel.core.util.CharacterSet;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.BinaryPayload;
import com.tormerel.core.util.net.auth.AuthenticationScheme;
import com.tormerel.core.util.net.http.AbstractHttpRequest;
import com.tormerel.core.util.net.http.HttpMethod;
import com.tormerel.core.util.net.url.UrlWorker;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class BaseRequest extends AbstractHttpRequest {

    private final UrlWorker urlWorker;

    /**
     * Set once the GET parameters are in urlWorker and never reset, so parameters returned by
     * later getParameters calls do not reach the URL.
     */
    private boolean parametersApplied;

    protected BaseRequest(UrlWorker urlWorker) {
        super(null);
        this.urlWorker = urlWorker;
    }

    @Override
    public final UrlWorker getUrlWorker() {

        // Parameters are appended to the shared UrlWorker only on the first call, so repeated calls
        // do not add duplicate parameters.
        if (getRequestMethod() == HttpMethod.GET && !parametersApplied) {
            for (NvParameter parameter : getParameters()) {
                urlWorker.addParameter(parameter);
            }
            parametersApplied = true;
        }

        return urlWorker;
    }

    @Override
    public BinaryPayload getPostBody() {

        if (getRequestMethod() == HttpMethod.POST) {
            try (

                    final ByteArrayOutputStream postParams = new ByteArrayOutputStream()) {

                // The delimiter is empty before the first pair and "&" after it, so parameters a=1
                // and b=2 give the body a=1&b=2 with no leading or trailing separator.
                String del = "";
                for (NvParameter parameter : getParameters()) {
                    postParams.write(del.getBytes(CharacterSet.UTF_8.getCharsetName()));
                    postParams.write(parameter.getName().getBytes(CharacterSet.UTF_8.getCharsetName()));
                    postParams.write("=".getBytes(CharacterSet.UTF_8.getCharsetName()));
                    // Names and values are written as given, as they are added to the URL for GET.
                    // A null value throws, and the exception is rewrapped below.
                    postParams.write(parameter.getValue().getBytes(CharacterSet.UTF_8.getCharsetName()));
                    del = "&";
                }

                // An empty parameter list writes no bytes, and the caller gets null rather than an
                // empty body.
                if (postParams.size() <= 0) {
                    return null;
                }

                // The payload reads the stream after the try block has closed it. Closing a
                // ByteArrayOutputStream has no effect, so toByteArray still returns the written
                // bytes.
                return postParams::toByteArray;

            } catch (Exception e) {
                throw ThrowableUtil.create("failed to build json parameters for POSTing", e);
            }
        }

        return null;
    }

    @Override
    public Optional<AuthenticationScheme> getAuthenticationIfApplicable() {
        return Optional.empty();
    }

    protected abstract List<NvParameter> getParameters();

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("url", urlWorker);
        return builder.toString();
    }
}

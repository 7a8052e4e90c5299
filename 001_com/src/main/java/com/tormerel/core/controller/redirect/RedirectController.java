package com.tormerel.core.controller.redirect;

import com.tormerel.core.controller.BaseController;
import com.tormerel.core.modelandview.ViewResult;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.net.UrlCommunicator;
import com.tormerel.core.util.net.MimeType;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.AnyResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletOutputStream;

/**
 * Controller used to redirect call to some target system.
 * 
 */
public final class RedirectController extends BaseController {

    /**
     * Forwards the incoming request to the redirect target and copies the target's body and
     * content type back. The response is written directly here and null is returned as view
     * result.
     */
    @Override
    public ViewResult processRequest(IHttpRequestWrapper request, HttpResponseOperations response) throws IOException {

        /*
         * Create a new redirectRequest which is cloned from the original request. During the cloning the
         * user will be added if the UserManagment is active, see: 'SessionRedirectRequest' class.
         * 
         * This redirectRequest will be send to the redirect target URL and the http response (AnyReposnse) 
         * which we get from the call will be sended captured and send by this THIS call to the caller.
         */
        RedirectRequest redirectRequest = RedirectRequestFactory.createRedirectRequest(request.getServletRequest());
        AnyResponse httpResponse = (AnyResponse) UrlCommunicator.execute(redirectRequest, AUrlResponse.RESPONSE_TYPE.ANY);
        // When the call yields no response, nothing is written.
        if (httpResponse != null) {
            byte[] originalResponseBytes = httpResponse.getContent().getBytes();
            final ByteArrayInputStream byteStream = new ByteArrayInputStream(originalResponseBytes);
            try (final InputStream data = byteStream;
                    final ServletOutputStream out = response.getResponse().getOutputStream()) {

                MimeType mimeType = httpResponse.getMimeType();
                // The header must be set before the body is written, since headers added after the
                // output is committed are ignored by the servlet container.
                if (mimeType != null) {
                    response.getResponse().addHeader("content-type", mimeType.getMimeType());
                }

                out.write(UrlUtils.readAllBytes(data, originalResponseBytes.length).getBytes());
            }

        }

        return null;
    }

}

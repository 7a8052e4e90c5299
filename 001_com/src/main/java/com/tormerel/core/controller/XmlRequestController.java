/*
 * Passes the raw POST body to the XML handler of the custom extensions and returns its response
 * text as an XML view, logging request and response at debug level. Any failure is logged and
 * answered with a small ERROR document in its place.
 */
package com.tormerel.core.controller;

import com.tormerel.core.modelandview.ViewFactory;
import com.tormerel.core.modelandview.ViewResult;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.custom.SynCustomExtensions;
import com.tormerel.custom.SynCustomUtil;

import org.apache.commons.lang3.StringEscapeUtils;

public class XmlRequestController extends BaseController {

    @Override
    public ViewResult processRequest(IHttpRequestWrapper req, HttpResponseOperations res) {
        String body = SynCustomUtil.getPostBody(req.getServletRequest());
        if (Logs.CLIENT.isDebugEnabled()) {
            Logs.CLIENT.debug("synservicexml, XML Request:" + FileUtil.LINE_SEPARATOR + body);
        }
        Session session = null;
        // get the response
        String response;
        try {
            response = SynCustomExtensions.getInstance().handleXmlRequest(req.getServletRequest(), res.getResponse(), body, session).getResponse();
        } catch (UncheckedException ue) {
            ue.log();
            response = buildErrorXml(ue);
        } catch (Exception e) {
            // something went wrong
            final String msg = "An Exception occurred in one of the Custom Extensions.";
            ThrowableUtil.create(msg, e, LOG_ERROR_CODE.CUSTOM_XML_REQUEST_ERROR).log();
            response = buildErrorXml(e);
        } finally {
            if (session != null) {
                session.refresh();
            }
        }
        if (Logs.CLIENT.isDebugEnabled()) {
            Logs.CLIENT.debug("synservicexml, XML Response:" + FileUtil.LINE_SEPARATOR + response);
        }
        return ViewFactory.forXmlText(response);
    }

    /**
     * Builds the error document by string concatenation: a message "a<b" with no cause gives the
     * XML declaration, then "<ERROR", then message="a&lt;b">, then "</ERROR>", each on its own
     * line; a null message leaves out the attribute.
     */
    private static String buildErrorXml(Throwable t) {
        String result = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
        result += "\n<ERROR";
        if (t.getMessage() != null) {
            result += "\n   message=\"" + StringEscapeUtils.escapeXml10(t.getMessage()) + "\"";
        }
        result += ">";
        // The cause is written as its String.valueOf text, XML-escaped, inside a CAUSE element.
        if (t.getCause() != null) {
            result += "\n   <CAUSE>";
            result += "\n" + StringEscapeUtils.escapeXml10(String.valueOf(t.getCause()));
            result += "\n   </CAUSE>";
        }
        result += "\n</ERROR>";
        return result;
    }

}

/*
 * Turns the TILEBYTES_Client of a client response into the HTTP reply. It writes the raw bytes if
 * there are any, otherwise sets a custom status code, otherwise redirects to the tile's URL. At
 * debug level it first logs the byte count or the redirect target. An UncheckedException raised
 * along the way is logged and answered with status 500.
 */
package com.tormerel.core.modelandview;

import com.tormerel.comm.beans.wocomm_cs.TILEBYTES_Client;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;

import java.net.HttpURLConnection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

class TileView extends ClientResponseView
{
    private static Logger logger = Logs.CLIENT;

    @Override
    protected void renderMergedOutputModel(
            @SuppressWarnings("rawtypes") Map map,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception
    {
        try
        {
            TILEBYTES_Client tileBytes = getResClient(map).getTILEBYTES();

            // A response without tile bytes cannot be rendered at all.
            if (tileBytes == null)
            {
                throw ThrowableUtil.create("no TILEBYTES_Client in TILE view (" + request.getRequestURL() + ")", null);
            }
            if (logger.isDebugEnabled())
            {
                //print it
                StringBuilder debugMessage = new StringBuilder();
                // For 1024 bytes of mime data, the log reads the label, a line break, then
                // "mimedata: 1024 bytes".
                debugMessage.append("comm_app2tle").append(": ").append(FileUtil.LINE_SEPARATOR);

                if (tileBytes.getMime_Data() != null)
                {
                    debugMessage.append("mimedata: ")
                             .append(tileBytes.getMime_Data().length)
                             .append(" bytes")
                             .append(FileUtil.LINE_SEPARATOR);
                }
                else if (tileBytes.getUrl() != null)
                {
                    debugMessage.append("redirect: ")
                             .append(tileBytes.getUrl())
                             .append(FileUtil.LINE_SEPARATOR);
                }

                logger.debug(debugMessage.toString());
            }

            // The order matters: data wins over a response code, and a code wins over a URL, so a
            // tile with both data and a URL is written out, not redirected.
            if (tileBytes.getMime_Data() != null)
            {
                response.getOutputStream().write(tileBytes.getMime_Data());
            }
            else if (tileBytes.getResponse_Code() != null)
            {
                response.setStatus(tileBytes.getResponse_Code());
            }
            else if (tileBytes.getUrl() != null)
            {
                response.sendRedirect(tileBytes.getUrl());
            }
            else
            {
                throw ThrowableUtil.create("neither mimedata nor url nor custom response code set in TILEBYTES_Client in TILE view", null);
            }
        }
        catch (UncheckedException nox)
        {
            ThrowableUtil.logDebug(Logs.CONTROLLER, "failed to render TILE view", nox);
            response.setStatus(HttpURLConnection.HTTP_INTERNAL_ERROR);
        }
    }
}

package com.tormerel.handler.woext;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.epaper.ERROR;
import com.tormerel.comm.beans.epaper.REQ;
import com.tormerel.comm.beans.epaper.RES;
import com.tormerel.comm.beans.epaper.SYN_EPAPERSERVICE;
import com.tormerel.comm.beans.ssc.Enum_Error_Woext_Level;
import com.tormerel.comm.beans.ssc.Type_Error_Woext;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext;
import com.tormerel.comm.xml.ENamespace;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;


/**
 * Base class for getting responses from epaper WoExt.
 */
public abstract class EpaperWoextHandler extends WoextRequestHandler {
    /**
     * Creates a new epaper woext request handler.
     *
     * @param subrequest  request holding subrequest arguments
     * @param subresponse response for storing errors during processing in a comprehensible manner
     * @param context     context providing generic functionality to be used for processing,
     *                    will be updated for specific workspaces etc.
     */
    protected EpaperWoextHandler(final Type_Subrequest_Woext subrequest, final Type_Subresponse_Woext subresponse,
                                 final ISoeContext context) {
        super(subrequest, subresponse, context);
    }

    @Override
    protected final ENamespace getNamespace() {
        return ENamespace.EPAPER;
    }

    @Override
    protected final Type_Error_Woext extractError(final AJAXBBean response) {
        // The cast assumes every response for this handler is a SYN_EPAPERSERVICE; any other type
        // throws ClassCastException.
        return extractEpaperError((SYN_EPAPERSERVICE) response);
    }

    /**
     * Extracts potential error nested inside jaxb response.
     *
     * @param response the response from epaper WO_EXT component
     * @return the error, if response did non-empty RES list with valid error,
     * otherwise null
     */
    private Type_Error_Woext extractEpaperError(final SYN_EPAPERSERVICE response) {
        getLog2().debug(ELogCategory.COM_32, "checking WO_EXT ePaper error...");
        if (response.getRES().size() > 0) {
            // Only the first RES entry carrying an ERROR is reported; later errors are ignored.
            for (final RES res : response.getRES()) {
                final ERROR error = res.getERROR();
                if (error != null) {
                    getLog2().debug(ELogCategory.COM_32, "woExt ePaper error: level: %s :: msg: %s", new Object[]{error.getLevel(), error.getErrormsg()});
                    final Type_Error_Woext err1 = new Type_Error_Woext();
                    err1.setError_Id(error.getError_Id());
                    err1.setErrormsg(error.getErrormsg());
                    err1.setTimestamp(error.getTimestamp());

                    try {
                        // A null level causes a NullPointerException here, which is caught like an
                        // unknown level.
                        final Enum_Error_Woext_Level level = Enum_Error_Woext_Level.fromValue(error.getLevel().name());
                        err1.setLevel(level);
                    } catch (final Throwable e) {
                        // The level is never set when this runs, so the message always shows null.
                        // The error is only logged, and the result keeps a null level.
                        final RuntimeException e2 = getContext().getUncheckedException(e, ELogCode.ERROR_ENUM_CONSTANT, "unhandled error level in WO_EXT ePaper response :: level: %s", new Object[]{String.valueOf(err1.getLevel())});
                        getLog2().severe(ELogCategory.COM_32, e2);
                    }
                    // A null level does not count as INFO or WARN upstream, so it is treated as a
                    // failure unless the ID is the accepted one.
                    return err1;
                }
            }
        }
        getLog2().debug(ELogCategory.COM_32, "no WO_EXT ePaper error found.");
        return null;
    }

    /**
     * Sends the given request to the external epaper woext component and processes its response.
     *
     * @param subrequest  the subrequest that forms the basis of the response
     * @param subresponse the response to the subrequest
     * @param request     the (JAXB) arguments object to send to WO_EXT
     * @return the response to the request
     */
    protected final RES fetchEpaperResponse(final Type_Subrequest_Woext subrequest,
                                            final Type_Subresponse_Woext subresponse, final REQ request) {
        try {
            getLog2().debug(ELogCategory.COM_32, "getting WO_EXT ePaper response...");
            final SYN_EPAPERSERVICE arguments = new SYN_EPAPERSERVICE();
            // Exactly one request is wrapped per call, and only the first RES entry is returned.
            arguments.getREQS().add(request);
            final SYN_EPAPERSERVICE response = (SYN_EPAPERSERVICE) sendRequest(subresponse, arguments);
            if (response.getRES().size() > 0) {
                return response.getRES().get(0);
            }
            final RuntimeException e = getContext().getUncheckedException(null,
                    ELogCode.ERROR_EXTERNAL_COMPONENT, "empty response list");
            getLog2().severe(ELogCategory.COM_32, e);
            throw e;
        } catch (final Throwable e2) {
            final RuntimeException e3 = getContext().getUncheckedException(e2, ELogCode.ERROR_EXTERNAL_COMPONENT,
                    "failed to get response from WO_EXT epaper component");
            getLog2().severe(ELogCategory.COM_32, e3);
            throw e3;
        }
    }
}

/*
 * Answers a plot version sub-request by sending an empty version query to the plot component and
 * returning whatever version it reports. handle builds the query without reading anything from the
 * sub-request, sends it through the inherited fetchPlotResponse, logs the result and stores it in
 * the sub-response. A missing version only produces a warning, so the call still succeeds with an
 * empty version. Any thrown failure is logged and rethrown as an unchecked ERROR_OUTPUT exception.
 */
package com.tormerel.handler.woext;

import com.tormerel.comm.beans.plot.GET_VERSION;
import com.tormerel.comm.beans.plot.REQ;
import com.tormerel.comm.beans.plot.RES;
import com.tormerel.comm.beans.plot.VERSION;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Plot_Version;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Plot_Version;
import com.tormerel.handler.HandlerAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

public final class PlotVersionHandler extends WoExtPlotHandler {

    public PlotVersionHandler(Type_Subrequest_Woext_Plot_Version request, final Type_Subresponse_Woext_Plot_Version response, ISoeContext context) {
        super(request, response, context);
    }

    @Override
    protected final HandlerAction getType() {
        return HandlerAction.WO_EXT_PLOT_VERSION;
    }

    @Override
    protected final Type_Subresponse_Ssc createResponse() {
        return null;
    }

    @Override
    protected final void handle(Type_Subrequest_Ssc subrequest, Type_Subresponse_Ssc subresponse) {
        final Type_Subrequest_Woext_Plot_Version request = (Type_Subrequest_Woext_Plot_Version) subrequest;
        final Type_Subresponse_Woext_Plot_Version response = (Type_Subresponse_Woext_Plot_Version) subresponse;

        try {
            getLog2().debug(ELogCategory.COM_32, "handling plot version request...");

            // prepare plot request
            REQ plotRequest = new REQ();
            // The version query needs no parameters, so a fresh empty object is sent in place of
            // anything from the client request.
            GET_VERSION version = new GET_VERSION();
            plotRequest.setGET_VERSION(version);

            // fetch plot response
            getLog2().debug(ELogCategory.COM_32, "performing plot version request...");
            RES result = fetchPlotResponse(request, response, plotRequest);
            VERSION v = result.getVERSION();
            if (v != null) {
                getLog2().debug(ELogCategory.COM_32, "version: %s", v.getVersion());
            }
            else {
                // The exception is only built so it can be logged as a warning; it is not thrown
                // and processing continues.
                getLog2().warn(ELogCategory.COM_32, getContext().getUncheckedException(null, ELogCode.ERROR_EXTERNAL_COMPONENT, "version not found!"));
            }
            // Reached in both branches, so a null version is stored on the response instead of
            // failing the request.
            response.setVERSION(v);
        }
        catch (Throwable e1) {
            // Catching Throwable means Errors are also converted into an unchecked ERROR_OUTPUT
            // exception before being rethrown.
            RuntimeException e = getContext().getUncheckedException(e1, ELogCode.ERROR_OUTPUT, "failed to handle plot version request");
            getLog2().severe(ELogCategory.COM_32, e);
            throw e;
        }
    }
}

/*
 * Answers a plot layout sub-request by asking the plot component which layouts exist at the layout
 * location configured for the SOE. handle puts that configured path into the request's layout
 * query, sends it through the inherited fetchPlotResponse and copies the returned layouts into the
 * sub-response. The request itself is not validated. Any failure, including an Error since
 * Throwable is caught, is logged and rethrown as an unchecked ERROR_OUTPUT exception.
 */
package com.tormerel.handler.woext;

import com.tormerel.comm.beans.plot.GET_LAYOUTS;
import com.tormerel.comm.beans.plot.REQ;
import com.tormerel.comm.beans.plot.RES;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Plot_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Plot_Layouts;
import com.tormerel.handler.ESoeProperty;
import com.tormerel.handler.HandlerAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

public final class PlotLayoutHandler extends WoExtPlotHandler {

    public PlotLayoutHandler(Type_Subrequest_Woext_Plot_Layouts request, final Type_Subresponse_Woext_Plot_Layouts response, ISoeContext context) {
        super(request, response, context);
    }

    @Override
    protected final HandlerAction getType() {
        return HandlerAction.WO_EXT_PLOT_LAYOUTS;
    }

    @Override
    protected final Type_Subresponse_Ssc createResponse() {
        return null;
    }

    @Override
    protected final void handle(Type_Subrequest_Ssc subrequest, Type_Subresponse_Ssc subresponse) {
        final Type_Subrequest_Woext_Plot_Layouts request = (Type_Subrequest_Woext_Plot_Layouts) subrequest;
        final Type_Subresponse_Woext_Plot_Layouts response = (Type_Subresponse_Woext_Plot_Layouts) subresponse;

        try {
            getLog2().debug(ELogCategory.COM_32, "handling plot layout request...");

            // determine path to layout file
            String layoutPath = getContext().getSoePropertyValue(ESoeProperty.PLOTLAYOUTPATH);
            getLog2().debug(ELogCategory.COM_32, "request parameters :: layoutPath: %s", layoutPath);

            // prepare plot request
            REQ plotRequest = new REQ();
            GET_LAYOUTS layouts = request.getGET_LAYOUTS();
            // The query that is sent always carries the PLOTLAYOUTPATH property value, whatever
            // location the client supplied.
            layouts.setLayout_Path(layoutPath);
            plotRequest.setGET_LAYOUTS(layouts);

            // fetch plot response
            getLog2().debug(ELogCategory.COM_32, "performing plot layout request...");
            RES result = fetchPlotResponse(request, response, plotRequest);
            // The layouts are copied exactly as returned, with no check for an empty or missing
            // list or for an error in the result.
            response.setLAYOUTS(result.getLAYOUTS());
        }
        catch (Throwable e1) {
            RuntimeException e = getContext().getUncheckedException(e1, ELogCode.ERROR_OUTPUT, "failed to handle plot layout request");
            getLog2().severe(ELogCategory.COM_32, e);
            throw e;
        }
    }
}

/*
 * Handles the ePaper layouts subrequest by taking the client's GET_EPAPERS bean, setting its
 * report path from the EPAPERLAYOUTPATH property, wrapping it in a REQ and sending it through the
 * inherited fetchEpaperResponse. The EPAPERS list that comes back is copied into the subresponse.
 * handle casts the generic subrequest and subresponse to the layout types, so it only works with
 * the pair the constructor accepts.
 */
package com.tormerel.handler.woext;

import com.tormerel.comm.beans.epaper.GET_EPAPERS;
import com.tormerel.comm.beans.epaper.REQ;
import com.tormerel.comm.beans.epaper.RES;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Epaper_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Epaper_Layouts;
import com.tormerel.handler.ESoeProperty;
import com.tormerel.handler.HandlerAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

public final class EpaperLayoutsHandler extends EpaperWoextHandler {

  public EpaperLayoutsHandler(final Type_Subrequest_Woext_Epaper_Layouts request,
                            final Type_Subresponse_Woext_Epaper_Layouts response,
                              final ISoeContext context) {
    super(request, response, context);
  }

  @Override
  protected HandlerAction getType() {
    return HandlerAction.WO_EXT_EPAPER_LAYOUTS;
  }

  @Override
  protected Type_Subresponse_Ssc createResponse() {
    return null;
  }

  @Override
  protected void handle(Type_Subrequest_Ssc subrequest, Type_Subresponse_Ssc subresponse) {
    // These casts sit outside the try block, so a subrequest or subresponse of another type raises
    // ClassCastException without being wrapped or logged.
    Type_Subrequest_Woext_Epaper_Layouts request = (Type_Subrequest_Woext_Epaper_Layouts) subrequest;
    Type_Subresponse_Woext_Epaper_Layouts response = (Type_Subresponse_Woext_Epaper_Layouts) subresponse;

    try {
      // retrieve global parameters and log them
      getLog2().debug(ELogCategory.COM_32, "handling ePaper layout request...");
      // The layout path comes from server configuration rather than from the client, and it is
      // logged before use.
      String layoutPath = getContext().getSoePropertyValue(ESoeProperty.EPAPERLAYOUTPATH);
      getLog2().debug(ELogCategory.COM_32, "request parameters :: layoutPath: %s", layoutPath);

      // create request
      final REQ epaperRequest = new REQ();
      // The client's own GET_EPAPERS bean is reused, so its other fields go out as sent and only
      // the report path is set here.
      GET_EPAPERS epaperLayouts = request.getGET_EPAPERS();
      epaperLayouts.setReport_Path(layoutPath);
      epaperRequest.setGET_EPAPERS(epaperLayouts);

      // perform request
      getLog2().debug(ELogCategory.COM_32, "performing ePaper layout request...");
      // The inherited call receives the typed request and response together with the built REQ.
      final RES epaperResponse = super.fetchEpaperResponse(request, response, epaperRequest);

      // transform response
      response.setEPAPERS(epaperResponse.getEPAPERS());
    } catch (final Throwable t) {
      // Anything thrown inside the try becomes one unchecked exception tagged ERROR_OUTPUT, which
      // is logged as severe and rethrown to the caller.
      final RuntimeException re = getContext().getUncheckedException(t, ELogCode.ERROR_OUTPUT, "failed to handle epaper layout request");
      getLog2().severe(ELogCategory.COM_32, re);
      throw re;
    }

  }
}

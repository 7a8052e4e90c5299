/*
 * Asks the extract component for its version by sending a REQ holding an empty GET_VERSION through
 * the inherited fetchExtractResponse. The returned VERSION is copied into the subresponse, and it
 * may be null. A missing version is logged as a warning only, while thrown failures are wrapped,
 * logged as severe and rethrown.
 */
package com.tormerel.handler.woext;

import com.tormerel.comm.beans.extract.GET_VERSION;
import com.tormerel.comm.beans.extract.RES;
import com.tormerel.comm.beans.extract.VERSION;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Extract_Version;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Extract_Version;
import com.tormerel.handler.HandlerAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

public final class ExtractVersionHandler extends WoExtExtractHandler {

  public ExtractVersionHandler(final Type_Subrequest_Woext_Extract_Version request,
                               final Type_Subresponse_Woext_Extract_Version response,
                               final ISoeContext context) {
    super(request, response, context);
  }

  @Override
  protected HandlerAction getType() {
    return HandlerAction.WO_EXT_EXTRACT_VERSION;
  }

  @Override
  protected Type_Subresponse_Ssc createResponse() {
    return null;
  }

  @Override
  protected void handle(final Type_Subrequest_Ssc subrequest, final Type_Subresponse_Ssc subresponse) {
    // These casts run before the try, so a subrequest or subresponse of another type throws
    // ClassCastException without the wrapping below.
    final Type_Subrequest_Woext_Extract_Version request = (Type_Subrequest_Woext_Extract_Version) subrequest;
    final Type_Subresponse_Woext_Extract_Version response = (Type_Subresponse_Woext_Extract_Version) subresponse;

    try {
      getLog2().debug(ELogCategory.COM_32, "handling extract version request...");

      // create request
      final com.tormerel.comm.beans.extract.REQ extractRequest = new com.tormerel.comm.beans.extract.REQ();
      GET_VERSION versionRequest = new GET_VERSION();
      extractRequest.setGET_VERSION(versionRequest);

      // perform request
      getLog2().debug(ELogCategory.COM_32, "performing extract version request...");
      // The typed request and response go to the inherited call together with the built REQ.
      final RES extractResponse = super.fetchExtractResponse(request, response, extractRequest);

      // transform response
      VERSION version = extractResponse.getVERSION();
      // A missing VERSION is not fatal: an exception object tagged ERROR_EXTERNAL_COMPONENT is
      // built only so it can be logged as a warning, and the method goes on.
      if (version != null) {
        getLog2().debug(ELogCategory.COM_32, "version: %s", version.getVersion());
      } else {
        getLog2().warn(ELogCategory.COM_32, getContext().getUncheckedException(null, ELogCode.ERROR_EXTERNAL_COMPONENT, "version not found!"));
      }
      // The version is copied as it is, so a reply without one leaves null in the subresponse.
      response.setVERSION(version);
    } catch (final Throwable t) {
      // Any Throwable from the try becomes one unchecked exception tagged ERROR_OUTPUT, which is
      // logged as severe and rethrown.
      final RuntimeException re = getContext().getUncheckedException(t, ELogCode.ERROR_OUTPUT, "failed to handle extract version request");
      getLog2().severe(ELogCategory.COM_32, re);
      throw re;
    }

  }
}

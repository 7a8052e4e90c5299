/*
 * Fetches the extract profiles available to a user, group and project. It builds a fresh
 * GET_EXTRACT_PROFILES request from those three client values, UM connection settings from server
 * properties, the configuration path and an optional SSO flag. The request goes through the
 * inherited fetchExtractResponse, and the returned profiles are copied into the subresponse. One
 * specific error id in the reply is passed back to the client as an INFO-level WO_EXT error. Any
 * exception is wrapped, logged as severe and rethrown.
 */
package com.tormerel.handler.woext;

import com.tormerel.comm.beans.extract.GET_EXTRACT_PROFILES;
import com.tormerel.comm.beans.extract.RES;
import com.tormerel.comm.beans.ssc.Enum_Error_Woext_Level;
import com.tormerel.comm.beans.ssc.Type_Error_Woext;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Extract_Profiles;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Extract_Profiles;
import com.tormerel.crypto.ApplicationEnvironment;
import com.tormerel.handler.ESoeProperty;
import com.tormerel.handler.HandlerAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.util.StringUtil;

public final class ExtractProfilesHandler extends WoExtExtractHandler {

  public ExtractProfilesHandler(final Type_Subrequest_Woext_Extract_Profiles request,
                                final Type_Subresponse_Woext_Extract_Profiles response,
                                final ISoeContext context) {
    super(request, response, context);
  }

  @Override
  protected HandlerAction getType() {
    return HandlerAction.WO_EXT_EXTRACT_PROFILES;
  }

  @Override
  protected Type_Subresponse_Ssc createResponse() {
    return null;
  }

  @Override
  protected void handle(Type_Subrequest_Ssc subrequest, Type_Subresponse_Ssc subresponse) {
    // These casts are outside the try, so wrong argument types surface as a plain
    // ClassCastException.
    Type_Subrequest_Woext_Extract_Profiles request = (Type_Subrequest_Woext_Extract_Profiles) subrequest;
    Type_Subresponse_Woext_Extract_Profiles response = (Type_Subresponse_Woext_Extract_Profiles) subresponse;

    try {
      // retrieve global parameters and log them
      getLog2().debug(ELogCategory.COM_32, "handling extract profiles request...");
      String umDriver = getContext().getSoePropertyValue(ESoeProperty.EXTRACTUMDRIVER);
      String umHost = getContext().getSoePropertyValue(ESoeProperty.EXTRACTUMHOST);
      String umDatabase = getContext().getSoePropertyValue(ESoeProperty.EXTRACTUMDATABASE);
      String umUser = getContext().getSoePropertyValue(ESoeProperty.EXTRACTUMUSER);
      String umPass = getContext().getSoePropertyValue(ESoeProperty.EXTRACTUMPASS);
      // A non-blank password is replaced by the result of UploadUtil.logAndGetMessage for the
      // WEBOFFICE_UMDB environment; a null or blank one is passed on as it is.
      if (!StringUtil.isBlank(umPass)) {
        umPass = UploadUtil.logAndGetMessage(getContext(), umPass, ApplicationEnvironment.WEBOFFICE_UMDB);
      }
      // A non-blank password is logged as four asterisks, and a blank one is printed as it stands.
      getLog2().debug(ELogCategory.COM_32, "UM request parameters :: umDriver: %s, umHost: %s, umDatabase: %s, umUser: %s, umPass: %s", umDriver, umHost, umDatabase, umUser, StringUtil.isBlank(umPass) ? umPass : "****");

      // create request
      final com.tormerel.comm.beans.extract.REQ extractRequest = new com.tormerel.comm.beans.extract.REQ();
      // A new bean is built here rather than reusing the client's, so only user, group and project
      // id come from the request and every other field is set on the server side.
      GET_EXTRACT_PROFILES extractApi = new GET_EXTRACT_PROFILES();
      extractApi.setUser(request.getUser());
      extractApi.setGroup(request.getGroup());
      extractApi.setProjectid(request.getProjectid());
      getLog2().debug(ELogCategory.COM_32, "request parameters :: user: %s, group: %s, projectId: %s", request.getUser(), request.getGroup(), request.getProjectid());
      extractApi.setUm_Driver(umDriver);
      extractApi.setUm_Hostname(umHost);
      extractApi.setUm_Base_Dn(umDatabase);
      extractApi.setUm_Username(umUser);
      extractApi.setUm_Password(umPass);

      String configurationPath = getContext().getSoePropertyValue(ESoeProperty.EXTRACTCONFIGPATH);
      getLog2().debug(ELogCategory.COM_32, "configurationPath: %s", configurationPath);

      String extractSso = getContext().getSoePropertyValue(ESoeProperty.EXTRACTSSO);
      // The SSO flag is optional and stays unset when the property is missing. Boolean.valueOf
      // makes any text other than true, in any letter case, false.
      if (extractSso != null) {
        Boolean sso = Boolean.valueOf(extractSso);
        getLog2().debug(ELogCategory.COM_32, "using SSO: %s", sso);
        extractApi.setUse_Sso(sso);
      }

      extractApi.setConfiguration_Path(configurationPath);
      extractRequest.setGET_EXTRACT_PROFILES(extractApi);

      // perform request
      getLog2().debug(ELogCategory.COM_32, "performing extract profiles request...");
      // The typed request and response are passed along with the built REQ, as in the other
      // extract handlers.
      RES extractResponse = fetchExtractResponse(request, response, extractRequest);

      // transform response
      response.setEXTRACT_PROFILES(extractResponse.getEXTRACT_PROFILES());

      // check for a known error condition and return this errorcode to the client
      com.tormerel.comm.beans.extract.ERROR error = extractResponse.getERROR();
      // Only error id EX1302 is returned to the client. It is converted by toWoExtError, lowered
      // to INFO level and set next to the profiles, which stay in the response. Any other ERROR in
      // the reply gets no handling in this method.
      if ((error != null) && "EX1302".equals(error.getError_Id())) {
        getLog2().info(ELogCategory.COM_32, String.format("error was discovered in response from WO_EXT component :: errorId: %s :: errorMsg: %s", error.getError_Id(), error.getErrormsg()));
        Type_Error_Woext woError = WoExtExtractHandler.toWoExtError(error);
        woError.setLevel(Enum_Error_Woext_Level.INFO);
        response.setError_Woext(woError);
      }
    } catch (final Exception t) {
      // Exceptions from the try are wrapped as ERROR_OUTPUT, logged as severe and rethrown; Errors
      // are not caught here.
      final RuntimeException re = getContext().getUncheckedException(t, ELogCode.ERROR_OUTPUT, "failed to handle extract profiles request");
      getLog2().severe(ELogCategory.COM_32, re);
      throw re;
    }

  }
}

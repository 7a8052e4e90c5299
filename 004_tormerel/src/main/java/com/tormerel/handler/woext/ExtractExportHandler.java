/*
 * Runs an extract export and returns a download link for the result. It fills the client's
 * GET_EXTRACT bean with UM connection settings and path and option values from server properties,
 * sends it through the inherited fetchExtractResponse and reads the output file name from the
 * reply. That file name is mapped onto the export URL property, copying the file from the data
 * fetch path to the export path when needed. The mapped name is set as the href of an out
 * reference, and any exception is wrapped, logged and rethrown.
 */
package com.tormerel.handler.woext;

import com.tormerel.comm.beans.extract.EXTRACT;
import com.tormerel.comm.beans.extract.GET_EXTRACT;
import com.tormerel.comm.beans.extract.REQ;
import com.tormerel.comm.beans.extract.RES;
import com.tormerel.comm.beans.ssc.Type_Out_Reference;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Extract_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Extract_Export;
import com.tormerel.comm.util.Objects;
import com.tormerel.f.transform.FileOperations;
import com.tormerel.handler.ESoeProperty;
import com.tormerel.handler.HandlerAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.crypto.ApplicationEnvironment;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.util.StringUtil;

import java.io.File;
import java.net.URL;
import java.nio.file.Paths;

public final class ExtractExportHandler extends WoExtExtractHandler {

  public ExtractExportHandler(final Type_Subrequest_Woext_Extract_Export request,
                              final Type_Subresponse_Woext_Extract_Export response,
                              final ISoeContext context) {
    super(request, response, context);
  }

  @Override
  protected HandlerAction getType() {
    return HandlerAction.WO_EXT_EXTRACT_EXPORT;
  }

  @Override
  protected Type_Subresponse_Ssc createResponse() {
    return null;
  }

  @Override
  protected void handle(Type_Subrequest_Ssc subrequest, Type_Subresponse_Ssc subresponse) {
    Type_Subrequest_Woext_Extract_Export request = (Type_Subrequest_Woext_Extract_Export) subrequest;
    Type_Subresponse_Woext_Extract_Export response = (Type_Subresponse_Woext_Extract_Export) subresponse;

    try {
      // retrieve global parameters and log them
      getLog2().debug(ELogCategory.COM_32, "handling extract export request...");
      // The UM connection settings are read from server properties and added to the client's
      // request below.
      String umDriver = getContext().getSoePropertyValue(ESoeProperty.EXTRACTUMDRIVER);
      String umHost = getContext().getSoePropertyValue(ESoeProperty.EXTRACTUMHOST);
      String umDatabase = getContext().getSoePropertyValue(ESoeProperty.EXTRACTUMDATABASE);
      String umUser = getContext().getSoePropertyValue(ESoeProperty.EXTRACTUMUSER);
      String umPass = getContext().getSoePropertyValue(ESoeProperty.EXTRACTUMPASS);
      // Only a non-blank password is replaced by the result of UploadUtil.logAndGetMessage for the
      // WEBOFFICE_UMDB environment; a null or blank value is passed on unchanged.
      if (!StringUtil.isBlank(umPass)) {
        umPass = UploadUtil.logAndGetMessage(getContext(), umPass, ApplicationEnvironment.WEBOFFICE_UMDB);
      }
      // A non-blank password is logged as four asterisks; a blank one is printed as it stands,
      // which shows nothing.
      getLog2().debug(ELogCategory.COM_32, "UM request parameters :: umDriver: %s, umHost: %s, umDatabase: %s, umUser: %s, umPass: %s", umDriver, umHost, umDatabase, umUser, StringUtil.isBlank(umPass) ? umPass : "****");

      // create request
      final REQ extractRequest = new REQ();
      // The client's GET_EXTRACT bean is reused, so its own fields travel on and only the
      // server-side settings below are set on it.
      GET_EXTRACT extractApi = request.getGET_EXTRACT();
      extractApi.setUm_Driver(umDriver);
      extractApi.setUm_Hostname(umHost);
      extractApi.setUm_Base_Dn(umDatabase);
      extractApi.setUm_Username(umUser);
      extractApi.setUm_Password(umPass);

      String configurationPath = getContext().getSoePropertyValue(ESoeProperty.EXTRACTCONFIGPATH);
      String exportPath = getContext().getSoePropertyValue(ESoeProperty.EXTRACTEXPORTPATH);
      String archivePath = getContext().getSoePropertyValue(ESoeProperty.EXTRACTARCHIVEPATH);
      String datafetchPath = getContext().getSoePropertyValue(ESoeProperty.EXTRACTDATAFETCHPATH);
      String maxArea = getContext().getSoePropertyValue(ESoeProperty.EXTRACTMAXAREA);
      getLog2().debug(ELogCategory.COM_32, "request parameters :: configurationPath: %s, exportPath: %s, archivePath: %s, datafetchPath: %s, maxArea: %s", configurationPath, exportPath, archivePath, datafetchPath, maxArea);
      String cleanupInterval = getContext().getSoePropertyValue(ESoeProperty.EXTRACTCLEANUPINTERVAL);
      String extractDebug = getContext().getSoePropertyValue(ESoeProperty.EXTRACTDEBUG);
      String extractSso = getContext().getSoePropertyValue(ESoeProperty.EXTRACTSSO);

      extractApi.setConfiguration_Path(configurationPath);
      extractApi.setData_Fetch_Path(datafetchPath);
      extractApi.setArchive_Path(archivePath);
      extractApi.setExport_Path(exportPath);
      // maxArea is optional; non-numeric text makes Long.parseLong throw NumberFormatException,
      // which the catch wraps, so the request is never sent.
      if (maxArea != null) {
        Long area = Long.parseLong(maxArea);
        getLog2().debug(ELogCategory.COM_32, "maximum area: %s", area);
        extractApi.setMax_Area(area);
      }
      // these fields do not necessarily have to be set
      if (cleanupInterval != null) {
        // Integer.valueOf fails the same way on non-numeric text, which also ends the request
        // before it is sent.
        Integer interval = Integer.valueOf(cleanupInterval);
        getLog2().debug(ELogCategory.COM_32, "cleanup interval: %s", interval);
        extractApi.setCleanup_Intervall(interval);
      }
      if (extractDebug != null) {
        // Boolean.valueOf gives true only for the text true in any letter case; any other text,
        // such as yes or 1, gives false rather than an error.
        Boolean debug = Boolean.valueOf(extractDebug);
        getLog2().debug(ELogCategory.COM_32, "advanced debug: %s", debug);
        extractApi.setAdvanced_Debug(debug);
      }
      if (extractSso != null) {
        Boolean sso = Boolean.valueOf(extractSso);
        getLog2().debug(ELogCategory.COM_32, "using SSO: %s", sso);
        extractApi.setUse_Sso(sso);
      }
      extractRequest.setGET_EXTRACT(extractApi);

      // perform request
      getLog2().debug(ELogCategory.COM_32, "performing extract export request...");
      // The typed request and response are passed together with the built REQ.
      final RES extractResponse = super.fetchExtractResponse(request, response, extractRequest);

      // transform response
      EXTRACT result = extractResponse.getEXTRACT();
      // A reply without an EXTRACT element makes this line throw NullPointerException, which the
      // catch wraps like any other exception.
      String outputPath = result.getOutput_Filename();
      String downloadUrl = null;

      if (!Objects.isVoid(outputPath)) {

        String contextUrl = getContext().getSoePropertyValue(ESoeProperty.EXTRACTEXPORTURL);

        // With a data fetch path configured, a file written under it is copied to the same place
        // under the export path, and the fetch prefix in the name becomes the export URL. For
        // example, fetch path C:\f, export path C:\e, URL property U and output C:\f\a.zip copy
        // the file to C:\e\a.zip and give U\a.zip. A name outside the fetch path is left unchanged
        // and is not copied.
        if (!Objects.isVoid(datafetchPath)) {
          if (outputPath.contains(datafetchPath)) {
            File source = Paths.get(outputPath).toFile();
            String newPath = outputPath.replace(datafetchPath, exportPath);
            File target = Paths.get(newPath).toFile();

            FileOperations.copyFile(source, target, getContext());
            outputPath = outputPath.replace(datafetchPath, contextUrl);
          }
        } else {
          // Without a data fetch path the file is taken to be under the export path already, so
          // only that prefix is replaced by the URL.
          outputPath = outputPath.replace(exportPath, contextUrl);
        }

        // Backslashes become slashes, so U\a.zip turns into U/a.zip. new URL throws
        // MalformedURLException when the text has no valid protocol, for instance when no prefix
        // was replaced, and the catch wraps that exception.
        String downloadUrlTxt = outputPath.replace("\\", "/");
        URL url = new URL(downloadUrlTxt);

        downloadUrl = url.toString();
        getLog2().debug(ELogCategory.COM_32, "extract successful :: downloadUrl: %s", downloadUrl);
      } else {
        // A missing output name is logged as severe under the MAP category but is not thrown, so
        // the response still gets a reference whose href is null.
        final RuntimeException re = getContext().getUncheckedException(null, ELogCode.ERROR_EXTERNAL_COMPONENT, "no output name available after extract");
        getContext().getLog().severe(ELogCategory.MAP, re);
      }
      Type_Out_Reference reference = new Type_Out_Reference();
      reference.setHref(downloadUrl);
      response.setOut_Reference(reference);
    } catch (final Exception t) {
      // Only Exception is caught here, so Errors pass through without being wrapped or logged.
      final RuntimeException re = getContext().getUncheckedException(t, ELogCode.ERROR_OUTPUT, "failed to handle extract export request");
      getLog2().severe(ELogCategory.COM_32, re);
      throw re;
    }

  }
}

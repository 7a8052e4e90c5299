/*
 * Runs a vector data extract on the server and keeps a reference to the produced output. The
 * constructor builds the extract parameters from the vector extract and the map reference, then
 * overwrites the connection, export and configuration fields with one fixed literal.
 * buildSubrequests wraps those parameters in a single subrequest. handleSubresponses turns each
 * kind of failure into an exception and otherwise stores an OutputReference, which
 * getOutputReference returns. The connection uses a JSON connector whose timeout comes from the
 * server action for extracts.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.extract.GET_EXTRACT;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Extract_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Extract_Export;
import com.tormerel.comm.util.ECodeAGSRest;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.base.exception.ExceptionFactory;
import com.tormerel.functions.geoserver.agsrest.map.output.OutputReference;
import com.tormerel.functions.geoserver.agsrest.map.info.MapReferenceResult;
import com.tormerel.functions.impl.extract.VectorExtract;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class ExtractExportTask extends SscOperation {

  private final GET_EXTRACT extractParams;
  /**
   * Set only by a successful handleSubresponses and null before that.
   */
  private OutputReference outputReference;

  public ExtractExportTask(TokenServiceConnection service, VectorExtract vectorExtract, MapReferenceResult mapRef) {
    super(service);

    this.extractParams = vectorExtract.buildExtract(mapRef);
    // Every one of these fields gets the same fixed text, so whatever buildExtract put there is
    // not sent.
    this.extractParams.setUm_Base_Dn("[value provided by SOE implementation]");
    this.extractParams.setUm_Driver("[value provided by SOE implementation]");
    this.extractParams.setUm_Hostname("[value provided by SOE implementation]");
    this.extractParams.setUm_Username("[value provided by SOE implementation]");
    this.extractParams.setUm_Password("[value provided by SOE implementation]");
    this.extractParams.setExport_Path("[value provided by SOE implementation]");
    this.extractParams.setConfiguration_Path("[value provided by SOE implementation]");
  }

  @Override
  protected RestOperationKind getOperationType() {
    return RestOperationKind.OutputExtractExport;
  }

  /**
   * Returns a one-element array, and buildSubrequests passes it on unchanged as a
   * Type_Subrequest_Ssc array.
   */
  protected Type_Subrequest_Woext[] createSubrequest() {
    Type_Subrequest_Woext_Extract_Export subrequest = new Type_Subrequest_Woext_Extract_Export();
    subrequest.setGET_EXTRACT(extractParams);

    return new Type_Subrequest_Woext[] { subrequest };
  }

  @Override
  protected Type_Subrequest_Ssc[] buildSubrequests() {
    return createSubrequest();
  }

  @Override
  protected void handleSubresponses(List<Type_Subresponse_Ssc> responses) {
    Type_Subresponse_Woext_Extract_Export response = findSubresponse(Type_Subresponse_Woext_Extract_Export.class,
        responses);
    if (response == null) {
      throw ThrowableUtil.create("no extract export response available", null);
    }

    // The extension error is checked before the general error, so a reply carrying both is
    // reported through this branch.
    if (response.getError_Woext() != null) {
      final String errorMessage = response.getError_Woext().getErrormsg();
      // The message is searched for the numbers after "exportarea = " and "maximumsize = ". For
      // text such as "exportarea = 1250.5 maximumsize = 1000" the values are 1250.5 and 1000, and
      // the too-large-area client error is raised with the maximum first, then the area.
      final String exportArea = TextUtil.match(errorMessage, Pattern.compile(".*exportarea = ([0-9]+[.]?[0-9]*).*"));
      final String maximumSize = TextUtil.match(errorMessage, Pattern.compile(".*maximumsize = ([0-9]+[.]?[0-9]*).*"));
      if(StringUtils.isNotBlank(exportArea) && StringUtils.isNotBlank(maximumSize)) {
         throw ThrowableUtil.create("failed to process extract geodata", null,
                CLIENT_ERROR_CODE.EXTRACT_EXTENT_TOO_LARGE_AREA, maximumSize, exportArea);
      } else {
         // Any other extension error is wrapped with the raw message and the unknown code.
         throw ThrowableUtil.create("failed to process extract geodata",
					        ExceptionFactory.create(errorMessage, Collections.singletonList(ECodeAGSRest.UNKNOWN)));
      }
    } else if (response.getError() != null) {
      // General errors carry the data-extract-failed client code.
      throw ThrowableUtil.create("failed to process extract geodata", toRestException(response.getError()),
          CLIENT_ERROR_CODE.DATA_EXTRACT_FAILED);
    } else {
      // A reply without errors must still hold an out reference, and its absence is an error.
      if (response.getOut_Reference() != null) {
        this.outputReference = new OutputReference(getService(), response.getOut_Reference());
      } else {
        throw ThrowableUtil.create("no out_reference contained in subresponse", null);
      }
    }
  }

  public OutputReference getOutputReference() {
    return outputReference;
  }

  @Override
  protected ConnectionConfig createConnectionConfig() {
    int timeoutInMinutes = ApplicationContext2.getInstance().runServerAction(EServerAction.GET_EXTRACT);
    // Converts minutes to milliseconds: 30 minutes gives 30 * 60 * 1000 = 1,800,000 ms.
    int timoutInMillis = timeoutInMinutes * 60 * 1000;
    return ConnectionConfig.of(ConnectorType.CONNECTOR_JSON, timoutInMillis);
  }
}

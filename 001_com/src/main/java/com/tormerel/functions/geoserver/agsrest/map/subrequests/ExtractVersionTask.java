/*
 * Queries the extract extension for its version through one empty subrequest and keeps the VERSION
 * it returns for getExtractVersion.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.extract.VERSION;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Extract_Version;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Extract_Version;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;

import java.util.List;

public class ExtractVersionTask extends SscOperation {

  /**
   * Null until a reply without error arrives, and it may stay null if that reply holds no VERSION.
   */
  private VERSION extractVersion;

  public ExtractVersionTask(TokenServiceConnection service) {
    super(service);
  }

  @Override
  protected RestOperationKind getOperationType() {
    return RestOperationKind.OutputExtractVersion;
  }

  protected Type_Subrequest_Woext[] createSubrequest() {
    Type_Subrequest_Woext_Extract_Version subrequest = new Type_Subrequest_Woext_Extract_Version();
    // The subrequest carries no fields, because its type alone selects the version query.
    return new Type_Subrequest_Woext[] { subrequest };
  }

  @Override
  protected Type_Subrequest_Ssc[] buildSubrequests() {
    return createSubrequest();
  }

  @Override
  protected void handleSubresponses(List<Type_Subresponse_Ssc> responses) {
    Type_Subresponse_Woext_Extract_Version response =
        findSubresponse(Type_Subresponse_Woext_Extract_Version.class, responses);
    if (response == null) {
      throw ThrowableUtil.create("no version information was contained in response", null);
    }

    // Any error is thrown, so extractVersion is assigned only from a reply without error.
    if (response.getError() != null) {
      throw ThrowableUtil.create("failed to retrieve version information", toRestException(response.getError()));
    } else {
      this.extractVersion = response.getVERSION();
    }
  }

  public VERSION getExtractVersion() {
    return extractVersion;
  }
}

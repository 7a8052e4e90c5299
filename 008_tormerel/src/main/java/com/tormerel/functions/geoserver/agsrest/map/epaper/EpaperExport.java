/*
 * Sends one epaper export subrequest that pairs the map reference with an export request from the
 * factory, and turns the returned out-reference into an EpaperExportResult. The constructor
 * prepares the request. The framework then calls buildSubrequests and afterwards
 * processSubresponses, which is the only place the result is set. getResult returns null until a
 * response with an out-reference has been processed. The connection timeout is taken from the
 * configured epaper timeout.
 */
package com.tormerel.functions.geoserver.agsrest.map.epaper;

import com.tormerel.comm.beans.epaper.GET_EXPORT_EPAPER;
import com.tormerel.comm.beans.ssc.Type_Map_Reference;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Epaper_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Epaper_Export;
import com.tormerel.core.application.ServerActionTimeouts;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.functions.geoserver.agsrest.RestRequestContext;
import com.tormerel.functions.geoserver.agsrest.cache.SynWebOfficeAction;
import com.tormerel.functions.geoserver.agsrest.map.results.EpaperExportResult;
import com.tormerel.functions.geoserver.agsrest.map.results.MapReferenceSource;
import com.tormerel.functions.geoserver.agsrest.map.soe.AbstractMapRequest;
import com.tormerel.functions.geoserver.agsrest.operation.RequestOperation;
import com.tormerel.functions.impl.output.epaper.ExportFactory;

import java.util.List;

public class EpaperExport extends AbstractMapRequest {

  private final Type_Map_Reference mapReference;
  private final GET_EXPORT_EPAPER exportRequest;
  private EpaperExportResult result;

  public EpaperExport(
      RestRequestContext restRequestContext,
      ExportFactory exportFactory,
      MapReferenceSource mapReferenceSource) {
    super(restRequestContext);
    // The map reference is read once here and reused unchanged in the subrequest.
    this.mapReference = mapReferenceSource.getMapReference();
    this.exportRequest = exportFactory.createExportRequest(mapReferenceSource);

    // placeholders; the actual values are provided by the SOE implementation
    exportRequest.setOutput_Path("[value provided by SOE implementation]");
    exportRequest.setMxd_Path("[value provided by SOE implementation]");
    exportRequest.setFocus_Map("[value provided by SOE implementation]");
    exportRequest.setReport_Path("[value provided by SOE implementation]");
  }

  protected Type_Subrequest_Woext[] createSubrequests() {
    // create requests
    Type_Subrequest_Woext_Epaper_Export epaper_export_sr =
        new Type_Subrequest_Woext_Epaper_Export();
    epaper_export_sr.setMap_Reference(mapReference);
    epaper_export_sr.setGET_EXPORT_EPAPER(exportRequest);
    return new Type_Subrequest_Woext[] {epaper_export_sr};
  }

  @Override
  protected void processSubresponses(List<Type_Subresponse_Ssc> subresponses) {
    Type_Subresponse_Woext_Epaper_Export epaper_export_sr =
        findSubresponse(Type_Subresponse_Woext_Epaper_Export.class, subresponses);
    // The subresponse is checked against the epaper web office action before its out-reference is
    // read.
    checkSubresponse(epaper_export_sr, SynWebOfficeAction.SYN_WEBOFFICE_EPAPER);
    if (epaper_export_sr.getOut_Reference() != null) {
      result = new EpaperExportResult(getContext(), epaper_export_sr.getOut_Reference());
    } else {
      // A subresponse without an out-reference is a failure, and result stays null.
      throw ThrowableUtil.createException(
          "no out_reference contained in subresponse", (Throwable) null);
    }
  }

  public EpaperExportResult getResult() {
    return result;
  }

  @Override
  protected ConnectionConfig getConnectorConfig() {
    // the configured timeout is given in minutes
    return ConnectionConfig.create(
        ConnectorType.CONNECTOR_JSON,
        ServerActionTimeouts.getTimeoutMinutes(EServerAction.GET_EPAPER) * 60 * 1000);
  }

  @Override
  protected RequestOperation getOperationType() {
    return RequestOperation.OutputEPaperExport;
  }

  @Override
  protected Type_Subrequest_Ssc[] buildSubrequests() {
    // Casting through Object lets the compiler accept the array conversion. At runtime it succeeds
    // only if the array created in createSubrequests is an instance of Type_Subrequest_Ssc[].
    return (Type_Subrequest_Ssc[]) (Object) createSubrequests();
  }
}

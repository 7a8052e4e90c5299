/*
 * Asks the remote side for the extents of an epaper export and keeps the returned
 * EXPORT_EPAPER_EXTENTS for getExtents. The constructor builds the extents request from the
 * factory and the map reference source. buildSubrequests wraps that request in one subrequest, and
 * processSubresponses sets the extents only when the subresponse is present, has no error and
 * carries a payload. Each of these three failures throws with its own message, so getExtents
 * returns null until a successful response has been processed.
 */
package com.tormerel.functions.geoserver.agsrest.map.epaper;

import com.tormerel.comm.beans.epaper.EXPORT_EPAPER_EXTENTS;
import com.tormerel.comm.beans.epaper.GET_EXPORT_EPAPER_EXTENTS;
import com.tormerel.comm.beans.ssc.Type_Map_Reference;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Epaper_Extents;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Epaper_Extents;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.RestRequestContext;
import com.tormerel.functions.geoserver.agsrest.map.results.MapReferenceSource;
import com.tormerel.functions.geoserver.agsrest.map.soe.AbstractMapRequest;
import com.tormerel.functions.geoserver.agsrest.operation.RequestOperation;
import com.tormerel.functions.geoserver.agsrest.request.errors.RestError;
import com.tormerel.functions.impl.output.epaper.ExportFactory;

import java.util.List;

public class EpaperExtents extends AbstractMapRequest {

  private final Type_Map_Reference mapReference;
  private final GET_EXPORT_EPAPER_EXTENTS extentsRequest;
  private EXPORT_EPAPER_EXTENTS extents;

  public EpaperExtents(
      RestRequestContext restRequestContext,
      ExportFactory exportFactory,
      MapReferenceSource mapReferenceSource) {
    super(restRequestContext);
    this.mapReference = mapReferenceSource.getMapReference();
    // The request object is created once and the same instance is placed into the subrequest.
    this.extentsRequest = exportFactory.createExtentsRequest(mapReferenceSource);

    // placeholders; the actual values are provided by the SOE implementation
    extentsRequest.setMxd_Path("[value provided by SOE implementation]");
    extentsRequest.setFocus_Map("[value provided by SOE implementation]");
    extentsRequest.setReport_Path("[value provided by SOE implementation]");
  }

  protected Type_Subrequest_Woext[] createSubrequests() {
    // create requests
    Type_Subrequest_Woext_Epaper_Extents epaper_extents_sr =
        new Type_Subrequest_Woext_Epaper_Extents();
    epaper_extents_sr.setMap_Reference(mapReference);
    epaper_extents_sr.setGET_EXPORT_EPAPER_EXTENTS(extentsRequest);

    return new Type_Subrequest_Woext[] {epaper_extents_sr};
  }

  @Override
  protected void processSubresponses(List<Type_Subresponse_Ssc> subresponses) {
    Type_Subresponse_Woext_Epaper_Extents epaper_extents_sr =
        findSubresponse(Type_Subresponse_Woext_Epaper_Extents.class, subresponses);

    // The checks run in a fixed order: is the subresponse present, does it carry an error, is the
    // payload there. An error is reported even if a payload came back with it.
    if (epaper_extents_sr != null) {
      if (epaper_extents_sr.getError() == null) {
        if (epaper_extents_sr.getEXPORT_EPAPER_EXTENTS() != null) {
          extents = epaper_extents_sr.getEXPORT_EPAPER_EXTENTS();
        } else {
          String errorMessage =
              String.format(
                  "no %s response contained in subresponse",
                  EXPORT_EPAPER_EXTENTS.class.getSimpleName());
          throw ThrowableUtil.createException(errorMessage, (Throwable) null);
        }
      } else {
        // The remote error is converted to a RestError and attached as the cause, so its details
        // stay with the thrown exception.
        RestError re = toRestError(epaper_extents_sr.getError());
        String errorMessage =
            String.format(
                "failed to process %s response",
                EXPORT_EPAPER_EXTENTS.class.getSimpleName());
        throw ThrowableUtil.createException(errorMessage, re);
      }
    } else {
      String errorMessage =
          String.format(
              "no %s response available",
              EXPORT_EPAPER_EXTENTS.class.getSimpleName());
      // This case occurs when no subresponse of the extents type is found among the subresponses.
      throw ThrowableUtil.createException(errorMessage, (Throwable) null);
    }
  }

  @Override
  protected RequestOperation getOperationType() {
    return RequestOperation.OutputEPaperExtents;
  }

  public EXPORT_EPAPER_EXTENTS getExtents() {
    return extents;
  }

  @Override
  protected Type_Subrequest_Ssc[] buildSubrequests() {
    // Casting through Object lets the compiler accept the array conversion. At runtime it succeeds
    // only if the array created in createSubrequests is an instance of Type_Subrequest_Ssc[].
    return (Type_Subrequest_Ssc[]) (Object) createSubrequests();
  }
}

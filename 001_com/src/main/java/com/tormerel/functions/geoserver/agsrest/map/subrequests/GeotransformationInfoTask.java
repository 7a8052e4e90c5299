/*
 * Resolves a list of coordinate transforms on the server in one batch and maps each to a
 * GeoTransformation. buildSubrequests tags every transform with a fresh UID and records the
 * pairing in jobsById. handleSubresponses uses the returned ids to put results into resultsByJob,
 * which getResults exposes. buildSubrequests has to run first, since handleSubresponses only logs
 * ids that jobsById does not know. Transforms the server cannot resolve are logged and left out of
 * the results, so callers must expect missing keys.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.ssc.Type_Geotransformation_Syn;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Geotransformation_Info;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Geotransformation_Info;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.CoordinateTransform;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.GeoTransformation;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeotransformationInfoTask extends SscOperation {

  private final List<CoordinateTransform> geotransformations;
  /**
   * Filled by buildSubrequests; the UID is the only link between a sent transform and its reply.
   */
  private final Map<String, CoordinateTransform> jobsById;
  /**
   * Keyed by CoordinateTransform, so transforms that are equal under its equals and hashCode share
   * one entry, and a later result replaces an earlier one.
   */
  private final Map<CoordinateTransform, GeoTransformation> resultsByJob;

  public GeotransformationInfoTask(TokenServiceConnection service, List<CoordinateTransform> geotransformations) {
    super(service);

    this.resultsByJob = new HashMap<>();
    this.geotransformations = geotransformations;
    this.jobsById = new HashMap<>();
  }

  @Override
  protected Type_Subrequest_Ssc[] buildSubrequests() {
    Type_Subrequest_Geotransformation_Info subrequest = new Type_Subrequest_Geotransformation_Info();

    for (CoordinateTransform transform : this.geotransformations) {
      // A fresh id for each transform, even for duplicates in the list, keeps every request entry
      // distinct.
      String uid = StringUtil.createUID();
      Type_Geotransformation_Syn geotransformation = EsriGeometryAdapter.toGeotransformationSyn(transform);
      geotransformation.setSyn_Id(uid);

      this.jobsById.put(uid, transform);
      subrequest.getGeotransformations().add(geotransformation);
    }

    return new Type_Subrequest_Ssc[] { subrequest };
  }

  @Override
  protected void handleSubresponses(List<Type_Subresponse_Ssc> responses) {
    // Every subresponse of the info type is read, not just the first; subresponses of other types
    // are skipped.
    for (int i = 0; i < responses.size(); i++) {
      if (responses.get(i) instanceof Type_Subresponse_Geotransformation_Info) {
        final Type_Subresponse_Geotransformation_Info response =
            (Type_Subresponse_Geotransformation_Info) responses.get(i);

        for (Type_Geotransformation_Syn geotransformationSyn : response.getGeotransformations()) {
          String uid = geotransformationSyn.getSyn_Id();
          CoordinateTransform transformation = this.jobsById.get(uid);

          if (transformation != null) {
            // A wkid of -2 is logged as an unresolved transform and produces no entry, while a
            // null wkid still counts as resolved.
            if (geotransformationSyn.getWkid() != null && geotransformationSyn.getWkid() == -2) {
              ThrowableUtil.logWarning(Logs.GEOSERVER,
                  String.format("Failed to resolve Geo-Transformation: %s", transformation), null);
            } else {
              GeoTransformation transform = new GeoTransformation(geotransformationSyn);

              resultsByJob.put(transformation, transform);
            }
          } else {
            // An id that was never sent is logged, not thrown, so the remaining entries are still
            // processed.
            UncheckedException.thisShouldNeverHappen(uid).log();
          }
        }
      }
    }
  }

  @Override
  protected RestOperationKind getOperationType() {
    return RestOperationKind.GeotransformationInfo;
  }

  /**
   * Returns the internal map itself, not a copy.
   */
  public Map<CoordinateTransform, GeoTransformation> getResults() {
    return this.resultsByJob;
  }
}

/*
 * Sends one cleanup setup subrequest that configures or cancels two scheduled cleanups, one for a
 * data share and one for a map service, and turns the reply into two reports. buildSubrequests
 * reads the two configurations given to the constructor. handleSubresponses fills the shareStatus
 * and serviceStatus fields, which the getters return afterwards. Either configuration may be null,
 * which asks the server to cancel that cleanup rather than leaving it out of the request. A
 * missing subresponse or an error in it ends in an exception, so the reports are set only from a
 * reply without error.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.ssc.Type_Cleanup_Ags_Service;
import com.tormerel.comm.beans.ssc.Type_Cleanup_Data_Share;
import com.tormerel.comm.beans.ssc.Type_Cleanup_Status;
import com.tormerel.comm.beans.ssc.Type_Latest_Log_Entry;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Setup_Cleanup;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Setup_Cleanup;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.impl.cleanup.AgsCleanup;
import com.tormerel.functions.impl.cleanup.CleanupReport;
import com.tormerel.functions.impl.cleanup.CleanupReportImpl;
import com.tormerel.functions.impl.cleanup.DataShareCleanup;

import java.util.List;

public class CleanupSetupTask extends SscOperation {

  /**
   * Null means the data share cleanup is cancelled, and the same holds for serviceConfig and the
   * service cleanup; see buildSubrequests.
   */
  private final DataShareCleanup shareConfig;
  private final AgsCleanup serviceConfig;
  /**
   * These stay null until handleSubresponses finds the matching status in a reply without error,
   * and also stay null when the reply carries no status for that part.
   */
  private CleanupReport shareStatus;
  private CleanupReport serviceStatus;

  public CleanupSetupTask(
      TokenServiceConnection service, DataShareCleanup shareConfig, AgsCleanup serviceConfig) {
    super(service);

    this.shareConfig = shareConfig;
    this.serviceConfig = serviceConfig;
  }

  @Override
  protected RestOperationKind getOperationType() {
    return RestOperationKind.CleanupSetup;
  }

  @Override
  protected Type_Subrequest_Ssc[] buildSubrequests() {
    Type_Subrequest_Setup_Cleanup subrequest = new Type_Subrequest_Setup_Cleanup();

    Type_Cleanup_Data_Share shareSetup = new Type_Cleanup_Data_Share();
    // Both parts are always sent. A null configuration sets only the cancel flag and leaves the
    // id, start, interval and path unset.
    if (shareConfig == null) {
      shareSetup.setCancel(true);
    } else {
      shareSetup.setCancel(false);
      shareSetup.setConfiguration_Id(shareConfig.getHash());
      // The start goes out as the millisecond value of getStart(), next to the interval in hours.
      shareSetup.setStart_Millis(shareConfig.getStart().getMillis());
      shareSetup.setInterval_Hours(shareConfig.getIntervalInHours());
      shareSetup.setShare_Path(shareConfig.getDataShare().getServerPath().toString());
    }

    Type_Cleanup_Ags_Service serviceSetup = new Type_Cleanup_Ags_Service();
    if (serviceConfig == null) {
      serviceSetup.setCancel(true);
    } else {
      // Unlike the share part, the service part carries no path.
      serviceSetup.setCancel(false);
      serviceSetup.setConfiguration_Id(serviceConfig.getHash());
      serviceSetup.setStart_Millis(serviceConfig.getStart().getMillis());
      serviceSetup.setInterval_Hours(serviceConfig.getIntervalInHours());
    }

    subrequest.setShare(shareSetup);
    subrequest.setService(serviceSetup);

    return new Type_Subrequest_Setup_Cleanup[] { subrequest };
  }

  @Override
  protected void handleSubresponses(List<Type_Subresponse_Ssc> responses) {
    Type_Subresponse_Setup_Cleanup response =
        findSubresponse(Type_Subresponse_Setup_Cleanup.class, responses);
    // A reply without this subresponse type is an error, not an empty result.
    if (response == null) {
      throw ThrowableUtil.create("no cleanup setup response available", null);
    }

    // This check runs before any status is read, so a failing reply never leaves a partly built
    // report.
    if (response.getError() != null) {
      throw ThrowableUtil.create("failed to process cleanup setup", toRestException(response.getError()));
    }

    Type_Cleanup_Status shareStatus = response.getStatus_Share();
    if (shareStatus != null) {
      Type_Latest_Log_Entry logEntry = shareStatus.getLatest_Log_Entry();
      // These are the defaults when the status has no latest log entry: the report gets timestamp
      // 0, not failed, and no message.
      long millis = 0L;
      boolean failed = false;
      String msg = null;

      if (logEntry != null) {
        millis = logEntry.getTimestamp();
        failed = logEntry.isFailed();
        msg = logEntry.getMessage();
      }

      this.shareStatus =
          new CleanupReportImpl(
              shareStatus.isFailed(),
              shareStatus.getReport(),
              millis,
              failed,
              msg);
    }

    // The service status is handled the same way as the share status but independently, so one
    // report may be set while the other stays null.
    Type_Cleanup_Status serviceStatus = response.getStatus_Service();
    if (serviceStatus != null) {
      Type_Latest_Log_Entry result = serviceStatus.getLatest_Log_Entry();
      long millis = 0L;
      boolean failed = false;
      String msg = null;
      if (result != null) {
        millis = result.getTimestamp();
        failed = result.isFailed();
        msg = result.getMessage();
      }

      this.serviceStatus =
          new CleanupReportImpl(
              serviceStatus.isFailed(),
              serviceStatus.getReport(),
              millis,
              failed,
              msg);
    }
  }

  public CleanupReport getShareStatus() {
    return shareStatus;
  }

  public CleanupReport getServiceStatus() {
    return serviceStatus;
  }
}

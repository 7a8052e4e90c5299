package com.tormerel.handler.status;

import com.tormerel.comm.beans.sgc.Type_Subresponse_Soe_Status;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ELogLevel;

/**
 * Extract all tracked errors and add them to Status response.
 *
 */
class Errors {

  private Errors() {
    super();
  }

  /**
   * Extract tracked errors from logging and add them to status response.
   *
   * @param status status response
   */
  static void addToResponse(final Type_Subresponse_Soe_Status status) {
    // Collects tracked errors of every level, in ELogLevel declaration order.
    for (ELogLevel logLevel : ELogLevel.values()) {
      status.getTracked_Errors().addAll(ARootLog.getInstance().getErrTracks(logLevel));
    }
  }
}

package com.tormerel.handler.status;

import com.tormerel.comm.beans.sgc.Type_Subrequest_Soe_Status;
import com.tormerel.comm.beans.sgc.Type_Subresponse_Soe_Status;
import com.tormerel.handler.ASGCHandler;

/**
 * Status operation handler. Exposes various information about the current state of the SOE.
 * Status delegates the various slots of the SOE status to helper classes: binders, SOE properties,
 * ArcGIS server properties, runtime properties and tracked errors.
 *
 */
public class SGCHandlerStatus extends ASGCHandler<Type_Subrequest_Soe_Status, Type_Subresponse_Soe_Status> {

  /**
   * Operation name of status log observation operation (status only).
   */
  public static final String OPERATION_NAME_LOG_STATUS = "log_status";

  /**
   * Operation name of status log query operation.
   */
  public static final String OPERATION_NAME_LOG_QUERY = "log_query";

  /**
   * Creates a new StatusHandler instance based on current request.
   */
  public SGCHandlerStatus(final Type_Subrequest_Soe_Status subRequest) {
    super(subRequest);
  }

  @Override
  protected Type_Subresponse_Soe_Status createResponse() {
    return new Type_Subresponse_Soe_Status();
  }

  @Override
  protected void handle(final Type_Subrequest_Soe_Status subrequest, final Type_Subresponse_Soe_Status subresponse) {
    Binders.addToResponse(subresponse);
    SoeProperties.addToResponse(subresponse);
    ArcGisServerProperties.addToResponse(subresponse);
    RuntimeProperties.addToResponse(subrequest, subresponse);
    Errors.addToResponse(subresponse);
  }
}

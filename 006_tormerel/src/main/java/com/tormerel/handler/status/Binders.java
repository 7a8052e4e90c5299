package com.tormerel.handler.status;

import com.tormerel.comm.beans.sgc.Type_Subresponse_Soe_Status;
import com.tormerel.handler.RootHandlerFactory;

import java.util.List;

/**
 * Take the binder list from the root handler factory and add all binder objects to
 * {@link Type_Subresponse_Soe_Status}.
 *
 */
class Binders {


  private Binders() {
    super();
  }


  /**
   * Add all information about registered binders to {@link Type_Subresponse_Soe_Status}.
   *
   * @param status status property
   */
  static void addToResponse(Type_Subresponse_Soe_Status status) {
    // A raw list, so element types are not checked when added to the binders.
    List binderList = RootHandlerFactory.getInstance().getBinder().getBinderList();
    status.getBinders().addAll(binderList);
  }

}

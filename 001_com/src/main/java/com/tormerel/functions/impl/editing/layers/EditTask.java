/*
 * Base of the edit tasks: it keeps the layer access, the request and the response, all fixed at
 * construction, and leaves the work to run(). ChoiceEditTask and EntryEditTask extend it.
 */
package com.tormerel.functions.impl.editing.layers;

import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.Edit_Response;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;

public abstract class EditTask<Q extends Edit_Request, R extends Edit_Response, T extends ServiceType> {

  private final EditLayer<T> dataAccess;

  private final Q request;

  private final R response;

  protected EditTask(EditLayer<T> dataAccess, Q request, R response) {
    super();
    this.dataAccess = dataAccess;
    this.request = request;
    this.response = response;
  }

  public Q getRequest() {
    return this.request;
  }

  public R getResponse() {
    return this.response;
  }

  protected EditLayer<T> getDataAccess() {
    return this.dataAccess;
  }

  /**
   * Each concrete task does its whole job here, using the stored request, response and layer
   * access.
   */
  public abstract void run();

}

/*
 * Lists the machines registered in the ArcGIS Server administrator directory with each machine's
 * name, platform and SOC max heap size. After obtaining a token it requests the machine list once,
 * then sends one further request per listed machine name on the same endpoint and token. From each
 * reply it copies three properties into a new response bean, in list order. Any failure stops the
 * loop and is thrown as an unchecked exception.
 */
package com.tormerel.handler.admindirectory;

import com.tormerel.comm.IToken;
import com.tormerel.comm.admindirectory.CommAdminDirectoryMachine;
import com.tormerel.comm.admindirectory.CommAdminDirectoryMachines;
import com.tormerel.comm.beans.admn.Type_Admin_Directory_Machines;
import com.tormerel.comm.beans.admn.Type_Response_Admin_Directory_Machine;
import com.tormerel.comm.beans.admn.Type_Response_Admin_Directory_Machines;
import com.tormerel.comm.beans.soe.Type_Admin_Access;
import com.tormerel.comm.beans.ssc.Type_Admin_Directory_Machine;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Admin_Directory_Machines;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Admin_Directory_Machines;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.endpoint.EndpointAdmin;
import com.tormerel.handler.HandlerAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;
import com.tormerel.util.JSONRequest;

import java.util.List;

public final class AdminDirectoryMachinesHandler extends AdminHandlerBase {

  public AdminDirectoryMachinesHandler(Type_Subrequest_Admin_Directory_Machines subRequest,
    ISoeContext context) {
    super(subRequest, context);
  }

  @Override
  protected final HandlerAction getType() {
    return HandlerAction.ADMIN_DIRECTORY_MACHINES;
  }

  @Override
  protected final void handleAccess(Type_Subrequest_Ssc subRequest, Type_Subresponse_Ssc subResponse,
    Type_Admin_Access access) {
    Type_Subresponse_Admin_Directory_Machines ssc = (Type_Subresponse_Admin_Directory_Machines) subResponse;

    try {
      final EndpointAdmin endpoint = new EndpointAdmin(access.getEndpoint());
      final IToken token = this.obtainToken(endpoint, access);

      // query for the ArcGIS administrator directory - all machines at once
      this.logMessage("requesting the ArcGIS administrator directory - all machines at once...");
      CommAdminDirectoryMachines machinesQuery = new CommAdminDirectoryMachines(this.getContext(), endpoint, token);
      JSONRequest machinesRequest = new JSONRequest(machinesQuery);
      machinesRequest.process(this.getContext());

      Type_Response_Admin_Directory_Machines machines = machinesQuery.getResponseREST();
      // The reply and its list are used without a null check, so a missing reply surfaces as an
      // exception through the catch below.
      List<Type_Admin_Directory_Machines> machinesList = machines.getMachines();

      // query for the ArcGIS administrator directory - each singular machine
      // this is parsed from the previous "all machines at once" request
      this.logMessage("requesting the ArcGIS administrator directory - properties of each machine...");
      // Sends one request per machine after the listing request, so three machines mean four
      // requests in total, one after another.
      for (Type_Admin_Directory_Machines machine : machinesList) {
        String machineName = machine.getMachineName();

        this.logMessage(
          "requesting the ArcGIS administrator directory - properties of machine " + machineName + "...");
        // The machine name from the listing selects which machine's properties are requested.
        CommAdminDirectoryMachine machineQuery =
          new CommAdminDirectoryMachine(this.getContext(), endpoint, token, machineName);
        JSONRequest machineRequest = new JSONRequest(machineQuery);
        machineRequest.process(this.getContext());

        Type_Response_Admin_Directory_Machine singleMachine = machineQuery.getResponseREST();
        List<Type_Admin_Directory_Machine> sscList = ssc.getMachines();

        // now we create a custom bean here
        Type_Admin_Directory_Machine nodeBean = new Type_Admin_Directory_Machine();

        nodeBean.setMachineName(singleMachine.getMachineName());
        nodeBean.setPlatform(singleMachine.getPlatform());
        nodeBean.setSocMaxHeapSize(singleMachine.getSocMaxHeapSize());

        // Beans are appended in the order of the listing.
        sscList.add(nodeBean);
      }
    } catch (Exception e) {
      throw this.getContext().getUncheckedException(e, ELogCode.ERROR_HANDLER,
        "failed to handle ArcGIS server administrator directory machines query");
    }
  }

  @Override
  protected final Type_Admin_Access getAccess(Type_Subrequest_Ssc subRequest) {
    // The cast assumes the request type this handler is built with.
    Type_Subrequest_Admin_Directory_Machines model = (Type_Subrequest_Admin_Directory_Machines) subRequest;

    return model.getAdmin_Access();
  }

  @Override
  protected final Type_Subresponse_Ssc createResponse() {
    return new Type_Subresponse_Admin_Directory_Machines();
  }
}

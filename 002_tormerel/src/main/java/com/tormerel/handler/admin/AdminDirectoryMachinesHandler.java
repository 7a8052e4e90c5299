/*
 * Lists the machines registered with the ArcGIS Server administrator directory and reports details
 * for each one. A first JSON request fetches all machine names. One further request per name then
 * reads that machine's name, platform and SOC maximum heap size. Each result is appended to the
 * subresponse's machine list in listing order. One token, resolved once, is shared by every
 * request.
 */
package com.tormerel.handler.admin;

import com.tormerel.comm.IToken;
import com.tormerel.comm.admindirectory.CommAdminDirectoryMachine;
import com.tormerel.comm.admindirectory.CommAdminDirectoryMachines;
import com.tormerel.comm.beans.admn.Type_Admin_Directory_Machines;
import com.tormerel.comm.beans.admn.Type_Response_Admin_Directory_Machine;
import com.tormerel.comm.beans.soe.Type_Admin_Access;
import com.tormerel.comm.beans.ssc.Type_Admin_Directory_Machine;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Admin_Directory_Machines;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Admin_Directory_Machines;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.endpoint.EndpointAdmin;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.SscRequestType;
import com.tormerel.log.ELogCode;
import com.tormerel.util.JsonRequest;

import java.util.List;

public final class AdminDirectoryMachinesHandler extends AdminRequestHandler {

    /**
     * Constructs a new ArcGIS administrator directory machines handler instance.
     * @param request Subrequest for which the SubrequestHandler is needed.
     * @param soeContext SOE context.
     */
    public AdminDirectoryMachinesHandler(
        final Type_Subrequest_Admin_Directory_Machines request,
        final ISoeContext soeContext) {
        super(request, soeContext);
    }

    @Override
    protected final SscRequestType getRequestType() {
        // AdminDirectoryMachinesHandler identifies itself with ADMIN_DIRECTORY_MACHINES.
        return SscRequestType.ADMIN_DIRECTORY_MACHINES;
    }

    @Override
    protected final void processRequest(
            final Type_Subrequest_Ssc subrequest,
            final Type_Subresponse_Ssc subresponse,
            final Type_Admin_Access access) {

        // The cast holds because createSubresponse below builds this exact subresponse type.
        final Type_Subresponse_Admin_Directory_Machines response =
                (Type_Subresponse_Admin_Directory_Machines) subresponse;

        try {
            // resolve the token
            final EndpointAdmin adminEndpoint = new EndpointAdmin(access.getEndpoint());
            // The token is resolved once and then passed to the listing request and to every
            // per-machine request.
            final IToken token = resolveToken(adminEndpoint, access);

            // run the communication layer
            logDebug("requesting the ArcGIS administrator directory - all machines at once...");
            final CommAdminDirectoryMachines commMachines =
                    new CommAdminDirectoryMachines(getContext(), adminEndpoint, token);
            JsonRequest jsonRequest = new JsonRequest(commMachines);
            // The listing request must finish processing before its REST result is read on the
            // next lines.
            jsonRequest.process(getContext());

            // get all machine names
            final List<Type_Admin_Directory_Machines> machinesAll = commMachines.getResponseREST().getMachines();
            // for each machine obtain properties
            logDebug("requesting the ArcGIS administrator directory - properties of each machine...");
            // The handler makes one request per listed machine plus the initial listing, so three
            // machines mean four requests. An empty list skips the loop and leaves the
            // subresponse's machine list empty.
            for (Type_Admin_Directory_Machines machine:  machinesAll) {

                final String machineName = machine.getMachineName();
                // run the communication layer, obtain the machine info
                logDebug("requesting the ArcGIS administrator directory - "
                        + "properties of machine " + machineName + "...");
                // The machine name taken from the listing entry selects which machine's properties
                // are fetched.
                final CommAdminDirectoryMachine commMachine =
                        new CommAdminDirectoryMachine(getContext(), adminEndpoint, token, machineName);
                // The jsonRequest variable is reused for each request, and it is replaced by a new
                // instance wrapping this machine's communication object.
                jsonRequest = new JsonRequest(commMachine);
                jsonRequest.process(getContext());

                // populate the response
                final Type_Response_Admin_Directory_Machine responseREST = commMachine.getResponseREST();
                // The list is fetched from the subresponse on every iteration, and each new entry
                // is appended to its end.
                final List<Type_Admin_Directory_Machine> machines = response.getMachines();
                final Type_Admin_Directory_Machine responseMachine = new Type_Admin_Directory_Machine();
                // The name written here comes from the per-machine response, not from the listing
                // entry used to make the request.
                responseMachine.setMachineName(responseREST.getMachineName());
                responseMachine.setPlatform(responseREST.getPlatform());
                responseMachine.setSocMaxHeapSize(responseREST.getSocMaxHeapSize());
                machines.add(responseMachine);
            }
        } catch (final Exception e) {
            // A failure for any single machine aborts the whole loop. Entries appended before the
            // failure stay in the subresponse list while this exception propagates.
            throw getContext().getUncheckedException(e, ELogCode.ERROR_HANDLER,
                    "failed to handle ArcGIS server administrator directory machines query (endpoint: '%s')",
                            access.getEndpoint());
        }

    }

    @Override
    protected final Type_Admin_Access extractAccess(final Type_Subrequest_Ssc subrequest) {
        return ((Type_Subrequest_Admin_Directory_Machines) subrequest).getAdmin_Access();
    }

    @Override
    protected final Type_Subresponse_Ssc createSubresponse() {
        return new Type_Subresponse_Admin_Directory_Machines();
    }

}

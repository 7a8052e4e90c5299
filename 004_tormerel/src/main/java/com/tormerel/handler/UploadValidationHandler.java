/*
 * Decides whether uploads can go to a map service. It fetches the service's configuration through
 * a ServiceConfigHandler and parses the dynamic data workspaces listed there. When at least one
 * file geodatabase and one raster workspace are listed, it obtains a feature upload workspace and
 * a writable raster workspace. The admin access comes from the request through getAccess and is
 * handed on to the configuration subrequest. The outcome goes to the response's upload-valid flag
 * and also into the static lastError, which every instance shares and overwrites.
 */
package com.tormerel.handler;

import com.esri.arcgis.server.json.JSONArray;
import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.esri.Type_Data_Workspace;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.soe.Type_Admin_Access;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Admin_Directory_Service;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Validate_Upload;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Admin_Directory_Service;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Validate_Upload;
import com.tormerel.e.table.ConnectionValidator;
import com.tormerel.e.table.WorkspaceType;
import com.tormerel.workspace.FeatureWorkspaceWrapper;
import com.tormerel.workspace.RasterWorkspaceWrapper;
import com.tormerel.handler.admindirectory.AdminHandlerBase;
import com.tormerel.handler.admindirectory.ServiceConfigHandler;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.handler.bytes.RasterUploadWorkspaces;
import com.tormerel.log.ELogCode;
import com.tormerel.util.TrackingUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class UploadValidationHandler extends AdminHandlerBase {
    /**
     * Static, so it holds the outcome of the latest validation run by any instance. That is the
     * service's own error, a JSON error for a failed or thrown validation, or null after a
     * successful one; it is null before any validation runs.
     */
    private static Type_Error lastError = null;

    public static Type_Error getLastError() {
        return lastError;
    }

    public UploadValidationHandler(Type_Subrequest_Validate_Upload request, ISoeContext context) {
        super(request, context);
    }

    @Override
    protected final HandlerAction getType() {
        return HandlerAction.VALIDATE_UPLOAD;
    }

    /**
     * Groups the service's dynamic workspaces by type, building one ConnectionValidator per entry
     * whose factory label WorkspaceType.fromLabel recognizes. Entries with unrecognized labels are
     * dropped without a log line. Example: three entries whose labels resolve to FILE_GDB,
     * FILE_GDB and null give a map whose only key is FILE_GDB.
     */
    private Map<WorkspaceType, Collection<ConnectionValidator>> collectWorkspaces(Type_Subresponse_Admin_Directory_Service details) {
        final Map<WorkspaceType, Collection<ConnectionValidator>> validWorkspaces = new HashMap<>();

        if (details.getProperties() != null) {
            final String dynamicWorkspacesRaw = details.getProperties().getDynamicDataWorkspaces();
            logMessage(String.format("dynamicWorkspacesRaw: %s", dynamicWorkspacesRaw));
            final Collection<Type_Data_Workspace> workspaces = parseWorkspaces(dynamicWorkspacesRaw);

            if (dynamicWorkspacesRaw != null && !dynamicWorkspacesRaw.trim().isEmpty()) {
                for (Type_Data_Workspace each : workspaces) {
                    final WorkspaceType type = WorkspaceType.fromLabel(each.getWorkspaceFactory());

                    if (type != null) {
                        logMessage(String.format("adding new workspace :: id: %s :: type: %s :: connection: %s", each.getId(), each.getWorkspaceFactory(), each.getWorkspaceConnection()));
                        // The set for a type is created the first time that type appears, and
                        // later entries of the same type are added to it.
                        if (validWorkspaces.get(type) == null) {
                            validWorkspaces.put(type, new HashSet<>());
                        }

                        validWorkspaces
                                .get(type)
                                .add(new ConnectionValidator(type, each.getId(), each.getWorkspaceConnection()));
                    }
                }
            }
        } else {
            createException("no service properties found.");
        }

        return validWorkspaces;
    }

    /**
     * Expects a JSON array of objects, each carrying id, workspaceFactory and workspaceConnection
     * strings. A null or blank string gives an empty collection without any parsing.
     */
    private static Collection<Type_Data_Workspace> parseWorkspaces(String workspacesRaw) {
        final Collection<Type_Data_Workspace> workspaces = new HashSet<>();

        if (workspacesRaw != null && !workspacesRaw.trim().isEmpty()) {
            final JSONArray array = new JSONArray(workspacesRaw);

            for (int i = 0; i < array.length(); i++) {
                final Type_Data_Workspace workspace = new Type_Data_Workspace();
                final JSONObject each = array.getJSONObject(i);
                workspace.setId(each.getString("id"));
                workspace.setWorkspaceFactory(each.getString("workspaceFactory"));
                workspace.setWorkspaceConnection(each.getString("workspaceConnection"));
                workspaces.add(workspace);
            }
        }

        return workspaces;
    }

    @Override
    protected final void handleAccess(Type_Subrequest_Ssc request,
                                      Type_Subresponse_Ssc response,
                                      Type_Admin_Access adminAccess) {
        Type_Subrequest_Validate_Upload uploadRequest = (Type_Subrequest_Validate_Upload) request;
        Type_Subresponse_Validate_Upload uploadResponse = (Type_Subresponse_Validate_Upload) response;
        boolean hasFW = false;
        boolean hasRW = false;
        FeatureWorkspaceWrapper workspaceWrapper = null;
        RasterWorkspaceWrapper rasterWorkspaceWrapper = null;
        try {
            // A null or blank service name is sent to the configuration request as null.
            final String serviceName = uploadRequest.getService() == null || uploadRequest.getService().trim().isEmpty() ? null : uploadRequest.getService();

            logMessage("requesting the AGS Service Configuration...");
            final Type_Subrequest_Admin_Directory_Service details = new Type_Subrequest_Admin_Directory_Service();
            details.setAdmin_Access(adminAccess);
            details.setService(serviceName);
            details.setServiceType(Enum_Server.MAP_SERVER.value());
            ServiceConfigHandler serviceConfigHandler = new ServiceConfigHandler(details, getContext());
            // The configuration request runs synchronously in this thread on a fresh
            // ServiceConfigHandler, and its response is read only after execute returns.
            serviceConfigHandler.execute();
            final Type_Subresponse_Admin_Directory_Service serviceDetailsResponse = (Type_Subresponse_Admin_Directory_Service) serviceConfigHandler.getResponse();

            // A configuration error is copied to both the response and lastError. The method then
            // returns without setting the upload-valid flag, and no workspace has been fetched
            // yet.
            if (serviceDetailsResponse.getError() != null) {
                lastError = serviceDetailsResponse.getError();
                uploadResponse.setError(lastError);
                return;
            }

            logMessage("validate AGS workspaces...");
            final Map<WorkspaceType, Collection<ConnectionValidator>> workspaces = collectWorkspaces(serviceDetailsResponse);

            // A workspace wrapper is fetched only when the service lists at least one workspace of
            // that type. Each flag turns true only after its lookup has returned without throwing.
            Collection<ConnectionValidator> filegdbs = workspaces.get(WorkspaceType.FILE_GDB);

            if (filegdbs != null && !filegdbs.isEmpty()) {
                logMessage(String.format("%s feature workspace(s) found.", filegdbs.size()));
                workspaceWrapper = UploadUtil.getUploadWorkspace(getContext());
                hasFW = true;
            }

            Collection<ConnectionValidator> tiffs = workspaces.get(WorkspaceType.RASTER);

            if (tiffs != null && !tiffs.isEmpty()) {
                logMessage(String.format("%s raster workspace(s) found.", tiffs.size()));
                rasterWorkspaceWrapper = RasterUploadWorkspaces.pickWritableWorkspace(getContext());
                hasRW = true;
            }

            // Validation passes only when both kinds were found. Otherwise an exception naming
            // what is missing is built through createException and stored in lastError as a JSON
            // error rather than thrown here, and the response carries a false flag.
            if (hasFW && hasRW) {
                logMessage("upload validation successful!");
                lastError = null;
            } else {
                final RuntimeException re;
                // Example: a raster workspace found but no file geodatabase picks the first
                // message. A file geodatabase without a raster workspace picks the second, and
                // neither picks the third.
                if (!hasFW && hasRW) {
                    re = createException("FAILED :: upload validation :: no feature workspace(s) found. please check your output service dynamic feature workspace configuration and/or permissions.");
                } else if (hasFW) {
                    re = createException("FAILED :: upload validation :: no raster workspace(s) found. please check your output service dynamic raster workspace configuration and/or permissions.");
                } else {
                    re = createException("FAILED :: upload validation :: no feature AND raster workspace(s) found. please check your output service dynamic workspace configuration and/or permissions.");
                }

                lastError = TrackingUtil.getJSONError(re);
            }

            uploadResponse.setUpload_Valid(hasFW && hasRW);
        } catch (Exception e) {
            final RuntimeException unchecked = getContext().getUncheckedException(e,
                    ELogCode.ERROR_HANDLER,
                    "FAILED :: validate upload request");
            lastError = TrackingUtil.getJSONError(unchecked);
            throw unchecked;
        } finally {
            // isUsable runs with the context on each wrapper that was obtained, on every exit
            // path: success, the early return after a configuration error, or an exception.
            if (workspaceWrapper != null) {
                workspaceWrapper.isUsable(getContext());
            }

            if (rasterWorkspaceWrapper != null) {
                rasterWorkspaceWrapper.isUsable(getContext());
            }
        }
    }

    @Override
    protected final Type_Admin_Access getAccess(Type_Subrequest_Ssc request) {
        // Reads the admin access carried by the upload request itself.
        return ((Type_Subrequest_Validate_Upload)request).getAdmin_Access();
    }

    @Override
    protected final Type_Subresponse_Ssc createResponse() {
        return new Type_Subresponse_Validate_Upload();
    }
}

/*
 * Asks the gateway for the upload protocol entries of one upload state. The constructor takes the
 * data source type, workspace, data source names, state id, session id and user name from the
 * entry state. buildSubrequests puts them into a single protocol-link subrequest, and
 * handleSubresponses stores the returned error and entries for getError2 and processResponse.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.esri.Enum_Data_Source;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Upload_Protocol_Link;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Upload_Protocol_Link;
import com.tormerel.comm.beans.ssc.Type_Upload_Protocol_Entry;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.upload.UploadEntryState;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;

import java.util.Collection;
import java.util.List;

public class UploadProtocolLinkRequest extends SscOperation
{
  private final Enum_Data_Source datasourceType;

  private final String workspaceId;

  private final Collection<String> datasourceNames;

  private final String stateId;

  private final String clientId;

  private final String username;

  private Type_Error error;

  private Collection<Type_Upload_Protocol_Entry> protocolEntries;

  public UploadProtocolLinkRequest(final TokenServiceConnection ssc, final UploadEntryState entryState)
  {
    super(ssc);
    // The null check runs after super(ssc), so the base constructor has already run when it
    // throws.
    if (entryState == null)
    {
      throw new NullPointerException("param");
    }
    datasourceType = entryState.getDataSourceType();
    workspaceId = entryState.getWorkspaceId();
    // The names are iterated in buildSubrequests, so this collection must be non-null by then.
    datasourceNames = entryState.getDataSourceNames();
    stateId = entryState.getStateId();
    // The session id is what gets sent as the client id.
    clientId = entryState.getSessionId();
    username = entryState.getUserName();
  }

  @Override
  protected Type_Subrequest_Ssc[] buildSubrequests()
  {
    final Type_Subrequest_Upload_Protocol_Link ssc = new Type_Subrequest_Upload_Protocol_Link();
    ssc.setDatasource_Type(datasourceType);
    ssc.setWorkspace_Id(workspaceId);
    ssc.setSyn_State_Id(stateId);
    ssc.setSyn_Client_Id(clientId);
    ssc.setSyn_Username(username);
    for (final String datasourceName : datasourceNames)
    {
      ssc.getSyn_Datasource_Names().add(datasourceName);
    }
    return new Type_Subrequest_Ssc[]
    { ssc };
  }

  @Override
  protected void handleSubresponses(final List<Type_Subresponse_Ssc> subresponses)
  {
    final Type_Subresponse_Upload_Protocol_Link uploadResponse = findSubresponse(Type_Subresponse_Upload_Protocol_Link.class, subresponses);
    if (uploadResponse != null)
    {
      // An error in the response does not throw here; it is stored next to the entries, and
      // callers must check getError2 themselves.
      error = uploadResponse.getError();
      protocolEntries = uploadResponse.getPROTOCOL_ENTRIES();
    }
    else
    {
      throw ThrowableUtil.create("no upload protocol link response contained in SOE response", null);
    }
  }

  @Override
  protected RestOperationKind getOperationType()
  {
    return RestOperationKind.UploadProtocolLink;
  }

  public Type_Error getError2()
  {
    return error;
  }

  public Collection<Type_Upload_Protocol_Entry> processResponse()
  {
    return protocolEntries;
  }
}

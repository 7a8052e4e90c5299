/*
 * Sends one SSC upload-protocol query subrequest built from an UploadEntryState and keeps the
 * error and protocol entries of the matching subresponse. The constructor copies the values out of
 * the state, buildSubrequests uses them when SscOperation builds its request, and
 * handleSubresponses fills error and protocolEntries. Callers read getError and processResponse
 * after execution, because an error inside the subresponse is stored rather than thrown.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.esri.Enum_Data_Source;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Upload_Protocol_Query;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Upload_Protocol_Query;
import com.tormerel.comm.beans.ssc.Type_Upload_Protocol_Entry;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.upload.UploadEntryState;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;

import java.util.Collection;
import java.util.List;

/**
 * The upload protocol query operation
 */
public class UploadProtocolQueryOperation extends SscOperation
{
  private final Enum_Data_Source datasourceType;
  
  private final Collection<String> datasourceNames;
  
  private final String workspaceId;
  
  private final String synStateId;
  
  /**
   * Null until handleSubresponses runs, or when the server reported no error.
   */
  private Type_Error error;

  /**
   * Entries exactly as the subresponse returned them; null before parsing.
   */
  private Collection<Type_Upload_Protocol_Entry> protocolEntries;

  /**
   * Constructs a new instance
   *
   * @param tokenServiceConnection target server connection
   * @param uploadEntryState input parameter (data-source type, workspace-id,
   *                         syn-state-id and list of data-source-names)
   */
  public UploadProtocolQueryOperation(TokenServiceConnection tokenServiceConnection, UploadEntryState uploadEntryState)
  {
    super(tokenServiceConnection);
    
    // super runs first as Java requires; a null state is then rejected before any of its getters
    // are called.
    if (uploadEntryState == null)
    {
      throw new NullPointerException("param");
    }
    
    this.datasourceType = uploadEntryState.getDataSourceType();
    this.datasourceNames = uploadEntryState.getDataSourceNames();
    this.workspaceId = uploadEntryState.getWorkspaceId();
    this.synStateId = uploadEntryState.getStateId();
  }

  @Override
  protected Type_Subrequest_Ssc[] buildSubrequests()
  {
    Type_Subrequest_Upload_Protocol_Query subrequest = new Type_Subrequest_Upload_Protocol_Query();
    subrequest.setDatasource_Type(datasourceType);
    subrequest.setWorkspace_Id(workspaceId);
    subrequest.setSyn_State_Id(synStateId);
    
    // Each name is copied in iteration order; an empty collection sends no names.
    for (String datasourceName : datasourceNames)
    {
      subrequest.getSyn_Datasource_Names().add(datasourceName);
    }
    
    // Exactly one subrequest per request.
    return new Type_Subrequest_Ssc[] { subrequest };
  }

  @Override
  protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses)
  {
    // Picks the first subresponse of the query type, subclasses included.
    Type_Subresponse_Upload_Protocol_Query subresponse = findSubresponse(Type_Subresponse_Upload_Protocol_Query.class, subresponses);
    // A missing subresponse is a failure; an error inside a found subresponse is not.
    if (subresponse == null)
    {
      throw ThrowableUtil.create("no upload protocol query response contained in SOE response", null);
    }
    
    error = subresponse.getError();
    protocolEntries = subresponse.getPROTOCOL_ENTRIES();
  }
  
  @Override
  protected RestOperationKind getOperationType()
  {
    return RestOperationKind.UploadProtocolQuery;
  }
  
  /**
   * Returns the error object of the server response
   *
   * @return error object
   */
  public Type_Error getError()
  {
    return error;
  }
  
  /**
   * Returns the protocol-entries object of the server response
   *
   * @return protocol-entries object
   */
  public Collection<Type_Upload_Protocol_Entry> processResponse()
  {
    // Null before a successful parse.
    return protocolEntries;
  }
}

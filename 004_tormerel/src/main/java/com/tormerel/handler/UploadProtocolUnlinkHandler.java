/*
 * Clears the SYN_STATE_ID link of upload protocol rows for the named datasources in either a table
 * or a raster upload workspace. handle picks the workspace lookup from the request's data source
 * type and then calls the matching unlinkStates overload. Once a workspace has been found, handle
 * calls isUsable on it in a finally block. Each overload checks the protocol table and its
 * parameters, builds one FilteredRowUpdater per datasource name, and applies all of them in a
 * single applyEdit call with an ImmediateEditExecutor. Exceptions are not rethrown: they become a
 * Type_Error on the response.
 */
package com.tormerel.handler;

import com.tormerel.comm.beans.esri.Enum_Data_Source;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Upload_Protocol_Unlink;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Upload_Protocol_Unlink;
import com.tormerel.e.table.FieldInfo;
import com.tormerel.e.table.TableClassSync;
import com.tormerel.e.table.TableRowSync;
import com.tormerel.edit.action.ImmediateEditExecutor;
import com.tormerel.data.rows.FilteredRowUpdater;
import com.tormerel.workspace.FeatureWorkspaceWrapper;
import com.tormerel.workspace.RasterWorkspaceWrapper;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.handler.bytes.RasterUploadWorkspaces;
import com.tormerel.util.SoeSonarSootherUtil;

import java.util.ArrayList;
import java.util.List;

/** Removes state IDs from the rasters / datasources specified in the given list. */
public final class UploadProtocolUnlinkHandler extends BaseHandler
{
  /** Provides the user-provided arguments. */
  public UploadProtocolUnlinkHandler
    ( final Type_Subrequest_Upload_Protocol_Unlink detail
    , final ISoeContext                            context
    )
  {
    super(detail, context);
  }
  
  /** Clears the state link of the protocol rows of the given datasources. */
  private void unlinkStates
    ( final RasterWorkspaceWrapper workspace
    , final List<String>           rasters
    , final String                 stateId
    )
  {
    // A workspace without a protocol table is rejected before any edit; handle catches the
    // exception and reports its message as the response error.
    if (workspace.getConfig() == null)
    {
      throw new IllegalArgumentException(
                  "Missing raster upload protocol table :: " + 
                  "please check the output service configuration"
                );
    }

    // A null or empty name list or state ID stops the method here, so no partial edit is ever
    // attempted for these inputs.
    if ((rasters == null)
     || rasters.isEmpty()
     || (stateId == null)
     || stateId.isEmpty()
        )
    {
      throw new IllegalArgumentException(
                  "Missing parameter :: datasource and state ID are required"
                );
    }
    
    final ISoeContext context = this.getContext();
    final TableClassSync config        = workspace.getConfig();
    final String         nameFieldName = "SYN_FC_NAME";
    final String         linkFieldName = "SYN_STATE_ID";
    // The link field is looked up once and reused for every row template built in the loop.
    final FieldInfo      field         = config.getField(linkFieldName);
    final List<FilteredRowUpdater> unlinks
      = new ArrayList<FilteredRowUpdater>(rasters.size());

    for (final String rasterName : rasters)
    {
      // Each name gets its own fresh row template holding only a null link value, so every updater
      // sets just that one field.
      final TableRowSync unlink = config.createRowSync();
      unlink.setValue(field, null, context);
      // The filter matches rows by both state ID and name, with single quotes doubled. For
      // example, state S1 and name a'b give "SYN_STATE_ID = 'S1' AND SYN_FC_NAME = 'a''b'". A null
      // list element becomes the text null through String.valueOf.
      unlinks.add(
        new FilteredRowUpdater(
            unlink
          , String.format(
              "%s = '%s' AND %s = '%s'"
            , linkFieldName, stateId.replace("'", "''")
            , nameFieldName, String.valueOf(rasterName).replace("'", "''")
              )
            )
          );
    }

    // All updaters are passed together in one call, one per name in list order.
    config.applyEdit(new ImmediateEditExecutor(), unlinks, context);
  }

  /** Clears the state link of the protocol rows of the given datasources. */
  private void unlinkStates
    ( final FeatureWorkspaceWrapper workspace
    , final List<String>            rasters
    , final String                  stateId
    )
  {
    // This overload does the same checks and updates for the feature workspace that handle finds
    // through UploadUtil in the TABLE case.
    if (workspace.getConfig() == null)
    {
      throw new IllegalArgumentException(
                  "Missing raster upload protocol table :: " + 
                  "please check the output service configuration"
                );
    }

    if ((rasters == null)
     || rasters.isEmpty()
     || (stateId == null)
     || stateId.isEmpty()
        )
    {
      throw new IllegalArgumentException(
                  "Missing parameter :: datasource and state ID are required"
                );
    }
    
    final ISoeContext context = this.getContext();
    final TableClassSync config        = workspace.getConfig();
    final String         nameFieldName = "SYN_FC_NAME";
    final String         linkFieldName = "SYN_STATE_ID";
    final FieldInfo      field         = config.getField(linkFieldName);
    final List<FilteredRowUpdater> unlinks
      = new ArrayList<FilteredRowUpdater>(rasters.size());

    for (final String rasterName : rasters)
    {
      final TableRowSync unlink = config.createRowSync();
      unlink.setValue(field, null, context);
      unlinks.add(
        new FilteredRowUpdater(
            unlink
          , String.format(
              "%s = '%s' AND %s = '%s'"
            , linkFieldName, stateId.replace("'", "''")
            , nameFieldName, String.valueOf(rasterName).replace("'", "''")
              )
            )
          );
    }

    config.applyEdit(new ImmediateEditExecutor(), unlinks, context);
  }

  @Override
  protected HandlerAction getType()
  {
    return HandlerAction.UPLOAD_PROTOCOL_UNLINK;
  }

  @Override
  protected Type_Subresponse_Upload_Protocol_Unlink createResponse()
  {
    return new Type_Subresponse_Upload_Protocol_Unlink();
  }

  @Override
  protected void handle
    ( final Type_Subrequest_Ssc  subrequest
    , final Type_Subresponse_Ssc subresponse
    )
  {
    // These casts are outside the try block, so a mismatched type escapes as ClassCastException
    // instead of becoming a response error.
    final Type_Subrequest_Upload_Protocol_Unlink  request  = (Type_Subrequest_Upload_Protocol_Unlink) subrequest;
    final Type_Subresponse_Upload_Protocol_Unlink response = (Type_Subresponse_Upload_Protocol_Unlink) subresponse;
    final Enum_Data_Source datasourceType = request.getDatasource_Type();
    final List<String>     rasters        = request.getSyn_Datasource_Names();
    final String           workspaceId    = request.getWorkspace_Id();
    final String           stateId        = request.getSyn_State_Id();
    
    try
    {
      // Switching on a null data source type throws NullPointerException inside the try, so it is
      // reported as a response error.
      switch (datasourceType)
      {
        case TABLE:
          
          final ISoeContext context = this.getContext();
          FeatureWorkspaceWrapper workspace = null;
          
          try
          {
            workspace = UploadUtil.getUploadWorkspaceById(workspaceId, context);
            unlinkStates(workspace, rasters, stateId);
          }
          finally
          {
            // The finally block runs whether or not unlinkStates throws. It is skipped only when
            // the lookup threw or returned null, and the result of isUsable is discarded.
            if (workspace != null)
            {
              workspace.isUsable(context);
            }
          }
          
          break;
          
        case RASTER:
        
          final ISoeContext context1 = this.getContext();
          RasterWorkspaceWrapper workspace1 = null;
          
          try
          {
            workspace1 = RasterUploadWorkspaces.findWorkspaceById(
                         workspaceId, context1)
                       ;

            unlinkStates(workspace1, rasters, stateId);
          }
          finally
          {
            if (workspace1 != null)
            {
              // This mirrors the TABLE branch for the raster workspace found through
              // RasterUploadWorkspaces.
              workspace1.isUsable(context1);
            }
          }
          
          break;
          
        default:
          // AssertionError is an Error, not an Exception, so it passes through the catch below
          // instead of being turned into a response error.
          throw new AssertionError("dataSource");
      }
    }
    catch (final Exception failure)
    {
      SoeSonarSootherUtil.forgetException(failure);
      final Type_Error error = new Type_Error();
      // The message joins the name list and the failure text, for example "SOE :: datasource(s):
      // [a, b] :: Missing parameter :: datasource and state ID are required".
      error.setMessage(String.format(
        "SOE :: datasource(s): %s :: %s", rasters, failure.getMessage())
      );
      response.setError(error);
    }
  }
}

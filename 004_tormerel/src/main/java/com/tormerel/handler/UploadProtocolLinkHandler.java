/*
 * Links upload protocol entries in a feature or raster upload workspace to a state, client and
 * user. The request names the workspace and the staged data sources, and the handler reads the
 * matching protocol rows. If any read entry already carries a state ID, it inserts fresh protocol
 * rows stamped with the new state, client and user. Otherwise it updates the existing rows found
 * by feature class name. Exceptions end up as an error in the response instead of being thrown.
 */
package com.tormerel.handler;

import com.tormerel.comm.beans.esri.Enum_Data_Source;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Upload_Protocol_Link;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Upload_Protocol_Link;
import com.tormerel.comm.beans.ssc.Type_Upload_Protocol_Entry;
import com.tormerel.e.table.FieldInfo;
import com.tormerel.e.table.TableClassSync;
import com.tormerel.e.table.TableRowSync;
import com.tormerel.edit.action.ImmediateEditExecutor;
import com.tormerel.data.rows.FilteredRowUpdater;
import com.tormerel.data.rows.RowInserter;
import com.tormerel.workspace.FeatureWorkspaceWrapper;
import com.tormerel.workspace.RasterWorkspaceWrapper;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.handler.bytes.RasterUploadWorkspaces;
import com.tormerel.util.SoeSonarSootherUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class UploadProtocolLinkHandler extends BaseHandler
{
	public UploadProtocolLinkHandler(Type_Subrequest_Upload_Protocol_Link subrequest, ISoeContext content) 
	{
		super(subrequest, content);
	}

	/**
	 * Builds one new row per read entry, copying its feature class and dataset names. Each row is
	 * stamped with the current date, getDetail() as SYN_ID, and the given state, client and user.
	 * All rows are then inserted in one immediate edit.
	 */
	private void writeTableRows(TableClassSync feUploadProtocolTable, Collection<Type_Upload_Protocol_Entry> uploadProtocolEntries, String stateId, String clientId, String userName)
	{
		final ISoeContext context = getContext();
		final FieldInfo idField = feUploadProtocolTable.getField("SYN_ID");
		final FieldInfo uploadDateField = feUploadProtocolTable.getField("SYN_UPLOAD_DATE");
		final FieldInfo fcNameField = feUploadProtocolTable.getField("SYN_FC_NAME");
		final FieldInfo dsNameField = feUploadProtocolTable.getField("SYN_DS_NAME");
		final FieldInfo stateIdField = feUploadProtocolTable.getField("SYN_STATE_ID");
		final FieldInfo clientIdField = feUploadProtocolTable.getField("SYN_CLIENT_ID");
		final FieldInfo userField = feUploadProtocolTable.getField("SYN_UPLOAD_USER");
		final List<TableRowSync> tableRows = new ArrayList<TableRowSync>();
		for (Type_Upload_Protocol_Entry uploadProtocolEntry: uploadProtocolEntries)
		{
			final TableRowSync tableRow = feUploadProtocolTable.createRowSync();
			tableRow.setValue(idField, getDetail(), context);
			tableRow.setValue(uploadDateField, new Date(), context);
			tableRow.setValue(fcNameField, uploadProtocolEntry.getName(), context);
			tableRow.setValue(dsNameField, uploadProtocolEntry.getNameDs(), context);
			tableRow.setValue(stateIdField, stateId, context);
			tableRow.setValue(clientIdField, clientId, context);	
			tableRow.setValue(userField, userName, context);
			tableRows.add(tableRow);
		}
		final RowInserter inserter = new RowInserter(tableRows);
		feUploadProtocolTable.applyEdit(new ImmediateEditExecutor(), Collections.singletonList(inserter), context);
	}
	/**
	 * Same as writeTableRows except that no SYN_DS_NAME value is written, so raster protocol rows
	 * get only the feature class name.
	 */
	private void writeRasterRows(TableClassSync feUploadProtocolTable, Collection<Type_Upload_Protocol_Entry> uploadProtocolEntries, String stateId, String clientId, String userName)
	{
		final ISoeContext context = getContext();
		final FieldInfo idField = feUploadProtocolTable.getField("SYN_ID");
		final FieldInfo uploadDateField = feUploadProtocolTable.getField("SYN_UPLOAD_DATE");
		final FieldInfo fcNameField = feUploadProtocolTable.getField("SYN_FC_NAME");
		final FieldInfo stateIdField = feUploadProtocolTable.getField("SYN_STATE_ID");
		final FieldInfo clientIdField = feUploadProtocolTable.getField("SYN_CLIENT_ID");
		final FieldInfo userField = feUploadProtocolTable.getField("SYN_UPLOAD_USER");
		final List<TableRowSync> tableRows = new ArrayList<TableRowSync>();
		for (Type_Upload_Protocol_Entry uploadProtocolEntry: uploadProtocolEntries)
		{
			final TableRowSync tableRow = feUploadProtocolTable.createRowSync();
			tableRow.setValue(idField, getDetail(), context);
			tableRow.setValue(uploadDateField, new Date(), context);
			tableRow.setValue(fcNameField, uploadProtocolEntry.getName(), context);
			tableRow.setValue(stateIdField, stateId, context);
			tableRow.setValue(clientIdField, clientId, context);	
			tableRow.setValue(userField, userName, context);
			tableRows.add(tableRow);
		}
		final RowInserter inserter = new RowInserter(tableRows);
		feUploadProtocolTable.applyEdit(new ImmediateEditExecutor(), Collections.singletonList(inserter), context);
	}	
	// updates the existing protocol rows matched by feature class name
	private void writeNameFilterRows(TableClassSync feUploadProtocolTable, List<String> sourceNames, String stateId, String clientId, String userName)
	{		
		final ISoeContext context = getContext();
		final String fcNameFieldName = "SYN_FC_NAME";
		final FieldInfo stateIdField = feUploadProtocolTable.getField("SYN_STATE_ID");
		final FieldInfo clientIdField = feUploadProtocolTable.getField("SYN_CLIENT_ID");
		final FieldInfo userField = feUploadProtocolTable.getField("SYN_UPLOAD_USER");
		// Each source name gets its own updater, whose template row sets only the state, client
		// and user fields and is paired with a where clause on SYN_FC_NAME. All updaters go
		// through one applyEdit call.
		final List<FilteredRowUpdater> updaters = new ArrayList<FilteredRowUpdater>(sourceNames.size());
		for (String sourceName: sourceNames)
		{			
			final TableRowSync tableRow = feUploadProtocolTable.createRowSync();
			tableRow.setValue(stateIdField, stateId, context);
			tableRow.setValue(clientIdField, clientId, context);	
			tableRow.setValue(userField, userName, context);
			// single quotes are doubled so the name stays inside the string literal
			final FilteredRowUpdater updater = new FilteredRowUpdater(tableRow, String.format("%s = '%s'", fcNameFieldName, String.valueOf(sourceName).replace("'", "''")));
			// Example: a source name O'Neil gives the clause SYN_FC_NAME = 'O''Neil'. A null name
			// becomes the text null through String.valueOf.
			updaters.add(updater);
		}
		feUploadProtocolTable.applyEdit(new ImmediateEditExecutor(), updaters, context);
	}
	/**
	 * Delegates both the filter text and the read to the static helpers of
	 * UploadProtocolQueryHandler, passing the table and its workspace name.
	 */
	private Collection<Type_Upload_Protocol_Entry> fetchEntries(TableClassSync feUploadProtocolTable, String feUploadProtocolTableName, List<String> sourceNames)
	{
		final String fcNameFilter = UploadProtocolQueryHandler.buildFcNameFilter(sourceNames);	
		return UploadProtocolQueryHandler.readProtocolEntries(getContext(), feUploadProtocolTable, feUploadProtocolTableName, fcNameFilter);		
	}
	/**
	 * Returns true as soon as one entry has a non-null state ID, and false for an empty
	 * collection. The result decides between inserting new rows and updating existing ones.
	 */
	private static boolean hasStateId(Collection<Type_Upload_Protocol_Entry> uploadProtocolEntries)
	{
		for (Type_Upload_Protocol_Entry uploadProtocolEntry: uploadProtocolEntries)
		{
			if (uploadProtocolEntry.getStateId() != null)
			{				
				return true;
			}
		}
		return false;
	}
	@Override
	protected final HandlerAction getType() 
	{
		return HandlerAction.UPLOAD_PROTOCOL_LINK;
	}

	@Override
	protected final Type_Subresponse_Ssc createResponse() 
	{
		return new Type_Subresponse_Upload_Protocol_Link();
	}

	@Override
	protected final void handle(Type_Subrequest_Ssc subrequest, Type_Subresponse_Ssc subresponse) 
	{
		final Type_Subrequest_Upload_Protocol_Link request = (Type_Subrequest_Upload_Protocol_Link) subrequest;
		final Type_Subresponse_Upload_Protocol_Link response = (Type_Subresponse_Upload_Protocol_Link) subresponse;
		// Request values are read before the try so the catch can name the staging names in the
		// error message.
		final Enum_Data_Source dataSource = request.getDatasource_Type();
		final List<String> stagingNames = request.getSyn_Datasource_Names();
		final String uploadAreaId = request.getWorkspace_Id();
		final String stateId = request.getSyn_State_Id();
		final String userName = request.getSyn_Username();
		final String clientId = request.getSyn_Client_Id();
		
		try 
		{
			TableClassSync feUploadProtocolTable;
			String feUploadProtocolTableName;
			Collection<Type_Upload_Protocol_Entry> uploadProtocolEntries;
			
			// A null datasource type makes the switch throw NullPointerException, which the catch
			// below turns into a response error.
			switch (dataSource)
			{
				// The configured protocol table is checked first, then the staging names and state
				// ID. Both failures are IllegalArgumentExceptions and so end up as response
				// errors.
				case TABLE :	FeatureWorkspaceWrapper feWorkspace = null;
								try
								{
									feWorkspace = UploadUtil.getUploadWorkspaceById(uploadAreaId, getContext());
									if (feWorkspace.getConfig() == null)
									{
										throw new IllegalArgumentException("Missing feature upload protocol table :: please check the output service configuration");
									}									
									else if (stagingNames == null || stagingNames.isEmpty() || stateId == null || stateId.isEmpty())
									{
										throw new IllegalArgumentException("Missing parameter :: datasource and state ID are required");
									}
									feUploadProtocolTable = feWorkspace.getConfig();
									feUploadProtocolTableName = feWorkspace.getName();
									uploadProtocolEntries = fetchEntries(feUploadProtocolTable, feUploadProtocolTableName, stagingNames);
									if (uploadProtocolEntries.isEmpty())
									{
										// AssertionError is an Error, not an Exception, so the
										// final catch does not take it and it propagates out of
										// handle. The same holds for the default case.
										throw new AssertionError("Missing Feature Upload Protocol Entries.");
									}
									if (hasStateId(uploadProtocolEntries))
									{
										writeTableRows(feUploadProtocolTable, uploadProtocolEntries, stateId, clientId, userName);
									}
									else
									{
										writeNameFilterRows(feUploadProtocolTable, stagingNames, stateId, clientId, userName);
									}									
								}
								finally
								{
									// Runs on success and on failure alike, but only when a
									// workspace was found.
									if (feWorkspace != null)
									{
										feWorkspace.isUsable(getContext());
									}
								}
								break;
				// Mirrors the TABLE branch but looks the workspace up among raster upload
				// workspaces and writes rows through writeRasterRows.
				case RASTER : RasterWorkspaceWrapper raWorkspace = null;
							 try
							 {
								 raWorkspace = RasterUploadWorkspaces.findWorkspaceById(uploadAreaId, getContext());
								 if (raWorkspace.getConfig() == null)
								 {
									 throw new IllegalArgumentException("Missing raster upload protocol table :: please check the output service configuration");
								 }	
								 else if (stagingNames == null || stagingNames.isEmpty() || stateId == null || stateId.isEmpty())
								 {
									 throw new IllegalArgumentException("Missing parameter :: datasource and state ID are required");
								 }
								 feUploadProtocolTable = raWorkspace.getConfig();
								 feUploadProtocolTableName = raWorkspace.getName();
								 uploadProtocolEntries = fetchEntries(feUploadProtocolTable, feUploadProtocolTableName, stagingNames);	
								 if (uploadProtocolEntries.isEmpty())
								 {
									 throw new AssertionError("Missing Raster Upload Protocol Entries.");
								 }
								 if (hasStateId(uploadProtocolEntries))
								 {
									 writeRasterRows(feUploadProtocolTable, uploadProtocolEntries, stateId, clientId, userName);
								 }
								 else
								 {
									 writeNameFilterRows(feUploadProtocolTable, stagingNames, stateId, clientId, userName);
								 }	
							 }
							 finally
							 {
								 if (raWorkspace != null)
								 {
									 raWorkspace.isUsable(getContext());
								 }
							 }
							 break;
				default : throw new AssertionError("dataSource");
			}	
		} 
		catch (Exception e)
		{
			// Every Exception, including lookup and edit failures, becomes a Type_Error whose
			// message lists the staging names, for example SOE :: datasource(s): [a, b] ::
			// followed by the exception message.
			SoeSonarSootherUtil.forgetException(e);
			final Type_Error error = new Type_Error();
			error.setMessage(String.format("SOE :: datasource(s): %s :: %s", stagingNames, e.getMessage()));
			response.setError(error);
		}
	}
}

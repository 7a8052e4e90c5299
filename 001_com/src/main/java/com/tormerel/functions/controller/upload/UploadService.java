/*
 * Static helpers that ask the project's upload client about upload entries for lists of
 * UploadEntryState. buildEntryStates turns layer definitions into those states, grouping data
 * source names by workspace and kind. fetchEntries, ensureNoEntries and getEntries then send the
 * states to the client and require entries to exist or to be absent. Each client-calling method
 * looks up the current ProjectSession's client, fails when it is missing, and turns a reply error
 * into an UploadException.
 */
package com.tormerel.functions.controller.upload;

import com.tormerel.comm.beans.esri.Enum_Data_Source;
import com.tormerel.comm.beans.esri.Type_Data_Source;
import com.tormerel.comm.beans.esri.Type_Data_Source_Raster;
import com.tormerel.comm.beans.esri.Type_Data_Source_Table;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.esri.Type_Layer_Source_Data;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Upload_Protocol_Entry;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.response.PrintService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public final class UploadService {
	private static final String CODE_SEPARATOR = " :: code: ";
	private static final String UPLOAD_UNAVAILABLE_MESSAGE = "upload service not available: %s";
	
	// prevent object instantiation
	private UploadService() {
	}
	
	/**
	 * For each state it first calls describeLayers, then fetches that state's entries through
	 * queryEntries; a state with no entries fails the whole call. An empty list returns an empty
	 * unmodifiable collection, though a missing client still throws.
	 */
	public static Collection<Type_Upload_Protocol_Entry> fetchEntries(List<UploadEntryState> states) throws
			UploadException {
		
		final Collection<Type_Upload_Protocol_Entry> result = new ArrayList<>();
		final Project project = ProjectSession.getCurrent().getProject();
		final ServiceSource serviceLocation = project.getMapServiceContext().getUploadService();
		final PrintService client = project.getMapServiceContext().getFeatureService().getUploadService();
		
		if (client == null) {
			throw new UploadException(
					String.format(UPLOAD_UNAVAILABLE_MESSAGE, serviceLocation.toString()), null);
		}
		
		for (final UploadEntryState state : states) {
			UploadResult uploadResult = client.describeLayers(state);
			if (uploadResult.hasError()) {
				final Type_Error error = uploadResult.getError();
				// An error on any state stops the loop and drops entries gathered for earlier
				// states; message "Denied" with code 403 becomes "Denied :: code: 403", and a null
				// code leaves only the message.
				throw new UploadException(
						String.format("%s%s", error.getMessage(),
								error.getCode() != null ? CODE_SEPARATOR + error.getCode() : ""), null);
			} else {
				// This queries only the current state, so each entry is added once.
				Collection<Type_Upload_Protocol_Entry> ds_entries = queryEntries(Collections.singletonList(state));
				if (CollectionUtils.isEmpty(ds_entries)) {
					throw new UploadException("No entries :: unexpected error", null);
				}
				
				for (Type_Upload_Protocol_Entry entry : ds_entries) {
					result.add(entry);
				}
			}
		}
		
		return Collections.unmodifiableCollection(result);
	}
	
	/**
	 * Passes only if, for every state, buildWorkflowStatus reports no error and queryEntries then
	 * finds nothing; the first state with entries raises "Entries found".
	 */
	public static void ensureNoEntries(List<UploadEntryState> states) throws UploadException {
		final Project project = ProjectSession.getCurrent().getProject();
		final ServiceSource serviceLocation = project.getMapServiceContext().getUploadService();
		final PrintService client = project.getMapServiceContext().getFeatureService().getUploadService();
		
		if (client == null) {
			throw new UploadException(
					String.format(UPLOAD_UNAVAILABLE_MESSAGE, serviceLocation.toString()), null);
		}
		
		for (final UploadEntryState state : states) {
			UploadResult result = client.buildWorkflowStatus(state);
			if (result.hasError()) {
				final Type_Error error = result.getError();
				throw new UploadException(
						String.format("%s%s", error.getMessage(),
								error.getCode() != null ? CODE_SEPARATOR + error.getCode() : ""), null);
			} else {
				Collection<Type_Upload_Protocol_Entry> ds_entries = queryEntries(Collections.singletonList(state));
				if (CollectionUtils.isNotEmpty(ds_entries)) {
					throw new UploadException("Entries found :: unexpected error", null);
				}
			}
		}
	}
	
	
	
	/**
	 * Unlike fetchEntries, it queries all states in one queryEntries call and fails only when the
	 * combined result is empty, so one state with entries is enough.
	 */
	public static Collection<Type_Upload_Protocol_Entry> getEntries(List<UploadEntryState> states) throws
			UploadException {
		final Collection<Type_Upload_Protocol_Entry> ds_entries = queryEntries(states);
		if (CollectionUtils.isEmpty(ds_entries)) {
			throw new UploadException("No entries found :: unexpected error :: user state might be outdated.", null);
		}
		return ds_entries;
	}
	
	/**
	 * Null gives an empty string; otherwise e.g. "workspace ID: w1 :: datasource: roads :: upload
	 * date: " followed by the entry date in DateUtil's format.
	 */
	public static String describeEntry(Type_Upload_Protocol_Entry entry) {
		if (entry == null) {
			return "";
		}
		
		final String uploadDate = DateUtil.getDateFormat().format(entry.getDate());
		
		return String.format("workspace ID: %s :: datasource: %s :: upload date: %s",
				 entry.getWorkspaceId(),
				 entry.getName(),
				 uploadDate);
	}
	
	/**
	 * Null or empty input gives an empty list, and only layers whose source is a
	 * Type_Layer_Source_Data are used. The user name (lower-cased string form of the current user)
	 * and the session client ID are read once, each null when absent.
	 */
	public static List<UploadEntryState> buildEntryStates(Collection<Type_Dynamic_Layer_Syn> layerDefs,
			String workspaceId) {
		if (CollectionUtils.isEmpty(layerDefs)) {
			return Collections.emptyList();
		}
		
		final List<UploadEntryState> states = new ArrayList<>(1);
		final User currentUser = SessionUserResolver.getCurrentUser();
		final String userName = currentUser != null ? String.valueOf(currentUser).toLowerCase() : null;
		final String sessionId = ProjectSession.getCurrent().hasClientId() ?
				ProjectSession.getCurrent().getClientId() :
					null;
		
		for (Type_Dynamic_Layer_Syn layerDef : layerDefs) {
			if (layerDef.getSource() instanceof Type_Layer_Source_Data) {
				final Type_Layer_Source_Data source = (Type_Layer_Source_Data) layerDef.getSource();
				final Type_Data_Source dataSource = source.getDataSource();
				
				String newWorkspaceId = null;
				String dataSourceName = null;
				Enum_Data_Source dataSourceType = null;
				
				// Only table and raster sources are recognised. Any other data source, null
				// included, leaves the type and workspace ID null, and the UploadEntryState
				// constructor rejects those with IllegalArgumentException.
				if (dataSource instanceof Type_Data_Source_Table) {
					final Type_Data_Source_Table dataSourceTable = (Type_Data_Source_Table) dataSource;
					dataSourceType = Enum_Data_Source.TABLE;
					newWorkspaceId = dataSourceTable.getWorkspaceId();
					dataSourceName = dataSourceTable.getDataSourceName();
				} else if (dataSource instanceof Type_Data_Source_Raster) {
					final Type_Data_Source_Raster dataSourceRaster = (Type_Data_Source_Raster) dataSource;
					dataSourceType = Enum_Data_Source.RASTER;
					newWorkspaceId = dataSourceRaster.getWorkspaceId();
					dataSourceName = dataSourceRaster.getDataSourceName();
				}
				
				// The data source's own workspace ID keys the grouping, while the workspaceId
				// argument becomes the state ID of each new state.
				addOrMergeEntry(states, dataSourceType, newWorkspaceId, workspaceId, dataSourceName, sessionId,
						userName);
			}
		}
		
		return states;
	}
	
	/**
	 * Calls buildWorkflowResponse per state and joins the returned entries, in state order, into
	 * an unmodifiable collection; the first reply with an error aborts with an UploadException.
	 */
	private static Collection<Type_Upload_Protocol_Entry> queryEntries(List<UploadEntryState> states)
			throws UploadException {
		final Collection<Type_Upload_Protocol_Entry> result = new ArrayList<>();
		final Project project = ProjectSession.getCurrent().getProject();
		final ServiceSource serviceLocation = project.getMapServiceContext().getUploadService();
		final PrintService client = project.getMapServiceContext().getFeatureService().getUploadService();
		
		if (client == null) {
			throw new UploadException(
					String.format(UPLOAD_UNAVAILABLE_MESSAGE, serviceLocation.toString()), null);
		}
		
		for (final UploadEntryState state : states) {
			UploadResult uploadResult = client.buildWorkflowResponse(state);
			if (uploadResult.hasError()) {
				final Type_Error error = uploadResult.getError();
				throw new UploadException(
						String.format("%s%s", error.getMessage(),
								error.getCode() != null ? CODE_SEPARATOR + error.getCode() : ""), null);
			} else {
				Collection<Type_Upload_Protocol_Entry> ds_entries = uploadResult.getEntries();
				for (Type_Upload_Protocol_Entry entry : ds_entries) {
					result.add(entry);
				}
			}
		}
		
		return Collections.unmodifiableCollection(result);
	}
	
	/**
	 * Searches the list for a state with the same workspace ID and kind. For example, tables A and
	 * B plus raster C, all in workspace w1, give two states: TABLE w1 {A, B} and RASTER w1 {C}.
	 * Session ID and user name are set only on newly created states.
	 */
	private static void addOrMergeEntry(Collection<UploadEntryState> states, Enum_Data_Source dataSourceType,
			String dstWorkspaceId, String workspaceId, String dataSourceName, String sessionId, String userName) {
		
		UploadEntryState foundState = null;
		
		for (final UploadEntryState state : states) {
			if (StringUtils.equals(state.getWorkspaceId(), dstWorkspaceId)
					&& state.getDataSourceType() == dataSourceType) {
				foundState = state;
				break;
			}
		}
		
		if (foundState != null) {
			foundState.addDataSourceName(dataSourceName);
		} else {
			foundState = new UploadEntryState(dataSourceType, dstWorkspaceId, workspaceId);
			foundState.addDataSourceName(dataSourceName);
			foundState.setSessionId(sessionId);
			foundState.setUserName(userName);
			states.add(foundState);
		}
	}
}

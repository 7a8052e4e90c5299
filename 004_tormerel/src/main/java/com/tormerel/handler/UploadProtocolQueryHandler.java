/*
 * Answers an upload protocol query by reading entries from the protocol table of a table or raster
 * upload workspace. handle chooses the workspace lookup by data source type; both paths fetch the
 * workspace's protocol table and pass it to queryEntries, which builds an optional where clause
 * from a state id and feature class names. readProtocolEntries runs the query and copies known
 * columns of each row into entry beans. Failures are reported as an error on the response instead
 * of propagating.
 */
package com.tormerel.handler;

import com.esri.arcgis.geodatabase.IRow;
import com.tormerel.comm.beans.esri.Enum_Data_Source;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Upload_Protocol_Query;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Upload_Protocol_Query;
import com.tormerel.comm.beans.ssc.Type_Upload_Protocol_Entry;
import com.tormerel.e.table.TableClassSync;
import com.tormerel.data.query.RowQuery;
import com.tormerel.workspace.RasterWorkspaceWrapper;
import com.tormerel.workspace.FeatureWorkspaceWrapper;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.handler.bytes.RasterUploadWorkspaces;
import com.tormerel.util.SoeSonarSootherUtil;
import com.tormerel.log.ELogCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public final class UploadProtocolQueryHandler extends BaseHandler {

	public UploadProtocolQueryHandler(Type_Subrequest_Upload_Protocol_Query request, ISoeContext context) {
		super(request, context);
	}

	/**
	 * isUsable is called on the wrapper in the finally block whenever the lookup returned one,
	 * whether the query succeeded or not.
	 */
	private Collection queryTableEntries(String workspaceId, List featureClassNames, String stateId) {
		FeatureWorkspaceWrapper workspaceWrapper = null;

		try {
			workspaceWrapper = UploadUtil.getUploadWorkspaceById(workspaceId, getContext());
			TableClassSync table = workspaceWrapper.getConfig();

			return queryEntries(getContext(), table, workspaceWrapper.getName(), featureClassNames, stateId);
		} finally {
			if (workspaceWrapper != null) {
				workspaceWrapper.isUsable(getContext());
			}
		}
	}

	/**
	 * Picks one of four filters: state only, names only, both, or none. A state id "S1" with names
	 * a and b gives SYN_STATE_ID = 'S1' and SYN_FC_NAME in ('a', 'b'); with neither, the query
	 * passed on is null.
	 */
	private static Collection queryEntries(ISoeContext context, TableClassSync table, String wId, List featureClassNames, String stateId) {
		//build query string with nested quotes
		boolean hasClient = featureClassNames != null && !featureClassNames.isEmpty();
		boolean hasState = stateId != null && !stateId.isEmpty();
		String query;
		if(hasState || hasClient) {
			String protocolStateColumn = "SYN_STATE_ID";
			if(hasState && !hasClient){
				query = String.format("%s = %s", protocolStateColumn, quoteLiteral(stateId));
			} else {
				String protocolClientColumn = "SYN_FC_NAME";
				if(!hasState) {
					query = String.format("%s in (%s)", protocolClientColumn, quoteAndJoin(featureClassNames));
				} else {
					query = String.format("%s = %s and %s in (%s)", protocolStateColumn, quoteLiteral(stateId), protocolClientColumn, quoteAndJoin(featureClassNames));
				}
			}
		} else {
			query = null;
		}
		// The workspace's name, not the requested id, is what each entry later gets as its
		// workspace id.
		return readProtocolEntries(context, table, wId, query);
	}

	static Collection readProtocolEntries(ISoeContext context, TableClassSync table, String workspaceId, String query) {
		try {
		//argument checks
		if (table == null) {
			// These argument exceptions are not IOExceptions, so they pass the catch below and
			// reach handle, which turns them into an error response.
			throw new IllegalArgumentException("Missing upload protocol table :: please check the output service configuration");
		} else if (workspaceId == null || workspaceId.trim().isEmpty()) {
			throw new IllegalArgumentException("Missing parameter :: workspace ID is required");
		}

		//query
		String protocolClientIdColumn = "SYN_CLIENT_ID";
		String protocolDateColumn = "SYN_UPLOAD_DATE";
		String protocolIdColumn = "SYN_ID";
		String protocolNameColumn = "SYN_FC_NAME";
		String protocolNameDsColumn = "SYN_DS_NAME";
		String protocolStateIdColumn = "SYN_STATE_ID";
		String protocolUserColumn = "SYN_UPLOAD_USER";

		RowQuery q = new RowQuery(table, query, protocolNameColumn);
		q.query(context);

		//handle results
		Collection<Type_Upload_Protocol_Entry> upEntryBeans = new ArrayList<Type_Upload_Protocol_Entry>();
		for (IRow row : (Collection<IRow>) q.getRows()) {
			Type_Upload_Protocol_Entry entry  = new Type_Upload_Protocol_Entry();

			// Fields are matched by exact column name; columns outside the seven listed are
			// ignored, and a null value leaves that property unset.
			for (int i = 0; i < row.getFields().getFieldCount(); i++) {
				String fieldName = row.getFields().getField(i).getName();
				Object value = row.getValue(i);

				//handle null values
				if (value == null) {
					continue;
				}

				if (fieldName.equals(protocolClientIdColumn)) {
					entry.setClientId((String)value);
				}

				if (fieldName.equals(protocolDateColumn)) {
					// The upload date is stored as epoch milliseconds.
					entry.setDate(((Date)value).getTime());
				}

				if (fieldName.equals(protocolIdColumn)) {
					entry.setId((String)value);
				}

				if (fieldName.equals(protocolNameColumn)) {
					entry.setName((String)value);
				}

				if (fieldName.equals(protocolNameDsColumn)) {
					entry.setNameDs((String)value);
				}

				if (fieldName.equals(protocolStateIdColumn)) {
					entry.setStateId((String)value);
				}

				if (fieldName.equals(protocolUserColumn)) {
					entry.setUser((String)value);
				}
			}
			entry.setWorkspaceId(workspaceId);
			upEntryBeans.add(entry);
		}

		return upEntryBeans;
		} catch (IOException ioe) {
			throw context.getUncheckedException(ioe, ELogCode.ERROR_DATA, "failed to read the upload protocol entries");
		}
	}

	/**
	 * Builds the same names-only filter as queryEntries, returning null for a null or empty list.
	 */
	static String buildFcNameFilter(List featureClassNames) {
		boolean hasClient = featureClassNames != null && !featureClassNames.isEmpty();
		if (!hasClient) {
			return null;
		}
		String protocolClientColumn = "SYN_FC_NAME";
		return String.format("%s in (%s)", protocolClientColumn, quoteAndJoin(featureClassNames));
	}

	private Collection queryRasterEntries(String workspaceId, List featureClassNames, String stateId) {
		RasterWorkspaceWrapper workspaceWrapper = null;

		try {
			workspaceWrapper = RasterUploadWorkspaces.findWorkspaceById(workspaceId, getContext());
			TableClassSync table = workspaceWrapper.getConfig();

			return queryEntries(getContext(), table, workspaceWrapper.getName(), featureClassNames, stateId);
		} finally {
			if (workspaceWrapper != null) {
				workspaceWrapper.isUsable(getContext());
			}
		}
	}

	private static String quoteAndJoin(List names) {
		//surround names of separate group column values with single
		//quotemarks and join them, separated by a comma
		if (names == null || names.isEmpty()) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		int cnt = 0;
		for (String name : (List<String>)names) {
			builder.append(quoteLiteral(name));
			cnt++;
			// The counter keeps a separator off the last name: a, b, c become 'a', 'b', 'c'.
			if (cnt < names.size()) {
				builder.append(", ");
			}
		}
		return builder.toString();
	}

	private static String quoteLiteral(String value) {
		//surround a string literal with single quotemarks, doubling embedded ones
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

	@Override
	protected final HandlerAction getType() {
		return HandlerAction.UPLOAD_PROTOCOL_QUERY;
	}

	@Override
	protected final Type_Subresponse_Ssc createResponse() {
		return new Type_Subresponse_Upload_Protocol_Query();
	}

	@Override
	protected final void handle(Type_Subrequest_Ssc r, Type_Subresponse_Ssc b) {
		//get subtype and subresponse objects
		Type_Subrequest_Upload_Protocol_Query request = (Type_Subrequest_Upload_Protocol_Query)r;
		Type_Subresponse_Upload_Protocol_Query response = (Type_Subresponse_Upload_Protocol_Query)b;

		//get parameters
		Enum_Data_Source dataSource = request.getDatasource_Type();
		List featureClassNames = request.getSyn_Datasource_Names();
		String workspaceId = request.getWorkspace_Id();
		String stateId = request.getSyn_State_Id();

		//handle error
		try {
			//execute
			switch(dataSource) {
				case TABLE:
					Collection pe = queryTableEntries(workspaceId, featureClassNames, stateId);
					response.getPROTOCOL_ENTRIES().addAll(pe);
					break;
				case RASTER:
					Collection rpe = queryRasterEntries(workspaceId, featureClassNames, stateId);
					response.getPROTOCOL_ENTRIES().addAll(rpe);
					break;
				default: throw new AssertionError("dataSource");
			}
		} catch (Exception ex) {
			SoeSonarSootherUtil.forgetException(ex);
			//write error response
			Type_Error errorResponse = new Type_Error();
			// The message names the requested feature class list and the cause, for example "SOE
			// :: datasource(s): [a, b] :: Missing parameter :: workspace ID is required".
			errorResponse.setMessage(String.format("SOE :: datasource(s): %s :: %s", featureClassNames, ex.getMessage()));
			response.setError(errorResponse);
		}
	}

}

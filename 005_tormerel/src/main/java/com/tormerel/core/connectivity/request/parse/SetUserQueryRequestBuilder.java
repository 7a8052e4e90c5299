/*
 * Builds a SET_USER_QUERY request by matching each parameter's upper-cased name to a fixed set of
 * names and copying the converted value into the matching field. A failure on one parameter is
 * logged and the remaining parameters are still applied, so a bad entry leaves its field unset
 * instead of aborting the build.
 */
package com.tormerel.core.connectivity.request.parse;

import com.tormerel.comm.beans.wocomm_cs.SET_USER_QUERY_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.NameValuePair2;
import com.tormerel.core.connectivity.ConnectivityParams;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.xml.XmlUtil;

import org.apache.commons.lang3.BooleanUtils;

public class SetUserQueryRequestBuilder {

	/**
	 * REQUEST_ID, SERVERACTION and SESSION_ID are recognised here but ignored by the default
	 * branch.
	 */
	private enum SetUserQueryParameter {
		REQUEST_ID, SERVERACTION, SESSION_ID, SUBACTION, USER_QUERY_NAME, USER_QUERY_ID, FORCE_SAVE, QUERY_ID, GRID, SET_USER_QUERY_CURRENT_EXTENT_AVAILABLE, SET_USER_QUERY_CURRENT_EXTENT
	}

	private SetUserQueryRequestBuilder() {
	}

	public static SET_USER_QUERY_Client parseRequest(ConnectivityParams params) {

		SET_USER_QUERY_Client request = new SET_USER_QUERY_Client();

		// Parameters are handled in order, so a name given twice keeps its last value.
		for (NameValuePair2 param : params) {
			try {

				String value = param.getValue();
				
				// valueOf throws on an unknown name and Long.parseLong throws on a non-numeric id;
				// both go to the catch below.
				switch (SetUserQueryParameter.valueOf(param.getName()
						.toUpperCase())) {
				case FORCE_SAVE:
					// toBooleanObject maps values such as true, yes or on to TRUE and false, no or
					// off to FALSE, and unrecognised text to null.
					request.setForce_Save(BooleanUtils.toBooleanObject(value));
					break;

				case GRID:
					request.setGrid(XmlUtil.parseGrid(value));
					break;

				case QUERY_ID:
					request.setQuery_Id(value);
					break;

				case USER_QUERY_NAME:
					request.setUser_Query_Name(value);
					break;

				case USER_QUERY_ID:
					request.setUser_Query_Id(Long.parseLong(value));
					break;

				case SUBACTION:
					// A void subaction leaves the field unset instead of reaching fromValue.
					if (!Objects.isVoid(value)) {
						request.setSubaction(Subaction_List.fromValue(value));
					}
					break;

				case SET_USER_QUERY_CURRENT_EXTENT_AVAILABLE:
					request.setSet_User_Query_Current_Extent_Available(BooleanUtils.toBooleanObject(value));
					break;

				case SET_USER_QUERY_CURRENT_EXTENT:
					request.setSet_User_Query_Current_Extent(BooleanUtils.toBooleanObject(value));
					break;

				default:
					break;
				}
			} catch (Exception e) {
				ThrowableUtil.logError(Logs.CLIENT, "Unexpected request parameter", e);
			}
		}

		return request;
	}

}

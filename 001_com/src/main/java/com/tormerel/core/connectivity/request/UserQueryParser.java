/*
 * Maps each parameter of one request onto a SET_USER_QUERY_Client by upper-casing its name and
 * looking it up in ParamName, so names match regardless of case. Each parameter is handled in its
 * own try. An unknown name (valueOf throws), a non-numeric id or a failing subaction lookup is
 * trace-logged, and only that parameter is skipped.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.SET_USER_QUERY_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.xml.XmlUtil;

import org.apache.commons.lang3.BooleanUtils;

public class UserQueryParser {
    private UserQueryParser() {}

    /**
     * REQUEST_ID, SERVERACTION and SESSION_ID have no case in the switch, so these names are
     * recognised and then ignored without a log entry.
     */
    private static enum ParamName {
        REQUEST_ID,
        SERVERACTION,
        SESSION_ID,
        SUBACTION,
        USER_QUERY_NAME,
        USER_QUERY_ID,
        FORCE_SAVE,
        QUERY_ID,
        GRID,
        SET_USER_QUERY_CURRENT_EXTENT_AVAILABLE,
        SET_USER_QUERY_CURRENT_EXTENT;
    }

    static SET_USER_QUERY_Client toUserQuery(ParameterList parameters) {
        final SET_USER_QUERY_Client client = new SET_USER_QUERY_Client();
        for (Parameter2 parameter : parameters) {
            try {
                final ParamName paramName = ParamName.valueOf(parameter.getName().toUpperCase());
                final String paramValue = parameter.getValue();

                switch (paramName) {
                    case USER_QUERY_NAME:
                        client.setUser_Query_Name(paramValue);
                        break;

                    case USER_QUERY_ID:
                        client.setUser_Query_Id(Long.parseLong(paramValue));
                        break;

                    case SUBACTION:
                        if (!Objects.isVoid(paramValue)) {
                            // The subaction is only set when Objects.isVoid reports the value as
                            // not void.
                            client.setSubaction(Subaction_List.fromValue(paramValue));
                        }
                        break;

                    case FORCE_SAVE:
                        // BooleanUtils.toBooleanObject maps "true", "yes", "on" and similar words
                        // to TRUE and their opposites to FALSE. Any other text becomes null and
                        // sets the flag to null.
                        client.setForce_Save(BooleanUtils.toBooleanObject(paramValue));
                        break;

                    case QUERY_ID:
                        client.setQuery_Id(paramValue);
                        break;

                    case GRID:
                        // The grid value is unescaped from XML entities before being stored.
                        client.setGrid(XmlUtil.unescapeXml(paramValue));
                        break;

                    case SET_USER_QUERY_CURRENT_EXTENT_AVAILABLE:
                        client.setSet_User_Query_Current_Extent_Available(BooleanUtils.toBooleanObject(paramValue));
                        break;
                    case SET_USER_QUERY_CURRENT_EXTENT:
                        client.setSet_User_Query_Current_Extent(BooleanUtils.toBooleanObject(paramValue));
                        break;
                }
            } catch (Exception ex) {
                // Logs at trace level and continues with the next parameter, so the returned
                // client simply lacks the failing value.
                ThrowableUtil.logTrace(Logs.CLIENT, "Unexpected request parameter", ex);
            }
        }

        return client;
    }
}

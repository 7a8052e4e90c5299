/*
 * Provides the error handling and layer description shared by the edit operations. throwOnError
 * throws when the reply is missing or carries an error. buildEditException builds that error's
 * message from the error details, or from the plain message when there are none. When details
 * exist, the configured replacement messages are checked first. A detail that matches one of them
 * throws a client-facing error with the replacement text instead. toLayerInfo turns an edit layer
 * into the remote layer info that edit subrequests carry.
 */
package com.tormerel.functions.geoserver.agsrest.map.edit;

import com.tormerel.comm.beans.ssc.Type_Layer_Info_Remote;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.ERROR_MESSAGE_HOLDER_Config;
import com.tormerel.core.config.project.ERROR_MESSAGE_REPLACEMENT_Config;
import com.tormerel.core.config.project.TOOL_EDIT_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.exception.AgsRestException;
import com.tormerel.functions.geoserver.agsrest.base.exception.ExceptionFactory;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.SscOperation;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.util.StringUtil;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public abstract class EditOperationBase extends SscOperation {
		
    public EditOperationBase(TokenServiceConnection service) {
        super(service);
    }
    
    protected static void throwOnError(Type_Subresponse_Ssc response_edit_features) {
        if (null == response_edit_features) {
            throw ExceptionFactory.fromAgsResponse("edit operation failed - no response returned", "", "edit operation failed - no response returned", "");
        }

        // Any error object counts as failure, whatever its code.
        if ((null != response_edit_features.getError())) {
            throw buildEditException(response_edit_features);
        }
    }
    
    /**
     * Returns the exception for the caller to throw. applyReplacementMessages, however, may itself
     * throw a different exception before this method returns.
     */
    protected static AgsRestException buildEditException(Type_Subresponse_Ssc response_edit_features) {
        final StringBuilder b = new StringBuilder("Edit operation failed. Details: ");

        // CollectionUtils.isEmpty also treats null as empty, so a missing details list falls back
        // to the message.
        if (CollectionUtils.isEmpty(response_edit_features.getError().getDetails())) {
            b.append(response_edit_features.getError().getMessage());
        } else {
            applyReplacementMessages(response_edit_features);

            // Only reached when no replacement matched, because a match throws inside
            // applyReplacementMessages.
            b.append(StringUtil.concatCommaNoBrackets(response_edit_features.getError().getDetails()));
        }

        // The numeric error code is passed as text, for example 500 becomes "500".
        return ExceptionFactory.fromAgsResponse(b.toString(), String.valueOf(response_edit_features.getError().getCode()), b.toString(), "");
    }
    
    private static void applyReplacementMessages(Type_Subresponse_Ssc response_edit_features) {
        final Optional<TOOL_EDIT_Config> config = ProjectSession.getConfig(TOOL_EDIT_Config.class);

        final List<ERROR_MESSAGE_REPLACEMENT_Config> replacements = extractReplacements(config);

        // Note: only the first matching replacement is applied.
        findReplacementMessage(response_edit_features, replacements).ifPresent(replacement -> {
            final String msg = TextUtil2.format(replacement.getReplaced_Message());
            throw ThrowableUtil.create(msg, null, CLIENT_ERROR_CODE.SOE_EDIT_FAILURE_MESSAGE, msg);
        });
    }
    
    private static Optional<ERROR_MESSAGE_REPLACEMENT_Config> findReplacementMessage(Type_Subresponse_Ssc response_edit_features, List<ERROR_MESSAGE_REPLACEMENT_Config> replacements) {
        // Details form the outer loop and replacements the inner loop. If detail "a" matches the
        // second replacement and detail "b" matches the first, the second replacement wins because
        // "a" comes first.
        for (String detail : response_edit_features.getError().getDetails()) {
            for (ERROR_MESSAGE_REPLACEMENT_Config replacement : replacements) {
                // Blank details, null replacements and replacements with blank text are skipped; a
                // match is a substring test.
                if (StringUtils.isNotBlank(detail) && replacement != null && StringUtils.isNotBlank(replacement.getMessage_Text()) && detail.contains(replacement.getMessage_Text())) {
                    return Optional.of(replacement);
                }
            }
        }
        
        return Optional.empty();
    }
    
    protected static List<ERROR_MESSAGE_REPLACEMENT_Config> extractReplacements(Optional<TOOL_EDIT_Config> config) {
        // Gives an empty list when there is no edit config, no message holder or no replacement
        // list, because Optional.map turns a null result into an empty Optional.
        return config.map(TOOL_EDIT_Config::getERROR_MESSAGE_HOLDER)
                .map(ERROR_MESSAGE_HOLDER_Config::getERROR_MESSAGE_REPLACEMENTS)
                .orElse(Collections.emptyList());
    }
    
    protected static final Type_Layer_Info_Remote toLayerInfo(EditLayer<?> layerResult) {
        Type_Layer_Info_Remote layerInfo = new Type_Layer_Info_Remote();

        layerInfo.setService_Name(ServiceHelper.getServiceName(layerResult.getAdapter()));
        layerInfo.setMap_Name(layerResult.getAdapter().getTypeName());
    	// The layer object's identifier must be numeric text; otherwise Integer.valueOf throws
    	// NumberFormatException.
    	layerInfo.setLayerId(Integer.valueOf(layerResult.getLayerObject().getIdentifier()));
        
        // Database credentials are copied only when a connection exists and reports credentials;
        // otherwise username and password stay unset.
        if (null != layerResult.getDbConnection() && layerResult.getDbConnection().hasCredentials()) {
            layerInfo.setUsername(layerResult.getDbConnection().getUsername3());
            layerInfo.setPwd(layerResult.getDbConnection().getPassword().toString());
        }
        
        return layerInfo;
    }

}

/*
 * Base for service requests that need a publisher configuration and report problems through the
 * configuration log. checkPublisher logs and returns false when no publisher config is present.
 * handleResponse inspects an error subresponse and logs either an unauthorized message for a
 * token-required error or a general failure; it never throws. buildErrorMessage adds a fixed
 * checklist of configuration items to every logged message, followed by the reason.
 */
package com.tormerel.functions.geoserver.agsrest.map.publisher;

import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.util.ECodeAGSRest;
import com.tormerel.core.config.appli.PUBLISHER_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.exception.AgsRestException;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.SscOperation;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractPublisherRequest extends SscOperation implements PublisherProvider {
	
    
    public AbstractPublisherRequest(TokenServiceConnection service) {
        super(service);
    }

    @Override
    public PUBLISHER_Config getPublisherConfig2() {
        // Exposes the inherited publisher config under the name PublisherProvider requires.
        return super.getPublisherConfig();
    }
    
    protected boolean checkPublisher(String operationName) {
        // A missing config is only logged; callers decide what to do with the false result.
        if (getPublisherConfig2() == null) {
            String reason = String.format("Known Reason :: No ArcGIS Publisher for SOE Output Service found "
                    + "@ endpoint '%s' :: please define one in your application configuration", getService().getIdentifier());
            ThrowableUtil.logError(Logs.CONFIG, buildErrorMessage(operationName, reason), null);
            return false;
        }
        return true;
    }

    protected void handleTokenRequired() {
        reportUnauthorized(getOperationType().toString());
    }
    
    protected void handleResponse(Type_Subresponse_Ssc response) {
    	// A null response is logged, not thrown, and the method returns normally.
    	if (response == null) {
            ThrowableUtil.create("No SOE Response available.").log();
            return;
    	}
        if (response.getError() != null) {
            // The exception is built for every error but only logged in the non-token branch.
            AgsRestException ex = toRestException(response.getError());
            
            final int error_code = response.getError().getCode();
        	if (error_code == ECodeAGSRest.TOKEN_REQUIRED.getCode()) {
					handleTokenRequired();
            } else {
                reportFailure(ex);
            }
    	}
    }

    protected void reportFailure(Throwable ex) {
        logFailure(getOperationType().toString(), ex);
    }
    
    /**
     * Logs that the configured ArcGIS Publisher was not authorized for the service.
     */
    private void reportUnauthorized(String operationName) {
        String reason = String.format("Known Reason :: Unauthorized Access for ArcGIS Publisher for Acme Server "
            + "Object Extension (SOE) enabled service %s :: please define valid credentials in your application configuration", getService().getIdentifier());
        ThrowableUtil.logError(Logs.CONFIG, buildErrorMessage(operationName, reason), null);
    }

    private void logFailure(String operationName, Throwable t) {
        PUBLISHER_Config config = getPublisherConfig2();
        // Falls back to "n/a" so the message can still be built without a config.
        String username = config != null ? config.getUsername() : "n/a";
        String reason = String.format("Unable to perform operation on Acme Server Object Extension (SOE) on service %s with user %s :: please check your SOE status and your application configuration"
            , getService().getIdentifier(), username);
        ThrowableUtil.logError(Logs.CONFIG, buildErrorMessage(operationName, reason), t);
    }
    
    private static String buildErrorMessage(String operationName, String reason) {
        // A blank operation name drops the prefix; "ValidateUpload" gives "ValidateUpload ::
        // Request FAILED ...".
        String op = StringUtils.isBlank(operationName) ? "" : operationName + " :: ";
        String info = StringUtils.isBlank(reason) ? null : reason;
        // %n gives the platform line separator, while the appended lines use "\n".
        StringBuilder msg = new StringBuilder(String.format("%sRequest FAILED :: Please check your Configuration%n", op));
        msg.append("WebOffice Application Configuration:\n");
        msg.append("- Availability of ArcGIS Publisher for your Acme WebOffice Output Service (SynOutputService)\n");
        msg.append("- Availability of correct ArcGIS Publisher Credentials :: consider that an ArcGIS Publisher needs "
                + "Credentials for administrative Access to the ArcGIS Admin GUI for upload Validation\n");
        msg.append("- Availability of ArcGIS Publisher administrative Server URL if working with a Web Adaptor\n");
        msg.append("ArcGIS Server:\n");
        msg.append("- Availability of Dynamic Feature AND Raster Workspaces for your Acme WebOffice Output Service (SynOutputService)");
        // The reason follows the checklist after a blank line, and only when it is not blank.
        if (info != null) {
            msg.append("\n\n");
            msg.append(reason);
        }
        return msg.toString();
    }
    
}

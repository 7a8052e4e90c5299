/*
 * Checks the geodata upload tool in three stages, each adding a reason on failure. The upload tool
 * config must exist, and the export operations must resolve a container service. A trial
 * GeodataUploader built on that container must then find an AGS user and run upload() without
 * throwing. A missing config adds a reason, making the result invalid rather than merely not
 * configured. Any exception from the trial becomes a reason carrying the full stack trace text.
 */
package com.tormerel.core.authorization.tools;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.config.project.TOOL_UPLOAD_GEODATA_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.agsrest.map.data.upload.GeodataUploader;
import com.tormerel.functions.geoserver.agsrest.soe.Functionality;
import com.tormerel.functions.geoserver.agsrest.ArcGisTokenServiceState;
import com.tormerel.functions.geoserver.layer.LayerBuilder;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public final class UploadGeodataToolCheck implements ToolChecker {

    @Override
    public IFunctionality[] getFunctionalities() {
        return new TOOL[]{TOOL.UPLOAD_GEODATA};
    }

    @Override
    public ToolCheckResult check( final AuthorizedProject ctx ) {
        final ToolCheckResult result = new ToolCheckResult();
        final Project project = ctx.getProject();
        final MapContext mapCtx = project.getMapServices();

        if ( project.getParameter( TOOL_UPLOAD_GEODATA_Config.class ) == null ) {
            result.addReason( "upload tool not configured" );

        } else {
            final LayerBuilder container = mapCtx.getExportOperations().getContainerService();
            if ( container == null ) {
                // The error is looked up under GLOBAL, and "NA" stands in when none was recorded.
                final UncheckedException ex = mapCtx.getToolError( Functionality.GLOBAL );
                final String errorID = ex != null ? ex.getId() : "NA";
                result.addReason( "no valid map service could be resolved to serve as container for uploading (errorID: " + errorID + ")" );

            } else {
                // The cast runs before the try, so a container that is not an
                // ArcGisTokenServiceState raises ClassCastException out of check instead of adding
                // a reason.
                final GeodataUploader converter = new GeodataUploader( (ArcGisTokenServiceState) container );
                try {
                    // check if a valid AGS user could be provided
                    if ( converter.isAgsUserAvailable() ) {
                        // A real upload() call is performed as part of the check; its outcome
                        // counts only in whether it throws.
                        converter.upload();

                    } else {
                        result.addReason( "AGS user is not available." );
                    }
                } catch ( final Exception e ) {
                    // The stack trace text is appended directly to the reason, so the joined
                    // reason text can span many lines.
                    result.addReason( "required configuration is invalid or missing " + ThrowableUtil.getStackTraceText( e ) );
                }
            }
        }

        return result;
    }
}

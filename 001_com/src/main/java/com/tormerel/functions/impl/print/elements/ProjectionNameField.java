/*
 * Prints the name of the projection used for the plot. It takes the print projection whose id
 * matches the one chosen in the job, then the configured main projection name, then the map
 * service display name. The field reports itself as disabled.
 */
package com.tormerel.functions.impl.print.elements;

import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.TOOL_PRINT_Config;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.impl.crs.ProjectionDescriptor;
import com.tormerel.functions.impl.output.OutputJob;

import org.apache.commons.lang3.StringUtils;

public class ProjectionNameField extends BasePrintField {

    public ProjectionNameField(final PrintTask layoutField) {
        super(layoutField, null, null, null);
    }

    @Override
    public String resolveText(final PlotPrintJob printJob) {
        return resolveProjectionName(ProjectSession.getCurrent().getProject(), printJob);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    private static String resolveProjectionName(final Project project, final PlotPrintJob printJob) {
        String projectionDisplayName;
        // Ids are compared with equals against each print projection in turn; the first match wins
        // and its name is resolved through TextUtil2. A blank id skips the search.
        final String projectionId = printJob.getName().getId_Projection();
        if (StringUtils.isNotBlank(projectionId)) {
            for (ProjectionDescriptor projectionDescriptor
                    : project.getMapServiceContext().getSpatialReferenceHelper().getPrintProjections()) {
                if (projectionDescriptor.getProjectionConfig().getId_Projection().equals(projectionId)) {
                    return TextUtil2.resolve(projectionDescriptor.getProjectionConfig().getProjection_Name());
                }
            }
        }
        projectionDisplayName = resolveMainProjectionName(project.getMapServiceContext());
        return projectionDisplayName;
    }

    private static String resolveMainProjectionName(final MapServiceContext<?> mapServiceContext) {
        // Each level of the config path is null-checked, and a blank resolved name also falls back
        // to the map service display name.
        final TOOL_PRINT_Config printConfig =
                ProjectSession.getCurrent().getProject().getConfig(TOOL_PRINT_Config.class);
        String projectionName = null;
        if (printConfig != null
                && printConfig.getPROJECTIONLIST() != null
                && printConfig.getPROJECTIONLIST().getMain_Projection_Name() != null) {
            projectionName = TextUtil2.resolve(printConfig.getPROJECTIONLIST().getMain_Projection_Name());
        }
        return StringUtils.isNotBlank(projectionName) ? projectionName :
                mapServiceContext.getDisplayName();
    }

    @Override
    public String getValueFor(OutputJob outputJob) {
        return resolveText((PlotPrintJob) outputJob);
    }
}

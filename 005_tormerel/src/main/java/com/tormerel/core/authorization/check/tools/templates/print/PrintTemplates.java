/*
 * Checks the print tool's templates against the project's print configuration and builds the
 * PrintTemplate list. setTemplates gathers each template's field names that are not in
 * RESERVED_FIELDS and writes one combined message: at info level when no print configs exist, and
 * as a coded error otherwise. getTemplates reads the tool's template registry. Each enabled config
 * is matched by page id to a main template, with optional companions found by the "_overview" and
 * "_legend" suffixes. A missing main template disables its config, and missing companions switch
 * off overview flags or drop the legend, with warnings. With no configs, every registry template
 * except companions is wrapped and sorted. checkGeometryService is a separate static check that
 * only logs a problem.
 */
package com.tormerel.core.authorization.check.tools.templates.print;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.check.tools.templates.AbstractToolAuthorization;
import com.tormerel.core.config.project.PRINT_Config;
import com.tormerel.core.config.project.PRINT_INDEX_Config;
import com.tormerel.core.config.project.PRINT_SERIES_Config;
import com.tormerel.core.config.project.TOOL_PRINT_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.messages.ErrorMessages;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GeometryOperations;
import com.tormerel.functions.geoserver.templates.PrintTemplateRegistry;
import com.tormerel.functions.geoserver.print.PrintSettings;
import com.tormerel.functions.geoserver.print.PrintSettingsSource;
import com.tormerel.functions.geoserver.print.PrintTool;
import com.tormerel.functions.impl.legend.DynamicLegendSource;
import com.tormerel.functions.impl.projections.ProjectionResolver;
import com.tormerel.functions.impl.plot.print.PrintTemplateComparator;
import com.tormerel.functions.impl.print.PrintTemplate;
import com.tormerel.functions.impl.plot.print.fields.PrintField;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class PrintTemplates extends
        AbstractToolAuthorization<PrintField, PrintSettings, PrintTemplate, PrintTool> implements
        PrintSettingsSource<PrintTemplate>
{
    /** Fields that we ignore, since they are reserved. */
    protected static final Set<String> RESERVED_FIELDS = new HashSet<>(Arrays.asList("LLX", "LLY",
            "LRX", "LRY", "ULX", "ULY", "URX", "URY", "syn_coord_marker", "syn_mapview",
            "syn_mapview_caption"));

    //----------------------------------------
    // CONSTRUCTOR
    //----------------------------------------

    public PrintTemplates(final AuthorizedProject authorizer, final IUserToken userToken,
        PrintTool printTool)
    {
        super(authorizer, userToken, printTool);
    }

    //--------------------------------
    // PUBLIC METHODS
    //--------------------------------

    @Override
    public VersionNumberMisc getVersion()
    {
        return getTool().getVersion();
    }

    public static void checkGeometryService()
    {
        // Reads the project from the current group project session rather than from a parameter.
        final Project project = GroupProjectSession.requireGroupProject().getProject();

        final ProjectionResolver projectionResolver = project.getMapServices().getProjectionResolver();
        final GeometryOperations geometryParms = project.getMapServices().getGeometryOperations();

        // Reported only when print projections are configured; with none, an invalid geometry
        // service is ignored. The exception is created only to be logged and is never thrown.
        if (!projectionResolver.getPrintProjections().isEmpty() && !geometryParms.isServiceValid())
        {
            final UncheckedException exception = ThrowableUtil
                    .createException("geometry service is unavailble", null,
                        CLIENT_ERROR_CODE.PRINT_FREE_SR_DISABLED);
            ThrowableUtil.logException(Logs.GEOSERVER, exception.getMessage(), exception);
        }
    }

    @Override
    public void setTemplates(final AuthorizedProject authorizer, final List<PrintTemplate> templates)
    {
        // Stays null until the first template with custom fields appears, and the block after the
        // loop uses null to mean there is nothing to report.
        StringBuilder fieldWarningMessage = null;

        // parse all templates and add a warning for all fields that are not reserved
        for (final PrintTemplate template : templates)
        {
            // determine all custom (non-reserved) fields
            final Set<String> customFields = new HashSet<>();
            for (final String fieldName : template.getFieldNames())
            {
                if (RESERVED_FIELDS.contains(fieldName))
                {
                    continue;
                }
                customFields.add(fieldName);
            }

            // if any, add message
            if (CollectionUtils.isNotEmpty(customFields))
            {
                if (fieldWarningMessage == null)
                {
                    fieldWarningMessage = new StringBuilder();
                }
                final String[] fieldArray = customFields.toArray(new String[customFields.size()]);
                // Sorting keeps the field order in the message stable whatever the HashSet order;
                // for example, {"title", "author"} is written as "[author, title]".
                Arrays.sort(fieldArray);
                // Each template contributes its own line: a separator, then " - template <id> -
                // fields: [..]".
                fieldWarningMessage.append(ErrorMessages.LINE_SEPARATOR).append(" - template ")
                        .append(template.getBaseIdentifier()).append(" - fields: ")
                        .append(Arrays.toString(fieldArray));
            }
        }

        // display errors/warnings
        if (fieldWarningMessage != null)
        {
            // A null or empty PRINTS list produces only an info message. When configs exist, the
            // same report is logged as an error under the missing-field-configuration code.
            if (CollectionUtils.isEmpty(getTool().getConfig().getPRINTS()))
            {
                Logs.CONFIG.info(String.format(
                    "some function fields in the projects print templates will not be filled with appropriate values because no print template configuration is available (project: %s, fields: %s)",
                    authorizer.getProject().getProjectId(), fieldWarningMessage.toString()));
            }
            else
            {
                final UncheckedException exception = ThrowableUtil
                        .createException(
                            String.format(
                                "some function fields in the projects print templates will not be filled with appropriate values because function field configuration is incomplete (project: %s, fields: %s)",
                                authorizer.getProject().getProjectId(),
                                fieldWarningMessage.toString()), null,
                            LOG_ERROR_CODE.MISSING_PRINT_FIELD_CONFIGURATION);
                exception.log();
            }
        }

    }

    @Override
    public List<PrintTemplate> getTemplates(final AuthorizedProject authorizer)
    {
        final PrintTemplateRegistry<? extends PrintSettings> templateList = getTool().getTemplateRegistry();
        // With no registry, an empty list is returned at once, without the no-template error
        // logged at the end.
        if (templateList == null)
        {
            // no templates to handle
            return new ArrayList<>();
        }

        final List<PrintTemplate> printTemplates = new ArrayList<>();
        final List<PRINT_Config> printList = getTool().getConfig().getPRINTS();
        // With configs, the result follows config order and is not sorted.
        if (CollectionUtils.isNotEmpty(printList))
        {
            for (final PRINT_Config printConfig : printList)
            {
                // skip any disabled templates
                if (printConfig.isDisabled())
                {
                    continue;
                }

                // ensure that templates are available
                final PrintSettings mainTemplate = templateList.findTemplate(printConfig.getPrintpage_Id());
                // For example, a config with page id "A4" that has no "A4" template in the
                // registry is disabled and skipped.
                if (mainTemplate == null)
                {
                    printConfig.disable("a configured print template (" + printConfig.getPrintpage_Id() + ") is not available in the service", null, LOG_ERROR_CODE.UNKNOWN_TEMPLATE);
                    continue;
                }

                PrintSettings seriesOverviewTemplate = null;
                PrintSettings dynamicLegendTemplate = null;

                // ensure that series overview templates exist and disable the series overview page otherwise
                final PRINT_SERIES_Config seriesConfig = printConfig.getPRINT_SERIES();
                if (seriesConfig != null)
                {
                    // ensure that overview map is available
                    seriesOverviewTemplate = templateList.findTemplate(printConfig.getPrintpage_Id() + "_overview");
                    if (seriesOverviewTemplate == null && seriesConfig.isSeries_Overview_Page())
                    {
                        seriesConfig.setSeries_Overview_Page(false);
                        printConfig
                                .addWarning(
                                    String
                                            .format(
                                                "A configured print template (project: %s, template: %s) has series printing with overview configured, but no overview template (%s_overview) is available, disabling series overview on the print template",
                                                authorizer.getProject().getProjectId(),
                                                printConfig.getPrintpage_Id(),
                                                printConfig.getPrintpage_Id()), null,
                                    LOG_ERROR_CODE.UNKNOWN_TEMPLATE);
                    }
                }

                // ensure that index map templates are available
                final PRINT_INDEX_Config indexConfig = printConfig.getPRINT_INDEX();
                if (indexConfig != null)
                {
                    // ensure that overview map is available
                    seriesOverviewTemplate = templateList.findTemplate(printConfig.getPrintpage_Id() + "_overview");
                    if (seriesOverviewTemplate == null && indexConfig.isIndex_Overview_Page())
                    {
                        indexConfig.setIndex_Overview_Page(false);
                        printConfig
                                .addWarning(
                                    String
                                            .format(
                                                "A configured print template (project: %s, template: %s) has index printing with overview configured, but no overview template (%s_overview) is available, disabling series overview on the print template",
                                                authorizer.getProject().getProjectId(),
                                                printConfig.getPrintpage_Id(),
                                                printConfig.getPrintpage_Id()), null,
                                    LOG_ERROR_CODE.UNKNOWN_TEMPLATE);
                    }
                }

                // Ensure that legend template is available and has the required
                // fields
                try
                {
                    // Everything about the legend runs inside the try block. A failure here is
                    // logged, and the template is still added with whatever legend template had
                    // been found by then.
                    final DynamicLegendSource legend = authorizer.getLegend();
                    if (printConfig.getPRINT_DYNAMIC_LEGEND() != null)
                    {
                        if (legend != null)
                        {
                            // Looks up "<id>_legend", e.g. "A4_legend". When it is missing,
                            // dynamicLegendTemplate stays null and only a warning is added.
                            dynamicLegendTemplate = templateList.findTemplate(printConfig.getPrintpage_Id()
                                                                              + "_legend");
                            if (dynamicLegendTemplate == null)
                            {
                                printConfig.addWarning("a configured print template (project: "
                                                + authorizer.getProject().getProjectId()
                                                + ", template: "
                                                + printConfig.getPrintpage_Id()
                                                + ") has dynamic legend printing configured, but no legend template ("
                                                + printConfig.getPrintpage_Id()
                                                + "_legend) is available, disabling dynamic legend on the print template", null, LOG_ERROR_CODE.UNKNOWN_TEMPLATE);
                            }
                            else if (dynamicLegendTemplate.findField("syn_dyn_legend") == null)
                            {
                                // The legend template exists but lacks the "syn_dyn_legend" field,
                                // so it is dropped by resetting it to null after the warning.
                                printConfig
                                        .addWarning(
                                            "a configured print template (project: "
                                                            + authorizer.getProject().getProjectId()
                                                            + ", template: "
                                                            + printConfig.getPrintpage_Id()
                                                            + ") has dynamic legend printing configured, but the corresponding legend template ("
                                                            + printConfig.getPrintpage_Id()
                                                            + "_legend) does not provide a required dynamic field ("
                                                            + "syn_dyn_legend"
                                                            + "), disabling dynamic legend on the print template", null, LOG_ERROR_CODE.UNKNOWN_TEMPLATE);
                                dynamicLegendTemplate = null;
                            }
                        }
                        else
                        {
                            // Dynamic legend printing is configured but the project provides no
                            // legend source, so no legend template is looked up and it stays null.
                            printConfig
                                    .addWarning("a configured print template (project: "
                                                    + authorizer.getProject().getProjectId()
                                                    + ", template: "
                                                    + printConfig.getPrintpage_Id()
                                                    + ") has dynamic legend printing configured, but no dynamic legend configuration was made in the project, disabling dynamic legend on the print template",
                                        null, LOG_ERROR_CODE.INVALID_CONFIG);
                        }
                    }
                }
                catch (final Exception e)
                {
                    ThrowableUtil.logException(Logs.GEOSERVER,
                        "failed to set up dynamic legend (project: " + authorizer.getIdentifier()
                                        + ")", e);
                }

                // Passes both the authorizer held by the base class and the authorizer argument of
                // this call.
                printTemplates.add(new PrintTemplate(printConfig, mainTemplate,
                        seriesOverviewTemplate, dynamicLegendTemplate, getAuthorizer(), authorizer));
            }
        }
        else
        {
            for (final PrintSettings templateSettings : templateList)
            {
                // Templates with a null identifier are kept. Identifiers ending in "_overview" or
                // "_legend" are skipped as companions; for example, "A4_legend" is skipped and
                // "A4" is kept.
                if (templateSettings.getIdentifier() != null
                    && (templateSettings.getIdentifier().matches("^.*_overview$")
                        || templateSettings.getIdentifier().matches("^.*_legend$")))
                {
                    // overview and legend sub templates are skipped
                    continue;
                }
                printTemplates.add(new PrintTemplate(null, templateSettings, null, null,
                        getAuthorizer(), authorizer));
            }
            // Only this branch sorts, using PrintTemplateComparator.
            Collections.sort(printTemplates, new PrintTemplateComparator());
        }

        // An empty result from either branch is logged as an error, and the empty list is still
        // returned.
        if (CollectionUtils.isEmpty(printTemplates))
        {
            final UncheckedException exception = new UncheckedException(
                    "printing is disabled because no templates are available", null,
                    LOG_ERROR_CODE.NO_TEMPLATE);
            exception.log();
        }

        return printTemplates;
    }
}

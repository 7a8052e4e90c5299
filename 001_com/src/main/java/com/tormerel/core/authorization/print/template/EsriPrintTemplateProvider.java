/*
 * Builds Esri print templates by matching the configured print pages to the layout templates of
 * the print tool, and records which template starts out selected. When no pages are configured
 * every tool template is offered and the selection is MAP_ONLY; otherwise the first matched
 * template becomes the selection.
 */
package com.tormerel.core.authorization.print.template;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.ESRI_PRINT_TEMPLATE_Config;
import com.tormerel.core.config.project.TOOL_ESRI_PRINT_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.functions.geoserver.agsrest.map.layout.LayoutTemplate;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTask;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTaskFactory;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTaskImpl;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTaskInfo;
import com.tormerel.functions.impl.esriprint.EsriPrintTemplate;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.List;

public class EsriPrintTemplateProvider extends AbstractTemplateProvider<EsriPrintTask, EsriPrintTaskInfo, EsriPrintTemplate, EsriPrintTaskImpl>
        implements EsriPrintTaskFactory<EsriPrintTemplate>
{
    private static final String MAP_ONLY_NAME = "MAP_ONLY";

    /**
     * Has no initializer, so the value buildTemplates sets while the base constructor runs is not
     * overwritten afterwards; it stays null when pages are configured but none of them match.
     */
    private String selectedTemplate;

    public EsriPrintTemplateProvider(ProjectSession session, IUserToken token, EsriPrintTaskImpl config)
    {
        super(session, token, config);
    }

    /**
     * Linear scan of the tool's templates that returns the first whose identifier equals the
     * configured page id, or null when none does.
     */
    private EsriPrintTaskInfo findPrintTemplate(ESRI_PRINT_TEMPLATE_Config configValue)
    {
        for (EsriPrintTaskInfo availableTemplate : getConfig().getLayers())
        {
            boolean templateFound = configValue.getPrintpage_Id().equals(availableTemplate.getIdentifier());
            if (templateFound)
            {
                return availableTemplate;
            }
        }
        return null;
    }

    @Override
    public VersionNumberMisc getVersion()
    {
        return getConfig().getVersion();
    }

    @Override
    void storeTemplates(ProjectSession session, List<EsriPrintTemplate> filteredTemplates)
    {
    }

    @Override
    List<EsriPrintTemplate> buildTemplates(ProjectSession session)
    {
        List<EsriPrintTemplate> filteredTemplates = new ArrayList<EsriPrintTemplate>();
        TOOL_ESRI_PRINT_Config config = getConfig().getConfig();
        if (config.getESRI_PRINT_TEMPLATES().isEmpty())
        {
            for (EsriPrintTaskInfo availableTemplate : getConfig().getLayers())
            {
                // Each tool template is cast to LayoutTemplate; a template of another type would
                // throw ClassCastException here.
                filteredTemplates.add(new EsriPrintTemplate(null, (LayoutTemplate) availableTemplate));
            }
            this.selectedTemplate = MAP_ONLY_NAME;
        }
        else
        {
            for (ESRI_PRINT_TEMPLATE_Config configValue : config.getESRI_PRINT_TEMPLATES())
            {
                EsriPrintTaskInfo foundTemplate = findPrintTemplate(configValue);
                if (foundTemplate != null)
                {
                    filteredTemplates.add(new EsriPrintTemplate(configValue, (LayoutTemplate) foundTemplate));
                }
                else
                {
                    // An unknown page id disables that configuration entry with UNKNOWN_TEMPLATE
                    // and leaves it out, while the other entries still load.
                    configValue.disable("a configured esri print template (" + configValue.getPrintpage_Id()
                            + ") is not available in the printing tools",
                            null, LOG_ERROR_CODE.UNKNOWN_TEMPLATE);
                }
            }
            if (!filteredTemplates.isEmpty())
            {
                // The first match in configuration order wins, e.g. pages A (missing) and B
                // (found) give the selection B.
                this.selectedTemplate = filteredTemplates.get(0).getIdentifier();
            }
        }
        return filteredTemplates;
    }

    public String getSelectedTemplate()
    {
        return selectedTemplate;
    }

    /**
     * Stores any string without checking it against the built templates.
     */
    public void setSelectedTemplate(String selectedTemplate)
    {
        this.selectedTemplate = selectedTemplate;
    }
}

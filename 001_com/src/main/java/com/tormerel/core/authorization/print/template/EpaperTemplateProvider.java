/*
 * Builds the ePaper field sets a session may use by matching the configured ePaper pages against
 * the pages the service offers, and hands them to the base provider, which then removes the user's
 * denied templates. buildTemplates runs from the base constructor, and the base assigns its print
 * profile before that, so getPrintProfile() is usable here.
 */
package com.tormerel.core.authorization.print.template;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.EPAPER_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.geoserver.tasks.epaper.EpaperTask;
import com.tormerel.functions.geoserver.tasks.epaper.EpaperTaskFactory;
import com.tormerel.functions.geoserver.tasks.epaper.EpaperTaskImpl;
import com.tormerel.functions.geoserver.tasks.epaper.EpaperTaskInfo;
import com.tormerel.functions.impl.epaper.EpaperFieldSet;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class EpaperTemplateProvider extends AbstractTemplateProvider<EpaperTask, EpaperTaskInfo, EpaperFieldSet, EpaperTaskImpl>
        implements EpaperTaskFactory<EpaperFieldSet>
{
    public EpaperTemplateProvider(ProjectSession session, IUserToken token, EpaperTaskImpl config)
    {
        super(session, token, config);
    }

    @Override
    public VersionNumberMisc getVersion()
    {
        return getConfig().getVersion();
    }

    /**
     * Left empty, so the base call made when storing is allowed has no effect here; the filtered
     * list is kept only as the base's layer list.
     */
    @Override
    void storeTemplates(ProjectSession session, List<EpaperFieldSet> filteredTemplates)
    {
    }

    @Override
    List<EpaperFieldSet> buildTemplates(ProjectSession session)
    {
        ServiceList<? extends EpaperTaskInfo> availableTemplates = getConfig().getLayers();
        if (availableTemplates == null)
        {
            // Returning null is handled: the base checks the result with
            // CollectionUtils.isNotEmpty, which treats null as empty, so the provider ends up with
            // no stored templates.
            return null;
        }
        List<EpaperFieldSet> filteredTemplates = new ArrayList<EpaperFieldSet>();
        List<EPAPER_Config> configuredTemplates = getConfig().getConfig().getEPAPERS();
        if (CollectionUtils.isNotEmpty(configuredTemplates))
        {
            for (EPAPER_Config configuredTemplate : configuredTemplates)
            {
                // Disabled entries are skipped without any log entry.
                if (configuredTemplate.isDisabled())
                {
                    continue;
                }

                try
                {
                    EpaperTaskInfo foundTemplate = availableTemplates.findByIdentifier(configuredTemplate.getEpaperpage_Id());
                    if (foundTemplate != null)
                    {
                        EpaperFieldSet epaperConfig = new EpaperFieldSet(session, configuredTemplate, foundTemplate, getPrintProfile());
                        filteredTemplates.add(epaperConfig);
                    }
                    else
                    {
                        // An id the service does not know disables only this entry with
                        // UNKNOWN_TEMPLATE instead of failing the whole list.
                        configuredTemplate.disable(
                                "a configured ePaper template (" + configuredTemplate.getEpaperpage_Id() + ") is not available in the service",
                                null, LOG_ERROR_CODE.UNKNOWN_TEMPLATE);
                    }
                }
                catch (Exception e)
                {
                    // Any exception, for example from building the field set, disables only this
                    // entry, and the loop goes on with the next one.
                    configuredTemplate.disable("failed to create epaper template", e, LOG_ERROR_CODE.INVALID_TEMPLATE);
                }
            }
        }
        else
        {
            // With no ePaper pages configured, every page the service offers becomes a field set
            // with a null configuration.
            for (EpaperTaskInfo availableTemplate : availableTemplates)
            {
                EpaperFieldSet epaperConfig = new EpaperFieldSet(session, null, availableTemplate, getPrintProfile());
                filteredTemplates.add(epaperConfig);
            }
        }
        if (CollectionUtils.isEmpty(filteredTemplates))
        {
            // The exception is only created and logged, not thrown, so the empty list is still
            // returned and the base stores no templates.
            new UncheckedException("ePaper is disabled because no templates are available", null, LOG_ERROR_CODE.NO_TEMPLATE).log();
        }
        return filteredTemplates;
    }
}

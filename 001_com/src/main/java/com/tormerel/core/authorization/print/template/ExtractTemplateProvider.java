/*
 * Loads vector extract profiles per user-group key and keeps them beside the raster profiles of
 * the extract tool. The constructor builds one ProjectKey per group of the session, each holding
 * the user's denied templates, then loadTemplates asks the output tool for a factory per key,
 * matches its service templates against the enabled configured profiles and removes denied ones;
 * results go to templatesByKey and failures to errorsByKey. The base class list stays unused
 * because buildTemplates returns nothing. refresh repeats the load when a recorded error is
 * recoverable, and a report is logged while configured profiles remain unmatched.
 */
package com.tormerel.core.authorization.print.template;

import at.co.synergis.usermgmt.itf.IGeoTemplate;
import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.EXTRACTPROFILE_Config;
import com.tormerel.core.config.project.EXTRACT_OUTPUTFORMAT_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.OutputContext;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.response.PrintService;
import com.tormerel.functions.geoserver.agsrest.map.extract.ExtractProfileCollection;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.geoserver.tasks.extract.ExtractTask;
import com.tormerel.functions.geoserver.tasks.extract.ExtractTaskFactory;
import com.tormerel.functions.geoserver.tasks.extract.ExtractTaskImpl;
import com.tormerel.functions.geoserver.tasks.extract.ExtractTaskInfo;
import com.tormerel.functions.geoserver.tasks.extract.ProjectKey;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.extract.ConfigExtractProfile;
import com.tormerel.functions.impl.extract.RasterExtractProfile;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class ExtractTemplateProvider extends AbstractTemplateProvider<ExtractTask, ExtractTaskInfo, ConfigExtractProfile, ExtractTaskImpl>
        implements ExtractTaskFactory<ConfigExtractProfile>
{
    /**
     * One key per user group, in the order of session.getUserGroupNames(); empty when reading the
     * rights failed.
     */
    private final List<ProjectKey> profileKeys = new ArrayList<ProjectKey>();

    /**
     * Last load error per key; an entry is dropped only when a later load of that key yields
     * templates.
     */
    private final Map<ProjectKey, UncheckedException> errorsByKey = new HashMap<ProjectKey, UncheckedException>();

    /**
     * Vector profiles built per key, including empty lists for keys whose load ended without
     * templates.
     */
    private final Map<ProjectKey, List<ConfigExtractProfile>> templatesByKey = new HashMap<ProjectKey, List<ConfigExtractProfile>>();

    /**
     * Version of the first factory that was loaded; stays null until a load gets that far.
     */
    private VersionNumberMisc version;

    private final PrintService<?> extractTool;

    /**
     * Configured profiles not yet matched by any key; buildUserTemplates removes matches, and
     * whatever remains is reported as disabled or unresolved.
     */
    private final List<EXTRACTPROFILE_Config> extractProfiles = new ArrayList<EXTRACTPROFILE_Config>();

    public ExtractTemplateProvider(ProjectSession session, UserKey userKey, IUserToken userToken, ExtractTaskImpl config)
    {
        // The base constructor has already run buildTemplates at this point, which touches none of
        // the fields below because it only returns an empty list.
        super(session, userToken, config);

        MapServiceContext mapServiceContext = session.getProject().getMapServiceContext();
        final OutputContext outputContext = mapServiceContext.getFeatureService();
        final ServiceSource extractService = mapServiceContext.getExtractService();

        String userid = userKey.getUser().getIdentifier();
        String projectid = String.valueOf(session.getIdentifier());
        List<String> groupids = session.getUserGroupNames();
        try
        {
            for (final String groupid : groupids)
            {
                // The call does not use groupid, so every key is built from the denied templates
                // of the same extract service folder.
                List<IGeoTemplate> templates = castTemplates(userKey.getUser().getUserToken(session).getDeniedTemplates(extractService.getFolder()));
                ProjectKey pk = new ProjectKey(userid, groupid, projectid, templates);
                profileKeys.add(pk);
            }
        }
        catch (Exception exception)
        {
            // A failure for any group clears all keys, so no vector profile is loaded at all; the
            // raster profiles of the config are unaffected.
            new UncheckedException(
                    "Failed to get the User Management rights on the extract profiles (" + toString() + "). no vector extract profile can be used.", exception,
                    LOG_ERROR_CODE.UM_NO_TEMPLATE).log();
            profileKeys.clear();
        }

        this.extractTool = outputContext.createOutput(ExportFormat.EXTRACT);
        // Every configured profile, disabled or not, starts out pending for the report.
        this.extractProfiles.addAll(config.getConfig().getEXTRACTPROFILES());

        // Must come last, since loading needs the keys, the extract tool and the pending list set
        // above.
        this.loadTemplates();
    }

    /**
     * Returns true when hasMissingTemplates() flips, e.g. from false to true after a reload clears
     * a recoverable error; without a recoverable error nothing is reloaded and the result is
     * false.
     */
    public boolean refresh()
    {
        final boolean hadMissingTemplates = this.hasMissingTemplates();
        if (this.hasRecoverableErrors())
        {
            this.loadTemplates();
        }
        return hadMissingTemplates != this.hasMissingTemplates();
    }

    private boolean hasRecoverableErrors()
    {
        if (!this.errorsByKey.isEmpty())
        {
            for (UncheckedException error : this.errorsByKey.values())
            {
                if (error.isRecoverable())
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public VersionNumberMisc getVersion()
    {
        // Once any key has been loaded, the factory's version wins over the configured tool's
        // version.
        if (this.version != null)
        {
            return this.version;
        }
        return getConfig().getVersion();
    }

    @Override
    void storeTemplates(ProjectSession session, List<ConfigExtractProfile> filteredTemplates)
    {
    }

    @Override
    List<ConfigExtractProfile> buildTemplates(ProjectSession session)
    {
        // Vector templates are kept per key in templatesByKey instead, so the base class never
        // stores a template list of its own.
        return Collections.emptyList();
    }

    /**
     * Concatenates the lists of all keys in HashMap order; a profile loaded for two groups appears
     * once per group.
     */
    public ServiceList<ConfigExtractProfile> getAvailableTemplates()
    {
        List<ConfigExtractProfile> templates = new ArrayList<ConfigExtractProfile>();
        for (List<ConfigExtractProfile> templateList : this.templatesByKey.values())
        {
            templates.addAll(templateList);
        }
        return new ServiceList<ConfigExtractProfile>(templates);
    }

    public ServiceList<RasterExtractProfile> getRasterTemplates()
    {
        return getConfig().getLayers();
    }

    /**
     * Returns true when the raster list or the combined vector list holds at least one entry,
     * false only when both are empty.
     */
    public boolean hasMissingTemplates()
    {
        return !getRasterTemplates().isEmpty() || !getAvailableTemplates().isEmpty();
    }

    private boolean needsLoad(ProjectKey key)
    {
        // A key with a stored list, even an empty one, is never loaded again.
        if (templatesByKey.containsKey(key))
        {
            return false;
        }
        // Otherwise the key loads when it has no error yet or its error is recoverable; a
        // non-recoverable error blocks it.
        return !errorsByKey.containsKey(key) || errorsByKey.get(key).isRecoverable();
    }

    private List<EXTRACTPROFILE_Config> getEnabledProfiles()
    {
        List<EXTRACTPROFILE_Config> enabledProfiles = new ArrayList<EXTRACTPROFILE_Config>();
        // Reads the configuration on every call, so a profile disabled by buildUserTemplates for
        // one key is already left out for the next key.
        for (EXTRACTPROFILE_Config extractConfig : getConfig().getConfig().getEXTRACTPROFILES())
        {
            if (!extractConfig.isDisabled())
            {
                enabledProfiles.add(extractConfig);
            }
        }
        return enabledProfiles;
    }

    private void loadTemplates()
    {
        for (ProjectKey key : profileKeys)
        {
            // Checked per key because loading a key can disable profiles; once none is enabled the
            // remaining keys are skipped.
            if (getEnabledProfiles().isEmpty())
            {
                break;
            }

            if (needsLoad(key))
            {
                loadTemplatesFor(key);
            }
        }
        // The report is logged only while some configured profile is still unmatched, and then
        // every recorded error is logged again, including older ones from earlier loads.
        if (!extractProfiles.isEmpty())
        {
            String message = buildReport();
            Logs.USER.warn(message);
            for (UncheckedException error : this.errorsByKey.values())
            {
                error.log();
            }
        }
    }

    private String buildReport()
    {
        final StringBuilder message = new StringBuilder();
        message.append("FAILED :: initialize one or more export configurations:").append(FileUtil.LINE_SEPARATOR);
        for (final EXTRACTPROFILE_Config extractProfile : this.extractProfiles)
        {
            final String stateMessage;
            if (extractProfile.isDisabled())
            {
                stateMessage = "disabled";
            }
            else
            {
                stateMessage = "unresolved";
            }
            message.append(String.format("- %s (%s)", extractProfile.getProfileid(), stateMessage)).append(FileUtil.LINE_SEPARATOR);
        }
        message.append(FileUtil.LINE_SEPARATOR);

        if (!this.errorsByKey.isEmpty())
        {
            message.append("the following errors occured while attempting to initialize the export tool's vector templates:")
                    .append(FileUtil.LINE_SEPARATOR);
            for (UncheckedException error : this.errorsByKey.values())
            {
                // A null code counts as not recoverable in the report.
                boolean recoverable = error.getCode() != null && error.getCode().isRecoverable();
                message.append(String.format("- %s (code: %s, recoverable: %s)", error.getMessage(), error.getCode(), recoverable))
                        .append(FileUtil.LINE_SEPARATOR);
            }
        }
        else
        {
            message.append("no errors occured while attempting to initialize the export tool's vector templates, you may need to check your configuration")
                    .append(FileUtil.LINE_SEPARATOR);
        }
        message.append(FileUtil.LINE_SEPARATOR);

        ServiceList<ConfigExtractProfile> availableTemplates = getAvailableTemplates();
        if (!availableTemplates.isEmpty())
        {
            message.append("the following vector templates are available:").append(FileUtil.LINE_SEPARATOR);
            for (ConfigExtractProfile availableTemplate : availableTemplates)
            {
                message.append(String.format("- %s", availableTemplate.getIdentifier())).append(FileUtil.LINE_SEPARATOR);
            }
        }
        else
        {
            message.append("no vector templates were intialized").append(FileUtil.LINE_SEPARATOR);
        }
        message.append(FileUtil.LINE_SEPARATOR);

        ServiceList<RasterExtractProfile> rasterTemplates = getRasterTemplates();
        if (!rasterTemplates.isEmpty())
        {
            message.append("the following raster templates are available:").append(FileUtil.LINE_SEPARATOR);
            for (RasterExtractProfile rasterTemplate : rasterTemplates)
            {
                message.append(String.format("- %s", rasterTemplate.getName())).append(FileUtil.LINE_SEPARATOR);
            }
        }
        else
        {
            message.append("no raster templates are available").append(FileUtil.LINE_SEPARATOR);
        }
        message.append(FileUtil.LINE_SEPARATOR);
        return message.toString();
    }

    private void loadTemplatesFor(ProjectKey key)
    {
        try
        {
            // The key is passed to createExport, so each group gets its own factory and template
            // list.
            final ExtractTaskFactory factory = extractTool.createExport(key);
            if (factory == null)
            {
                throw UncheckedException
                        .thisShouldNeverHappen("the output service (" + this.extractTool + ") did not provide an extract tool, "
                                + "a service is expected to either throw an error or return the tool, but never to return null");
            }
            // Only the first loaded factory sets the version; later keys never change it.
            if (this.version == null)
            {
                this.version = factory.getVersion();
            }
            final ServiceList<? extends ExtractTaskInfo> serviceTemplates = factory.getLayers();

            // When this is true, an empty list for the key records no error.
            boolean noExportTypes = hasNoExportTypes(key, factory);

            List<ConfigExtractProfile> filteredTemplates = new ArrayList<ConfigExtractProfile>();
            // Each branch below replaces this text with the reason the list ended empty, e.g. an
            // empty service list gives "an empty template list was provided by the mapservice".
            String errorMsg = "no user templates available for unknown reasons";
            if (serviceTemplates != null)
            {
                if (!serviceTemplates.isEmpty())
                {
                    List<ConfigExtractProfile> subTemplates = this.buildUserTemplates(key, serviceTemplates);
                    if (!subTemplates.isEmpty())
                    {
                        filteredTemplates.addAll(filterDeniedTemplates(key, subTemplates));
                        if (!filteredTemplates.isEmpty())
                        {
                            // recovery successful
                            this.errorsByKey.remove(key);
                        }
                        else
                        {
                            errorMsg = "no user templates remaining after removing the denied templates";
                        }
                    }
                    else
                    {
                        errorMsg = "no user templates could be built around the service templates, please check i.e. configured output formats";
                    }
                }
                else
                {
                    errorMsg = "an empty template list was provided by the mapservice";
                }
            }
            else
            {
                errorMsg = "null templates returned by the mapservice";
            }

            // some profiles may have been removed during filtering, so set the actual set
            this.templatesByKey.put(key, filteredTemplates);
            // The put comes before this throw, so a key that ends empty counts as loaded for
            // needsLoad; only failures thrown before the put, e.g. from createExport, leave the
            // key open for a retry.
            if (filteredTemplates.isEmpty() && !noExportTypes)
            {
                throw new UncheckedException(errorMsg, null, LOG_ERROR_CODE.NO_TEMPLATE);
            }
        }
        catch (Exception exception)
        {
            // Every failure, including the NO_TEMPLATE thrown above, is wrapped with the key in
            // its message and replaces any older error of that key.
            final UncheckedException error = ThrowableUtil.create("failed to get templates for (" + key + ")", exception);
            this.errorsByKey.put(key, error);
        }
    }

    private static boolean hasNoExportTypes(ProjectKey key, final ExtractTaskFactory<? extends ExtractTaskInfo> factory)
    {
        boolean noExportTypes = false;
        // The flag is set only when the factory is an ExtractProfileCollection whose isEnabled()
        // returns true; any other factory gives false.
        if (factory instanceof ExtractProfileCollection && ((ExtractProfileCollection) factory).isEnabled())
        {
            Logs.CONFIG.debug("EX1302 :: errorMsg: no export types available for: " + key);
            noExportTypes = true;
        }
        return noExportTypes;
    }

    private List<ConfigExtractProfile> buildUserTemplates(ProjectKey key, ServiceList<? extends ExtractTaskInfo> templates)
    {
        final List<ConfigExtractProfile> modelTypes = new ArrayList<ConfigExtractProfile>();
        final List<EXTRACTPROFILE_Config> matchingProfiles = new ArrayList<EXTRACTPROFILE_Config>();
        for (EXTRACTPROFILE_Config extractConfig : getEnabledProfiles())
        {
            // Service templates are matched by the configured profile id; profiles the service
            // lacks are skipped without a log entry and stay pending.
            ExtractTaskInfo foundTemplate = templates.findByIdentifier(extractConfig.getProfileid());
            if (foundTemplate == null)
            {
                continue;
            }

            // The group of the key goes into the profile, so the same configured profile yields
            // one object per group.
            ConfigExtractProfile type = new ConfigExtractProfile(key.getGroup(), extractConfig, foundTemplate);

            // An empty name list disables the configuration with NO_MATCHING_EXTRACT_OUTPUTFORMAT
            // and a listing of both format sets, so later keys skip it too; it stays pending and
            // is reported as disabled.
            if (type.getNames().isEmpty())
            {
                extractConfig.disable("disabling export profile configuration due to " + describeFormatMismatch(extractConfig, foundTemplate), null,
                        LOG_ERROR_CODE.NO_MATCHING_EXTRACT_OUTPUTFORMAT);
                continue;
            }

            modelTypes.add(type);
            matchingProfiles.add(extractConfig);
        }
        // Matched profiles leave the pending list, so what remains is reported as disabled or
        // unresolved.
        this.extractProfiles.removeAll(matchingProfiles);
        return modelTypes;
    }

    /**
     * Lists the service template's formats, then the configured output formats, one per line, for
     * the disable message.
     */
    private static String describeFormatMismatch(EXTRACTPROFILE_Config config, ExtractTaskInfo profile)
    {
        StringBuilder message = new StringBuilder();
        message.append("invalid output format configuration").append(FileUtil.LINE_SEPARATOR);
        message.append("service template formats:").append(FileUtil.LINE_SEPARATOR);
        for (String format : profile.getNames())
        {
            message.append("- ").append(format).append(FileUtil.LINE_SEPARATOR);
        }
        message.append("configuration formats:").append(FileUtil.LINE_SEPARATOR);
        for (EXTRACT_OUTPUTFORMAT_Config configFormat : config.getEXTRACT_OUTPUTFORMATS())
        {
            message.append("- ").append(configFormat.getExportoutput().value()).append(FileUtil.LINE_SEPARATOR);
        }
        message.append("please ensure matching formats for a valid configuration.").append(FileUtil.LINE_SEPARATOR).append(FileUtil.LINE_SEPARATOR);
        return message.toString();
    }

    /**
     * This method is used to filter out the extract templates denied in the user management.
     * 
     * @param key
     *            The key holding the denied templates of the user
     * @param templates
     *            The user templates to filter
     * @return The templates that are not denied
     */
    private static List<ConfigExtractProfile> filterDeniedTemplates(ProjectKey key, List<ConfigExtractProfile> templates)
    {
        List<ConfigExtractProfile> filteredTemplates = new ArrayList<ConfigExtractProfile>();

        // Only denied entries whose type equals the EXTRACT label count, and they are matched by
        // name against each profile's identifier.
        List<IGeoTemplate> deniedTemplates = castTemplates(key.getTemplates());
        List<String> deniedTemplateNames = new ArrayList<String>();
        for (IGeoTemplate template : deniedTemplates)
        {
            if (ExportFormat.EXTRACT.getLabel().equals(template.getType()))
            {
                deniedTemplateNames.add(template.getName());
            }
        }

        List<String> filteredProfiles = new ArrayList<String>();
        for (ConfigExtractProfile profile : templates)
        {
            if (!deniedTemplateNames.contains(profile.getIdentifier()))
            {
                filteredTemplates.add(profile);
            }
            else if (Logs.USER.isTraceEnabled())
            {
                // Denied identifiers are collected only when trace logging is on, for the trace
                // line below.
                filteredProfiles.add(profile.getIdentifier());
            }
        }
        if (CollectionUtils.isNotEmpty(filteredProfiles) && Logs.USER.isTraceEnabled())
        {
            Logs.USER.trace("extract profiles denied: " + filteredProfiles.toString());
        }
        return filteredTemplates;
    }

    /**
     * An unchecked cast: elements are not checked here, so a wrong element type shows only where
     * an element is used as IGeoTemplate.
     */
    @SuppressWarnings("unchecked")
    private static List<IGeoTemplate> castTemplates(final List<?> templates)
    {
        return (List<IGeoTemplate>) templates;
    }
}

package com.tormerel.core.authorization.print.template;

import at.co.synergis.usermgmt.itf.IPrintProfile;
import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.geoserver.tasks.ElementSpec;
import com.tormerel.functions.geoserver.tasks.ServiceBinding;
import com.tormerel.functions.geoserver.tasks.ServiceDescriptor;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.impl.output.ConfigOutput;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.output.OutputTemplate;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Base class that manages services by their output format. Subclasses can store and manage the user specific subset
 * of available templates.
 * 
 * @param <F>
 *            The type of output
 * @param <OTG>
 *            The type of configuration (template), <F> and <OTG> should be of the same family
 * @param <OTU>
 *            The type of user template built from the configuration
 * @param <TO>
 *            The tool used to generate the output
 */
public abstract class AbstractTemplateProvider<F extends ElementSpec<?>, OTG extends ServiceDescriptor<F>, //
        OTU extends OutputTemplate<F, OTG>, TO extends ConfigOutput<F, OTG, ?>>
        implements ServiceBinding<F, OTU>
{
    private final UserTemplateFilter profile;

    private final TO config;

    private final ProjectSession authorization;

    private ServiceList<OTU> templates;

    /**
     * @param session
     *            The {@link ProjectSession} for which the templates are built
     * @param token
     *            The {@link IUserToken} whose template rights are used to filter the built templates
     * @param config
     *            The tool that provides the templates, its format and source are used to filter the template rights
     */
    AbstractTemplateProvider(ProjectSession session, IUserToken token, TO config)
    {
        super();

        // The filter is created before initialize runs, because initialize and the subclass
        // buildTemplates read it through getPrintProfile.
        this.profile = UserTemplateFilter.create(token, config.getSettings(), config.getSource());
        this.config = config;

        this.authorization = session;
        // Called from the constructor, so subclass overrides of buildTemplates run before subclass
        // fields are initialized; subclass state set here may be overwritten afterwards.
        this.initialize();
    }

    abstract void storeTemplates(ProjectSession session, List<OTU> filteredTemplates);

    abstract List<OTU> buildTemplates(ProjectSession session);

    @Override
    public ExportFormat getSettings()
    {
        return config.getSettings();
    }

    @Override
    public ServiceList<OTU> getLayers()
    {
        return templates;
    }

    final TO getConfig()
    {
        return config;
    }

    /**
     * Returns null when no filter could be created from the token.
     */
    protected IPrintProfile getPrintProfile()
    {
        if (profile == null)
        {
            return null;
        }
        return profile.getPrintProfile();
    }

    /**
     * Starts from an empty list so getLayers never returns null, even when building or filtering
     * yields nothing.
     */
    private void initialize()
    {
        this.templates = new ServiceList<OTU>(null);
        List<OTU> filteredTemplates = buildTemplates(authorization);
        if (CollectionUtils.isNotEmpty(filteredTemplates))
        {
            // Without a filter from the user token every built template is kept.
            if (this.profile != null)
            {
                // Removes denied templates from the list in place, so it may become empty and is
                // checked again below.
                this.profile.filterDeniedTemplates(filteredTemplates);
            }
            if (CollectionUtils.isNotEmpty(filteredTemplates))
            {
                // With user management active but no filter profile, templates are exposed through
                // getLayers but not stored.
                if (!UserManager.isUserManagementActive() || profile != null)
                {
                    storeTemplates(authorization, filteredTemplates);
                }
                this.templates = new ServiceList<OTU>(filteredTemplates);
            }
        }
    }
}

/*
 * Project session for the full-text search subindex manager user group that skips each setup step
 * it overrides. Each overridden init or check hook only writes a line to the given task saying
 * what it does not set up, so the setup log still names every step. getGeolocators always returns
 * empty and initTools returns null. The user token is not passed to the superclass, which receives
 * null instead.
 */
package com.tormerel.core.authorization.layers;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.resources.layer.LayerRightsIndex;
import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.tool.AuthorizedToolCatalog;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class FullTextSearchProject extends ProjectSession
{
    private static final long serialVersionUID = -6717418348885744019L;

    public FullTextSearchProject(final String projectIdentifier,
                                 final UserGroup projectGroup,
                                 final IUserToken token,
                                 final TimedAction parentTask)
    {
        // The token argument is not used here; the superclass is given null as its token.
        super(projectIdentifier, projectGroup, null, parentTask);
    }

    @Override
    public String toString()
    {
        StringBuilder label = new StringBuilder("Project ").append(getGroupName());
        label.append(" for the full-text search subindex manager user group");
        return label.toString();
    }

    /**
     * Each hook needs a non-null task, because it calls addLine on it without a check.
     */
    @Override
    protected void initClientId(IUserToken usermanagementToken, TimedAction action)
    {
        action.addLine("Full-text search subindex manager does not setup client identifier (mandator).");
    }

    @Override
    protected AuthorizedToolCatalog initTools(IUserToken usermanagementToken, Set<String> defaultTools, TimedAction action)
    {
        action.addLine("Full-text search subindex manager does not setup user toolbar.");
        // Callers get null rather than an empty catalog.
        return null;
    }

    @Override
    protected void initWfsFeatureTypes(IUserToken token, TimedAction parentTasks, Project projectConfig)
    {
        parentTasks.addLine("Full-text search subindex manager does not setup WFS feature types.");
    }

    @Override
    protected void initGeolocators(TimedAction parentTask)
    {
        parentTask.addLine("Full-text search subindex manager does not setup geolocators.");
    }

    /**
     * No geolocators are set up, so this is always empty.
     */
    @Override
    public Optional<GeolocatorRegistry> getGeolocators()
    {
        return Optional.empty();
    }

    @Override
    protected void initNetworkAnalysisServices(TimedAction task, Project projConf, IUserToken userManagementToken)
    {
        task.addLine("Full-text search subindex manager does not setup network services.");
    }

    @Override
    protected void initFeatureServices(TimedAction parentTasks, Project projConf)
    {
        parentTasks.addLine("Full-text search subindex manager does not setup feature services.");
    }

    @Override
    protected void initOverview(IUserToken usermanagementToken, TimedAction parentTasks)
    {
        parentTasks.addLine("Full-text search subindex manager does not setup overview.");
    }

    @Override
    protected void initExtents(IUserToken usermgmtToken, TimedAction parentTasks, Project projConfig)
    {
        parentTasks.addLine("Full-text search subindex manager does not setup extents.");
    }

    @Override
    protected void initSnapProfiles(TimedAction parentTasks, Project projConf)
    {
        parentTasks.addLine("Full-text search subindex manager does not setup snap profiles.");
    }

    @Override
    protected void initEditLayers(TimedAction parentTasks, Map<ServiceSource<?>, LayerRightsIndex> serviceRights)
    {
        parentTasks.addLine("Full-text search subindex manager does not setup editing.");
    }

    @Override
    protected void initAccessConfig(IUserToken usermanagementToken, TimedAction action)
    {
        action.addLine("Full-text search subindex manager does not setup output tools.");
    }

    /**
     * serviceRights is not used, so no upload layers are built from it.
     */
    @Override
    protected void initUploadLayers(TimedAction parentTasks, Map<ServiceSource<?>, LayerRightsIndex> serviceRights)
    {
        parentTasks.addLine("Full-text search subindex manager does not setup upload of geotagged images.");
    }

    @Override
    protected void initGeobookmarks(TimedAction parentTasks)
    {
        parentTasks.addLine("Full-text search subindex manager does not setup geobookmarks.");
    }

    @Override
    protected void initJdbcTables(IUserToken usermanagementToken, TimedAction parentTasks)
    {
        parentTasks.addLine("Full-text search subindex manager does not setup tables.");
    }

    @Override
    protected void checkFunctionalities(TimedAction parentTasks)
    {
        parentTasks.addLine("Full-text search subindex manager does not setup other toolbar functionality.");
    }

    @Override
    protected void checkTools(TimedAction parentTasks, AuthorizedToolCatalog accessRights)
    {
        parentTasks.addLine("Full-text search subindex manager does not setup toolbar.");
    }
}

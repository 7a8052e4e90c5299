/*
 * Authorizes a project for the full-text search subindex manager user group, overriding the base
 * class's setup hooks so that almost all of them only log that the step is skipped. Layers are the
 * exception: they are still built, as SubindexLayers fed with the layer rights from ServiceRights.
 * The other hooks that must return something give neutral values: a null toolbar, an empty
 * geolocator Optional, and empty map and basemap views. Which hooks run, and in what order, is
 * decided by AuthorizedProject.
 */
package com.tormerel.core.authorization.ftssubindex;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.accessflags.AccessFlagSet;
import com.tormerel.core.authorization.registry.query.GeolocatorManager;
import com.tormerel.core.authorization.layers.Layers;
import com.tormerel.core.authorization.ftssubindex.layers.SubindexLayers;
import com.tormerel.core.authorization.views.BasemapViews;
import com.tormerel.core.authorization.views.MapViews;
import com.tormerel.core.authorization.usergroup.ProjectUserGroup;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.logging.tracking.LogEvent;
import com.tormerel.core.util.logging.tracking.LogTracking;
import com.tormerel.core.util.logging.tracking.ProgressLog;
import com.tormerel.functions.impl.tool.Toolbar2;

import java.util.Optional;

public class FtsSubindexProjectAuthorization extends AuthorizedProject {

	// the user token is not handed on to the base class
	public FtsSubindexProjectAuthorization(final String projectId, final ProjectUserGroup userGroup, final IUserToken userToken,
			final ProgressLog log) {
		super(projectId, userGroup, null, log);
	}

	/**
	 * Ignores the token, records the FTS project-init tracking event keyed by the project
	 * identifier, then logs which user group the project belongs to.
	 */
	@Override
	protected void logGroupMembership(final ProjectUserGroup group, final IUserToken token, final ProgressLog log, final Project project) {
		LogTracking.log(LogEvent.FTS_THREAD_GROUP_PROJECT_INIT, project.getIdentifier(), log);
		log.log("In the context of user group membership: " + group.getIdentifier());
	}

	@Override
	public String toString() {
		// Builds the description from the name of the project reference, so it needs
		// getReference() to be available when it is called.
		return new StringBuilder("Project ").append(getReference().getName()).append(
				" for the full-text search subindex manager user group").toString();
	}

	@Override
	protected void initClientIdentifier(final IUserToken userToken, final ProgressLog log) {
		log.log("Full-text search subindex manager does not setup client identifier (mandator).");
	}

	@Override
	protected Toolbar2 createToolbar(final IUserToken userToken, final Optional<AccessFlagSet> accessFlags, final ProgressLog log) {
		log.log("Full-text search subindex manager does not setup user toolbar.");
		return null;
	}

	@Override
	protected void initWfsFeatureTypes(final IUserToken userToken, final ProgressLog log, final Project project) {
		log.log("Full-text search subindex manager does not setup WFS feature types.");
	}

	@Override
	protected void initGeolocators(final ProgressLog log) {
		log.log("Full-text search subindex manager does not setup geolocators.");

	}

	@Override
	public Optional<GeolocatorManager> getGeolocators() {
		return Optional.empty();
	}

	@Override
	protected void initNetworkAnalysisServices(final IUserToken userToken, final ProgressLog log, final Project project) {
		log.log("Full-text search subindex manager does not setup network services.");
	}

	@Override
	protected void initFeatureServices(final Project project, final ProgressLog log) {
		log.log("Full-text search subindex manager does not setup feature services.");
	}

	@Override
	protected void initOverview(final IUserToken userToken, final ProgressLog log) {
		log.log("Full-text search subindex manager does not setup overview.");
	}

	@Override
	protected void initExtents(final IUserToken userToken, final Project project, final ProgressLog log) {
		log.log("Full-text search subindex manager does not setup extents.");
	}

	@Override
	protected void initSnapProfiles(final Project project, final ProgressLog log) {
		log.log("Full-text search subindex manager does not setup snap profiles.");
	}

	@Override
	protected void initAuthorizer(final IUserToken userToken, final ProgressLog log) {
		// The log text speaks of output tools because this hook is where the base class would set
		// up the authorizer.
		log.log("Full-text search subindex manager does not setup output tools.");
	}

	@Override
	protected void initGeobookmarks(final ProgressLog log) {
		log.log("Full-text search subindex manager does not setup geobookmarks.");
	}

	@Override
	protected Layers createLayers(final ServiceRights serviceRights, final ProgressLog log) {
		return new SubindexLayers(this, serviceRights.getLayerRights(), log);
	}

	@Override
	protected void initTables(final IUserToken userToken, final ProgressLog log) {
		log.log("Full-text search subindex manager does not setup tables.");
	}

	@Override
	protected void checkFunctionality(final ProgressLog log) {
		log.log("Full-text search subindex manager does not setup other toolbar functionality.");
	}

	@Override
	protected void checkToolFunctionality(final Toolbar2 toolbar, final ProgressLog log) {
		log.log("Full-text search subindex manager does not setup toolbar.");
	}

	@Override
	protected MapViews createMapViews(final IUserToken userToken, final ProgressLog log) {
		log.log("Full-text search subindex manager does not need map views.");
		return MapViews.createEmpty();
	}

	@Override
	protected BasemapViews createBasemaps(final IUserToken userToken, final ProgressLog log) {
		log.log("Full-text search subindex manager does not need base map views.");
		return BasemapViews.createEmpty();
	}

	@Override
	protected void initGeoprocessingTools(final ProgressLog log, final Project project) {
		log.log("Full-text search subindex manager does not setup geoprocessing tools.");
	}
}

/*
 * Project context for the full-text search subindex manager group; it skips nearly all of the
 * per-user setup steps that ProjectContext defines as hooks. Most overridden hooks only log one
 * line saying the step is not set up, leaving that feature unconfigured, and setupUserToolbar
 * returns null. Views and user tools are still created with the standard implementations, and a
 * user filter bound to this context is always exposed. The context has no parent. Initialization
 * logs an event with the project identifier and then the group identifier.
 */
package com.tormerel.core.authorization.views;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.AuthGroup;
import com.tormerel.core.authorization.ProjectContext;
import com.tormerel.core.authorization.toolbar.ToolbarConfig;
import com.tormerel.core.authorization.group.GroupInfo;
import com.tormerel.core.authorization.views.setup.ViewsSetup;
import com.tormerel.core.authorization.views.setup.ViewsSetupImpl;
import com.tormerel.core.authorization.views.support.ParentContext;
import com.tormerel.core.authorization.views.support.WfsFeatureTypes;
import com.tormerel.core.authorization.views.config.ViewConfig;
import com.tormerel.core.authorization.views.tools.UserToolsSource;
import com.tormerel.core.authorization.views.tools.UserToolsSourceImpl;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.logging.trace.EventLogger;
import com.tormerel.core.util.logging.trace.Log;
import com.tormerel.core.util.logging.trace.LogEvent;
import com.tormerel.functions.impl.filtering.user.UserFilter;
import com.tormerel.functions.impl.tool.UserToolbar;

import java.util.Optional;

/**
 * Thread-group project for full-text search (FTS) sub-index manager user. 
 */
public class FullTextSearchProjectContext extends ProjectContext {

	/**
	 * Field initializers run after the superclass constructor returns, so this filter is not yet
	 * assigned while that constructor runs.
	 */
	private UserFilter userFilter = new UserFilter(this);

	public FullTextSearchProjectContext(AuthGroup group, Log log) {
		super(group, log);
	}
	
	@Override
	public Optional<UserFilter> getUserFilter() {
		// Optional.of makes the result always present for this context.
		return Optional.of(userFilter);
	}
	
	@Override
	protected void initProject(AuthGroup group, Project project, Log log) {
		
		// The event is logged before the group line, and log must not be null because it is used
		// directly.
		EventLogger.logEvent(LogEvent.FTS_THREAD_GROUP_PROJECT_INIT, project.getIdentifier(), log);
		
		log.add("In the context of: " + group.getIdentifier());
	}

	@Override
	public String toString() {
		
		// For a group named Alpha, this yields "Project Alpha for the full-text search subindex
		// manager user group".
		StringBuilder statection = new StringBuilder("Project ")
				.append(getGroup().getName()).append(" for the ");
		
		statection.append("full-text search subindex manager user group");
						
		return statection.toString();
	}
	
	/** @see com.tormerel.core.authorization.ProjectContext */
	@Override
	protected void setupClientIdentifier(IUserToken userToken, Log log) {
		// Every skipping hook calls log.add without a null check, so each one needs a non-null
		// log.
		log.add("Full-text search subindex manager does not setup client identifier (mandator).");
	}

	/** @see com.tormerel.core.authorization.ProjectContext */
	@Override
	protected UserToolbar setupUserToolbar(IUserToken userToken, Optional<ToolbarConfig> userToolbarConfig, Log log) {
		log.add("Full-text search subindex manager does not setup user toolbar.");
		// No toolbar object is built; null is the result for this context.
		return null;
	}
	
	/** @see com.tormerel.core.authorization.ProjectContext */
	@Override
	protected void setupWfsFeatureTypes(WfsFeatureTypes wfsFtypes, Log log) {
		log.add("Full-text search subindex manager does not setup WFS feature types.");
	}
	
	/** @see com.tormerel.core.authorization.ProjectContext */
	@Override
	protected void setupGeolocators(Log log) {
		log.add("Full-text search subindex manager does not setup geolocators.");
	}
	
	@Override
	public Optional<ParentContext> getParent() {
		// Always empty: this context never reports a parent.
		return Optional.empty();
	}
	
	@Override
	protected void setupNetworkAnalysis(IUserToken userToken, Project project, Log log) {
		log.add("Full-text search subindex manager does not setup network analysis services.");
	}
	
	/** @see com.tormerel.core.authorization.ProjectContext */
	@Override
	protected void setupFeatureServices(Project project, Log log) {
		log.add("Full-text search subindex manager does not setup feature services.");
	}
	
	/** @see com.tormerel.core.authorization.ProjectContext */
	@Override
	protected void setupOverview(IUserToken userToken, Log log) {
		log.add("Full-text search subindex manager does not setup overview.");
	}
	
	@Override
	protected void setupExtents(IUserToken userToken, Project project, Log log) {
		log.add("Full-text search subindex manager does not setup extents.");
	}
	
	@Override
	protected void setupSnapProfiles(Project project, Log log) {
		log.add("Full-text search subindex manager does not setup snap profiles.");
	}
	
	@Override
	protected void setupOutputTools(IUserToken userToken, Log log) {
		log.add("Full-text search subindex manager does not setup output tools.");
	}

	/** @see com.tormerel.core.authorization.ProjectContext */
	@Override
	protected void setupGeobookmarks(Log log) {
		log.add("Full-text search subindex manager does not setup geobookmarks.");
	}
	
	/** @see com.tormerel.core.authorization.ProjectContext */
	@Override
	protected ViewsSetup createViews(ViewConfig viewConfig, Log log) {
		// Unlike the skipped hooks, views are built from the view configuration, with this context
		// as owner.
		return new ViewsSetupImpl(this, viewConfig.getViews(), log);
	}

	@Override
	protected UserToolsSource createUserTools(IUserToken userToken, Log log) {
		// User tools are built from the user token, like views, rather than skipped.
		return new UserToolsSourceImpl(this, userToken, log);
	}

	@Override
	protected void setupOtherToolbar(Log log) {
		log.add("Full-text search subindex manager does not setup other toolbar functionality.");	
	}
	
	@Override
	protected void setupToolbar(UserToolbar userToolbar, Log log) {
		log.add("Full-text search subindex manager does not setup toolbar.");	
	}
	
	@Override
	protected void setupBaseMapViews(IUserToken userToken, Log log) {
		log.add("Full-text search subindex manager does not setup base map views.");
	}

	@Override
	protected void setupGeoprocessing(Log log, Project project) {
		log.add("Full-text search subindex manager does not setup geoprocessing tools.");
	}

	@Override
	protected void setupGeoOfficeOnline(Log log, Project project, IUserToken userToken, GroupInfo groupInfo) {
		// The group info and user token passed in are not used here.
		log.add("Full-text search subindex manager does not setup geooffice online tools.");
	}
}

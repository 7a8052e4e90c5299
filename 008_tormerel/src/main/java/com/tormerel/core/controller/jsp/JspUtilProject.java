/*
 * Static helpers that JSP pages call for project data: the default project group, project names,
 * the group project stored in the current subsession, the external-call interfaces of a project
 * for the map widget test container page, and the landing-page tiles. Each helper reads from the
 * request, the application configuration, the project loader or the session. Missing sessions,
 * attributes or projects come back as empty results such as "", Optional.empty or an empty list.
 */
package com.tormerel.core.controller.jsp;

import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.beans.wocomm_cs.Extcallid_Info;
import com.tormerel.core.application.ApplicationConfig;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.authorization.GroupProject;
import com.tormerel.core.config.appli.LANDING_PAGE_PROJECT_TILE_Config;
import com.tormerel.core.config.appli.PROJECTGROUP_Config;
import com.tormerel.core.config.project.ExtCallIdentifiers;
import com.tormerel.core.controller.jsp.landing.ProjectGroupTileBuilder;
import com.tormerel.core.controller.jsp.landing.ProjectNamesBuilder;
import com.tormerel.core.modelandview.json.comm.ExtCallInfoSerializer;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.project.instance.ProjectReference;
import com.tormerel.core.project.loading.ProjectLoader;
import com.tormerel.core.sessionmanagement.Subsession;
import com.tormerel.core.sessionmanagement.WebSession;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.files.LicenseFiles;
import com.tormerel.core.util.http.servlet.HttpRequestUtil;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.i18n.ELanguage;
import com.tormerel.core.util.logging.Logs;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public final class JspUtilProject
{

	
	private JspUtilProject()
	{
	}


	
	
	/**
	 * Returns null when no default project group is configured.
	 */
	public static String getDefaultProjectGroupId()
	{
		PROJECTGROUP_Config defaultProjectGroup = ApplicationConfig.getInstance().getDefaultProjectGroup();
		if (defaultProjectGroup != null)
		{
			return defaultProjectGroup.getGroup_Id();
		}
		return null;
	}

	
	
	public static boolean isUnloaded(String project_identifier)
	{
		return ProjectLoader.getInstance().isUnloaded(project_identifier);
	}

	
	
	public static Map getProjectNames(HttpServletRequest request)
	{
		return new ProjectNamesBuilder().withRequest(request).build();
	}

	

	
	
	/**
	 * Maps an empty Optional to null for callers that still expect a nullable result.
	 */
	@Deprecated
	public static GroupProject getGroupProject(HttpServletRequest request)
	{
		return getGroupProjectOptional(request).orElseGet(() -> null);
	}

	/**
	 * Each failure case is logged through JspUtilEx before the empty result is returned. An
	 * attribute stored as null also gives an empty Optional.
	 */
	public static Optional<GroupProject> getGroupProjectOptional(HttpServletRequest request)
	{
		Subsession subsession = JspUtil.getSubsession(request);
		if (subsession == null)
		{
			JspUtilEx.ex("No SynerGIS (WebOffice) session can be resolved from current HTTP request.", null, request).log();
			return Optional.empty();
		}
		if (!subsession.hasAttribute(SessionAttribute.ID.GROUP_PROJECT))
		{
			JspUtilEx.ex("There is no PROJECT attribute saved in current SynerGIS (WebOffice) session.", null, request).log();
			return Optional.empty();
		}
		return Optional.ofNullable((GroupProject) subsession.getAttribute(SessionAttribute.ID.GROUP_PROJECT));
	}

	/**
	 * Returns "" unless every check passes: non-null request, non-blank identifier, the request
	 * addressing the map widget test container page, a present and valid web session, a project
	 * that is loaded after loadProject, and at least one configured interface. Loading an unloaded
	 * project happens as a side effect even when the result is later "".
	 */
	public static String getExtCallInfosForMapWidgetTestContainer(HttpServletRequest request, final String identifier)
	{
		if ((request == null) || (StringUtils.isBlank(identifier)))
		{
			return "";
		}

		if (EJsp.fromRequest(JspUtil.toWrapper(request)) != EJsp.MAPWIDGET_TESTCONTAINER)
		{
			return "";
		}


		Optional<WebSession> webSession = ApplicationContext.getContext().getInstance(WebSessionManager.class).findSession(JspUtil.toWrapper(request));
		if (!webSession.isPresent())
		{
			return "";
		}
		if (!webSession.get().isValid())
		{
			return "";
		}
		Project project = loadProject(identifier);

		if ((project != null) && (project.isLoaded()))
		{
			List<Extcallid_Info> interfaces = ExtCallIdentifiers.getAllConfigured(project);

			if (interfaces.isEmpty())
			{
				return "";
			}
			return buildExtCallInfoJson(interfaces);
		}
		return "";
	}


	/**
	 * Wraps the serialized interfaces under the key extcallid_infos. The debug log shows the same
	 * object indented by two spaces, while the returned string is compact.
	 */
	private static String buildExtCallInfoJson(List<Extcallid_Info> interfaces)
	{
		JSONObject json = new JSONObject();

		json.put("extcallid_infos", ExtCallInfoSerializer.serialize(interfaces));

		if (Logs.CLIENT.isDebugEnabled()) {
			Logs.CLIENT.debug("comm_app2wid:" + LicenseFiles.LINE_SEPARATOR + json.toString(2));
		}
		return json.toString();
	}

	// loads the project first if it is currently unloaded
	private static Project loadProject(final String identifier)
	{
		if (ProjectLoader.getInstance().isUnloaded(identifier))
		{
			ProjectLoader.getInstance().load(identifier);
		}
		return ProjectReference.of(identifier).getProject();
	}


	/**
	 * Tries the configured project groups first and falls back to the all-projects group only when
	 * none is configured or none yields a tile for the user. Any exception is reported through
	 * JspUtilEx.createError and turns into an empty list.
	 */
	public static List<JspProjectGroupTile> getProjectGroups(final HttpServletRequest request)
	{
		try
		{
			List<ELanguage> languages = collectLanguages(request);
			ApplicationConfig config = ApplicationConfig.getInstance();
			List<LANDING_PAGE_PROJECT_TILE_Config> landingPageTiles = config.getLandingPageTiles();
			List<PROJECTGROUP_Config> projectGroups = ApplicationConfig.getInstance().getProjectGroupConfigs();

			if (!CollectionUtils.isEmpty(projectGroups))
			{
				List<JspProjectGroupTile> configured = new ProjectGroupTileBuilder()
						.withRequest(request)
						.withLanguages(languages)
						.withLandingPageTiles(landingPageTiles)
						.withProjectGroups(projectGroups)
						.buildForUser();
				if (!configured.isEmpty()) {
					return configured;
				}
			}

			// no configured group yields tiles: one group holding all projects
			return new ProjectGroupTileBuilder()
					.withRequest(request)
					.withLanguages(languages)
					.withLandingPageTiles(landingPageTiles)
					.buildAllProjects();
		}
		catch (Exception e)
		{
			JspUtilEx.createError(request, ThrowableUtil.toMessage(e));
		}
		return Collections.emptyList();
	}

	// GUI language first, then the request's languages, then the application language
	static List<ELanguage> collectLanguages(HttpServletRequest request)
	{
		List<ELanguage> languages = new ArrayList<>();
		ELanguage application = JspUtil.getGuiLanguage(request);
		if (application != null) {
			languages.add(application);
		}
		// Languages already present are skipped, so the order of first appearance is kept. For
		// example, GUI language A, request languages B and A, and application language C give A,
		// B, C.
		for (ELanguage language : HttpRequestUtil.getRequestLanguages(HttpRequestWrapper.fromRequest(request))) {
			if (!languages.contains(language)) {
				languages.add(language);
			}
		}
		ELanguage orig = JspUtil.getApplicationLanguage(request);
		if ((orig != null) && (!languages.contains(orig))) {
			languages.add(orig);
		}
		// A null GUI or application language is left out, so the list is empty when the request
		// also yields no languages.
		return new ArrayList<>(languages);
	}


}

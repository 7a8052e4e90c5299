/*
 * Builds landing-page tiles for JSP pages: project group tiles holding member project tiles, or a
 * single group holding every named project. Callers set the request, languages, landing-tile
 * configurations and group configurations through the with methods, then call buildForUser or
 * buildAllProjects. A landing tile configured for the same project id supplies title, description,
 * thumbnails and styling, localized in the first matching language; otherwise a plain tile is
 * filled from the project name. buildForUser also keeps only projects the user holds and the
 * configuration reports as available.
 */
package com.tormerel.core.controller.jsp.landing;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationConfig;
import com.tormerel.core.authorization.user.UserProjects;
import com.tormerel.core.config.appli.Groupname_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_PROJECT_TILE_Config;
import com.tormerel.core.config.appli.MEMBERPROJECT_Config;
import com.tormerel.core.config.appli.PROJECTGROUP_Config;
import com.tormerel.core.config.appli.PROJECT_INFO_Config;
import com.tormerel.core.config.appli.RESOURCE_BUNDLE;
import com.tormerel.core.controller.jsp.JspProjectGroupTile;
import com.tormerel.core.controller.jsp.JspProjectTile;
import com.tormerel.core.controller.jsp.JspUtilProject;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.http.servlet.HttpRequestUtil;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.i18n.ELanguage;
import com.tormerel.core.util.i18n.LocalizedTexts;
import com.tormerel.core.util.i18n.TranslationFacade;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.UrlResolver;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Level;

public class ProjectGroupTileBuilder
{

	/**
	 * A null request makes both build methods return an empty list.
	 */
	private HttpServletRequest request;

	/**
	 * Passed to the translation lookup in this order of preference.
	 */
	private List<ELanguage> languages;

	/**
	 * Must be set before either build method runs, since findLandingTile iterates it without a
	 * null check.
	 */
	private List<LANDING_PAGE_PROJECT_TILE_Config> landingPageTiles;

	/**
	 * Must be set before buildForUser runs, since its loop has no null check.
	 */
	private List<PROJECTGROUP_Config> projectGroupConfigs;


	public ProjectGroupTileBuilder withRequest(final HttpServletRequest request)
	{
		this.request = request;
		return this;
	}

	/**
	 * The list setters copy the given list and turn null into an empty list, so later changes to
	 * the caller's list do not reach the builder.
	 */
	public ProjectGroupTileBuilder withLanguages(final List<ELanguage> languages)
	{
		this.languages = languages == null ? new ArrayList<>() : new ArrayList<>(languages);
		return this;
	}

	public ProjectGroupTileBuilder withLandingPageTiles(final List<LANDING_PAGE_PROJECT_TILE_Config> landingPageTiles)
	{
		this.landingPageTiles = landingPageTiles == null ? new ArrayList<>() : new ArrayList<>(landingPageTiles);
		return this;
	}

	public ProjectGroupTileBuilder withProjectGroups(final List<PROJECTGROUP_Config> projectGroups)
	{
		this.projectGroupConfigs = projectGroups == null ? new ArrayList<>() : new ArrayList<>(projectGroups);
		return this;
	}

	/**
	 * Returns an empty list when the request is null or the user has no projects. A group is kept
	 * only when its id is set, it has member projects and at least one member yields a tile. Kept
	 * groups stay in configured order.
	 */
	public List<JspProjectGroupTile> buildForUser()
	{
		if (request == null)
		{
			return new ArrayList<>();
		}

		List<String> userProjectIds = UserProjects.getProjectIds(HttpRequestUtil.getUser(HttpRequestWrapper.fromRequest(request)));

		if (CollectionUtils.isEmpty(userProjectIds))
		{
			if (Logs.USER.isDebugEnabled())
			{
				Logs.USER.debug("No user projects resolved from the current session");
			}
			return Collections.emptyList();
		}

		List<JspProjectGroupTile> configuredProjectGroups = new ArrayList<>();
		Map projectNames = JspUtilProject.getProjectNames(request);

		for (PROJECTGROUP_Config group : projectGroupConfigs)
		{
			if (StringUtils.isEmpty(group.getGroup_Id()))
			{
				String projectGroupName;
				{
					projectGroupName = "<empty>";
					final Groupname_Config groupName = group.getGroupname();
					// The display name replaces <empty> in the warning only when it is non-empty.
					// getGroupname is expected to be non-null here.
					if ((groupName.getDisplayName() != null) && !groupName.getDisplayName().isEmpty())
					{
						projectGroupName = group.getGroupname().getDisplayName();
					}
				}

				if (Logs.CONFIG.isEnabledFor(Level.WARN))
				{
					Logs.CONFIG.warn("Configuration: group_Id of the project group (rowID=" + group.getRowID() + ", name=" + projectGroupName + ") is empty");
				}
				continue;
			}

			JspProjectGroupTile projectGroupTile = toGroupTile(group);
			if (!CollectionUtils.isEmpty(group.getMEMBERPROJECTS()))
			{
				List<JspProjectTile> projectTiles = buildProjectTiles(group, userProjectIds, projectNames);

				// groups without visible projects are left out
				if (!projectTiles.isEmpty())
				{
					projectGroupTile.setProjects(projectTiles);
					configuredProjectGroups.add(projectGroupTile);
				}
			}
		}

		return configuredProjectGroups;
	}

	/**
	 * The group's font size must be non-null, since intValue is called on it. The name is
	 * localized with the builder's languages.
	 */
	private JspProjectGroupTile toGroupTile(PROJECTGROUP_Config group)
	{
		JspProjectGroupTile projectGroupTile = new JspProjectGroupTile();
		projectGroupTile.setId(group.getGroup_Id());
		projectGroupTile.setName(localize(group.getGroupname(), languages));
		projectGroupTile.setFontColor(group.getFont_Color());
		projectGroupTile.setFontSize(group.getFont_Size().intValue());
		return projectGroupTile;
	}

	/**
	 * Each member project takes one of two paths. If a landing tile exists for its id and that
	 * project is available, the tile is added only when the user holds the project and
	 * ProjectLookup resolves it. Otherwise the member becomes a plain named tile when the project
	 * is available and the user holds it. Because the landing tile was matched on the same id,
	 * this second path in practice adds tiles only for members without a landing tile.
	 */
	private List<JspProjectTile> buildProjectTiles(PROJECTGROUP_Config group, List<String> userProjectIds, Map<?, ?> projectNames)
	{
		List<JspProjectTile> projectTiles = new ArrayList<>();

		for (MEMBERPROJECT_Config memberProject : group.getMEMBERPROJECTS())
		{
			JspProjectTile tile = new JspProjectTile();
			Object refProjectInfo = memberProject.getRef_Project_Info();
			String candidateProjectIdentifer = projectIdOf(refProjectInfo);
			LANDING_PAGE_PROJECT_TILE_Config predefProjectTile = findLandingTile(candidateProjectIdentifer);

			if (isProjectAvailable(predefProjectTile))
			{
				final String projectIdentifer = projectIdOf(predefProjectTile.getRef_Project_Info());
				if (userProjectIds.contains(projectIdentifer))
				{
					if (isResolvable(projectIdentifer))
					{
						fillFromLandingTile(projectIdentifer, predefProjectTile, tile);
						projectTiles.add(tile);
					}
					else if (Logs.CONFIG.isDebugEnabled())
					{
						ThrowableUtil.log(Logs.CONFIG, "ProjectInfo with the id '" + projectIdOf(predefProjectTile.getRef_Project_Info()) + "', rowID '" + predefProjectTile.getRowID()
								+ "' skipped, because the project is not currently AVAILABLE", null, ELogLevel.DEBUG);
					}
				}
				else if (Logs.CONFIG.isDebugEnabled())
				{
					ThrowableUtil.log(Logs.CONFIG, "ProjectInfo with the id '" + projectIdOf(predefProjectTile.getRef_Project_Info()) + "', rowID '" + predefProjectTile.getRowID()
							+ "' skipped, because user has no rights for this project", null, ELogLevel.DEBUG);
				}
			}
			else if (isProjectAvailableIn(userProjectIds, candidateProjectIdentifer))
			{
				// When the names map has no entry for the id, String.valueOf makes the title the
				// text null.
				fillFromName(candidateProjectIdentifer, String.valueOf(projectNames.get(candidateProjectIdentifer)), tile);
				projectTiles.add(tile);
			}
		}

		return projectTiles;
	}

	/**
	 * A null landing tile counts as unavailable, which sends the member to the plain-tile path.
	 */
	private static boolean isProjectAvailable(LANDING_PAGE_PROJECT_TILE_Config predefProjectTile)
	{
		return (predefProjectTile != null) && ApplicationConfig.getInstance().isProjectAvailable(projectIdOf(predefProjectTile.getRef_Project_Info()));
	}

	private boolean isResolvable(String projectIdentifer)
	{
		return ProjectLookup.find(projectIdentifer, languages) != null;
	}

	private static boolean isProjectAvailableIn(List<String> userProjectIds, String candidateProjectIdentifer)
	{
		return ApplicationConfig.getInstance().isProjectAvailable(candidateProjectIdentifer) && userProjectIds.contains(candidateProjectIdentifer);
	}

	/**
	 * Returns a one-element list with a group tile built from the languages. Its projects are
	 * every entry of the project names map, with no user or availability filter in this method.
	 */
	public List<JspProjectGroupTile> buildAllProjects()
	{
		if (request == null)
		{
			return new ArrayList<>();
		}

		JspProjectGroupTile projectGroup = new JspProjectGroupTile(languages);
		projectGroup.setProjects(buildProjectTilesFromNames());
		return Collections.singletonList(projectGroup);
	}

	private List<JspProjectTile> buildProjectTilesFromNames()
	{
		List<JspProjectTile> projectTiles = new ArrayList<>();
		// The names map is raw, so keys and values are turned into text with String.valueOf.
		for (Map.Entry aproject : (Set<Map.Entry>) JspUtilProject.getProjectNames(request).entrySet())
		{
			String projectIdentifier = String.valueOf(aproject.getKey());
			String projectName = String.valueOf(aproject.getValue());
			LANDING_PAGE_PROJECT_TILE_Config preDefinedProject = findLandingTile(projectIdentifier);

			JspProjectTile tile = new JspProjectTile();

			if (preDefinedProject != null)
			{
				fillFromLandingTile(projectIdentifier, preDefinedProject, tile);
			}
			else
			{
				fillFromName(projectIdentifier, projectName, tile);
			}

			projectTiles.add(tile);
		}
		return projectTiles;
	}

	/**
	 * Returns the first tile whose project id equals the candidate, or null. When ids are
	 * duplicated, later tiles are never used.
	 */
	private LANDING_PAGE_PROJECT_TILE_Config findLandingTile(String candidateProjectIdentifer)
	{
		if (!landingPageTiles.isEmpty())
		{
			for (LANDING_PAGE_PROJECT_TILE_Config lp : landingPageTiles)
			{
				String predefProjectIdentifer = projectIdOf(lp.getRef_Project_Info());
				if (candidateProjectIdentifer.equals(predefProjectIdentifer))
				{
					return lp;
				}
			}
		}
		return null;
	}

	/**
	 * Title, description and description URL are localized, and the three thumbnail paths are
	 * resolved to URLs, any of which may be empty. The configured font size must be non-null.
	 */
	private void fillFromLandingTile(String projectIdentifier, LANDING_PAGE_PROJECT_TILE_Config preDefinedProject, JspProjectTile projectTile)
	{
		projectTile.setIdentifier(projectIdentifier);
		projectTile.setTitle(localize(preDefinedProject.getLanding_Page_Tile_Title(), languages));
		projectTile.setDescription(localize(preDefinedProject.getLanding_Page_Tile_Description(), languages));
		projectTile.setDescriptionUrl(localize(preDefinedProject.getLanding_Page_Tile_Description_Url(), languages));
		projectTile.setThumbnail4x4Url(loadThumbnailUrl(preDefinedProject.getThumbnail_4X4(), preDefinedProject));
		projectTile.setThumbnail4x2Url(loadThumbnailUrl(preDefinedProject.getThumbnail(), preDefinedProject));
		projectTile.setThumbnail2x2Url(loadThumbnailUrl(preDefinedProject.getThumbnail_2X2(), preDefinedProject));
		projectTile.setColor(preDefinedProject.getTheme_Tile_Color());
		projectTile.setSize(preDefinedProject.getTheme_Tile_Size());
		projectTile.setFontColor(preDefinedProject.getFont_Color());
		projectTile.setFontSize(preDefinedProject.getFont_Size().intValue());
		projectTile.setTitlePositionTop(preDefinedProject.isTitle_Position_Top());
	}

	/**
	 * Plain tiles get empty texts and URLs, null colour, size and font colour, and font size 0.
	 */
	private static void fillFromName(String projectIdentifier, String projectName, JspProjectTile projectTile)
	{
		projectTile.setIdentifier(projectIdentifier);
		projectTile.setTitle(projectName);
		projectTile.setDescription("");
		projectTile.setDescriptionUrl("");
		projectTile.setThumbnail4x4Url("");
		projectTile.setThumbnail4x2Url("");
		projectTile.setThumbnail2x2Url("");
		projectTile.setColor(null);
		projectTile.setSize(null);
		projectTile.setFontColor(null);
		projectTile.setFontSize(0);
	}

	/**
	 * A null or blank lookup result yields an empty string rather than null.
	 */
	static String localize(RESOURCE_BUNDLE bundle, List<ELanguage> languages)
	{
		LocalizedTexts localiazation = TranslationFacade.findFirstTranslations(bundle, languages);
		if (StringUtils.isBlank(localiazation))
		{
			return "";
		}
		return localiazation.toString();
	}

	// an image path that cannot be resolved is logged and replaced by an empty URL
	private static String loadThumbnailUrl(final String pathEx, final LANDING_PAGE_PROJECT_TILE_Config predefinedProject)
	{
		String url = "";
		// A void path is not resolved and leaves the URL empty. Any exception from resolution is
		// logged at WARN with the project id and row id.
		if (!Objects.isVoid(pathEx))
		{
			try
			{
				url = UrlResolver.INSTANCE.resolve(pathEx).getUrl();
			}
			catch (final Exception e)
			{
				final String msg = "ProjectInfo with the id '" + projectIdOf(predefinedProject.getRef_Project_Info()) + "', rowID '" + predefinedProject.getRowID() + "' contains a image path ('"
						+ pathEx + "')" + " that could not be resolved as a valid URL. The image path is ignored.";
				ThrowableUtil.log(Logs.CONFIG, msg, e, ELogLevel.WARN);
			}
		}
		return url;
	}

	/**
	 * Returns the project id only for a PROJECT_INFO_Config reference; null or any other type
	 * gives an empty string.
	 */
	private static String projectIdOf(Object ref_Project_Info)
	{
		return (ref_Project_Info instanceof PROJECT_INFO_Config) ? ((PROJECT_INFO_Config) ref_Project_Info).getProject_Id() : "";
	}

}

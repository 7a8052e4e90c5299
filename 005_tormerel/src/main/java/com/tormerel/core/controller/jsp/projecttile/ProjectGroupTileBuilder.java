/*
 * Builds the view objects for landing-page tiles: fluent setters collect the request, preferred
 * languages, landing-page tile configs and project group configs, and then one of two build
 * methods turns them into JspProjectGroupTile lists. buildProjectGroupTiles keeps only groups with
 * a non-empty id and at least one member project the session user may see. Within those groups it
 * styles a project from its landing-page tile config when one exists, and otherwise gives it a
 * bare tile titled from the request's project names. buildAllProjectsTile puts every named project
 * into a single group with no access checks. Both paths share translate, resolveThumbnailUrl and
 * toProjectId for texts, images and ids.
 */
package com.tormerel.core.controller.jsp.projecttile;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.project.management.ProjectManager;
import com.tormerel.core.authorization.projects.UserProjectsProvider;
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
import com.tormerel.core.util.translation.CaptionTextUtil;
import com.tormerel.core.util.translation.FtsErrorLocale;
import com.tormerel.core.util.translation.SortKey;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.ServletRequestUtils;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.UrlResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Level;

/**
 * create the .jsp objects of the project tiles and project group tiles
 *
 */
public class ProjectGroupTileBuilder {
  /**
   * Without a request both build methods return an empty list before any other field is read.
   */
  private HttpServletRequest         request;
  /**
   * Preferred languages in priority order, passed to every translation; ProjectNameResolver reads
   * the first entry when it has to build a fallback caption.
   */
  private List<FtsErrorLocale>             languages;
  /**
   * Stays null until setLandingPageTiles runs, and the lookups call isEmpty on it, so the setter
   * must be called before building.
   */
  private List<LANDING_PAGE_PROJECT_TILE_Config> landingPageTiles;
  /**
   * Iterated directly by buildProjectGroupTiles, so setProjectGroups must run before it; the order
   * here is the order of the returned group tiles.
   */
  private List<PROJECTGROUP_Config>  projectGroups;

  /**
   * Default Constructor
   */
  public ProjectGroupTileBuilder() {
  }

  public ProjectGroupTileBuilder setRequest(final HttpServletRequest request) {
    this.request = request;
    return this;
  }

  public ProjectGroupTileBuilder setLanguages(final List<FtsErrorLocale> languages) {
    // Copies the list so later changes by the caller don't reach the builder; a null argument
    // becomes an empty list, and the two setters below follow the same rule.
    this.languages = (languages == null ? new ArrayList<>() : new ArrayList<>(languages));
    return this;
  }

  public ProjectGroupTileBuilder setLandingPageTiles(final List<LANDING_PAGE_PROJECT_TILE_Config> landingPageTiles) {
    this.landingPageTiles = (landingPageTiles == null ? new ArrayList<>() : new ArrayList<>(landingPageTiles));
    return this;
  }

  public ProjectGroupTileBuilder setProjectGroups(final List<PROJECTGROUP_Config> projectGroups) {
    this.projectGroups = (projectGroups == null ? new ArrayList<>() : new ArrayList<>(projectGroups));
    return this;
  }

  /**
   * return project group tiles
   *
   * @return the project group tiles containing at least one project tile
   */
  public List<JspProjectGroupTile> buildProjectGroupTiles() {
    if (this.request == null) {
      return new ArrayList<>();
    }
    // Access is decided by the project ids of the web session behind the request. With none, no
    // group could hold a visible tile, so the method ends early with an immutable empty list,
    // unlike the mutable one returned for a missing request.
    final List<String> userProjects = UserProjectsProvider.getUserProjects(ServletRequestUtils.getWebSession(HttpRequestWrapper.fromRequest(this.request)));
    if (CollectionUtils.isEmpty(userProjects)) {
      if (Logs.USER.isDebugEnabled()) {
        Logs.USER.debug("No user projects resolved from the current session");
      }
      return Collections.emptyList();
    }
    final List<JspProjectGroupTile> projectGroupTiles = new ArrayList<>();
    // Names keyed by project id, used only as titles for projects that have no landing-page tile
    // config.
    final Map<?, ?> projectNames = JspUtilProject.getProjectNames(this.request);
    for (final PROJECTGROUP_Config projectGroupConfig : this.projectGroups) {
      String groupId = projectGroupConfig.getGroup_Id();
      // A group without an id is reported in the warning by its display name, or "<empty>" when
      // that name is null or empty, and then skipped.
      if (StringUtils.isEmpty(groupId)) {
        String name = "<empty>";
        Groupname_Config groupname = projectGroupConfig.getGroupname();
        if (groupname.getDisplayName() != null && !groupname.getDisplayName().isEmpty()) {
          name = projectGroupConfig.getGroupname().getDisplayName();
        }
        if (Logs.CONFIG.isEnabledFor(Level.WARN)) {
          Logs.CONFIG.warn("Configuration: group_Id of the project group (rowID=" + projectGroupConfig.getRowID() + ", name=" + name + ") is empty");
        }
        continue;
      }

      // The group tile is built before it is known whether it will be shown; it is discarded
      // unless a member project yields a tile.
      final JspProjectGroupTile projectGroupTile = createGroupTile(projectGroupConfig);

      if (!CollectionUtils.isEmpty(projectGroupConfig.getMEMBERPROJECTS())) {
        final List<JspProjectTile> projectTiles = createProjectTiles(projectGroupConfig, userProjects, projectNames);

        // Groups whose members are all hidden, unavailable or untranslatable are dropped, as are
        // groups with no members, so every returned group holds at least one project tile.
        if (!projectTiles.isEmpty()) {
          projectGroupTile.setProjects(projectTiles);
          projectGroupTiles.add(projectGroupTile);
        }
      }
    }

    return projectGroupTiles;
  }

  /**
   * A null config counts as unavailable, so the caller falls through to the branch for projects
   * without a landing-page tile.
   */
  private static boolean isProjectAvailable(final LANDING_PAGE_PROJECT_TILE_Config projectTileConfig) {
    return projectTileConfig != null && ProjectManager.getInstance()
      .isProjectAvailable(toProjectId(projectTileConfig.getRef_Project_Info()));
  }

  /**
   * Asks ProjectNameResolver for a display name; the project counts as translatable whenever a
   * non-null name comes back.
   */
  private boolean isTranslatable(final String projectId) {
    return ProjectNameResolver.findProjectName(projectId, this.languages) != null;
  }

  /**
   * Used for projects without a usable landing-page tile: the project must be available in
   * ProjectManager and also be among the session user's ids.
   */
  private static boolean isAccessibleTo(final List<String> userProjects, final String projectId) {
    return ProjectManager.getInstance().isProjectAvailable(projectId) && userProjects.contains(projectId);
  }

  /**
   * Linear search that returns the first config whose referenced project id equals projectId, or
   * null when none matches.
   */
  private LANDING_PAGE_PROJECT_TILE_Config findLandingPageTile(final String projectId) {
    if (!this.landingPageTiles.isEmpty()) {
      for (final LANDING_PAGE_PROJECT_TILE_Config landingPageTile : this.landingPageTiles) {
        if (projectId.equals(toProjectId(landingPageTile.getRef_Project_Info()))) {
          return landingPageTile;
        }
      }
    }
    return null;
  }

  /**
   * The group name is translated through the builder's languages, and a blank translation gives an
   * empty name.
   */
  private JspProjectGroupTile createGroupTile(final PROJECTGROUP_Config projectGroupConfig) {
    final JspProjectGroupTile projectGroupTile = new JspProjectGroupTile();

    projectGroupTile.setId(projectGroupConfig.getGroup_Id());
    projectGroupTile.setName(translate(projectGroupConfig.getGroupname(), this.languages));
    projectGroupTile.setFontColor(projectGroupConfig.getFont_Color());
    projectGroupTile.setFontSize(projectGroupConfig.getFont_Size()
      .intValue());

    return projectGroupTile;
  }

  /**
   * Each member project takes one of two paths. With a landing-page tile config whose project is
   * available, the tile is fully styled from that config after checking that the user has the
   * project and that its name resolves, and a failed check is only logged at debug level. Without
   * such a config, a plain tile is made if the project is accessible. Example: a member whose
   * config exists but whose project is unavailable fails both paths, because isAccessibleTo
   * repeats the availability test on the same id, so no tile is made.
   */
  private List<JspProjectTile> createProjectTiles(final PROJECTGROUP_Config projectGroupConfig, final List<String> userProjects, final Map<?, ?> projectNames) {
    final List<JspProjectTile> projectTiles = new ArrayList<>();

    for (final MEMBERPROJECT_Config memberConfig : projectGroupConfig.getMEMBERPROJECTS()) {
      final JspProjectTile projectTile = new JspProjectTile();

      final String projectId = toProjectId(memberConfig.getRef_Project_Info());
      final LANDING_PAGE_PROJECT_TILE_Config projectTileConfig = findLandingPageTile(projectId);
      if (isProjectAvailable(projectTileConfig)) {
        // Equals projectId, because findLandingPageTile matched the config on this very id.
        final String projectTileProjectId = toProjectId(projectTileConfig.getRef_Project_Info());
        if (userProjects.contains(projectTileProjectId)) {
          if (isTranslatable(projectTileProjectId)) {
            projectTile.setIdentifier(projectTileProjectId);
            projectTile.setTitle(translate(projectTileConfig.getLanding_Page_Tile_Title(), this.languages));
            projectTile.setDescription(translate(projectTileConfig.getLanding_Page_Tile_Description(), this.languages));
            projectTile.setDescriptionUrl(translate(projectTileConfig.getLanding_Page_Tile_Description_Url(), this.languages));
            projectTile.setThumbnail4x4Url(resolveThumbnailUrl(projectTileConfig.getThumbnail_4X4(), projectTileConfig));
            projectTile.setThumbnail4x2Url(resolveThumbnailUrl(projectTileConfig.getThumbnail(), projectTileConfig));
            projectTile.setThumbnail2x2Url(resolveThumbnailUrl(projectTileConfig.getThumbnail_2X2(), projectTileConfig));
            projectTile.setColor(projectTileConfig.getTheme_Tile_Color());
            projectTile.setSize(projectTileConfig.getTheme_Tile_Size());
            projectTile.setFontColor(projectTileConfig.getFont_Color());
            projectTile.setFontSize(projectTileConfig.getFont_Size()
              .intValue());
            projectTile.setTitlePositionTop(projectTileConfig.isTitle_Position_Top());

            projectTiles.add(projectTile);
          } else {
            if (Logs.CONFIG.isDebugEnabled()) {
              ThrowableUtil.log(Logs.CONFIG, "ProjectInfo with the id '" + toProjectId(projectTileConfig.getRef_Project_Info()) + "', rowID '"
                + projectTileConfig.getRowID() + "' skipped, because the project is not currently AVAILABLE", null, ELogLevel.DEBUG);
            }
          }
        } else {
          if (Logs.CONFIG.isDebugEnabled()) {
            ThrowableUtil.log(Logs.CONFIG, "ProjectInfo with the id '" + toProjectId(projectTileConfig.getRef_Project_Info()) + "', rowID '"
              + projectTileConfig.getRowID() + "' skipped, because user has no rights for this project", null, ELogLevel.DEBUG);
          }
        }
      } else if (isAccessibleTo(userProjects, projectId)) {
        projectTile.setIdentifier(projectId);
        // String.valueOf turns a missing map entry into the text "null" instead of failing.
        projectTile.setTitle(String.valueOf(projectNames.get(projectId)));
        projectTile.setDescription(StringUtils.EMPTY);
        projectTile.setDescriptionUrl(StringUtils.EMPTY);
        projectTile.setThumbnail4x4Url(StringUtils.EMPTY);
        projectTile.setThumbnail4x2Url(StringUtils.EMPTY);
        projectTile.setThumbnail2x2Url(StringUtils.EMPTY);
        projectTile.setColor(null);
        projectTile.setSize(null);
        projectTile.setFontColor(null);
        projectTile.setFontSize(0);

        projectTiles.add(projectTile);
      }
    }

    return projectTiles;
  }

  /**
   * Puts every project from the request's project names into one group tile, without checking the
   * session user's projects or project availability. Projects with a landing-page tile config are
   * styled from it; the rest get the plain fallback tile with the map's name as title.
   */
  @SuppressWarnings("javadoc")
  public List<JspProjectGroupTile> buildAllProjectsTile() {
    if (this.request == null) {
      return new ArrayList<>();
    }

    final List<JspProjectTile> projectTiles = new ArrayList<>();

    final Map<?, ?> projectNames = JspUtilProject.getProjectNames(this.request);
    for (final Map.Entry<?, ?> projectName : projectNames.entrySet()) {
      final String projectId = String.valueOf(projectName.getKey());
      final String projectTitle = String.valueOf(projectName.getValue());

      LANDING_PAGE_PROJECT_TILE_Config projectTileConfig = null;
      // Same first-match lookup as findLandingPageTile, done inline.
      if (!this.landingPageTiles.isEmpty()) {
        for (final LANDING_PAGE_PROJECT_TILE_Config landingPageTile : this.landingPageTiles) {
          if (projectId.equals(toProjectId(landingPageTile.getRef_Project_Info()))) {
            projectTileConfig = landingPageTile;
            break;
          }
        }
      }

      final JspProjectTile projectTile = new JspProjectTile();
      if (projectTileConfig != null) {
        projectTile.setIdentifier(projectId);
        projectTile.setTitle(translate(projectTileConfig.getLanding_Page_Tile_Title(), this.languages));
        projectTile.setDescription(translate(projectTileConfig.getLanding_Page_Tile_Description(), this.languages));
        projectTile.setDescriptionUrl(translate(projectTileConfig.getLanding_Page_Tile_Description_Url(), this.languages));
        projectTile.setThumbnail4x4Url(resolveThumbnailUrl(projectTileConfig.getThumbnail_4X4(), projectTileConfig));
        projectTile.setThumbnail4x2Url(resolveThumbnailUrl(projectTileConfig.getThumbnail(), projectTileConfig));
        projectTile.setThumbnail2x2Url(resolveThumbnailUrl(projectTileConfig.getThumbnail_2X2(), projectTileConfig));
        projectTile.setColor(projectTileConfig.getTheme_Tile_Color());
        projectTile.setSize(projectTileConfig.getTheme_Tile_Size());
        projectTile.setFontColor(projectTileConfig.getFont_Color());
        projectTile.setFontSize(projectTileConfig.getFont_Size()
          .intValue());
        projectTile.setTitlePositionTop(projectTileConfig.isTitle_Position_Top());

        projectTiles.add(projectTile);
      } else {
        projectTile.setIdentifier(projectId);
        projectTile.setTitle(projectTitle);
        projectTile.setDescription(StringUtils.EMPTY);
        projectTile.setDescriptionUrl(StringUtils.EMPTY);
        projectTile.setThumbnail4x4Url(StringUtils.EMPTY);
        projectTile.setThumbnail4x2Url(StringUtils.EMPTY);
        projectTile.setThumbnail2x2Url(StringUtils.EMPTY);
        projectTile.setColor(null);
        projectTile.setSize(null);
        projectTile.setFontColor(null);
        projectTile.setFontSize(0);

        projectTiles.add(projectTile);
      }
    }

    // The group tile is built from the languages rather than from an id or name. It is returned in
    // an immutable one-element list even when there are no project names.
    final JspProjectGroupTile projectGroupTile = new JspProjectGroupTile(this.languages);
    projectGroupTile.setProjects(projectTiles);
    return Collections.singletonList(projectGroupTile);
  }

  /**
   * Null and blank translations both map to an empty string, so the tile text set from here is
   * never null.
   */
  private static String translate(final RESOURCE_BUNDLE bundle, final List<FtsErrorLocale> languages) {
    final SortKey sortKey = CaptionTextUtil.translate(bundle, languages);
    if (StringUtils.isBlank(sortKey)) {
      return StringUtils.EMPTY;
    } else {
      return sortKey.toString();
    }
  }

  /**
   * Returns the URL string produced by UrlResolver, or an empty string when the path is void or
   * cannot be resolved. A path that fails is logged as a warning with the config's project id and
   * rowID, so one broken image never drops the whole tile.
   */
  private static String resolveThumbnailUrl(final String thumbnailUrl, final LANDING_PAGE_PROJECT_TILE_Config projectTileConfig) {
    String url = StringUtils.EMPTY;

    if (!Objects.isVoid(thumbnailUrl)) {
      try {
        url = UrlResolver.INSTANCE.resolve(thumbnailUrl)
          .toUrlString();
      } catch (final Exception e) {
        final String msg = "ProjectInfo with the id '" + toProjectId(projectTileConfig.getRef_Project_Info()) + "', rowID '" + projectTileConfig.getRowID()
          + "' contains a image path ('" + thumbnailUrl + "') that could not be resolved as a valid URL. The image path is ignored.";
        ThrowableUtil.log(Logs.CONFIG, msg, e, ELogLevel.WARN);
      }
    }

    return url;
  }

  /**
   * Config references are untyped: anything that is not a PROJECT_INFO_Config, null included,
   * yields an empty id.
   */
  private static String toProjectId(final Object configProjectRef) {
    if (configProjectRef instanceof PROJECT_INFO_Config) {
      return ((PROJECT_INFO_Config) configProjectRef).getProject_Id();
    }
    return StringUtils.EMPTY;
  }
}

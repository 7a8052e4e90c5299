/*
 * Builds the data that landing-page JSPs render: lists of project group tiles, and a map from
 * project id to translated, sorted project name. getProjectGroups collects the user's languages,
 * then builds tiles from the configured project groups; when those yield nothing, it builds one
 * unconfigured group from getProjectNames. Both paths match each project against the configured
 * landing page tiles by project id, taking title, description, thumbnails and styling from a match
 * and using a plain tile otherwise. Rights come from the session's allowed projects, and
 * availability from whether a project name can be resolved. The two public builders record errors
 * on the request and return empty results.
 */
package com.tormerel.core.controller.jsp;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.application.Project;
import com.tormerel.core.application.ProjectManager;
import com.tormerel.core.application.ProjectReference;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.projectaccess.AllowedProjects;
import com.tormerel.core.client.HttpClientUtil;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.appli.LANDING_PAGE_PROJECT_TILE_Config;
import com.tormerel.core.config.appli.MEMBERPROJECT_Config;
import com.tormerel.core.config.appli.PROJECTGROUP_Config;
import com.tormerel.core.config.appli.PROJECT_INFO_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.PROJECT_Config;
import com.tormerel.core.config.project.Projectname_Config;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.CollatedValue;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.UrlFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * A class for the jsp files to utilize certain functions in jsp/html.
 * 
 */
public final class JspUtilProject {

    /**
     * utility class
     */
    private JspUtilProject() {
    }

    /**
     * Creates the project groups to be shown on the landing page.
     * 
     * @see JspProjectGroupTile
     */
    @SuppressWarnings("unchecked")
    public static List<JspProjectGroupTile> getProjectGroups(HttpServletRequest req) {

        // Configured groups are tried first; an empty configuration, or one whose groups are all
        // filtered out, falls through to the single name-based group.
        try {
            List<Language> languages = collectLanguages(req);

            List<LANDING_PAGE_PROJECT_TILE_Config> landingPageProjectTiles = ApplicationContext2.getInstance().getLandingPageProjectTiles();

            List<PROJECTGROUP_Config> groupsConfigured = ApplicationContext2.getInstance().getAvailableProjectGroups();
            if (!CollectionUtils.isEmpty(groupsConfigured)) {
                List<JspProjectGroupTile> result = buildConfiguredProjectGroups(req, languages, landingPageProjectTiles, groupsConfigured);
                if (!result.isEmpty()) {
                    return result;
                }
            }

            // No configured project group: create groups on-the-fly
            return buildProjectGroupsFromNames(req, languages, landingPageProjectTiles);
        }
        catch (Exception e) {
            // The error is recorded on the request for the page to show, and the caller receives
            // an empty immutable list, never null.
            JspUtil.createError(req, ThrowableUtil.create(e));

            return Collections.<JspProjectGroupTile> emptyList();
        }

    }

    private static List<Language> collectLanguages(HttpServletRequest req) {
        // A LinkedHashSet keeps priority order and drops repeats; for example, GUI language de,
        // browser languages [en, de] and application language fr give [de, en, fr].
        Set<Language> languages = new LinkedHashSet<Language>();

        // 0. GUI language, selected by user
        Language guiLang = JspUtil.getGuiLanguage(req);
        if (guiLang != null)
            languages.add(guiLang);

        // 1. Languages from the HTTP request
        List<Language> httpLanguages = HttpClientUtil.getLanguages(HttpRequestWrapper.fromRequest(req));
        for (Language lang : httpLanguages) {
            if (!languages.contains(lang))
                languages.add(lang);
        }

        // 2. Runtime language from application settings
        Language javaRtLang = JspUtil.getApplicationLanguage(req);
        if (javaRtLang != null)
            languages.add(javaRtLang);

        // Copied into a list because the translation calls take an ordered List.
        return new ArrayList<Language>(languages);
    }

    /**
     * Builds one tile group for each configured group that has a non-empty id and at least one
     * surviving member, keeping the configured order of groups and members.
     */
    private static List<JspProjectGroupTile> buildConfiguredProjectGroups(HttpServletRequest req,
            List<Language> languages, List<LANDING_PAGE_PROJECT_TILE_Config> landingPageProjectTiles,
            List<PROJECTGROUP_Config> groupsConfigured) {

        // Only projects the user has rights on and which are currently available get a configured tile

        Session hs = HttpClientUtil.getSubsession(HttpRequestWrapper.fromRequest(req));
        // userDeniedProj holds the project ids returned by getAllowedProjects for the session;
        // when there are none, the empty result makes getProjectGroups fall back to the name-based
        // group.
        List<String> userDeniedProj = AllowedProjects.getAllowedProjects(hs);
        if (CollectionUtils.isEmpty(userDeniedProj)) {
            if (Logs.USER.isDebugEnabled())
                Logs.USER.debug("No user projects resolved from the current session");

            return Collections.<JspProjectGroupTile> emptyList();
        }

        // Iterate over the list of configured groups
        List<JspProjectGroupTile> groups = new ArrayList<JspProjectGroupTile>();
        // This map is already restricted to allowed, available projects and keyed by id; plain
        // tiles below take their titles from it and are shown only if their id is a key here.
        Map<String, String> projectNames = getProjectNames(req);
        for (PROJECTGROUP_Config prjGroup : groupsConfigured) {

            /*
             * If the group id is null or empty, then ignore this
             * element.
             */
            if (StringUtils.isEmpty(prjGroup.getGroup_Id())) {

                // A placeholder used only in the warning when the group has no display name.
                String groupName = "<empty>";
                if (prjGroup.getGroupname().getDisplayName() != null && !prjGroup.getGroupname().getDisplayName().isEmpty())
                    groupName = prjGroup.getGroupname().getDisplayName();

                Logs.CONFIG.warn("Configuration: group_Id of the project group (rowID=" + prjGroup.getRowID() + ", name=" + groupName + ") is empty");
                continue;
            }

            // The group is filled before its members are known, and it is dropped at the end if no
            // member survives.
            JspProjectGroupTile group = new JspProjectGroupTile();

            // Store the identifier of the group
            group.setId(prjGroup.getGroup_Id());

            // Resolve the name of this project group
            String groupName = resolveBundleText(prjGroup.getGroupname(), languages);
            group.setName(groupName);

            // And some more display attributes of this project group
            group.setFontColor(prjGroup.getFont_Color());
            // Unboxing a null font size would throw, and the outer catch in getProjectGroups would
            // then return an empty list for the whole page.
            group.setFontSize(prjGroup.getFont_Size().intValue());

            // No projects configured ? Then ignore this group
            if (CollectionUtils.isEmpty(prjGroup.getMEMBERPROJECTS())) {
                // Leave this group out (is not added to the 'list')
                continue;
            }

            List<JspProjectTile> tiles = new ArrayList<JspProjectTile>();
            for (MEMBERPROJECT_Config member : prjGroup.getMEMBERPROJECTS()) {
                JspProjectTile groupMember = new JspProjectTile();

                // The id is empty when the member's reference is not a PROJECT_INFO_Config.
                String memberProjectId = getProjectId(member.getRef_Project_Info());

                // Is this project also part of the landing page tiles?
                LANDING_PAGE_PROJECT_TILE_Config relatedLandingPageTile = null;
                // A linear search in which the first landing page tile whose project id equals the
                // member's wins; an empty member id can match a tile whose reference also yields
                // an empty id.
                if (!landingPageProjectTiles.isEmpty()) {
                    Iterator<LANDING_PAGE_PROJECT_TILE_Config> iterLandingPageTiles = landingPageProjectTiles.iterator();
                    while (iterLandingPageTiles.hasNext()) {
                        LANDING_PAGE_PROJECT_TILE_Config landingPageTile = iterLandingPageTiles.next();
                        if (memberProjectId.equals(getProjectId(landingPageTile.getRef_Project_Info()))) {
                            relatedLandingPageTile = landingPageTile;
                            break;
                        }
                    }
                }
                // The rights and availability checks apply only to members that have a landing
                // page tile and a config file. A plain tile is added only when its project is among
                // the allowed and available project names.
                if (relatedLandingPageTile == null
                        || !ApplicationContext2.getInstance().hasConfigFile(getProjectId(relatedLandingPageTile.getRef_Project_Info()))) {
                    // No landing page tile or no config file for this project: plain tile
                    groupMember.setIdentifier(memberProjectId);
                    // For an id missing from projectNames, String.valueOf gives the text "null",
                    // but such a tile is never added because of the containsKey check below.
                    groupMember.setTitle(String.valueOf(projectNames.get(memberProjectId)));
                    groupMember.setDescription("");
                    groupMember.setDescriptionUrl("");
                    groupMember.setThumbnail4x4Url("");
                    groupMember.setThumbnail4x2Url("");
                    groupMember.setThumbnail2x2Url("");
                    groupMember.setColor(null);
                    groupMember.setSize(null);
                    groupMember.setFontColor(null);
                    groupMember.setFontSize(0);
                    if (projectNames.containsKey(memberProjectId))
                        tiles.add(groupMember);
                }
                else {
                    String projectId = getProjectId(relatedLandingPageTile.getRef_Project_Info());
                    // Rights are checked against the session's list, and availability by whether
                    // resolveProjectName finds a name for the project.
                    if (userDeniedProj.contains(projectId)) {

                        // A resolvable project name means the project is currently available
                        CollatedValue projectName = resolveProjectName(projectId, languages);
                        if (projectName != null) {
                            groupMember.setIdentifier(projectId);
                            groupMember.setTitle(resolveBundleText(relatedLandingPageTile.getLanding_Page_Tile_Title(), languages));
                            groupMember.setDescription(resolveBundleText(relatedLandingPageTile.getLanding_Page_Tile_Description(), languages));
                            groupMember.setDescriptionUrl(resolveBundleText(relatedLandingPageTile.getLanding_Page_Tile_Description_Url(), languages));
                            groupMember.setThumbnail4x4Url(resolveImagePath(relatedLandingPageTile.getThumbnail_4X4(), relatedLandingPageTile));
                            groupMember.setThumbnail4x2Url(resolveImagePath(relatedLandingPageTile.getThumbnail(), relatedLandingPageTile));
                            groupMember.setThumbnail2x2Url(resolveImagePath(relatedLandingPageTile.getThumbnail_2X2(), relatedLandingPageTile));
                            groupMember.setColor(relatedLandingPageTile.getTheme_Tile_Color());
                            groupMember.setSize(relatedLandingPageTile.getTheme_Tile_Size());
                            groupMember.setFontColor(relatedLandingPageTile.getFont_Color());
                            groupMember.setFontSize(relatedLandingPageTile.getFont_Size().intValue());
                            groupMember.setTitlePositionTop(relatedLandingPageTile.isTitle_Position_Top());
                            tiles.add(groupMember);
                        }
                        else {
                            String msg = "ProjectInfo with the id '" + getProjectId(relatedLandingPageTile.getRef_Project_Info()) + "', rowID '"
                                    + relatedLandingPageTile.getRowID() + "' skipped, because the project is not currently AVAILABLE";

                            // The message carries the tile's project id and rowID, is logged at
                            // DEBUG level, and the member is left out.
                            ThrowableUtil.logAt(Logs.CONFIG, msg, null, ELogLevel.DEBUG);
                        }
                    }
                    else {
                        // user is not in the list of allowed projects
                        String msg = "ProjectInfo with the id '" + getProjectId(relatedLandingPageTile.getRef_Project_Info()) + "', rowID '"
                                + relatedLandingPageTile.getRowID() + "' skipped, because user has no rights for this project";

                        ThrowableUtil.logAt(Logs.CONFIG, msg, null, ELogLevel.DEBUG);
                    }
                }
                // The same list is set on every pass, so after the loop the group holds all
                // surviving tiles, and the check below drops groups whose members were all
                // filtered out.
                group.setProjects(tiles);
            }
            // Finally add this groups to the 'list'

            if (!group.getProjects().isEmpty())
                groups.add(group);
        }

        return groups;
    }

    /**
     * StringUtils.isBlank treats a null translation as blank, so a missing or whitespace-only text
     * becomes "" rather than null.
     */
    private static String resolveBundleText(RESOURCE_BUNDLE resBundle, List<Language> languages) {
        String text;
        CollatedValue cv = TextUtil2.translate(resBundle, languages);
        if (StringUtils.isBlank(cv))
            text = "";
        else
            text = cv.toString();
        return text;
    }

    @SuppressWarnings("unchecked")
    private static List<JspProjectGroupTile> buildProjectGroupsFromNames(HttpServletRequest req, List<Language> languages, List<LANDING_PAGE_PROJECT_TILE_Config> landingPageProjectTiles) {
        List<JspProjectTile> tiles = new ArrayList<JspProjectTile>();
        // The raw Map from getProjectNames is cast, and its order is the collated name order, so
        // the tiles come out sorted by project name; when getProjectNames fails, the map is empty
        // and the single group has no tiles.
        for (Map.Entry<String, String> entry : ((Map<String, String>) getProjectNames(req)).entrySet()) {
            // String.valueOf turns a null key or value into the text "null".
            String projectId = String.valueOf(entry.getKey()); // Project identifier
            String projectName = String.valueOf(entry.getValue()); // Project name

            // Is this project also part of the landing page projects?
            LANDING_PAGE_PROJECT_TILE_Config relatedLandingPageTile = null;
            if (!landingPageProjectTiles.isEmpty()) {
                Iterator<LANDING_PAGE_PROJECT_TILE_Config> iterLandingPageTiles = landingPageProjectTiles.iterator();
                while (iterLandingPageTiles.hasNext()) {
                    LANDING_PAGE_PROJECT_TILE_Config landingPageTile = iterLandingPageTiles.next();

                    if (projectId.equals(getProjectId(landingPageTile.getRef_Project_Info()))) {
                        relatedLandingPageTile = landingPageTile;
                        break;
                    }
                }
            }

            JspProjectTile tile = new JspProjectTile();
            // A matching landing page tile supplies the translated texts, thumbnails and styling;
            // no rights or config-file check is made on this path, because the ids come from
            // getProjectNames, which has already filtered them.
            if (relatedLandingPageTile != null) {
                // Project of this group has a configured design/presentation
                tile.setIdentifier(projectId);
                tile.setTitle(resolveBundleText(relatedLandingPageTile.getLanding_Page_Tile_Title(), languages));
                tile.setDescription(resolveBundleText(relatedLandingPageTile.getLanding_Page_Tile_Description(), languages));
                tile.setDescriptionUrl(resolveBundleText(relatedLandingPageTile.getLanding_Page_Tile_Description_Url(), languages));
                tile.setThumbnail4x4Url(resolveImagePath(relatedLandingPageTile.getThumbnail_4X4(), relatedLandingPageTile));
                tile.setThumbnail4x2Url(resolveImagePath(relatedLandingPageTile.getThumbnail(), relatedLandingPageTile));
                tile.setThumbnail2x2Url(resolveImagePath(relatedLandingPageTile.getThumbnail_2X2(), relatedLandingPageTile));
                tile.setColor(relatedLandingPageTile.getTheme_Tile_Color());
                tile.setSize(relatedLandingPageTile.getTheme_Tile_Size());
                tile.setFontColor(relatedLandingPageTile.getFont_Color());
                tile.setFontSize(relatedLandingPageTile.getFont_Size().intValue());
                tile.setTitlePositionTop(relatedLandingPageTile.isTitle_Position_Top());
                tiles.add(tile);
            }
            else {
                // no landing page design/presentation
                tile.setIdentifier(projectId);
                tile.setTitle(projectName);
                tile.setDescription("");
                tile.setDescriptionUrl("");
                tile.setThumbnail4x4Url("");
                tile.setThumbnail4x2Url("");
                tile.setThumbnail2x2Url("");
                tile.setColor(null);
                tile.setSize(null);
                tile.setFontColor(null);
                tile.setFontSize(0);
                tiles.add(tile);
            }
        }

        // Create a group without configured group settings
        JspProjectGroupTile group = new JspProjectGroupTile(languages);
        group.setProjects(tiles);
        return Collections.<JspProjectGroupTile> singletonList(group);
    }

    /**
     * Returns "" for a void path or one that UrlFactory cannot parse; a parse failure is logged as
     * a warning with the project id and rowID, and the tile keeps an empty URL.
     */
    private static String resolveImagePath(String path, LANDING_PAGE_PROJECT_TILE_Config config) {
        String pathResolved = "";
        if (!Objects.isVoid(path)) {
            try {
                UrlFactory urlFac = UrlFactory.INSTANCE;
                pathResolved = urlFac.parseUrl(path).getUrl();
            }
            catch (Exception e) {
                String msg = "ProjectInfo with the id '" + getProjectId(config.getRef_Project_Info()) + "', rowID '"
                        + config.getRowID() + "' contains a image path ('" + path + "') that could not be resolved as a valid URL. The image path is ignored.";

                ThrowableUtil.logAt(Logs.CONFIG, msg, e, ELogLevel.WARN);
            }
        }
        return pathResolved;
    }

    /**
     * Projectgroup identifier of the default group. If <code>getDefaultProjectGroupId()!=null</code> exists a default project group.
     * 
     * @return the group identifier or <code>null</code>.
     */
    public static String getDefaultProjectGroupId() {
        // Null when no default group is configured; the id itself is returned as stored, without
        // checking it for emptiness.
        PROJECTGROUP_Config group = ApplicationContext2.getInstance().getDefaultProjectGroup();
        if (group == null)
            return null;
        return group.getGroup_Id();
    }

    /**
     * Creates a map of project names, which the user has rights on, with the project identifier as the <b>key</b> of the map and the (multilingual/translated) name as the
     * <b>value</b> of the map. Only projects which are available are mapped with the project names.
     * 
     * @param req
     *            the current request <br>
     * @return a Map<String,String> with informations :
     *         <ul>
     *         <li>key : <b>Project identifier</b></li>
     *         <li>value : <b>Project name</b> in multilingual form</li>
     *         </ul>
     */
    public static Map getProjectNames(HttpServletRequest req) {

        // The preview page lists every loaded project by id. The map widget test container does
        // the same only while a running session registry exists for the request, and otherwise
        // gets an empty map. Every other page lists the session's allowed projects that have a
        // resolvable name, sorted by translated name.
        try {
            Map<String, String> retVal;

            IHttpRequestWrapper reqWrapper = HttpRequestWrapper.fromRequest(req);
            EJsp reqJsp = EJsp.fromRequest(reqWrapper);
            if (reqJsp == EJsp.PREVIEW) {
                return getProjectNamesAll();
            }

            if (reqJsp == EJsp.MAPWIDGET_TESTCONTAINER) {
                Optional<SessionRegistry> regInstOpt = Websessions.findSession(reqWrapper);
                if (regInstOpt.isPresent() && regInstOpt.get().isRunning()) {
                    return getProjectNamesAll();
                } else {
                    return new HashMap<String, String>();
                }
            }

            // hold all projects which the user see on login page
            Session auth = HttpClientUtil.getSubsession(reqWrapper);
            List<String> allowed = AllowedProjects.getAllowedProjects(auth);
            if (CollectionUtils.isEmpty(allowed)) {
                // Thrown only to reach the catch below, which records the error on the request and
                // returns an empty map.
                throw ThrowableUtil.create("No user projects found in the current session");
            }

            // used for translating the project names
            List<Language> lang = new ArrayList<Language>();
            // 1. Language set by client
            Language clientLang = JspUtil.getGuiLanguage(req);
            if (clientLang != null)
                lang.add(clientLang);

            // 2. Languages from the HTTP request
            List<Language> langSrvReq = HttpClientUtil.getLanguages(reqWrapper);
            for (Language l : langSrvReq) {
                if (!lang.contains(l))
                    lang.add(l);
            }

            // Temporary map to match retrieved project name bundles with project names
            Map<String, CollatedValue> bundleMap = new LinkedHashMap<String, CollatedValue>();

            for (String name : allowed) {
                // loop through all allowed projects
                CollatedValue titleCv = resolveProjectName(name, lang);
                if (titleCv != null) {  // If null, project is not available
                    // Switched on before the values are sorted below.
                    titleCv.setCollating(true);
                    bundleMap.put(name, titleCv);
                }
            }

            // Sorting a copy of the values and then looking up each value's id gives a map ordered
            // by translated name that still uses ids as keys; for example, allowed [b, a] named
            // Zeta and Alpha yields {a=Alpha, b=Zeta}.
            List<CollatedValue> bundleMapValues = new ArrayList<CollatedValue>(bundleMap.values());
            retVal = new LinkedHashMap<String, String>();

            // Sort the translated names
            Collections.sort(bundleMapValues);

            // Iterate over collated values
            for (CollatedValue currTitle : bundleMapValues) {

                // Find related name, finalize sorting
                for (String name : bundleMap.keySet()) {
                    // Values are matched by identity, not equals, so two projects with the same
                    // translated name still map back to their own ids; the nested search takes up
                    // to n² comparisons for n projects.
                    if (currTitle == bundleMap.get(name)) {
                        retVal.put(name, currTitle.toString());
                        break;
                    }
                }
            }

            return retVal;
        }
        catch (Exception e) {
            JspUtil.createError(req, ThrowableUtil.create(e));

            // Collections.emptyMap is immutable, so callers must not add to the result.
            return Collections.emptyMap();
        }
    }

    /**
     * The name bundle of the currently loaded project is tried first; failing that, only a project
     * whose config file is UNLOADED is named from its configuration. Any other status, or a
     * missing config file, returns null, and the caller treats the project as unavailable.
     */
    private static CollatedValue resolveProjectName(String name, List<Language> lang) {
        // Is the project currently loaded and does it provide a valid resource bundle?
        com.tormerel.core.config.project.RESOURCE_BUNDLE resBundle = null;
        // This ProjectReference is the application-level class; the config-level class of the same
        // name is written out fully qualified below.
        Project project = new ProjectReference(name).resolve();
        if (project != null)
            resBundle = project.getProjectName();

        CollatedValue titleCv = resolveProjectNameFromBundle(name, resBundle, lang);
        if (titleCv == null) {
            // Is the project currently not loaded, but unloaded?
            ProjectConfigFile cfgFile = new com.tormerel.core.config.ProjectReference(name).getApplication();
            if (cfgFile != null) {
                switch (cfgFile.getResourceStatus()) {
                case UNLOADED:
                    titleCv = resolveProjectNameFromConfig(name, lang, cfgFile);
                    break;
                default:
                    // Discard this project
                    break;
                }
            }
        }
        return titleCv;
    }

    /**
     * The name comes from the first enabled PROJECT_Config of the file fetched again after stop,
     * and index 0 requires at least one enabled entry; a null file after the refetch gives a null
     * bundle and so a null name.
     */
    private static CollatedValue resolveProjectNameFromConfig(String name, List<Language> lang,
            ProjectConfigFile cfgFile) {
        // Trigger up-to-date configuration file
        cfgFile.stop();
        cfgFile = new com.tormerel.core.config.ProjectReference(name).getApplication();

        Projectname_Config prjName = null;
        if (cfgFile != null)
            prjName = cfgFile.getEnabledParameters(PROJECT_Config.class)[0].getProjectname();
        return resolveProjectNameFromBundle(name, prjName, lang);
    }

    /**
     * instanceof is false for null, so a null or other reference yields "" rather than throwing.
     */
    private static String getProjectId(Object projectInfo) {
        String projectId = "";
        if (projectInfo instanceof PROJECT_INFO_Config) {
            projectId = ((PROJECT_INFO_Config) projectInfo).getProject_Id();
        }
        return projectId;
    }

    private static CollatedValue resolveProjectNameFromBundle(String name,
            com.tormerel.core.config.project.RESOURCE_BUNDLE prjName, List<Language> lang) {

        // A null return here sends resolveProjectName on to the config-file lookup.
        if (prjName == null) {
            // No bundle: no fallback to the identifier
            return null;
        }

        CollatedValue titleCv = null;
        try {
            titleCv = TextUtil2.translate(prjName, lang);
        }
        catch (Exception e) {
            // A translation failure is logged with the FAILOVER code and then handled like a
            // missing translation.
            ThrowableUtil.create("Failed translating the name of the project " + name, e, LOG_ERROR_CODE.FAILOVER).log();
        }
        if (titleCv == null) {  // Fall back to the identifier as the name
            // For example, a project "roads" with no translation for any listed language is named
            // "roads" in the first language of the list.
            titleCv = TextUtil2.fromText(name, lang.get(0));
        }
        return titleCv;
    }

    /**
     * Lists every loaded config file, with its identifier as both key and name, in the project
     * manager's list order; no rights or translation are applied.
     */
    private static Map getProjectNamesAll() {
        Map<String, String> retVal;
        retVal = new LinkedHashMap<String, String>();
        List<ProjectConfigFile> ll = ProjectManager.getInstance().getProjectList();
        Iterator<ProjectConfigFile> itCfgFile = ll.iterator();
        while (itCfgFile.hasNext()) {
            ProjectConfigFile cfgFile = itCfgFile.next();
            if (cfgFile.isLoaded()) {
                retVal.put(cfgFile.getIdentifier(), cfgFile.getIdentifier());
            }
        }
        return retVal;
    }

    /**
     * Checks the session for the existence of the PROJECT attribute.
     * 
     * @return The attribute value, if existing, otherwise <code>null</code>.
     */
    public static ProjectSession getGroupProject(HttpServletRequest req) {

        // Both missing cases are logged and answered with null, so JSP callers must check for null
        // before using the project session.
        Session hs = JspUtil.getSubsession(req);
        if (hs == null) {
            JspUtil.ex("No SynerGIS (WebOffice) session can be resolved from current HTTP request.", null, req).log();
            return null;
        }

        if (!hs.hasAttribute(SessionAttribute.ID.PROJECT)) {
            JspUtil.ex("There is no PROJECT attribute saved in current SynerGIS (WebOffice) session.", null, req).log();
            return null;
        }

        // The stored attribute state is cast, so a value of another type under PROJECT would throw
        // ClassCastException.
        return (ProjectSession) hs.getAttributeState(SessionAttribute.ID.PROJECT);
    }

}

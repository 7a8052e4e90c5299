/*
 * Builds the full-text-search subindex definitions from the configured query layers of every
 * loaded project, and returns whether any step failed instead of throwing. loadSubindices logs the
 * project states, then collectQueryContainers visits each project, reloads its named-user services
 * and gathers its GLOBAL and THEMATIC query containers into two maps. createGlobalSubindices and
 * createThematicSubindices then turn those containers into FtsSubindex entries in the shared
 * subindices map. Each per-project step first sets the log context with enterProjectContext and
 * then opens a temporary session, and its finally block undoes both through releaseSession. All
 * output goes through one TimedAction as tables whose toggleTab calls come in pairs, and
 * finishSubindices sorts the parts at the end.
 */
package com.tormerel.functions.impl.fts.admin;

import com.tormerel.core.application.ProjectManager;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.InternalUserFactory;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.sessionmanagement.SessionHolder;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.subsession.SubsessionFactory;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.FixedList;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.agsrest.AbstractRestService;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.map.ConfiguredRestService;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.token.Credentials;
import com.tormerel.functions.geoserver.agsrest.token.NamedUserLoginToken;
import com.tormerel.functions.impl.fts.FtsQueries;
import com.tormerel.functions.impl.fts.FtsScope;
import com.tormerel.functions.impl.fts.FtsUtil;
import com.tormerel.functions.impl.fts.session.ServiceRequest;
import com.tormerel.functions.impl.fts.config.project.FtsSettings;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

/**
 * load and validate all subindices defintions that are configured for the fts index
 */
class FtsSubindexLoader {

    /**
     * Column header label shared by the two project tables.
     */
    private static final String STATUS_COLUMN = "status";

    /**
     * Receives every table row and error message; every error path here calls setInfoLevel on it
     * after logging.
     */
    private final TimedAction logger;

    FtsSubindexLoader (TimedAction logger) {
        this.logger = logger;
    }

    /**
     * Keys are layer-derived identifiers for global subindices and generated query names for
     * thematic ones. Both steps write to this one map, so a thematic name that equals a global
     * identifier already present counts as a duplicate. Being a TreeMap, it iterates in key order.
     */
    private TreeMap<String, FtsSubindex> subindices = new TreeMap<>();

    /**
     * Each helper's error flag is OR-ed in, so one failing step does not skip the later ones.
     * Returns true if anything failed.
     */
    boolean loadSubindices() {
        boolean hasError = false;
        try {
            FixedList projects = ProjectManager.getInstance().getProjectList();
            logProjectStates(projects);

            // Only projects that are loaded, allowed for the subindex manager user and ready get
            // an entry in these two maps.
            HashMap<ProjectSession, List<UserQueryContainer>> globalQueryLayers = new HashMap<>();
            HashMap<ProjectSession, List<UserQueryContainer>> thematicQueryLayers = new HashMap<>();

            // Must run first, because it fills both maps that the next two steps read.
            hasError |= collectQueryContainers(projects, globalQueryLayers, thematicQueryLayers);

            // Global parts are created before thematic ones, so the duplicate check in
            // addThematicPart also rejects names that match global identifiers.
            hasError |= createGlobalSubindices(globalQueryLayers);
            hasError |= createThematicSubindices(thematicQueryLayers);
        } catch (Exception e) {
            hasError = true;
            logError("Subindex definition initialization failed.", e);
        };
        // Runs after a caught exception too, so whatever was collected before the failure is still
        // sorted.
        finishSubindices();
        return hasError;
    }

    /**
     * A failure in one project sets the flag and moves on to the next project. A project with no
     * allowed session, or one that is not ready, is still logged as DONE but adds no entries.
     */
    private boolean collectQueryContainers(List<ProjectConfigFile> projects,
            HashMap<ProjectSession, List<UserQueryContainer>> globalQueryLayers,
            HashMap<ProjectSession, List<UserQueryContainer>> thematicQueryLayers) {
        logger.record("Getting allowed fts query containers for the projects:");
        logger.toggleTab();
        logger.recordMasked("project", STATUS_COLUMN);
        boolean hasError = false;
        for (ProjectConfigFile project : projects) {
            String identifier = project.getIdentifier();
            SessionHolder savedSession = null;
            try {
                enterProjectContext(identifier);
                // Unloaded projects only have their log keys released. No session is opened, so
                // savedSession stays null for the finally block.
                if (!project.isLoaded()) {
                    logger.record("Project (" + identifier + ") is ignored due to its state ("
                            + project.getResourceStatus()
                            + "). Therefore the its configuration will not be taken into account "
                            + "for the subindex definitions.");
                    releaseControllers();
                    continue;
                }
                savedSession = openSession(identifier);

                // Returns null when the subindex manager user has no access to this project.
                ProjectSession projectSession = InternalUserFactory.getFtsSubindexManagerUser().getAllowedProject(identifier);
                if (null != projectSession) {
                    // Registration happens before the static readiness check below, which takes no
                    // project argument.
                    projectSession.registerInSession();
                    if (ProjectSession.isCurrentReady()) {
                        // Reload errors are flagged but do not stop the containers from being
                        // listed.
                        hasError |= reloadNamedUserServices(projectSession, logger);

                        globalQueryLayers.put(projectSession,
                                FtsQueries.listQueries(projectSession, FtsScope.GLOBAL));
                        thematicQueryLayers.put(projectSession,
                                FtsQueries.listQueries(projectSession, FtsScope.THEMATIC));
                    }
                }
                logger.record(project.getIdentifier(), "DONE");
            } catch (Exception e) {
                hasError = true;
                logError("Error while loading the the query container for project '" + identifier + "'.", e);
            } finally {
                // Always removes the temporary web session and clears project context, even on
                // continue or exception, so no project state leaks into the next iteration.
                releaseSession(savedSession);
            }
        }
        logger.toggleTab();
        logger.record("--- end of table");
        return hasError;
    }

    private void logProjectStates(List<ProjectConfigFile> projects) {
        logger.record("Working with " + projects.size() + "x project files");
        logger.record("Project configurations:");
        logger.toggleTab();
        logger.recordMasked("project", STATUS_COLUMN);
        for (ProjectConfigFile project : projects) {
            logger.record(String.valueOf(project.getIdentifier()), project.getResourceStatus().name());
        }
        logger.toggleTab();
        logger.record("--- end of table");
    }

    /**
     * Reopens each collected project's context and session, because collection closed them. An
     * exception skips only that project's remaining containers.
     */
    private boolean createGlobalSubindices(HashMap<ProjectSession, List<UserQueryContainer>> globalQueryLayers) {
        boolean hasError = false;
        logger.record("List of identified GLOBAL subindex parts (from project configs):");
        logger.toggleTab();
        logger.recordMasked("subindex", "project", "layer");
        for (Map.Entry<ProjectSession, List<UserQueryContainer>> entry : globalQueryLayers.entrySet()) {
            SessionHolder savedSession = null;
            try {
                ProjectSession projectSession = entry.getKey();
                enterProjectContext(projectSession.getIdentifier());
                savedSession = openSession(projectSession.getIdentifier());
                for (UserQueryContainer container : entry.getValue()) {
                    addGlobalPart(projectSession, container);
                }

            } catch (Exception e) {
                hasError = true;
                logError(String.format("Error while creating the GLOBAL subindex part for project '%s'.",
                        projectIdentifierOf(entry)), e);
            } finally {
                releaseSession(savedSession);
            }
        }
        logger.toggleTab();
        logger.record("--- end of table");
        return hasError;
    }

    /**
     * Only ConfiguredQueryLayer containers count; others are ignored without a flag. Layers from
     * different projects that map to the same identifier share one subindex. For example, two
     * projects whose layers both yield "roads" produce one subindex with two parts.
     */
    private void addGlobalPart(ProjectSession projectSession, UserQueryContainer container) {
        if (container instanceof ConfiguredQueryLayer) {
            String subindexId = FtsUtil.getSubindexIdentifier(container.getLayer());
            FtsSubindex subindex = subindices.get(subindexId);
            if (subindex == null) {
                subindex = FtsSubindex.forGlobalLayer(subindexId);
                subindices.put(subindexId, subindex);
            }
            subindex.addPart(new SubindexInfo(projectSession, container));
            logger.record(subindexId, projectSession.getIdentifier(), container.toString());
        };
    }

    /**
     * Releases the controllers first, then removes the temporary web session and clears the
     * current subsession.
     */
    private static void releaseSession(SessionHolder savedSession) {
        // The log keys are released before the web session is removed.
        releaseControllers();
        closeWebsession(savedSession);
    }

    /**
     * Counterpart of enterProjectContext for both log keys.
     */
    private static void releaseControllers() {
        LogKey.PROJECT.take();
        LogKey.RESOURCE.take();
    }

    /**
     * Removes the session returned by openSession and clears the current subsession, so the next
     * project starts without one.
     */
    private static void closeWebsession(SessionHolder savedSession) {
        Websessions.removeSession(savedSession);
        Subsessions.clearCurrent();

    }

    private String projectIdentifierOf(Map.Entry<ProjectSession, List<UserQueryContainer>> entry) {
        try {
            return entry.getKey().getIdentifier();
        } catch (RuntimeException e) {
            logError(String.format("Getting identifier of group project failed: %s", e), e);
            return "<none>";
        }
    }

    /**
     * Works like createGlobalSubindices, but each container's validation result is OR-ed in. A
     * rejected container flags an error while the others continue.
     */
    private boolean createThematicSubindices(
                    HashMap<ProjectSession, List<UserQueryContainer>> thematicQueryLayers) {
        boolean hadError = false;
        logger.record("List of identified THEMATIC subindices (from project configs):");
        logger.toggleTab();
        logger.recordMasked("subindex", "project", "layer");
        for (Map.Entry<ProjectSession, List<UserQueryContainer>> entry : thematicQueryLayers.entrySet()) {
            // Read outside the try block, so the catch can use projectSession.getIdentifier()
            // directly.
            ProjectSession projectSession = entry.getKey();
            // save current session and project
            SessionHolder savedSession = null;
            try {
                enterProjectContext(projectSession.getIdentifier());
                savedSession = openSession(projectSession.getIdentifier());
                for (UserQueryContainer container : entry.getValue()) {
                    hadError |= addThematicPart(projectSession, container);
                }
            } catch (Exception e) {
                hadError = true;
                logError("Error while creating the THEMATIC subindex part for project '"
                                + projectSession.getIdentifier() + "'.", e);
            } finally {
                // re-set to the saved session and project
                releaseSession(savedSession);
            }
        }
        logger.toggleTab();
        logger.record("--- end of table");
        return hadError;
    }

    /**
     * Each valid thematic container becomes its own subindex with exactly one part, keyed by the
     * generated name and tagged with the owning project's identifier. The container is rejected
     * with a warning when its query name is null or the generated name is already a key. Returns
     * true only on such a rejection; non-ConfiguredQueryLayer containers return false.
     */
    private boolean addThematicPart(ProjectSession projectSession, UserQueryContainer container) {
        boolean hasError = false;
        if (container instanceof ConfiguredQueryLayer) {
            String name = FtsUtil.createQuerySubindexName(container.getUserQuery(),
                            projectSession.getProject());
            String subindexId = FtsUtil.getSubindexIdentifier(container.getLayer());
            if (container.getUserQuery().getName() == null) {
                hasError = true;
                ThrowableUtil.create(
                                "The externalId of the query on the layer '" + subindexId
                                                + "' is not set. Therefore, the name of the thematic subindex"
                                                + " configured on that query is empty. The thematic subindex is therefore"
                                                + " suppressed and will not be available.", null, LOG_ERROR_CODE.FTS_WARNING)
                                .log();
                logger.setInfoLevel();
            } else if (subindices.get(name) != null) {
                hasError = true;
                ThrowableUtil.create(
                                "The externalId of the query on the layer '" + subindexId
                                                + "' is not unique across all configured projects. Therefore, thematic subindex"
                                                + " configured on that query is suppressed and will not be available.", null,
                                LOG_ERROR_CODE.FTS_WARNING).log();
                logger.setInfoLevel();
            } else {
                FtsSubindex subindex = FtsSubindex.forThematicLayer(name, subindexId, projectSession.getProject().getIdentifier());
                subindex.addPart(new SubindexInfo(projectSession, container));
                subindices.put(name, subindex);
                logger.record(name, projectSession.getIdentifier(), container.toString());
            }
        }
        return hasError;
    }

    /**
     * For each ConfiguredRestService, sets the named-user token from the configured credentials
     * when present, then skips services with no map service or an unusable token. The remaining
     * services are stopped and pinged, and a false ping or any exception flags an error. The
     * credentials are looked up again for each service.
     */
    private static boolean reloadNamedUserServices(ProjectSession projectSession, TimedAction logger) {
        boolean hadError = false;
        for (AbstractRestService service : projectSession.getProject().getNamedUserServices()) {
            if (!(service instanceof ConfiguredRestService)) {
                continue;
            }
            Optional<Credentials> agolCred = FtsSettings.getAgolCredentials(projectSession.getProject());
            if (agolCred.isPresent()) {
                NamedUserLoginToken.getInstance().setToken(agolCred.get());
            }
            MapServiceRest configuredServiceRest = DefaultServiceProvider.INSTANCE
                            .getMapService((ConfiguredRestService) service);
            if (configuredServiceRest == null) {
                continue;
            }
            if (!configuredServiceRest.getTokenStatus().isUsable()) {
                continue;
            }
            try {
                configuredServiceRest.stop();
                // A false ping and an exception are reported with the same message; they differ
                // only in the attached cause.
                if (!configuredServiceRest.ping()) {
                    hadError = true;
                    ThrowableUtil.create(String.format(
                            "failed to reload service requiring named user login '%s' for indexing, "
                                                    + "invalid credentials defined",
                            configuredServiceRest),
                                    null, CLIENT_ERROR_CODE.FTS_ERROR)
                    .log();
                    logger.setInfoLevel();
                }
            } catch (Exception e) {
                hadError = true;
                ThrowableUtil
                .create(String.format(
                        "failed to reload service requiring named user login '%s' for indexing, "
                                                + "invalid credentials defined",
                        configuredServiceRest),
                                e, CLIENT_ERROR_CODE.FTS_ERROR)
                .log();
                logger.setInfoLevel();
            }
        }
        return hadError;
    }

    /**
     * Sets both log keys to the project identifier; releaseControllers removes them again.
     */
    private static void enterProjectContext(String identifier) {
        LogKey.PROJECT.put(identifier);
        LogKey.RESOURCE.replace(identifier);
    }

    /**
     * Opens a temporary web session with a subindex manager subsession for this project, and returns
     * it so releaseSession can remove it again.
     */
    private static SessionHolder openSession(String identifier) {
        ServiceRequest request = new ServiceRequest();
        // the web session of the request
        SessionRegistry savedSession = Websessions.getOrCreateSession(request);
        // the subindex manager subsession for this project
        Websessions.attachFtsSubindex(request, identifier);
        InternalUserFactory.getFtsSubindexManagerUser().addToCurrentSession();
        return SubsessionFactory.fromWebSession(savedSession);
    }

    /**
     * Writes the message into the table log and also logs it with its cause under FTS_ERROR.
     */
    private void logError(String message, Throwable e) {
        logger.record(message);
        ThrowableUtil.create(message, e, CLIENT_ERROR_CODE.FTS_ERROR).log();
        logger.setInfoLevel();
    }

    /**
     * Parts of a global subindex arrive in HashMap iteration order across projects, which is
     * unspecified, so their final order comes only from sortParts.
     */
    private void finishSubindices() {
        for (FtsSubindex subindex: subindices.values()) {
            subindex.sortParts();
        }
    }

    /**
     * Returns the field itself rather than a copy, so callers see and can change the loader's map.
     */
    public Map<String, FtsSubindex> getSubindices() {
        return subindices;
    }
}

package com.tormerel.custom;

import com.tormerel.comm.beans.wocomm_cs.SWITCH_DESTINATIONS_Client;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.InternalUserFactory;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.client.HttpClientUtil;
import com.tormerel.core.config.appli.CUSTOM_EXTENSIONS_Config;
import com.tormerel.core.config.appli.CUSTOM_EXTENSION_Config;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.controller.BaseController;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.BasicSessionValue;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.file.FileUtil.BaseDirectory;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.ServletResponseWrapper;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.custom.events.HandleXmlRequest;
import com.tormerel.custom.events.OnCheckWebSession;
import com.tormerel.custom.events.OnGetSwitchDestinations;
import com.tormerel.custom.events.OnHandlerInit;
import com.tormerel.custom.events.OnHandlerToolPrint;
import com.tormerel.custom.events.OnLocalizedMessages;
import com.tormerel.custom.events.OnPrint;
import com.tormerel.custom.events.OnReloadProject;
import com.tormerel.custom.events.OnStartProject;
import com.tormerel.custom.util.SynCustomLegendDynConfig;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Manage a application-wide list of all custom extensions currently being used, i.e. initialize and return them when you request them.<br>
 * Use an extension by going through this list and return the one whose <code>getId</code> Method returns the Extension Id assigned in the CC-GUI or
 * GEOblue InfoPath projects.
 *
 * @see SynCustomExtension
 */
@SuppressWarnings("unchecked")
public class SynCustomExtensions {
    /**
     * <p>The thread-specific user report.</p>
     */
    private static ThreadLocal<TimedAction> threadLog = new ThreadLocal<TimedAction>();

    /**
     * Holds a singleton instance of this class.
     */
    private static SynCustomExtensions instance = new SynCustomExtensions();

    /**
     * Retrieve the singleton of this manager class.
     *
     * @return the singleton
     */
    public static SynCustomExtensions getInstance() {
        return instance;
    }

    /**
     * Keyed by the configured extension_id; a second entry with the same id replaces the first, so
     * only the last one survives. HashMap iteration order is unspecified, so "first extension" in
     * the lookups below is not a stable choice when several qualify.
     */
    private final Map<String, SynCustomExtension> extensionsById = new HashMap<String, SynCustomExtension>();

    /**
     * This returns a live view of the map values, so a caller iterating it during reset() can fail
     * or see a half-filled set.
     */
    public final Collection<SynCustomExtension> getExtensions() {
        return this.extensionsById.values();
    }

    /**
     * Filled lazily by resolveHandlerClass and emptied only by reset(), so a changed handler_class
     * needs a reset before it takes effect.
     */
    private final Map<String, Class<? extends SynCustomHandler<?, ?>>> handlerClassesById =
            new ConcurrentHashMap<String, Class<? extends SynCustomHandler<?, ?>>>();

    private SynCustomExtensions() {
        // instances must be created using the singleton interface
    }

    /**
     * <p>Loads the custom call extensions configured in the application parameters.</p>
     */
    private void loadExtensions() {
        // create a new user report for the thread
        SynCustomExtensions.threadLog.set(new TimedAction("Configuring custom extensions", Logs.UTIL));

        // Only a failure to read the configuration list ends up here and is rethrown; a bad single
        // entry is logged in the inner catch and skipped, so the other extensions still load.
        try {
            final CUSTOM_EXTENSIONS_Config customExtensionsConfig = ApplicationContext2.getInstance().getConfigParameter(CUSTOM_EXTENSIONS_Config.class);

            for (final CUSTOM_EXTENSION_Config customExtensionConfig : customExtensionsConfig.getCUSTOM_EXTENSIONS()) {
                try {

                    this.getThreadLog().addMessage("SynCustomExtensions, found configuration for extension_id (" + customExtensionConfig.getExtension_Id()
                            + "), trying to load class (" + customExtensionConfig.getExtension_Class() + ")...");

                    final Class<? extends SynCustomExtension> extensionClass = SynCustomExtensions.loadExtensionClass(customExtensionConfig.getExtension_Class());

                    this.getThreadLog().addMessage("SynCustomExtensions, got class, using it after storing for subsequent usage...");

                    final SynCustomExtension extension;

                    try {
                        // A missing config file is only logged here, and loading carries on, so
                        // getInstance receives a path that may not exist.
                        FileUtil.resolveFile(BaseDirectory.CONFIGURATION.getDirectory(), customExtensionConfig.getConfig_File_Path(), true);
                    } catch (UncheckedException e) {
                        final File configurationFile = new File(BaseDirectory.CONFIGURATION.getDirectory(), customExtensionConfig.getConfig_File_Path());
                        ThrowableUtil.create("The configuration file (" + configurationFile + ") cannot be found", e,
                                LOG_ERROR_CODE.CUSTOM_EXTENSION_INIT_ERROR).log();
                    }

                    // Each extension class must declare its own static getInstance(String); an
                    // inherited one is not found by getDeclaredMethod, and a non-static one fails
                    // on invoke with a null target.
                    final Method getInstanceMethod = extensionClass.getDeclaredMethod("getInstance", String.class);
                    final File configFile = new File(BaseDirectory.CONFIGURATION.getDirectory(), customExtensionConfig.getConfig_File_Path());
                    extension = (SynCustomExtension) getInstanceMethod.invoke(null, configFile.getAbsolutePath());

                    if (extension instanceof HandleXmlRequest) {
                        // check xml request parameters
                        final HandleXmlRequest handleXmlRequest = (HandleXmlRequest) extension;
                        try {
                            // Unlike the config file, a missing schema throws, so this extension
                            // is skipped and is never registered.
                            FileUtil.resolveFile(BaseDirectory.CONFIGURATION.getDirectory(), customExtensionConfig.getSchema_File_Path(), true);
                        } catch (UncheckedException e) {
                            final File schemaFile = new File(BaseDirectory.CONFIGURATION.getDirectory(), customExtensionConfig.getSchema_File_Path());
                            throw ThrowableUtil.create("The xml request schema (" + schemaFile + ") cannot be found", e);
                        }

                        handleXmlRequest.setXmlRequestSchemaPath(customExtensionConfig.getSchema_File_Path());
                        final String projectId = handleXmlRequest.getProjectId();
                        // An empty projectId is rejected at load time because handleXmlRequest
                        // needs it to open a project session.
                        if (projectId == null || "".equals(projectId)) {
                            throw new UncheckedException("The customer Extension returns an empty projectId (check the method 'getProjectId').", null,
                                    LOG_ERROR_CODE.CUSTOM_EXTENSION_INIT_ERROR);

                        }

                    }

                    // Registration happens only after every check has passed, so a failed
                    // extension is never reachable through the event methods.
                    this.extensionsById.put(customExtensionConfig.getExtension_Id(), extension);

                    ThrowableUtil.logAt(Logs.CUSTOM,
                            "Custom Extension (" + customExtensionConfig.getExtension_Id() + ") is initialized and ready.", null, ELogLevel.INFO);

                } catch (Exception e) {
                    ThrowableUtil.create("Custom Extension (" + customExtensionConfig.getExtension_Id() + ") could not be initialized.", e,
                            LOG_ERROR_CODE.CUSTOM_EXTENSION_INIT_ERROR).log();
                }
            }

        } catch (Exception e) {
            this.getThreadLog().addMessage("Failed to configure the extensions");
            throw ThrowableUtil.create("Failed to configure the extensions", e);
        }
        this.getThreadLog().reportTo(Logs.CUSTOM);
    }

    /**
     * Reset the manager to its default state.<br>
     * Checks for and loads all services listed as custom_extension tags in the configuration using the specified names.
     */
    public void reset() {
        // Handlers are reset before their cached classes are cleared, so getHandlerById still
        // finds the old classes. This gives a fresh instance, not the one in use, to reset.
        this.resetHandlers();

        // forget all loaded handler classes and extensions
        this.handlerClassesById.clear();
        this.extensionsById.clear();

        // reload extension classes and create new instances
        this.loadExtensions();

        // Localized messages are merged after loading so that the new extensions' messages are
        // included.
        Messages.getInstance().mergeExtensions();
    }

    /**
     * Resets each custom handler configured for a custom extension, see {@link #reset()}.
     */
    private void resetHandlers() {
        // create a new user report for the thread
        SynCustomExtensions.threadLog.set(new TimedAction("Resetting the custom handlers", Logs.UTIL));
        for (final CUSTOM_EXTENSION_Config e : ApplicationContext2.getInstance().getConfigParameter(CUSTOM_EXTENSIONS_Config.class).getCUSTOM_EXTENSIONS()) {
            try {
                // An id with no loadable handler only logs a message, so one broken entry does not
                // stop the reset of the others.
                final SynCustomHandler<?, ?> handler = this.getHandlerById(e.getExtension_Id());
                handler.reset();
            } catch (Exception e1) {
                final String handlerId = e.getExtension_Id();
                final String message = "Failed to reset the Handler for custom extension (" + handlerId + "), custom extension is not fully funtional.";
                this.getThreadLog().addMessage(message);
                ThrowableUtil.create(message, e1, LOG_ERROR_CODE.CUSTOM_EXTENSION_INIT_ERROR).log();
            }
        }
        this.getThreadLog().reportTo(Logs.CUSTOM);
    }

    /**
     * Create a new instance of a custom handler.<br>
     * Check for its name in the configuration using specified name, load if necessary.
     *
     * @param handlerId name of the service requested, as specified in the configuration
     * @return a new service instance (never <code>null</code>. An {@link UncheckedException} is thrown in case the service could not be found.
     */
    @SuppressWarnings("rawtypes")
    public SynCustomHandler<?, ?> getHandlerById(final String handlerId) {
        // retrieve service according to configuration
        this.getThreadLog().addMessage("SynCustomExtensions, getting handler class with handler_id (" + handlerId + ")...");

        final Class<? extends SynCustomHandler<?, ?>> handlerClass = this.resolveHandlerClass(handlerId);

        this.getThreadLog().addMessage("SynCustomExtensions, got handler class (" + handlerClass.getName() + "), trying to create instance from handler class...");

        try {
            // A new instance is returned on every call; handlers are never cached, only their
            // classes are. The class needs an accessible no-argument constructor.
            final SynCustomHandler instance = handlerClass.newInstance();

            this.getThreadLog().addMessage("SynCustomExtensions, got handler instance, using instance...");

            return instance;
        } catch (final Exception cause) {
            final String message = "failed to instantiate handler class (handlerID: " + handlerId + ", handlerClass: " + handlerClass.getName() + ")";
            this.getThreadLog().addMessage(message + SynCustomExtensions.abortMessageSuffix);
            throw ThrowableUtil.create(message, cause);
        }
    }

    /**
     * Name suffix to append to failure notes to explain that this class will be unable to work.
     */
    private static final String abortMessageSuffix = ", aborting custom call request";

    /**
     * Get the class to handle the requests with the id specified.<br>
     * Either load the class in case it not loaded at first time or return the previously returned class.
     *
     * @param handlerId handler id to be resolved/loaded, e.g. the name of a service or alias
     * @return a new class (never <code>null</code>)
     */
    private Class<? extends SynCustomHandler<?, ?>> resolveHandlerClass(final String handlerId) {
        Class<? extends SynCustomHandler<?, ?>> handlerClass = null;

        this.getThreadLog().addMessage("SynCustomExtensions, checking for already loaded classes...");

        // A handler id that failed to resolve is not cached, so each request tries again and scans
        // the configuration.
        if (this.handlerClassesById.containsKey(handlerId)) {
            this.getThreadLog().addMessage("SynCustomExtensions, class has already been loaded, using existing class...");
            // get previously loaded class
            handlerClass = this.handlerClassesById.get(handlerId);
        } else {
            this.getThreadLog().addMessage("SynCustomExtensions, class has not been loaded, trying to resolve a class name from the custom_extensions configuration for handler_id ("
                    + handlerId + ")...");

            final CUSTOM_EXTENSIONS_Config services = ApplicationContext2.getInstance().getConfigParameter(CUSTOM_EXTENSIONS_Config.class);

            // initialize the found class
            boolean found = false;
            for (final CUSTOM_EXTENSION_Config config : services.getCUSTOM_EXTENSIONS()) {
                // Ids are compared case-sensitively; a null extension_id in the configuration
                // throws a NullPointerException here.
                if (!config.getExtension_Id().equals(handlerId)) {
                    continue;
                }

                found = true;

                this.getThreadLog().addMessage("SynCustomExtensions, found configuration for handler_id (" + handlerId + "), trying to load class (" + config.getHandler_Class() + ")...");

                // load a new handler class for the id specified

                handlerClass = SynCustomExtensions.loadHandlerClass(config.getHandler_Class());

                this.getThreadLog().addMessage("SynCustomExtensions, got class, using it after storing for subsequent usage...");

                // store the loaded class before handling the next request
                this.handlerClassesById.put(handlerId, handlerClass);

                // return the previously unknown service
                break;
            }

            // check whether the previous loop was successful
            if (!found) {
                // raise an error if this handler is unknown
                final String message = "could not find a custom extension class for handler_id (" + handlerId + ")";
                this.getThreadLog().addMessage(message + SynCustomExtensions.abortMessageSuffix);
                // A null cause means there is no underlying exception, only the lookup miss.
                throw ThrowableUtil.create(message, null);
            }
        }
        return handlerClass;
    }

    /**
     * <p>Loads a handler class by name and checks that it implements {@link SynCustomHandler}.</p>
     *
     * @param handlerClassName class name to resolve
     * @return a valid class (never <code>null</code>)
     */
    private static Class<? extends SynCustomHandler<?, ?>> loadHandlerClass(final String handlerClassName) {
        try {
            SynCustomExtensions.getThreadLog().addMessage("SynCustomExtensions, trying to load class (" + handlerClassName + ")...");

            // Class.forName uses this class's loader, so the plug-in jar must be visible to it.
            final Class<?> handlerClass = Class.forName(handlerClassName);

            SynCustomExtensions.getThreadLog().addMessage("SynCustomExtensions, class successfully loaded (" + handlerClassName + "), checking for inheritance from synergis handler class ("
                    + SynCustomHandler.class.getCanonicalName() + ")...");

            // The check covers only the raw type; generic parameters are not verified, so the cast
            // below is unchecked.
            if (SynCustomHandler.class.isAssignableFrom(handlerClass)) {
                SynCustomExtensions.getThreadLog().addMessage("SynCustomExtensions, inheritance successfully checked (" + handlerClassName + "), using class...");
                return (Class<? extends SynCustomHandler<?, ?>>) handlerClass;
            } else {
                // raise an error if the class does not inherit from the right interface
                final String message = "successfully loaded handler class for name (" + handlerClassName + "), but that class does not inherit from SynCustomHandler";
                SynCustomExtensions.getThreadLog().addMessage("SynCustomExtensions, " + message + SynCustomExtensions.abortMessageSuffix);
                // This throw is caught by the catch below and rewrapped, so callers always see the
                // "failed to load" message and never this one directly.
                throw ThrowableUtil.create(message, null);
            }
        } catch (final Exception cause) {
            // log a given cause but raise a new exception with another message
            final String message = "failed to load handler class for name (" + handlerClassName + ")";
            SynCustomExtensions.getThreadLog().addMessage("SynCustomExtensions, " + message + SynCustomExtensions.abortMessageSuffix);
            throw ThrowableUtil.create(message, cause);
        }
    }

    /**
     * <p>Loads an extension class by name and checks that it implements {@link SynCustomExtension}.</p>
     *
     * @param extensionClassName class name to resolve
     * @return a valid class (never <code>null</code>)
     */
    private static Class<? extends SynCustomExtension> loadExtensionClass(final String extensionClassName) {
        try {
            SynCustomExtensions.getThreadLog().addMessage("SynCustomExtensions, trying to load the class (" + extensionClassName + ")...");

            final Class<?> extensionClass = Class.forName(extensionClassName);

            SynCustomExtensions.getThreadLog()
                    .addMessage("SynCustomExtensions, class successfully loaded (" + extensionClassName + "), checking for inheritance from synergis extension class ("
                            + SynCustomExtension.class.getCanonicalName() + ")...");

            if (SynCustomExtension.class.isAssignableFrom(extensionClass)) {
                SynCustomExtensions.getThreadLog().addMessage("SynCustomExtensions, inheritance successfully checked (" + extensionClassName + "), using class...");
                return (Class<? extends SynCustomExtension>) extensionClass;
            }
            // raise an error if the class does not inherit from the right interface
            final String message = "successfully loaded extension class for name (" + extensionClassName + "), but that class does not inherit from SynCustomExtension";
            SynCustomExtensions.getThreadLog().addMessage("SynCustomExtensions, " + message);
            // As in loadHandlerClass, this exception is rewrapped by the catch below.
            throw ThrowableUtil.create(message, null);
        } catch (final Exception cause) {
            // log a given cause but raise a new exception with another message
            final String message = "failed to load extension class for name (" + extensionClassName + ")";
            SynCustomExtensions.getThreadLog().addMessage("SynCustomExtensions, " + message);
            throw ThrowableUtil.create(message, cause);
        }
    }

    /**
     * <p>Retrieve the currently registered user report.</p>
     *
     * @return the user report of the current thread
     */
    private static TimedAction getThreadLog() {
        // A thread that never called loadExtensions or resetHandlers gets an unnamed report, so
        // messages logged from request threads are never lost to a null. Such a report is never
        // sent with reportTo.
        if (SynCustomExtensions.threadLog.get() == null) {
            SynCustomExtensions.threadLog.set(new TimedAction("", Logs.UTIL));
        }
        return SynCustomExtensions.threadLog.get();
    }

    public void onCheckWebSession(final HttpServletRequest request) {
        for (final SynCustomExtension extension : this.extensionsById.values()) {
            // Extensions are called in map order, and an exception from one stops the calls to the
            // rest. This applies to every event method here.
            if (extension instanceof OnCheckWebSession) {
                ((OnCheckWebSession) extension).onCheckWebSession(request);
            }
        }
    }

    /**
     * <p>Initializes each of the customized extensions that is implementing the {@link OnHandlerInit} interface.</p>
     */
    public void onHandlerInit() {
        for (final SynCustomExtension extension : this.extensionsById.values()) {
            if (extension instanceof OnHandlerInit) {
                ((OnHandlerInit) extension).onHandlerInit();
            }
        }
    }

    /**
     * <p>Starts each of the customized extensions that are implementing the {@link OnStartProject} interface.</p>
     *
     * @param request HTTP Servlet Request
     */
    public void onStartProject(final HttpServletRequest request) {
        for (final SynCustomExtension extension : this.extensionsById.values()) {
            if (extension instanceof OnStartProject) {
                ((OnStartProject) extension).onStartProject(request);
            }
        }
    }

    /**
     * <p>Notifies each of the customized extensions being notified about the to-be-refreshed-projects.</p>
     *
     * @param projectName_List name of the project
     */
    public void afterProjectReload(final String projectName_List) {
        for (final SynCustomExtension extension : this.extensionsById.values()) {
            if (extension instanceof OnReloadProject) {
                ((OnReloadProject) extension).afterProjectReload(projectName_List);
            }
        }
    }

    /**
     * <p>Give back the needed field value from the first customized extension that is implementing the {@link OnPrint} interface.</p>
     *
     * @param fieldName_ to determine the field
     * @return the requested field value
     */
    public String getPrintFieldValue(final String fieldName_) {
        for (final SynCustomExtension extension : this.extensionsById.values()) {
            if (extension instanceof OnPrint) {
                // Only one OnPrint extension answers; if several exist, which one wins depends on
                // HashMap order.
                return ((OnPrint) extension).getPrintFieldValue(fieldName_);
            }
        }

        // A null result means no extension implements OnPrint.
        return null;
    }

    /**
     * <p>Hands over the incoming XML request to each of the customized extensions that is/are implementing the {@link HandleXmlRequest} interface.</p>
     *
     * @param request_ HTTP-Servlet Request
     * @param resp_    HTTP-Servlet Response
     * @param xml_     the XML to be handled
     * @return the response XML
     * @throws UncheckedException in case no customized extension handled the request
     */
    public SynCustomXmlResponse handleXmlRequest(final HttpServletRequest request_, final HttpServletResponse resp_, final String xml_, final Session sess_)
            throws UncheckedException {
        SynCustomXmlResponse response = null;

        final Set<String> handledExtensionIds = new LinkedHashSet<String>();

        // Every HandleXmlRequest extension gets the request, and the last non-null response wins.
        // Each extension runs in its own project session, selected in turn.
        for (final SynCustomExtension extension : this.extensionsById.values()) {
            if (extension instanceof HandleXmlRequest) {

                // create/write session attribute
                IHttpRequestWrapper wrapper = HttpRequestWrapper.fromRequest(request_);
                HttpClientUtil.createOrGetWebsession(wrapper, ServletResponseWrapper.of(resp_));

                final HandleXmlRequest xmlRequestHandler = (HandleXmlRequest) extension;
                final String projectId = xmlRequestHandler.getProjectId();

                // This re-checks the projectId because getProjectId can return something different
                // after load.
                if (projectId != null && !"".equals(projectId)) {
                    // get session and set attribute
                    Websessions.attachSynServiceXml(wrapper, projectId);

                    Session currentSession = Subsessions.getCurrentSession();
                    currentSession.setAttribute(SessionAttribute.ID.CUSTOM_XML_REQUEST, new BasicSessionValue("temporary session for custom xml request"));

                    // The request runs as the anonymous user, so the project must be allowed for
                    // anonymous access or requireProject throws.
                    InternalUserFactory.getAnonymousUser().addToCurrentSession();
                    final ProjectSession project = SessionUserResolver.getCurrentUserOrThrow().getAllowedProject(projectId);

                    requireProject(projectId, project);

                    project.registerInSession();


                    BaseController.traceRequestAndSession(wrapper);

                    try {
                        // A null result means the extension declined the request; this does not
                        // count as handled.
                        final SynCustomXmlResponse temp = xmlRequestHandler.handleXmlRequest(request_, xml_);

                        if (temp != null) {
                            response = temp;
                            handledExtensionIds.add(extension.getId());
                        }
                    } catch (UncheckedException e) {
                        // The project is removed only on failure; on success it stays registered
                        // in the session.
                        ProjectSession.removeFromSession();
                        final String message = "An Exception occurred in the Custom Extension (" + extension.getId()
                                + ") but was not handled there, which should have been the case.";

                        throw ThrowableUtil.create(message, e, LOG_ERROR_CODE.CUSTOM_XML_REQUEST_ERROR);

                    } finally {
                        // The session is refreshed whether or not the handler succeeded or threw.
                        currentSession.refresh();
                    }
                } else {
                    throw new UncheckedException("The projectId from the custom extension is empty, therefore no session can be started", null,
                            CLIENT_ERROR_CODE.CUSTOM_EXTENSION_ERROR, projectId);
                }

            }
        }

        if (handledExtensionIds.isEmpty()) {
            // This check uses extensionsById, so it tells "nothing loaded" apart from "loaded but
            // none returned a response".
            if (this.extensionsById.size() == 0) {
                throw ThrowableUtil.create("The XML request could not be handled, because there is no Custom Extention defined in WebOffice.", null,
                        LOG_ERROR_CODE.CUSTOM_XML_REQUEST_ERROR);
            }
            String loadedExtensions = "";
            for (final SynCustomExtension e : this.extensionsById.values()) {

                // Joins the ids with commas, e.g. "a, b".
                if (!loadedExtensions.isEmpty()) {
                    loadedExtensions += ", ";
                }
                loadedExtensions += e.getId();

            }
            throw ThrowableUtil.create(
                    "The request could not be handled successfully by any Custom Extension (loaded extensions: " + loadedExtensions + ").", null,
                    LOG_ERROR_CODE.CUSTOM_XML_REQUEST_ERROR);

        }

        return response;
    }

    private static void requireProject(final String projectId_, final ProjectSession project_) {
        if (null == project_) {
            throw new UncheckedException("No project (" + projectId_ + ") available", null, CLIENT_ERROR_CODE.CUSTOM_EXTENSION_ERROR, projectId_);
        }
    }

    /**
     * <p>Give back a list of Legend configs (CUSTOM_LegendDynConfig), which defines the legend of specific print field layout,
     * or {@code null} if no extension provides any.</p>
     *
     * @return list of given Legend configs for specific print field layout
     */
    public List<SynCustomLegendDynConfig> getPrintFieldLegendDynConfigList() {

        List<SynCustomLegendDynConfig> legendDynConfigList = new ArrayList<>();

        for (final SynCustomExtension extension : this.extensionsById.values()) {
            if (extension instanceof OnPrint) {

                final List<SynCustomLegendDynConfig> printFieldLegendDynConfigList =
                        ((OnPrint) extension).getPrintFieldLegendDynConfigList();

                if (printFieldLegendDynConfigList != null) {
                    legendDynConfigList.addAll(printFieldLegendDynConfigList);
                }

            }
        }

        // An empty list becomes null, so callers cannot tell "no OnPrint extension" from
        // "extensions gave nothing".
        legendDynConfigList = !legendDynConfigList.isEmpty() ? legendDynConfigList : null;

        return legendDynConfigList;
    }

    /**
     * <p>Passes the switch destinations to each customized extension implementing {@link OnGetSwitchDestinations}.</p>
     *
     * @param switchDestinations_Client add switch destination client
     */
    public void onGetSwitchDestinations(final SWITCH_DESTINATIONS_Client switchDestinations_Client) {
        for (final SynCustomExtension extension : this.extensionsById.values()) {
            if (extension instanceof OnGetSwitchDestinations) {
                ((OnGetSwitchDestinations) extension).onGetSwitchDestinations(switchDestinations_Client);
            }
        }
    }

    /**
     * <p>Passes the print template data to each customized extension implementing {@link OnHandlerToolPrint}.</p>
     *
     * @param data_GUI print template data
     */
    public void processPrintTemplateData(final Data_GUI data_GUI) {
        for (final SynCustomExtension extension : this.extensionsById.values()) {
            if (extension instanceof OnHandlerToolPrint) {
                ((OnHandlerToolPrint) extension).processPrintTemplateData(data_GUI);
            }
        }
    }

    /**
     * <p>Parses the user message code with the first customized extension implementing {@link OnLocalizedMessages}.</p>
     *
     * @param userMessageCode user message code
     */
    public ErrorCode parseUserMessageCode(final String userMessageCode) {
        for (final SynCustomExtension extension : this.extensionsById.values()) {
            if (extension instanceof OnLocalizedMessages) {
                // Only one OnLocalizedMessages extension is asked; it answers even when its result
                // is null.
                return ((OnLocalizedMessages) extension).parseUserMessageCode(userMessageCode);
            }
        }

        return null;
    }

}

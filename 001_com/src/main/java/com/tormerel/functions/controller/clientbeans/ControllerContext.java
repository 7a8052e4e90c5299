package com.tormerel.functions.controller.clientbeans;

import com.tormerel.comm.beans.wocomm_cs.GET_INIT_Client;
import com.tormerel.comm.beans.wocomm_cs.INIT_Client;
import com.tormerel.comm.beans.wocomm_cs.LEGEND_Client;
import com.tormerel.comm.beans.wocomm_cs.LOGIN_Client;
import com.tormerel.comm.beans.wocomm_cs.QUERY_FULL_TEXT_Client;
import com.tormerel.comm.beans.wocomm_cs.Query_List;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.ROUTING_Client;
import com.tormerel.comm.beans.wocomm_cs.RSS_Client;
import com.tormerel.comm.beans.wocomm_cs.STATE_RESOLVES_Client;
import com.tormerel.comm.beans.wocomm_cs.STATIC_THEMATIC_MAPPING_Client;
import com.tormerel.comm.beans.wocomm_cs.TIMEOUTS_Client;
import com.tormerel.comm.beans.wocomm_cs.TIME_AWARENESS_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOLBARS_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.comm.beans.wocomm_cs.TRACKVIEW_INIT_Client;
import com.tormerel.comm.beans.wocomm_cs.CUSTOM_Client;
import com.tormerel.comm.beans.wocomm_cs.EXTERNAL_MODULES_Client;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Geometry_Service;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Primary_Service;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Quicktools;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.PROJECT_Config;
import com.tormerel.core.connectivity.call.ExternalCallSession;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.clientconfig.WebGisProjectConfigBuilder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Handles GET_INIT: builds the {@link INIT_Client} the client starts with. The builders of the
 * single parts ({@link BaseHandler}s) work on this context; it gives them the project session,
 * the user and the response under construction, and collects their user messages.
 */
public class ControllerContext extends AbstractRequestHandler<GET_INIT_Client> {

    private static final long serialVersionUID = 4712398857736409071L;

    /**
     * The beans that the builders publish into the init response themselves, in the order they
     * are built. The project config comes first, as later builders and the external call read it;
     * the sub-beans of the project config (display, defaults, bookmarks, ...) are built by
     * {@link WebGisProjectConfigBuilder} and are not listed here.
     */
    private static final List<Class<? extends AGui5Bean>> PUBLISHED_BEANS = Collections.unmodifiableList(Arrays.asList(
            LOGIN_Client.class,
            TIMEOUTS_Client.class,
            TOOL_LIST_Client.class,
            TOOLBARS_Client.class,
            Type_Gui5_Quicktools.class,
            Type_Gui5_Primary_Service.class,
            Type_Gui5_Geometry_Service.class,
            LEGEND_Client.class,
            Query_List.class,
            STATIC_THEMATIC_MAPPING_Client.class,
            STATE_RESOLVES_Client.class,
            ROUTING_Client.class,
            RSS_Client.class,
            TRACKVIEW_INIT_Client.class,
            TIME_AWARENESS_Client.class,
            EXTERNAL_MODULES_Client.class,
            CUSTOM_Client.class));

    private transient ProjectSession authorization;

    private transient User user;

    private transient INIT_Client initClient;

    private transient TimedAction clientLog;

    public ControllerContext() {
        super();
    }

    /**
     * The logger the init builders report to.
     */
    public static Logger getLogger() {
        return Logs.CONTROLLER;
    }

    @Override
    public void process(GET_INIT_Client request, RES_Client response) {
        this.authorization = ProjectSession.getCurrent();
        this.user = SessionUserResolver.getCurrentUser();
        this.initClient = new INIT_Client();
        try (TimedAction log = new TimedAction("GET_INIT " + authorization.getProjectIdentifier(), Logs.CLIENT)) {
            this.clientLog = log;
            new WebGisProjectConfigBuilder(this).buildProjectConfig();
            for (Class<? extends AGui5Bean> bean : PUBLISHED_BEANS) {
                ResponseBuilderRegistry.create(this, bean).createResponse();
            }
            // An external call (URL parameters of the start request) is applied last, on top of
            // the complete configuration.
            if (ExternalCallSession.getCurrent() != null) {
                new ExternalCallHandler(this).applyExternalCall();
            }
        }
        response.setINIT(this.initClient);
    }

    /**
     * The session of the project the client is started for.
     */
    public ProjectSession getAuthorization() {
        return authorization;
    }

    /**
     * The same project session as {@link #getAuthorization()}; the named beans of the session are
     * read from it.
     */
    public ProjectSession getSessionContext() {
        return authorization;
    }

    public Project getProject() {
        return authorization.getProject();
    }

    public PROJECT_Config getProjectConfig() {
        return getProject().getProjectConfig();
    }

    public String getProjectIdentifier() {
        return authorization.getProjectIdentifier();
    }

    /**
     * The user of the current session.
     */
    public User getUser() {
        return user;
    }

    /**
     * Map mode: a map centric client (flex, mobile, core) rather than the html client.
     */
    public boolean isMapMode() {
        return ClientFacade.isFlexFlash() || ClientFacade.isFlexJs() || ClientFacade.isMobile() || ClientFacade.isCore();
    }

    /**
     * Whether the project session has a toolbar configured, so toolbar driven parts are sent
     * also outside map mode.
     */
    public boolean isToolbarsEnabled() {
        return authorization.getFirstToolbar() != null;
    }

    public boolean isFlexFlash() {
        return ClientFacade.isFlexFlash();
    }

    /**
     * The init response under construction.
     */
    public INIT_Client getInitClient() {
        return initClient;
    }

    /**
     * The init response under construction, into which the builders publish their beans.
     */
    public INIT_Client resolveUserMessage() {
        return initClient;
    }

    /**
     * The init response under construction.
     */
    public INIT_Client getClientResponse() {
        return initClient;
    }

    /**
     * The init response under construction.
     */
    public INIT_Client getResponse() {
        return initClient;
    }

    /**
     * The timing log of this init request; the builders enter and leave their entries there.
     */
    public TimedAction getClientLog() {
        return clientLog;
    }
}

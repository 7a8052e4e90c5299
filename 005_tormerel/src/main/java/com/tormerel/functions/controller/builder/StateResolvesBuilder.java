/*
 * Builds the list of state resolve choices offered to the client. It loads the state resolves for
 * this application server's display name and the current group project's id. When any exist, a
 * localized default choice with id "-1" comes first, followed by one entry per configuration with
 * its row id and localized name. All texts use the error locale of the current subsession.
 */
package com.tormerel.functions.controller.builder;

import com.tormerel.comm.beans.wocomm_cs.STATE_RESOLVES_Client;
import com.tormerel.comm.beans.wocomm_cs.STATE_RESOLVE_DEF_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.appli.STATE_RESOLVE_Config;
import com.tormerel.core.config.appli.State_Name_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.i18n.CaptionTextUtil;
import com.tormerel.core.util.i18n.FtsErrorLocale;
import com.tormerel.core.util.i18n.MessageResolver;

import java.util.List;

public class StateResolvesBuilder extends AbstractClientController<STATE_RESOLVES_Client> {

    /**
     * Id of the default choice, which always sits ahead of the configured entries.
     */
    private static final String DEFAULT_ID = "-1";
    /**
     * Message key that MessageResolver looks up for the default choice's name.
     */
    private static final String DEFAULT_STATE_KEY = "TOOLSAVESTATE.STATE_RESOLVE.DEFAULT";

    public StateResolvesBuilder(ControllerContext context) {
        super(context);
    }

    public STATE_RESOLVES_Client buildStateResolves() {
        beginBuild();
        try {
            getContext().getResponse().setSTATE_RESOLVES(createStateResolves());
        } finally {
            endBuild();
        }
        return null;
    }
    
    private static STATE_RESOLVES_Client createStateResolves() {

        List<STATE_RESOLVE_Config> stateResolves = Project.findStateResolves(
                ApplicationServer.getInstance2().getDisplayName(),
                GroupProjectSession.requireGroupProject().getProject().getProjectId(),
                false
                );
        // With no configured state resolves the response entry is null, and no default choice is
        // sent either.
        if (stateResolves.isEmpty()) {
            return null;
        } else {
            STATE_RESOLVES_Client client = new STATE_RESOLVES_Client();
            Session session = SubsessionManager.getCurrentSubsession();
            // The locale is taken once from the current subsession and its request context, then
            // reused for every name.
            FtsErrorLocale errorLocale = FtsErrorLocale.forSession(session, session.getRequestContext());

            // Creating the default stateResolve Option with ID = -1:
            STATE_RESOLVE_DEF_Client defClient = new STATE_RESOLVE_DEF_Client();
            defClient.setId(DEFAULT_ID);
            defClient.setName(MessageResolver.getInstance().getMessage(errorLocale,
                    DEFAULT_STATE_KEY, true));
            client.getSTATE_RESOLVE_DEVES().add(defClient);
            for (STATE_RESOLVE_Config stateResolve: stateResolves) {
                defClient = new STATE_RESOLVE_DEF_Client();
                // Example: configurations with row ids 3 and 7 produce choices with ids "-1", "3"
                // and "7", in that order.
                defClient.setId(String.valueOf(stateResolve.getRowID()));
                String text = "";
                State_Name_Config stateNameConfig = stateResolve.getState_Name();
                // A missing state name leaves the entry's name as an empty string.
                if (stateNameConfig != null) {
                    text = CaptionTextUtil.resolveLocalizedText(stateNameConfig, errorLocale);
                }
                defClient.setName(text);
                client.getSTATE_RESOLVE_DEVES().add(defClient);
            }
            return client;
        }
    }

    @Override
    public AGui5Bean build() {
        return buildStateResolves();
    }

}

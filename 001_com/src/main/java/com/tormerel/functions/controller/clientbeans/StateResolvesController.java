/*
 * Lists the saved-state resolves of the current application and project for the client, putting a
 * localized default entry with id -1 ahead of the configured ones, and stores the list in the user
 * message. When no state resolves are found, null is stored instead, so the default entry is never
 * sent on its own.
 */
package com.tormerel.functions.controller.clientbeans;

import com.tormerel.comm.beans.wocomm_cs.STATE_RESOLVES_Client;
import com.tormerel.comm.beans.wocomm_cs.STATE_RESOLVE_DEF_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.appli.STATE_RESOLVE_Config;
import com.tormerel.core.config.appli.State_Name_Config;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.language.TextUtil2;

import java.util.List;

/**
 * Controller that supports an instance of {@link STATE_RESOLVES_Client}
 * 
 */
public class StateResolvesController extends BaseHandler<STATE_RESOLVES_Client> {
	
	/**
	 * Id given to the default entry, sent as a string to match the configured row ids.
	 */
	private final static String DEFAULT_STATE_ID = "-1";
	private final static String DEFAULT_STATE_NAME_KEY = "TOOLSAVESTATE.STATE_RESOLVE.DEFAULT";
	
	/**
	 * Creates a new instance of this controller.
	 * @param context The controller context.
	 */
	public StateResolvesController(ControllerContext context) {
		super(context);
	}
	
	/**
	 * Computes an instance of {@link STATE_RESOLVES_Client}.
	 * @return Always <code>null</code>.
	 */
	public STATE_RESOLVES_Client updateStateResolves() {
		logStart();
		try {
			// The result, null included, replaces the message's state-resolve entry; logEnd runs
			// even if building throws.
			getContext().resolveUserMessage().setSTATE_RESOLVES(buildStateResolves());
		} finally {
			logEnd();
		}
		return null;
	}
	
	private static STATE_RESOLVES_Client buildStateResolves() {
		@SuppressWarnings("unchecked")
		List<STATE_RESOLVE_Config> stateResolveConfigs = Project.findStateResolves(ApplicationLifecycle.getInstance().getDisplayName(), ProjectSession.getCurrent().getProject().getName(), false);
		if (stateResolveConfigs.isEmpty()) {
			return null;
		}
		STATE_RESOLVES_Client response = new STATE_RESOLVES_Client();
		
		List<STATE_RESOLVE_DEF_Client> list = response.getSTATE_RESOLVE_DEVES();
		
		Session session = Subsessions.getCurrentSession();
		// The language comes from the current subsession and is used for the default name and for
		// every configured name.
		Language language = Language.forSession(session, session.getContext());

		STATE_RESOLVE_DEF_Client defState = new STATE_RESOLVE_DEF_Client(); // Default state resolve has id -1 and a localized name
		defState.setId(DEFAULT_STATE_ID);
		defState.setName(Messages.getInstance().getMessage(language, DEFAULT_STATE_NAME_KEY, true));
		list.add(defState);
		
		for (STATE_RESOLVE_Config current : stateResolveConfigs) {
			STATE_RESOLVE_DEF_Client stateResolveDef = new STATE_RESOLVE_DEF_Client();
			// Configured entries use their row id as text, e.g. row 12 becomes id "12".
			stateResolveDef.setId(String.valueOf(current.getRowID()));
			State_Name_Config stateName = current.getState_Name();
			// A config without a state name is still listed, with an empty name.
			String stateNameText = "";
			if (stateName != null) {
				stateNameText = TextUtil2.resolveName(stateName, language);
			}
			stateResolveDef.setName(stateNameText);
			list.add(stateResolveDef);
		}
		
		return response;
	}
	
	@Override
	public AGui5Bean createResponse() {
		return updateStateResolves();
	}
}

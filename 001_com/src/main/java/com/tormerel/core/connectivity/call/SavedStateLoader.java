package com.tormerel.core.connectivity.call;

import com.tormerel.comm.beans.wocomm_cs.SAVED_STATE_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.appli.STATE_RESOLVE_Config;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.cache.SavedStateCache;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.parse.AbstractUrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.AnyResponse;
import com.tormerel.core.util.net.response.ImageUrlResponse;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.core.util.xml.TypedXmlBinder;
import com.tormerel.util.StringUtil;

import java.util.List;

/**
 * Allows loading of the saved state from the file system or from a remote Weboffice application.
 * Caches the result of loading for the lifetime of the instance.
 */
class SavedStateLoader {
	/**
	 * Marker id for a state that could not be loaded; it can never equal a real state id.
	 */
	private final static String uid = StringUtil.createUID();

	private CallParameters requestContext;
	private SAVED_STATE_Client savedState;
	private boolean loadFailed;

	/**
	 * Specifies the {@link CallParameters} holding information about the resource the states has been saved for.
	 * @param requestContext request holding the context of a request in which the saved state should be found
	 * @return the same instance of the {@link SavedStateLoader}, now using the supplied {@link CallParameters}
	 * as source of information about the {@link SAVED_STATE_Client} that should be loaded.
	 */
	SavedStateLoader withRequestContext(CallParameters requestContext) {
		this.requestContext = requestContext;
		return this;
	}

	/**
	 * Extract the SAVED_STATE_Client from the request. Loads it from the file system
	 * or a remote application if required.
	 *
	 * @return the saved state client
	 */
	SAVED_STATE_Client loadSavedState() {
		// Without a request context nothing is loaded and nothing is cached.
		if (requestContext == null) {
			return null;
		} else if (this.savedState == null) {
			// Debug logging replaces the unnamed action with a named one.
			TimedAction action = new TimedAction("", Logs.UTIL);
			if (Logs.CONTROLLER.isDebugEnabled()) {
				action = new TimedAction("save state restore", Logs.UTIL);
				action.record("loading the save state...");
			}
			if (requestContext.isExternalState()) {
				String domainName = UrlFactory.INSTANCE.currentSessionUrl().getHost();
				// get the current application and project
				String applicationName = ApplicationLifecycle.getInstance().getDisplayName();
				String projectName = ProjectSession.getCurrent().getProject().getName();

				List<STATE_RESOLVE_Config> configs = Project.findStateResolves(applicationName, projectName, true);
				// load the state from the identified source
				if (Logs.CONTROLLER.isDebugEnabled()) {
					action.record("received a stateID (" + requestContext.getStateId()
							+ ") through external call and externalState=true");
					action.record("found " + configs.size() + " matching STATE_RESOLVE for domainName=" + domainName + ", applicationName="
							+ applicationName + ", projectName=" + projectName);
				}
				// The configs are tried in order, and the first one that returns a state wins.
				for (STATE_RESOLVE_Config config : configs) {
					SAVED_STATE_Client state = this.loadRemoteState(config, action);
					if (state != null) {
						// a saved state could be loaded -> no need to continue searching
						this.savedState = state;
						break;
					}
				}
				if (this.savedState == null) {
					ThrowableUtil
							.create("The saveState (stateID: " + this.requestContext.getStateId()
									+ ", external_state=true) could not be found on any of the " + configs.size() + " matching remote Weboffice application(s).", null,
									CLIENT_ERROR_CODE.SAVED_STATE_NOT_FOUND_REMOTELY, "&lt;" + configs.size() + " matching STATE_RESOLVE configs&gt;")
							.log();
				}
			} else {
				// is external state false -> get the state from the cache / file system
				this.savedState = this.loadLocalState(action);
			}
			if (Logs.CONTROLLER.isDebugEnabled()) {
				action.record("finished save state loading");
				action.reportTo(Logs.CONTROLLER);
			}
			// Caches a placeholder with the marker id, so a failed load is not retried on later
			// calls.
			if (this.savedState == null) {
				this.savedState = new SAVED_STATE_Client();
				this.savedState.setState_Id(uid);
			}
		}
		// The placeholder is reported as null, so callers only ever see a real state or null.
		if (!this.savedState.getState_Id().equals(uid)) {
			return this.savedState;
		} else {
			return null;
		}
	}

	/*
	 * load locally available state
	 */
	private SAVED_STATE_Client loadLocalState(TimedAction action) {
		// Skipped once a state exists or once a load has failed, so a state is read at most once
		// per instance.
		if (requestContext.getProject() != null && requestContext.getStateId() != null && this.savedState == null && !this.loadFailed) {
			if (Logs.CONTROLLER.isDebugEnabled()) {
				action.record(
						"received a stateID (" + requestContext.getStateId() + ") through external call, trying to load state from file...");
			}
			this.savedState = SavedStateCache.load(requestContext.getProject(), requestContext.getStateId());
			logLoadResult(action);
		} else if (Logs.CONTROLLER.isDebugEnabled()) {
			if (this.savedState != null) {
				action.record("no savestate to be retrieved, because it has been loaded before already");
			} else {
				action.record("no savestate to be retrieved (project=" + requestContext.getProject() + ", stateID=" + requestContext.getStateId()
						+ ", savedStateClient=null)");
				action.setTraceLevel();
			}
		}
		return this.savedState;
	}

	/*
	 * load remotely available state using configured connection settings
	 */
	private SAVED_STATE_Client loadRemoteState(STATE_RESOLVE_Config config, TimedAction action) {
		// Similar to the guard of the local load; a failure of one remote config does not skip the
		// later configs.
		if (requestContext.getProject() != null && requestContext.getStateId() != null && this.savedState == null) {

			Url url = null;
			String loggableUrl = null;
			try {
				String weboffice = config.getRemote_Wo_Domain();
				url = UrlFactory.INSTANCE.parseUrl(weboffice);
				String wosubname = config.getRemote_Wo_Application();
				String wosubproject = config.getRemote_Wo_Project();
				url.appendPath(wosubname, true);
				url.appendPath("synservice", true);
				url.addParam(PARAM.project.toString(), wosubproject);
				url.addParam(PARAM.raw_state.toString(), "true");
				url.addParam(PARAM.stateID.toString(), requestContext.getStateId());
				// the url without the credentials, used in log and error messages
				loggableUrl = url.toUrlString();
				String username = config.getRemote_Wo_Username();
				String password = config.getPwd();
				url.addParam(PARAM.user.toString(), username);
				url.addParam(PARAM.password.toString(), password);

				// send the request to the url
				AbstractUrlRequest req = new AbstractUrlRequest(url.toUrlString(), AUrlResponse.RESPONSE_TYPE.TXT) {

					@Override
					public ConnectionConfig getConnectionConfig() {
						// GET request with the short external timeout.
						return ConnectionConfig.of(ConnectorType.CONNECTOR_GET, ConnectionTimeout.EXTERNAL_SHORT);
					}
				};
				if (Logs.CONTROLLER.isDebugEnabled()) {
					String connecting = "connecting without a user";
					if (!Objects.isVoid(username)) {
						connecting = "connecting with user '" + username + "'";
					}
					action.record("trying to load the state from a remote WebOffice instance (url '" + loggableUrl + "', " + connecting + ") ...");
				}
				AUrlResponse response = req.execute();

				// received the response ... check for correct type
				if (response instanceof AnyResponse) {
					// use the given type (an XML from the server containing a
					// savedState)
					String xml = ((AnyResponse) response).readAsString();
					TypedXmlBinder binder = new TypedXmlBinder<SAVED_STATE_Client>(null, SAVED_STATE_Client.class);
					if (Logs.CONTROLLER.isDebugEnabled()) {
						action.record("unmarshalling the received XML content...");
					}
					this.savedState = (SAVED_STATE_Client) binder.unmarshalString(xml);
				} else {
					// The message names the image response class as the expected type, although
					// only the generic response type is accepted here.
					throw ThrowableUtil
							.create("invalid response type while fetching state XML from remote WO instance (expected : "
									+ ImageUrlResponse.class.getSimpleName() + ", received " + response.getClass().getSimpleName() + ", checkUrl: "
									+ loggableUrl + ")", null);
				}
			} catch (Exception ex) {
				// Any failure, parsing included, leaves no state behind, so the result logging
				// below marks the load as failed.
				this.savedState = null;
				String fetchUrl = loggableUrl != null ? loggableUrl : url != null ? url.toUrlString() : "null";
				ThrowableUtil.create("the saved state (stateID: " + requestContext.getStateId() + ") could not be retrieved from URL " + fetchUrl,
						ex, CLIENT_ERROR_CODE.SAVED_STATE_NOT_FOUND_REMOTELY, "(" + fetchUrl + ")").log();
			}
			logLoadResult(action);
		}
		return this.savedState;
	}

	private void logLoadResult(TimedAction action) {
		if (this.savedState != null) {
			if (Logs.CONTROLLER.isDebugEnabled()) {
				String xml = SavedStateCache.toXml(this.savedState);
				action.record("successfully loaded save state client, content:" + FileUtil.LINE_SEPARATOR + xml);
			}
		} else {
			if (Logs.CONTROLLER.isDebugEnabled()) {
				action.record("failed to load save state client (see warn entry in log file)");
			}
			// Set before the client error is shown; it blocks further local load attempts on this
			// instance.
			this.loadFailed = true;
			new UncheckedException("the saved state (stateID: " + requestContext.getStateId() + ") was not found", null,
					CLIENT_ERROR_CODE.SAVED_STATE_NOT_FOUND).displayOnClient();
		}
	}
}

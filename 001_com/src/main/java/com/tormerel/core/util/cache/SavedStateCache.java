/*
 * Persists a client's saved state as UTF-8 XML in the state output folder and loads it back. The
 * XML is built once in the constructor, and writeContent only writes that string. buildCallUrl
 * turns the state into an externalcall.jsp link, either for this installation or, with a resolve
 * mapping, for a configured remote one. load reads a stored file and rewrites the layer references
 * of version "4.2" states through the project's layer-id mappings.
 */
package com.tormerel.core.util.cache;

import com.tormerel.comm.beans.wocomm_cs.SAVED_STATE_Client;
import com.tormerel.comm.beans.wocomm_cs.State_Base_Reference;
import com.tormerel.comm.beans.wocomm_cs.State_Layer_Reference;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.application.Project;
import com.tormerel.core.application.ProjectReference;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.config.appli.STATE_RESOLVE_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.core.util.xml.TypedXmlBinder;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;

public class SavedStateCache extends TextOutputResource {

	private static final TypedXmlBinder<SAVED_STATE_Client> savedStateXml = new TypedXmlBinder<SAVED_STATE_Client>(null, SAVED_STATE_Client.class);

	private final String projectName;
	private final String stateId;
	private final String content;


	/**
	 * The timeout is now plus 300,000,000,000 ms, which is roughly 9.5 years. The content is
	 * marshalled right away from the client object, so later changes to that object do not reach
	 * the written file.
	 */
	SavedStateCache(SAVED_STATE_Client client) {
		super(
			OutputFolder.STATE,
			fileNameFor(client.getProject_Name(), client.getState_Id()),
			System.currentTimeMillis() + 300000000000L
		);

		projectName = client.getProject_Name();
		stateId = client.getState_Id();
		content = toXml(client);
	}



	@Override
	protected TextEncoding getEncoding() {
		return TextEncoding.UTF_8;
	}

	@Override
	protected void writeContent(Writer writer) throws IOException {
		writer.write(content);
	}


	/**
	 * Has two modes. With no mapping, the link points to the current session's base URL and this
	 * state's own project. With a mapping, the mapping's local host, application and project must
	 * first match the current environment; the link then targets the remote domain plus the remote
	 * application and the remote project, and carries the mapping's extra parameters.
	 */
	public String buildCallUrl(STATE_RESOLVE_Config mapping) {

		final String sessionId;
		final String projectName;

		final String additionalParams;

		if (null == mapping) {
			sessionId = Subsessions.getCurrentSession().getBaseUrl();
			projectName = this.projectName; // current project:
			additionalParams = null;

		} else {
			Url sessionUrl = UrlFactory.INSTANCE.parseUrl(Subsessions.getCurrentSession().getBaseUrl());

			final String currentHost = (null != sessionUrl) ? sessionUrl.getHost() : null;
			final String currentApp = ApplicationLifecycle.getInstance().getDisplayName();
			final String currentProject = this.projectName;

			final String mappedHost = UrlFactory.INSTANCE.parseUrl(mapping.getLocal_Wo_Domain()).getHost();
			final String mappedApp = ApplicationLifecycle.withProductName(mapping.getLocal_Wo_Application());
			final String mappedProject = mapping.getLocal_Wo_Project();

			// The host is compared only when the session URL yields a host. The application and
			// project must always match, or the call fails with SAVED_STATE_NOT_FOUND_REMOTELY.
			if ((null != currentHost && !currentHost.equals(mappedHost))
				|| !currentApp.equals(mappedApp)
				|| !currentProject.equals(mappedProject)) {

					StringBuilder message = new StringBuilder();
					message.append("currentHost=").append(currentHost);
					message.append(", configuredHost=").append(mappedHost);
					message.append(", currentApplication=").append(currentApp);
					message.append(", configuredApplication=").append(mappedApp);
					message.append(", currentProject=").append(currentProject);
					message.append(", configuredProject=").append(mappedProject);

					throw ThrowableUtil.create(
						"Inconsistent config: The config element STATE_RESOLVE found for the given ID (id_state_resolve=" + mapping.getRowID() + ") does not match the current environment: " + message.toString(),
						null,
						CLIENT_ERROR_CODE.SAVED_STATE_NOT_FOUND_REMOTELY,
						"&lt;inconsistent config&gt;"
					);
			}

			// Target is the configured remote application:
			final String targetApplication = mapping.getRemote_Wo_Application();

			final Url url = UrlFactory.INSTANCE.parseUrl(mapping.getRemote_Wo_Domain());
			url.appendPath(targetApplication, true);
			sessionId = url.toUrlString();
			projectName = mapping.getRemote_Wo_Project();
			additionalParams = mapping.getAdditional_Parameters();

		}

		// The result has the form base + "/externalcall.jsp?" + project param + "=" + project name
		// + "&" + state param + "=" + state id. The values are appended as they are.
		StringBuilder buf = new StringBuilder();
		buf.append(sessionId);
		buf.append("/");
		buf.append("externalcall.jsp");
		buf.append("?");

		buf.append(PARAM.project);
		buf.append("=");
		buf.append(projectName);

		buf.append("&");
		buf.append(PARAM.stateID);
		buf.append("=");
		buf.append(stateId);

		// add user & group if user management is active:
		if (UserManager.isUserManagementActive()) {
			UserManager userSvc = UserManager.getInstance();
			User currentUser = userSvc.getCurrentUser();
			if (null != currentUser) {
				User sessionUser = SessionUserResolver.getCurrentUser();
				// The user is added only when the user manager's current user is the same object
				// instance as the session user, because this is a reference comparison.
				if (sessionUser == currentUser) {
					buf.append("&");
					buf.append(PARAM.user);
					buf.append("=");
					buf.append(currentUser.getIdentifier());
					// add group:
					UserGroup group = UserGroup.getInstanceFromSession();
					// The group parameter is added only when the user has more than one group;
					// with a single group, the target can take the only one.
					if (group.getAllUserGroups().size() > 1) {
						buf.append("&");
						buf.append(PARAM.group_id);
						buf.append("=");
						buf.append(group.getActiveUserGroup().getName());
					}
				}
			}
		}

		// Only mapped calls get the external-state flag set to true. The additional parameters are
		// then appended raw after an "&", so they must already be in query-string form.
		if (null != mapping) {
			buf.append("&");
			buf.append(PARAM.external_state);
			buf.append("=");
			buf.append(Boolean.TRUE);
			if (!Objects.isVoid(additionalParams)) {
				buf.append("&");
				buf.append(additionalParams);
			}
		}

		return buf.toString();
	}

	public String getFileName() {
		return fileNameFor(projectName, stateId);
	}

	/**
	 * For example, project "demo" and state "42" give "demo_state_42.xml". The same name is used
	 * when writing and when loading, which is what keeps the two paired.
	 */
	public static String fileNameFor(String project, String state_id) {
		StringBuilder buf = new StringBuilder();
		buf.append(project).append("_state_").append(state_id).append(".xml");
		return buf.toString();
	}

	/**
	 * Loads the persisted state
	 * @param projectName defines the project of the state
	 * @param stateID defines the state
	 * @return instance of {@link SAVED_STATE_Client}, or <code>null</code> if it could not be loaded
	 */
	public static SAVED_STATE_Client load(String projectName, String stateID) {
		// Any exception, such as a missing file, a parse error or a failed remap, is logged as a
		// warning and turns into a null result.
		try {
			String path = FileUtil.resolveFile(
				OutputFolder.STATE.getDirectory(),
				fileNameFor(projectName, stateID),
				true
			).getAbsolutePath();
			SAVED_STATE_Client state = savedStateXml.unmarshalFile(path);

			// states of version 4.2 get their layer references remapped:
			if (null != state && "4.2".equals(state.getVersion()) && null != state.getSTATE_REPMODEL()) {

				Project project = Project.resolve(new ProjectReference(projectName));
				List<LAYERID_MAPPING_Config> mapping = project.getLayerIdMappings();

				// remap layer identifiers using the project's layer id mappings:
				Iterator<State_Base_Reference> iter = state.getSTATE_REPMODEL().getSTATE_BASE_REFERENCES().iterator();
				// The iterator itself is handed over so that remapReference can remove entries
				// while iterating. Each call consumes exactly one element.
				while (iter.hasNext()) {
					remapReference(mapping, iter);
				}
			}

			return state;

		} catch (Exception e) {
			ThrowableUtil.logWarning(
				Logs.CONTROLLER,
				String.format("failed to get the persisted state (projectName: %s, stateID: %s)", projectName, stateID),
				e
			);
		}
		return null;
	}


	/**
	 * Casts the next base reference to a layer reference and looks for the first mapping whose id
	 * equals its layer identifier. A match replaces the layer identifier and the map service id.
	 * With no match, or with an exception inside the try, the reference is removed. The cast
	 * happens before the try, so a failed cast propagates to load, which then returns null.
	 */
	private static void remapReference(List<LAYERID_MAPPING_Config> mappings, Iterator<State_Base_Reference> iter) {
            State_Layer_Reference ref = (State_Layer_Reference) iter.next();
            try {
                  String id = ref.getLayer_Identifier();
                  boolean found = false;
                  for (LAYERID_MAPPING_Config m : mappings) {
                        if (m.getId_Layerid_Mapping().equals(id)) {
                              // overwrite layer identifier with configured value:
                              ref.setLayer_Identifier(m.getLayer_Identifier());
                              ref.setRef_Mapservice((String) ((Service) m.getRef_Mapservice()).getId_Mapservice());
                              found = true;
                              break;
                        }
                  }
                  if (!found) {
                        // will remove invalid layer mapping:
                        iter.remove();
                  }
            } catch (Exception e) {
            	  // will remove invalid layer mapping:
                  iter.remove();
                  // The failing reference has already been removed from the list, so this only
                  // logs the error and the loop goes on.
                  ThrowableUtil.create(e).log();
            }
      }

	/**
	 * Used by the constructor. The static binder is shared by every instance.
	 */
	public static String toXml(final SAVED_STATE_Client state) {
		return savedStateXml.marshalUtf8(state);
	}

}

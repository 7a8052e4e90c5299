package com.tormerel.core.authorization.user;

import at.co.synergis.usermgmt.itf.IExtendedProperties;
import at.co.synergis.usermgmt.itf.IUserGroup;
import at.co.synergis.usermgmt.itf.IUserLogin;
import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.Authorizable;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.check.ResourceAuthorizer;
import com.tormerel.core.authorization.user.identity.UserIdentity;
import com.tormerel.core.config.appli.SwitchDestination;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.reference.ReferencedResource;
import com.tormerel.core.sessionmanagement.subsession.AttributeStatus;
import com.tormerel.core.util.ApplicationLayer;
import com.tormerel.functions.impl.geobookmarks.BookmarkList;
import com.tormerel.functions.impl.querying.user.filter.QueryFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An authorized user within the main application.
 * 
 */
@ApplicationLayer(layer = ApplicationLayer.Layer.APPLI_MIDDLE, module = "Users")
@SuppressWarnings("deprecation")
public interface AuthorizedUser extends ReferencedResource, AttributeStatus {

	UserIdentity getSource();
	
	/**
	 * @return The user name
	 */
	String getUsername();

	void setDisplayName(String a_sDisplayName);
	
	/**
	 * @return The UM extended user properties interface
	 */
	IExtendedProperties getExtendedProperties();

	void setProperties(Map<String, String> a_mProperties);

	Map<String, String> getProperties();

	boolean isLocal();

	boolean isExternal();

	boolean isEnabled();

	/**
	 * Does nothing by default
	 * 
	 * @param a_sLanguage
	 */
	default void setLanguage(String a_sLanguage) {
		//
	}

	/**
	 * Does nothing by default
	 * 
	 * @param a_sTimezone
	 */
	default void setTimezone(String a_sTimezone) {
		//
	}

	/**
	 * @return The full name of the user
	 */
	String getFullName();

	/**
	 * @return The user's email address
	 */
	String getEmail();
	
	/**
	 * @return Interface to 'UM' by which user related data can be accessed 
	 */
	IUserLogin getUserLogin();

	IUserToken getTokenByName(String a_sIdentifier);

	IUserToken getTokenFor(AuthorizedProject a_oProjectCode);
	
	String getDomain();

	/**
	 * @return The name of the groups this user is belonging to
	 */
	List<String> getGroups();
	
	BookmarkList getBookmarks(AuthorizedProject a_oContext);
	
	/**
	 * @return The destinations this user may switch to
	 */
	List<SwitchDestination> getSwitchDestinations(final String a_sCallerURL);

	QueryFilter getSearchFilter(Project a_oProject);
	
	AuthorizedProject getAuthorizedFor(String a_sAuthKey);

	List<String> getRoles();


	void setRoles(List<String> a_listRoles);

	List<IUserGroup> getUserGroups(String a_sDirectoryDomain);

	List<IUserGroup> getDirectoryGroups(String a_sAppDomain);

	
	/**
	 * Only implementations that override this report impersonation.
	 */
	default boolean isImpersonated() {
		return false;
	}
	
	/**
	 * Returns the resources of the given type which the user is authorized for
	 * 
	 * @param a_cTarget The resource type
	 * @param a_dRestricted The requested action
	 * @param a_aArgs
	 * @return The authorized resources, empty if there is no valid group project
	 */
	default <T extends Authorizable> List<T> filterAuthorized(Class<T> a_cTarget, final EAuthorizableAction a_dRestricted, Object... a_aArgs) {

		// Without a valid group project the result is a fresh empty list, never null.
		if (!GroupProjectSession.isGroupProjectValid()) {
			return new ArrayList<T>();
		}

		// Resources are collected for the group project first, then filtered in place; the
		// returned list is that same filtered list.
		final List<T> listNodes = ResourceAuthorizer.getAuthorizedResources(GroupProjectSession.requireGroupProject(), a_cTarget, a_dRestricted, a_aArgs);

		new ResourceAuthorizer().filterResources(listNodes, a_cTarget, a_dRestricted, a_aArgs);

		return listNodes;
	}

}

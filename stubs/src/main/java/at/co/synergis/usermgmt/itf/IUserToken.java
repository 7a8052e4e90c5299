/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt.itf;

import java.util.List;

/**
 * The rights of a logged in user for one project. Without aggregation of user groups only the
 * active group counts, once one is set.
 */
public interface IUserToken {

	String getUserName();

	String getClientId();

	void setNameOfActiveGroup(String groupName) throws UserMgmtException;

	List<IUserGroup> getAllGroups() throws UserMgmtException;

	List<String> getNamesOfAllGroups() throws UserMgmtException;

	List<IUserGroup> getGroupsWithDistinctProfiles() throws UserMgmtException;

	List<String> getNamesOfGroupsWithDistinctProfiles() throws UserMgmtException;

	List<IGeoService> getServices() throws UserMgmtException;

	List<IGeoService> getDeniedServices() throws UserMgmtException;

	IGeoLayers getLayers(String serviceName) throws UserMgmtException;

	IGeoTables getTables(String databaseUrl) throws UserMgmtException;

	List<IGeoTemplate> getDeniedTemplates(String folder) throws UserMgmtException;

	List<String> getRoleAccessFlags(String applicationName) throws UserMgmtException;

	List<IGeoApplicationProfile> getApplicationProfiles() throws UserMgmtException;

	IExtendedProperties getExtendedProperties() throws UserMgmtException;

	IGeoSpatialExtent getFullExtent() throws UserMgmtException;

	IGeoSpatialExtent getInitialExtent() throws UserMgmtException;

	/** @return the full extent of the group, <code>null</code> if it has none */
	IGeoSpatialExtent getFullExtent(String groupName) throws UserMgmtException;

	/** @return the initial extent of the group, <code>null</code> if it has none */
	IGeoSpatialExtent getInitialExtent(String groupName) throws UserMgmtException;

	String getNameOfDefaultMapView() throws UserMgmtException;

	String getNameOfDefaultMapView(String groupName) throws UserMgmtException;

	List<String> getNamesOfDeniedMapViews() throws UserMgmtException;

	List<String> getNamesOfDeniedBasemapViews() throws UserMgmtException;

	IPrintProfile getPrintProfile() throws UserMgmtException;
}

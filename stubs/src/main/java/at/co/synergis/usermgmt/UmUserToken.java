/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt;

import at.co.synergis.usermgmt.itf.EAggregationOfUserGroups;
import at.co.synergis.usermgmt.itf.EGroupProperty;
import at.co.synergis.usermgmt.itf.EUserMgmtErrorCode;
import at.co.synergis.usermgmt.itf.EUserProperty;
import at.co.synergis.usermgmt.itf.IExtendedProperties;
import at.co.synergis.usermgmt.itf.IGeoApplicationProfile;
import at.co.synergis.usermgmt.itf.IGeoLayer;
import at.co.synergis.usermgmt.itf.IGeoLayers;
import at.co.synergis.usermgmt.itf.IGeoQueryFilter;
import at.co.synergis.usermgmt.itf.IGeoService;
import at.co.synergis.usermgmt.itf.IGeoSpatialExtent;
import at.co.synergis.usermgmt.itf.IGeoTables;
import at.co.synergis.usermgmt.itf.IGeoTemplate;
import at.co.synergis.usermgmt.itf.IPrintProfile;
import at.co.synergis.usermgmt.itf.IUserGroup;
import at.co.synergis.usermgmt.itf.IUserToken;
import at.co.synergis.usermgmt.itf.UserMgmtException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The rights of a user through its groups (for one project, or for none). With
 * {@link EAggregationOfUserGroups#USE_ALL_USER_GROUPS} the rights of all these groups add up;
 * otherwise only those of the active group count once one is set.
 */
final class UmUserToken implements IUserToken {

	private final UserManagement um;
	private final UmUserLogin login;
	private final List<String> groups;
	private volatile String activeGroup;

	UmUserToken(UserManagement um, UmUserLogin login, List<String> groups) {
		this.um = um;
		this.login = login;
		this.groups = Collections.unmodifiableList(new ArrayList<>(groups));
	}

	/** @return the groups whose rights count */
	private List<String> effectiveGroups() {
		String active = activeGroup;
		if (active == null || um.getAggregationOfUserGroups() == EAggregationOfUserGroups.USE_ALL_USER_GROUPS) {
			return groups;
		}
		return Collections.singletonList(active);
	}

	/** @return the statement's values: the given ones followed by the effective groups */
	private Object[] withGroups(List<String> groupNames, Object... first) {
		Object[] values = new Object[first.length + groupNames.size()];
		System.arraycopy(first, 0, values, 0, first.length);
		for (int i = 0; i < groupNames.size(); i++) {
			values[first.length + i] = groupNames.get(i);
		}
		return values;
	}

	private String inGroups(List<String> groupNames) {
		return "GROUP_NAME IN (" + UserManagement.marks(groupNames.size()) + ")";
	}

	private List<UmGroup> loadGroups(List<String> names) {
		List<UmGroup> result = new ArrayList<>();
		for (String name : names) {
			UmGroup group = um.group(name);
			if (group != null) {
				result.add(group);
			}
		}
		return result;
	}

	@Override
	public String getUserName() {
		return login.getUserName();
	}

	@Override
	public String getClientId() {
		Object clientId = login.getRow().get("CLIENT_ID");
		return clientId == null ? null : clientId.toString();
	}

	@Override
	public void setNameOfActiveGroup(String groupName) throws UserMgmtException {
		if (!groups.contains(groupName)) {
			throw new UserMgmtException(EUserMgmtErrorCode.UNKNOWN_GROUP,
					"The group " + groupName + " is none of the groups " + groups + " of the user " + login);
		}
		this.activeGroup = groupName;
	}

	@Override
	public List<IUserGroup> getAllGroups() throws UserMgmtException {
		List<IUserGroup> result = new ArrayList<>();
		for (String name : groups) {
			result.add(new UmNamed(name, null));
		}
		return result;
	}

	@Override
	public List<String> getNamesOfAllGroups() throws UserMgmtException {
		return new ArrayList<>(groups);
	}

	@Override
	public List<IUserGroup> getGroupsWithDistinctProfiles() throws UserMgmtException {
		List<IUserGroup> result = new ArrayList<>();
		for (String name : getNamesOfGroupsWithDistinctProfiles()) {
			result.add(new UmNamed(name, null));
		}
		return result;
	}

	@Override
	public List<String> getNamesOfGroupsWithDistinctProfiles() throws UserMgmtException {
		// groups with the same extents and print profile count once (the first of them)
		Set<Object> seen = new HashSet<>();
		List<String> result = new ArrayList<>();
		for (UmGroup group : loadGroups(groups)) {
			if (seen.add(group.getProfileKey())) {
				result.add(group.getName());
			}
		}
		return result;
	}

	@Override
	public List<IGeoService> getServices() throws UserMgmtException {
		return services(true);
	}

	@Override
	public List<IGeoService> getDeniedServices() throws UserMgmtException {
		return services(false);
	}

	/**
	 * A service is allowed if one group allows it; its filter is the merged filter of the allowing
	 * groups, none if one of them has none. It is denied if groups deny it and none allows it.
	 */
	private List<IGeoService> services(boolean allowed) {
		List<String> names = effectiveGroups();
		Map<String, IGeoQueryFilter> allowedServices = new LinkedHashMap<>();
		Set<String> unfiltered = new HashSet<>();
		List<String> deniedServices = new ArrayList<>();
		for (Map<String, Object> row : um.query("SELECT * FROM UM_SERVICE_RIGHT WHERE " + inGroups(names)
				+ " ORDER BY SERVICE_NAME, GROUP_NAME", withGroups(names))) {
			String service = String.valueOf(row.get("SERVICE_NAME"));
			if (!UserManagement.isSet(row.get("ALLOWED"))) {
				if (!deniedServices.contains(service)) {
					deniedServices.add(service);
				}
				continue;
			}
			IGeoQueryFilter filter = UmQueryFilter.read(service, row);
			if (filter == null || unfiltered.contains(service)) {
				unfiltered.add(service);
				allowedServices.put(service, null);
			} else if (allowedServices.get(service) == null && !allowedServices.containsKey(service)) {
				allowedServices.put(service, filter);
			} else {
				allowedServices.get(service).merge(filter);
			}
		}
		List<IGeoService> result = new ArrayList<>();
		if (allowed) {
			for (Map.Entry<String, IGeoQueryFilter> e : allowedServices.entrySet()) {
				result.add(new UmGeoService(e.getKey(), e.getValue()));
			}
		} else {
			for (String service : deniedServices) {
				if (!allowedServices.containsKey(service)) {
					result.add(new UmGeoService(service, null));
				}
			}
		}
		return result;
	}

	@Override
	public IGeoLayers getLayers(String serviceName) throws UserMgmtException {
		List<String> names = effectiveGroups();
		List<IGeoLayer> layers = new ArrayList<>();
		for (Map<String, Object> row : um.query("SELECT * FROM UM_LAYER_RIGHT WHERE SERVICE_NAME = ? AND " + inGroups(names)
				+ " ORDER BY LAYER_ID, GROUP_NAME", withGroups(names, serviceName))) {
			layers.add(new UmGeoLayer(row));
		}
		return new UmGeoLayers(layers);
	}

	@Override
	public IGeoTables getTables(String databaseUrl) throws UserMgmtException {
		List<String> names = effectiveGroups();
		Map<String, UmGeoTable> tables = new LinkedHashMap<>();
		for (Map<String, Object> row : um.query("SELECT * FROM UM_TABLE_RIGHT WHERE DB_URL = ? AND " + inGroups(names)
				+ " ORDER BY TABLE_NAME, GROUP_NAME", withGroups(names, databaseUrl))) {
			String name = String.valueOf(row.get("TABLE_NAME"));
			UmGeoTable table = tables.get(name);
			if (table == null) {
				Object identifier = row.get("TABLE_IDENTIFIER");
				table = new UmGeoTable(name, identifier == null ? null : identifier.toString());
				tables.put(name, table);
			}
			table.add(UserManagement.isSet(row.get("CAN_QUERY_ATTRIBUTES")), UmQueryFilter.read(name, row));
		}
		return new UmGeoTables(new ArrayList<>(tables.values()));
	}

	/** A template is denied if it is denied to every group whose rights count. */
	@Override
	public List<IGeoTemplate> getDeniedTemplates(String folder) throws UserMgmtException {
		List<String> names = effectiveGroups();
		Map<IGeoTemplate, Set<String>> deniedTo = new LinkedHashMap<>();
		for (Map<String, Object> row : um.query("SELECT * FROM UM_DENIED_TEMPLATE WHERE FOLDER = ? AND " + inGroups(names)
				+ " ORDER BY TEMPLATE_NAME, TEMPLATE_TYPE", withGroups(names, folder))) {
			IGeoTemplate template = new UmNamed(String.valueOf(row.get("TEMPLATE_NAME")),
					String.valueOf(row.get("TEMPLATE_TYPE")));
			deniedTo.computeIfAbsent(template, t -> new HashSet<>()).add(String.valueOf(row.get("GROUP_NAME")));
		}
		List<IGeoTemplate> result = new ArrayList<>();
		for (Map.Entry<IGeoTemplate, Set<String>> e : deniedTo.entrySet()) {
			if (e.getValue().containsAll(names)) {
				result.add(e.getKey());
			}
		}
		return result;
	}

	@Override
	public List<String> getRoleAccessFlags(String applicationName) throws UserMgmtException {
		List<String> names = effectiveGroups();
		return UserManagement.column(um.query("SELECT DISTINCT F.FLAG_NAME FROM UM_APPLICATION_ROLE R"
				+ " JOIN UM_ROLE_ACCESS_FLAG F ON F.APPLICATION_NAME = R.APPLICATION_NAME AND F.ROLE_NAME = R.ROLE_NAME"
				+ " WHERE R.APPLICATION_NAME = ? AND R." + inGroups(names) + " ORDER BY F.FLAG_NAME",
				withGroups(names, applicationName)), "FLAG_NAME");
	}

	@Override
	public List<IGeoApplicationProfile> getApplicationProfiles() throws UserMgmtException {
		List<String> names = effectiveGroups();
		Map<String, UmApplicationProfile> profiles = new LinkedHashMap<>();
		for (Map<String, Object> row : um.query("SELECT PROFILE_NAME, ROLE_NAME FROM UM_APPLICATION_ROLE WHERE "
				+ inGroups(names) + " ORDER BY PROFILE_NAME, ROLE_NAME", withGroups(names))) {
			String profile = String.valueOf(row.get("PROFILE_NAME"));
			profiles.computeIfAbsent(profile, UmApplicationProfile::new).addRole(String.valueOf(row.get("ROLE_NAME")));
		}
		return new ArrayList<>(profiles.values());
	}

	/** The properties of the user and of the active group (the first group while none is active). */
	@Override
	public IExtendedProperties getExtendedProperties() throws UserMgmtException {
		UmExtendedProperties properties = new UmExtendedProperties();
		Map<String, Object> user = login.getRow();
		for (EUserProperty property : EUserProperty.values()) {
			properties.put(property, user.get(property.getColumn()));
		}
		String groupName = activeGroup != null ? activeGroup : groups.get(0);
		UmGroup group = um.group(groupName);
		if (group != null) {
			for (EGroupProperty property : EGroupProperty.values()) {
				properties.put(property, group.get(property));
			}
		}
		return properties;
	}

	/** The union of the full extents of the groups; none (no restriction) if one group has none. */
	@Override
	public IGeoSpatialExtent getFullExtent() throws UserMgmtException {
		UmSpatialExtent result = null;
		for (UmGroup group : loadGroups(effectiveGroups())) {
			UmSpatialExtent extent = group.getFullExtent();
			if (extent == null) {
				return null;
			}
			result = result == null ? extent : result.union(extent);
		}
		return result;
	}

	/** The initial extent of the first group that has one. */
	@Override
	public IGeoSpatialExtent getInitialExtent() throws UserMgmtException {
		for (UmGroup group : loadGroups(effectiveGroups())) {
			if (group.getInitialExtent() != null) {
				return group.getInitialExtent();
			}
		}
		return null;
	}

	@Override
	public IGeoSpatialExtent getFullExtent(String groupName) throws UserMgmtException {
		UmGroup group = um.group(groupName);
		return group == null ? null : group.getFullExtent();
	}

	@Override
	public IGeoSpatialExtent getInitialExtent(String groupName) throws UserMgmtException {
		UmGroup group = um.group(groupName);
		return group == null ? null : group.getInitialExtent();
	}

	@Override
	public String getNameOfDefaultMapView() throws UserMgmtException {
		for (UmGroup group : loadGroups(effectiveGroups())) {
			if (group.getDefaultMapView() != null && !group.getDefaultMapView().trim().isEmpty()) {
				return group.getDefaultMapView();
			}
		}
		return null;
	}

	@Override
	public String getNameOfDefaultMapView(String groupName) throws UserMgmtException {
		UmGroup group = um.group(groupName);
		return group == null ? null : group.getDefaultMapView();
	}

	@Override
	public List<String> getNamesOfDeniedMapViews() throws UserMgmtException {
		return deniedViews("MAP");
	}

	@Override
	public List<String> getNamesOfDeniedBasemapViews() throws UserMgmtException {
		return deniedViews("BASEMAP");
	}

	/** A view is denied if it is denied to every group whose rights count. */
	private List<String> deniedViews(String kind) {
		List<String> names = effectiveGroups();
		Map<String, Set<String>> deniedTo = new LinkedHashMap<>();
		for (Map<String, Object> row : um.query("SELECT VIEW_NAME, GROUP_NAME FROM UM_DENIED_VIEW WHERE VIEW_KIND = ? AND "
				+ inGroups(names) + " ORDER BY VIEW_NAME", withGroups(names, kind))) {
			deniedTo.computeIfAbsent(String.valueOf(row.get("VIEW_NAME")), v -> new HashSet<>())
					.add(String.valueOf(row.get("GROUP_NAME")));
		}
		List<String> result = new ArrayList<>();
		for (Map.Entry<String, Set<String>> e : deniedTo.entrySet()) {
			if (e.getValue().containsAll(names)) {
				result.add(e.getKey());
			}
		}
		return result;
	}

	/** The print profile of the first group that has one. */
	@Override
	public IPrintProfile getPrintProfile() throws UserMgmtException {
		for (UmGroup group : loadGroups(effectiveGroups())) {
			if (group.getPrintProfile() != null) {
				return group.getPrintProfile();
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return login.getUserID() + " " + groups + (activeGroup != null ? " active " + activeGroup : "");
	}
}

/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt;

import at.co.synergis.usermgmt.itf.EUserMgmtErrorCode;
import at.co.synergis.usermgmt.itf.IUserGroup;
import at.co.synergis.usermgmt.itf.IUserLogin;
import at.co.synergis.usermgmt.itf.IUserToken;
import at.co.synergis.usermgmt.itf.UserMgmtException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A logged in user: a row of UM_USER (or only a login, for users known elsewhere). */
final class UmUserLogin implements IUserLogin {

	private final UserManagement um;
	private final Map<String, Object> row;
	private final String login;
	/** the groups of a user authenticated elsewhere; null: the groups of UM_USER_GROUP */
	private final List<String> fixedGroups;

	UmUserLogin(UserManagement um, Map<String, Object> row, List<String> fixedGroups) {
		this.um = um;
		this.row = row;
		this.login = String.valueOf(row.get("LOGIN"));
		this.fixedGroups = fixedGroups;
	}

	Map<String, Object> getRow() {
		return row;
	}

	List<String> groupNames() {
		return fixedGroups != null ? new ArrayList<>(fixedGroups) : um.groupsOf(login);
	}

	@Override
	public String getUserID() {
		return login;
	}

	@Override
	public String getUserName() {
		Object name = row.get("USER_NAME");
		return name != null ? name.toString() : login;
	}

	@Override
	public String getUserInfo() {
		Object info = row.get("USER_INFO");
		return info == null ? null : info.toString();
	}

	@Override
	public long getPasswordTimestamp() {
		Object changed = row.get("PASSWORD_CHANGED");
		return changed instanceof Number ? ((Number) changed).longValue() : 0L;
	}

	@Override
	public String[] getProjectNames() throws UserMgmtException {
		List<String> groups = groupNames();
		if (groups.isEmpty()) {
			return new String[0];
		}
		return UserManagement.column(um.query("SELECT DISTINCT PROJECT_NAME FROM UM_GROUP_PROJECT WHERE GROUP_NAME IN ("
				+ UserManagement.marks(groups.size()) + ") ORDER BY PROJECT_NAME", groups.toArray()), "PROJECT_NAME")
				.toArray(new String[0]);
	}

	@Override
	public IUserGroup[] getAllGroups() throws UserMgmtException {
		List<IUserGroup> groups = new ArrayList<>();
		for (String name : groupNames()) {
			groups.add(new UmNamed(name, null));
		}
		return groups.toArray(new IUserGroup[0]);
	}

	@Override
	public IUserToken getTokenByProjectName(String projectName) throws UserMgmtException {
		List<String> groups = groupNames();
		List<String> projectGroups = groups.isEmpty() ? groups
				: UserManagement.column(um.query("SELECT GROUP_NAME FROM UM_GROUP_PROJECT WHERE PROJECT_NAME = ?"
						+ " AND GROUP_NAME IN (" + UserManagement.marks(groups.size()) + ") ORDER BY GROUP_NAME",
						concat(projectName, groups)), "GROUP_NAME");
		if (projectGroups.isEmpty()) {
			throw new UserMgmtException(EUserMgmtErrorCode.USER_WITHOUT_GROUP,
					"The user " + login + " has no group for the project " + projectName);
		}
		return new UmUserToken(um, this, projectGroups);
	}

	@Override
	public IUserToken getProjectlessToken() throws UserMgmtException {
		List<String> groups = groupNames();
		if (groups.isEmpty()) {
			throw new UserMgmtException(EUserMgmtErrorCode.USER_WITHOUT_GROUP, "The user " + login + " has no group");
		}
		return new UmUserToken(um, this, groups);
	}

	@Override
	public boolean changePassword(String oldPassword, String newPassword) throws UserMgmtException {
		if (!UserManagement.matches(oldPassword, um.passwordHash(login))) {
			return false;
		}
		return um.setPassword(login, newPassword);
	}

	private static Object[] concat(Object first, List<String> rest) {
		Object[] values = new Object[rest.size() + 1];
		values[0] = first;
		for (int i = 0; i < rest.size(); i++) {
			values[i + 1] = rest.get(i);
		}
		return values;
	}

	@Override
	public String toString() {
		return login;
	}
}

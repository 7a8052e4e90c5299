/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt.itf;

/** A user that has logged in to the user management. */
public interface IUserLogin {

	/** @return the login of the user */
	String getUserID();

	/** @return the display name of the user */
	String getUserName();

	String getUserInfo();

	/** @return the time the password was last set, in seconds since 1970 */
	long getPasswordTimestamp();

	/** @return the names of the projects that the groups of the user may open */
	String[] getProjectNames() throws UserMgmtException;

	IUserGroup[] getAllGroups() throws UserMgmtException;

	/**
	 * @return the token with the rights of the groups of the user that may open the project
	 * @throws UserMgmtException
	 *             {@link EUserMgmtErrorCode#USER_WITHOUT_GROUP} if no group of the user may
	 */
	IUserToken getTokenByProjectName(String projectName) throws UserMgmtException;

	/** @return the token with the rights of all groups of the user */
	IUserToken getProjectlessToken() throws UserMgmtException;

	/** @return true if the old password was right and the new one is set */
	boolean changePassword(String oldPassword, String newPassword) throws UserMgmtException;
}

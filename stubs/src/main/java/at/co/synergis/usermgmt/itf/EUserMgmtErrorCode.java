/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt.itf;

/** The error codes of {@link UserMgmtException}. */
public enum EUserMgmtErrorCode {
	/** No connection to the user management database */
	NOT_CONNECTED,
	/** A query on the user management database failed (the cause holds the SQL error) */
	SQL_QUERY_FAILED,
	/** The database holds no user management schema of a known version */
	UNKNOWN_DB_VERSION,
	/** The user has no group (for the project asked for) */
	USER_WITHOUT_GROUP,
	/** The group is not one of the user's groups */
	UNKNOWN_GROUP
}

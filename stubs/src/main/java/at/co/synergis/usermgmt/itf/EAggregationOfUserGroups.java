/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt.itf;

/** Whether the rights of all groups of a user add up, or only those of the active group count. */
public enum EAggregationOfUserGroups {
	USE_ALL_USER_GROUPS, USE_ONLY_CURRENT_ACTIVE_USER_GROUP
}

package com.tormerel.functions.impl.tool;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;

/**
 * Collects all access flags that are defined for the current user and are
 * either no tool keys or keys of web integration custom tools.
 */
public class AdditionalAccessFlagReader {

	////// input fields
	private TimedAction logger;
	private IUserToken userToken;

	/**
	 * Optional
	 *
	 */
	public AdditionalAccessFlagReader setLogger(TimedAction logger) {
		this.logger = logger;

		return this;
	}

	/**
	 * @param userToken
	 *            optional (needed for the result)
	 */
	public AdditionalAccessFlagReader setUserToken(IUserToken userToken) {
		this.userToken = userToken;

		return this;
	}

	/**
	 * @return can be null - see {@link #setUserToken(IUserToken)}
	 */
	public Set<String> collect() throws Exception {
		// Null is returned without a token; with a token the result may be an empty set.
		if (this.userToken == null) {

			return null;
		}

		Set<String> collectedFlags = readFlags();

		if (isNonEmpty(collectedFlags)) {

			this.logFlags(collectedFlags);
		}

		return collectedFlags;
	}

	private Set<String> readFlags() throws Exception {
		// The set ignores case, so flags differing only in case count once.
		Set<String> additionalFlags = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

		List<String> accessFlags = this.userToken.getRoleAccessFlags("WebOffice");
		for (String curAccessFlag : accessFlags) {
			if (StringUtils.isBlank(curAccessFlag)) {
				continue;
			}

			// Plain tool keys are left out, but custom-tool keys are kept because
			// AuthorizedToolsBuilder matches them against um_acc_flag_id.
			if (ToolNames.isToolKey(curAccessFlag)
					&& !ToolNames.isWebIntegrationCustomTool(curAccessFlag)) {

				continue;
			}

			if (additionalFlags.contains(curAccessFlag)) {
				continue;
			}
			additionalFlags.add(curAccessFlag);
		}

		return additionalFlags;
	}

	private static boolean isNonEmpty(Set<String> collectedFlags) {
		return !Objects.isVoid(collectedFlags);
	}

	private void logFlags(Set<String> additionalFlags) {
		if (this.logger == null) {
			return;
		}

		this.logger.log("List of additional UM access flags: " + additionalFlags.toString());
	}
}

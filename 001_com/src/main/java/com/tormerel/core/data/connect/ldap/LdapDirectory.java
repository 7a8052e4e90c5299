/*
 * Holds one LDAP configuration and, at construction, resolves the base DNs used for user and role
 * searches. The constructor order matters: user bases are resolved first because role bases fall
 * back to them, and the schema check runs last, once both lists are assigned. When no user base is
 * configured, the bases are found by searching the root DSE with LdapBaseDnSearch, which is given
 * this object while roleBases is still unassigned. Collaborating checkers and searches receive
 * this object and read its config and base lists.
 */
package com.tormerel.core.data.connect.ldap;

import com.tormerel.core.config.appli.JNDI_LDAP_Config;
import com.tormerel.core.data.query.ldap.check.LdapConnectionChecker;
import com.tormerel.core.data.query.ldap.check.LdapSchemaChecker;
import com.tormerel.core.data.query.ldap.search.LdapBaseDnSearch;
import com.tormerel.core.data.query.ldap2.LdapDn;
import com.tormerel.core.data.query.ldap2.LdapDnSet;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class LdapDirectory {

	private final JNDI_LDAP_Config config;
	private final List<LdapDn> userBases;
	private final List<LdapDn> roleBases;

	public LdapDirectory(final JNDI_LDAP_Config config) {
		if (config == null) {
			// throwConfigMissing always throws, so the field assignment below is never reached
			// with a null config.
			throwConfigMissing();
		}
		this.config = config;
		userBases = resolveUserBases();
		roleBases = resolveRoleBases();
		validateConfig();
	}

	private static void throwConfigMissing() {
		throw ThrowableUtil
				.create("LDAP configuration must not be null!", null, CLIENT_ERROR_CODE.LDAP_NO_CONNECTION);
	}

	private void validateConfig() {
		new LdapSchemaChecker(this).checkAttributes();
	}

	/**
	 * Only checks the connection again; the base DN lists are final and are not resolved again.
	 */
	public void reload() {
		new LdapConnectionChecker(this).checkConnection();
	}

	public JNDI_LDAP_Config getConfig() {
		return config;
	}

	private List<LdapDn> resolveUserBases() {
		final List<LdapDn> bases = new ArrayList<>();
		final LdapDn configuredBase = new LdapDn(getConfig().getLdap_Userbase());
		// A configured user base always wins and yields a one-element list; only a blank value
		// triggers the root DSE search.
		if (!configuredBase.isBlank()) {
			bases.add(configuredBase);
		} else {
			bases.addAll(searchBaseDns());
		}
		return bases;
	}

	private List<LdapDn> resolveRoleBases() {
		final List<LdapDn> bases = new ArrayList<>();
		final LdapDn configuredBase = new LdapDn(getConfig().getLdap_Rolebase());
		if (!configuredBase.isBlank()) {
			bases.add(configuredBase);
		} else {
			// Copies the user base entries into a separate list, so the two lists share elements
			// but not the list object.
			bases.addAll(userBases);
		}
		return bases;
	}

	private Collection<? extends LdapDn> searchBaseDns() {
		try (TimedAction task = new TimedAction(
				"Base DN is not configured. Searching for the base DNs using root DSE...",
				Logs.LDAP)) {
			final Optional<LdapDnSet> baseDnSetOpt = new LdapBaseDnSearch(this).find();
			// An empty result is fatal with LDAP_BASE_DN_CANNOT_BE_RESOLVED; the task is still
			// closed by try-with-resources when this throws.
			if (!baseDnSetOpt.isPresent()) {
				throw ThrowableUtil.create("Base DN is not configured and cannot be resolved from the root DSE.", null,
						LOG_ERROR_CODE.LDAP_BASE_DN_CANNOT_BE_RESOLVED);
			}
			reportBaseDns(baseDnSetOpt.get(), task);
			return baseDnSetOpt.get().stream().collect(Collectors.toList());
		}
	}

	private static void reportBaseDns(final LdapDnSet baseDns, final TimedAction task) {
		// Skips building a record for each DN when the task would not log them.
		if (!task.isEnabled()) {
			return;
		}
		baseDns.stream().forEach(dn -> task.record(dn.toString()));
	}

	/**
	 * Returns the internal list itself, not a copy.
	 */
	public List<LdapDn> getUserBases() {
		return userBases;
	}

	public List<LdapDn> getRoleBases() {
		return roleBases;
	}

	@Override
	public String toString() {
		// The reflective output includes config and both base lists.
		return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}

}

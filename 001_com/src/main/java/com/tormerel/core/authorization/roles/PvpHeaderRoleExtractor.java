/*
 * Builds login roles from HTTP request headers named in the PVP configuration. The constructor
 * reads the roles header name and a map from restriction header names to condition keys.
 * extractRoles splits the roles header on ";" and gives each role the same restriction map, built
 * from whichever configured restriction headers the request carries. When the roles header has no
 * value, an empty list is returned.
 */
package com.tormerel.core.authorization.roles;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.AuthorizationLoginRestrictions;
import com.tormerel.core.config.appli.AUTHENTICATION_PVP_Config;
import com.tormerel.core.config.appli.RESTRICTION_GENERIC_Config;
import com.tormerel.core.data.query.condition.b.ConditionKey;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PvpHeaderRoleExtractor implements RoleExtractor {

    private final static String SEPARATOR = ";";

    /**
     * Name of the request header whose value holds role names separated by ";".
     */
    private final String roleHeader;

    /**
     * key: Name (HTTP-header) of attribute<br>
     * value: Key/Name of Condition
     */
    private final Map<String, String> restrictionHeaders;

    /**
     * Without RESTRICTIONS_GENERIC the map stays empty. Two entries with the same header name
     * leave only the later key, because put overwrites.
     */
    public PvpHeaderRoleExtractor(AUTHENTICATION_PVP_Config pvpConfig) {
        this.roleHeader = pvpConfig.getRoles_Attr();
        this.restrictionHeaders = new HashMap<>();
        if (pvpConfig.getRESTRICTIONS_GENERIC() != null) {
            for (RESTRICTION_GENERIC_Config rest : pvpConfig.getRESTRICTIONS_GENERIC().getRESTRICTION_GENERICS()) {
                this.restrictionHeaders.put(rest.getAttr(), rest.getKey());
            }
        }
    }

    @Override
    public List<AuthorizationLoginRestrictions> extractRoles(IHttpRequestWrapper request) {
        final List<AuthorizationLoginRestrictions> roles = new ArrayList<>();

        final String rolesRaw = request.getHeaderValue(this.roleHeader);
        if (!Objects.isVoid(rolesRaw)) {
            // extract the data parts from the Pvp roles header, filter unwanted
            // restrictions and create the roles
            final String[] allRoles = rolesRaw.split(SEPARATOR);
            // Built once per request and passed to every role, so all roles share one map
            // instance.
            final Map<ConditionKey<?>, Set<String>> restrictions = extractRestrictions(request);
            for (final String role : allRoles) {
                roles.add(new RoleWithRestrictions(role, restrictions));
            }
        }

        return roles;
    }

    protected Map<ConditionKey<?>, Set<String>> extractRestrictions(IHttpRequestWrapper request) {
        final Map<ConditionKey<?>, Set<String>> restrictions = new HashMap<>();

        for (Map.Entry<String, String> restriction : this.restrictionHeaders.entrySet()) {
            final String value = request.getHeaderValue(restriction.getKey());
            if (!Objects.isVoid(value)) {
                // The whole header value is stored as one string; it is not split further.
                final ConditionKey<String> key = new ConditionKey<>(restriction.getValue());
                if (!restrictions.containsKey(key)) {
                    restrictions.put(key, new HashSet<String>());
                }
                restrictions.get(key).add(value);
            } else {
                // A missing header is only logged, and that restriction is left out of the map.
                ThrowableUtil.logWarning(Logs.USERMANAGEMENT, "no header value in request for configured restriction header (" + restriction.getKey() + "), ignoring that restriction", null);
            }
        }

        return restrictions;
    }
}

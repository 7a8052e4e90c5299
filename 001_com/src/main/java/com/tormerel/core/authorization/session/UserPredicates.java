/*
 * Supplies predicates that test whether an authorization's resolved name from getUsername3 exactly
 * equals the configured SynAdmin or BatchAdmin login name; ReloadGuard and
 * SessionAuthorization.login use the SynAdmin one.
 */
package com.tormerel.core.authorization.session;

import com.tormerel.core.authorization.users.BatchAdminUser;
import com.tormerel.core.authorization.users.SynAdminUser;

import java.util.function.Predicate;

/**
 * Predicates on session authorizations.
 */

public class UserPredicates
{
    private UserPredicates()
    {
    }

    public static Predicate<SessionAuthorization> isSynAdmin()
    {
        return auth -> SynAdminUser.getLoginName().equals(auth.getUsername3());
    }

    public static Predicate<SessionAuthorization> isBatchAdmin()
    {
        return auth -> BatchAdminUser.getLoginName().equals(auth.getUsername3());
    }

}

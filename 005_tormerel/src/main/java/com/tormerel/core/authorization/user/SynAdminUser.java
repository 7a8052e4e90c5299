/*
 * Built-in system administrator user with a constant identifier and no login. It always reports
 * itself as impersonated, and its domain and string form are the fixed text "synadmin". With a
 * null login, the inherited loadProject serves its projects through the anonymous group.
 */
package com.tormerel.core.authorization.user;

import com.tormerel.core.authorization.user.identity.UserIdentity;

public class SynAdminUser extends User implements UserTokenDefaults {
    private static final String NAME = "synadmin";
    public static final String IDENTIFIER = "syn_user_admin";

    SynAdminUser() {
        super(IDENTIFIER);
    }

    @Override
    public UserIdentity getSource() {
        return new UserIdentity(IDENTIFIER);
    }

    /**
     * Unconditionally true for this user type.
     */
    @Override
    public boolean isImpersonated() {
        return true;
    }

    @Override
    public String getDomain() {
        return "synadmin";
    }

    @Override
    public String toString() {
        return "synadmin";
    }

}

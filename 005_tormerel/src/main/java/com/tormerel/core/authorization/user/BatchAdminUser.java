/*
 * Built-in batch administration user with a constant identifier and no login. Because the login is
 * null, the inherited loadProject resolves its projects through the anonymous group, and its
 * domain and string form are fixed texts.
 */
package com.tormerel.core.authorization.user;

import com.tormerel.core.authorization.user.identity.UserIdentity;

public class BatchAdminUser extends User implements UserTokenDefaults {
    private static final String NAME = "batchadmin";
    public static final String LOGIN_NAME = "batchadmin";
    public static final String IDENTIFIER = "syn_user_batchadmin";

    /**
     * Package-private, so only this package creates the instance.
     */
    BatchAdminUser() {
        super(IDENTIFIER);
    }

    @Override
    public UserIdentity getSource() {
        return new UserIdentity(IDENTIFIER);
    }

    @Override
    public String getDomain() {
        return "batchadmin";
    }

    @Override
    public String toString() {
        return "batchadmin";
    }

}

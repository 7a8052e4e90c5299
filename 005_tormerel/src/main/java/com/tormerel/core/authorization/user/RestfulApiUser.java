/*
 * Built-in RESTful API user with a constant identifier and no login. Its inherited project loading
 * therefore uses the anonymous group, and its domain and string form are the fixed text
 * "restful_api".
 */
package com.tormerel.core.authorization.user;

import com.tormerel.core.authorization.user.identity.UserIdentity;

public class RestfulApiUser extends User implements UserTokenDefaults {
    private static final String NAME = "restful_api";
    public static final String IDENTIFIER = "syn_user_restful_api";

    /**
     * Package-private, so only this package creates the instance.
     */
    RestfulApiUser() {
        super(IDENTIFIER);
    }

    @Override
    public UserIdentity getSource() {
        return new UserIdentity(IDENTIFIER);
    }

    @Override
    public String getDomain() {
        return "restful_api";
    }

    @Override
    public String toString() {
        return "restful_api";
    }

}

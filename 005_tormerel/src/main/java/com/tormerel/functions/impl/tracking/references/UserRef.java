/*
 * Interned reference to an authorized user, resolved as an AuthorizedUser by load.
 */
package com.tormerel.functions.impl.tracking.references;

import com.tormerel.core.authorization.user.AuthorizedUser;

public class UserRef extends ReferenceCache<AuthorizedUser> {

    protected UserRef() {
    }

    @Override
    protected Class<AuthorizedUser> getType() {
        return AuthorizedUser.class;
    }
}

/*
 * A UserKey that asks SessionUserResolver for the current user on every call instead of storing
 * one.
 */
package com.tormerel.core.authorization.print.template;

import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;

public class CurrentUserKey extends UserKey
{
    @Override
    public User getUser()
    {
        return SessionUserResolver.getCurrentUser();
    }
}

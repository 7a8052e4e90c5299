/*
 * Keys are equal by the identifier of the user that getUser() returns, read anew on each equals or
 * hashCode call, so the result follows whatever getUser() returns at that moment.
 */
package com.tormerel.core.authorization.print.template;

import com.tormerel.core.authorization.users.User;
import com.tormerel.functions.geoserver.tasks.Printable;

public abstract class UserKey implements Printable
{
    public UserKey()
    {
        super();
    }

    public abstract User getUser();

    @Override
    public int hashCode()
    {
        return getUser().getIdentifier().hashCode();
    }

    @Override
    public boolean equals(Object other)
    {
        if (other instanceof UserKey)
        {
            return ((UserKey) other).getUser().getIdentifier().equals(getUser().getIdentifier());
        }
        return false;
    }
}

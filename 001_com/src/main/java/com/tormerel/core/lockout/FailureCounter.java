/*
 * Counts login failures for one key and is stored in a web-session cache, as the Cached annotation
 * declares. The count lives in an AtomicInteger so that concurrent increments and decrements from
 * parallel requests are not lost, and it never drops below zero.
 */
package com.tormerel.core.lockout;

import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.UncheckedException;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Cached
    (
        type = Cached.CacheType.WEB_SESSION,
        name = "Authentication failures",
        weight = 20
    )
public class FailureCounter
    implements Serializable
{
    private static final long serialVersionUID = -6499581883530442597L;
    
    private static final int     MAX_FAILURES       = 3;

    private AtomicInteger        count              = new AtomicInteger();


    public void throwIfLocked(final String username)
    {
        // Locks from the third failure on: counts of 3 or more throw, while counts of 0 to 2 pass.
        if( count.get() >= MAX_FAILURES )
        {
            throwTooManyFailures( username );
        }
    }


    public void throwTooManyFailures(final String username)
    {
        // The message reports the current count, read again at the moment of throwing.
        final String msg = String.format( "%d login failures of user %s.", count.get(), username );
        throw new UncheckedException( msg, null, CLIENT_ERROR_CODE.TOO_MANY_LOGIN_FAILURES );
    }


    public void reset()
    {
        count.set( 0 );
    }


    /**
     * @return the new count after incrementing
     */
    public int increment()
    {
        return count.incrementAndGet();
    }


    public int getCount()
    {
        return count.get();
    }


    public void decrement()
    {
        // Clamps at zero inside the atomic update, so decrementing a counter at 0 leaves it at 0
        // instead of -1.
        count.updateAndGet( value -> {
            int i = value - 1; 
            return i < 0 ? 0 : i;
        });
    }
    
    
    @Override
    public String toString()
    {
        final ToStringBuilder builder = new ToStringBuilder( this, ToStringStyle.SHORT_PREFIX_STYLE );
        {
            builder.append( this.count );
        }
        return builder.toString();
    }
}

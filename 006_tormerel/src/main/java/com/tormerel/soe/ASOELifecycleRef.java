/*
 * Forwards each lifecycle call to an instance of L, which the subclass creates on first use and
 * which is then cached for later calls. Each call catches any failure, whether it comes from
 * creating the instance or from the call itself. The failure is logged as severe under the log
 * code for that call instead of being thrown, so the caller of a lifecycle method always gets a
 * normal return.
 */
package com.tormerel.soe;

import com.esri.arcgis.server.IServerObjectHelper;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.soe.config.SOEConfig;

/**
 * Base class for lifecycle classes. Just implement {@link #createLifecycleInstance()} in sub class.
 * 
 *
 * @param <L> lifecycle class
 */
public abstract class ASOELifecycleRef<L extends ISOELifecycle> implements ISOELifecycle
{
    /**
     * Cached once created; it stays null while creation fails, so the next call tries again.
     */
    private L lifecycleInstance;

    public abstract L createLifecycleInstance();

    protected L getLifecycleInstance()
    {
        try
        {
            if(lifecycleInstance==null)
            {
                lifecycleInstance=createLifecycleInstance();
            }

            // A subclass that returns null is treated as an initialisation failure rather than
            // handing null on to the callers.
            if(lifecycleInstance==null)
            {
                throw ContextRuntimeException.create(null,ELogCode.ERROR_LIFECYLCE_INIT,"got null reference on lifecycle instance");
            }

            return lifecycleInstance;
        }
        catch(Throwable t)
        {
            throw ContextRuntimeException.create(null,ELogCode.ERROR_LIFECYLCE_INIT,"failed to get a handle on lifecycle instance");
        }
    }

    /**
     * Logs instead of rethrowing, so a failed lifecycle step does not propagate to the caller.
     */
    private void fail(Throwable t,ELogCode logCode,L lifecycle)
    {
        ARootLog.getInstance().severe(ELogCategory.SOE,ContextRuntimeException.create(t,logCode,"failed to complete call on lifecycle class",String.valueOf(lifecycle)));
    }

    @Override
    public void init(IServerObjectHelper helper)
    {
        // Declared outside the try so the log entry can show which instance failed; it stays null
        // if getting the instance failed.
        L lifecycle=null;
        try
        {
            lifecycle=getLifecycleInstance();
            lifecycle.init(helper);
        }
        catch(Throwable t)
        {
            fail(t,ELogCode.ERROR_LIFECYLCE_INIT,lifecycle);
        }
    }

    @Override
    public void shutdown()
    {
        L lifecycle=null;
        try
        {
            lifecycle=getLifecycleInstance();
            lifecycle.shutdown();
        }
        catch(Throwable t)
        {
            fail(t,ELogCode.ERROR_LIFECYLCE_SHUTDOWN,lifecycle);
        }
    }

    @Override
    public void construct(SOEConfig config)
    {
        L lifecycle=null;
        try
        {
            lifecycle=getLifecycleInstance();
            lifecycle.construct(config);
        }
        catch(Throwable t)
        {
            fail(t,ELogCode.ERROR_LIFECYLCE_CONSTRUCT,lifecycle);
        }
    }

    @Override
    public void activate()
    {
        L lifecycle=null;
        try
        {
            lifecycle=getLifecycleInstance();
            lifecycle.activate();
        }
        catch(Throwable t)
        {
            fail(t,ELogCode.ERROR_LIFECYLCE_ACTIVATE,lifecycle);
        }

    }

    @Override
    public void deactivate()
    {
        L lifecycle=null;

        try
        {

            lifecycle=getLifecycleInstance();
            lifecycle.deactivate();
        }
        catch(Throwable t)
        {
            fail(t,ELogCode.ERROR_LIFECYLCE_DEACTIVATE,lifecycle);
        }
    }

}

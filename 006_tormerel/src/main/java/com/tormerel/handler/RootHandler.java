package com.tormerel.handler;

import com.tormerel.comm.RootTransaction;

/**
 * Adapts a wrap handler to root transactions by unwrapping each transaction before delegating.
 */
public class RootHandler implements IHandler<RootTransaction>
{
    private final IHandler wrapHandler;

    /**
     * Constructor to set a new wrapHandler.
     * 
     * @param wrapHandler - wrapHandler to set
     */
    public RootHandler(IHandler wrapHandler)
    {
        this.wrapHandler = wrapHandler;
    }
    
    /**
     * Unchecked because the wrapped handler is raw; a mismatched wrap transaction type fails only
     * at call time.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean handleTransaction(RootTransaction transaction)
    {
        return wrapHandler.handleTransaction(transaction.getWrapTransaction());
    }

}

package com.tormerel.reflect;

import com.tormerel.util.CheckedException;

/**
 * Checked failure raised while setting up or calling reflective wrappers.
 */
public class ReflectException extends CheckedException
{
    private static final long serialVersionUID=-8706130453053430169L;

    /**
     * 
     * @param t cause
     * @param format message format string
     * @param args format arguments (optional)
     */
    public ReflectException(Throwable t,String format,Object... args)
    {
        super(t,format,args);
    }

}

/*
 * Turns throwables into readable text and into Type_Error objects. getJSONError combines the top
 * message, the messages of the cause chain from getCauseMessages, and a numeric code read
 * reflectively by getEsriCode. The cause walk uses getCauseOf, which skips reflection wrapper
 * exceptions. It also uses getMessageOf, which falls back to the class name and first stack frame
 * when a throwable has no message.
 */
package com.tormerel.util;

import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.util.Objects;
import com.tormerel.log.ELogCode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

public class TrackingUtil {
    
    private static final String STACK_FORMAT = "at %s.%s(%s:%s)"; // NOSONAR
    
    private static final int DEFAULT_MAX_CAUSE_COUNT = 8;
    
    private TrackingUtil() {}
    
    /**
     * Empty sink used where a caught exception is ignored, such as a failed reflective lookup in
     * getEsriCode.
     */
    public static void forgetException(final Exception e) {
        // do nothing
    }

	public static Type_Error getJSONError(final Throwable e) {
	    
    	Type_Error error = new Type_Error();
    	
		error.setMessage(e.getMessage());
        // The details list starts with e's own message, followed by up to eight cause messages.
        error.getDetails().addAll(getCauseMessages(e));
    	
        int code = getEsriCode(e);
        // Codes below ELogCode.OK's code are not set; when no code is found, getEsriCode returns
        // OK's code, which is then set.
        if(code >= ELogCode.OK.getEsriCode())
        	error.setCode(code);
        return error;
    }
    
    public static int getEsriCode(final Throwable e)
    {
        int code = ELogCode.OK.getEsriCode();
        
        // exceptions may or may not declare getEsriCode(), so look it up reflectively
        try
        {
            // getDeclaredMethod sees only methods declared by the exception's own class, so one
            // inherited from a superclass is not found and the OK code stays. The return type must
            // be primitive int. Any lookup or invoke error is swallowed the same way.
            Method method = e.getClass().getDeclaredMethod("getEsriCode");
            if(method != null && method.getReturnType().isAssignableFrom(int.class))
                code = (Integer)method.invoke(e);
        }
        catch(Exception ex)
        {
            forgetException(ex);
        }
        return code;
    }
    
    public static List<String> getStackMessages(Exception e)
    {
        List<String> msgs = new ArrayList<String>();
        if(e.getStackTrace() != null)
        {
            for(StackTraceElement elem:e.getStackTrace())
                msgs.add(getStackMessage(elem));
        }
        return msgs;
    }
    
    private static String getStackMessage(StackTraceElement elem)
    {
         // Renders a frame like a Java stack trace line, e.g. "at com.x.Foo.run(Foo.java:12)".
         return StringUtil.getMessage(STACK_FORMAT, elem.getClassName(), elem.getMethodName(), elem.getFileName(), elem.getLineNumber());    
    }
    
    public static List<String> getCauseMessages(Throwable e)
    {
        return getCauseMessages(e, DEFAULT_MAX_CAUSE_COUNT);
    }
    
    public static List<String> getCauseMessages(Throwable e, int maxCauses)
    {
        List<String> causes = new ArrayList<String>();
        int cIx = 0;
        Throwable currentCause = e;
         
        causes.add(getMessageOf(currentCause));
        
        while((currentCause = getCauseOf(currentCause)) != null)
        {
            // The first throwable is always listed and cIx counts only the causes after it. With
            // maxCauses 8, causes one to eight are considered and the loop stops on reaching the
            // ninth. Causes whose message is void are skipped.
            if(cIx++ >= maxCauses)
                break;
            
            String msg = getMessageOf(currentCause);
            if(!Objects.isVoid(msg))
                causes.add(msg);
        }
        
        return causes;
    }
    
    public static String getMessageOf(Throwable throwable)
    {
        String msg = throwable.getMessage();
        if(!Objects.isVoid(msg))
            return msg;
        else
        {
            StackTraceElement[] stack = throwable.getStackTrace();
            // Without a message the result looks like "IllegalStateException@at
            // com.x.Foo.run(Foo.java:12)", or just the simple class name when there is no stack.
            if(stack != null && stack.length > 0)
                return String.format("%s@%s", throwable.getClass().getSimpleName(), getStackMessage(stack[0]));
            else
                return throwable.getClass().getSimpleName();
        }
    }
    
    /**
     * Returns cause or null, skipping reflection wrapper exceptions
     */
    public static Throwable getCauseOf(Throwable throwable)
    {
        if(throwable != null)
        {
            Throwable t = throwable.getCause();
            
            if(t != null)
            {
                // Wrapper causes are never returned; the method recurses into them, so a wrapper
                // without a cause yields null.
                if(t instanceof InvocationTargetException || t instanceof UndeclaredThrowableException)
                    return getCauseOf(t);
                else
                    return t;
            }
        }
        
        return null;
    }
}

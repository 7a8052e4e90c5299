/*
 * Reads the uid, since and until properties of a MethodInfo annotation on one method through the
 * shared annotation base class. Only uid and since have typed getters, while toString prints all
 * three.
 */
package com.tormerel.reflect;

import com.tormerel.anno.MethodInfo;
import com.tormerel.util.StringUtil;

import java.lang.reflect.Method;

/**
 * Reads (retrievs) annotation of type {@link MethodInfo}. Usage:
 * 
 * <pre>
 * ...
 * private void checkVersion(final Method method)
 * {
 *     if(ReflectMethodInfo.hasAnnnotation(method))
 *     {
 *         ReflectMethodInfo methodInfo=new ReflectMethodInfo(method);
 *         String since=methodInfo.getSince();
 *         ...
 *     }
 * }
 * ...
 * </pre>
 */
public class ReflectMethodInfo extends AReflectAnnotation<MethodInfo>
{
    private static final String PROP_UID="uid";
    private static final String PROP_SINCE="since";
    private static final String PROP_UNTIL="until";

    private final static String OUT_FORMAT="ReflectMethodInfo (uid: %s, since: %s, until: %s)";

    public ReflectMethodInfo(final Method method)
    {
        super(MethodInfo.class,new String[]
            {PROP_UID,PROP_SINCE,PROP_UNTIL},method);
    }

    public String getUID()
    {
        // The stored property is cast to String, so a property holding any other type fails with a
        // ClassCastException here.
        return (String) getProperty(PROP_UID);
    }

    public String getSince()
    {
        return (String) getProperty(PROP_SINCE);
    }

    /**
     * Looks for the annotation on this one method only, without building an instance of this
     * class.
     */
    public static boolean hasAnnnotation(final Method method)
    {
        return getAnnotation(MethodInfo.class,method)!=null;
    }

    @Override
    public String toString()
    {
        return StringUtil.getMessage(OUT_FORMAT,getProperty(PROP_UID),getProperty(PROP_SINCE),getProperty(PROP_UNTIL));
    }
}

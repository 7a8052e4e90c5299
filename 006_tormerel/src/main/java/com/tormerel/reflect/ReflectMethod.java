/*
 * Holds an interface method together with the implementation method that calls on it are
 * dispatched to, and the uid under which the pair is registered.
 */
package com.tormerel.reflect;

import java.lang.reflect.Method;

public class ReflectMethod
{
    private final String uid;
    private final Method implMethod;
    private final Method reflMethod;

    public ReflectMethod(final String uid,final Method implMethod,final Method reflMethod)
    {
        this.uid=uid;
        this.implMethod=implMethod;
        this.reflMethod=reflMethod;
    }

    public Method getImplMethod()
    {
        return implMethod;
    }

    public Method getReflMethod()
    {
        return reflMethod;
    }

    String getUID()
    {
        return uid;
    }
}

/*
 * Lets callers use an implementation object through a service interface. The constructor builds a
 * dynamic proxy for the interface with this wrapper as its invocation handler, and each proxy call
 * reaches invoke with a ReflectMethod that pairs the interface method with the implementation
 * method. Arguments pass through translateInput, which unwraps wrappers and maps enum constants.
 * Results pass through translateReturnValue or the list and map helpers, which map enums back or
 * wrap the result in another wrapper class. Wrapper classes are found by the uid of their
 * ClassInfo annotation in a static registry, which is filled with built-in classes on first
 * lookup.
 */
package com.tormerel.reflect;

import com.tormerel.handler.ReflectLogCode;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reflective proxy for calling an implementation class using the services of an interface.
 * 
 * The implementation class of the given implemenation instance must be <code>R2I</code> - Reflect to Implementation.
 * 
 * The class supports to compatibilities between different versions of both interface and implementation class. It is
 * possible to define compatibilities between methods of different names which will be translated on the interface or
 * the implemenatation side. Same is possible for enum values.
 * 
 * @param <C> The type of the service interface. For example <code>MyServiceInterface</code>.
 */
public abstract class AReflectWrapperR2I<C> extends AReflectWrapper<C>
{
    /**
     * Maps a ClassInfo uid to the wrapper class that handles implementation objects carrying that
     * uid; being static, it is shared by every wrapper.
     */
    private static Map<Object,Class<? extends AReflectWrapperR2I<?>>> WRAPPER_CLASSES=new HashMap<Object,Class<? extends AReflectWrapperR2I<?>>>();
    /**
     * Built once in the constructor; every call on it is dispatched to this wrapper.
     */
    private final Object proxy;
    private final Object implInstance;

    @SuppressWarnings("unchecked")
    protected static Class<? extends AReflectWrapperR2I<?>> getReflClass(final Object o)
    {
        // Built-in wrapper classes are registered on a lookup that finds the registry still empty.
        if(WRAPPER_CLASSES.size()==0)
        {
            // add built-in classes
            addReflClass(ReflectLogCode.class);
        }

        // The uid comes from a ClassInfo annotation on the object's class, its superclasses or
        // their interfaces; o must not be null, since its class is read here.
        final ReflectClassInfo reflInfo=new ReflectClassInfo(o.getClass());
        final Object uid=reflInfo.getProperty(ReflectClassInfo.PROP_UID);

        if((uid!=null)&&(WRAPPER_CLASSES.containsKey(uid)))
        {
            return WRAPPER_CLASSES.get(uid);
        }

        return null;
    }

    private static void addReflClass(Class<? extends AReflectWrapperR2I<?>> reflClazz)
    {
        final ReflectClassInfo reflInfo=new ReflectClassInfo(reflClazz);
        final Object uid=reflInfo.getProperty(ReflectClassInfo.PROP_UID);

        // Classes without a uid could never be looked up, so they are skipped; a second class with
        // the same uid replaces the first.
        if(uid!=null)
        {
            WRAPPER_CLASSES.put(uid,reflClazz);
        }
    }
    /**
     * Returns a new wrapper around instance when its class carries a registered uid, and null
     * otherwise, so callers must handle both outcomes.
     */
    public static AReflectWrapperR2I<?> reflect(final Object instance)
            throws ReflectException
    {
        final Class<? extends AReflectWrapperR2I<?>> c=getReflClass(instance);
        if(c!=null)
        {
            return reflect(c,instance);
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    protected static <A> A reflect(Class<A> baseClass,Object instance)
            throws ReflectException
    {
        if(instance!=null)
        {
            try
            {
                // A wrapper class gets a new wrapper built around instance; any other class means
                // the value needs no wrapping and is returned as it is.
                if(AReflectWrapperR2I.class.isAssignableFrom(baseClass))
                {
                    
                    // Takes the first public constructor with exactly one parameter and passes
                    // instance to it; getConstructors returns them in no particular order, so a
                    // wrapper class should declare only one such constructor.
                    for(Constructor<?> con : baseClass.getConstructors())
                    {
                        Class<?>[] params=con.getParameterTypes();
                        if(params.length==1)
                        {
                            return (A) con.newInstance(instance);
                        }
                    }
                    throw new ReflectException(null,"unable to find constructur for baseClass (class: %s)",baseClass.getName());
                }
                else
                {
                    // class is not a proxy, just return the instance 
                    return (A) instance;
                }
            }
            catch(Throwable t)
            {
                throw new ReflectException(t,"failed to instantiate baseClass (class: %s)",baseClass.getName());
            }
        }

        return null;
    }
    
    /**
     * Constructor for sub classes.
     * @param serviceInterface service interface
     * @param implInstance instance of the implementation class
     * @throws ReflectException if the wrapper cannot be set up
     */
    protected AReflectWrapperR2I(Class<C> serviceInterface,final Object implInstance)
            throws ReflectException
    {
        super(serviceInterface,implInstance.getClass());

        this.implInstance=implInstance;

        // Passing this as the invocation handler routes every interface call into invoke.
        this.proxy=Proxy.newProxyInstance(serviceInterface.getClassLoader(),new Class<?>[]{serviceInterface},this);
    }

    /**
     * Returns an instance of type <code>&lt;C&gt;</code> to call methods on the implementation class.
     * @return proxy instance
     */
    @SuppressWarnings("unchecked")
    protected C getProxy()
    {
        return (C)proxy;
    }

    protected Object getImplInstance()
    {
        return implInstance;
    }

    protected static Object createInstance(final Class<?> implClazz)
        throws ReflectException
    {
        try
        {
            // Requires an accessible no-argument constructor; the error message includes the class
            // loader so that two loaders of the same class name can be told apart.
            final Object instance=implClazz.newInstance();
            return instance;
        }
        catch(Throwable t)
        {
            throw new ReflectException(t,"failed to instantiate implClass (class: %s, classloader: %s)",implClazz.getName(),String.valueOf(implClazz.getClassLoader()));
        }
    }

    @Override
    protected Object invoke(final ReflectMethod rMethod,final Object[] args)
        throws Throwable
    {
        final Method implMethod=rMethod.getImplMethod();
        final Method reflMethod=rMethod.getReflMethod();

        final Object implReturn;
        // A proxy passes null rather than an empty array for methods without parameters, so that
        // case calls the implementation method with no arguments.
        if(args!=null)
        {
            final Object[] implArgs=new Object[args.length];
            for(int i=0;i<args.length;i++)
            {
                // translate arguments
                final Object arg=args[i];
                // Each argument is translated on its own, so a wrapper becomes the object it wraps
                // and a mapped enum constant becomes its implementation counterpart.
                final Object implArg=translateInput(arg);
                implArgs[i]=implArg;
            }

            implReturn=implMethod.invoke(implInstance,implArgs);
        }
        else
        {
            implReturn=implMethod.invoke(implInstance);
        }
        @SuppressWarnings("unchecked")
        final Class<Object> returnType=(Class<Object>) reflMethod.getReturnType();

        final Object rtn;
        // Lists and maps are rebuilt from the interface method's generic return type, so for a
        // List<Foo> the class Foo is passed as the element class; the type argument must be a
        // plain class for the cast to hold.
        if(implReturn instanceof List)
        {
            @SuppressWarnings("unchecked")
            final List<Object> implList=(List<Object>) implReturn;
            final ParameterizedType genType=(ParameterizedType) reflMethod.getGenericReturnType();
            final Type type=genType.getActualTypeArguments()[0];
            rtn=getReflList((Class<?>) type,implList);
        }
        else if(implReturn instanceof Map)
        {
            @SuppressWarnings("unchecked")
            final Map<Object,Object> implMap=(Map<Object,Object>) implReturn;
            final ParameterizedType genType=(ParameterizedType) reflMethod.getGenericReturnType();
            final Type keyType=genType.getActualTypeArguments()[0];
            final Type valType=genType.getActualTypeArguments()[1];
            rtn=getReflMap((Class<?>) keyType,(Class<?>) valType,implMap);
        }
        else
        {
            rtn=translateReturnValue(returnType,implReturn);
        }

        return rtn;
    }

    @Override
    protected void addCompatibleEnum(Enum<?> implEnum,Enum<?> reflEnum)
    {
        getCompatibility().addCompatibleEnum(implEnum,reflEnum);
        // stored both ways: translateInput looks up interface constants, translateReturnValue
        // implementation constants
        getCompatibility().addCompatibleEnum(reflEnum,implEnum);
    }

    @Override
    protected Object translateInput(final Object arg)
        throws ReflectException
    {
        // An R2I wrapper yields its implementation instance, and an I2R wrapper yields its
        // implementation-side proxy.
        if((arg!=null)&&(AReflectWrapperR2I.class.isAssignableFrom(arg.getClass())))
        {
            final AReflectWrapperR2I<?> proxy=(AReflectWrapperR2I<?>) arg;
            return proxy.getImplInstance();
        }
        else if((arg!=null)&&(AReflectWrapperI2R.class.isAssignableFrom(arg.getClass())))
        {
            final AReflectWrapperI2R<?> proxy=(AReflectWrapperI2R<?>) arg;
            return proxy.getImplProxy();
        }
        else if((arg!=null)&&(Enum.class.isAssignableFrom(arg.getClass())))
        {
            // An enum constant with no mapping falls through and is passed unchanged, so only
            // renamed or moved constants need a mapping.
            Enum<?> enumVal=getCompatibility().translateEnum((Enum<?>) arg);
            if(enumVal!=null)
            {
                return enumVal;
            }
        }
       

        // use argument straight ...
        return arg;
    }

    @Override
    protected <A> A translateReturnValue(final Class<A> reflClass,final Object implResult)
        throws ReflectException
    {
        // An enum result is mapped back to its interface constant when a mapping exists; otherwise
        // reflect wraps the result if reflClass is a wrapper class, or returns it unchanged, with
        // null giving null.
        if((implResult!=null)&&(Enum.class.isAssignableFrom(implResult.getClass())))
        {
            final Enum<?> enumVal=getCompatibility().translateEnum((Enum<?>) implResult);
            if(enumVal!=null)
            {
                @SuppressWarnings("unchecked")
                final A reflEnum=(A) enumVal;
                return reflEnum;
            }
        }
        return reflect(reflClass,implResult);
    }
}

package com.tormerel.reflect;

import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Defines compatibilities between a service interface and an implementation class: matching methods by their uid and
 * matching enum values. The version of the implementation class is read from its {@link ReflectClassInfo}
 * annotation.
 */
public class ReflectCompatibility
{
    /**
     * Shared cache of checked pairs, including failed ones, searched linearly by identity of both
     * classes.
     */
    private final static List<ReflectCompatibility> PRECHECKED_COMPATIBILITIES=new ArrayList<ReflectCompatibility>();

    private final Class<?> baseInterface;
    private final Class<?> implClass;
    private final Map<String,ReflectMethod> methodsByUID;
    private final Map<Enum<?>,Enum<?>> enumMappings;
    private ReflectException initError;
    private final VersionNumberMisc implementationVersion;

    public static ReflectCompatibility getPrecheckedCompatibility(final Class<?> baseInterface,final Class<?> implClass)
    {
        for(ReflectCompatibility compatibility:PRECHECKED_COMPATIBILITIES)
        {
            if((compatibility.getBaseInterface()==baseInterface)&&(compatibility.getImplClass()==implClass))
            {
                return compatibility;
            }
        }

        return null;
    }

    public static void addPrecheckedCompatibility(final ReflectCompatibility compatibility)
    {
        PRECHECKED_COMPATIBILITIES.add(compatibility);
    }

    /**
     * The failed entry is cached too, so later lookups return it with its stored error instead of
     * checking the pair again.
     */
    public static void addFailedCompatibility(final ReflectCompatibility compatibility,final ReflectException reflError)
    {
        compatibility.initError=reflError;

        PRECHECKED_COMPATIBILITIES.add(compatibility);
    }

    /**
     * The implementation version is parsed from the implementation class's ClassInfo annotation
     * when the object is built.
     */
    public ReflectCompatibility(final Class<?> baseInterface,final Class<?> implClass)
    {
        this.baseInterface=baseInterface;
        this.implClass=implClass;
        this.implementationVersion=VersionNumberMisc.parse(new ReflectClassInfo(this.implClass).getVersion());
        this.methodsByUID=new HashMap<String,ReflectMethod>();
        this.enumMappings=new HashMap<Enum<?>,Enum<?>>();
    }

    public VersionNumberMisc getImplementationVersion()
    {
        return implementationVersion;
    }

    public void addCompatibleMethod(final String uid,final ReflectMethod rMethod)
    {
        // A second registration under the same uid replaces the first.
        methodsByUID.put(uid,rMethod);
    }

    public ReflectMethod getCompatibleMethod(final String uid)
    {
        return methodsByUID.get(uid);
    }

    /**
     * Adds a matching enum of implementation class to the enum of the service interface. Usage:
     * 
     * <pre>
     * ReflectionCompatibility compatibility=new ...
     * compatibility.addCompatibleEnum(MyImplClass.ENUM_VALUE,MyInterface.ENUM_VALUE);
     * </pre>
     * 
     * @param implEnum value of implementation class
     * @param interfaceEnum value of service interface
     */
    public void addCompatibleEnum(Enum<?> implEnum,Enum<?> interfaceEnum)
    {
        // The key is the implementation value, so a lookup with an implementation enum yields the
        // interface value. Any value not registered returns null.
        enumMappings.put(implEnum,interfaceEnum);
    }

    /**
     * Returns the enum value mapped to the given one.
     * 
     * @param enumVal source enum value
     * @return mapped enum value, or null if none is mapped
     */
    public Enum<?> translateEnum(Enum<?> enumVal)
    {
        return enumMappings.get(enumVal);
    }

    public Class<?> getBaseInterface()
    {
        return baseInterface;
    }

    public Class<?> getImplClass()
    {
        return implClass;
    }

    public ReflectException getInitError()
    {
        return initError;
    }

}

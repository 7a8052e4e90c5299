package com.tormerel.reflect;

import com.tormerel.anno.ClassInfo;
import com.tormerel.util.StringUtil;

import java.lang.reflect.AnnotatedElement;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads (retrievs) annotation of class type {@link ClassInfo}.
 */
public class ReflectClassInfo extends AReflectAnnotation<ClassInfo>
{
    public final static String PROP_UID="uid";
    private final static String PROP_VERSION="version";
    private final static String PROP_CALLBACK="callback";

    private final static String OUT_FORMAT="ReflectClassInfo (uid: %s, version: %s, callback: %s)";

    /**
     * Annotation properties are looked up on the class, its interfaces and all of its
     * superclasses.
     */
    public ReflectClassInfo(Class<?> clazz)
    {
        super(ClassInfo.class,new String[]
            {PROP_UID,PROP_VERSION,PROP_CALLBACK},getAnnotatedElements(clazz));
    }

    /**
     * Check for annotation definitions on the class specified by the argument.
     * @param clazz class to check
     * @return true if the class contains an annotation definition
     */
    public static boolean hasAnnnotation(final Class<?> clazz)
    {
        return getAnnotation(ClassInfo.class,getAnnotatedElements(clazz))!=null;
    }

    public String getVersion()
    {
        return (String) getProperty(PROP_VERSION);
    }

    
    /**
     * The order is each class's interfaces first, then the class itself, walking upwards. For
     * example, for B extends A implements I, the order is B's interfaces, then B, then I, then A,
     * then Object.
     */
    private static AnnotatedElement[] getAnnotatedElements(final Class<?> clazz)
    {
        final List<AnnotatedElement> list=new ArrayList<AnnotatedElement>();

        // get the interfaces of current class and all superclasses
        Class<?> c=clazz;
        while(c!=null)
        {
            for(Class<?> i:c.getInterfaces())
            {
                list.add(i);
            }
            list.add(c);
            c=c.getSuperclass();
        }

        final AnnotatedElement[] elements=new AnnotatedElement[list.size()];
        for(int i=0;i<list.size();i++)
        {
            elements[i]=list.get(i);
        }

        return elements;
    }

    @Override
    public String toString()
    {
        return StringUtil.getMessage(OUT_FORMAT,getProperty(PROP_UID),getProperty(PROP_VERSION),getProperty(PROP_CALLBACK));
    }
}

package com.tormerel.core.util.xml.bind;

import com.tormerel.core.util.logging.Logs;

import java.lang.reflect.Field;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Utility for read the JAXB annotations.
 *
 */
public class JaxbAnnotations
{
    /**
     * Check if the given element definition has the nillable attribute set.
     *
     * @param field
     *            the field
     */
    public static boolean isNillable(Field field)
    {
        // Returns false for any field without @XmlElement, even if another JAXB annotation maps
        // it.
        final XmlElement elem = getXmlElement(field);
        if (elem != null)
        {
            return elem.nillable();
        }
        return false;
    }

    /**
     * @param field
     * @return null if not an @XmlElement definition
     */
    private static XmlElement getXmlElement(Field field)
    {
        final XmlElement elem = field.getAnnotation(XmlElement.class);
        return elem;
    }

    /**
     * @param field
     * @return null if not an @XmlAttribute definition
     */
    private static XmlAttribute getXmlAttribute(Field field)
    {
        final XmlAttribute attr = field.getAnnotation(XmlAttribute.class);
        return attr;
    }

    public static String getAttributeName(Field field)
    {
        final XmlAttribute a = getXmlAttribute(field);
        if (a == null)
        {
            return null;
        }
        return a.name();
    }

    /**
     * @param field
     * @param elementName
     * @return true, if it has the xml element annotation and the elementName
     *         equals my name
     */
    public static boolean hasElementName(Field field, String elementName)
    {
        XmlElement elem = getXmlElement(field);
        if (elem != null)
        {
            // elementName must not be null. An unnamed @XmlElement has the name "##default", so it
            // only matches that literal.
            return elementName.equals(elem.name());
        }
        return false;

    }

    /**
     * @return "xlmRootElement.name" ||
     *         Else, return java simple name.
     */
    public static String getRootElementName(Object model)
    {
        String xmlName = null;
        Class<?> objectClass = model.getClass();
        try
        {
            final XmlRootElement targetElementAnno = objectClass.getAnnotation(XmlRootElement.class);
            // "##default" marks an unspecified name. The fallback is the plain simple class name,
            // not decapitalized.
            if (targetElementAnno != null && !"##default".equals(targetElementAnno.name()))
            {
                xmlName = targetElementAnno.name();
            }
        }
        catch (Throwable t)
        {
            Logs.UTIL.trace(t);
            //intentional
        }
        if (xmlName == null)
        {
            xmlName = objectClass.getSimpleName();
        }
        return xmlName;
    }

    /**
     * @param field
     * @return true, if the field is marked as being required.
     */
    public static boolean isRequired(Field field)
    {
        XmlElement elem = getXmlElement(field);
        if (elem != null)
        {
            return elem.required();
        }
        return false;
    }

    public static String[] getPropOrder(Class<?> cls)
    {
        // Requires cls to carry @XmlType.
        final XmlType anno = cls.getAnnotation(XmlType.class);
        final String[] order = anno.propOrder();
        return order;
    }

}

/*
 * Static helpers for XML-related conversions: pretty-printing JSON bytes, unescaping XML text, and
 * mapping JAXB enum lists onto ValuedEnum types by their XML value. They also read a named DOM
 * attribute and find or replace the entities defined by WfsVersion.
 */
package com.tormerel.core.util.xml;

import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.util.ValuedEnum;
import com.tormerel.core.util.ExceptionLogger;
import com.tormerel.core.util.ThrowableUtil;

import jakarta.xml.bind.annotation.XmlEnumValue;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringEscapeUtils;
import org.w3c.dom.Attr;
import org.w3c.dom.Node;

public final class XmlUtil
{
    private XmlUtil()
    {
    }

    /**
     * Decodes the bytes as UTF-8, parses them as a single JSON object and prints it again with an
     * indent of two spaces per level.
     */
    public static String prettyPrintJson(final byte[] urlContent)
    {
        return new JSONObject(new String(urlContent, Charset.forName("UTF-8"))).toString(2); // this "prettyprints" the JSON
    }

    public static String unescapeXml(final String st)
    {
        return StringEscapeUtils.unescapeXml(st);
    }

    /**
     * Returns a new list, and a null input gives an empty list. Each constant's XML name is the
     * value of its XmlEnumValue annotation, or its constant name when it has no annotation. The
     * ValuedEnum whose value() equals that name is added only once. For example, constants that
     * map to the values "a", "b", "a" give a two-element list in that order.
     */
    @SuppressWarnings("unchecked")
    public static <E extends Enum<E> & ValuedEnum<?>, C extends Enum<?>> List<E> toValuedEnumList(final Class<E>
                                                                                                          valuedEnumClass, final List<C> enumList)
    {
        final List<E> valuedEnumList = new ArrayList<>();
        if (enumList == null)
        {
            return valuedEnumList;
        }
        for (final C c : enumList)
        {
            String xmlEnumStr = null;
            try
            {
                final XmlEnumValue xmlEnumValue = c.getDeclaringClass().getDeclaredField(c.name()).getAnnotation(XmlEnumValue.class);
                if (xmlEnumValue == null)
                {
                    xmlEnumStr = c.name();
                } else
                {
                    xmlEnumStr = xmlEnumValue.value();

                }
                final E valuedEnum = findEnumByValue(valuedEnumClass, xmlEnumStr);
                if (valuedEnum == null)
                    throw new EnumConstantNotPresentException(valuedEnumClass, xmlEnumStr);
                if(!valuedEnumList.contains(valuedEnum))
                    valuedEnumList.add(valuedEnum);
            } catch (final Exception e1)
            {
                ExceptionLogger.log(e1);
                if (xmlEnumStr != null)
                {
                    throw new EnumConstantNotPresentException(valuedEnumClass, xmlEnumStr);
                } else
                {
                    throw ThrowableUtil.wrap("Failed to read the XmlEnumValue of " + c);
                }
            }
        }
        return valuedEnumList;
    }


    /**
     * Scans the constants in declaration order and returns the first whose value() equals the
     * argument, or null when none matches.
     */
    public static <E extends ValuedEnum<?>> E findEnumByValue(final Class<E> valuedEnumClass, final String value)
    {
        for (final E entry : valuedEnumClass.getEnumConstants())
        {
            if (entry.value().equals(value))
            {
                return entry;
            }
        }
        return null;
    }

    /**
     * Returns an empty string, never null, for a null node, a blank name, a node without
     * attributes or a name with no match. Names are compared exactly, including case.
     */
    public static String getAttributeValue(final Node node, final String attrName)
    {
        if ((node == null) || StringUtils.isBlank(attrName))
            return "";

        if (node.getAttributes() != null)
        {
            for (int i = 0; i < node.getAttributes().getLength(); i++)
            {
                final Attr attr = (Attr) node.getAttributes().item(i);
                if (StringUtils.equals(attr.getName(), attrName))
                    return attr.getValue();
            }
        }

        return "";
    }

    /**
     * Applies every WfsVersion replacement in enum order, each to the result of the previous one.
     * Null or blank input is returned unchanged.
     */
    public static String replaceEntities(String xml)
    {
        if (StringUtils.isBlank(xml))
            return xml;

        for (final WfsVersion wfsVersion : WfsVersion.values())
        {
            xml = StringUtils.replace(xml, wfsVersion.getEntity(), wfsVersion.getReplacement());
        }
        return xml;
    }

    public static boolean containsEntity(String xml)
    {
        if (StringUtils.isBlank(xml))
            return false;

        for (final WfsVersion wfsVersion : WfsVersion.values())
        {
            if (StringUtils.contains(xml, wfsVersion.getEntity()))
                return true;
        }
        return false;
    }
}

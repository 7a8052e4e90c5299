/*
 * Turns one reflected field of a JAXB bean into an AJsonField by reading its JAXB annotations.
 * From those it derives the JSON name, the required and list flags, the candidate subtypes and the
 * AJsonField subclass to instantiate. create checks XmlAttribute, XmlElement, XmlElements and
 * XmlAnyElement in that order, so a later annotation overwrites the name and instance class set by
 * an earlier one, while subtypes keep accumulating. Getter and setter are found through Reflect
 * with a regex alternation of field name and JSON name. The chosen class is then built through its
 * seven-argument constructor. A field left without an instance class yields null.
 */
package com.tormerel.comm.json;

import com.tormerel.comm.beans.comm.Type_Key_Value_Base;
import com.tormerel.comm.util.Reflect;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlTransient;

/**
 * JSON field factory.
 *
 */
public final class JsonFieldFactory {

    private JsonFieldFactory() {
        // Do nothing
    }

    /**
     * JAXB reports this value from name() when the annotation sets no explicit name; each branch
     * replaces it with the Java field name.
     */
    private static final String JSON_NAME_DEFAULT = "##default";

    /**
     * Create JsonField object from the input field.
     *
     * @param context instance.
     * @param field   of an existing JAXB object. Used to extract name, type, flags and instance class
     * @return JsonField object
     */
    public static AJsonField<?> create(IContext context, Field field) {
        // Each annotation block below may overwrite these locals; if instanceClass is still null
        // after all blocks, no field object is built and create returns null.
        Class<? extends AJsonField<?>> instanceClass = null;
        String jsonName = null;
        boolean required = false;
        boolean isList = false;
        List<Class<?>> subtypes = new ArrayList<>();

        XmlAttribute xmlAttribute = JsonFieldFactoryUtil.getAnnotation(XmlAttribute.class, field);
        if (xmlAttribute != null) {
            jsonName = xmlAttribute.name();
            if (jsonName.equals(JSON_NAME_DEFAULT)) {
                jsonName = field.getName();
            }
            required = xmlAttribute.required();
            // For an attribute the subtypes come from the declared type, and a List type also adds
            // its generic element type; the instance class is chosen from the declared type too,
            // so a List-typed attribute resolves to JsonFieldEnumList.
            subtypes.addAll(JsonFieldFactoryUtil.getSubtypes(field.getType()));
            if (List.class.isAssignableFrom(field.getType())) {
                subtypes.add(Reflect.getGenericParamType(field));
            }
            instanceClass = JsonFieldFactoryUtil.getInstanceClass(field.getType());
        }

        XmlElement xmlElement = JsonFieldFactoryUtil.getAnnotation(XmlElement.class, field);
        if (xmlElement != null) {
            jsonName = xmlElement.name();
            required = xmlElement.required();
            if (jsonName.equals(JSON_NAME_DEFAULT)) {
                jsonName = field.getName();
            }
            Class<?> itemType;
            // Unlike the attribute branch, a List element is resolved through its element type, so
            // a List of beans becomes a bean field with isList set.
            if (List.class.isAssignableFrom(field.getType())) {
                itemType = Reflect.getGenericParamType(field);
                isList = true;
            } else {
                itemType = field.getType();
            }
            subtypes.addAll(JsonFieldFactoryUtil.getSubtypes(itemType));
            // Re-adds the element type itself, which getSubtypes leaves out when that type is
            // abstract and carries XmlSeeAlso; otherwise the type ends up in the list twice.
            if (isList && Type_Key_Value_Base.class.isAssignableFrom(itemType)) {
                subtypes.add(Reflect.getGenericParamType(field));
            }
            instanceClass = JsonFieldFactoryUtil.getInstanceClass(itemType);
        }

        XmlElements xmlElements = JsonFieldFactoryUtil.getAnnotation(XmlElements.class, field);
        if (xmlElements != null) {
            // The names inside the individual XmlElement entries are ignored; the JSON name is
            // always the Java field name, and the field is assumed to be a generic List.
            jsonName = field.getName();
            Class<?> itemType = Reflect.getGenericParamType(field);
            instanceClass = JsonFieldFactoryUtil.getInstanceClass(itemType);
            isList = true;
            XmlElement[] xmlElementsValue = xmlElements.value();
            for (XmlElement element : xmlElementsValue) {
                // Each entry's type() is added as given, without expanding its own XmlSeeAlso
                // subtypes.
                subtypes.add(element.type());
            }
        }

        XmlAnyElement xmlAnyElement = JsonFieldFactoryUtil.getAnnotation(XmlAnyElement.class, field);
        if (xmlAnyElement != null) {
            jsonName = field.getName();
            // Always handled by JsonFieldAny whatever the declared type; isList only records
            // whether the field is a List.
            instanceClass = JsonFieldAny.class;
            isList = List.class.isAssignableFrom(field.getType());
        }

        XmlTransient xmlTransient = JsonFieldFactoryUtil.getAnnotation(XmlTransient.class, field);

        // fields without annotations
        if (jsonName == null && xmlTransient == null) {
            // Example: an unannotated field "name" becomes JSON name "name", while an unannotated
            // field "Name" keeps jsonName null and ends without a field object.
            if (Character.isLowerCase(field.getName().charAt(0))) {
                // not annotated fields that start with a lowercase character are JAXB fields
                jsonName = field.getName();
                required = false;
                Class<?> cls = field.getType();
                subtypes.addAll(JsonFieldFactoryUtil.getSubtypes(cls));
                instanceClass = JsonFieldFactoryUtil.getInstanceClass(cls);
            }
        }

        if (instanceClass != null) {
            try {
                // Both names go into the lookup pattern, so an accessor matching either the Java
                // name or the JSON name is accepted; the declared field type, not the element
                // type, is passed to the constructor.
                Method getter = resolveGetter(field, field.getName(), jsonName, isList);
                Method setter = resolveSetter(field, field.getName(), jsonName);
                // Every AJsonField subclass returned by getInstanceClass must declare this exact
                // seven-parameter constructor, or the lookup throws and lands in the catch below.
                Constructor<? extends AJsonField<?>> ctor = instanceClass.getDeclaredConstructor(Method.class,
                        Method.class, String.class, boolean.class, boolean.class, Class.class, List.class);
                return ctor.newInstance(getter, setter, jsonName, required, isList, field.getType(), subtypes);
            } catch (Exception e) {
                // Any failure in accessor lookup or construction is rethrown as the context's
                // unchecked bind error, so create never returns a half-built field.
                throw context.getUncheckedException(e, ELogCode.ERROR_BIND,
                        "failed to create JSONField instance (field name: %s, instance class: %s)", field.getName(),
                        String.valueOf(instanceClass));
            }
        }

        // The exception here is only built to carry the message into the warning, never thrown;
        // transient fields and fields typed Object are skipped silently.
        if (xmlTransient == null && field.getType() != Object.class) {
            context.getLog().warn(ELogCategory.BINDER, context.getUncheckedException(null, ELogCode.ERROR_BIND,
                    "failed to resolve appropriate field class (field: %s)", String.valueOf(field)));
        }

        return null;
    }

    /**
     * Setter counterpart of the two-name getter below, used by create.
     */
    static Method resolveSetter(Field field, String name, String jsonName) {
        Class<?> cls = field.getDeclaringClass();
        return Reflect.resolveSetter(cls, buildRegexPatternString(name, jsonName));
    }

    /**
     * Resolve the getter method for a field.
     *
     * @param field      of an existing JAXB bean
     * @param name       of the field
     * @param isJsonName flag passed on to the getter lookup
     * @return getter method for the field
     */
    public static Method resolveGetter(Field field, String name, boolean isJsonName) {
        // Single-name variant: the pattern is just the adjusted field name, with no JSON-name
        // alternative.
        final Class<?> cls = field.getDeclaringClass();
        return Reflect.resolveGetter(cls, buildRegexPatternString(name), field.getType(), isJsonName);
    }

    /**
     * Resolve the setter method for a field.
     *
     * @param field of an existing JAXB bean
     * @param name  of the field
     * @return setter method for the field
     */
    public static Method resolveSetter(Field field, String name) {
        final Class<?> cls = field.getDeclaringClass();
        return Reflect.resolveSetter(cls, buildRegexPatternString(name));
    }

    static Method resolveGetter(final Field field, final String name, final String jsonName, final boolean isList) {
        Class<?> cls = field.getDeclaringClass();
        // The list flag goes into the same Reflect parameter that the public overload fills with
        // isJsonName.
        return Reflect.resolveGetter(cls, buildRegexPatternString(name, jsonName), field.getType(), isList);
    }

    /**
     * Example: ("class", "a.b") gives "(clazz|ab)" and ("x") gives "x"; only the first two
     * arguments are used.
     */
    static String buildRegexPatternString(String... input) {
        if (input.length == 1) {
            return replaceClassSubstringAndAllDotCharacters(input[0]);
        }
        return "(" + replaceClassSubstringAndAllDotCharacters(input[0]) + "|"
                + replaceClassSubstringAndAllDotCharacters(input[1]) + ")";
    }

    /**
     * The result is placed unescaped into a regex, so removing the dots also stops them from
     * matching any character; "class" becomes "clazz" and "a.b.c" becomes "abc".
     */
    static String replaceClassSubstringAndAllDotCharacters(String input) {
        if ("class".equals(input)) {
            return "clazz";
        } else if (input.contains(".")) {
            return input.replace(".", "");
        } else {
            return input;
        }
    }

}

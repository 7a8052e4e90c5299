/*
 * Two helpers for JsonFieldFactory, plus a thin annotation lookup. getInstanceClass maps a Java
 * type to the AJsonField subclass that handles it. getSubtypes expands XmlSeeAlso declarations
 * into the candidate classes a field may hold.
 */
package com.tormerel.comm.json;

import com.tormerel.comm.beans.AJaxbBean;
import com.tormerel.comm.beans.comm.Type_Key_Value_Base;
import com.tormerel.comm.beans.comm.Type_Kvs;
import com.tormerel.comm.beans.comm.Type_Not_Supported;
import com.tormerel.comm.beans.comm.Type_Variable_Key_Value_String;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * JSON field factory utility class.
 *
 */
public final class JsonFieldFactoryUtil {

    private JsonFieldFactoryUtil() {
        // Do nothing
    }

    /**
     * The first matching test wins, so the specific key-value and placeholder types are checked
     * before the general AJaxbBean, Enum, Number, Boolean, String and List tests. Name tests
     * ignore case, for example "Array_Of_Point" starts with "array_of". A byte array's simple name
     * is "byte[]". An unmatched type such as Object returns null.
     */
    static Class<? extends AJsonField<?>> getInstanceClass(Class<?> cls) {
        if (Type_Kvs.class.isAssignableFrom(cls)) {
            return JsonFieldKeyValues.class;
        } else if (Type_Key_Value_Base.class.isAssignableFrom(cls)) {
            return JsonFieldKeyValue.class;
        } else if (Type_Variable_Key_Value_String.class.isAssignableFrom(cls)) {
            return JsonFieldVariableKeyValueString.class;
        } else if (Type_Mixed_Value_Complex.class.isAssignableFrom(cls)) {
            return JsonFieldMixedValue.class;
        } else if (Type_Not_Supported.class.isAssignableFrom(cls)) {
            return JsonFieldNotSupported.class;
        } else if (cls.getSimpleName().toLowerCase(Locale.ENGLISH).startsWith("array_of")) {
            return JsonFieldArray.class;
        } else if (cls.getSimpleName().equalsIgnoreCase("byte[]")) {
            return JsonFieldBase64.class;
        } else if (cls.getSimpleName().toLowerCase(Locale.ENGLISH).startsWith("value_of")) {
            return JsonFieldPlaceholder.class;
        } else if (AJaxbBean.class.isAssignableFrom(cls)) {
            return JsonFieldBean.class;
        } else if (Enum.class.isAssignableFrom(cls)) {
            return JsonFieldEnum.class;
        } else if (Number.class.isAssignableFrom(cls)) {
            // The cast cannot fail here, because the preceding test proves cls is a Number type.
            return AJsonFieldNumber.getNumberInstanceClass((Class<? extends Number>) cls);
        } else if (Boolean.class.isAssignableFrom(cls)) {
            return JsonFieldBoolean.class;
        } else if (String.class.isAssignableFrom(cls)) {
            return JsonFieldString.class;
        } else if (List.class.isAssignableFrom(cls)) {
            return JsonFieldEnumList.class;
        } else if (cls.isPrimitive()) {
            return JsonFieldPrimitive.class;
        }
        return null;
    }

    /**
     * Recurses through each XmlSeeAlso class. Example: abstract A listing B and C, neither
     * annotated, gives [B, C]. If A is not abstract the result is [B, C, A]. Duplicates are not
     * removed.
     */
    protected static List<Class<?>> getSubtypes(Class<?> cls) {
        XmlSeeAlso xmlSeeAlso = getAnnotation(XmlSeeAlso.class, cls);
        List<Class<?>> result = new ArrayList<>();
        if (xmlSeeAlso != null) {
            for (Class<?> subcls : xmlSeeAlso.value()) {
                result.addAll(getSubtypes(subcls));
            }
            if (Modifier.isAbstract(cls.getModifiers())) {
                // if the field is of abstract type, exclude it from result list
                return result;
            }
        }
        result.add(cls);
        return result;
    }

    /**
     * Works for both Field and Class because both are AnnotatedElements; returns null when the
     * annotation is absent.
     */
    static <A extends Annotation> A getAnnotation(Class<A> annotationType, AnnotatedElement annotatedElement) {
        return annotatedElement.getAnnotation(annotationType);
    }

}

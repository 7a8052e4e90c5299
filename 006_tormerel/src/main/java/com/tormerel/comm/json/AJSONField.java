/*
 * Describes how one JAXB-annotated bean field is read from and written to JSON. getJSONField
 * inspects the field's annotations to work out the JSON name, the required and list flags, the
 * allowed concrete subtypes, and the handler subclass for the value type. It then builds that
 * subclass reflectively. bind converts raw JSON through the subclass's bindValue and stores the
 * result via the setter or the getter's list; unbind reads the getter and converts through
 * unbindValue.
 */
package com.tormerel.comm.json;

import com.esri.arcgis.server.json.JSONArray;
import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.comm.Type_Kvs;
import com.tormerel.comm.beans.comm.Type_Not_Supported;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;
import com.tormerel.comm.util.Reflect;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlTransient;

/**
 * <p>
 * Field wrapper that contains all necessary information to write and read data.
 * </p>
 * 
 */
public abstract class AJSONField<T> {

    /**
     * JAXB reports this marker as the name when none is given; getJSONField then falls back to the
     * Java field name.
     */
    private static final String JSON_NAME_DEFAULT = "##default";

    /**
     * Not read by bind or unbind; it is only stored and returned by the embedded accessors.
     */
    private AJAXBBean embeddedObject;

    private final String jsonName;

    private final Method getter;

    private final Method setter;

    private final boolean isRequired;

    private final boolean isCollection;

    private final Class<?> type;

    /**
     * The concrete classes a value may have, passed to every bindValue and unbindValue call; it is
     * never null and is empty when none were collected.
     */
    private final Class<?>[] subtypes;

    /**
     * Annotations are checked in the order XmlAttribute, XmlElement, XmlElements, XmlAnyElement.
     * If several are present, a later one overwrites the name and handler class, while subtypes
     * gathered earlier stay. Returns null when no handler fits, logging a warning unless the field
     * is XmlTransient or typed Object.
     */
    @SuppressWarnings("unchecked")
    public static AJSONField<?> getJSONField(IContext context, Field field) {
        Class<? extends AJSONField<?>> instanceClass = null;

        String name = null;
        boolean required = false;
        boolean isCollection = false;
        List<Class<?>> subtypeList = new ArrayList<Class<?>>();

        XmlAttribute xmlAttribute = getAnnotation(XmlAttribute.class, field);
        if (xmlAttribute != null) {
            name = xmlAttribute.name();
            if (name.equals(JSON_NAME_DEFAULT)) {
                name = field.getName();
            }
            required = xmlAttribute.required();
            // For lists, the element type is added as a subtype too, yet isCollection stays false,
            // so an attribute is always bound as one value.
            subtypeList.addAll(getSubtypes(field.getType()));
            if (List.class.isAssignableFrom(field.getType())) {
                subtypeList.add(Reflect.getGenericParamType(field));
            }
            instanceClass = getInstanceClass(field.getType());
        }

        XmlElement xmlElement = getAnnotation(XmlElement.class, field);
        if (xmlElement != null) {
            name = xmlElement.name();
            required = xmlElement.required();
            if (name.equals(JSON_NAME_DEFAULT)) {
                name = field.getName();
            }
            Class<?> complexType;
            // For a list element the handler follows the element type: List<Type_Time> gets
            // JSONFieldBean with subtype Type_Time, while the type passed to the constructor stays
            // List.
            if (List.class.isAssignableFrom(field.getType())) {
                complexType = Reflect.getGenericParamType(field);
                isCollection = true;
            } else {
                complexType = field.getType();
            }
            subtypeList.addAll(getSubtypes(complexType));
            instanceClass = getInstanceClass(complexType);
        }

        XmlElements xmlElements = getAnnotation(XmlElements.class, field);
        if (xmlElements != null) {
            // Choice lists use the Java field name and take each listed XmlElement type as an
            // allowed subtype.
            name = field.getName();
            instanceClass = getInstanceClass(Reflect.getGenericParamType(field));
            isCollection = true;
            final XmlElement[] elements = xmlElements.value();
            for (final XmlElement element : elements) {
                subtypeList.add(element.type());
            }
        }

        XmlAnyElement xmlAnyElement = getAnnotation(XmlAnyElement.class, field);
        if (xmlAnyElement != null) {
            name = field.getName();
            // Any-element fields always use JSONFieldAny with no extra subtypes, and count as
            // collections only when declared as List.
            instanceClass = (Class<? extends AJSONField<?>>) JSONFieldAny.class;
            isCollection = List.class.isAssignableFrom(field.getType());
        }

        XmlTransient xmlTransient = getAnnotation(XmlTransient.class, field);
        /* Unannotated fields. */
        if (name == null && xmlTransient == null) {
            if (Character.isLowerCase(field.getName().charAt(0))) {
                name = field.getName();
                required = false;
                Class<?> complexType = field.getType();
                subtypeList.addAll(getSubtypes(complexType));
                instanceClass = getInstanceClass(complexType);
            }
        }

        if (instanceClass != null) {
            try {
                Method getter = resolveGetter(field, name, isCollection);
                Method setter = resolveSetter(field, name);
                // Each handler subclass must declare a constructor with exactly these seven
                // parameter types. Any exception here, such as a missing constructor, is rethrown
                // unchecked, naming the field and the class.
                Constructor<? extends AJSONField<?>> constructor =
                    (Constructor<? extends AJSONField<?>>) instanceClass.getDeclaredConstructor(Method.class,
                        Method.class, String.class, boolean.class, boolean.class, Class.class, List.class);
                return constructor.newInstance(getter, setter, name, required, isCollection, field.getType(),
                    subtypeList);
            } catch (Exception ex) {
                throw context.getUncheckedException(ex, ELogCode.ERROR_BIND,
                    "failed to create JSONField instance (field name: %s, instance class: %s)", field.getName(),
                    String.valueOf(instanceClass));
            }
        }

        if (xmlTransient == null && field.getType() != Object.class) {
            context
                .getLog()
                .warn(
                    ELogCategory.BINDER,
                    context.getUncheckedException(null, ELogCode.ERROR_BIND,
                        "failed to resolve appropriate field class (field: %s)", String.valueOf(field)));
        }

        return null;
    }

    public static Method resolveSetter(Field field, String name) {
        return Reflect.resolveSetter(field.getDeclaringClass(), getJsonName(name));
    }

    public static Method resolveGetter(Field field, String name, boolean isCollection) {
        return Reflect.resolveGetter(field.getDeclaringClass(), getJsonName(name), field.getType(), isCollection);
    }

    /**
     * Turns a JSON name into an accessor property name: "class" becomes "clazz" and dots are
     * dropped, e.g. "spatial.ref" gives "spatialref".
     */
    private static String getJsonName(String name) {
        if (name.equals("class")) {
            return "clazz";
        } else if (name.contains(".")) {
            return name.replaceAll("\\.", "");
        }
        return name;
    }

    private static <A extends Annotation> A getAnnotation(Class<A> annotationClass, AnnotatedElement member) {
        return member.getAnnotation(annotationClass);
    }

    /**
     * Expands a type through XmlSeeAlso recursively, depth first. An abstract type with XmlSeeAlso
     * is left out, so only its concrete descendants are returned; otherwise the type itself comes
     * last. E.g. Type_Subrequest_Base gives [Type_Subrequest_Sgc] when that class has no
     * XmlSeeAlso.
     */
    @SuppressWarnings("unchecked")
    protected static List<Class<?>> getSubtypes(Class<?> complexType) {
        XmlSeeAlso seeAlso = getAnnotation(XmlSeeAlso.class, complexType);
        List<Class<?>> subtypes = new ArrayList<Class<?>>();
        if (seeAlso != null) {
            for (Class<?> subtype : seeAlso.value()) {
                subtypes.addAll(getSubtypes(subtype));
            }
            if (Modifier.isAbstract(complexType.getModifiers())) {
                return subtypes;
            }
        }
        subtypes.add(complexType);
        return subtypes;
    }

    /**
     * Order matters: the special bean types and the name prefixes are tested before the general
     * AJAXBBean check, so a bean named Array_Of_X gets JSONFieldArray. A Number without a numeric
     * handler, such as Short, returns null here instead of falling through.
     */
    protected static Class<? extends AJSONField<?>> getInstanceClass(Class<?> complexType) {
        if (Type_Kvs.class.isAssignableFrom(complexType)) {
            return JSONFieldKeyValue.class;
        } else if (Type_Mixed_Value_Complex.class.isAssignableFrom(complexType)) {
            return JSONFieldMixedValue.class;
        } else if (Type_Not_Supported.class.isAssignableFrom(complexType)) {
            return JSONFieldNotSupported.class;
        } else if (complexType.getSimpleName().toLowerCase().startsWith("array_of")) {
            return JSONFieldArray.class;
        } else if (complexType.getSimpleName().equalsIgnoreCase("byte[]")) {
            return JSONFieldBase64.class;
        } else if (complexType.getSimpleName().toLowerCase().startsWith("value_of")) {
            return JSONFieldPlaceholder.class;
        } else if (AJAXBBean.class.isAssignableFrom(complexType)) {
            return JSONFieldBean.class;
        } else if (Enum.class.isAssignableFrom(complexType)) {
            return JSONFieldEnum.class;
        } else if (Number.class.isAssignableFrom(complexType)) {
            return AJSONFieldNumber.getNumberInstanceClass((Class<? extends Number>) complexType);
        } else if (Boolean.class.isAssignableFrom(complexType)) {
            return JSONFieldBoolean.class;
        } else if (String.class.isAssignableFrom(complexType)) {
            return JSONFieldString.class;
        } else if (List.class.isAssignableFrom(complexType)) {
            return JSONFieldEnumList.class;
        } else if (complexType.isPrimitive()) {
            return JSONFieldPrimitive.class;
        }
        return null;
    }

    protected AJSONField(Method getter, Method setter, String jsonName, boolean isRequired, boolean isCollection,
        Class<?> type, List<Class<?>> subtypeList) {
        this.getter = getter;
        this.setter = setter;
        this.type = type;
        this.jsonName = jsonName;
        this.isRequired = isRequired;
        this.isCollection = isCollection;
        // A null or empty list gives an empty array.
        if (subtypeList != null && subtypeList.size() > 0) {
            this.subtypes = subtypeList.toArray(new Class[subtypeList.size()]);
        } else {
            this.subtypes = new Class[0];
        }
    }

    public Method getSetter() {
        return this.setter;
    }

    public Class<?>[] getSubtypes() {
        return this.subtypes;
    }

    protected Class<?> getType() {
        return type;
    }

    public String getJSONName() {
        return jsonName;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public boolean isCollection() {
        return isCollection;
    }

    /**
     * Collection fields convert every array element; a single non-array value is first wrapped
     * into a one-element array. The bean's existing list is then replaced. For single fields a
     * null result is ignored, and a setter or type mismatch is logged as a warning and not thrown.
     */
    public void bind(IContext context, BindEventHandler handler, AJAXBBean jaxbBean, Object rawValue) throws Exception {
        if (this.isCollection) {
            JSONArray array;
            if (rawValue instanceof JSONArray) {
                array = (JSONArray) rawValue;
            } else {
                /* A single value is wrapped into an array. */
                array = new JSONArray();
                array.put(rawValue);
            }
            List<Object> javaValues = new ArrayList<Object>(array.length());
            for (int i = 0; i < array.length(); i++) {
                javaValues.add(bindValue(context, handler, array.get(i), this.subtypes));
            }
            fillUpList(jaxbBean, javaValues);
        } else {
            Object value = bindValue(context, handler, rawValue, this.subtypes);
            if (value != null) {
                try {
                    // With no setter, a list result is written through the getter's list instead.
                    if (this.setter == null && value instanceof List) {
                        fillUpList(jaxbBean, (List<?>) value);
                    } else if (this.setter != null) {
                        this.setter.invoke(jaxbBean, value);
                    } else {
                        throw new IllegalArgumentException(
                            "Class variable 'this.setter' should not be null at this place!");
                    }
                } catch (Exception ex) {
                    context
                        .getLog()
                        .warn(
                            ELogCategory.BINDER,
                            context
                                .getUncheckedException(
                                    ex,
                                    ELogCode.ERROR_BIND,
                                    "failed to bind raw value due to incompatible type (value: %-10s, actual type: %-20s, expected type: %-20s, jsonFieldInstance: %s)",
                                    String.valueOf(value), value.getClass().getSimpleName(),
                                    (setter != null) ? this.setter.getParameterTypes()[0].getSimpleName() : "",
                                    getClass().getSimpleName()));
                }
            }
        }
    }

    /**
     * The cast is not checked at runtime; a list of non-bean items passes here and fails only
     * where an element is used as AJAXBBean.
     */
    @SuppressWarnings("unchecked")
    public List<? extends AJAXBBean> getAsCollection(AJAXBBean jaxbBean) throws IllegalAccessException,
        InvocationTargetException {
        return (List<? extends AJAXBBean>) getter.invoke(jaxbBean);
    }

    /**
     * The getter must return the bean's own mutable, non-null list: it is cleared first, which
     * drops earlier contents, and then the new values are added.
     */
    private void fillUpList(AJAXBBean jaxbBean, List<?> list) throws IllegalArgumentException, IllegalAccessException,
        InvocationTargetException {
        @SuppressWarnings("rawtypes")
        List currentList = (List) this.getter.invoke(jaxbBean);
        currentList.clear();
        currentList.addAll(list);
    }

    /**
     * Returns null both for a null field and for an empty list, so empty collections produce no
     * JSON value, and null list items are skipped. Any failure while reading or converting is
     * rethrown unchecked with the field name.
     */
    @SuppressWarnings("unchecked")
    public Object unbind(IContext context, AJAXBBean jaxbBean) throws Exception {
        Object jsonValue = null;
        try {
            Object rawValue = this.getter.invoke(jaxbBean);
            if (rawValue != null) {
                if (this.isCollection) {
                    JSONArray array = new JSONArray();
                    List<?> list = (List<?>) rawValue;
                    if (list.size() > 0) {
                        for (Object item : list) {
                            if (item != null) {
                                array.put(unbindValue(context, (T) item, this.subtypes));
                            }
                        }
                        jsonValue = array;
                    }
                } else {
                    jsonValue = unbindValue(context, (T) rawValue, this.subtypes);
                }
            }
        } catch (Exception ex) {
            throw context.getUncheckedException(ex, ELogCode.ERROR_UNBIND, "failed to read the field '"
                + getJSONName() + "'", ex);
        }
        return jsonValue;
    }

    public void setEmbedded(AJAXBBean embeddedObject) {
        this.embeddedObject = embeddedObject;
    }

    public AJAXBBean getEmbeddedObject() {
        return embeddedObject;
    }

    protected abstract Object unbindValue(IContext context, T javaValue, Class<?>... subtypes) throws Exception;

    /**
     * Turns one raw JSON value into its Java value; null leaves a single field unchanged, but
     * inside a collection it is added as an element.
     */
    protected abstract Object bindValue(IContext context, BindEventHandler bindHandler, Object rawValue,
        Class<?>... subtypes) throws Exception;

}

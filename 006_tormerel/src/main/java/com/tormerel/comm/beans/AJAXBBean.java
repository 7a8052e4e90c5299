/*
 * Base class for the JAXB-mapped beans, converting them to and from org JSON objects through one
 * AJSONField binding per mapped field. getJSONFields builds that binding list by reflection over
 * the class and its superclasses and caches it per concrete class in a shared map. bindJO and
 * bindJA create a fresh instance with the no-argument constructor and push JSON values into it,
 * while unbindJO reads values back out into a new JSONObject. In bindJO, missing required keys and
 * unknown keys are reported to the BindEventHandler as warnings rather than thrown.
 */
package com.tormerel.comm.beans;

import com.esri.arcgis.server.json.JSONArray;
import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.json.AJSONField;
import com.tormerel.comm.json.JSONFieldBean;
import com.tormerel.comm.json.JSONFieldPlaceholder;
import com.tormerel.comm.util.Reflect;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.log.ELogLevel;
import com.tormerel.util.TrackingUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

@XmlAccessorType(XmlAccessType.FIELD)
public abstract class AJAXBBean implements Cloneable {

	@XmlTransient
	public static final String KEY_SYN_TYPE = "syn_type";

	/**
	 * Binding lists keyed by concrete bean class, shared by all instances and threads; writes
	 * happen under a lock on this map, and the fast-path read has no lock. Classes with a
	 * placeholder field are never stored here.
	 */
	@XmlTransient
	private static final Map<Class<? extends AJAXBBean>, List<AJSONField<?>>> FIELDS_BY_CLASS = new ConcurrentHashMap<Class<? extends AJAXBBean>, List<AJSONField<?>>>();

	@XmlAttribute(name=KEY_SYN_TYPE)
	private String synType;

	public String getSyn_Type() {
		return synType;
	}

	public void setSyn_Type(String synType) {
		this.synType = synType;
	}

	/**
	 * Checks the cache once without locking and again inside the lock, so among callers of this
	 * method only one thread builds and stores a list for a given class.
	 */
	protected List<AJSONField<?>> getJSONFields(IContext iContext) {
		Class<? extends AJAXBBean> clazz = getClass();
		List<AJSONField<?>> fields = FIELDS_BY_CLASS.get(clazz);
		if (fields != null) {
			return fields;
		}

		synchronized (FIELDS_BY_CLASS) {
			fields = FIELDS_BY_CLASS.get(clazz);
			if (fields != null) {
				return fields;
			}
			// Built before the placeholder check because a placeholder makes
			// initializeFieldsByReflection create and attach embedded objects of this instance,
			// and the returned list then refers to them.
			fields = initializeFieldsByReflection(iContext);
			for (Field field : getFieldsRecursive(clazz)) {
				if (AJSONField.getJSONField(iContext, field) instanceof JSONFieldPlaceholder) {
					// the item fields bind into embedded objects of this instance, so the list is not cached
					return fields;
				}
			}
			// put returns whatever list was stored for the class before; if one exists, that
			// earlier list is returned after a debug message and the new one is dropped.
			List<AJSONField<?>> prev_fields = FIELDS_BY_CLASS.put(clazz, fields);
			if (prev_fields == null) {
				return fields;
			} else {
				iContext.getLog().debug(ELogCategory.BINDER, "jsonFields determined twice for same class");
				return prev_fields;
			}
		}
	}

	/**
	 * Maps each field of the class hierarchy, subclass fields first, to its AJSONField, skipping
	 * fields for which getJSONField returns null. A placeholder field is not added itself; it is
	 * replaced by the mapped fields of its inner type, each tied to the inner object through
	 * setEmbedded.
	 */
	private List<AJSONField<?>> initializeFieldsByReflection(IContext iContext) {
		List<AJSONField<?>> result = new ArrayList<AJSONField<?>>();

		Class<? extends AJAXBBean> clazz = getClass();
		for (Field field : getFieldsRecursive(clazz)) {
			AJSONField<?> curField = AJSONField.getJSONField(iContext, field);
			if (curField != null) {
				if (curField instanceof JSONFieldPlaceholder) {
					// get all json fields of the place holders field, instantiate both objects and set all embedded to the inner object
					try	{
						Class<?> fieldType = field.getType();
						// The inner type is taken from the first declared field of the
						// placeholder's class.
						Class<?> innerType = fieldType.getDeclaredFields()[0].getType();
						Method getter = Reflect.resolveGetter(clazz, field.getName());
						AJAXBBean objInner = null;
						// Outer and inner objects are created only while the placeholder is still
						// unset; if the getter already returns an object, nothing is created and
						// objInner stays null for setEmbedded below.
						if (getter.invoke(this) == null) {
							// instantiate objects
							Method setter = Reflect.resolveSetter(clazz, field.getName());
							AJAXBBean objOuter = (AJAXBBean) fieldType.newInstance();
							setter.invoke(this, objOuter);
							// obtain correct setter
							Method innerSetter = Reflect.getSettersByType(innerType, fieldType).get(0);
							objInner = (AJAXBBean) innerType.newInstance();
							innerSetter.invoke(objOuter, objInner);
						}
						for (Field innerField : getFieldsRecursive(innerType)) {
							AJSONField<?> curInnerField = AJSONField.getJSONField(iContext, innerField);
							if (curInnerField != null) {
								curInnerField.setEmbedded(objInner);
								result.add(curInnerField);
							}
						}
					} catch (Exception e) {
						// Any reflection or instantiation failure becomes an unchecked bind error,
						// so no partial list is returned.
						throw iContext.getUncheckedException(e, ELogCode.ERROR_BIND, "Invalid place holder");
					}
				} else {
					result.add(curField);
				}
			}
		}
		return result;
	}

	/**
	 * Collects the declared fields of the class and then of each superclass up to Object,
	 * including static and private ones; a null class yields an empty list.
	 */
	private static List<Field> getFieldsRecursive(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		while (clazz != null) {
			for (Field curField : clazz.getDeclaredFields()) {
				fields.add(curField);
			}
			clazz = clazz.getSuperclass();
		}
		return fields;
	}

	@SuppressWarnings("unchecked")
	public static <T extends AJAXBBean> T bindJA(IContext iContext, BindEventHandler eventHandler, Class<T> type, JSONArray ja) throws Exception {
		// Needs a no-argument constructor; newInstance exceptions propagate to the caller.
		T result = type.newInstance();
		for (AJSONField<?> curField : result.getJSONFields(iContext)) {
			if (curField.isCollection()) {
				curField.bind(iContext, eventHandler, result, ja);
			} else {
				eventHandler.addBindEvent(ELogLevel.WARNING, ELogCode.ERROR_BIND,
				                          "failed to bind JSONArray (type: %s, field: %s)",
				                          type.getSimpleName(), String.valueOf(curField.getJSONName()));
			}
			// Only the first field is ever considered: the whole array goes into it if it is a
			// collection, otherwise a warning is added. A bean with no fields comes back empty
			// with no event.
			break;
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	private static <T extends AJAXBBean> List<Type_Error> getInstanceErrors(IContext iContext, T result) {
		List<Type_Error> instance_errors = null;
		for (AJSONField<?> curField : result.getJSONFields(iContext)) {
			if (curField.getJSONName().equals("instance_errors")) {
				try {
					instance_errors = (List<Type_Error>)((JSONFieldBean)curField).getAsCollection(result);
					break;
				} catch (Exception e) {
					TrackingUtil.forgetException(e);
				}
			}
		}
		return instance_errors;
	}

	/**
	 * Fills a new bean from jo and consumes jo, because each mapped key is removed once it is
	 * handled. With fields a and b and input {a:1, b:2, x:3}, a and b are bound, only x produces
	 * an unknown-field warning, and the caller's object ends up holding just x.
	 */
	public static <T extends AJAXBBean> T bindJO(IContext iContext, BindEventHandler eventHandler, Class<T> type, JSONObject jo) throws Exception {
		T result = type.newInstance();
		for (AJSONField<?> curField : result.getJSONFields(iContext)) {

			// bind contained fields
			String fieldName = curField.getJSONName();
			// A key holding JSON null counts as absent, so it is not bound and can trigger the
			// required-field warning.
			if (jo.has(fieldName) && !jo.isNull(fieldName)) {
				AJAXBBean fieldResult = result;
				// Fields that came from a placeholder bind into their embedded inner object rather
				// than into the bean itself.
				if (curField.getEmbeddedObject() != null) {
					fieldResult = curField.getEmbeddedObject();
				}
				try {
					curField.bind(iContext, eventHandler, fieldResult, jo.get(fieldName));
				} catch(Exception e) {
					// A failed bind is rethrown unless the bean has an instance_errors list. In
					// that case the exception is turned into a Type_Error by
					// TrackingUtil.getJSONError, appended to the list, and binding continues with
					// the next field.
					List<Type_Error> instance_errors = getInstanceErrors(iContext, result);
					if (instance_errors == null) {
						throw e;
					}

					Type_Error err = TrackingUtil.getJSONError(e);
					instance_errors.add(err);
				}
			} else if (curField.isRequired() && !eventHandler.isSkipBindingWarnings()) {
				eventHandler.addBindEvent(ELogLevel.WARNING, ELogCode.ERROR_BIND,
				                          "required field was not contained in JSON (type: %s, field: %s)",
				                          type.getSimpleName(), fieldName);
			}
			// Because the key is removed here, a later field with the same JSON name finds it
			// gone.
			jo.remove(curField.getJSONName());
		}

		// log unknown JSON fields
		for (Iterator<?> i = jo.keys(); i.hasNext();) {
			String curFieldName = String.valueOf(i.next());
			Object curValue = jo.get(curFieldName);
			eventHandler.addBindEvent(ELogLevel.WARNING, ELogCode.ERROR_BIND,
			                          "unknown field was contained in JSON (type: %s, key: %s, value: %s)",
			                          type.getSimpleName(), curFieldName, String.valueOf(curValue));
		}
		return result;
	}

	/**
	 * Builds a new JSONObject from the bean's field values and leaves null values out. A required
	 * field with no value only logs a warning; the unchecked exception is built as the log payload
	 * and never thrown.
	 */
	public static <T extends AJAXBBean> JSONObject unbindJO(IContext iContext, T src) throws Exception {
		JSONObject result = new JSONObject();
		for (AJSONField<?> curField : src.getJSONFields(iContext)) {
			Object curValue = curField.unbind(iContext, src);
			if (curValue != null) {
				result.put(curField.getJSONName(), curValue);
			} else if (curField.isRequired()) {
				iContext.getLog().warn(ELogCategory.BINDER, iContext.getUncheckedException(null, ELogCode.ERROR_BIND,
				                                                                           "required field was not contained in JAXB (type: %s, field: %s)",
				                                                                           src.getClass().getSimpleName(), String.valueOf(curField.getJSONName())));
			}
		}
		return result;
	}

	/**
	 * True only when jo has a non-null RES that is a JSONObject, whose non-null error is a
	 * JSONObject carrying non-null message, details and code; every other shape yields false.
	 */
	public static <T extends AJAXBBean> boolean isErrorElementPresent(IContext iContext, BindEventHandler eventHandler, Class<T> type, JSONObject jo) throws Exception {
		if (containsChildElement(jo, "RES")) {
			Object jRES = jo.get("RES");
			if (jRES instanceof JSONObject) {
				JSONObject jErr = (JSONObject)jRES;
				if (containsChildElement(jErr,"error")) {
					Object jError = jErr.get("error");
					if (jError instanceof JSONObject) {
						JSONObject error = (JSONObject)jError;
						if (containsChildElement(error, "message") && containsChildElement(error, "details") && containsChildElement(error, "code")) {
							return true;
						}
					}
				}
			}
		}

		return false;
	}

	private static boolean containsChildElement(JSONObject jo, String child) {
		// Returns false for a null object, a missing key or a key set to JSON null.
		return jo != null && jo.has(child) && !jo.isNull(child);
	}

	@Override
	public AJAXBBean clone() throws CloneNotSupportedException {
		// Object.clone makes a shallow copy, so lists and nested beans are shared with the
		// original.
		return (AJAXBBean) super.clone();
	}
}

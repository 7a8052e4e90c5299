/*
 * Base for beans that JAXB maps to XML and that are bound to and from the ArcGIS server JSON types
 * through per-field AJSONField handlers. getJSONFields reflects over the bean's class hierarchy to
 * build the handler list, and bindJO, bindJA and unbindJO all walk that list. Binding creates a
 * new bean and hands each handler its JSON value, reporting missing, unknown or failed fields to
 * the BindEventHandler. Unbinding collects the handler values into a new JSONObject.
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

@XmlAccessorType(XmlAccessType.FIELD)
abstract public class AJAXBBean
implements Cloneable {
	//	KEY
	@XmlTransient
	public final static String KEY_SYN_TYPE = "syn_type";
	//	XML_ATTRIBUTES
	@XmlAttribute(name = "syn_type")
	private String synType;
	//	JSON fields cached per bean class
	@XmlTransient
	private static Map<Class<? extends AJAXBBean>, List<AJSONField<?>>> FIELDS_BY_CLASS;
	
	/*----------------------------------------------------------------------------*/
	
	static {
		// Keyed by the concrete bean class, so each subclass builds its field list only once. Two
		// threads can still build the same class at the same time; the last one stored is kept.
		FIELDS_BY_CLASS = new ConcurrentHashMap<>();
	}
	
	//	GETTER/SETTER 
	public String getSyn_Type() {
		return synType;
	}

	public void setSyn_Type(String synType) {
		this.synType = synType;
	}
	
	/*----------------------------------------------------------------------------*/
	
	protected List<AJSONField<?>> getJSONFields(final IContext context) {
		// Handlers come from every field of the class hierarchy, and fields for which
		// AJSONField.getJSONField returns null are skipped. A placeholder field is replaced by the
		// handlers of its item type, each tied to an item object, so the item's JSON keys sit flat
		// beside the bean's own keys.
		final Class<? extends AJAXBBean> clazz;
		
		clazz = getClass();
		// The first call for a class fixes its list. Lists with embedded targets are tied to this
		// instance, so they are built again for each instance and not cached.
		if (!FIELDS_BY_CLASS.containsKey(clazz)) {
			final List<AJSONField<?>> list;
			boolean hasEmbedded;
			
			list = new ArrayList<AJSONField<?>>();
			hasEmbedded = false;
			for (final Field field : getFieldsRecursive(clazz)) {
				final AJSONField<?> jsonField;
				
				jsonField = AJSONField.getJSONField(context, field);
				if (jsonField == null) {
					continue;
				}
				if (jsonField instanceof JSONFieldPlaceholder) {
					hasEmbedded = true;
					try {
						final Class<?> type;
						final Class<?> typeItem;
						final Method getter;
						AJAXBBean  target;
						
						type     = field.getType();
						// The item type is the type of the first field declared by the
						// placeholder's type; both types are created with newInstance and need a
						// public no-arg constructor.
						typeItem = type.getDeclaredFields()[0].getType();
						getter   = Reflect.resolveGetter(clazz, field.getName());
						target   = null;
						// Parent and item are built only while the placeholder field is still
						// null: the parent is stored on this bean, and the item is stored on the
						// parent through the first setter that Reflect.getSettersByType returns.
						if (getter.invoke(this) == null) {	//generate parent-object
							final Method    setter;
							final AJAXBBean targetParent;
							final Method    setterParent;
							
							setter = Reflect.resolveSetter(clazz, field.getName());
							targetParent = (AJAXBBean) type.newInstance();
							setter.invoke(this, targetParent);
							setterParent = Reflect.getSettersByType(typeItem, type).get(0);
							target = (AJAXBBean) typeItem.newInstance();
							setterParent.invoke(targetParent, target);
						}
						//generate children
						for (final Field fieldOfItem : getFieldsRecursive(typeItem)) {
							 final AJSONField<?> jsonFieldItem;
							 
							 jsonFieldItem = AJSONField.getJSONField(context, fieldOfItem);
							 if (jsonFieldItem == null) {
								 continue;
							 }
							 // bindJO binds this handler's value onto target instead of onto the
							 // bean itself.
							 jsonFieldItem.setEmbedded(target);
							 list.add(jsonFieldItem);
						}
					} catch (final Exception e) {
						// Any reflection failure, such as a missing accessor, a placeholder type
						// with no fields or no matching setter, becomes an unchecked ERROR_BIND
						// exception and ends the build.
						throw context.getUncheckedException(e, ELogCode.ERROR_BIND, "Invalid place holder");
					}
				} else {
					list.add(jsonField);
				}
			}
			if (hasEmbedded) {
				return list;
			}
			FIELDS_BY_CLASS.put(clazz, list);
		}
		// A cached list is shared by every instance of the class, so callers must not add to it or
		// remove from it.
		return FIELDS_BY_CLASS.get(clazz);
	}
	/**
	 * Walks from the given class up through each superclass until getSuperclass returns null,
	 * collecting declared fields of any visibility, static ones included; a subclass's own fields
	 * therefore come before inherited ones, and AJAXBBean's fields come near the end.
	 */
	private static List<Field> getFieldsRecursive(final Class<?> clazz) {
		final List<Field> list;
		Class<?> dclz;
	
		list = new ArrayList<>();
		dclz = clazz;
		while (dclz != null) {
			final Field[] fields;
			
			fields = dclz.getDeclaredFields();
			for (final Field field : fields) {
				list.add(field);
			}
			dclz = dclz.getSuperclass();
		}
		return list;
	}
	/**
	 * The array goes to the first handler from getJSONFields if that handler is a collection;
	 * otherwise a warning is recorded and the bean comes back with nothing bound. A bean with no
	 * handlers is returned untouched.
	 */
	public static <T extends AJAXBBean>
	T bindJA(final IContext context, final BindEventHandler bindHandler, final Class<T> clazz, final JSONArray json)
	throws Exception {
		AJAXBBean instance;
		
		instance = clazz.newInstance();
		//only the first field is bound
		for (final AJSONField<?> field : instance.getJSONFields(context)) {
			if (field.isCollection()) {
				field.bind(context, bindHandler, instance, json);
			} else {
				bindHandler.addBindEvent(ELogLevel.WARNING,
						ELogCode.ERROR_BIND,
						"failed to bind JSONArray (type: %s, field: %s)",
						clazz.getSimpleName(),
						String.valueOf(field.getJSONName()));
			}
			break;
		}
		return (T) instance;
	}
	/**
	 * Returns the collection read through the handler named instance_errors, which bindJO appends
	 * to. Returns null when no handler has that name or every read throws, and each such exception
	 * goes to TrackingUtil.forgetException.
	 */
	private static <T extends AJAXBBean>
	List<Type_Error> getInstanceErrors(final IContext context, final T instance) {
		for (final AJSONField<?> field : instance.getJSONFields(context)) {
			
			if (field.getJSONName().equals("instance_errors")) {
				try {
					return (List<Type_Error>) ((JSONFieldBean<T, ?, ?>) field).getAsCollection(instance);
				} catch (final Exception e) {
					TrackingUtil.forgetException(e);
				}
			}
		}
		return null;
	}
	/**
	 * Every key a handler looks up, present or not, is removed from the caller's JSONObject, so
	 * whatever remains afterwards is reported as unknown. Example: handlers a and b with input
	 * {a:1, b:null, x:2} bind a, skip b with a warning only if it is required and warnings are on,
	 * report x, and leave json as {x:2}.
	 */
	public static <T extends AJAXBBean>
	T bindJO(final IContext context, final BindEventHandler bindHandler, final Class<T> clazz, final JSONObject json)
	throws Exception {
		final AJAXBBean instance;
		
		instance = clazz.newInstance();
		for (final AJSONField<?> field : instance.getJSONFields(context)) {
			final AJAXBBean fieldTarget;
			final String    fieldTargetKey;
			
			fieldTargetKey = field.getJSONName();
			if (!json.has(fieldTargetKey) || json.isNull(fieldTargetKey)) {
				if (field.isRequired() && !bindHandler.isSkipBindingWarnings()) {
					bindHandler.addBindEvent(ELogLevel.WARNING,
							ELogCode.ERROR_BIND,
							"required field was not contained in JSON (type: %s, field: %s)",
							clazz.getSimpleName(),
							fieldTargetKey);
				}
				json.remove(field.getJSONName());
				continue;
			}
			fieldTarget = ((field.getEmbeddedObject()) == null) ? instance : field.getEmbeddedObject();
			try {
				field.bind(context, bindHandler, fieldTarget, json.get(fieldTargetKey));
			} catch (final Exception e) {
				final List<Type_Error> listInstanceErrors;
				
				// A failing field is recorded in the bean's instance_errors list when one exists,
				// and binding moves on to the next field; otherwise the exception propagates and
				// the bind stops.
				if ((listInstanceErrors = getInstanceErrors(context, instance)) == null) {
					throw e;
				}
				//bind instance-error
				listInstanceErrors.add(TrackingUtil.getJSONError(e));
			}
			json.remove(field.getJSONName());
		}
		//remaining keys are unknown to the bean
		for (final Iterator<?>ito=json.keys();ito.hasNext();) {
			final String key;
			final Object value;
			
			key   = String.valueOf(ito.next());
			value = json.get(key);
			bindHandler.addBindEvent(ELogLevel.WARNING,
					ELogCode.ERROR_BIND,
					"unknown field was contained in JSON (type: %s, key: %s, value: %s)",
					clazz.getSimpleName(),
					key,
					String.valueOf(value));
		}
		return (T) instance;
	}
	/**
	 * Keys whose handler unbinds to null are left out. A required field that is null only logs a
	 * BINDER warning wrapping the exception from getUncheckedException; nothing is thrown.
	 */
	public static <T extends AJAXBBean>
	JSONObject unbindJO(final IContext context, final T instance)
	throws Exception {
		final JSONObject json;
		
		json = new JSONObject();
		
		for (final AJSONField<?> field : instance.getJSONFields(context)) {
			final Object value;
			
			value = field.unbind(context, instance);
			if (value != null) {
				json.put(field.getJSONName(), value);
				continue;
			}
			if (field.isRequired()) {
				context.getLog().warn(ELogCategory.BINDER, context.getUncheckedException(null, ELogCode.ERROR_BIND, "required field was not contained in JAXB (type: %s, field: %s)",
						instance.getClass().getSimpleName(),
						String.valueOf(field.getJSONName())));
			}
		}
		return json;
	}
	//PATH: JSONObject/RES/error/{message,details,code}
	public static <T extends AJAXBBean>
	boolean isErrorElementPresent
	(final IContext context, final BindEventHandler bindHandler, final Class<T> clazz, final JSONObject json) 
	throws Exception {
		// True only for a shape like {RES:{error:{message:m, details:d, code:c}}} where RES and
		// error are JSON objects and all three keys hold non-null values; any missing or
		// non-object level returns false before a cast is tried.
		if (!containsChildElement(json, "RES")) {
			return false;
		}
		if (!(json.get("RES") instanceof JSONObject)) {
			return false;
		}
		if (!containsChildElement((JSONObject) json.get("RES"), "error")) {
			return false;
		}
		if (!(((JSONObject) json.get("RES")).get("error") instanceof JSONObject)) {
			return false;
		}
		if (!containsChildElement((JSONObject) ((JSONObject) json.get("RES")).get("error"), "message")) {
			return false;
		}
		if (!containsChildElement((JSONObject) ((JSONObject) json.get("RES")).get("error"), "details")) {
			return false;
		}
		if (!containsChildElement((JSONObject) ((JSONObject) json.get("RES")).get("error"), "code")) {
			return false;
		}
		return true;
	}
	private static boolean containsChildElement(final JSONObject json, final String key) {
		if (json == null) {
			return false;
		}
		// A null object holds nothing, and keys mapped to JSON null count as absent.
		return json.has(key) && !json.isNull(key);
	}
	
	/*----------------------------------------------------------------------------*/
	
	@Override
	public AJAXBBean clone() throws CloneNotSupportedException {
		// Object.clone copies fields by reference, so lists held by subclasses are shared between
		// the original and the copy.
		return (AJAXBBean) super.clone();
	}
}

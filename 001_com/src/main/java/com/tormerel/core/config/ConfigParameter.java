/*
 * Base of every configuration element. Elements form a tree through parent links, and each one
 * reaches its owning config file through the root. Error and warning state decides whether an
 * element counts as disabled. Key metadata is found by reflection: a field whose name starts with
 * a key type's value and has a matching getter becomes a ConfigParameterKey. Keys are cached per
 * class name in static tables, and reference resolution uses foreign keys to swap raw key values
 * for the referenced parameters while recording the referer on the target. Attribute names and
 * license levels are cached per class too, and instances compare by identity and serialize as
 * their reference code.
 */
package com.tormerel.core.config;

import com.tormerel.comm.util.Objects;
import com.tormerel.comm.util.Reflect;
import com.tormerel.core.authorization.license.LicenseChecker;
import com.tormerel.core.authorization.license.LicenseFile;
import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.Identifiable;
import com.tormerel.core.util.L;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.xml.bind.JaxbAnnotations;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.apache.log4j.Logger;

public abstract class ConfigParameter implements Identifiable, Serializable, Cloneable {

    private static final String SET_PREFIX = "set";
    private static final String GET_PREFIX = "get";

    private ConfigParameter parent;
    private AConfigFile configFile;
    private UncheckedException error;
    /**
     * Every access to this list synchronizes on the list itself.
     */
    private List<UncheckedException> warnings = new ArrayList<UncheckedException>();
    /**
     * Stays null until the first addReferer call, so readers must treat null as having no
     * referers.
     */
    private List<ConfigParameter> referers;

    /**
     * Together with unlicensedClasses, this remembers the result of the LIC scan per concrete
     * class, so each class's hierarchy is scanned only once.
     */
    private static Hashtable<Class<? extends ConfigParameter>, Product_Level_List> licenseLevels = new Hashtable<Class<? extends ConfigParameter>, Product_Level_List>();
    private static List<Class<? extends ConfigParameter>> unlicensedClasses = new ArrayList<Class<? extends ConfigParameter>>();
    /**
     * Keyed by canonical class name. Classes without a primary key store ConfigParameterKey.EMPTY,
     * so a missing key is not searched for again.
     */
    private static Hashtable<String, ConfigParameterKey> primaryKeys = new Hashtable<String, ConfigParameterKey>();
    /**
     * Filled with each primary key found, keyed by the key name without its prefix.
     */
    private static Hashtable<String, ConfigParameterKey> keysByName = new Hashtable<String, ConfigParameterKey>();
    private static Hashtable<String, List<ConfigParameterKey>> foreignKeys = new Hashtable<String, List<ConfigParameterKey>>();

    private static final Logger LOG = Logs.CONFIG;

    /**
     * True when the field's declared type is ConfigParameter or one of its subtypes.
     */
    protected static boolean isSimpleParameter(Field field) {
		return ConfigParameter.class.isAssignableFrom(field.getType());
    }
    protected static boolean isListParameter(Field field) {
		return List.class.isAssignableFrom(field.getType());
    }

	/**
	 * Called by ConfigFileLoader as each element is collected, with the element's position in that
	 * file's list.
	 */
	protected final void setReferenceCode(String fileName, int id) {
        getReferenceCode().setFileName(fileName);
        getReferenceCode().setIndex(Integer.valueOf(id));
	}
	protected abstract AConfigParameterId<?> getReferenceCode();
	
	protected abstract String getL10nName();
	
    /**
     * Serialization writes the reference code in place of the whole parameter graph.
     */
    public Object writeReplace() throws ObjectStreamException {
    	return getReferenceCode();
    }
    
    @Override
    protected Object clone() throws CloneNotSupportedException {
    	// Every call ends in CloneNotSupportedException, whatever Object.clone would return.
    	super.clone();
		throw new CloneNotSupportedException("A Configuration Parameter is unique");
    }

    protected void setParent(ConfigParameter parent) {
		this.parent = parent;
	}
	public ConfigParameter getParent() {
		return this.parent;
	}
	/**
	 * Creates the child through its no-arg constructor, links it to this parameter and registers
	 * it with this parameter's config file. Any failure, including a missing config file, is
	 * wrapped and rethrown.
	 */
	public <T extends ConfigParameter> T createNotConfiguredChild(Class<T> child) {
		try {
			ConfigParameter parameter = child.newInstance();
			parameter.setParent(this);
            getConfigFile().registerParameter(parameter);
	        if (Logs.CONFIG.isTraceEnabled()) {
	            Logs.CONFIG.trace("Add to the configuration '"+ getConfigFile().toString() +"': " +
	            		toString() +" > "+ parameter.toString());
	        }
			return (T)parameter;
        } catch (Exception e) {
        	throw ThrowableUtil.create("Can not create an instance of " + child.getName(), e);
        }
	}
	/**
	 * Scans every parameter of the given type in the config file and returns the first one whose
	 * parent is this object, or null if there is none.
	 */
	public <T extends ConfigParameter> T getNotConfiguredChild(Class<T> childClass) {
		List<T> children = getConfigFile().collectByType(childClass);
		for (ConfigParameter child : children) {
			if (child.getParent() == this) {
				return (T)child;
			}
		}
		return null;
	}
	
	// Not configured attributes
	public String getAttributeString(String name) {
		try {
	        // Returns null when no getter exists. A non-String value fails the cast, which is
	        // logged with FAILOVER, and null is returned.
	        Method method = Reflect.resolveGetter(getClass(), name);
	        if (method == null) return null;
			return (String)method.invoke(this); 
		} catch (Exception e) {
			ThrowableUtil.create(String.format("No attribute named %s found or cannot be casted to String.", name), e, LOG_ERROR_CODE.FAILOVER).log();
			return null;
		}
	}
	/**
	 * Returns empty when there is no getter, the value is not a Boolean (null included), or the
	 * call fails.
	 */
	public Optional<Boolean> getAttributeBoolean(String name) {
		Method method;
		Object result;
		try {
			method = Reflect.resolveGetter(getClass(), name);
			if (method == null) return Optional.empty();
			result = method.invoke(this); 
			if(result instanceof Boolean)   
				return Optional.of((Boolean)result);
		} catch (Exception e) {
			ThrowableUtil.create(String.format("No boolean attribute named %s found.", name), e, LOG_ERROR_CODE.FAILOVER).log();
		} 
		return Optional.empty();
	}
	/**
	 * Writes each attribute's current value back through its own setter, one attribute at a time.
	 * Attributes without a getter are skipped, and a failure on one attribute is logged so the
	 * rest still run.
	 */
	public void setAllAttributesExplicitely() {
		Method getter;
		for (String name : getAttributeNames(getClass())) {
			try {
				getter = Reflect.resolveGetter(getClass(), name);
				if (getter == null) continue;
				Reflect.resolveSetter(getClass(), name).invoke(this, getter.invoke(this)); 
			} catch (Exception e) {
				ThrowableUtil.create("Failed to set explicitely the attribute "+ name, e, LOG_ERROR_CODE.FAILOVER).log();
			}
		}
	}
    private static HashMap<Class<? extends ConfigParameter>, List<String>> attributeNames = new HashMap<Class<? extends ConfigParameter>, List<String>>();
	/**
	 * Uses double-checked locking: a second lookup inside the lock stops two threads from building
	 * the same entry. The walk starts at the given class and ends after ConfigParameter's own
	 * fields, subclass fields first. If reading fails, the partial list is cached as it is.
	 */
	public static List<String> getAttributeNames(Class<? extends ConfigParameter> parameter) {
		List<String> attributes = attributeNames.get(parameter);
        if (null == attributes) {
            synchronized (attributeNames) {
            	attributes = attributeNames.get(parameter);
                if (null == attributes) {
                    attributes = new ArrayList<String>();
                    try {
	                	Class<? extends ConfigParameter> current = null;
	                	do {
                			if (current == null) current = parameter;
                			else current = (Class<? extends ConfigParameter>)current.getSuperclass();
			            	Field[] fields = current.getDeclaredFields();
			            	String attributeName;
			            	for (Field field : fields) {
			            		attributeName = JaxbAnnotations.getAttributeName(field);
			            		if (attributeName != null) attributes.add(attributeName);
			            	}
	                	} while (!current.equals(ConfigParameter.class));
	                } catch (Exception e) {
	                    ThrowableUtil.create("can not read the the "+ parameter.getName() +" default parameters", e).log();
	                }
                    attributeNames.put(parameter, attributes);
                }
            }
        }
        return attributes;
	}
	
	// Configured elements
	public boolean isConfigured() {
		// False only when the parent's not-configured child of this class is this very object.
		// Calling it on a root fails, because there is no parent.
		return this != getParent().getNotConfiguredChild(getClass());
	}
	/**
	 * Returns null when there is no config file, or when no enabled parameter of that type exists
	 * at all. Otherwise it returns the enabled one whose parent is this object, and falls back to
	 * the not-configured child only when enabled ones exist but none belongs here.
	 */
	public <T extends ConfigParameter> T getChild(Class<T> child) {
    	AConfigFile configFile = getConfigFile();
    	if (configFile == null) return null;
		ConfigParameter[] configuredChildren = configFile.getEnabledParameters(child);
		if ( Objects.isVoid(configuredChildren)) return null;
	    for (ConfigParameter configuredChild : configuredChildren) {
		    if (configuredChild.getParent() == this) {
		        return (T)configuredChild;
		    }
	    }
		return getNotConfiguredChild(child);
	}

	// Configuration graph manipulation
	public <C extends ConfigParameter> C getAncestor(Class<C> _class) {
		ConfigParameter current = this;
		while (!current.isRoot()) {
			current = current.getParent();
			if (_class.isInstance(current))
				return _class.cast(current);
		}
		return null;
	}
	public ConfigParameter getRoot() {
		ConfigParameter root = this;
		while (!root.isRoot())
			root = root.getParent();
		return root;
	}
	void setConfigFile(AConfigFile configFile) {
		this.configFile = configFile;
	}
	/**
	 * Only the root stores the file, so every child walks up to the root on each call.
	 */
	public AConfigFile getConfigFile() {
		if (isRoot()) 
			return configFile;
		return getRoot().getConfigFile();
	}
    protected final boolean isRoot() {
		return this.parent == null;
	}

	// Error management
	public final void addWarning(String message, Throwable t, ErrorCode errorCode, Object... textParams) {
		// When the cause is an UncheckedException with the same code and parameters are given, its
		// user message is rewritten with those parameters before it is wrapped.
		if (t instanceof UncheckedException && !Objects.isVoid(textParams)) {
			UncheckedException uc = (UncheckedException)t;
			if (uc.getCode() == errorCode) uc.setUserMessage(errorCode, textParams);
		}
		ConfigParameterException warning = new ConfigParameterException(this, message, t, errorCode, textParams);
		warning.log();
        synchronized (warnings) {
        	warnings.add(warning);
		}
	}
	/**
	 * Throws the first non-recoverable warning with the code. As a side effect, it drops
	 * recoverable warnings met along the way.
	 */
	public void checkWarning(ErrorCode errorCode) {
		UncheckedException warning = findWarning(errorCode);
		if (warning != null) throw warning;
	}
	/**
	 * findWarning drops recoverable warnings; every non-recoverable warning with this code is then
	 * removed from the list too.
	 */
	public void removeWarning(ErrorCode errorCode) {
		UncheckedException warning;
		while ((warning = findWarning(errorCode)) != null) {
			synchronized (warnings) {
				warnings.remove(warning);
			}
		}
	}
	public boolean hasWarning(ErrorCode errorCode) {
		return findWarning(errorCode) != null;
	}
	/**
	 * Recoverable warnings are removed only up to the first match, because the loop returns there.
	 * Recoverable warnings after the match stay until a later call reaches them.
	 */
	private UncheckedException findWarning(ErrorCode errorCode) {
        synchronized (warnings) {
			if (Objects.isVoid(warnings)) return null;
			for (Iterator<UncheckedException> iterator = warnings.iterator(); iterator.hasNext();) {
				UncheckedException warning = iterator.next();
				// remove the recoverable warnings
				if (warning.isRecoverable()) {
					iterator.remove();
					// test if the error is the requested one
				} else if (warning.isCode(errorCode)) {
					return warning;
				}
			}
			return null;
		}
	}
	
	// Disabling
	protected void disable(UncheckedException e) {
		// Disabling again with the same exception only adds a debug trace; the error is replaced
		// either way.
		if (this.error == e && Logs.CONFIG.isDebugEnabled()) {
	        Logs.CONFIG.debug("Already disabled: " + toString() + " because of the error " + e.getId());
		}
		this.error = e;
	}
	public ConfigParameterException disable(String message, Throwable t, ErrorCode errorCode, Object... textParams) {
		// The message is prefixed with "DISABLED :: " and the exception is stored as this
		// parameter's error. It is logged, then returned so the caller can throw or inspect it.
		ConfigParameterException disabilitor = new ConfigParameterException(this, "DISABLED :: " + message, t, errorCode, textParams);
        disable(disabilitor);
        disabilitor.log();
        return disabilitor;
	}
    public boolean isDisabled() {
    	// A recoverable error is cleared here, so it disables the parameter only until the next
    	// isDisabled call.
    	if (error == null || error.isRecoverable()) {
    		error = null;
			return false;
    	}
    	return true;
	}
	/**
	 * Counts any stored error, including a recoverable one that no isDisabled call has cleared
	 * yet.
	 */
	public boolean isDefinitelyDisabled() {
		return error != null;
	}
	public void check() {
		if (isDisabled()) throw error;
	}
	
	// Keys manipulation
	public static ConfigParameterKey getKey(Field field, ConfigKeyType type) {
		String fieldName = field.getName();
		int prefixLength = type.getValue().length();
		if (!((field.getType().equals(Object.class) || type.equals(ConfigKeyType.PRIMARY)) && fieldName.startsWith(type.getValue())))
			return null;

		String lookedUpName = Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
		Method getter = null;
		Method setter = null;
		try {
			getter = field.getDeclaringClass().getDeclaredMethod(GET_PREFIX + lookedUpName);
			String setterName = SET_PREFIX + lookedUpName;
			Method[] methods = field.getDeclaringClass().getDeclaredMethods();
			for (Method method : methods) {
				if (method.getName().equals(setterName)) {
					setter = method;
					break;
				}
			}
		} catch (NoSuchMethodException e) {
			if (LOG.isTraceEnabled())
				ThrowableUtil.logTrace(LOG, "Skip the the mutator(s) of " + describeKey(field, type), e);
		}
		if (getter == null) {
			return null;
		}
		return new ConfigParameterKey(fieldName.substring(prefixLength), setter, getter);
	}
	private static String describeKey(Field field, ConfigKeyType type) {
		return new StringBuilder(type.toString()).append(" key ")
				.append(field.getDeclaringClass().getSimpleName()).append(".").append(field.getName()).toString();
	}

	/**
	 * The first matching field in getAllFields order, from the concrete class upward, becomes the
	 * primary key. The result is cached per class name.
	 */
	public ConfigParameterKey getPrimaryKey() {
		ConfigParameterKey pk = null;
		String className = this.getClass().getCanonicalName();
		if (!primaryKeys.containsKey(className)) {
			for (Field field : getAllFields()) {
				pk = getKey(field, ConfigKeyType.PRIMARY);
				if (pk != null) {
					keysByName.put(pk.getName(), pk);
					break;
				}
			}
			if (pk == null) {
				pk = ConfigParameterKey.EMPTY;
			}
			primaryKeys.put(className, pk);
		} else {
			pk = primaryKeys.get(className);
		}
		// The EMPTY sentinel stays in the cache but is turned into null for callers.
		if (ConfigParameterKey.EMPTY.equals(pk)) return null;
		return pk;
	}
	/**
	 * Caches one list per class name; a class without foreign keys caches an empty list.
	 */
	private List<ConfigParameterKey> getForeignKeys() {
		String className = this.getClass().getCanonicalName();
		List<ConfigParameterKey> keys;
		if (!foreignKeys.containsKey(className)) {
			keys = new ArrayList<ConfigParameterKey>();
			ConfigParameterKey key;
			for (Field field : getAllFields()) {
				key = getKey(field, ConfigKeyType.FOREIGN);
				if (key != null) keys.add(key);
			}
			foreignKeys.put(className, keys);
		} else {
			keys = foreignKeys.get(className);
		}
		return keys;
	}
	
	/**
	 * Unlike getAttributeNames, this stops before ConfigParameter, so the base class's own fields
	 * are left out.
	 */
	private List<Field> getAllFields() {
		List<Field> fields = new ArrayList<Field>();
		Class<? extends ConfigParameter> _class = getClass();
		while(!ConfigParameter.class.equals(_class)) {
			Collections.addAll(fields, _class.getDeclaredFields());
			_class = (Class<? extends ConfigParameter>)_class.getSuperclass();
		}
		return fields;
	}
    
	/**
	 * Reads the primary key through its getter, and returns null when the class has no primary
	 * key. Reflection failures are wrapped and rethrown.
	 */
	Object getDatasetName() {
        try {
        	ConfigParameterKey pk = getPrimaryKey();
        	if (pk == null) return null; // no primary key
        	else return pk.getGetter().invoke(this);
        } catch (Exception e) {
        	throw ThrowableUtil.create("Failed to get the primary key of the element "+ toString(), e);
        }
	}
	
	// License restriction
	protected void checkLicensed() {
		// The license and Flex checks run only for classes whose hierarchy yields a level.
		Product_Level_List level = getLicenseLevel();
	    if (level != null) {
	        new LicenseChecker(LicenseFile.getInstance()).require(level);
			if (level == Product_Level_List.WEB_OFFICE___FLEX)
			    GuiClient.flexflash.traceMessage("configured: "+ toString());
	    }
	}
	/**
	 * Looks for a static field LIC on each class from the concrete class up. The first class that
	 * declares it ends the search, even if its value is void, and that case counts as unlicensed.
	 * Classes without the field are skipped, and the outcome goes into one of the two caches.
	 */
	private Product_Level_List getLicenseLevel() {
		Product_Level_List level = licenseLevels.get(this.getClass());
	    // the parameter is known that it has no level
	    if (level == null && !unlicensedClasses.contains(this.getClass())) {
	    	// go through the hierarchy of this parameter type detecting the license level
	    	Class<? extends ConfigParameter> _class = getClass();
	    	while(!ConfigParameter.class.equals(_class)) {
	    		try {
	    			Object value = _class.getDeclaredField("LIC").get(null);
	    			if (!Objects.isVoid(value)) level = Product_Level_List.fromValue((String)value);
	    			// the level is found whether it has a value or not (void)
	    			break;
	    		} catch (NoSuchFieldException e) {
	    			L.handleThrowable(e);
	    		} catch (IllegalAccessException e) {
	    			ThrowableUtil.logTrace(LOG, null, e);
	    		} catch (RuntimeException e) {
		            	ThrowableUtil.logTrace(LOG, null, e);
	    		}
    			_class = (Class<? extends ConfigParameter>)_class.getSuperclass();
	    	}
			if (level == null) {
			    unlicensedClasses.add(this.getClass());
			} else {
			    licenseLevels.put(this.getClass(), level);
			}
	    }
	    return level;
	}

	// Reference resolving
	String[] getForeignKeyNames() {
		List<ConfigParameterKey> foreignKeys = getForeignKeys();
		String[] names = new String[foreignKeys.size()];
		int i=0;
		for (ConfigParameterKey fk : foreignKeys) {
			names[i] = fk.getName();
			i++;
		}
		return names;
	}
    /**
     * The map is keyed by primary-key values, and the class of its first key decides how the raw
     * foreign value is converted before lookup: to a Language, to an enum constant, or left as is.
     * The first matching key with a non-null value is set, and the method returns. The target
     * records this parameter as a referer even when the target is disabled; in that case null is
     * stored and the error is logged.
     */
    void resolveReference(String keyName, Hashtable<Object, ConfigParameter> referedParameters) {
		if (referedParameters == null) return;

		try {
			for (ConfigParameterKey foreignKey : getForeignKeys()) {
				if (!foreignKey.getName().equals(keyName)) continue;
				Object pkValue = foreignKey.getGetter().invoke(this);
	 			if (pkValue != null) {
					Class<?> fkClass = referedParameters.keys().nextElement().getClass();
					if (fkClass.equals(Language.class)) {
					    pkValue = Language.fromString((String)pkValue);
					} else if (fkClass.isEnum())
					    pkValue = Enum.valueOf((Class<Enum>)fkClass, (String)pkValue);
					ConfigParameter parameter = referedParameters.get(pkValue);
					if (parameter == null) {
					   // nullReference throws here, so the failure is wrapped below. The continue
					   // is reached only when a subclass overrides nullReference without throwing.
					   nullReference(pkValue);
					   continue;
					}
					parameter.addReferer(this);
					if (parameter.isDisabled()) {
						ThrowableUtil.create(
							"Invalid attribute "+ keyName +" referenced in "+ toString(), parameter.error)
								.log();
						parameter = null;
					}
					foreignKey.getSetter().invoke(this, parameter);
					return;
				}
			}
		} catch (Exception e) {
        	throw ThrowableUtil.create("Failed to replace the attribute (reference) "+ keyName +" with a referenced element in "+ toString(), e);
		}
	}
	 
	/**
	 * Fails with UNRESOLVED_REFERENCE. Subclasses may override this to tolerate the missing
	 * target, in which case resolveReference moves on to the next key.
	 */
	protected void nullReference(Object pkValue) {
		throw new UncheckedException("Can not resolve the reference: "+ pkValue.toString(), null, LOG_ERROR_CODE.UNRESOLVED_REFERENCE);
	}
	
	// Elements manipulation
	protected FieldAccessor getAccessorConfig() {
		try {
			return (FieldAccessor)Class.forName(
				this.getClass().getName().substring(0, this.getClass().getName().lastIndexOf('.')) +".Accessor")
			    	.newInstance();
		} catch (Exception e) {
			throw ThrowableUtil.create(e);
		}
	}
	/**
	 * Uses the first field whose JAXB element name matches, and returns null when none does. A
	 * single ConfigParameter field gives a singleton list, or null when unset. A list field gives
	 * the list the accessor returns, and any other field type gives null.
	 */
	public <T extends ConfigParameter> List<? extends T> getChildren(String childElementName, Class<T> childClazz) {
		try {
			FieldAccessor accessor;
			Field field = null;
			Iterator<Field> fields = getAllFields().iterator();
			while (true) {
				if (!fields.hasNext()) return null;
				field = fields.next();
				if (JaxbAnnotations.hasElementName(field, childElementName)) break;
			}
			accessor = getAccessorConfig();
			List<? extends T> children = null;
			if (childClazz.isAssignableFrom(field.getType())) {
				ConfigParameter parameter = (ConfigParameter)accessor.getField(field, this);
				if (parameter != null)
					children = Collections.singletonList((T)parameter);
			} else if (isListParameter(field)) {
				children = (List<T>)accessor.getField(field, this);
			}
			return children;
		} catch (Exception e) {
		    throw ThrowableUtil.create("Failed to read the field "+ childElementName +" of "+ toString(), e);
		}
	}
	public void removeAllDefinitelyDisabledParameters() {
		ConfigParameterChecker.checkDisabled(this);
	}
	public void removeAllNotLicensedParameters() {
		ConfigParameterChecker.checkLicense(this);
	}
	private void addReferer(ConfigParameter parameter) {
	        if (this.referers == null)
	            this.referers = new ArrayList<ConfigParameter>();
	        this.referers.add(parameter);
	}
	/**
	 * Keeps only the referers that are instances of the given class, in the order they were added.
	 */
	public <T extends Object> List<T> getReferers(Class<T> refererClass) {
	    List<T> list = new ArrayList<T>();
	    if (this.referers == null) return list;
	    for (ConfigParameter parameter : this.referers) {
	        if (refererClass.isAssignableFrom(parameter.getClass()))
	            list.add((T)parameter);
	    }
	    return list;
	}
	/**
	 * Returns a copy of the list, or a shared empty list when there are no referers.
	 */
	public List<ConfigParameter> getReferers() {
		if (this.referers == null) return Collections.emptyList();
	    List<ConfigParameter> list = new ArrayList<ConfigParameter>();
	    for (ConfigParameter parameter : this.referers) list.add(parameter);
	    return list;
	}

	@Override
	public String getIdentifier() {
		return String.valueOf(getDatasetName());
	}
	
	/**
	 * Prefers the localized name, then the name attribute. Any failure is only traced, and null is
	 * returned.
	 */
	public String getDisplayName() {
		String name = null;
		try {
	        name = getL10nName();
	        if (name == null)
	            name = getAttributeString("name");
	    } catch (Exception e) {
    		Logs.UTIL.trace(e);
	    }
		return name;
	}
	public String toXml() {
		return getConfigFile().getDescriptorType().getInstance()
				.marshal2(this);
	}
	@Override
	public String toString() {
	    StringBuilder sb = new StringBuilder(JaxbAnnotations.getRootElementName(this));
	    String name = getDisplayName();
		if (!Objects.isVoid(name)) 
			sb.append(" '").append(name).append("'");
		StringBuilder xref = null;
		try {
		    Object rowID = getClass().getMethod("getRowID").invoke(this);
		    if (!Objects.isVoid(rowID))
		    	xref = new StringBuilder(" (RowID ").append(rowID);
		} catch (Exception e) {
		    ThrowableUtil.logTrace(LOG, null, e);
		}
		try {
		    Object id = getDatasetName();
		    if (!Objects.isVoid(id)) {
		    	if (xref == null) xref = new StringBuilder(" (id ");
		    	else xref.append(", id ");
		    	xref.append(id);
		    }
		} catch (Exception e) {
		    ThrowableUtil.logTrace(LOG, null, e);
		}
		if (xref != null)
	    	sb.append(xref.append(")").toString());
		return sb.toString();
	}
	@Override
	public boolean equals(Object other) {
		return this == other;
	}
	@Override
	public int hashCode() {
		return getReferenceCode().hashCode();
	}
	
	protected UncheckedException getError() {
		return error;
	}

}

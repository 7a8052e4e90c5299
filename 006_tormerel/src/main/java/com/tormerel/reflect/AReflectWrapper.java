package com.tormerel.reflect;

import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.log.ELogLevel;
import com.tormerel.log.ILog;
import com.tormerel.util.StringUtil;
import com.tormerel.util.version.VersionNumberMisc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * type safe reflect wrapper base class for reflect based plugins
 */
@SuppressWarnings("unchecked")
public abstract class AReflectWrapper<C> implements InvocationHandler {

	/**
	 * Shared with every wrapper built for the same baseInterface/implClass pair once a prechecked
	 * instance exists, so per-instance state must not be stored here.
	 */
	private final ReflectCompatibility compatibility;

	/**
	 * constructor for setting up a reflect wrapper
	 * 
	 * @param baseInterface
	 *            interface the wrapper class implements
	 * @param implClass
	 *            class (typically implementing the same interface) in the
	 *            like-named library, which the wrapper class wraps
	 */
	AReflectWrapper(final Class<C> baseInterface, final Class<?> implClass) throws ReflectException {
		// Tracks the outcome only for the closing debug line in the finally block; it never
		// influences control flow.
		@SuppressWarnings("PMD.AvoidUsingHardCodedIP")
		String result = "UNKNOWN"; // NOPMD

		final ILog log = ARootLog.getInstance();
		log.debug(ELogCategory.REFLECT, ">>>>>> AReflectWrapper instance (class: %s@%s, baseInterface: %s@%s, implClass: %s@%s)", this.getClass().getSimpleName(), getClassLoaderName(this.getClass()),
				baseInterface.getName(), getClassLoaderName(baseInterface), implClass.getName(), getClassLoaderName(implClass));

		// The three class dumps are costly, so they are built only when verbose reflect logging is
		// enabled.
		if (ARootLog.getInstance().isLoggable(ELogCategory.REFLECT, ELogLevel.VERBOSE)) {
			logVerbose(baseInterface);
			logVerbose(this.getClass());
			logVerbose(implClass);
		}

		// The outer catch rewraps every failure, including the inner ReflectException and a cached
		// init error, so callers always receive a ReflectException.
		try {

			/* look for previously set up compatibility store instance */
			ReflectCompatibility alreadyCompatibility = ReflectCompatibility.getPrecheckedCompatibility(baseInterface, implClass);
			// A pair that failed before is cached together with its error, so a later wrapper
			// rethrows that error rather than rechecking the classes.
			if (alreadyCompatibility != null) {
				log.debug(ELogCategory.REFLECT, "reusing prechecked type compatibility (baseInterface: %s, implClass: %s)", baseInterface.getSimpleName(), implClass.getSimpleName());

				/* previously set up compatibility instance, get result and reference, but ignore this run */
				this.compatibility = alreadyCompatibility;

				/* check status of compatibility instance */
				if (this.compatibility.getInitError() != null)
					throw this.compatibility.getInitError();
				// The early return still passes through the finally block, so the closing debug
				// line is logged with SUCCESS.
				result = "SUCCESS";
				return;
			}

			// Assigned before any check so that a failure can still register this instance as
			// failed under the same pair.
			this.compatibility = new ReflectCompatibility(baseInterface, implClass);
			try {

				/* check, that baseInterface is really an interface */
				if (!baseInterface.isInterface())
					throw new ReflectException(null, "a reflect wrapper's baseInterface must be an interface (baseInterface: %s@%s)", baseInterface.getName(), getClassLoaderName(baseInterface));

				// Strict mode makes missing or differing ClassInfo annotations on the two
				// top-level types throw rather than quietly skip method mapping.
				log.debug(ELogCategory.REFLECT, "about to check type compatibility (baseInterface: %s, implClass: %s)", baseInterface.getSimpleName(), implClass.getSimpleName());

				/* check type compatibility */
				if (isCompatible(baseInterface, implClass, true)) {

					log.debug(ELogCategory.REFLECT, "fetching baseInterface's methods (baseInterface: %s)", baseInterface.getName());

					/* get base interface methods */
					@SuppressWarnings("PMD.MethodReturnsInternalArray")
					final Method[] baseMethods = baseInterface.getMethods();

					// Interface methods without a MethodInfo annotation are skipped, so invoke
					// later rejects them.
					log.debug(ELogCategory.REFLECT, "iterating baseInterface's methods (count: %s, impleClass: %s) for finding compatible implClass methods", baseMethods.length, implClass.getSimpleName());

					/* iterate over interface methods */
					for (Method baseMethodNext : baseMethods) {

						log.debug(ELogCategory.REFLECT, "check for MethodInfo annotation (baseMethod: %s)", baseMethodNext.getName());

						/* check for requiring annotation */
						if (!ReflectMethodInfo.hasAnnnotation(baseMethodNext))
							continue;

						log.debug(ELogCategory.REFLECT, "setting up reflectMethodInfo (baseMethod: %s)", baseMethodNext.getName());

						/* initialize and register reflect method info */
						final ReflectMethodInfo methodInfo = new ReflectMethodInfo(baseMethodNext);

						/* method is expected to exist in the implementation, look up compatible methods */
						if (!wasSpecifiedAfterDefaultSpecification(methodInfo) || !wasSpecifiedAfterImplementation(methodInfo)) {
							// A match is required in both implClass and this wrapper class; if
							// either lookup throws, the whole setup fails and the pair is cached
							// as failed.
							log.debug(ELogCategory.REFLECT, "checking method compatibility in implClass (baseMethod: %s, methodInfo: %s, implClass: %s)", baseMethodNext.getName(), String.valueOf(methodInfo),
									implClass.getSimpleName());
							final Method implMethod = findCompatibleMethod(baseMethodNext, methodInfo, implClass);

							log.debug(ELogCategory.REFLECT, "checking method compatibility in reflClass (baseMethod: %s, methodInfo: %s, implClass: %s)", baseMethodNext.getName(), String.valueOf(methodInfo),
									this.getClass().getSimpleName());
							final Method reflMethod = findCompatibleMethod(baseMethodNext, methodInfo, this.getClass());

							log.debug(ELogCategory.REFLECT, "storing implMethod and reflMethod for later use (baseMethod: %s, uid: %s)", baseMethodNext.getName(), methodInfo.getUID());
							// Registered by uid, which invoke uses later to find the method pair,
							// so two annotated methods with the same uid would overwrite each
							// other.
							compatibility.addCompatibleMethod(methodInfo.getUID(), new ReflectMethod(methodInfo.getUID(), implMethod, reflMethod));

							/*
							 * method has been specified after both the default
							 * specification and the implementation version, so
							 * the implementation class is likely missing it
							 */
						} else {
							// Only a warning is logged: the method stays unmapped and a call to it
							// fails in invoke with the version-specific message.
							final ContextRuntimeException warning = ContextRuntimeException.create(null, ELogCode.ERROR_CLASSLOAD,
									"the implClass is missing a method (baseMethod: %s, methodInfo: %s, implClass: %s), this is likely due to the implClass version being older than the methods specification date, please consider updating the implemenation jar files (interface, comm, ao_core)", baseMethodNext.getName(), String.valueOf(methodInfo), String.valueOf(compatibility.getImplementationVersion()));
							log.warn(ELogCategory.REFLECT, warning);
						}
					}
				}

				// Registered only when every annotated method was handled, so a partially checked
				// pair is never reused as a success.
				ReflectCompatibility.addPrecheckedCompatibility(this.compatibility);
				result = "SUCCESS";
			} catch (final Throwable t) { // NOPMD
				final ReflectException error = new ReflectException(t, "failed to set up ReflectWrapper (class: %s@%s, baseInterface: %s@%s, implClass: %s@%s)", this.getClass().getSimpleName(),
						getClassLoaderName(this.getClass()), baseInterface.getSimpleName(), getClassLoaderName(baseInterface), implClass.getSimpleName(), getClassLoaderName(implClass));
				// Caching the failure makes later wrappers for this pair fail quickly with the
				// same cause.
				ReflectCompatibility.addFailedCompatibility(this.compatibility, error);
				throw error;
			}

		} catch (final Throwable t) { // NOPMD
			// Overrides the SUCCESS set just before a failed registration, so the log records the
			// real outcome.
			result = "FAIL";
			throw new ReflectException(t, "failed to set up ReflectWrapper (class: %s@%s, baseInterface: %s@%s, implClass: %s@%s)", this.getClass().getName(), getClassLoaderName(this.getClass()),
					baseInterface.getName(), getClassLoaderName(baseInterface), implClass.getName(), getClassLoaderName(implClass));
		} finally {
			log.debug(ELogCategory.REFLECT, "<<<<<< AReflectWrapper instance (class: %s, result: %s)", this.getClass().getSimpleName(), result);
		}
	}

	/**
	 * checks if the specified version of the given method info is after
	 * the default specification version of the wrappers base specification
	 * 
	 * @param methodInfo
	 *            {@link ReflectMethodInfo} to use for the check
	 * @return true if the methods specification is after default
	 *         specification, false otherwise
	 */
	protected static boolean wasSpecifiedAfterDefaultSpecification(final ReflectMethodInfo methodInfo) {
		// An unknown since value yields false, so the method is treated as required and must be
		// found in the implementation.
		final VersionNumberMisc since = VersionNumberMisc.parse(methodInfo.getSince());
		// True only when the since version is strictly newer than the default since version.
		return (!VersionNumberMisc.isUnknown(since) && !VersionNumberMisc.getDefaultSinceVersion().isEqualOrGreater(since));
	}

	/**
	 * checks if the specified version of the given method info is after
	 * the version of the reflected implementation
	 * 
	 * @param methodInfo
	 *            {@link ReflectMethodInfo} to use for the check
	 * @return true if the methods specification is after implementation
	 *         version, false otherwise
	 */
	protected boolean wasSpecifiedAfterImplementation(final ReflectMethodInfo methodInfo) {
		final VersionNumberMisc since = VersionNumberMisc.parse(methodInfo.getSince());
		// True when the implementation version is strictly older than since; an equal version
		// counts as already implemented.
		return !compatibility.getImplementationVersion().isEqualOrGreater(since);
	}

	/**
	 * logs a big chunk of debug information to help reconstruct the used
	 * class
	 * 
	 * @param type
	 *            class to dump information from
	 */
	private void logVerbose(final Class<?> type) {
		final StringBuilder sb = new StringBuilder();

		// Each type is printed with its class loader name because two identically named classes
		// from different loaders are not assignable.
		sb.append(StringUtil.getMessage("\nclass %s@%s {\n", type.getName(), getClassLoaderName(type)));
		for (final Method method : type.getMethods()) {
			if (ReflectMethodInfo.hasAnnnotation(method)) {
				final ReflectMethodInfo methodInfo = new ReflectMethodInfo(method);
				sb.append(StringUtil.getMessage("  @MethodInfo(uid=\"%s\", since=\"%s\")\n", methodInfo.getUID(), methodInfo.getSince()));
			}
			// Raw Class is fine here because only names and loaders are printed.
			final Class returnType = method.getReturnType();
			final Class[] parameterTypes = method.getParameterTypes();
			sb.append("  public ");
			sb.append(StringUtil.getMessage("%s@%s ", returnType.getName(), getClassLoaderName(returnType)));
			sb.append(method.getName());
			sb.append("(");
			for (int c = 0; c < parameterTypes.length; c++) {
				if (c > 0) {
					sb.append(", ");
				}
				sb.append(StringUtil.getMessage("%s@%s arg%s", parameterTypes[c].getName(), getClassLoaderName(parameterTypes[c]), c));
			}
			sb.append(" )");
			if (type.isInterface()) {
				sb.append(";\n");
			} else {
				sb.append(" { ... }\n");
			}
		}
		sb.append(StringUtil.getMessage("}", type.getName(), getClassLoaderName(this.getClass())));

		ARootLog.getInstance().verbose(ELogCategory.REFLECT, sb.toString());
	}

	/**
	 * find a compatible method in a given class for the given the base
	 * interface method
	 * 
	 * @param baseMethod
	 *            {@link Method} to find a compatible counterpart for
	 * @param methodInfo
	 *            {@link ReflectMethodInfo} of the <code>baseMethod</code>
	 * @param type
	 *            {@link Class} to find compatible implementation in
	 * @return {@link Method} of a compatible method from <code>type</code>
	 * @throws ReflectException
	 *             in case of any error
	 */
	private Method findCompatibleMethod(final Method baseMethod, final ReflectMethodInfo methodInfo, final Class<?> type) throws ReflectException {
		final ILog log = ARootLog.getInstance();
		@SuppressWarnings("PMD.AvoidUsingHardCodedIP")
		String result = "UNKNOWN"; // NOPMD

		log.debug(ELogCategory.REFLECT, ">>>> find compatible method (baseMethod: %s)", baseMethod.getName());
		try {

			log.debug(ELogCategory.REFLECT, "fetching methods from implClass (implClass: %s)", type.getSimpleName());

			/* get similar named implementation methods */
			final List<Method> methods = new ArrayList<Method>();
			// getMethods returns only public members, including inherited ones, so the isPublic
			// test never excludes anything.
			for (final Method methodNext : type.getMethods()) {
				if (Modifier.isPublic(methodNext.getModifiers()) && methodNext.getName().equals(baseMethod.getName())) {
					methods.add(methodNext);
				}
			}

			/* collect compatible methods */
			final List<Method> compatibleMethods = new ArrayList<Method>();

			/* check for similar named methods */
			if (methods.size() <= 0) {
				// Thrown inside the try, so the caller receives it wrapped in a second
				// ReflectException.
				throw new ReflectException(null, "no method with matching name in loaded class (name: %s, specified: %s, class: %s@%s)", baseMethod.getName(), methodInfo.getSince(), type.getName(),
						getClassLoaderName(type));
			}

			log.debug(ELogCategory.REFLECT, "found methods with matching names (baseMethod: %s, count: %s), fetching baseMethods parameter and return types for further comparison", baseMethod.getName(),
					methods.size());

			/*
			 * step 1: get base method info (parameter and return)
			 */
			log.debug(ELogCategory.REFLECT, "fetching parameter types from baseMethod (baseMethod: %s)", baseMethod.getName());

			/* get base method with specified name's parameter types. */
			final Class<?>[] baseParameterTypes = baseMethod.getParameterTypes();

			log.debug(ELogCategory.REFLECT, "fetching return type from baseMethod (baseMethod: %s)", baseMethod.getName());

			/* get base method with specified name's return type */
			final Class<?> baseReturnType = baseMethod.getReturnType();

			log.debug(ELogCategory.REFLECT, "iterating implClass's matching name methods (count: %s) to find method with matching input types and return type", methods.size());

			/*
			 * step 2: get matching implementation method (parameter and return)
			 */
			for (final Method methodNext : methods) {

				log.debug(ELogCategory.REFLECT, "fetching parameter types from implMethod (implMethod: %s)", methodNext.getName());

				/* get parameter types */
				@SuppressWarnings("PMD.MethodReturnsInternalArray")
				final Class<?>[] parameterTypes = methodNext.getParameterTypes();

				log.debug(ELogCategory.REFLECT, "checking compatibility of parameter types");

				/* check implementation method input types compatibility */
				if (isCompatible(baseParameterTypes, parameterTypes)) {

					log.debug(ELogCategory.REFLECT, "checking compatibility of return type");

					/* check implementation method return type compatibility */
					final Class<?> returnType = methodNext.getReturnType();
					// Non-strict mode: a return type mismatch makes isCompatible return false
					// instead of throwing, and that false turns into the exception below.
					if (isCompatible(baseReturnType, returnType, false)) {

						/* add as compatible method */
						result = "SUCCESS";
						compatibleMethods.add(methodNext);

						/* return type incompatible */
					} else if (!methodNext.isBridge()) {
						// One non-bridge overload with matching parameters but an incompatible return
						// type aborts the whole search, even if another overload would match.
						throw new ReflectException(null, "invalid return type in loaded class's method (name: %s, specified: %s, class: %s@%s, found: %s@%s, expected: %s)", baseMethod.getName(),
								methodInfo.getSince(), type.getName(), getClassLoaderName(type), returnType.getName(), getClassLoaderName(returnType), baseReturnType.getName(),
								getClassLoaderName(baseReturnType));
					}
				}
			}

			/*
			 * if there are multiple compatible methods prefer the one with the
			 * most specific return type
			 */
			Method compatibleMethod = null;
			// A later method replaces the current one only when its return type is assignable to
			// the current one. Example: Object then String picks String; String then Object keeps
			// String.
			for (final Method compatibleMethodNext : compatibleMethods) {
				if (compatibleMethod != null) {
					final Class<?> compatibleMethodReturnType = compatibleMethod.getReturnType();
					final Class<?> compatibleMethodNextReturnType = compatibleMethodNext.getReturnType();
					if (compatibleMethodReturnType.isAssignableFrom(compatibleMethodNextReturnType)) {
						compatibleMethod = compatibleMethodNext;
					}
				} else {
					compatibleMethod = compatibleMethodNext;
				}
			}

			/* no compatible method found */
			if (compatibleMethod == null)
				throw ContextRuntimeException.create(null, ELogCode.ERROR_CLASSLOAD, "methods with given name found, but none of those matching expected parameter types (name: %s, specified: %s, class: %s@%s)",
						baseMethod.getName(), methodInfo.getSince(), type.getSimpleName(), getClassLoaderName(type));

			/* return best compatible method */
			return compatibleMethod;

		} catch (final Throwable t) {
			// Every failure is wrapped here, including the no-match exception created just above.
			result = "FAIL";
			throw new ReflectException(t, "failed to find compatible method (name: %s, specified: %s, class: %s@%s)", baseMethod.getName(), methodInfo.getSince(), type.getName(),
					getClassLoaderName(type));
		} finally {
			log.debug(ELogCategory.REFLECT, "<<<< find compatible method (baseMethod: %s, result: %s)", baseMethod.getName(), result);
		}

	}

	/**
	 * check if two arrays of class instances match, and are thus compatible in
	 * the sense of automatic parameter mapping
	 * 
	 * @param baseParameterTypes
	 *            {@link Class} array representing the interface based class
	 *            parameters, i.e. expected case
	 * @param implParameterTypes
	 *            {@link Class} array representing the classloader specific
	 *            class parameters, i.e. loaded plugin situation
	 * @return true if classes match, false otherwise
	 */
	private boolean isCompatible(final Class<?>[] baseParameterTypes, final Class<?>[] implParameterTypes) throws ReflectException {
		final ILog log = ARootLog.getInstance();

		log.debug(ELogCategory.REFLECT, "comparing type count for base and impl (baseCount: %s, implCount: %s)", baseParameterTypes.length, implParameterTypes.length);

		/* check similar length */
		if (baseParameterTypes.length != implParameterTypes.length) {
			// Differing parameter counts are never compatible; variable arity gets no special
			// handling.
			return false;
		}

		log.debug(ELogCategory.REFLECT, "iterating base types to find compatible impl types");

		/* check for class compatibility */
		for (int index = 0; index < baseParameterTypes.length; index++) {
			log.debug(ELogCategory.REFLECT, "checking compatiblity of base type and impl type (baseType: %s, implType: %s)", baseParameterTypes[index].getSimpleName(), implParameterTypes[index].getSimpleName());
			// Parameters are compared position by position with the same rules as return types, in
			// non-strict mode.
			if (!isCompatible(baseParameterTypes[index], implParameterTypes[index], false)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * check if two class instances match, and are thus compatible in the sense
	 * of automatic mapping
	 * 
	 * @param baseType
	 *            {@link Class} base class
	 * @param implType
	 *            {@link Class} impl class
	 * @param strict
	 *            whether missing or differing class infos are an error
	 * @return true if classes match, false otherwise
	 * @throws ReflectException
	 *             in case of any error
	 */
	private boolean isCompatible(final Class<?> baseType, final Class<?> implType, final boolean strict) throws ReflectException {
		final ILog log = ARootLog.getInstance();
		@SuppressWarnings("PMD.AvoidUsingHardCodedIP")
		String result = "UNKNOWN"; // NOPMD

		log.debug(ELogCategory.REFLECT, ">> type compatibility check (baseType: %s@%s, implType: %s@%s)", baseType.getName(), getClassLoaderName(baseType), implType.getName(), getClassLoaderName(implType));
		try {
			try {

				log.debug(ELogCategory.REFLECT, "direct assignability check (baseType: %s, implType: %s)", baseType.getSimpleName(), implType.getSimpleName());

				/* direct assignability is native to type compatibility */
				if (baseType.isAssignableFrom(implType)) {
					log.debug(ELogCategory.REFLECT, "direct assignability found, types will be considered compatible (baseType: %s, implType: %s)", baseType.getSimpleName(), implType.getSimpleName());
					result = "SUCCESS";
					return true;
				}

				log.debug(ELogCategory.REFLECT, "no direct assignability found, checking ClassInfo annotations on types (baseType: %s, implType: %s)", baseType.getSimpleName(), implType.getSimpleName());

				/* fetch base class annotation */
				if (ReflectClassInfo.hasAnnnotation(baseType)) {

					/* fetch impl class annotation */
					if (ReflectClassInfo.hasAnnnotation(implType)) {
						final ReflectClassInfo baseReflectClass = new ReflectClassInfo(baseType);
						final ReflectClassInfo implReflectClass = new ReflectClassInfo(implType);

						log.debug(ELogCategory.REFLECT, "comparing baseClassInfo and implClassInfo (baseClassInfo: %s, implClassInfo: %s)", String.valueOf(baseReflectClass), String.valueOf(implReflectClass));

						/* check for compatibility */
						if (baseReflectClass.equals(implReflectClass)) {

							/* enums are mapped constant by constant */
							if (baseType.isEnum() && implType.isEnum()) {

								log.debug(ELogCategory.REFLECT, "class infos are compatible, types are both enum iterating enum constants to set up mappings between base enum and impl enum");

								final Class<? extends Enum> baseEnum = (Class<? extends Enum>) baseType;
								final Class implEnum = implType;

								// Constants missing from implEnum are skipped, so mapping is
								// partial and the types still count as compatible despite the log
								// text.
								for (final Enum<?> baseEnumValue : baseEnum.getEnumConstants()) {
									log.debug(ELogCategory.REFLECT, "fetching implEnum for baseEnum (baseEnum: %s)", String.valueOf(baseEnumValue));
									try {
										final Enum<?> implEnumValue = Enum.valueOf(implEnum, baseEnumValue.name());
										log.debug(ELogCategory.REFLECT, "setting up mapping between baseEnum and implEnum (baseEnum: %s, implEnum: %s)", String.valueOf(baseEnumValue), String.valueOf(implEnumValue));
										addCompatibleEnum(baseEnumValue, implEnumValue);
									} catch (final Throwable t) { // NOPMD
										continue;
									}
								}

								log.debug(ELogCategory.REFLECT, "all enum constants were matchable between base type and impl type, treating types as compatible", String.valueOf(baseReflectClass), String.valueOf(implReflectClass));

								/* mark enum checks done */
								result = "SUCCESS";
								return true;
							}

							log.debug(ELogCategory.REFLECT, "class infos are compatible, treating types as compatible", String.valueOf(baseReflectClass), String.valueOf(implReflectClass));
							result = "SUCCESS";
							return true;
						}

						/* incompatible class infos are an error in strict mode */
						if (strict) {
							throw new ReflectException(null, "incompatible ClassInfos found (base: %s, impl: %s)", baseReflectClass, implReflectClass);
						}

						/* missing impl annotation error */
					} else if (strict) {
						throw new ReflectException(null, "no ClassInfo annotation found on implClass (implClass: %s@%s)", implType.getName(), getClassLoaderName(implType));
					}

					/* missing base annotation error */
				} else if (strict) {
					throw new ReflectException(null, "no ClassInfo annotation found on baseClass (baseClass: %s@%s)", baseType.getName(), getClassLoaderName(baseType));
				}

				// Set only on the non-throwing fall-through; the final return false is reached
				// from here alone.
				result = "FAIL";

			} catch (final Throwable t) {
				result = "FAIL";
				// Strict-mode ReflectExceptions thrown above are wrapped once more here.
				throw new ReflectException(t, "failed to check type compatibility (baseType: %s@%s, implClass: %s@%s)", baseType.getName(), getClassLoaderName(baseType), implType.getName(),
						getClassLoaderName(implType));
			}
		} finally {
			log.debug(ELogCategory.REFLECT, "<< type compatibility check (baseType: %s, implType: %s, result: %S)", baseType.getSimpleName(), implType.getSimpleName(), result);
		}
		return false;
	}

	/**
	 * retrieves this instances reflect compatibility store instance
	 * 
	 * @return {@link ReflectCompatibility} instance of this ReflectWrapper
	 */
	protected ReflectCompatibility getCompatibility() {
		return compatibility;
	}

	protected abstract void addCompatibleEnum(Enum<?> baseInterfaceValue, Enum<?> implClassValue);

	protected abstract Object invoke(ReflectMethod reflectMethod, Object[] args) throws Throwable;

	protected abstract Object translateInput(Object arg) throws ReflectException;

	protected abstract <A> A translateReturnValue(final Class<A> returnType, final Object methodResult) throws ReflectException;

	@Override
	public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable { // NOPMD
		final ILog log = ARootLog.getInstance();

		log.debug(ELogCategory.REFLECT, "reflect method invocation (method: %s), checking methodInfo", method.getName());

		/* check annotation for required information */
		if (!ReflectMethodInfo.hasAnnnotation(method))
			throw new ReflectException(null, "trying to invoke a non annotated method (method name: %s)", method.getName());

		final ReflectMethodInfo methodInfo = new ReflectMethodInfo(method);

		final String uid = methodInfo.getUID();
		final ReflectMethod compatibleMethod = compatibility.getCompatibleMethod(uid);
		log.debug(ELogCategory.REFLECT, "fetching previously stored method by uid (%s)", uid);

		/* method found, passing on invocation to actual wrapper instance */
		if (compatibleMethod != null) {
			log.debug(ELogCategory.REFLECT, "passing on invocation to wrapper class implementation invoke method (wrapper class: %s)", this.getClass().getSimpleName());
			return invoke(compatibleMethod, args);

			/* method not found, error handling */
		} else if (wasSpecifiedAfterDefaultSpecification(methodInfo) && wasSpecifiedAfterImplementation(methodInfo))
			throw new ReflectException(null,
					"failed to invoke method in implementation because the method was not found, this is likely due to the implementation version being older than the methods specification date (name: %s, specified: %s, implementation: %s)", method.getName(),
					methodInfo.getSince(), compatibility.getImplementationVersion());

		throw new ReflectException(null, "failed to invoke method in implementation because the method was not found (name: %s, specified: %s)", method.getName(), methodInfo.getSince());
	}

	/* *** protected *** */
	/**
	 * map between {@link Map} instances of different plugin versions
	 * 
	 * @param keyReturnType
	 *            key map return type
	 * @param valueReturnType
	 *            value map return type
	 * @param implMap
	 *            original map to convert
	 * @return converted map from source to reflect type
	 * @throws ReflectException
	 *             in case of any error
	 */
	protected <K, V> Map<K, V> getReflMap(final Class<K> keyReturnType, final Class<V> valueReturnType, final Map<Object, Object> implMap) throws ReflectException {
		// LinkedHashMap keeps implMap's iteration order; keys that translate to equal values
		// collapse into one entry.
		final Map<K, V> reflMap = new LinkedHashMap<K, V>();
		for (final Map.Entry<Object, Object> entryNext : implMap.entrySet()) {
			reflMap.put(translateReturnValue(keyReturnType, entryNext.getKey()), translateReturnValue(valueReturnType, entryNext.getValue()));
		}
		return reflMap;
	}

	/**
	 * map between {@link List} instances of different plugin versions
	 * 
	 * @param returnType
	 *            valueList's return type
	 * @param valueList
	 *            original value list instance to convert
	 * @return converted value list instance
	 */
	protected <A> List<A> getReflList(final Class<A> returnType, final List<Object> valueList) throws ReflectException {
		final List<A> reflList = new ArrayList<A>();
		for (final Object valueNext : valueList) {
			reflList.add(translateReturnValue(returnType, valueNext));
		}
		return reflList;
	}

	/**
	 * get {@link ClassLoader} name of given class instance
	 * 
	 * @param type
	 *            {@link Class} to get {@link ClassLoader} name from
	 * @return {@link ClassLoader} name of given <code>type</code>
	 */
	protected static String getClassLoaderName(final Class<?> type) {
		// A null loader means the bootstrap loader, reported here as system.
		if (type.getClassLoader() != null)
			return type.getClassLoader().getClass().getSimpleName();
		return "system";
	}
}

package com.tormerel.reflect;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * specialized {@link AReflectWrapper} for mapping an class of lower known
 * version to an interface representing the expected version library
 */
@SuppressWarnings("unchecked")
public abstract class AReflectWrapperI2R<C> extends AReflectWrapper<C> {

	private final Object proxy;

	/**
	 * constructor for setting up a reflect wrapper
	 * 
	 * @param baseInterface
	 *            interface the wrapper class implements
	 * @param implClass
	 *            class (typically implementing the same interface) in the
	 *            like-named library, which the wrapper class wraps
	 */
	protected AReflectWrapperI2R(final Class<C> baseInterface, final Class<?> implClass) throws ReflectException {
		// The superclass constructor runs all compatibility checks first, so no proxy is created
		// for an incompatible pair.
		super(baseInterface, implClass);
		// implClass has to be an interface, since Proxy accepts interfaces only; the proxy lives
		// in implClass's loader, and its calls arrive at the invoke of AReflectWrapper.
		proxy = Proxy.newProxyInstance(implClass.getClassLoader(), new Class[] { implClass }, this);
	}

	/**
	 * type safe getter for this wrappers implementation proxy instance
	 * 
	 * @return implementation proxy instance
	 */
	public C getImplProxy() {
		return (C) proxy;
	}

	@Override
	protected Object invoke(final ReflectMethod reflectMethod, final Object[] args) throws Throwable {
		final Method implMethod = reflectMethod.getImplMethod();
		final Method reflMethod = reflectMethod.getReflMethod();

		Object result;
		/* invoke reflection method */
		if (args != null) {
			final Object[] reflArgs = new Object[args.length];
			for (int c = 0; c < args.length; c++) {
				// Every argument is translated before the wrapper's own method is invoked.
				reflArgs[c] = translateInput(args[c]);
			}
			result = reflMethod.invoke(this, reflArgs);
		} else {
			result = reflMethod.invoke(this);
		}

		/* return translated incoming value */
		return translateReturnValue(implMethod.getReturnType(), result);
	}

	@Override
	protected void addCompatibleEnum(final Enum<?> baseInterfaceValue, final Enum<?> implClassValue) {
		// Stored in implClass-to-base order, so translateEnum in translateInput turns
		// implementation constants into interface constants.
		getCompatibility().addCompatibleEnum(implClassValue, baseInterfaceValue);
	}

	@Override
	protected Object translateInput(final Object arg) throws ReflectException {

		/* check for compatible enum definition */
		if (arg != null) {
			// An enum with no stored mapping falls through to the annotation check and may be
			// passed unchanged.
			if (arg instanceof Enum<?>) {
				final Enum<?> reflEnum = getCompatibility().translateEnum((Enum<?>) arg);
				if (reflEnum != null) {
					return reflEnum;
				}
			}

			/* wrap annotated types in a reflect wrapper */
			if (ReflectClassInfo.hasAnnnotation(arg.getClass())) {
				// A null result from reflect leaves the original argument unchanged.
				final AReflectWrapperR2I<?> reflectedArg = AReflectWrapperR2I.reflect(arg);
				if (reflectedArg != null) {
					return reflectedArg;
				}
			}
		}

		return arg;
	}

	@Override
	protected <A> A translateReturnValue(final Class<A> returnType, final Object methodResult) throws ReflectException {
		/* unwrap reflect wrapper */
		if (methodResult instanceof AReflectWrapperI2R<?>)
			return ((AReflectWrapperI2R<A>) methodResult).getImplProxy();

		/* just pass through compatible datatypes */
		return (A) methodResult;
	}
}

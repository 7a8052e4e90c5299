package com.tormerel.anno;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class or interface of the server object extension's interface with its unique id and
 * the version it belongs to. Read at run time by {@link com.tormerel.reflect.ReflectClassInfo}.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ClassInfo {

	/** Unique id of the type. */
	String uid();

	/** Version of the interface the type belongs to. */
	String version() default "";

	/** True when the type is implemented by the caller and called back from the extension. */
	boolean callback() default false;
}

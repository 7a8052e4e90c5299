package com.tormerel.anno;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of the server object extension's interface with its unique id and the versions
 * it exists in. Read at run time by {@link com.tormerel.reflect.ReflectMethodInfo}.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodInfo {

	/** Unique id of the method. */
	String uid();

	/** First version that has the method; empty when it has been there from the start. */
	String since() default "";

	/** Last version that has the method; empty when it is still there. */
	String until() default "";
}

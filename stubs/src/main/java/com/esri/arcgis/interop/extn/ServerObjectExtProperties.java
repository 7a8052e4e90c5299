/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.interop.extn;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Describes a server object extension: its name, description and default properties ("name=value"). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServerObjectExtProperties {

	String displayName() default "";

	String description() default "";

	String[] properties() default {};

	/** The SOAP capabilities of the extension */
	String[] allSOAPCapabilities() default {};
}

/*
 * Binds ElementSpec to EpaperFunction without adding members of its own.
 */
package com.tormerel.functions.geoserver.tasks.epaper;

import com.tormerel.functions.geoserver.tasks.ElementSpec;
import com.tormerel.functions.impl.epaper.EpaperFunction;

public interface EpaperTask extends ElementSpec<EpaperFunction> {

}

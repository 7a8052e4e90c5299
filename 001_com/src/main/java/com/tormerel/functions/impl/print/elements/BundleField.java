/*
 * Print field whose text comes only from a resource bundle and caption, with no print task or
 * default value.
 */
package com.tormerel.functions.impl.print.elements;

import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.functions.geoserver.tasks.ToolprintCaption;

public class BundleField extends BasePrintField {

    public BundleField(RESOURCE_BUNDLE resourceBundle, ToolprintCaption caption) {
        super(null, resourceBundle, null, caption);
    }

}

/*
 * Field-template provider fixed to print fields and typed by the concrete PrintSettings it
 * supplies.
 */
package com.tormerel.functions.geoserver.print;

import com.tormerel.functions.geoserver.template.FieldTemplateProvider;
import com.tormerel.functions.impl.plot.print.field.PrintField;

public interface PrintSettingsSource<T extends PrintSettings> extends FieldTemplateProvider<PrintField, T> {
}

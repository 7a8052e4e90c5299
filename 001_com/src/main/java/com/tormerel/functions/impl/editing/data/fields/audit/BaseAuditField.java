/*
 * Common base for the audit fields, each built only from the application and a layer field.
 */
package com.tormerel.functions.impl.editing.data.fields.audit;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;

import java.util.ArrayList;

abstract class BaseAuditField<T extends ServiceType> extends EditInputField<T> {

	BaseAuditField(ApplicationLayer application, LayerField<T> layerField) {
		// The two remaining parent arguments are null and a new empty list for every instance.
		super(application, layerField, null, new ArrayList<>());
	}
}

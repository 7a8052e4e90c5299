package com.tormerel.functions.geoserver.agsrest.domains;

import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.TypedLayer;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds;

public class DomainField extends ArcGisColumn {
	/**
	 * Set by FieldFactory right after construction. The field is null until then.
	 */
	private TypedLayer<ServiceKinds.PlainKind> domain;

	DomainField(Field column) {
		super(column);
	}

	public TypedLayer<ServiceKinds.PlainKind> getDomain() {
		return domain;
	}

	public void setDomain(TypedLayer<ServiceKinds.PlainKind> domain) {
		this.domain = domain;

	}

	@Override
	public boolean isUpperQueryUnsupported() {
		// Upper queries count as unsupported when the layer does not support them or the column is
		// not a string. setDomain must have been called first.
		return !getDomain().isSupportingUpperQueries() || getGenericType() != EGenericType.STRING;
	}

	/**
	 * These two setters write fields inherited from ArcGisColumn.
	 */
	public void setValue(Object value) {
		this.value = value;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	@Override
	public GeoserverLayer toDomain() {
		return getDomain();
	}
}

/*
 * Wraps one field description from an ArcGIS REST response as a LayerField. The constructor reads
 * name, alias, length, concrete type, range, editability and nullability once from the Field bean,
 * and later calls add what the bean alone does not give. initPrecisionScale sets digit counts and
 * a number format, createDomain builds a coded value or subtype domain and setDomain attaches one,
 * buildSubtypeRanges collects range domains per subtype, and setDateFormat stores a date format.
 * Identity rests on the field name alone, so fields of the same class with equal names compare
 * equal and hash alike.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.esri.Enum_Domain_Type;
import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.beans.esri.Table;
import com.tormerel.comm.beans.esri.Type_Bean_Value_Domain;
import com.tormerel.comm.beans.esri.Type_Domain;
import com.tormerel.comm.beans.esri.Type_Subtype;
import com.tormerel.comm.beans.feat.Field_Featureserver;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.measure.Range;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.FieldDomain;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.tristate.TriState;
import com.tormerel.functions.geoserver.EConcreteType;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.domain.AbstractDomain;
import com.tormerel.functions.geoserver.agsrest.map.domain.CodedValueDomain;
import com.tormerel.functions.geoserver.agsrest.map.domain.SubtypeDomain;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.xml.namespace.QName;

public abstract class AbstractRestField implements LayerField<LocalServiceType> {

	protected final String fieldName;
	protected final String fieldAlias;
	protected final Integer fieldLength;
	protected AbstractDomain domain;

	protected final Range<Double> range;
	/**
	 * Range domains per subtype, returned by getRangeDomain; nothing in this class assigns it, so
	 * it stays null unless a subclass or package code sets it, for example from
	 * buildSubtypeRanges.
	 */
	protected FieldDomain subtypeRanges;
	private final EConcreteType concreteType;
	protected boolean nullable;
	/**
	 * @see {@link Field_Featureserver#isEditable}
	 */
	private TriState editability;
	private boolean required;
	/**
	 * Returned as the default value; nothing in this class assigns it.
	 */
	protected Object value;
	/**
	 * After initPrecisionScale this holds the digits before the decimal point, not the total
	 * precision passed in.
	 */
	protected Integer precision;
	protected Integer scale;
	protected DecimalFormat numberFormat;
	private SimpleDateFormat dateFormat;
	
	public AbstractRestField(final Field field) {
		this.fieldName = field.getName();
		this.fieldAlias = field.getAlias();
		this.fieldLength = field.getLength();
		// The concrete type must be resolved first: resolveEditability and resolveNullable read it
		// through concreteType and getFieldType(), and the required flag below comes from it as
		// well.
		this.concreteType = toConcreteType(field);
		this.range = resolveRange(field);
		this.editability = resolveEditability(field);
		this.nullable = resolveNullable(field);
		this.required = concreteType.isRequired();
		this.precision = null;
		this.scale = null;
		this.numberFormat = null;
		this.dateFormat = null;
	}
	
	/**
	 * Stores the number format in every case, but precision and scale only when both are given and
	 * valid; when both are null the previous values stay. Example: precision 10 and scale 2 store
	 * 8 digits before and 2 digits after the decimal point.
	 */
	public void initPrecisionScale(final Integer precision, final Integer scale, final DecimalFormat numberFormat) {
		this.numberFormat = numberFormat;
		if (validatePrecisionScale(precision, scale)) {
			this.precision = precision - scale;
			this.scale = scale;
		}
	}	

	/**
	 * Returns false when both values are null and true when 0 <= scale <= precision. It throws an
	 * UncheckedException with NOT_SUPPORTED when just one value is null or the bounds fail, e.g.
	 * precision 2 with scale 3, or scale -1.
	 */
	private boolean validatePrecisionScale(final Integer precision, final Integer scale) {

		if (precision == null && scale == null) {
			return false;
		}
		final String template = "Unexpected values received while initalizing the precision and scale of the field '%s' on the layer '%s': ";

		// Catches the case of exactly one null, so the comparisons below only unbox two non-null
		// values.
		if (Boolean.logicalXor(precision == null, scale == null)) {
			final String message = String.format(template + "Either both the precision ('%s') and scale ('%s') must be set or none.", this.getName(), this.getLayer().getName(), precision, scale);
			throw new UncheckedException(message, null, LOG_ERROR_CODE.NOT_SUPPORTED);
		}
		
		if (scale >= 0 && precision >= scale) {
			return true;
		}
		else {
			final String message = String.format(template 
					+ "The precision ('%s') must be greater or equal to the scale ('%s') which must be greater or equal to 0.", this.getName(), this.getLayer().getName(), precision, scale);
			throw new UncheckedException(message, null, LOG_ERROR_CODE.NOT_SUPPORTED);
		}
	
	}

    @Override
    public String getIdentifier() {
    	return this.getName();
    }
    
    @Override
	public QName getQName() {
		// Always throws; REST fields are identified by name through getIdentifier.
		throw UncheckedException.newMessageBuilder("no QName identifier defined here, maybe call getIdentifier() instead?");
	}
    
    @Override
	public String getName() {
		return this.fieldName;
	}

	@Override
	public String getDomainName() {
		return this.getName();
	}
	
	@Override
	public Object getDefaultValue() {
		return this.value;
	}

	@Override
	public String getAlias() {
		return this.fieldAlias;
	}

	public AbstractDomain getDomain2() {
		return this.domain;
	}
	
	@Override
	public FieldDomain getRangeDomain() {
		return this.subtypeRanges;
	}

	void setDomain(final AbstractDomain domainInfo) {
		this.domain = domainInfo;
	}

	/**
	 * @return the range of the field's range domain, or null if the field has no range domain
	 */
	public Range<Double> getRange() {
		return this.range;
	}

	/**
	 * @return the concrete type of this {@link LayerField}
	 */
	@Override
	public EConcreteType getFieldType() {
		return this.concreteType;
	}

	@Override
	public EGenericType getGenericType() {
		return getFieldType().getGenericType();
	}
	
	/**
	 * The length of a string field, 0 for all other field types.
	 */
	@Override
	public int getLength() {
		// Example: a string field with length 50 gives 50, while an integer field reporting length
		// 4 gives 0, as does a string field without a length.
		if (this.fieldLength != null && this.getFieldType() == EConcreteType.STRING) {
			return this.fieldLength;
		}
		return 0;
	}

	/**
	 * @return the number of digits before the decimal point, null if precision and scale are not set
	 */
	@Override
	public Integer getMinValue() {
		return this.precision;
	}

	/**
	 * @return the number of decimal places, null if precision and scale are not set
	 */
	@Override
	public Integer getMaxValue() {
		return this.scale;
	}

	/**
	 * @return the {@link DecimalFormat} given together with precision and scale, may be null
	 */
	public DecimalFormat getNumberFormat() {
		return this.numberFormat;
	}

	@Override
	public TriState getEditability() {
		return this.editability;
	}

	public boolean isBinary() {
		return this.getGenericType() == EGenericType.BINARY;
	}

	@Override
	public boolean isSortable() {
		return true;
	}

	@Override
	public boolean isVisible() {
		return this.nullable;
	}

	@Override
	public boolean isEditableField() {
		return this.required;
	}

	public boolean isStorable() {
		return this.getGenericType() != EGenericType.BINARY;
	}

	@Override
	public boolean isVirtual() {
		return false;
	}

	/** A field of the service can be searched unless it is binary (geometry, blob, raster), as a table column. */
	@Override
	public boolean isSearchable() {
		return !isBinary();
	}

	public SimpleDateFormat getDateFormat() {
		return this.dateFormat;
	}

	public void setDateFormat(SimpleDateFormat dateFormat) {
		this.dateFormat = dateFormat;
	}
	
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append(this.getName());
		final String alias = this.getAlias();
		// The alias is shown only when it is non-void and differs from the name, giving e.g. NAME
		// ( alias Name ), STRING.
		if (!Objects.isVoid(alias) && !alias.equals(this.getName()))
			builder.append(" ( alias ").append(alias).append(" )"); //$NON-NLS-1$ //$NON-NLS-2$
		builder.append(", ").append(this.getFieldType()); //$NON-NLS-1$
		final AbstractDomain domainValue = this.getDomain2();
		if (domainValue != null)
			builder.append(", CV: ").append(domainValue.toString()); //$NON-NLS-1$

		return builder.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes only the field name, which keeps hashCode consistent with equals.
		result = prime * result + ((this.fieldName == null) ? 0 : this.fieldName.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires an exact class match, so two different subclasses with the same field name are
		// not equal.
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		final AbstractRestField other = (AbstractRestField) obj;
		if (this.fieldName == null) {
			if (other.fieldName != null) {
				return false;
			}
		} else if (!this.fieldName.equals(other.fieldName)) {
			return false;
		}
		return true;
	}

	@Override
	public boolean isNullable() {
		return true;
	}

	@Override
	public boolean isCompatible(LayerField<LocalServiceType> o) {
		if (null == o) {
			return false;
		}
		// Type and length must match; because length is 0 for every non-string type, only string
		// lengths really take part.
		boolean compatible = (this.getFieldType() == o.getFieldType() &&
				this.getLength() == o.getLength());
		
		// When both sides report a valid range, the values from getMinValue and getMaxValue (here
		// the digits before and after the decimal point) must also be equal; otherwise those
		// values are not compared.
		if(this.hasValidRange() && o.hasValidRange()) {
			boolean minEquals = this.getMinValue().equals(o.getMinValue());
			boolean maxEquals = this.getMaxValue().equals(o.getMaxValue());
			compatible = compatible && minEquals && maxEquals;
		}
		return compatible;
	}
	
	/**
	 * Starts from the service-wide range, if any, then adds one range per subtype whose domain
	 * list names this field with a RANGE domain, using the first two range values as bounds.
	 * Returns null when there is neither a service range nor any subtype range, and the service
	 * range alone when the table has no subtypes.
	 */
	protected static FieldDomain buildSubtypeRanges(String fieldName, Range<Double> serviceRange, final Table featureserver) {
		FieldDomain ranges = null;
		if (serviceRange != null) {
			ranges = new FieldDomain(serviceRange);
		}
		final List<Type_Subtype> subtypes = featureserver.getTypes();
		if (subtypes == null || subtypes.isEmpty()) {
			return ranges;
		}
		for (Type_Subtype subtype : subtypes) {
			for (Type_Kv subtypeDomain : subtype.getDomains().getKvs()) {
				final String key = subtypeDomain.getKey();
				if (key != null && key.equals(fieldName)) {
					// Entries for this field are cast to a value domain; domain types other than
					// RANGE are skipped.
					final Type_Bean_Value_Domain value = (Type_Bean_Value_Domain) subtypeDomain.getValue();
					if (value.getType() == Enum_Domain_Type.RANGE) {
						final Range<Double> range = Range.fromDouble(value.getRanges().get(0), value.getRanges().get(1));
						// Created lazily and keyed by the subtype id field, only when no service
						// range produced a domain yet.
						if (ranges == null) {
							ranges = new FieldDomain(featureserver.getTypeIdField());
						}
						ranges.putSubtypeRange(subtype.getName(), range);
					}
				}
			}
		}
		return ranges;
	}
	
	/**
	 * Builds the field's coded value domain, if any. When the table describes subtypes,
	 * SubtypeDomain.create then wraps it; a non-null subtype domain takes precedence, otherwise
	 * the coded value domain or null is returned.
	 */
	protected AbstractDomain createDomain(final Field response, final Table featureserver) {

		CodedValueDomain codedValueDomain = null;
		final Type_Domain domain = response.getDomain();
		if (domain != null) {
			switch (domain.getType()) {
				case CODED_VALUE:
					// Without a layer, the domain is built without the map service resource.
					if (null == this.getLayer()) {
						codedValueDomain = new CodedValueDomain(this, domain.getName(), domain.getCodedValues().getCodedValues());
					} else {
						codedValueDomain = new CodedValueDomain(this, (MapServiceRest) this.getLayer().getResource(), domain.getName(), domain.getCodedValues().getCodedValues());
					}
					break;
				case RANGE:
					// range domains are resolved into the range field
					break;
				default:
					// Any domain type besides CODED_VALUE and RANGE is rejected.
					throw UncheckedException.thisShouldNeverHappen();
			}
		}
		if (featureserver == null) {
			return codedValueDomain;
		}
		SubtypeDomain subtypeDomain = null;
		final List<Type_Subtype> subtypes = featureserver.getTypes();
		if (subtypes != null && !subtypes.isEmpty()) {
			final MapServiceRest service = (MapServiceRest) (this.getLayer() == null ? null : this.getLayer().getMapService());
			subtypeDomain = SubtypeDomain.create(service, this, subtypes, featureserver.getTypeIdField(), codedValueDomain);
		}

		if (subtypeDomain != null) {
			return subtypeDomain;
		}

		return codedValueDomain;
	}

	/**
	 * An explicit editable flag from a feature service field wins, and a reason text is attached
	 * only when that flag is false. All other cases fall back to the concrete type's editability.
	 */
	private TriState resolveEditability(Field response) {
		if (response instanceof Field_Featureserver) {

			final Field_Featureserver r = (Field_Featureserver) response;
			if (r.isEditable() != null) {
				return new TriState(r.isEditable(), r.isEditable() == false ? "ArcGIS feature service gave us this information" : "");
			}
			return this.concreteType.isEditable();

		}

		return this.getFieldType().isEditable();
	}

	private boolean resolveNullable(Field response) {
		if (response instanceof Field_Featureserver) {

			final Field_Featureserver r = (Field_Featureserver) response;
			// Uses the explicit nullable flag first, otherwise the value of the concrete type's
			// editability.
			return r.isNullable() != null ? r.isNullable() : this.getFieldType().isEditable().getValue();

		}
		return this.getFieldType().isEditable().getValue();
	}
	
	/**
	 * Only RANGE domains yield a range, built from the first two entries as min and max; a missing
	 * domain or a coded value domain gives null.
	 */
	private static Range<Double> resolveRange(final Field response) {
		final Type_Domain domain = response.getDomain();
		if (domain == null) {
			return null;
		}

		if (Enum_Domain_Type.RANGE == domain.getType()) {
			return Range.fromDouble(domain.getRanges().get(0), domain.getRanges().get(1));
		}
		return null;
	}

    /**
     * Maps the ESRI field type one to one onto EConcreteType. A missing type throws with the field
     * name; a type without a case falls out of the switch and throws with the type name.
     */
    public static EConcreteType toConcreteType(final Field response) {

		if (response.getType() == null) {
			throw UncheckedException.newMessageBuilder("no field type available or parseable (field: " + response.getName() + ")");
		}
		switch (response.getType()) {
			case ESRI_FIELD_TYPE_SINGLE:
				return EConcreteType.SINGLE;
			case ESRI_FIELD_TYPE_DOUBLE:
				return EConcreteType.DOUBLE;
			case ESRI_FIELD_TYPE_GEOMETRY:
				return EConcreteType.GEOMETRY;
			case ESRI_FIELD_TYPE_INTEGER:
				return EConcreteType.INTEGER;
			case ESRI_FIELD_TYPE_OID:
				return EConcreteType.OID;
			case ESRI_FIELD_TYPE_GLOBAL_ID:
				return EConcreteType.GLOBALID;
			case ESRI_FIELD_TYPE_SMALL_INTEGER:
				return EConcreteType.SMALL_INTEGER;
			case ESRI_FIELD_TYPE_STRING:
				return EConcreteType.STRING;
			case ESRI_FIELD_TYPE_DATE:
				return EConcreteType.DATE;
			case ESRI_FIELD_TYPE_GUID:
				return EConcreteType.GUID;
			case ESRI_FIELD_TYPE_BLOB:
				return EConcreteType.BLOB;
			case ESRI_FIELD_TYPE_RASTER:
				return EConcreteType.RASTER;
			case ESRI_FIELD_TYPE_XML:
				return EConcreteType.XML;
		}
		throw UncheckedException.newMessageBuilder(response.getType().toString()); // $NON-NLS-1$
	}

	@Override
	public com.tormerel.core.data.CodedValueDomain getDomain() {
		return getDomain2();
	}

}

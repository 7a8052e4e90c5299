package com.tormerel.functions.impl;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.Column;
import com.tormerel.functions.data.FunctionDataSource;
import com.tormerel.functions.data.field.base.FunctionDataField;

/**
 * A encapsulate a column and give in addition information if shown in the result table.
 *
 */
public abstract class AUserResultField<CONFIGPARAM extends ConfigParameter> extends FunctionDataField implements FieldDescriptor<CONFIGPARAM> {
	private boolean forced;
	private boolean hidden;
	private String label = null;

	/**
	 * Constructor
	 *
	 * @param column The column where the class is attached to.
	 * @param dataSource The data source where the column belongs to.
	 */
	public AUserResultField( Column column, FunctionDataSource<? extends ConfigParameter> dataSource ) {
		// The column is the single identity of this field; hashCode relies on it.
		super( column, dataSource );
	}

	@Override
	public boolean isResultField() {
		return true;
	}
	
	@Override
	public boolean isFilterable() {
		return getColumn().isFilterable();
	}
	
	
	@Override
	public void force() {
		forced = true;
	}
	
	
	@Override
	public void setHidden( boolean hidden ) {
		this.hidden = hidden;
	}
	
	
	@Override
	public boolean isHidden() {
		return hidden;
	}
	
	
	@Override
	public boolean isForced() {
		// A field is forced if forced here or if its column is forced; force() cannot be undone.
		return forced || getColumn().isForced();
	}
	
	
	@Override
	public void setLabel( String label ) {
		this.label = label;
	}
	
	
	@Override
	public String getLabel() {
		return this.label;
	}
	
	
	/**
	 * Hashing on the column while equals compares identifiers keeps the hashCode contract only if
	 * equal identifiers imply equal columns.
	 */
	@Override
	public int hashCode() {
		return getColumn().hashCode();
	}
	
	
	@Override
	public boolean equals( Object obj ) {
		// Equality accepts any FieldDescriptor, so fields of other classes with the same
		// identifier compare equal.
		if ( obj != null && obj instanceof FieldDescriptor ) {
			FieldDescriptor fd = (FieldDescriptor) obj;
			return fd.getIdentifier().equals( this.getIdentifier() );
		}
		return false;
	}
	
	
	
	@Override
	public Column getResultColumn() {
		return super.getColumn();
	}
	
	
}

package com.tormerel.functions.impl;

import com.tormerel.core.config.project.ADatasetParameterWrapper;
import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.data.ViewId;
import com.tormerel.functions.lookup.ConfiguredRecordSet;
import com.tormerel.functions.lookup.SelectableResource;

/**
 * -----------------------------------------------------------------------------------------------
 * a dataset based record set configured by a dataset parameter wrapper, 
 * identified by a view id built from its identifier.
 * <br>
 * It has neither a title nor a description.
 * -----------------------------------------------------------------------------------------------
 */
public abstract class AbstractDatasetColumn<R extends SelectableResource, C extends LocalizedConfigParameter> 
		extends ConfiguredRecordSet<R, C> 
		implements LayerContract<C> {

	
	/**
	 * A dataset record set has neither a title nor a description; its view id is built from its
	 * identifier, so records with equal identifiers share a view.
	 */
	public AbstractDatasetColumn(ADatasetParameterWrapper<C> wrapper) {
		super(wrapper);
	}
	
	abstract public boolean isSingleValued();
	
	abstract public boolean isMultiValued();
	
	@Override
	public final String getTitle() {
		return null;
	}

	@Override
	public final String getDescription2() {
		return null;
	}

	@Override
	public ViewId getNewGenIdentifier() {
		return ViewId.of(getIdentifier());
	}

}

/*
 * Holds one landing page project tile: the base tile built from its configuration, plus the
 * identifier of the project it refers to. The constructor reads that identifier from the project
 * reference and rejects a void one.
 */
package com.tormerel.core.config.appli.landingpage;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.appli.LANDING_PAGE_PROJECT_TILE_Config;
import com.tormerel.core.util.language.Language;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Project tile configuration
 */
public class ProjectTile extends ALandingPageTile {

	/** Project identifier */
	private final String identifier;

	/**
	 * Constructor
	 * @param config Project tile configuration
	 * @param language Current language
	 */
	public ProjectTile(LANDING_PAGE_PROJECT_TILE_Config config, Language language) {
		super(config, language);
		// The cast raises ClassCastException for a non-String reference; a null passes the cast
		// and is rejected by the check below.
		this.identifier = (String) config.getRef_Project_Info();
		if (Objects.isVoid(this.identifier))
			throw new IllegalArgumentException("Identifier of the project tile (in the configuration) is missing!");
	}

	/**
	 * @return the identifier
	 */
	public String getIdentifier() {
		return this.identifier;
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public String toString() {
		var _builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		_builder.append("identifier", this.identifier);
		// Nests the base tile's own string under the key "tile".
		_builder.append("tile", super.toString());
		return _builder.build();
	}
}

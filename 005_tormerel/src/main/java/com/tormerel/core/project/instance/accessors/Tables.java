package com.tormerel.core.project.instance.accessors;

import com.tormerel.core.config.project.DBCONNECT_Config;
import com.tormerel.core.config.project.FEATURE_LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.TABLE_ARCGIS_FEATURESERVICE_Config;
import com.tormerel.core.config.project.TABLE_ARCGIS_MAPSERVICE_Config;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.project.instance.Project;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Helper / wrapper class which enhances the {@link Project} class, which is unhandy out of the box regarding query methods.
 *
 */
public class Tables {

	private final Project project;

	/**
	 * Package private constructor, creating a query helper for the given {@link Project} object.
	 *
	 * @param project
	 */
	Tables(final Project project) {
		this.project = project;
	}

	/**
	 * @return All configured application server tables which are currently enabled.
	 */
	public List<TABLE_Config> getTables() {
		// A table is kept only when its referenced database connection is not disabled; the
		// reference is cast without a null check.
		return Stream.of(project.getParameters(TABLE_Config.class))
				.filter(param -> !((DBCONNECT_Config) param.getRef_Dbconnect()).isDisabled())
				.collect(Collectors.toList());
	}

	/**
	 * @return All configured application server tables which are currently enabled.
	 */
	public List<TABLE_ARCGIS_MAPSERVICE_Config> getMapServiceTables() {
		// The filter depends on the referenced layer id mapping being present, since it is
		// dereferenced directly.
		return Stream.of(project.getParameters(TABLE_ARCGIS_MAPSERVICE_Config.class))
				.filter(param -> !((LAYERID_MAPPING_Config) param.getRef_Layerid_Mapping()).isDisabled())
				.collect(Collectors.toList());
	}
	
	/**
	 * @return All configured application server tables which are currently enabled.
	 */
	public List<TABLE_ARCGIS_FEATURESERVICE_Config> getFeatureServiceTables() {
		return Stream.of(project.getParameters(TABLE_ARCGIS_FEATURESERVICE_Config.class))
				.filter(param -> !((FEATURE_LAYERID_MAPPING_Config) param.getRef_Feature_Layerid_Mapping()).isDisabled())
				.collect(Collectors.toList());
	}
}

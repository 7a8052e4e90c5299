/*
 * Collects an analysis style id, a layer file and per-language names, then turns them into an
 * ANALYSIS_STYLE_Config whose name holds one RESOURCE_Config per language, each tied to a
 * LOCALE_Config for that language. The with methods can be called in any order and return the same
 * builder. build() needs both the id and the file set first, and checks that the file exists
 * before it creates any config object.
 */
package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

import com.tormerel.core.config.project.ANALYSIS_STYLE_Config;
import com.tormerel.core.config.project.Analysis_Style_Name_Config;
import com.tormerel.core.config.project.LOCALE_Config;
import com.tormerel.core.config.project.RESOURCE_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.Language;

import java.io.File;
import java.util.EnumMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class AnalysisStyleConfigBuilder {
	/**
	 * Keyed by Language, so a second name for the same language replaces the first, and resources
	 * come out in the enum's declaration order.
	 */
	private final EnumMap<Language, String> localizedNames;
	private File filePath;
	private String analysisStyleId;

	public AnalysisStyleConfigBuilder() {
		this.localizedNames = new EnumMap<>(Language.class);
	}

	public AnalysisStyleConfigBuilder withFilePath(File filePath) {
		this.filePath = filePath;

		return this;
	}

	public AnalysisStyleConfigBuilder withAnalysisStyleId(String analysisStyleId) {
		this.analysisStyleId = analysisStyleId;

		return this;
	}

	public AnalysisStyleConfigBuilder withLocalizedName(Language language, String name) {
		this.localizedNames.put(language, name);

		return this;
	}

	/**
	 * A missing id or file fails with NullPointerException, and a file that is not on disk fails
	 * with the ThrowableUtil exception; in both cases no config is made. The stored path is
	 * absolute, so a relative file is resolved against the working directory at build time.
	 */
	public ANALYSIS_STYLE_Config build() {
		String id = Objects.requireNonNull(analysisStyleId, "analysisStyleId must not be null");
		File file = Objects.requireNonNull(filePath, "filePath must not be null");
		validateFile(file);

		ANALYSIS_STYLE_Config config = new ANALYSIS_STYLE_Config();
		config.setId_Analysis_Style(id);
		config.setLayer_File_Path(file.getAbsolutePath());
		config.setAnalysis_Style_Name(buildStyleName());

		return config;
	}

	private Analysis_Style_Name_Config buildStyleName() {
		Analysis_Style_Name_Config config = new Analysis_Style_Name_Config();
		// Appends to the list the name config already holds rather than setting a new one; with no
		// localized names added, nothing is appended.
		config.getRESOURCES().addAll(buildResources());

		return config;
	}

	private List<RESOURCE_Config> buildResources() {
		return localizedNames.entrySet().stream().
				map(e -> buildResource(e.getKey(), e.getValue())).
				collect(Collectors.toList());
	}

	private static RESOURCE_Config buildResource(Language language, String value) {
		RESOURCE_Config resource = new RESOURCE_Config();
		resource.setRef_Locale(buildLocale(language));
		resource.setValue(value);

		return resource;
	}

	private static LOCALE_Config buildLocale(Language language) {
		LOCALE_Config result = new LOCALE_Config();
		result.setId_Locale(language);

		return result;
	}

	private static void validateFile(File file) {
		if (!file.exists()) {
			throw ThrowableUtil.create("File not found: " + file.getAbsolutePath());
		}
	}
}

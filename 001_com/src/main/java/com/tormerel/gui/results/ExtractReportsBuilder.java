/*
 * Builds the list of extract profiles offered for a query result. Nothing is built unless the
 * result config enables extract and the layer config carries profile references. Each reference is
 * matched by profile id against the templates available to the current user. Each match becomes a
 * record with the profile identifier, its estimated size and a resolved output format. References
 * without a matching template are skipped, and a list with no matches yields null.
 */
package com.tormerel.gui.results;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.beans.wocomm_cs.EXTRACT_REPORTS_Client;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.print.template.CurrentUserKey;
import com.tormerel.core.config.project.EXTRACTPROFILE_Config;
import com.tormerel.core.config.project.EXTRACT_PROFILE_REFERENCES_Config;
import com.tormerel.core.config.project.EXTRACT_PROFILE_REFERENCE_Config;
import com.tormerel.core.config.project.Export_Output_Filetype_List;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.impl.extract.ConfigExtractProfile;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;

import java.util.Optional;

public class ExtractReportsBuilder {

	private ExtractReportsBuilder() {
	}

	public static EXTRACT_REPORTS_Client buildExtractReports(final AbstractQueryResult queryResult) {

		// A null query result config counts as not provided, so nothing is looked up.
		if (hasExtractProvided(queryResult)) {

			return findExtractReferences(queryResult)
				.map(ExtractReportsBuilder::buildExtractReportsFromConfig)
				.orElse(null);
		}

		return null;
	}

	protected static EXTRACT_REPORTS_Client buildExtractReportsFromConfig(final EXTRACT_PROFILE_REFERENCES_Config profileRefConfigList) {

		final ProjectSession projectSession = ProjectSession.getCurrent();

		// Templates are fetched with the current user's key, so only profiles visible to that user
		// can match.
		final ServiceList<ConfigExtractProfile> extractProfileList = projectSession.getAccessConfig().toolFor(new CurrentUserKey())
			.getAvailableTemplates();

		final Data_Client extractProfileRefData = new Data_Client();
		extractProfileRefData.setJsxid(extractProfileRefData.getJsxid());

		for (EXTRACT_PROFILE_REFERENCE_Config extractProfileRef : profileRefConfigList.getEXTRACT_PROFILE_REFERENCES()) {

			// The referenced profile is cast to EXTRACTPROFILE_Config; its profile id is the
			// lookup key, and an unknown id gives null and skips the reference.
			ConfigExtractProfile matchedProfile =
				extractProfileList.findByIdentifier(((EXTRACTPROFILE_Config) extractProfileRef.getRef_Profile()).getProfileid());

			if (matchedProfile != null) {
				
				// Example: a configured PDF against a profile offering CSV and PDF gives PDF; a
				// configured XLS gives CSV with a warning; a profile offering nothing gives null.
				final String matchedFiletype = resolveOutputFormat(matchedProfile, extractProfileRef.getExportoutput());
				
				extractProfileRefData.getAnies().add(buildExtractRecord(matchedProfile, matchedFiletype));
			}
		}

		if (!extractProfileRefData.getAnies().isEmpty()) {

			final EXTRACT_REPORTS_Client extractReports = new EXTRACT_REPORTS_Client();
			extractReports.setData(extractProfileRefData);

			return extractReports;
		}

		return null;
	}
	
	/**
	 * Resolves the output format for the given profile based on the particular configured filetype. If the configured filetype is supported by the
	 * profile that filetype will be used. If not the first filetype offered by the profile is used.
	 * 
	 * @param profile
	 * 		the profile
	 * @param configOutputFilename
	 * 		the config of the output template
	 * @return the filetype or <code>null</code> if the profile offers no filetype. 
	 */
	protected static String resolveOutputFormat(ConfigExtractProfile profile, Export_Output_Filetype_List configOutputFilename) {
		
		// An exact match on the configured filetype value wins over the profile's own order.
		for (String format : profile.getNames()) {
			if (format.equals(configOutputFilename.value())) {
				return format;
			}
		}
		
		// The loop only fetches the first offered format; it returns on its first pass, so the
		// warning is logged at most once.
		for (String existingFormat : profile.getNames()) {
			
			ThrowableUtil.logWarning(Logs.CONFIG, "ignoring configured export output format ("
					+ configOutputFilename + ") since the template associated (" + profile.getIdentifier() + ") "
							+ "does not provide or allow this format. using the first available format ("
							+ existingFormat + ")", null);
			
			
			return existingFormat;
		}
		
		return null;
	}

	protected static AnyElement buildExtractRecord(ConfigExtractProfile matchedProfile, String filetype) {

		AnyElement extractProfileRefRecord = new AnyElement("record");
		extractProfileRefRecord.setAttribute("jsxid", matchedProfile.getIdentifier());
		// jsxtext carries the profile's estimated size, not its name.
		extractProfileRefRecord.setAttribute("jsxtext", matchedProfile.getEstimatedSize());
		extractProfileRefRecord.setAttribute("extractoutput", filetype);

		return extractProfileRefRecord;
	}

	public static Optional<EXTRACT_PROFILE_REFERENCES_Config> findExtractReferences(final AbstractQueryResult queryResult) {

		// A missing layer config and a layer config without references both give an empty
		// Optional.
		if (queryResult.getLayerConfig() != null) {
			return Optional.ofNullable(queryResult.getLayerConfig()
				.getEXTRACT_PROFILE_REFERENCES());
		}

		return Optional.empty();
	}

	public static boolean hasExtractProvided(final AbstractQueryResult queryResult) {

		return queryResult.getQueryResultConfig() != null && queryResult.getQueryResultConfig()
			.isProvide_Extract();

	}

}

package com.tormerel.core.util.cache;

import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileOps;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.xml.TypedXmlBinder;
import com.tormerel.functions.impl.userqueries.data.USER_QUERIES;

import java.io.IOException;
import java.io.Writer;

import javax.xml.namespace.QName;

/**
 * This class provides the functionality of persisting and retrieving a
 * user's queries.
 * 
 */
public class UserQueriesCache extends TextOutputResource {

	/**
	 * The schema path is resolved by the binder; the same binder instance serves every load and
	 * store.
	 */
	private static final TypedXmlBinder<USER_QUERIES> queriesXml = new TypedXmlBinder<USER_QUERIES>(
		"schemas/user/userqueries.xsd",
		USER_QUERIES.class
	);


	/**
	 * XML is produced once at construction, so later changes to the queries object do not reach
	 * the file.
	 */
	private String content;

	// This class must only be instantiated here:
	private UserQueriesCache(USER_QUERIES queries) {
			// The file name is built from the project and user of the queries, which must match
			// the name load derives from a Project and User.
			super(
				OutputFolder.USERQUERIES,
				fileName(queries.getProject(), queries.getUser()),
				System.currentTimeMillis() + OutputFolder.USERQUERIES.getTimeoutMillis()
			);
			content = toXml(queries);
	}



	@Override
	protected void writeContent(Writer writer) throws IOException {
		writer.write(content);
	}

	@Override
	protected TextEncoding getEncoding() {
		return TextEncoding.UTF_8;
	}




	/**
	 * Loads the USER-QUERIES
	 * 
	 * @param project
	 * 			  The project, the user data are cached for.
	 * @param user Identifies the queries to load.
	 * @return An instance of {@link USER_QUERIES}. It is <code> null </code>,
	 *         if no USER_QUERIES were stored for the user identifier.
	 */
	public static USER_QUERIES load(final Project project, final User user) {
		String path = null;
		try {
			// The final false argument is passed to resolveFile unlike the state caches, which
			// pass true.
			path = FileUtil
					.resolveFile(
							OutputFolder.USERQUERIES.getDirectory(),
							fileName(project.getName(), user.getIdentifier()),
							false).getAbsolutePath();
			// A missing file means the user never stored queries, or stored an empty list, which
			// deletes the file.
			if (!FileUtil.exists2(path)) {
				return null;
			}
			return queriesXml.unmarshalFile(path);
		} catch (Exception e) {
			// Any failure, including a null project or user, is rethrown unchecked with the path,
			// which stays null if resolving failed.
			throw new UncheckedException(
					"failed to get the query resources from " + path, e,
					LOG_ERROR_CODE.USER_QUERIES_CAN_NOT_BE_READ);
		}
	}

	/**
	 * Stores or deletes a USER-QUERIES XML file
	 * 
	 * @param queries the queries configuration to store.
	 */
	public static void store(USER_QUERIES queries) {
		// The instance is built even when deleting, only to get the same file path that persist
		// would use.
		UserQueriesCache f = new UserQueriesCache(queries);

		// An empty query list deletes the file instead of writing an empty document, so load then
		// returns null.
		if (queries.getQUERIES().isEmpty()) {
			try {
				// user queries are empty: Remove (if existent) the cache file containing them.
				FileOps.deleteResource(f.getFile());
			} catch (Exception e) {
				// A failed delete is only logged at debug level and never reaches the caller.
				ThrowableUtil.logDebug(
					Logs.UTIL,
					"Failed to delete the user query file " + f.getFile().getName(),
					e
				);
			}

		} else {
			f.persist();
		}
	}



	/**
	 * marshalls the given USER_QUERIES
	 */
	private static String toXml(USER_QUERIES queries) {
		return queriesXml.marshalUtf8(queries, new QName[0]);
	}


	/**
	 * Example: project "p" and identifier "u" give the folder prefix, then "p_u", with the "xml"
	 * extension appended.
	 */
	private static String fileName(String projectName, String identifier) {
		return FileOps.appendExtension(
			(OutputFolder.USERQUERIES.getPrefix() + projectName + "_" + identifier),
			"xml"
		);
	}

}

package com.tormerel.core.util.cache;

import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileOps;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.xml.TypedXmlBinder;
import com.tormerel.functions.impl.geobookmarks.data.GEO_BOOKMARKS;

import java.io.IOException;
import java.io.Writer;

import javax.xml.namespace.QName;

/**
 * Persists and retrieves the geo bookmarks a user saved in a project, one XML file per project
 * and user in the {@link OutputFolder#GEOBOOKMARKS} folder.
 */
public class GeoBookmarksResource extends TextOutputResource {

	/**
	 * No schema: the bookmarks are written by this class only, so they are read without
	 * validation.
	 */
	private static final TypedXmlBinder<GEO_BOOKMARKS> bookmarksXml = new TypedXmlBinder<GEO_BOOKMARKS>(
		null,
		GEO_BOOKMARKS.class
	);


	/**
	 * XML is produced once at construction, so later changes to the bookmarks do not reach the
	 * file.
	 */
	private final String content;

	private GeoBookmarksResource(String projectName, String userIdentifier, GEO_BOOKMARKS bookmarks) {
		super(
			OutputFolder.GEOBOOKMARKS,
			fileName(projectName, userIdentifier),
			System.currentTimeMillis() + OutputFolder.GEOBOOKMARKS.getTimeoutMillis()
		);
		// The XML is marshalled even when save deletes the file, since the resource is only needed
		// there to know its path.
		content = bookmarksXml.marshalUtf8(bookmarks, new QName[0]);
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
	 * Loads the bookmarks the user saved in the project.
	 *
	 * @return the bookmarks, <code>null</code> if the user has none stored
	 */
	public static GEO_BOOKMARKS load(final Project project, final User user) {
		String path = null;
		try {
			path = FileUtil
					.resolveFile(
							OutputFolder.GEOBOOKMARKS.getDirectory(),
							fileName(project.getName(), user.getIdentifier()),
							false).getAbsolutePath();
			// A missing file is the normal state of a user without bookmarks, not an error.
			if (!FileUtil.exists2(path)) {
				return null;
			}
			return bookmarksXml.unmarshalFile(path);
		} catch (Exception e) {
			throw new UncheckedException(
					"failed to read the geo bookmarks from " + path, e,
					LOG_ERROR_CODE.CAN_NOT_READ_FILE);
		}
	}


	/**
	 * Stores the bookmarks of the current user in the current project; an empty list deletes the
	 * file, so {@link #load(Project, User)} then returns <code>null</code>.
	 */
	public static void save(final GEO_BOOKMARKS bookmarks) {
		final Project project = ProjectSession.getCurrent().getProject();
		final User user = SessionUserResolver.getCurrentUserOrThrow();
		final GeoBookmarksResource resource = new GeoBookmarksResource(project.getName(), user.getIdentifier(), bookmarks);

		// The resource is built first in both branches: its file is what an empty list deletes.
		if (bookmarks.getGEO_BOOKMARKS().isEmpty()) {
			try {
				FileOps.deleteResource(resource.getFile());
			} catch (Exception e) {
				ThrowableUtil.logDebug(
					Logs.UTIL,
					"Failed to delete the geo bookmarks file " + resource.getFile().getName(),
					e
				);
			}
		} else {
			resource.persist();
		}
	}


	/**
	 * Example: project "p" and user "u" give the folder prefix, then "p_u", with the "xml"
	 * extension appended.
	 */
	private static String fileName(String projectName, String identifier) {
		return FileOps.appendExtension(
			(OutputFolder.GEOBOOKMARKS.getPrefix() + projectName + "_" + identifier),
			"xml"
		);
	}

}

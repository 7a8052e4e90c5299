/*
 * Finds a display name for a project id as a SortKey, trying three sources in turn. It first
 * translates the running project's name bundle, then, for a configured project whose status is
 * UNLOADED, the name bundle in its reloaded configuration. Failing both, it uses the bare id,
 * sorted with the default language's comparator.
 */
package com.tormerel.core.controller.jsp.projecttile;

import com.tormerel.core.config.project.PROJECT_Config;
import com.tormerel.core.config.project.Projectname_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.ProjectConfigReference;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.project.instance.ProjectHandle;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.translation.CaptionTextUtil;
import com.tormerel.core.util.translation.FtsErrorLocale;
import com.tormerel.core.util.translation.SortKey;
import com.tormerel.core.util.Language;

import java.util.List;

class ProjectNameResolver {
  private ProjectNameResolver() {
  }

  static SortKey findProjectName(final String projectId, final List<FtsErrorLocale> languages) {

    RESOURCE_BUNDLE bundle = null;
    final Project project = new ProjectHandle(projectId).resolve();
    if (project != null) {
      bundle = project.getProjectName();
    }

    SortKey name = translateWithBundle(projectId, languages, bundle);
    // translateWithBundle returns null for a null bundle, so a project with no resolved instance
    // or no name bundle reaches the configuration lookup.
    if (name == null) {
      final ProjectConfigFile projectReference = new ProjectConfigReference(projectId).resolve();
      if (projectReference != null) {
        switch (projectReference.getStatus()) {
          case UNLOADED:
            // an unloaded project's name is read from its configuration
            name = translateFromConfig(projectId, languages, projectReference);
            break;
          default:
            break;
        }
      }
    }

    // falls back to the project id as name
    if (name == null) {
      return SortKey.of(projectId, TextUtil.getComparator(Language.getDefault()));
    }
    return name;
  }

  private static SortKey translateFromConfig(final String projectId, final List<FtsErrorLocale> languages, final ProjectConfigFile projectReference) {
    // Reloads the configuration before resolving it again, so the name comes from the file's
    // current contents. Only the first PROJECT_Config parameter is read, so at least one must
    // exist.
    projectReference.reload();

    RESOURCE_BUNDLE bundle = null;
    final ProjectConfigFile projectConfig = new ProjectConfigReference(projectId).resolve();
    if (projectConfig != null) {
      final PROJECT_Config[] projectParameters = projectConfig.getParameters(PROJECT_Config.class);
      final Projectname_Config projectName = projectParameters[0].getProjectname();
      bundle = projectName;
    }

    return translateWithBundle(projectId, languages, bundle);
  }

  /**
   * A failed translation is logged as a failover error rather than thrown. A null result is
   * replaced by a caption made from the project id in the first language, so languages must not be
   * empty whenever a bundle is given.
   */
  private static SortKey translateWithBundle(final String projectId, final List<FtsErrorLocale> languages, final RESOURCE_BUNDLE bundle) {
    if (bundle == null) {
      return null;
    }
    SortKey name = null;
    try {
      name = CaptionTextUtil.translate(bundle, languages);
    } catch (final Exception e) {
      ThrowableUtil.createError("Failed translating the name of the project " + projectId, e, LOG_ERROR_CODE.FAILOVER)
        .log();
    }
    if (name == null) {
      name = CaptionTextUtil.createCaption(projectId, languages.get(0));
    }
    return name;
  }
}

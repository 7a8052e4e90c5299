/*
 * Produces the project names shown to the user of a request as a map from project id to display
 * text. The request's page context picks the source. Preview pages list every loaded project under
 * its own id, and the map-widget test container does the same only while its web session is
 * running. Otherwise the session user's project ids are translated through ProjectNameResolver in
 * the GUI and client languages and ordered by name. Any failure is recorded on the request through
 * JspUtil.createError and yields an empty map.
 */
package com.tormerel.core.controller.jsp.projecttile;

import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.authorization.projects.UserProjectsProvider;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.controller.jsp.JspUtil;
import com.tormerel.core.project.registry.ProjectRegistry;
import com.tormerel.core.sessionmanagement.WebSession;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.translation.FtsErrorLocale;
import com.tormerel.core.util.translation.SortKey;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.ServletRequestUtils;
import com.tormerel.core.util.logging.Logs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;

/**
 * Resolve project names of the current user
 *
 */
public class SessionProjectNames {
  private HttpServletRequest request;

  /**
   * Default Constructor
   */
  public SessionProjectNames() {
  }

  public SessionProjectNames setRequest(final HttpServletRequest request) {
    this.request = request;
    return this;
  }

  /**
   * @return the translated project names by project id, sorted by name
   */
  public Map<String, String> resolveProjectNames() {
    // Every exception, including the one thrown for a session without projects, ends in an error
    // recorded on the request and an empty map, so callers never see the failure as an exception.
    try {
      if (this.request == null) {
        return Collections.emptyMap();
      }

      final IHttpRequestWrapper wrapper = HttpRequestWrapper.fromRequest(this.request);

      final EJsp jspContext = EJsp.fromRequest(wrapper);
      if (jspContext == EJsp.PREVIEW) {
        return getPreviewProjectNames();
      }
      // A test container without a running web session gets no names at all.
      if (jspContext == EJsp.MAPWIDGET_TESTCONTAINER) {
        final Optional<WebSession> optWebSession = ApplicationServer.getInjector().getInstance(WebSessionManager.class).findWebSession(wrapper);
        if (optWebSession.isPresent() && optWebSession.get().isRunning()) {
          return getPreviewProjectNames();
        } else {
          return Collections.emptyMap();
        }
      }

      final List<String> userProjects = UserProjectsProvider.getUserProjects(ServletRequestUtils.getWebSession(wrapper));
      if (CollectionUtils.isEmpty(userProjects)) {
        throw ThrowableUtil.createException("No user projects found in the current session");
      }

      final Map<String, SortKey> projectNames = translateProjects(userProjects, getLanguages(wrapper));
      return sortByName(projectNames);
    } catch (final Exception e) {
      JspUtil.createError(this.request, ThrowableUtil.wrap(e));

      return Collections.emptyMap();
    }
  }

  /**
   * Builds the language priority list: the GUI language first, then each client locale not already
   * present. Example: GUI language de and client locales [en, de] give [de, en].
   */
  private List<FtsErrorLocale> getLanguages(final IHttpRequestWrapper wrapper) {
    final List<FtsErrorLocale> languages = new ArrayList<>();

    final FtsErrorLocale guiLanguage = JspUtil.getGuiLanguage(this.request);
    if (guiLanguage != null) {
      languages.add(guiLanguage);
    }

    final List<FtsErrorLocale> clientLanguages = ServletRequestUtils.getClientLocaleCodes(wrapper);
    for (final FtsErrorLocale clientLanguage : clientLanguages) {
      if (!languages.contains(clientLanguage)) {
        languages.add(clientLanguage);
      }
    }

    return languages;
  }

  /**
   * Keeps the order of the user's project ids, and marks each name sortable before sortByName
   * compares them.
   */
  private static Map<String, SortKey> translateProjects(final List<String> projectIds, final List<FtsErrorLocale> languages) {
    final Map<String, SortKey> projectNames = new LinkedHashMap<>();
    for (final String projectId : projectIds) {
      final SortKey projectName = ProjectNameResolver.findProjectName(projectId, languages);
      if (projectName != null) {
        projectName.setSortable(true);
        projectNames.put(projectId, projectName);
      }
    }

    return projectNames;
  }

  private static Map<String, String> sortByName(final Map<String, SortKey> projectNames) {
    final List<SortKey> sortedNames = new ArrayList<>(projectNames.values());
    final Map<String, String> sortedProjectNames = new LinkedHashMap<>();
    try {
      // A sort that fails with ArrayIndexOutOfBoundsException is only logged, and the names are
      // then used in whatever order the list holds.
      Collections.sort(sortedNames);
    } catch (final ArrayIndexOutOfBoundsException e) {
      Logs.CLIENT.warn("Translated project names cannot be sorted because of " + e);
    }
    // Maps each sorted name back to its id by identity rather than equals, so two projects whose
    // names translate to the same text still keep their own ids. Example: ids a and b both named
    // "Roads" give two entries, a and b, each with "Roads".
    for (final SortKey name : sortedNames) {
      for (final Map.Entry<String, SortKey> entry : projectNames.entrySet()) {
        if (name == entry.getValue()) {
          sortedProjectNames.put(entry.getKey(), name.toString());
          break;
        }
      }
    }

    return sortedProjectNames;
  }

  /**
   * Lists only loaded projects, each id mapped to itself because no translation is done here.
   */
  private static Map<String, String> getPreviewProjectNames() {
    final Map<String, String> projectNames = new LinkedHashMap<>();
    for (final ProjectConfigFile project : ProjectRegistry.getInstance()
      .getAllProjects()) {
      if (project.isLoaded()) {
        projectNames.put(project.getIdentifier(), project.getIdentifier());
      }
    }

    return projectNames;
  }
}

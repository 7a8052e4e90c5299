package com.tormerel.core.modelandview.security.access;

import com.tormerel.core.controller.reentry.IReentryMode;
import com.tormerel.core.domain.Project;
import com.tormerel.core.modelandview.result.ViewResult;
import com.tormerel.core.modelandview.security.NamedUserResourceAccess;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.RequestContext;
import com.tormerel.core.util.logging.text.TextTruncator;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.Credentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.scheme.Authentication;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.scheme.OAuthAuthentication;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.scheme.SessionAuthentication;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.scheme.SessionScheme;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.UserService;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.oauth.OAuthUserService;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.oauth.OAuthUserServices;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.portal.Portal;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.session.SessionUserService;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.session.SessionUserServices;
import com.tormerel.functions.geoserver.agsrest.lookup.PortalReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Default implementation of {@link NamedUserResourceAccess}.
 * <p>
 * Collects the {@link Portal}s of a given {@link Project} from the OAuth and
 * the session user services.
 */
class UserAccessResolver
    implements NamedUserResourceAccess {

  private final Project project;

  /**
   * Constructor.
   * 
   * @param pProject
   *          The {@link Project} to handle
   */
  UserAccessResolver(final Project pProject) {
    this.project = pProject;
  }

  @Override
  public String getProjectName() {
    return project.getName();
  }

  @Override
  public List<Portal<?>> getPortals() {
    final List<Portal<?>> result = new ArrayList<>();
    // OAuth portals are added first, so they win over session portals sharing a URL.
    OAuthUserServices.get().getPortals(project)
        .forEach(result::add);
    // Portal URLs already covered by OAuth, used to drop session duplicates.
    final Set<String> oauths = ((Set<String>) result.stream().map(PortalReference::getPortalUrl)
        .collect(Collectors.toSet()));
    final java.util.function.Predicate<Portal<?>> isNotOAuth = ((java.util.function.Predicate<Portal<?>>) portal -> oauths
        .contains(portal.getPortalUrl())).negate();
    // A session portal is kept only if no OAuth portal has the same URL, e.g. OAuth {a} plus
    // session {a, b} gives [a(OAuth), b].
    SessionUserServices.get()
        .getPortals(project).stream().filter(isNotOAuth).forEach(result::add);

    return result;
  }

  @Override
  public Optional<ViewResult> resolveAccess(
      final IHttpRequestWrapper httpRequest,
      final RequestContext requestContext,
      final IReentryMode reentryMode,
      final TextTruncator logger) {

    // OAuth is tried before session authentication; once an OAuth candidate exists, session
    // candidates are never looked at.
    final Optional<Portal<OAuthAuthentication>> oauthCandidate = findOAuthCandidate();
    if (oauthCandidate.isPresent()) {
      return oauthCandidate.map(
          (Function<Portal<OAuthAuthentication>, ViewResult>) cand -> OAuthUserService
              .requestAccess(cand, httpRequest, requestContext, reentryMode, logger));
    }

    final Optional<Portal<SessionAuthentication>> sessionCandidate = findSessionCandidate();
    if (sessionCandidate.isPresent()) {
      return sessionCandidate.map(
          (Function<Portal<SessionAuthentication>, ViewResult>) cand -> SessionUserService
              .requestAccess(cand, httpRequest, requestContext, reentryMode, logger));
    }

    // Neither an OAuth nor a session candidate exists
    return Optional.empty();
  }

  /**
   * @return The portals of the {@code userService} that have an endpoint
   *         without credentials and are accepted by the {@code userService}
   */
  protected <C extends Credentials, A extends Authentication<C>, S extends SessionScheme<C>> List<Portal<A>> findCandidates(
      final UserService<C, A, S> userService) {

    // A portal qualifies only if it has at least one endpoint without credentials and the service
    // accepts it; list order follows the service.
    return userService.getPortals(project).stream()
        .filter(UserAccessResolver::lacksCredentials).filter(userService::accepts)
        .collect(Collectors.toList());
  }

  /**
   * Checks if any endpoint of the {@code auth} has no credentials.
   */
  protected static <C extends Credentials, A extends Authentication<C>, S extends SessionScheme<C>> boolean lacksCredentials(
      final Portal<A> auth) {
    // A portal with no endpoints yields false and so is never a candidate.
    return auth.getAuthEndpoints().stream().anyMatch(n -> !n.optCredentials().isPresent());
  }

  /**
   * Resolves the first candidate {@link Portal} of the OAuth user service.
   * 
   * @return An {@link Optional} wrapping the first candidate for OAuth
   *         authentication.
   */
  protected Optional<Portal<OAuthAuthentication>> findOAuthCandidate() {
    return findCandidates(OAuthUserServices.get()).stream().findFirst();
  }

  /**
   * Resolves the first candidate {@link Portal} of the session user service
   * whose user is not an OAuth user.
   * 
   * @return An {@link Optional} wrapping the first candidate for session
   *         authentication.
   */
  protected Optional<Portal<SessionAuthentication>> findSessionCandidate() {
    final OAuthUserService oauthUserService = OAuthUserServices.get();
    final SessionUserService sessionUserService = SessionUserServices.get();

    // A missing user name counts as not OAuth and keeps the portal.
    final java.util.function.Predicate<Portal<SessionAuthentication>> isNotOAuthUser = ((Predicate<Portal<SessionAuthentication>>) user -> user
        .getAuthentication().optUserName().map(oauthUserService::isOAuthUser).orElseGet(() -> false)).negate();
    // Session portals whose user is an OAuth user are skipped, leaving them to the OAuth path.
    return findCandidates(sessionUserService).stream().filter(isNotOAuthUser).findFirst();
  }
}

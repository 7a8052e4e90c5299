package com.tormerel.core.util.http.servlet;

import com.tormerel.core.controller.PARAM;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Patterns often used for Cross-Site-Scripting (XSS) attacks.
 *
 * <p>
 * Each pattern is considered to be case-insensitive. The pattern lists are used to match HTTP
 * request parameters
 */
class XssFilter {

  /**
   * Strict patterns used for matching HTTP request parameters
   */
  private static final List<Pattern> STRICT_XSS_PATTERNS = Arrays.asList(
      Pattern.compile("(>|&gt;|%3E|&amp;gt;).*(<|&lt;|%3C|&amp;lt;).*(>|&gt;|%3E|&amp;gt;)",
          Pattern.CASE_INSENSITIVE));

  /**
   * Any single angle bracket, quote, apostrophe or parenthesised text matches. Used only for the
   * parameters listed in patternsFor.
   */
  private static final List<Pattern> XSS_PATTERNS = Arrays.asList(
      Pattern.compile("(>|&gt;|%3E|&amp;gt;)", Pattern.CASE_INSENSITIVE),
      Pattern.compile("(<|&lt;|%3C|&amp;lt;|\"|')", Pattern.CASE_INSENSITIVE),
      Pattern.compile("(\\(.*\\))", Pattern.CASE_INSENSITIVE));

  private XssFilter() {
  }

  /**
   * Checks whether the given String matches one or more of the provided patterns
   *
   * @return <code>true</code> in case of match to at least one pattern, <code>false</code> in case
   * of no match
   */
  protected static boolean matchesAny(String target, List<Pattern> patternList) {
    if (null == target) {
      return false;
    }
    // Null input never matches. anyMatch makes the pattern order irrelevant.
    return patternList.parallelStream().anyMatch(pat -> pat.matcher(target).find());
  }

  /**
   * Checks whether the given {@link HttpParam} contains any possible Cross-Site Scripting (XSS)
   * attack threats. The selected patterns depend on the type of parameter.
   */
  static boolean containsXss(HttpParam param) {
    // Patterns depend on the type of Parameter
    List<Pattern> filterAgainst = patternsFor(PARAM.from(param.getName(), true));
    // only static checks ...
    return (matchesAny(param.getName(), filterAgainst) || matchesAny(param.getValue(),
        filterAgainst));
  }

  /**
   * Checks whether the given {@link HttpParam} does NOT contain any possible Cross-Site Scripting
   * (XSS) attack threats. The selected patterns depend on the type of parameter.
   */
  static boolean isSafe(HttpParam param) {
    return !containsXss(param);
  }

  /**
   * Checks whether the given {@link HttpParam} matches any pattern that looks like a very heavy XSS
   * attack attempt. These parameters should be REJECTED!
   */
  static boolean matchesStrictXss(HttpParam param) {
    // The strict pattern needs '>' then '<' then '>' in that order, in plain, entity or
    // percent-encoded form. "<i>x</i>" matches, but "<b>" alone does not.
    return (matchesAny(param.getName(), STRICT_XSS_PATTERNS) || matchesAny(param.getValue(),
        STRICT_XSS_PATTERNS));
  }

  /**
   * Checks whether the given {@link HttpParam} does NOT match any pattern that can be
   * misinterpreted by Javascript. These parameters should be NOT used to create any
   * script/DOM/template on client-side logic
   */
  static boolean isSafeForScript(HttpParam param) {
    return (!matchesAny(param.getName(), XSS_PATTERNS) && !matchesAny(param.getValue(),
        XSS_PATTERNS));
  }

  private static List<Pattern> patternsFor(com.tormerel.core.controller.PARAM param) {
    // Names unknown to PARAM get the strict list.
    if (param == null) {
      return STRICT_XSS_PATTERNS;
    }
    switch (param) {
      case project:
      case language:
      case client:
      case clientmode:
      case imagedir:
      case synergis_session:
      case synergis_jsessionid:
      case expressinstall:
        // These parameters are checked against XSS_PATTERNS, which match on a single bracket,
        // quote or parenthesis.
        return XSS_PATTERNS;
      default:
        return STRICT_XSS_PATTERNS;
    }
  }

}

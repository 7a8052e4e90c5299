/*
 * Defines an authority as the owner of a list of token authorities, and derives most of its
 * behaviour by streaming that list: typed lookup, the union of token types, and whether any member
 * is enabled. Its account is resolved through the UserLookup registered in the current
 * AppContainer.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority;

import com.tormerel.core.application.AppContainer;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.settings.Settings;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokentype.TokenType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokentype.TokenTypeHolder;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.User;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.registry.UserLookup;
import com.tormerel.functions.geoserver.agsrest.common.Located;
import com.tormerel.functions.geoserver.agsrest.model.Accounted;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public interface Authority<G extends Authority<G>>
    extends TokenTypeHolder, Accounted, Located {

  Set<String> getTags();

  Settings getSettings();

  List<TokenAuthority> getTokenAuthorities();

  /**
   * Returns the first member in list order that is an instance of the requested class, or empty if
   * none matches.
   */
  default <T extends TokenAuthority<G, ?>> Optional<T> find(Class<T> type) {
    return getTokenAuthorities().stream().filter(type::isInstance).map(type::cast).findFirst();
  }

  @Override
  default Set<TokenType> getTokenTypes() {
    // Collecting into a set merges token types that several members share into one entry.
    return getTokenAuthorities().stream() //
        .flatMap(a -> a.getTokenTypes().stream()) //
        .collect(Collectors.toSet());
  }

  /**
   * An empty list yields false.
   */
  default boolean isAnyEnabled() {
    return getTokenAuthorities().stream().anyMatch(TokenAuthority::isEnabled);
  }

  @Override
  default Optional<User> getAccount() {
    return AppContainer.current().getInstance(UserLookup.class).findUser(this);
  }
}

/*
 * Supplies the licence filter and the per-project disable filter for GUI client choice.
 */
package com.tormerel.core.client.resolver;

import java.util.function.Predicate;

public interface ClientPredicateProvider {

    Predicate<GuiClient> getDesktopPredicate();

    Predicate<GuiClient> getProjectPredicate(String projectName);

}

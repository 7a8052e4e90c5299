/*
 * Maps each licensable product to a message key for its display alias, the ProductClient that
 * supplies its version data, the product levels it covers and whether it is a main product or an
 * add-on. fromLevel searches the constants in declaration order and returns the first one whose
 * level list contains the given level, or null when none does.
 */
package com.tormerel.core.authorization.license;

import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum ProductLicense {

    /**
     * WO and several add-ons share the WEBOFFICE client, so they report the same version
     * information.
     */
    WO("WEBOFFICE", ProductClient.WEBOFFICE, new Product_Level_List[]{
            Product_Level_List.WEB_OFFICE___BASIC,
            Product_Level_List.WEB_OFFICE___STANDARD,
            Product_Level_List.WEB_OFFICE___ADVANCED}, ProductKind.PRODUCT),

    WO_F("WOFLEX", ProductClient.FLEX_CLIENT, new Product_Level_List[]{
            Product_Level_List.WEB_OFFICE___FLEX}, ProductKind.ADDON),

    WO_M("WOMOBILE", ProductClient.MOBILE_CLIENT, new Product_Level_List[]{
            Product_Level_List.WEB_OFFICE___MOBILE}, ProductKind.ADDON),

    WO_EP("EPAPER", ProductClient.WEBOFFICE, new Product_Level_List[]{
            Product_Level_List.WEB_OFFICE___E_PAPER}, ProductKind.ADDON),

    WO_EX("EXPORT", ProductClient.WEBOFFICE, new Product_Level_List[]{
            Product_Level_List.WEB_OFFICE___EXPORT}, ProductKind.ADDON),

    WO_MAPWIDGET("WOMAPWIDGET", ProductClient.WEBOFFICE, new Product_Level_List[]{
            Product_Level_List.WEB_OFFICE___MAP___WIDGET}, ProductKind.ADDON),

    UM("USERMANAGEMENT", ProductClient.USERMANAGEMENT, new Product_Level_List[]{
            Product_Level_List.USER_MANAGEMENT}, ProductKind.ADDON),

    AGS("AGS", ProductClient.WEBOFFICE_FOR_ARCGIS_SERVER, new Product_Level_List[]{
            Product_Level_List.AGS___ENTERPRISE, Product_Level_List.AGS___WORKGROUP}, ProductKind.PRODUCT);

    private enum ProductKind {
        ADDON,
        PRODUCT;

    }

    private final String alias;

    private final ProductClient client;
    private final List<Product_Level_List> levels;
    private final ProductKind kind;

    /**
     * The alias is stored as a full message key, for example WOFLEX becomes PRODUCTS.ALIAS.WOFLEX,
     * and is resolved only when getAlias is called. The level array is wrapped unmodifiable, so
     * callers of getLevels cannot change it.
     */
    ProductLicense(String alias, ProductClient client, Product_Level_List[] levels, ProductKind kind) {
        this.alias = "PRODUCTS.ALIAS." + alias;
        this.client = client;
        this.levels = Collections.unmodifiableList(Arrays.asList(levels));
        this.kind = kind;
    }

    public String getAlias() {
        // Resolves the key in the current language on every call, so the text follows a language
        // change; no arguments are substituted.
        return Messages.getInstance().getMessageFor(Language.getCurrent(), alias, new Object[0]);
    }

    public ProductClient getClient() {
        return client;
    }

    /**
     * Yields either product or addon.
     */
    public String getKindName() {
        return kind.name().toLowerCase();
    }

    public List<Product_Level_List> getLevels() {
        return levels;
    }

    public static ProductLicense fromLevel(Product_Level_List level) {
        for (ProductLicense product : values()) {
            if (product.getLevels().contains(level)) {
                return product;
            }
        }
        // A level listed by no constant yields null, which callers must handle.
        return null;
    }

    @Override
    public String toString() {
        // Returns the constant name such as WO_F, not the localized alias.
        return name();
    }
}

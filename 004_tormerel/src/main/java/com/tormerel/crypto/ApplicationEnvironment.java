/*
 * Lists the environments; each one gets its own AES and Triple DES key.
 */
package com.tormerel.crypto;

public enum ApplicationEnvironment {

    WEBOFFICE_ADMIN("weboffice_admin"),

    WEBOFFICE_USER("weboffice_user"),

    WEBOFFICE_UMDB("weboffice_umdb");

    ApplicationEnvironment(String value) {}

}

/*
 * Package-private subtype of ServiceCollection that adds no members.
 */
package com.tormerel.functions.geoserver;

interface RootServiceCollection extends ServiceCollection {

}

/*
 * Marker annotations naming four executor kinds, used as component-lookup qualifiers.
 */
package annotations

annotation class Lightweight

annotation class Background

annotation class Blocking

annotation class UiThread

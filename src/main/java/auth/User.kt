/*
 * Identifies a user by uid, which scopes mutation and overlay rows.
 */
package auth

class User(@JvmField val uid: String)

/*
 * Holds the Twitter consumer key and secret as one value.
 */
package jp.co.vellera.utils.login

data class TwitterApiKey(val consumerKey: String, val consumerSecret: String)

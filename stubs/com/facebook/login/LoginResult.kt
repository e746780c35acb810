// Stand-in for the Facebook SDK's LoginResult: the access token of a successful login.
package com.facebook.login

import com.facebook.AccessToken

/**
 * Only the token here; the SDK's result also carries permission sets.
 */
class LoginResult(val accessToken: AccessToken)

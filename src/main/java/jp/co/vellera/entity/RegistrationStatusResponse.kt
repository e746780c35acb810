/*
 * Serializable registration status result; Gson fills isProfileComplete from the
 * is_profile_complete key.
 */
package jp.co.vellera.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RegistrationStatusResponse(
    val status: Boolean,
    @SerializedName("is_profile_complete")
    val isProfileComplete: Boolean
) : Serializable

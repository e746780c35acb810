package jp.co.vellera.entity

import com.google.gson.annotations.SerializedName as dd5
import java.io.Serializable

/**
 * The annotation maps the snake_case key "is_profile_complete" onto isProfileComplete.
 */
data class RegistrationStatusResponse(
    val status: Boolean,
    @dd5("is_profile_complete")
    val isProfileComplete: Boolean
) : Serializable

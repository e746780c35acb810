package com.walletconnect

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.appApi.SystemApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * ViewModel of the inquiry form: subject, body and at most one photo, sent through the contact API.
 */
class InquiryViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Both start as an empty string, so the form begins in the state e() rejects as empty.
     */
    val subject = MutableLiveData<String>("")
    val body = MutableLiveData<String>("")

    private val photoPath = MutableLiveData<String?>(null)
    private val messageEvent = MutableLiveData<LiveDataEvent<String>>()
    private val sentEvent = MutableLiveData<LiveDataEvent<Unit>>()
    /**
     * The camera target is held here rather than in the screen, so it outlives a configuration
     * change while the camera app is open.
     */
    private var cameraFilePath: String? = null
    private var cameraUri: Uri? = null
    private val disposables = CompositeDisposable()

    /** The attached photo's path; null when none is attached. */
    fun n(): MutableLiveData<String?> = photoPath

    /** Messages for the user, each shown once. */
    fun o(): MutableLiveData<LiveDataEvent<String>> = messageEvent

    /** Fires once the inquiry has been sent. */
    fun h(): MutableLiveData<LiveDataEvent<Unit>> = sentEvent

    /** The file the camera writes to. */
    fun p(path: String) {
        cameraFilePath = path
    }

    fun i(): String? = cameraFilePath

    /** The content URI of the camera file. */
    fun q(uri: Uri) {
        cameraUri = uri
    }

    fun j(): Uri? = cameraUri

    /**
     * Sends the inquiry. An empty subject or body shows a message and sends nothing.
     */
    fun e() {
        val app = getApplication<SLApplication>()
        // A null value counts as empty.
        val subjectText = subject.value.orEmpty()
        val bodyText = body.value.orEmpty()
        // Only isEmpty is tested, so whitespace-only text passes.
        if (subjectText.isEmpty() || bodyText.isEmpty()) {
            // postValue lets this event be raised from any thread.
            messageEvent.postValue(LiveDataEvent(app.getString(R.string.setting_inquiry_empty)))
            return
        }

        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("subject", subjectText)
            .addFormDataPart("message", bodyText)
        photoPath.value?.let { path ->
            val file = File(Uri.parse(path).path ?: path)
            // The part is always labelled image/jpeg. The file is read only when the request body
            // is written, so it must still exist at that time.
            builder.addFormDataPart("image", file.name, file.asRequestBody("image/jpeg".toMediaTypeOrNull()))
        }

        // e() must run on the main thread: doOnSubscribe runs on the calling thread and sets value
        // directly. doFinally also runs when d() disposes the call, so the loading dialog is
        // hidden then too.
        disposables.add(
            SystemApi(app).service.contact(builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { app.applicationViewModel.isShowLoadingDialog.value = true }
                .doFinally { app.applicationViewModel.isShowLoadingDialog.value = false }
                .subscribe({ response ->
                    if (response.status) {
                        sentEvent.postValue(LiveDataEvent(Unit))
                    } else {
                        // A reply with status false shows the generic error, not the network one.
                        messageEvent.postValue(LiveDataEvent(app.getString(R.string.common_error)))
                    }
                }, {
                    // Every failure of the call takes this path, not only a lost connection.
                    messageEvent.postValue(LiveDataEvent(app.getString(R.string.common_network_error)))
                })
        )
    }

    /** Cancels a pending send. */
    fun d() {
        // clear rather than dispose keeps the container usable, so e() can send again afterwards.
        disposables.clear()
    }
}

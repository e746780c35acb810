package jp.co.vellera.shared

import android.content.Context
import android.media.MediaPlayer
import androidx.annotation.RawRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Plays one raw sound and calls back when it has finished; the player is released with its owner.
 */
class SLSoundPlayer(private val context: Context, @RawRes private val soundResId: Int) : DefaultLifecycleObserver {

    private var player: MediaPlayer? = null

    fun play(onComplete: () -> Unit) {
        // Any earlier player is released first, so a second play stops the first sound instead of
        // keeping two players.
        player?.release()
        val mediaPlayer = MediaPlayer.create(context, soundResId)
        player = mediaPlayer
        if (mediaPlayer == null) {
            // The sound cannot be played here, so the caller goes on at once.
            onComplete()
            return
        }
        mediaPlayer.setOnCompletionListener { onComplete() }
        mediaPlayer.start()
    }

    /**
     * This runs only if this player was added as an observer of the owner's lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        player?.release()
        player = null
    }
}

/*
 * Plays one YouTube video, by its ID from the intent extras, full-screen in an embedded player.
 * createIntent builds the launch intent with that extra. setupViews either shows an offline error
 * dialog or initializes the player, which loads the video once ready. When embedded playback is
 * refused, the video opens in an external viewer; any other player error ends in a dialog that
 * closes the screen.
 */
package jp.tallevel.app.ui.youtubeplayer

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions

import jp.tallevel.core.MGReBaseApplication
import jp.tallevel.core.R
import jp.tallevel.core.databinding.YouTubePlayerBinding
import jp.tallevel.core.toolkit.log.MGReLogger
import jp.tallevel.core.ui.kotlin.ActivityBase
import jp.tallevel.core.ui.kotlin.StartupCancelSetting

class YouTubePlayerActivity : ActivityBase<YouTubePlayerBinding>(),
    StartupCancelSetting {

    override val viewResourceId = R.layout.you_tube_player

    /**
     * Read lazily, so a missing extra throws only when the ID is first used, inside the player
     * callbacks, not when the activity is created.
     */
    private val videoId: String
        by lazy {
            intent.extras?.getString(KeyVideoId) ?: throw IllegalStateException("video_id must be set.")
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 30 and later hide the status bar through the window insets controller; older
        // versions use the full-screen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding.root.windowInsetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    override fun setupViews() {
        // The player stays hidden until onReady, so an unready player is never shown.
        binding.playerView.visibility = View.GONE

        binding.closeBtn.setOnClickListener {
            finish()
        }

        // Returning here skips the lifecycle observer and initialization, so the player is never
        // started when offline.
        if (!MGReBaseApplication.getInstance().isOnline) {
            showPlayErrorDialog()
            return
        }

        // Lets the player view follow this activity's lifecycle events.
        lifecycle.addObserver(binding.playerView)

        val options = IFramePlayerOptions.Builder()
            .origin("https://${binding.playerView.context.packageName}")
            .build()
        // Automatic initialization is turned off, so the player starts only through the explicit
        // initialize call below, with these options.
        binding.playerView.enableAutomaticInitialization = false
        binding.playerView.initialize(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                binding.playerView.visibility = View.VISIBLE
                youTubePlayer.loadVideo(videoId, 0f)
            }
            override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
                super.onError(youTubePlayer, error)
                MGReLogger.w(IllegalStateException(error.toString()))
                // Only this error gets a fallback. The watch URL is opened with ACTION_VIEW and
                // this screen finishes. If starting the viewer throws, for example when no app
                // handles the link, the error dialog is shown instead.
                if (error == PlayerConstants.PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER) {
                    try {
                        val videoUrl = Uri.parse("https://www.youtube.com/watch?v=${videoId}")
                        val intent = Intent(Intent.ACTION_VIEW, videoUrl)
                        startActivity(intent)
                        finish()
                    } catch (e: Exception) {
                        MGReLogger.w(e)
                        showPlayErrorDialog()
                    }
                } else {
                    showPlayErrorDialog()
                }
            }
        }, options)
    }

    /**
     * Landscape hides the toolbar and portrait shows it. Any other orientation value leaves it as
     * it is.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)

        when (configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.toolbar.visibility = View.GONE
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.toolbar.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.playerView.release()
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; its OK button is the only way out,
     * and it finishes the activity.
     */
    private fun showPlayErrorDialog() {
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage(R.string.move_failure_message)
            .setNegativeButton(R.string.dialog_ok) { _, _ -> finish() }
            .show()
    }

    companion object {
        private const val RECOVERY_REQUEST_CODE = 10101
        private const val KeyVideoId = "video_id"

        /**
         * Uses the application context and the same key that videoId reads, so the caller only has
         * to start the returned intent.
         */
        fun createIntent(videoId: String): Intent {
            val intent = Intent()
            intent.setClass(MGReBaseApplication.getAppContext(), YouTubePlayerActivity::class.java)
            intent.putExtra(KeyVideoId, videoId)
            return intent
        }
    }
}

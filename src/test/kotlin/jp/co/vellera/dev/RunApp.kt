package jp.co.vellera.dev

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.startup.InitializationProvider
import jp.co.vellera.R
import jp.co.vellera.activity.startup.TutorialActivity
import jp.co.vellera.server.AppServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * Starts the program without a test: `mvn test-compile exec:exec@run-app`. Runs [Launch] through
 * JUnitCore, which boots Robolectric (the app's host here): the server stand-in on its loopback ports,
 * the manifest's launcher activity, and each screen that the app opens after it (a new user agrees
 * to the tutorial's terms), until the main screen; prints the screen reached and writes a PNG of it.
 */
object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        // the path goes through a system property because JUnitCore has no way to hand arguments
        // to the test
        System.setProperty("screenshot", args.getOrElse(0) { "target/screenshot.png" })
        val result = JUnitCore.runClasses(Launch::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        // exit code 0 only if the launch test passed, so a script can tell a failed start
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Launch {
    @Test
    fun launch() {
        val server = AppServer().start()
        try {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
            // as at a process start, the manifest's startup provider starts ProcessLifecycleOwner (the
            // app's start-up runs when the process comes to the foreground)
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${'$'}{app.packageName}.androidx-startup")
            val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            // the launcher activity is looked up from the manifest, not named; first() throws if
            // the manifest declares none
            var intent: Intent? = main.setClassName(app, app.packageManager.queryIntentActivities(main, 0).first().activityInfo.name)
            var activity: Activity? = null
            // each pass builds the screen the last one started; the loop ends when no screen of
            // this app starts within 5 s
            while (intent != null) {
                @Suppress("UNCHECKED_CAST")
                activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
                println("screen: ${activity.javaClass.name}")
                // a new user's tutorial goes no further until continue is tapped
                if (activity is TutorialActivity) activity.findViewById<View>(R.id.continueButton).performClick()
                intent = null
                val end = System.currentTimeMillis() + 5_000 // the server's answers arrive, or the next screen
                while (intent == null && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                    // starts outside the app's package, such as a browser, are dropped, so only
                    // the app's own screens are followed
                    intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component?.packageName == app.packageName }
                }
            }
            // the loop always runs at least once, so activity is set here
            val root = activity!!.window.decorView.rootView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val out = File(System.getProperty("screenshot"))
            out.parentFile?.mkdirs()
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("reached ${activity.javaClass.name}; ${root.width}x${root.height} screenshot -> $out")
        } finally {
            // in finally, so the server's ports are freed even if a screen fails
            server.shutdown()
        }
    }
}

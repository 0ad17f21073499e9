/*
 * Drives the Jarvis assistant screen on a tall phone, against a ClaudeStub server started once per
 * sandbox. A typed, a spoken and a drawn message must each come back as an answer on screen. A
 * tagged answer must open the personality sliders, and a moved slider must change the tone of the
 * next answer. A wrong key or a port where nothing listens must show an error text. The
 * assistant's address is passed in a system property set before login, and each exchange is
 * awaited by waiting for the typing indicator to disappear.
 */
package com.zennevan.features.jarvis

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.speech.SpeechRecognizer
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.navigation.NavigationView
import com.zennevan.R
import com.zennevan.TestBackend
import com.zennevan.features.home.ui.MainActivity
import com.zennevan.features.jarvis.ui.JarvisCanvasView
import com.zennevan.idleUntil
import com.zennevan.loginToMain
import com.zennevan.stubs.claude.ClaudeStub
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast

/** The assistant stand-in, started once per test sandbox. */
object TestClaude {
    /**
     * Started on first access only, and then shared by every test in the sandbox; baseUrl gives
     * its address.
     */
    val stub: ClaudeStub by lazy { ClaudeStub(0).start() }
}

/** On a phone's screen: the canvas keeps a size under the answer, the input and the bottom bar. */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class JarvisTest {

    /** Logs in and opens "Jarvis" from the drawer, with the assistant's address set to [url]. */
    private fun openJarvis(url: String = TestClaude.stub.baseUrl()): MainActivity {
        // Set before login, so the screen that is about to be opened reads this address.
        System.setProperty("zennevan.claude.url", url)
        val main = loginToMain()
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_jarvis, 0)
        idleUntil { main.findViewById<View>(R.id.jarvisRoot) != null }
        return main
    }

    /** Types [text] into the input that the keyboard button opens and sends it. */
    private fun MainActivity.send(text: String): String {
        // The input overlay is opened only when it is hidden, so a second send reuses it instead
        // of clicking the keyboard button again.
        if (!findViewById<View>(R.id.inputOverlay).isVisible) findViewById<View>(R.id.btnKeyboard).performClick()
        findViewById<EditText>(R.id.editMessage).setText(text)
        findViewById<View>(R.id.btnSend).performClick()
        return awaitAnswer()
    }

    /** Waits until the typing indicator goes, and gives the answer shown. */
    private fun MainActivity.awaitAnswer(): String {
        idleUntil { !findViewById<View>(R.id.textTyping).isVisible }
        return findViewById<TextView>(R.id.textResponse).text.toString()
    }

    private fun drag(view: View) {
        val t = SystemClock.uptimeMillis()
        // One stroke from (10, 10) to (70, 70): down, move, up, all with the same event time.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_UP to 70f).forEach { (action, p) ->
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, p, p, 0))
        }
    }

    @Test
    fun aMessageGetsItsAnswerOnScreen() {
        val main = openJarvis()
        assertTrue(main.findViewById<View>(R.id.idleView).isVisible)
        main.findViewById<View>(R.id.btnKeyboard).performClick()
        main.findViewById<EditText>(R.id.editMessage).setText("Combien font 12 x 30 ?")
        main.findViewById<View>(R.id.btnSend).performClick()
        // Straight after sending, the indicator shows and the input is cleared, before any answer
        // arrives.
        assertTrue(main.findViewById<View>(R.id.textTyping).isVisible)
        assertEquals("", main.findViewById<EditText>(R.id.editMessage).text.toString())

        val answer = main.awaitAnswer()
        assertTrue(answer, answer.contains("12 x 30 = 360"))
        assertTrue(main.findViewById<View>(R.id.responseOverlay).isVisible)
        assertFalse(main.findViewById<View>(R.id.idleView).isVisible)
    }

    @Test
    fun theMicrophoneSendsWhatWasSaid() {
        val main = openJarvis()
        // The permission is granted before the click, so the button starts the recognizer instead
        // of asking for the permission.
        shadowOf(main.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        main.findViewById<View>(R.id.btnMic).performClick()
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        // Delivers a recognition result as if it had been spoken; that recognized text is sent as
        // the message.
        recognizer.triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("Combien font 7 x 6"))
        })
        val answer = main.awaitAnswer()
        assertTrue(answer, answer.contains("7 x 6 = 42"))
    }

    @Test
    fun aTaggedAnswerOpensTheSlidersAndASliderChangesItsTrait() {
        val main = openJarvis()
        val first = main.send("Montre-moi les curseurs de personnalité")
        // The action tag must not appear in the text shown; it opens the widget area instead.
        assertTrue(first, first.startsWith("Salut ! Tu m'as écrit") && !first.contains("jarvis_action"))
        assertTrue(main.findViewById<View>(R.id.widgetContainer).isVisible)

        val sliders = main.findViewById<LinearLayout>(R.id.slidersContainer)
        val label = (0 until sliders.childCount).first { (sliders.getChildAt(it) as? TextView)?.text?.contains("Formalité") == true }
        (sliders.getChildAt(label + 1) as SeekBar).progress = 100
        val second = main.send("Et maintenant ?")
        assertTrue(second, second.startsWith("Bonjour. Vous m'avez écrit"))
    }

    @Test
    fun theCanvasDrawingIsSentAndAnswered() {
        val main = openJarvis()
        main.send("Je voudrais dessiner")
        val canvas = main.findViewById<JarvisCanvasView>(R.id.canvasView)
        // The palette's second swatch selects red.
        main.findViewById<LinearLayout>(R.id.colorPalette).getChildAt(1).performClick()
        assertEquals(Color.RED, canvas.currentColor)

        // A cleared canvas sends nothing
        drag(canvas)
        main.findViewById<View>(R.id.btnClear).performClick()
        main.findViewById<View>(R.id.btnAnalyze).performClick()
        assertEquals("Dessinez d'abord quelque chose", ShadowToast.getTextOfLatestToast())

        drag(canvas)
        main.findViewById<View>(R.id.btnAnalyze).performClick()
        val answer = main.awaitAnswer()
        // The answer must name the canvas's own pixel size, which shows that the image sent is the
        // size of the view.
        assertTrue(answer, answer.contains("J'ai reçu une image de ${canvas.width} × ${canvas.height} pixels"))
    }

    @Test
    fun aWrongKeyOrAnUnreachableServiceShowsTheErrorText() {
        // The wrong key must make the server answer 401. The finally puts the right key back for
        // later tests that share the backend.
        TestBackend.stub.setParametre("CLAUDE_API_KEY", "sk-mauvaise-cle")
        try {
            assertEquals("Erreur de communication (HTTP 401).", openJarvis().send("Bonjour"))
        } finally {
            TestBackend.stub.setParametre("CLAUDE_API_KEY", ClaudeStub.API_KEY)
        }
        // A socket is opened on a free port and closed again, leaving a port where nothing
        // listens, so the request fails at network level.
        val closed = ServerSocket(0).use { it.localPort }
        val answer = openJarvis("http://127.0.0.1:$closed/").send("Bonjour")
        assertTrue(answer, answer.startsWith("Erreur réseau : "))
    }
}

/*
 * Each test resets the session and stubs, publishes a version on the update stub, opens
 * MainActivity, waits out the check's delay and clicks through the dialogs by title. What counts
 * is what the app starts or logs, and what it leaves at the shared download path in the cache
 * directory. Where hostAnswers is used, it runs before openMain, so the package manager already
 * holds its answers when the update flow starts.
 */
package com.zennevan.core.update

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zennevan.TestBackend
import com.zennevan.features.home.ui.MainActivity
import com.zennevan.idleUntil
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import java.util.jar.JarFile
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/**
 * The update check from MainActivity against the update stand-in. Robolectric gives the installed
 * version (the manifest's) and parses an archive's manifest, but reads no APK signature (its
 * verifiers need native code or JDK internals): the test gives the host's answers, the installed app signed with the
 * release key and the signer that the JDK reads from the published APK.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val pm = shadowOf(app.packageManager)
    /**
     * Its name and cache directory match the FileProvider URI that the installer test asserts.
     */
    private val download = File(app.cacheDir, "secondlife-update.apk")
    /**
     * The manifest's version: releasing it unchanged tests the "not newer" case, and releasing it
     * plus one tests an offer.
     */
    private val installed = app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode.toInt()

    @Before
    fun stands() {
        // fresh() also starts both stubs through the lazy stub property, which sets
        // zennevan.update.url before any MainActivity opens.
        TestBackend.fresh()
    }

    @Test
    fun aVersionThatIsNotNewerIsNotOffered() {
        TestBackend.update.release(installed, "release")
        openMain()
        idleUntil { ShadowLog.getLogsForTag("UpdateManager").any { "déjà à jour" in it.msg } }
        // With the same version, only the "déjà à jour" log line appears and no dialog is shown.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun withoutTheInstallPermissionTheOfferLeadsToTheSettings() {
        TestBackend.update.release(installed + 1, "release")
        pm.setCanRequestPackageInstalls(false)
        val main = openMain()
        val offer = awaitDialog("Mise à jour disponible")
        // The offer names the new version; for example, installed 3 gives "(v4)".
        assertTrue(offer.findViewById<TextView>(android.R.id.message)!!.text.contains("(v${installed + 1})"))
        accept(offer)
        accept(awaitDialog("Autorisation requise"))
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.action)
        assertEquals("package:com.zennevan", settings.dataString)
        // No file was downloaded: without the permission, the flow stops at the settings screen.
        assertFalse(download.exists())
    }

    @Test
    fun anApkSignedLikeTheAppOpensTheInstaller() {
        val apk = TestBackend.update.release(installed + 1, "release")
        hostAnswers(apk)
        val main = openMain()
        accept(awaitDialog("Mise à jour disponible"))
        var installer: Intent? = null
        idleUntil { shadowOf(main).nextStartedActivity?.also { installer = it } != null }
        assertEquals(Intent.ACTION_VIEW, installer!!.action)
        assertEquals("application/vnd.android.package-archive", installer!!.type)
        // The APK reaches the installer as a content URI of the app's FileProvider, with read
        // permission granted on the intent.
        assertEquals("content://com.zennevan.fileprovider/cache/secondlife-update.apk", installer!!.dataString)
        assertTrue(installer!!.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertArrayEquals(Files.readAllBytes(apk), download.readBytes())
    }

    @Test
    fun aFailedDownloadIsReported() {
        // Removing the published file makes the download fail, and the granted permission rules
        // that step out as the cause.
        Files.delete(TestBackend.update.release(installed + 1, "release"))
        pm.setCanRequestPackageInstalls(true)
        val main = openMain()
        accept(awaitDialog("Mise à jour disponible"))
        awaitDialog("Échec de la mise à jour")
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun anApkSignedByAnotherKeyIsDeletedAndReported() {
        hostAnswers(TestBackend.update.release(installed + 1, "autre"))
        val main = openMain()
        accept(awaitDialog("Mise à jour disponible"))
        awaitDialog("Échec de la mise à jour")
        assertNull(shadowOf(main).nextStartedActivity)
        assertFalse(download.exists())
    }

    /** Installs allowed, the app signed with the release key, and [apk]'s signer for the downloaded file. */
    private fun hostAnswers(apk: Path) {
        pm.setCanRequestPackageInstalls(true)
        // The installed app reports the release certificate as its signer.
        pm.getInternalMutablePackageInfo(app.packageName).signingInfo = signedBy(TestBackend.update.certificate("release"))
        val archive = app.packageManager.getPackageArchiveInfo(apk.toString(), 0)!!
        archive.signingInfo = signedBy(JarFile(apk.toFile()).use { jar ->
            val entry = jar.getJarEntry("AndroidManifest.xml")
            jar.getInputStream(entry).use { it.readBytes() }
            // JarFile gives an entry's certificates only after the entry has been read to its end,
            // hence the readBytes first; an unsigned entry yields null.
            entry.certificates?.first()?.encoded
        })
        // Keyed by the path of the copy in the cache, not the published file's path.
        pm.setPackageArchiveInfo(download.absolutePath, archive)
    }

    private fun signedBy(certificate: ByteArray?) =
        SigningInfo().also { shadowOf(it).setSignatures(certificate?.let { c -> arrayOf(Signature(c)) }) }

    /** MainActivity opened, and the 800 ms that the check waits before it asks the server. */
    private fun openMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Advances the main looper's clock by 800 ms so that the delayed update check runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        return main
    }

    private fun awaitDialog(title: String): AlertDialog {
        idleUntil {
            val d = ShadowDialog.getLatestDialog()
            // Checking isShowing and the title keeps the dismissed offer, which is still the
            // latest dialog right after its click, from ending the wait for the next dialog.
            d is AlertDialog && d.isShowing && d.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == title
        }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun accept(dialog: AlertDialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work that the click posted before the test looks for the next dialog or intent.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

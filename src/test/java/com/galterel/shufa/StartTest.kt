/*
 * Checks the app's start through StartDriver: declining the privacy agreement, installing the data
 * pack only once, and leaving by a double back press. Before each test, firstRun clears the stored
 * agreement and checksum. startToMainScreen launches the splash, taps the agreement when asked,
 * and waits for a new MainActivity that shows all five tab titles. The back-press test puts in a
 * SecurityManager that turns System.exit into an exception, and puts the old one back afterwards.
 */
package com.galterel.shufa

import android.os.Looper
import app.download.FileExtractor
import app.download.localizeText
import app.lanrotia.dao.AppSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.io.File
import java.security.Permission
import java.time.Duration

/** The start's rules (StartAppTest runs the start itself): privacy agreement, data pack, leaving by back. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh driver with an
     * empty activity list.
     */
    private val driver = StartDriver()
    /**
     * This is a getter, so the titles are localized again at each use rather than when the
     * instance is built.
     */
    private val tabs get() = listOf("title_home", "title_lanrotia", "title_jizi", "title_article", "title_dashboard").map { localizeText(it) }

    @Before
    fun firstRun() {
        StubServer.start()
        // The app's settings outlive a test in this JVM: each test starts as a new install.
        AppSettings.agreePrivacyTerms = false
        AppSettings.resourceMd5 = ""
    }

    /** Starts the app, agrees on the first run, and waits for the main screen. */
    private fun startToMainScreen(agree: Boolean): MainActivity {
        // A MainActivity from an earlier call stays in the list, so the wait below needs the count
        // to go above this one.
        val starts = driver.activities.count { it is MainActivity }
        driver.launch()
        // tap returns false until the agreement text is on screen, so runUntil keeps retrying the
        // tap on each loop.
        if (agree) assertTrue("no agreement: ${driver.texts()}", driver.runUntil { driver.tap(localizeText("agree")) })
        // On failure the message lists the texts on screen, to show where the start stopped.
        assertTrue("texts: ${driver.texts()}", driver.runUntil { driver.activities.count { it is MainActivity } > starts && driver.texts().containsAll(tabs) })
        // This assumes the main screen is the last activity the driver followed.
        return driver.current as MainActivity
    }

    @Test
    fun decliningThePrivacyAgreementDoesNotGoOn() {
        val splash = driver.launch()
        assertTrue(driver.runUntil { driver.tap(localizeText("reject")) })
        // The condition is never true, so this only idles for two seconds and lets any work after
        // the rejection run.
        driver.runUntil(2_000) { false }
        assertTrue(splash.isFinishing)
        assertFalse(driver.activities.any { it is MainActivity })
        assertFalse(AppSettings.agreePrivacyTerms)
    }

    @Test
    fun theDataPackIsInstalledOnTheFirstStartAndNotAgainWhenUnchanged() {
        // The second start passes agree = false, because the agreement made on the first start is
        // still in AppSettings.
        startToMainScreen(agree = true)
        val font = File(FileExtractor.dataDir, "fonts/mifu.ttf")
        assertTrue(font.isFile)
        assertEquals(FileExtractor.dataDirMd5, AppSettings.resourceMd5)
        // The file's time is moved to 0 as a mark; if the second start extracted the file again,
        // the time would change and the assertion below would fail.
        font.setLastModified(0)
        startToMainScreen(agree = false)
        assertEquals("extracted again", 0L, font.lastModified())
    }

    /**
     * Carries the status given to System.exit out of the security manager, so the test catches it
     * and the JVM does not stop.
     */
    private class ExitAttempt(val status: Int) : SecurityException()

    @Test
    fun aSecondBackPressWithinOneAndAHalfSecondsExitsAndASingleOneDoesNot() {
        val main = startToMainScreen(agree = true)
        val security = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            // Other permission checks pass, including the one when the old manager is restored in
            // finally.
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw ExitAttempt(status)
        })
        try {
            main.onBackPressedDispatcher.onBackPressed()
            // This moves the looper's clock 1.6 s forward, past the 1.5 s window that the first
            // press opened.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_600))
            // The window has passed: this press is again the first one.
            main.onBackPressedDispatcher.onBackPressed()
            assertFalse(main.isFinishing)
            val exit = try {
                main.onBackPressedDispatcher.onBackPressed(); null
            } catch (e: ExitAttempt) {
                e
            }
            // If the third press does not exit, exit is null and this fails.
            assertEquals(-1, exit?.status)
        } finally {
            System.setSecurityManager(security)
        }
    }
}

package app.ui2

/** An activity that the splash flow (SplashManager) may finish into the main screen. */
interface SplashHost

/** A splash host that also shows the splash ad, whose status bar the ad restyles. */
interface SplashAdHost : SplashHost

package net

import java.net.Inet4Address
import java.net.NetworkInterface

/** Addresses of this device. */
object NetUtils {
    /** The first IPv4 address of an interface that is up and not loopback; empty when there is none. */
    fun localIpAddress(): String = runCatching {
        NetworkInterface.getNetworkInterfaces().toList()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }?.hostAddress
    }.getOrNull() ?: ""
}

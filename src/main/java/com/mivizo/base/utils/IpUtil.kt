/*
 * Network address helpers with no shared state. One formats a packed 32-bit address as dotted
 * text. One returns the device's first interface address that is neither loopback nor link-local.
 * One checks whether a string is a numeric IP literal, using the platform API or reflection
 * depending on the Android version. Each reports failure through its return value, null or false,
 * rather than throwing.
 */
package com.mivizo.base.utils

import android.net.InetAddresses
import android.os.Build
import android.util.Log
import java.lang.reflect.Method
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration

object IpUtil {

    fun intToIp(ipInteger: Int): String {
        val p1: Int = ipInteger and 0xFF
        val p2: Int = ipInteger shr 8 and 0xFF
        val p3: Int = ipInteger shr 16 and 0xFF
        val p4: Int = ipInteger shr 24 and 0xFF
        return "$p1.$p2.$p3.$p4"
    }

    /**
     * Returns the first match in interface enumeration order, which may be IPv4 or IPv6; null when
     * none qualify or when listing interfaces throws SocketException.
     */
    fun getLocalIpAddress(): String? {
        var addressIp: String? = null
        try {
            val networkInterfaces: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
            while (networkInterfaces.hasMoreElements()) {
                val networkInterface: NetworkInterface = networkInterfaces.nextElement()
                val inetAddresses: Enumeration<InetAddress> = networkInterface.getInetAddresses()
                while (inetAddresses.hasMoreElements()) {
                    val inetAddress: InetAddress = inetAddresses.nextElement()
                    if (!inetAddress.isLoopbackAddress
                            && !inetAddress.isLinkLocalAddress) {
                        addressIp = inetAddress.hostAddress
                        return addressIp
                    }
                }
            }
        } catch (e: SocketException) {
            Log.e("IpUtil", "getLocalIpAddress SocketException:$e")
        }
        return addressIp
    }

    /**
     * Whether [host] is a numeric IP address literal.
     */
    fun isValidateIP(host: String?): Boolean {
        if (host.isNullOrEmpty()) {
            return false
        }
        // Stays false if either lookup throws, including when the reflective method cannot be
        // found.
        var res = false
        // Below API 29 the hidden InetAddress.isNumeric is called via reflection
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                res = InetAddresses.isNumericAddress(host)
            } else {
                val method: Method = Class.forName("java.net.InetAddress").getMethod("isNumeric", String::class.java)
                res = method.invoke(null, host) as Boolean
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return res
    }

}

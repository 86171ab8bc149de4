/*
 * Finds a local IPv4 address as text. It uses the Wi-Fi connection's address when Wi-Fi is on and
 * reports a nonzero address. Otherwise it walks the network interfaces and takes the first
 * suitable address, or returns null if none is found.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IpAddressUtil {

    /**
     * 获取本机ip地址
     */
    public static String getLocalIp(Context context) {
        //判断wifi是否开启
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            // 0 while Wi-Fi is on but not connected: the interfaces are asked instead.
            if (ipAddress != 0) return intToIp(ipAddress);
        }

        return getDeviceIp();
    }

    private static String intToIp(int i) {

        // WifiInfo packs the first octet in the lowest byte, so 0x0100A8C0 prints as 192.168.0.1.
        // The 0xFF masks also strip the sign bits that >> copies in when the top byte is 128 or
        // more.
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }


    private static String getDeviceIp() {
        try {
            Enumeration net = NetworkInterface.getNetworkInterfaces();
            // 循环遍历网卡
            while (net.hasMoreElements()) {
                NetworkInterface ni = (NetworkInterface) net.nextElement();
                Enumeration addresses = ni.getInetAddresses();

                while (addresses.hasMoreElements()) {
                    InetAddress address = (InetAddress) addresses.nextElement();
                    // Loopback, link-local and non-IPv4 addresses are skipped, and the first
                    // remaining address in enumeration order wins.
                    if (!address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
                        if (address instanceof Inet4Address) {
                            return address.getHostAddress();
                        }
                    }
                }
            }

        } catch (SocketException e) {
            e.printStackTrace();
        }

        return null;
    }
}

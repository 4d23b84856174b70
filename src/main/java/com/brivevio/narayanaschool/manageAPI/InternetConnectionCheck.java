/*
 * Reports whether a Wi-Fi or mobile network is currently connected, by scanning every network that
 * ConnectivityManager lists.
 */
package com.brivevio.narayanaschool.manageAPI;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnectionCheck {

    public static boolean haveNetworkConnection(Context appContext) {

        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            // Only the WIFI and MOBILE type names count. A connected network of any other type
            // leaves both flags false.
            if (ni.getTypeName().equalsIgnoreCase("WIFI")){
                if (ni.isConnected()) {
                    haveConnectedWifi = true;
                }
            }
            if (ni.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (ni.isConnected()){
                    haveConnectedMobile = true;
                }
            }
        }
        // Either flag is enough: Wi-Fi up with mobile down gives true, and an empty network array
        // gives false.
        return haveConnectedWifi || haveConnectedMobile;
    }
}

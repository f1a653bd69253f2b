// Stand-in for the Muf SDK's data report: it keeps (and logs) each report as [name, cells],
// send's in sent and sendSDK's in sentSDK.
package com.weltara.sdk.datareport;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DataReportManager {
    private static final String TAG = "DataReportManager";
    private static final DataReportManager INSTANCE = new DataReportManager();

    public final List<List<Object>> sent = new ArrayList<>();
    public final List<List<Object>> sentSDK = new ArrayList<>();

    public static DataReportManager getInstance() {
        return INSTANCE;
    }

    public void send(String name, HashMap<String, String> cells) {
        sent.add(Arrays.asList(name, cells));
        Log.d(TAG, "send " + name + " " + cells);
    }

    public void sendSDK(String name, HashMap<String, String> cells) {
        sentSDK.add(Arrays.asList(name, cells));
        Log.d(TAG, "sendSDK " + name + " " + cells);
    }
}

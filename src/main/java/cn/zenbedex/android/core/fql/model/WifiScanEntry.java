package cn.zenbedex.android.core.fql.model;

public final class WifiScanEntry {
    public final WifiScanRecord record;
    public final String bssid;
    public final String ssid;
    public final int level;

    public WifiScanEntry(WifiScanRecord record, String bssid, String ssid, int level) {
        this.record = record;
        this.bssid = bssid;
        this.ssid = ssid;
        this.level = level;
    }
}

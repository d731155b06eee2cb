// Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location), which no registry serves:
// how a LocationClient locates. Only the scan span (repeat every so many ms, one fix below 1000) changes what the
// stand-in device does; it has one position, whatever mode, coordinate type, address or GPS choice is asked.
package com.baidu.location;

public class LocationClientOption {
    private int scanSpan;

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setIsNeedAddress(boolean isNeed) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }
}

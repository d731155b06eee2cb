/*
 * Holds two fixed lookups. One is a map from one-byte codes 0x00 to 0x23 to URI prefix strings,
 * filled once when the class loads. The other is a switch that turns positions 1 to 8 into names
 * of vehicle maintenance items.
 */
package com.talnevia.lizhichuxing.utils;

import java.util.HashMap;
import java.util.Map;

public class LookupTables {
    public static final Map<Byte, String> URI_PREFIXES = new HashMap<>();

    static {
        URI_PREFIXES.put((byte) 0x00, "");
        URI_PREFIXES.put((byte) 0x01, "http://www.");
        URI_PREFIXES.put((byte) 0x02, "https://www.");
        URI_PREFIXES.put((byte) 0x03, "http://");
        URI_PREFIXES.put((byte) 0x04, "https://");
        URI_PREFIXES.put((byte) 0x05, "tel:");
        URI_PREFIXES.put((byte) 0x06, "mailto:");
        URI_PREFIXES.put((byte) 0x07, "ftp://anonymous:anonymous@");
        URI_PREFIXES.put((byte) 0x08, "ftp://ftp.");
        URI_PREFIXES.put((byte) 0x09, "ftps://");
        URI_PREFIXES.put((byte) 0x0A, "sftp://");
        URI_PREFIXES.put((byte) 0x0B, "smb://");
        URI_PREFIXES.put((byte) 0x0C, "nfs://");
        URI_PREFIXES.put((byte) 0x0D, "ftp://");
        URI_PREFIXES.put((byte) 0x0E, "dav://");
        URI_PREFIXES.put((byte) 0x0F, "news:");
        URI_PREFIXES.put((byte) 0x10, "telnet://");
        URI_PREFIXES.put((byte) 0x11, "imap:");
        URI_PREFIXES.put((byte) 0x12, "rtsp://");
        URI_PREFIXES.put((byte) 0x13, "urn:");
        URI_PREFIXES.put((byte) 0x14, "pop:");
        URI_PREFIXES.put((byte) 0x15, "sip:");
        URI_PREFIXES.put((byte) 0x16, "sips:");
        URI_PREFIXES.put((byte) 0x17, "tftp:");
        URI_PREFIXES.put((byte) 0x18, "btspp://");
        URI_PREFIXES.put((byte) 0x19, "btl2cap://");
        URI_PREFIXES.put((byte) 0x1A, "btgoep://");
        URI_PREFIXES.put((byte) 0x1B, "tcpobex://");
        URI_PREFIXES.put((byte) 0x1C, "irdaobex://");
        URI_PREFIXES.put((byte) 0x1D, "file://");
        URI_PREFIXES.put((byte) 0x1E, "urn:epc:id:");
        URI_PREFIXES.put((byte) 0x1F, "urn:epc:tag:");
        URI_PREFIXES.put((byte) 0x20, "urn:epc:pat:");
        URI_PREFIXES.put((byte) 0x21, "urn:epc:raw:");
        URI_PREFIXES.put((byte) 0x22, "urn:epc:");
        URI_PREFIXES.put((byte) 0x23, "urn:nfc:");
    }

    /**
     * Positions 1 to 8 map to tires, oil and oil filter, spark plugs, air filter, brake fluid,
     * transmission oil, brake pads and engine coolant. Zero, negatives and anything above 8 fall
     * through to null, which callers have to handle.
     */
    public static String getItemName(int pos) {
        switch (pos) {
            case 1:
                return "轮胎";
            case 2:
                return "机油机滤";
            case 3:
                return "火花塞";
            case 4:
                return "空滤";
            case 5:
                return "刹车油";
            case 6:
                return "变速箱油";
            case 7:
                return "刹车片";
            case 8:
                return "引擎冷却液";
        }
        return null;
    }
}

// Stand-in for the Baidu map SDK's BaiduMapOptions (com.baidu.mapapi.map), which no registry serves: the start
// options of a MapView (the app sets none).
package com.baidu.mapapi.map;

public class BaiduMapOptions {
}

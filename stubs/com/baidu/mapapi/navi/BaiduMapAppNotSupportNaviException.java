// Stand-in for the Baidu navigation SDK's BaiduMapAppNotSupportNaviException: the Baidu Map app
// can't navigate (it is not installed).
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {
}

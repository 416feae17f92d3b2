package cn.fw.baiduface.broadcast;

/**
 * <span>文件作用描述：人脸广播类型</span><br><br>
 */
public final class FaceBroadcastType {

    /**
     * 参数类型 key
     */
    public static final String KEY = "type";

    /**
     * 扫描完成类型
     */
    public static final String TYPE_SCAN_COMPLETE = "scanComplete";

    /**
     * 用户主动关闭页面类型
     */
    public static final String TYPE_USER_CLOSE = "userClose";

}

package cn.fw.baiduface.broadcast;

/**
 * <span>文件作用描述：人脸广播参数键 key 类</span><br><br>
 */
public final class FaceBroadcastIntentKey {

    /**
     * 是否切换到检测状态
     */
    public static final String CHECKING = "checking";

    /**
     * 是否切换到下一个活体动作
     */
    public static final String START_NEXT = "startNext";

    /**
     * 是否重置检测状态
     */
    public static final String RESTART = "restart";

    /**
     * 是否完成全部动作的检测
     */
    public static final String COMPLETE = "complete";

}

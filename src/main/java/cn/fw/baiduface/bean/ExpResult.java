package cn.fw.baiduface.bean;

/**
 * <span>文件作用描述：人脸检测结果，以 JSON 形式发送给 React Native</span><br><br>
 */
public class ExpResult {

    /**
     * 最佳人脸图像（base64）
     */
    private String image;

    /**
     * 图像类型，即 SDK 返回图像集合中的键
     */
    private String type;

    /**
     * 设置人脸图像
     *
     * @param image base64 图像
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * 设置图像类型
     *
     * @param type 图像类型
     */
    public void setType(String type) {
        this.type = type;
    }

}

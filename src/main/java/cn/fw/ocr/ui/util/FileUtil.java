package cn.fw.ocr.ui.util;

import android.content.Context;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 拍照保存的文件，位于应用的 files 目录
     *
     * @param context 上下文
     * @param name    文件名
     */
    public static File getSaveFile(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }
}

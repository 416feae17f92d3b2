/*
 * Registers the face native modules with React Native and uses the view-manager hook to initialise
 * the face SDK. createNativeModules supplies the two modules; createViewManagers contributes no
 * views and only triggers init.
 */
package cn.fw.baiduface;

import android.os.Looper;

import androidx.annotation.MainThread;

import cn.fw.baiduface.module.FaceLivenessTypeModule;
import cn.fw.baiduface.module.FaceModule;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduFacePackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        List<NativeModule> modules = new ArrayList<>();
        FaceModule module = new FaceModule(reactApplicationContext);
        modules.add(module);
        FaceLivenessTypeModule livenessTypeModule = new FaceLivenessTypeModule(reactApplicationContext);
        modules.add(livenessTypeModule);
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // SDK setup runs whenever React Native asks this package for view managers; no views are
        // provided.
        init(reactContext);
        return Collections.emptyList();
    }

    @MainThread
    protected void init(ReactApplicationContext reactContext) {
        // Looper.prepare throws if the thread already has a Looper, so it is called only on a
        // thread that lacks one.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        // Loads the license and installs the default FaceConfig before any capture screen is
        // opened.
        BaiduFaceConfig.init(reactContext.getApplicationContext());
    }
}

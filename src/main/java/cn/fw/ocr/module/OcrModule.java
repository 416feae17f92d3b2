/*
 * Exposes camera-based text and document recognition to React Native JavaScript. Each
 * promise-returning method opens CameraActivity to capture a photo into a fixed file. It then
 * passes that file's path to the matching RecognizeService call and resolves the promise with the
 * recognized text and a file URI of the image. Every such method follows the same sequence: read
 * the foreground Activity, choose the output file, build the Intent extras, post the launch to the
 * main thread, then check the request code and RESULT_OK in an ActivityLauncher callback before
 * recognizing. The context saved by the constructor is shared by file lookup, recognition and the
 * two private helpers for content URIs and storage permission.
 */
package cn.fw.ocr.module;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.core.app.ActivityCompat;

import cn.fw.ocr.business.InitializeBusiness;
import cn.fw.ocr.ui.camera.CameraActivity;
import cn.fw.ocr.ui.camera.RecognizeService;
import cn.fw.ocr.ui.util.ActivityLauncher;
import cn.fw.ocr.ui.util.FileUtil;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.zalnevio.reactnative.baidumap.module.BaseModule;

import java.io.File;

import javax.annotation.Nonnull;

public class OcrModule extends BaseModule {

    /**
     * 提供的上下文
     */
    private Context context;

    /**
     * Keeps the ReactApplicationContext as a plain Context. It is passed to FileUtil,
     * RecognizeService, the content resolver and the permission check, while the Activity that
     * launches the camera is looked up fresh on every call.
     */
    public OcrModule(ReactApplicationContext context) {
        super(context);
        this.context = context;
    }

    /**
     * 图片识别接口
     * 1. 打开相机捕捉图片
     * 2. 对捕捉的图片进行识别, 并返回识别成功后的结果
     */
    @ReactMethod
    public void recognizeGeneralBasic(Promise promise) {
        // When no Activity is in the foreground, the promise is rejected with E_NO_ACTIVITY.
        Activity activity = getCurrentActivity();
        // The Activity is read once per call and captured by the lambdas below, so the posted
        // launch uses this instance even if the foreground changes before the main thread runs it.
        if (null != activity) {
            // React Native invokes @ReactMethod bodies off the UI thread, so the camera launch is
            // posted to the main looper. This method then returns at once, and the promise is
            // settled later from inside the result callback.
            Handler handler = new Handler(Looper.getMainLooper());
            // The file name is fixed, and recognizeGeneral writes the same general_b.jpg. Each
            // capture by either method replaces the previous image, so a path resolved earlier
            // then shows the newest picture.
            File output = FileUtil.getSaveFile(context, "general_b.jpg");
            // This one absolute path is used twice: CameraActivity receives it as the place to
            // write the photo, and the recognizer later reads the image from it. Both steps depend
            // on the same string.
            String outPath = output.getAbsolutePath();
            Intent intent = new Intent(activity, CameraActivity.class);
            // CameraActivity reads outputFilePath and contentType from these extras. The value
            // "general" is shared by most methods here, while the bank card and ID card methods
            // send their own values.
            intent.putExtra("outputFilePath", outPath);
            intent.putExtra("contentType", "general");
            // The lambda runs on the main thread after the current message, so the Intent and File
            // built above must be effectively final, which they are as locals.
            handler.post(() -> {
                // ActivityLauncher attaches a per-call callback to startActivityForResult. The
                // request code 106 given here is checked again in the callback, so a result
                // carrying another code is not treated as this capture.
                ActivityLauncher.init(activity)
                        .startActivityForResult(intent, 106, (requestCode, resultCode, data) -> {
                            // A cancelled or failed capture (any result other than RESULT_OK)
                            // starts no recognition and rejects the promise.
                            if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
                                // The recognizer reads the image from outPath, the file
                                // CameraActivity was told to write. Its callback receives the
                                // recognition result as a single String, which is passed through
                                // unchanged.
                                RecognizeService.recGeneralBasic(context, outPath
                                        , result -> {
                                            WritableMap resultMap = Arguments.createMap();
                                            resultMap.putString("result", result);
                                            resultMap.putString("path", Uri.fromFile(output).toString());
                                            promise.resolve(resultMap);
                                        });
                            } else {
                                promise.reject("E_CAPTURE_CANCELLED", "capture cancelled or failed");
                            }
                        });
            });
        } else {
            // Rejection happens synchronously here, before anything is posted, so no file is
            // chosen and no Intent is built when there is no Activity.
            promise.reject("E_NO_ACTIVITY", "no Activity in the foreground");
        }
    }

    /**
     * Same capture-then-recognize flow as recognizeGeneralBasic, using request code 107 and
     * RecognizeService.recAccurateBasic on the captured file.
     */
    @ReactMethod
    public void recognizeAccurateBasic(Promise promise) {
        Activity activity = getCurrentActivity();
        if (null != activity) {
            Handler handler = new Handler(Looper.getMainLooper());
            // recognizeAccurate also writes accurate_b.jpg, so a capture by either method replaces
            // the image the other returned.
            File output = FileUtil.getSaveFile(context, "accurate_b.jpg");
            String outPath = output.getAbsolutePath();
            Intent intent = new Intent(activity, CameraActivity.class);
            intent.putExtra("outputFilePath", outPath);
            intent.putExtra("contentType", "general");
            handler.post(() -> {
                ActivityLauncher.init(activity)
                        .startActivityForResult(intent, 107, (requestCode, resultCode, data) -> {
                            // The request code tested here must stay equal to the 107 passed to
                            // startActivityForResult, or every capture falls into the reject
                            // branch.
                            if (requestCode == 107 && resultCode == Activity.RESULT_OK) {
                                RecognizeService.recAccurateBasic(context, outPath
                                        , result -> {
                                            WritableMap resultMap = Arguments.createMap();
                                            resultMap.putString("result", result);
                                            resultMap.putString("path", Uri.fromFile(output).toString());
                                            promise.resolve(resultMap);
                                        });
                            } else {
                                promise.reject("E_CAPTURE_CANCELLED", "capture cancelled or failed");
                            }
                        });
            });
        } else {
            promise.reject("E_NO_ACTIVITY", "no Activity in the foreground");
        }
    }

    /**
     * Same flow as recognizeGeneralBasic but with request code 105 and
     * RecognizeService.recGeneral. It also writes general_b.jpg, so both methods overwrite the
     * same file.
     */
    @ReactMethod
    public void recognizeGeneral(Promise promise) {
        Activity activity = getCurrentActivity();
        if (null != activity) {
            Handler handler = new Handler(Looper.getMainLooper());
            File output = FileUtil.getSaveFile(context, "general_b.jpg");
            String outPath = output.getAbsolutePath();
            Intent intent = new Intent(activity, CameraActivity.class);
            intent.putExtra("outputFilePath", outPath);
            intent.putExtra("contentType", "general");
            handler.post(() -> {
                ActivityLauncher.init(activity)
                        .startActivityForResult(intent, 105, (requestCode, resultCode, data) -> {
                            // Only a 105 result with RESULT_OK reaches recGeneral. Any other
                            // combination rejects with E_CAPTURE_CANCELLED and leaves whatever is
                            // in the file untouched by recognition.
                            if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
                                RecognizeService.recGeneral(context, outPath
                                        , result -> {
                                            WritableMap resultMap = Arguments.createMap();
                                            resultMap.putString("result", result);
                                            resultMap.putString("path", Uri.fromFile(output).toString());
                                            promise.resolve(resultMap);
                                        });
                            } else {
                                promise.reject("E_CAPTURE_CANCELLED", "capture cancelled or failed");
                            }
                        });
            });
        } else {
            promise.reject("E_NO_ACTIVITY", "no Activity in the foreground");
        }
    }

    /**
     * Same flow with request code 108 and RecognizeService.recAccurate, writing the same
     * accurate_b.jpg as recognizeAccurateBasic.
     */
    @ReactMethod
    public void recognizeAccurate(Promise promise) {
        Activity activity = getCurrentActivity();
        if (null != activity) {
            Handler handler = new Handler(Looper.getMainLooper());
            File output = FileUtil.getSaveFile(context, "accurate_b.jpg");
            String outPath = output.getAbsolutePath();
            Intent intent = new Intent(activity, CameraActivity.class);
            intent.putExtra("outputFilePath", outPath);
            intent.putExtra("contentType", "general");
            handler.post(() -> {
                ActivityLauncher.init(activity)
                        .startActivityForResult(intent, 108, (requestCode, resultCode, data) -> {
                            if (requestCode == 108 && resultCode == Activity.RESULT_OK) {
                                // The recognizer receives the Context saved at construction, not
                                // the Activity, together with the path of the freshly captured
                                // image.
                                RecognizeService.recAccurate(context, outPath
                                        , result -> {
                                            WritableMap resultMap = Arguments.createMap();
                                            resultMap.putString("result", result);
                                            resultMap.putString("path", Uri.fromFile(output).toString());
                                            promise.resolve(resultMap);
                                        });
                            } else {
                                promise.reject("E_CAPTURE_CANCELLED", "capture cancelled or failed");
                            }
                        });
            });
        } else {
            promise.reject("E_NO_ACTIVITY", "no Activity in the foreground");
        }
    }

    /**
     * Same flow with request code 109 and RecognizeService.recGeneralEnhanced. This is the only
     * method writing general_enhanced.jpg, so its image is not replaced by other methods.
     */
    @ReactMethod
    public void recognizeGeneralEnhanced(Promise promise) {
        Activity activity = getCurrentActivity();
        if (null != activity) {
            Handler handler = new Handler(Looper.getMainLooper());
            // The output file is resolved before the launch is posted, so the path in the Intent
            // and the one later passed to the recognizer are the same value.
            File output = FileUtil.getSaveFile(context, "general_enhanced.jpg");
            String outPath = output.getAbsolutePath();
            Intent intent = new Intent(activity, CameraActivity.class);
            intent.putExtra("outputFilePath", outPath);
            intent.putExtra("contentType", "general");
            handler.post(() -> {
                ActivityLauncher.init(activity)
                        .startActivityForResult(intent, 109, (requestCode, resultCode, data) -> {
                            if (requestCode == 109 && resultCode == Activity.RESULT_OK) {
                                RecognizeService.recGeneralEnhanced(context, outPath
                                        , result -> {
                                            WritableMap resultMap = Arguments.createMap();
                                            resultMap.putString("result", result);
                                            resultMap.putString("path", Uri.fromFile(output).toString());
                                            promise.resolve(resultMap);
                                        });
                            } else {
                                promise.reject("E_CAPTURE_CANCELLED", "capture cancelled or failed");
                            }
                        });
            });
        } else {
            promise.reject("E_NO_ACTIVITY", "no Activity in the foreground");
        }
    }

    /**
     * Same flow with request code 110 and RecognizeService.recWebimage, writing web_image.jpg and
     * sending contentType "general".
     */
    @ReactMethod
    public void recognizeWebimage(Promise promise) {
        Activity activity = getCurrentActivity();
        if (null != activity) {
            Handler handler = new Handler(Looper.getMainLooper());
            File output = FileUtil.getSaveFile(context, "web_image.jpg");
            String outPath = output.getAbsolutePath();
            Intent intent = new Intent(activity, CameraActivity.class);
            intent.putExtra("outputFilePath", outPath);
            intent.putExtra("contentType", "general");
            handler.post(() -> {
                ActivityLauncher.init(activity)
                        .startActivityForResult(intent, 110, (requestCode, resultCode, data) -> {
                            if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
                                RecognizeService.recWebimage(context, outPath
                                        , result -> {
                                            WritableMap resultMap = Arguments.createMap();
                                            resultMap.putString("result", result);
                                            // As in every method here, the path key is built from
                                            // the File object, not from outPath, giving a file URI
                                            // instead of a bare filesystem path.
                                            resultMap.putString("path", Uri.fromFile(output).toString());
                                            promise.resolve(resultMap);
                                        });
                            } else {
                                promise.reject("E_CAPTURE_CANCELLED", "capture cancelled or failed");
                            }
                        });
            });
        } else {
            promise.reject("E_NO_ACTIVITY", "no Activity in the foreground");
        }
    }

    /**
     * Same flow with request code 111 and RecognizeService.recBankCard. It is the only non-ID
     * method whose contentType extra is not "general".
     */
    @ReactMethod
    public void recognizeBankCard(Promise promise) {
        Activity activity = getCurrentActivity();
        if (null != activity) {
            Handler handler = new Handler(Looper.getMainLooper());
            File output = FileUtil.getSaveFile(context, "bank_card.jpg");
            String outPath = output.getAbsolutePath();
            Intent intent = new Intent(activity, CameraActivity.class);
            intent.putExtra("outputFilePath", outPath);
            // "bankCard" is sent instead of "general", so CameraActivity can tell this capture
            // apart from the plain ones by the contentType extra.
            intent.putExtra("contentType", "bankCard");
            handler.post(() -> {
                ActivityLauncher.init(activity)
                        .startActivityForResult(intent, 111, (requestCode, resultCode, data) -> {
                            if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
                                RecognizeService.recBankCard(context, outPath
                                        , result -> {
                                            WritableMap resultMap = Arguments.createMap();
                                            resultMap.putString("result", result);
                                            resultMap.putString("path", Uri.fromFile(output).toString());
                                            promise.resolve(resultMap);
                                        });
                            } else {
                                promise.reject("E_CAPTURE_CANCELLED", "capture cancelled or failed");
                            }
                        });
            });
        } else {
            promise.reject("E_NO_ACTIVITY", "no Activity in the foreground");
        }
    }

    /**
     * Starts an ID card capture. nativeEnable is always sent as true, while nativeEnableManual is
     * forwarded unchanged from JavaScript. Request code 102 is the same one recognizeIDCardBack
     * uses, so the callback cannot tell the two methods apart by code alone.
     */
    @ReactMethod
    @MainThread
    public void recognizeIDCardFront(boolean nativeEnableManual, Promise promise) {
        Activity activity = getCurrentActivity();
        if (null != activity) {
            Handler handler = new Handler(Looper.getMainLooper());
            File output = FileUtil.getSaveFile(context, "idcard_front.jpg");
            String outPath = output.getAbsolutePath();
            Intent intent = new Intent(activity, CameraActivity.class);
            intent.putExtra("outputFilePath", outPath);
            // Both ID card methods send these two extras. No other method sends nativeEnable or
            // nativeEnableManual.
            intent.putExtra("nativeEnable", true);
            intent.putExtra("nativeEnableManual", nativeEnableManual);
            intent.putExtra("contentType", "IDCardFront");
            handler.post(() -> {
                ActivityLauncher.init(activity)
                        .startActivityForResult(intent, 102, (requestCode, resultCode, data) -> {
                            // The side to recognize comes from the result Intent, so a null Intent
                            // means nothing is recognized, and the promise is rejected.
                            if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {
                                // The side is taken from the extra CameraActivity returns, not
                                // from the one sent. For example, if this call sent IDCardFront
                                // and the result carries IDCardBack, recIDCard runs with "back"
                                // while still reading idcard_front.jpg.
                                String contentType = data.getStringExtra("contentType");
                                if (!TextUtils.isEmpty(contentType)) {
                                    if ("IDCardFront".equals(contentType)) {
                                        // recIDCard takes the side string "front" or "back" before
                                        // the image path. Both branches resolve the promise with
                                        // the same two keys as the other methods.
                                        RecognizeService.recIDCard(context, "front", outPath, result -> {
                                            WritableMap resultMap = Arguments.createMap();
                                            resultMap.putString("result", result);
                                            resultMap.putString("path", Uri.fromFile(output).toString());
                                            promise.resolve(resultMap);
                                        });
                                    } else if ("IDCardBack".equals(contentType)) {
                                        RecognizeService.recIDCard(context, "back", outPath, result -> {
                                            WritableMap resultMap = Arguments.createMap();
                                            resultMap.putString("result", result);
                                            resultMap.putString("path", Uri.fromFile(output).toString());
                                            promise.resolve(resultMap);
                                        });
                                    }
                                }
                            } else {
                                promise.reject("E_CAPTURE_CANCELLED", "capture cancelled or failed");
                            }
                        });
            });
        } else {
            promise.reject("E_NO_ACTIVITY", "no Activity in the foreground");
        }
    }

    /**
     * Mirrors recognizeIDCardFront: same request code 102, same nativeEnable extras and an
     * identical result callback. Only the output file idcard_back.jpg and the contentType sent
     * differ.
     */
    @ReactMethod
    public void recognizeIDCardBack(boolean nativeEnableManual, Promise promise) {
        Activity activity = getCurrentActivity();
        if (null != activity) {
            Handler handler = new Handler(Looper.getMainLooper());
            File output = FileUtil.getSaveFile(context, "idcard_back.jpg");
            String outPath = output.getAbsolutePath();
            Intent intent = new Intent(activity, CameraActivity.class);
            intent.putExtra("outputFilePath", outPath);
            intent.putExtra("nativeEnable", true);
            intent.putExtra("nativeEnableManual", nativeEnableManual);
            // This value only tells CameraActivity which side was requested. As in
            // recognizeIDCardFront, the side actually recognized is read back from the result
            // Intent.
            intent.putExtra("contentType", "IDCardBack");
            handler.post(() -> {
                ActivityLauncher.init(activity)
                        .startActivityForResult(intent, 102, (requestCode, resultCode, data) -> {
                            // Checks the same three conditions as the front method: code 102,
                            // RESULT_OK and a non-null result Intent.
                            if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {
                                String contentType = data.getStringExtra("contentType");
                                if (!TextUtils.isEmpty(contentType)) {
                                    if ("IDCardFront".equals(contentType)) {
                                        RecognizeService.recIDCard(context, "front", outPath, result -> {
                                            WritableMap resultMap = Arguments.createMap();
                                            resultMap.putString("result", result);
                                            resultMap.putString("path", Uri.fromFile(output).toString());
                                            promise.resolve(resultMap);
                                        });
                                    } else if ("IDCardBack".equals(contentType)) {
                                        RecognizeService.recIDCard(context, "back", outPath, result -> {
                                            WritableMap resultMap = Arguments.createMap();
                                            resultMap.putString("result", result);
                                            resultMap.putString("path", Uri.fromFile(output).toString());
                                            promise.resolve(resultMap);
                                        });
                                    }
                                }
                            } else {
                                promise.reject("E_CAPTURE_CANCELLED", "capture cancelled or failed");
                            }
                        });
            });
        } else {
            promise.reject("E_NO_ACTIVITY", "no Activity in the foreground");
        }
    }

    /**
     * Same flow with request code 120 and RecognizeService.recVehicleLicense, writing
     * vehicle_license.jpg.
     */
    @ReactMethod
    public void recognizeVehicleLicense(Promise promise) {
        Activity activity = getCurrentActivity();
        if (null != activity) {
            Handler handler = new Handler(Looper.getMainLooper());
            File output = FileUtil.getSaveFile(context, "vehicle_license.jpg");
            String outPath = output.getAbsolutePath();
            Intent intent = new Intent(activity, CameraActivity.class);
            intent.putExtra("outputFilePath", outPath);
            intent.putExtra("contentType", "general");
            handler.post(() -> {
                ActivityLauncher.init(activity)
                        .startActivityForResult(intent, 120, (requestCode, resultCode, data) -> {
                            // Codes 120 to 124 are used by the licence, plate and receipt methods,
                            // and none of them repeats the 105 to 111 or 102 codes above, so each
                            // callback's check matches only its own launch.
                            if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
                                RecognizeService.recVehicleLicense(context, outPath
                                        , result -> {
                                            WritableMap resultMap = Arguments.createMap();
                                            resultMap.putString("result", result);
                                            resultMap.putString("path", Uri.fromFile(output).toString());
                                            promise.resolve(resultMap);
                                        });
                            } else {
                                promise.reject("E_CAPTURE_CANCELLED", "capture cancelled or failed");
                            }
                        });
            });
        } else {
            promise.reject("E_NO_ACTIVITY", "no Activity in the foreground");
        }
    }

    /**
     * Same flow with request code 121 and RecognizeService.recDrivingLicense, writing
     * driving_license.jpg.
     */
    @ReactMethod
    public void recognizeDrivingLicense(Promise promise) {
        Activity activity = getCurrentActivity();
        if (null != activity) {
            Handler handler = new Handler(Looper.getMainLooper());
            File output = FileUtil.getSaveFile(context, "driving_license.jpg");
            String outPath = output.getAbsolutePath();
            Intent intent = new Intent(activity, CameraActivity.class);
            intent.putExtra("outputFilePath", outPath);
            intent.putExtra("contentType", "general");
            handler.post(() -> {
                ActivityLauncher.init(activity)
                        .startActivityForResult(intent, 121, (requestCode, resultCode, data) -> {
                            if (requestCode == 121 && resultCode == Activity.RESULT_OK) {
                                RecognizeService.recDrivingLicense(context, outPath
                                        , result -> {
                                            WritableMap resultMap = Arguments.createMap();
                                            resultMap.putString("result", result);
                                            resultMap.putString("path", Uri.fromFile(output).toString());
                                            promise.resolve(resultMap);
                                        });
                            } else {
                                promise.reject("E_CAPTURE_CANCELLED", "capture cancelled or failed");
                            }
                        });
            });
        } else {
            promise.reject("E_NO_ACTIVITY", "no Activity in the foreground");
        }
    }

    /**
     * Same flow with request code 122, writing plate.jpg. The recognizer call used is
     * RecognizeService.recLicensePlate.
     */
    @ReactMethod
    public void recognizePlate(Promise promise) {
        Activity activity = getCurrentActivity();
        if (null != activity) {
            Handler handler = new Handler(Looper.getMainLooper());
            File output = FileUtil.getSaveFile(context, "plate.jpg");
            String outPath = output.getAbsolutePath();
            Intent intent = new Intent(activity, CameraActivity.class);
            intent.putExtra("outputFilePath", outPath);
            intent.putExtra("contentType", "general");
            handler.post(() -> {
                ActivityLauncher.init(activity)
                        .startActivityForResult(intent, 122, (requestCode, resultCode, data) -> {
                            if (requestCode == 122 && resultCode == Activity.RESULT_OK) {
                                RecognizeService.recLicensePlate(context, outPath
                                        , result -> {
                                            WritableMap resultMap = Arguments.createMap();
                                            resultMap.putString("result", result);
                                            resultMap.putString("path", Uri.fromFile(output).toString());
                                            promise.resolve(resultMap);
                                        });
                            } else {
                                promise.reject("E_CAPTURE_CANCELLED", "capture cancelled or failed");
                            }
                        });
            });
        } else {
            promise.reject("E_NO_ACTIVITY", "no Activity in the foreground");
        }
    }

    /**
     * Same flow with request code 123 and RecognizeService.recBusinessLicense, writing
     * business_license.jpg.
     */
    @ReactMethod
    public void recognizeBusinessLicense(Promise promise) {
        Activity activity = getCurrentActivity();
        if (null != activity) {
            Handler handler = new Handler(Looper.getMainLooper());
            File output = FileUtil.getSaveFile(context, "business_license.jpg");
            String outPath = output.getAbsolutePath();
            Intent intent = new Intent(activity, CameraActivity.class);
            intent.putExtra("outputFilePath", outPath);
            intent.putExtra("contentType", "general");
            handler.post(() -> {
                ActivityLauncher.init(activity)
                        .startActivityForResult(intent, 123, (requestCode, resultCode, data) -> {
                            if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
                                RecognizeService.recBusinessLicense(context, outPath
                                        , result -> {
                                            WritableMap resultMap = Arguments.createMap();
                                            resultMap.putString("result", result);
                                            resultMap.putString("path", Uri.fromFile(output).toString());
                                            promise.resolve(resultMap);
                                        });
                            } else {
                                promise.reject("E_CAPTURE_CANCELLED", "capture cancelled or failed");
                            }
                        });
            });
        } else {
            promise.reject("E_NO_ACTIVITY", "no Activity in the foreground");
        }
    }

    /**
     * Same flow with request code 124 and RecognizeService.recReceipt, writing receipt.jpg.
     */
    @ReactMethod
    public void recognizeReceipt(Promise promise) {
        Activity activity = getCurrentActivity();
        if (null != activity) {
            Handler handler = new Handler(Looper.getMainLooper());
            File output = FileUtil.getSaveFile(context, "receipt.jpg");
            String outPath = output.getAbsolutePath();
            Intent intent = new Intent(activity, CameraActivity.class);
            intent.putExtra("outputFilePath", outPath);
            intent.putExtra("contentType", "general");
            handler.post(() -> {
                ActivityLauncher.init(activity)
                        .startActivityForResult(intent, 124, (requestCode, resultCode, data) -> {
                            if (requestCode == 124 && resultCode == Activity.RESULT_OK) {
                                RecognizeService.recReceipt(context, outPath
                                        , result -> {
                                            WritableMap resultMap = Arguments.createMap();
                                            resultMap.putString("result", result);
                                            // The promise is settled only from inside the
                                            // recognizer callback. When that callback runs, the
                                            // JavaScript side receives the map.
                                            resultMap.putString("path", Uri.fromFile(output).toString());
                                            promise.resolve(resultMap);
                                        });
                            } else {
                                promise.reject("E_CAPTURE_CANCELLED", "capture cancelled or failed");
                            }
                        });
            });
        } else {
            promise.reject("E_NO_ACTIVITY", "no Activity in the foreground");
        }
    }

    /**
     * 初始化接口
     */
    public void init(Context context) {
        // init has no @ReactMethod annotation, so JavaScript cannot reach it. Native code calls it
        // with a Context and it hands that Context straight to InitializeBusiness.init.
        InitializeBusiness.init(context);
    }


    /**
     * Turns a content URI into a filesystem path. It queries the content resolver for all columns
     * and reads the image DATA column from the first row.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String fileName = null;
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) fileName = contentUri.getPath();
        else {
            cursor.moveToFirst();
            // getColumnIndex is looked up by the MediaStore DATA column name rather than a fixed
            // position, because the query asked for all columns and their order is not set here.
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            fileName = cursor.getString(idx);
            // The cursor is closed only after its value has been copied into fileName, since the
            // String no longer depends on the cursor.
            cursor.close();
        }
        return fileName;
    }

    /**
     * Returns true at once when READ_EXTERNAL_STORAGE is already granted. Otherwise it starts the
     * system permission request with request code 1000 and returns false, because the user's
     * answer arrives asynchronously and a caller must check again afterwards.
     */
    private boolean checkGalleryPermission() {
        int ret = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (ret != PackageManager.PERMISSION_GRANTED) {
            // requestPermissions needs an Activity, so the foreground Activity is used here while
            // the check above uses the saved context.
            ActivityCompat.requestPermissions(getCurrentActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
            return false;
        }
        return true;
    }

    @Nonnull
    @Override
    public String getName() {
        // React Native exposes the module to JavaScript under this string, as
        // NativeModules.OcrModule. Changing it breaks every JavaScript caller.
        return "OcrModule";
    }

}

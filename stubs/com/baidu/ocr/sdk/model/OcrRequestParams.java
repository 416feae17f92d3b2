// Stand-in for the Baidu OCR SDK's request params: the image file and the service's options.
package com.baidu.ocr.sdk.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class OcrRequestParams {

  private final Map<String, String> params = new LinkedHashMap<>();
  private File imageFile;

  public void setImageFile(File imageFile) {
    this.imageFile = imageFile;
  }

  public File getImageFile() {
    return imageFile;
  }

  public void putParam(String key, String value) {
    params.put(key, value);
  }

  public Map<String, String> getParams() {
    return params;
  }
}

// Stand-in for the Baidu OCR SDK's error: what the service answers when it can't recognise.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

  public OCRError(String message) {
    super(message);
  }
}

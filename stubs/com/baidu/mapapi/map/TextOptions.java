// Stand-in for the Baidu map SDK's TextOptions: holds what it is given and makes a text at a
// point.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;

public class TextOptions extends OverlayOptions {

  private LatLng position;
  private String text;
  private int fontSize = 12;
  private int fontColor = 0xff000000;
  private int bgColor;

  public TextOptions position(LatLng position) {
    this.position = position;
    return this;
  }

  public TextOptions text(String text) {
    this.text = text;
    return this;
  }

  public TextOptions fontSize(int fontSize) {
    this.fontSize = fontSize;
    return this;
  }

  public TextOptions fontColor(int fontColor) {
    this.fontColor = fontColor;
    return this;
  }

  public TextOptions bgColor(int bgColor) {
    this.bgColor = bgColor;
    return this;
  }

  @Override
  Overlay createOverlay() {
    return new Overlay("text", Collections.singletonList(position));
  }
}

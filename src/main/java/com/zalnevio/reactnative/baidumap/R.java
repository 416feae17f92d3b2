package com.zalnevio.reactnative.baidumap;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}
    public static final int infowindow=2131165384;
    public static final int popup=2131165404;
    public static final int info_text = 2131165383;
  }

  public static final class id {
    private id() {}
    public static final int text = 2131231101;
  }

  public static final class layout {
    private layout() {}
    public static final int layout_marker=2131361851;
    public static final int text_bubble = 2131361879;
  }

  public static final class mipmap {
    private mipmap() {}
    public static final int icon_gcoding=2131492878;
  }

  public static final class style {
    private style() {}
    public static final int ClusterIcon_TextAppearance = 2131689640;
    public static final int Bubble_TextAppearance_Dark = 2131689634;
    public static final int Bubble_TextAppearance_Light = 2131689635;
  }
}

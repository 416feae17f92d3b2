// Stand-in for the Baidu face SDK's usage statistics (Ast), which report each detection and
// liveness run to the maker: nothing is sent from here.
package com.baidu.aip.face.stat;

public class Ast {

    private static final Ast instance = new Ast();

    public static Ast getInstance() {
        return instance;
    }

    public void faceHit(String type) {
    }
}

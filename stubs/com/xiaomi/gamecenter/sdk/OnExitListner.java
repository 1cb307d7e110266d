package com.xiaomi.gamecenter.sdk;

/** Stand-in for Mi game center's exit callback. */
public interface OnExitListner {
    void onExit(int code);
}

/*
 * Stand-in for the uc channel SDK's Application, which can't be had. It adds nothing to
 * android.app.Application.
 */
package com.tortetor.apiadapter.uc;

import android.app.Application;

/**
 * Declares no members, so every lifecycle callback is Application's own.
 */
public class ChannelApplication extends Application {
}

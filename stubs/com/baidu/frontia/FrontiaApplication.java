/*
 * Stand-in for the Baidu Frontia SDK's application class com.baidu.frontia.FrontiaApplication, which
 * the app's Application extends. The stand-in push needs no process-wide setup, so it is a plain
 * android.app.Application.
 */
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}

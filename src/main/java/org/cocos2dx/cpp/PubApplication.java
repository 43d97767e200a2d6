/*
 * Application subclass that installs multidex support once the base context has been attached.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.support.multidex.MultiDex;

import co.gamoper.oper.BaseApplication;

public class PubApplication extends BaseApplication {
    @Override
    protected void attachBaseContext(Context base) {
        // The super call comes first so that the context is attached before MultiDex.install runs.
        super.attachBaseContext(base);
// 这里加入分包代码
        MultiDex.install(this);
    }
}

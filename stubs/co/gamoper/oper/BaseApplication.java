// Gamoper SDK 的替身: 无仓库提供, 这里只是一个普通的 Application
package co.gamoper.oper;

import android.app.Application;

public class BaseApplication extends Application {
}

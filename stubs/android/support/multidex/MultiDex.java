// 支持库 MultiDex 的替身: Android 5.0 起运行时自己加载所有 dex 文件, 所以 install 无事可做
package android.support.multidex;

import android.content.Context;

public class MultiDex {
	public static void install(Context context) {
	}
}

// Google Play 服务的替身: 客户端要用的一种服务, 比如游戏服务
package com.google.android.gms.common.api;

public final class Api {
}

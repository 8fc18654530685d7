/*
 * Empty subclass of the JPush common service that adds no behavior of its own.
 */
package com.belvolio.push;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}

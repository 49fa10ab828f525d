package com.tortetor;

/**
 * Codes passed to Extend. SHOW_TOOLBAR is 103 and HIDE_TOOLBAR is 104, despite their listed order.
 */
public class FuncType {
	public static final int ENTER_BBS = 101;//进入论坛
	public static final int ENTER_PLATFORM = 102;//进入平台中心
	public static final int HIDE_TOOLBAR = 104;//隐藏浮点
	public static final int SHOW_TOOLBAR = 103;//显示浮点
	public static final int REAL_NAME_REGISTER = 105;//实名制
	public static final int ANTI_ADDICTION_QUERY = 106;//防沉迷查询
	public static final int SWITCH_ACCOUNT = 107;//切换账户
	public static final int SHARE = 108;//分享
	public static final int CUSTOM = 109;//自定义功能
	public static final int UNDEFIEND = 0;//未定义
	public static final int SPLASH = 120;//闪屏
}

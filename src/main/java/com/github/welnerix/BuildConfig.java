package com.github.welnerix;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String LIBRARY_PACKAGE_NAME = "com.github.welnerix";
    public static final String BUILD_TYPE = "release";
    public static final String EXECUTE_TARGET = "SCEGame";
    public static final String VERSION_NAME = "20";
    public static final String COMMAND_LINE = "-server=game-server.example,-wx_lobby=app,-env=game,-game=promotion,-SDK=Taptap,taptap_client_id=YOUR_TAPTAP_CLIENT_ID,taptap_client_token=YOUR_TAPTAP_CLIENT_TOKEN,taptap_server_url=https://your-client-id.cloud.tds1.tapapis.cn,taptap_standalone";
    public static final int BINARY_VERSION = 20;
    public static final int VERSION_CODE = 1;
}

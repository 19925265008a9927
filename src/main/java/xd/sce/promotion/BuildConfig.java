package xd.sce.promotion;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "xd.sce.promotion";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "external";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String DEMO_MEDIA_NAME = "老婆们大战牛头人";
  public static final String DEMO_TAP_CLIENT_ID = "YOUR_TAP_CLIENT_ID";
  public static final long DEMO_MEDIA_ID = 1011568L;
  public static final String DEMO_MEDIA_KEY = "YOUR_MEDIA_KEY";
  public static final String DEMO_GAME_CHANNEL = "taptap2";
}

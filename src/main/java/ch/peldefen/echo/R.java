package ch.peldefen.echo;

public final class R {
  private R() {}
  public static final class mipmap {
    public static int ic_launcher = 2131492864;
    public static int ic_launcher_foreground = 2131492865;
    public static int ic_launcher_round = 2131492866;
    private mipmap() {}
  }
  public static final class color {
    public static int ic_launcher_background = 2131034181;
    public static int colorPrimary = 2131034158;
    public static int colorPrimaryDark = 2131034159;
    public static int colorAccent = 2131034155;
    public static int colorBackground = 2131034156;
    public static int colorNavBar = 2131034157;
    private color() {}
  }
  public static final class string {
    public static int app_name = 2131623964;
    public static int title_activity_main = 2131624002;
    public static int custom_url_scheme = 2131623990;
    public static int gcm_defaultSenderId = 2131623992;
    public static int google_api_key = 2131623993;
    public static int google_app_id = 2131623994;
    public static int google_crash_reporting_api_key = 2131623995;
    public static int google_storage_bucket = 2131623996;
    public static int package_name = 2131623998;
    public static int project_id = 2131623999;
    private string() {}
  }
  public static final class drawable {
    public static int ic_launcher_background = 2131165301;
    public static int ic_launcher_foreground = 2131165302;
    public static int splash = 2131165317;
    private drawable() {}
  }
  public static final class xml {
    public static int config = 2131820544;
    public static int file_paths = 2131820545;
    private xml() {}
  }
  public static final class layout {
    public static int activity_main = 2131427356;
    private layout() {}
  }
  public static final class raw {
    public static int sonnerie = 2131558410;
    public static int alpine = 2131558400;
    public static int cemalim = 2131558401;
    public static int china_army = 2131558402;
    public static int impact = 2131558404;
    public static int marmot = 2131558405;
    public static int organic = 2131558406;
    public static int ping = 2131558407;
    public static int red = 2131558408;
    public static int signal1 = 2131558409;
    public static int woff = 2131558411;
    private raw() {}
  }
  public static final class style {
    public static int AppTheme = 2131689477;
    public static int AppTheme_NoActionBar = 2131689478;
    public static int AppTheme_NoActionBarLaunch = 2131689479;
    private style() {}
  }
}

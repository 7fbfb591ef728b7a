/*
 * Holds the constants for this build. APPID is compared against fixed codes by the splash and tab
 * screens to choose which screens and tabs appear. The other strings hold the file provider
 * authority and service endpoints.
 */
package com.dravevel.android.emergency;

public class ProjectConfig {

    public static final String APPID = "52241";
    public static final String AUTHORITIED = "com.dravevel.android.emergency.chibi.fileprovider";
    public static final String BASE_URL = "http://203.0.113.19:10092/sem-app/";

    /**
     * 公共域名
     */
    public static final String COMMON = "";
    public static final String VERSION_URL = "http://app.example/appserives/Services.aspx";

    public static final String WEATHER_URL = "http://weather.example";

    public static final String EMERGENCY_BASE_URL = "";

    public static final String STATISTIC_ANALYSIS = "";

    public static final String HOME_HTML = "http://web.widget.example/manage/mobile/project.html?pid=1202539101006462976&sid=1727860815882747904&pageId=1727860815912108032";
}

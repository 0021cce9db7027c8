/*
 * Every endpoint is baseUrl plus a fixed path, computed when an instance is built, so an ApiConfig
 * made after the property changes points at the new base while older instances keep the old one.
 */
package app.shared.helpers;

/**
 * The backend's end points. All of them stand on one base URL, read from the system property
 * "api.base.url" so that a run or a test can point the app at its backend.
 */
public class ApiConfig {
    public static final String BASE_URL_PROPERTY = "api.base.url";

    /**
     * Paths are appended with no separator, so a base taken from the property must end with "/".
     */
    public String baseUrl = System.getProperty(BASE_URL_PROPERTY, "http://localhost:8080/");
    /**
     * Field initializers run top to bottom, so baseUrl is already set when this one runs.
     */
    public String updateUrl = baseUrl + "update";
    public String noticeUrl = baseUrl + "notice";
    public String registerUrl = baseUrl + "register";
    public String loginUrl = baseUrl + "login";
    public String userInfoUrl = baseUrl + "user_info";
    public String addPointsUrl = baseUrl + "add_points";
    public String historyUrl = baseUrl + "history";
    public String paymentHistoryUrl = baseUrl + "payment_history";
    public String profileUrl = baseUrl + "profile";
    public String withdrawUrl = baseUrl + "withdraw";
    public String game1Url = baseUrl + "game1";
    public String game2Url = baseUrl + "game2";
    public String game3Url = baseUrl + "game3";
    public String game4Url = baseUrl + "game4";
    public String game5Url = baseUrl + "game5";
    public String game6Url = baseUrl + "game6";
    public String game7Url = baseUrl + "game7";
    public String game8Url = baseUrl + "game8";
    public String game9Url = baseUrl + "game9";
    public String fcmAppId = "YOUR_FCM_APP_ID";
}

package app.com.harajhafrelbatin;

public class Urls {

    // The setting harajhafrelbatin.server (a system property, "host:port") points every server address below at
    // that host: the API and the pages at its port, the chat at the next port. Unset, the addresses stay as they are.
    static String server = System.getProperty("harajhafrelbatin.server");

    static String at(String url, String path) {
        if (server == null) return url;
        if (path == null) return "http://" + server.replaceAll(":\\d+$", "") + ":" + (Integer.parseInt(server.replaceAll(".*:", "")) + 1);
        return "http://" + server + path;
    }

    public static  String apiUrl = at("http://market.example/api/", "/api/");

    public static  String commesionUrl = at("http://market.example/api/commissionmobile.php", "/api/commissionmobile.php");

    public static  String itemsUrl = at("http://market.example/api/api.php?mod=market&cid=", "/api/api.php?mod=market&cid=");

    public static  String chatUrl = at("http://chat.example:4213", null);

    public static  String pushItemUrl = at("http://api.example/projects/apps/hafrelbaten/api.php?mod=market&itemid=", "/projects/apps/hafrelbaten/api.php?mod=market&itemid=");

}

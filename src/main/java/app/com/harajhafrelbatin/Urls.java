package app.com.harajhafrelbatin;

public class Urls {

    public static  String commesionUrl = "http://market.example/api/commissionmobile.php";

    public static  String itemsUrl = "http://market.example/api/api.php?mod=market&cid=";

}

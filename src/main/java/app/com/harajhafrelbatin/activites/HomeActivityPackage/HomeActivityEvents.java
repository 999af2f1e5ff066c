/*
 * Event types for hiding the notification and chat icons; the getters exist because each
 * non-static inner class needs an enclosing HomeActivityEvents instance.
 */
package app.com.harajhafrelbatin.activites.HomeActivityPackage;

public class HomeActivityEvents {
    public HomeActivityEvents(){

    }

    public HideNotiIcon getHideNotiIcon(){
        return new HideNotiIcon();
    }

    public HideChatIcon getHideChatIcon(){
        return new HideChatIcon();
    }

    public class HideNotiIcon{
        HideNotiIcon(){}
    }

    public class HideChatIcon{
        HideChatIcon(){}
    }

}

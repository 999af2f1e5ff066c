/*
 * Actions the confirmation screen asks for: confirm a code, resend it and load social data.
 */
package app.com.harajhafrelbatin.activites.ConfirmationPackage;

public interface ConfirmationPresenter {
    void confirmPhone(String phone, String code);

    void sendActivecode(String phone);

    void getSocial();
}

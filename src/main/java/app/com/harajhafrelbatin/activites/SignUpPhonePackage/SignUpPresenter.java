/*
 * Declares the one call the sign-up screen makes to register a number.
 */
package app.com.harajhafrelbatin.activites.SignUpPhonePackage;

public interface SignUpPresenter {

    void registerPhone(String phone);
}
